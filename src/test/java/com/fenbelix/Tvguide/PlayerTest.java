/*
 * Plays channels of the first category and checks how each one's stream address is worked out.
 * ServerUrl may be played as is, or found through fetched pages with headers and patterns, and a
 * toast appears when every address fails. Every test reaches the screen through play(), which taps
 * one of the seven cells of category 1 and follows the started Vt. prepared() then waits until the
 * video view has logged that it prepared the expected stream on the tvguide.host server. Other
 * tests cover the overlay channel list and its interstitial count, the favourites list, the
 * three-try limit for a failing channel list, and the touch and button controls.
 */
package com.fenbelix.Tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.fenbelix.Tvguide.activity.FavList;
import com.fenbelix.Tvguide.activity.K_Activity;
import com.fenbelix.Tvguide.activity.Vt;
import com.fenbelix.Tvguide.activity.Webplayer;
import com.fenbelix.Tvguide.model.Database;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.stream.Collectors;

import contentserver.ContentServer;
import io.vov.vitamio.widget.VideoView;

/**
 * The player, opened by a tap on a channel of the first category.
 */
public class PlayerTest extends AppCase {

    /**
     * Path under the host where the sample streams sit; prepared() appends the stream's file name.
     */
    static final String STREAM = "/stream/";

    /**
     * Each call launches M_Activity anew and returns the activity started by cell channel, from 0
     * to 6.
     */
    static Vt play(int channel) {
        M_Activity main = launch();
        tapRow(main, 1);
        AbsListView grid = items(follow(K_Activity.class), R.id.grid, 7);
        tap(grid, channel);
        return follow(Vt.class);
    }

    /**
     * Waits for exactly one prepared line for host + /stream/ + name. A second prepare of the same
     * stream would make the count 2 and keep the condition false.
     */
    static boolean prepared(String stream) {
        return until(() -> logged("VideoView", "prepared " + System.getProperty("tvguide.host") + STREAM + stream) == 1);
    }

    @Test
    public void emptyPatternPlaysServerUrlAsIs() {
        Vt vt = play(0);
        assertTrue(prepared("trt1.m3u8"));
        assertTrue(((VideoView) vt.findViewById(R.id.surface_view)).isPlaying());
    }

    /** The live Volley network threads. */
    static Set<Thread> dispatchers() {
        // Threads are matched by class name, since the network threads are instances of Volley's
        // NetworkDispatcher.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().equals("com.android.volley.NetworkDispatcher")).collect(Collectors.toSet());
    }

    @Test
    public void patternFetchesPageWithHeadersAfterFailingServers() {
        // Taken before play(1), so the set difference afterwards counts only threads started
        // since.
        Set<Thread> before = dispatchers();
        play(1);
        assertTrue(prepared("kanald.m3u8"));
        // The page fetches go through the app's one request queue, whose four threads are the only new ones.
        Set<Thread> added = dispatchers();
        added.removeAll(before);
        assertEquals(4, added.size());
        String host = System.getProperty("tvguide.host");
        // missing.php answers 404, web.php has no match, kanald.php holds the address.
        assertTrue(ContentServer.asked.contains("GET /HOME/TurkTVGuide/missing.php User-Agent: TvGuide/1.0 Referer: " + host + "/ref/one"));
        assertTrue(ContentServer.asked.contains("GET /HOME/TurkTVGuide/web.php User-Agent: TvGuide/1.0 Referer: " + host + "/ref/two"));
        assertTrue(ContentServer.asked.contains("GET /HOME/TurkTVGuide/kanald.php User-Agent: TvGuide/1.0 Referer: " + host + "/ref/three"));
        // The stream itself is fetched with the same User-Agent but no Referer, which the server
        // records as null.
        assertTrue(ContentServer.asked.contains("GET /stream/kanald.m3u8 User-Agent: TvGuide/1.0 Referer: null"));
    }

    @Test
    public void clearUserAgentTakesLastGroupOfLastMatch() {
        play(2);
        assertTrue(prepared("showtv.m3u8"));
    }

