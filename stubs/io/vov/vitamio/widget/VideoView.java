/*
 * Stand-in for the Vitamio player (a player and renderer, not rebuilt here): nothing is decoded or
 * drawn. It logs what it is asked, with its class name as tag.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import io.vov.vitamio.MediaPlayer;

/**
 * Opens the stream's address with the given headers off the main thread, then reports on the main
 * thread: onPrepared when it answers, onError when it cannot be opened or answers with an error.
 */
public class VideoView extends View {

    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnErrorListener onError;
    private boolean playing;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The controller is ignored here, unlike Vitamio, which attaches it to the view to show
     * playback controls.
     */
    public void setMediaController(MediaController controller) {
    }

    /**
     * The listener is dropped, so completion is never reported, unlike Vitamio, which calls it
     * when playback ends.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    public void setVideoURI(final Uri uri, final Map<String, String> headers) {
        Log.d("VideoView", "setVideoURI " + uri + " " + headers);
        playing = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    if (headers != null) {
                        for (Map.Entry<String, String> h : headers.entrySet()) {
                            c.setRequestProperty(h.getKey(), h.getValue());
                        }
                    }
                    code = c.getResponseCode();
                    c.disconnect();
                } catch (Exception e) {
                    code = -1;
                }
                final int answer = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer >= HttpURLConnection.HTTP_OK && answer < HttpURLConnection.HTTP_BAD_REQUEST) {
                            Log.d("VideoView", "prepared " + uri);
                            onPrepared.onPrepared(null);
                        } else {
                            Log.d("VideoView", "error " + answer + " " + uri);
                            onError.onError(null, 1, answer);
                        }
                    }
                });
            }
        }).start();
    }

    public void start() {
        Log.d("VideoView", "start");
        playing = true;
    }

    public void resume() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Only logs here, unlike Vitamio, which resizes the video surface to the layout mode.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        Log.d("VideoView", "setVideoLayout " + layout);
    }
}
