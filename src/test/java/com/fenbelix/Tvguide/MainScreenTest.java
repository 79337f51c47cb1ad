/*
 * Exercises what M_Activity does on its own screen: the external-link row and the drawer items. It
 * also covers the launch counter that wipes favourites on the first launch and shows a rating
 * dialog on the third. Further tests cover the player and cache preferences, the back button, and
 * the banner chosen by ad_id. Most tests start with launch(), and those that need a fresh activity
 * build another M_Activity from the launched one's intent, so the extras, the stored preferences
 * and the database carry over. Ad calls are checked by counting log lines with logged(tag,
 * message).
 */
package com.fenbelix.Tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import com.fenbelix.Tvguide.activity.Webplayer;
import com.fenbelix.Tvguide.model.Database;
import com.fenbelix.Tvguide.model.Fav;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The main screen's own jobs.
 */
public class MainScreenTest extends AppCase {

    @Test
    public void externalLinkRowOpensUrlAndShowsInterstitial() {
        M_Activity main = launch();
        // Row 9999 opens info.php through ACTION_VIEW and shows an interstitial on the way.
        tapRow(main, 9999);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(System.getProperty("tvguide.host") + "/HOME/TurkTVGuide/info.php", view.getDataString());
        assertEquals(1, logged("InterstitialAd", "show"));
        // The counts pin this path to one show and exactly two loads.
        assertEquals(2, logged("InterstitialAd", "loadAd"));
    }

    @Test
    public void drawerItems() throws Exception {
        M_Activity main = launch();
        NavigationView nav = main.findViewById(R.id.nav_view);

        // A real file in the cache dir shows that the waste item deletes cache contents, not just
        // that it shows a toast.
        File cached = new File(main.getCacheDir(), "page");
        assertTrue(cached.createNewFile());
        nav.getMenu().performIdentifierAction(R.id.waste, 0);
        assertFalse(cached.exists());
        assertEquals("Cache cleared.", ShadowToast.getTextOfLatestToast());

        nav.getMenu().performIdentifierAction(R.id.terms, 0);
        Intent terms = started();
        assertEquals(Webplayer.class.getName(), terms.getComponent().getClassName());
        assertEquals(System.getProperty("tvguide.host") + "/HOME/TurkTVGuide/info.php", terms.getStringExtra("url"));

        // The share text ends with the app's store address, built from the package name.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=com.fenbelix.Tvguide"));

        // The country item restarts the screen: the current M_Activity finishes and a new one
        // starts with the same main_link.
        nav.getMenu().performIdentifierAction(R.id.country, 0);
        assertTrue(main.isFinishing());
        Intent again = started();
        assertEquals(M_Activity.class.getName(), again.getComponent().getClassName());
        assertEquals(main.getIntent().getStringExtra("main_link"), again.getStringExtra("main_link"));
    }

    @Test
    public void firstLaunchWipesDataOnceAndThirdShowsRating() {
        Application app = RuntimeEnvironment.getApplication();
        Database db = new Database(app);
        // A favourite stored before the first launch must be gone after it.
        db.AddtoFavorites(new Fav(7, "Old", "1", "", "", "", "u", "hls", "", "", "", ""));
        db.close();
        M_Activity main = launch();
        assertFalse(new Database(app).chkDB());
        assertNull(ShadowDialog.getLatestDialog());

        // A favourite stored after the first launch survives the second launch, so the wipe
        // happens only once.
        new Database(app).AddtoFavorites(new Fav(7, "Kept", "1", "", "", "", "u", "hls", "", "", "", ""));
        Robolectric.buildActivity(M_Activity.class, main.getIntent()).setup();
        assertTrue(new Database(app).chkDB());
        assertNull(ShadowDialog.getLatestDialog());

        // The third launch shows the rating dialog. The fourth shows none, so the latest dialog is
        // still the dismissed one and is not showing.
        Robolectric.buildActivity(M_Activity.class, main.getIntent()).setup();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.dismiss();

        Robolectric.buildActivity(M_Activity.class, main.getIntent()).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void playerPreference() throws Exception {
        M_Activity main = launch();
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // Each change to PREF_PLAYER is acted on as soon as it is applied, which shows in the
        // toast text.
        prefs.edit().putString("PREF_PLAYER", "1").apply();
        assertEquals("Exo Player OK !!!", ShadowToast.getTextOfLatestToast());

        // MX is not installed: its dialog, whose cancel opens the player choice.
        prefs.edit().putString("PREF_PLAYER", "2").apply();
        AlertDialog mx = (AlertDialog) ShadowDialog.getLatestDialog();
        // The looper is idled so that the player choice, tagged Pref, is shown before it is looked
        // up.
        mx.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        DialogFragment pick = (DialogFragment) main.getFragmentManager().findFragmentByTag("Pref");
        ((AlertDialog) pick.getDialog()).getListView().performItemClick(null, 3, 3);
        assertEquals("3", prefs.getString("PREF_PLAYER", null));
        assertEquals("Player OK !!!", ShadowToast.getTextOfLatestToast());

        // PREF_CACHE clears the cache once; a later change leaves new files alone.
        File cached = new File(main.getCacheDir(), "page");
        assertTrue(cached.createNewFile());
        prefs.edit().putBoolean("PREF_CACHE", true).apply();
        assertFalse(cached.exists());
        // The same path is created again, so cached now names the new file and the last check is
        // about it.
        assertTrue(new File(main.getCacheDir(), "page").createNewFile());
        prefs.edit().putString("PREF_PLAYER", "0").apply();
        assertTrue(cached.exists());
    }

    @Test
    public void backWarnsThenExitsAndClosesDrawerFirst() {
        M_Activity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // Opened without animation so the drawer counts as open at once; the close after back is
        // animated and needs the loop below.
        drawer.openDrawer(GravityCompat.START, false);
        int toasts = ShadowToast.shownToastCount();
        main.onBackPressed();
        // The drawer slides shut as it is drawn.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        // The first back only closes the drawer: no exit toast and no finish.
        assertEquals(toasts, ShadowToast.shownToastCount());

        // With the drawer shut, the first back shows the exit text and the second one finishes.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsFollowTheProvider() {
        // The sample config's ad_id is Admob, which puts an AdView in the banner frame straight
        // away.
        M_Activity admob = launch();
        FrameLayout banner = admob.findViewById(R.id.frAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        Intent iron = new Intent(admob.getIntent()).putExtra("ad_id", "IronSource");
        M_Activity main = Robolectric.buildActivity(M_Activity.class, iron).setup().get();
        FrameLayout frame = main.findViewById(R.id.frAdView);
        // With IronSource the frame becomes visible only later, so it is polled. One
        // loadInterstitial call is expected.
        assertTrue(until(() -> frame.getVisibility() == View.VISIBLE));
        assertTrue(frame.getChildAt(0) instanceof IronSourceBannerLayout);
        assertEquals(1, logged("IronSource", "loadInterstitial"));
    }
}