    @Test
    public void failingPlayerAfterLastServerReportsProblem() {
        play(6); // a page that is not there, then two streams past the one pattern, played as they are
        assertTrue(until(() -> ShadowToast.shownToastCount() > 0 && ShadowToast.getTextOfLatestToast()
                .equals("There is a problem with the channel. It will be fixed as soon as possible.")));
        // Only the last stream reaches the error log, and only once, before the toast appears.
        assertEquals(1, logged("VideoView", "error 404 " + System.getProperty("tvguide.host") + STREAM + "offair2.m3u8"));
    }

    @Test
    public void failingChannelListIsTriedThreeTimesThenStops() throws Exception {
        Vt vt = play(0);
        // Swapping Main_url for an address that fails makes this screen's channel list fetch fail.
        Intent down = new Intent(vt.getIntent()).putExtra("Main_url", System.getProperty("tvguide.host") + "/gone-list.php");
        Robolectric.buildActivity(Vt.class, down).setup();
        assertTrue(until(() -> asked("/gone-list.php") == 3));
        // The sleeps and the looper idle give a fourth attempt time to appear; the count must stay
        // at 3.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(3, asked("/gone-list.php"));
    }

    @Test
    public void overlayListSwitchesChannelAndEveryThirdTapShowsInterstitial() {
        Vt vt = play(0);
        AbsListView list = items(vt, R.id.lv_videolayout, 7);
        // Taps on cells 2 and 1 switch the stream in place without an interstitial. The third tap,
        // on cell 6, is the one that shows it.
        tap(list, 2);
        assertTrue(prepared("showtv.m3u8"));
        tap(list, 1);
        assertTrue(prepared("kanald.m3u8"));
        assertEquals(0, logged("InterstitialAd", "show"));
        tap(list, 6);
        assertEquals(1, logged("InterstitialAd", "show"));

        tap(list, 5); // "vitamio": the player again, for that channel, with its own interstitial
        assertEquals(2, logged("InterstitialAd", "show"));
        Intent again = started();
        assertEquals(Vt.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getStringExtra("ServerUrl").endsWith(STREAM + "star.m3u8"));
        // The restart keeps the category's Main_url and finishes the current screen.
        assertEquals(vt.getIntent().getStringExtra("Main_url"), again.getStringExtra("Main_url"));
        assertTrue(vt.isFinishing());
    }

    @Test
    public void favouritesListComesFromDatabase() {
        M_Activity main = launch();
        tapRow(main, 1);
        AbsListView grid = items(follow(K_Activity.class), R.id.grid, 7);
        // Stars cells 0 and 3, so FavList and then the overlay list each hold two entries.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.overflow).performClick();
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.overflow).performClick();
        tapRow(main, 9993);
        tap(items(follow(FavList.class), R.id.list, 2), 0);
        Vt vt = follow(Vt.class);
        AbsListView list = items(vt, R.id.lv_videolayout, 2);

        tap(list, 1); // "embed"
        Intent web = started();
        assertEquals(Webplayer.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/HOME/TurkTVGuide/web.php"));
        // Opening the embed channel leaves the two stored favourites as they were.
        assertEquals(2, new Database(RuntimeEnvironment.getApplication()).getAllDatam().size());
    }

    @Test
    public void controls() {
        Vt vt = play(0);
        View overlay = vt.findViewById(R.id.channels_videolayout);
        View touch = vt.findViewById(R.id.tiklama);
        // Each ACTION_DOWN on the touch area toggles the overlay: the first shows it and the
        // second hides it.
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, overlay.getVisibility());

        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // After a third touch shows the overlay again, kapat hides both the overlay and the ayar
        // button.
        vt.findViewById(R.id.kapat).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, vt.findViewById(R.id.ayar).getVisibility());

        // performClick runs the click listener even though ayar is GONE, and it opens the settings
        // dialog.
        vt.findViewById(R.id.ayar).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.dismiss();

        assertFalse(vt.isFinishing());
        // Back finishes this screen at once, without the main screen's warning toast.
        vt.onBackPressed();
        assertTrue(vt.isFinishing());
    }
}
