/*
 * Covers start-up. SplashActivity fetches its config from the tvguide.host server and hands each
 * field to M_Activity as an extra. It goes to ErrorActivity when there is no network, when every
 * fetch fails, or when the answer lacks the TurkTVGuide array, and M_Activity then loads and shows
 * the category list. Retries are counted with asked(), and the tests expect three attempts at a
 * failing address. The host is read from the system property at each use, so a test that changes
 * it restores it in a finally block for the tests that follow.
 */
package com.fenbelix.Tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.fenbelix.Tvguide.a.ErrorActivity;
import com.fenbelix.Tvguide.model.Main;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The launch, the no-connection screen and the category list.
 */
public class LaunchTest extends AppCase {

    @Test
    public void splashReadsConfigAndOpensCategoryList() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Each config field arrives as its own extra; main_link is the category list address on
        // the same host.
        Intent i = started();
        assertEquals(M_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("Admob", i.getStringExtra("ad_id"));
        assertEquals(System.getProperty("tvguide.host") + "/HOME/TurkTVGuide/kategory.php", i.getStringExtra("main_link"));
        assertEquals("sample-app-id", i.getStringExtra("app_id"));
        assertEquals("sample-banner-unit", i.getStringExtra("banner_unit_id"));
        assertEquals("sample-inter-unit", i.getStringExtra("inter_unit_id"));
        assertEquals("sample-iron-key", i.getStringExtra("iron_id"));
    }

    @Test
    public void noConnectionShowsErrorScreenWhoseTapRetries() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the start ends on ErrorActivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ErrorActivity error = follow(ErrorActivity.class);
        // A tap on the error screen starts SplashActivity again, which repeats the whole start.
        error.findViewById(R.id.screen).performClick();
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void failingOrEmptyConfigOpensErrorScreen() {
        String host = System.getProperty("tvguide.host");
        try {
            // Every try fails: three tries, then the error screen.
            System.setProperty("tvguide.host", host + "/down");
            Robolectric.buildActivity(SplashActivity.class).setup();
            follow(ErrorActivity.class);
            assertEquals(3, asked("/down/"));

            // An answer without the "TurkTVGuide" array (the programme guide's).
            System.setProperty("tvguide.host", host + "/HOME/TurkTVGuide/epg.php?");
            Robolectric.buildActivity(SplashActivity.class).setup();
            // An answer that has no TurkTVGuide array leads to the error screen just as a failed
            // fetch does.
            follow(ErrorActivity.class);
        } finally {
            // Restored here because later tests and the helpers read the property on every call.
            System.setProperty("tvguide.host", host);
        }
    }

    @Test
    public void failingCategoryListIsTriedThreeTimesThenStops() {
        M_Activity launched = launch();
        // A copy of the launch intent with only main_link swapped keeps every other extra, so only
        // the category fetch fails.
        Intent down = new Intent(launched.getIntent()).putExtra("main_link", System.getProperty("tvguide.host") + "/gone.php");
        M_Activity main = Robolectric.buildActivity(M_Activity.class, down).setup().get();
        SwipeRefreshLayout spinner = main.findViewById(R.id.swipe_refresh_layout);
        // until() polls because the attempts finish asynchronously. The test needs both the third
        // request and the refresh spinner stopped after it.
        assertTrue(until(() -> asked("/gone.php") == 3 && !spinner.isRefreshing()));
    }

    @Test
    public void categoryListSkipsBadRowAndRefreshDoesNotDouble() {
        M_Activity main = launch();
        ListView list = main.findViewById(R.id.listView);
        // The sample has nine rows, one of them with a cat_id that is not a number.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Ulusal", ((Main) list.getAdapter().getItem(0)).country);

        // A refresh must replace the rows, not add to them. Another load of the same answer would
        // otherwise raise the count from 8 to 16.
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        assertTrue(until(() -> list.getAdapter().getCount() == 8 && !((SwipeRefreshLayout)
                main.findViewById(R.id.swipe_refresh_layout)).isRefreshing()));
        // Checked again once the spinner has stopped, so a late second fill of the adapter would
        // also show up.
        assertEquals(8, list.getAdapter().getCount());
    }
}
