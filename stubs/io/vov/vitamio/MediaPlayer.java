/*
 * Stand-in for the Vitamio player (a player and renderer, not rebuilt here): nothing is decoded or
 * drawn. It logs what it is asked, with its class name as tag.
 */
package io.vov.vitamio;

/**
 * Only the listener types; VideoView hands them no player object (null).
 */
public class MediaPlayer {

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }
}
