/*
 * Drives the app from the category list into a category's channel grid, the row with id 888, and
 * the favourites list. For each tap it checks which screen or outside intent starts and what
 * extras it carries. Each test starts from launch(), taps a category row and follows the started
 * activity, so the rows and channels come from the data the tvguide.host server answers with. The
 * favourites tests check the rows the stars write through a Database built on the application
 * context, and the favourites row on the main screen reads those same rows.
 */
package com.fenbelix.Tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelix.Tvguide.activity.ElTurko;
import com.fenbelix.Tvguide.activity.FavList;
import com.fenbelix.Tvguide.activity.K_Activity;
import com.fenbelix.Tvguide.activity.Vt;
import com.fenbelix.Tvguide.activity.Webplayer;
import com.fenbelix.Tvguide.model.Database;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A category's channels, the 888 row, favourites and their list.
 */
public class ChannelScreensTest extends AppCase {

    @Test
    public void categoryRowShowsItsChannelsAndOpensThemByType() {
        M_Activity main = launch();
        tapRow(main, 1);
        K_Activity channels = follow(K_Activity.class);
        AbsListView grid = items(channels, R.id.grid, 7);
        // The category's list address reaches K_Activity as the ulke_url extra. It is kept to
        // check that a played channel passes the same address on as Main_url.
        String url = channels.getIntent().getStringExtra("ulke_url");
        assertTrue(url.endsWith("/HOME/TurkTVGuide/ulusal.php"));
        // Cell 0 is TRT 1, and tapping it starts an intent to Vt whose extras are checked next.
        assertEquals("TRT 1", ((TextView) tap(grid, 0).findViewById(R.id.baslik)).getText().toString());

        Intent play = started();
        assertEquals(Vt.class.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("Main_url"));
        assertEquals("101", play.getStringExtra("id"));
        assertTrue(play.getStringExtra("ServerUrl").endsWith("/stream/trt1.m3u8"));
        // An empty PatternText is the case PlayerTest's emptyPatternPlaysServerUrlAsIs relies on
        // to play ServerUrl unchanged.
        assertEquals("", play.getStringExtra("PatternText"));
        // ad_id is carried on from the launch intent, where the sample config gives Admob.
        assertEquals("Admob", play.getStringExtra("ad_id"));

        // Cells 3 and 4 differ by channel type. An embed channel opens Webplayer with a url extra,
        // while a direkac one leaves the app through ACTION_VIEW on its stream address.
        tap(grid, 3); // embed
        Intent web = started();
        assertEquals(Webplayer.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/HOME/TurkTVGuide/web.php"));
        tap(grid, 4); // direkac
        Intent outside = started();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertTrue(outside.getDataString().endsWith("/stream/outside.m3u8"));
    }

    @Test
    public void elTurkoRowShowsItsCatUrlChannels() {
        M_Activity main = launch();
        // Row 888 opens ElTurko instead of K_Activity, and its grid holds exactly one channel.
        tapRow(main, 888);
        ElTurko screen = follow(ElTurko.class);
        AbsListView grid = items(screen, R.id.grid, 1);
        assertEquals("ElTurko 1", ((TextView) tap(grid, 0).findViewById(R.id.baslik)).getText().toString());
        assertTrue(started().getStringExtra("ServerUrl").endsWith("/stream/elturko1.m3u8"));
    }

    @Test
    public void starStoresThenRemovesFavourite() {
        M_Activity main = launch();
        tapRow(main, 1);
        AbsListView grid = items(follow(K_Activity.class), R.id.grid, 7);
        // This Database shares the application context with the screen, so it sees the favourite
        // rows the star writes.
        Database db = new Database(RuntimeEnvironment.getApplication());

        ImageView star = tap(grid, 1).findViewById(R.id.overflow);
        // An unstarred cell shows the art drawable. After the click, the cell is rebuilt through
        // getView with no convertView, so its icon comes from the stored state: eks once id 102 is
        // a favourite.
        assertEquals(R.drawable.art, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertTrue(db.chkDataId("102"));
        assertEquals("Kanal D", db.getAllDatam().get(0).getKanalAdi());
        star = grid.getAdapter().getView(1, null, grid).findViewById(R.id.overflow);
        assertEquals(R.drawable.eks, shadowOf(star.getDrawable()).getCreatedFromResId());

        // A second click, on the rebuilt cell's star, deletes id 102, so the star toggles between
        // adding and removing.
        star.performClick();
        assertFalse(db.chkDataId("102"));
    }

    @Test
    public void cellOfTheNoStarEntryGivesTheStarBackWhenReused() {
        M_Activity main = launch();
        tapRow(main, 2);
        AbsListView grid = items(follow(K_Activity.class), R.id.grid, 3);
        // Category 2 begins with an entry whose cat_id is 9995, and its cell hides the star.
        // Reusing that same view for position 1 must set the star back to VISIBLE, or a recycled
        // cell would keep it hidden.
        View cell = grid.getAdapter().getView(0, null, grid); // cat_id 9995
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.overflow).getVisibility());
        grid.getAdapter().getView(1, cell, grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.overflow).getVisibility());
    }

    @Test
    public void favouritesRowShowsDialogWhenEmptyElseTheListThatClosesWhenEmptied() {
        M_Activity main = launch();
        // With no favourites stored, row 9993 shows a dialog and starts no activity.
        tapRow(main, 9993);
        AlertDialog empty = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(empty.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        empty.dismiss();

        tapRow(main, 1);
        AbsListView grid = items(follow(K_Activity.class), R.id.grid, 7);
        // Starring cells 0 and 3 stores two favourites, so the favourites list opens with two
        // rows.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.overflow).performClick();
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.overflow).performClick();
        tapRow(main, 9993);
        FavList favourites = follow(FavList.class);
        AbsListView list = items(favourites, R.id.list, 2);
        View row = tap(list, 0);
        Intent play = started();
        assertEquals(Vt.class.getName(), play.getComponent().getClassName());
        // A channel played from favourites carries favori as Main_url instead of a category
        // address.
        assertEquals("favori", play.getStringExtra("Main_url"));
        assertTrue(play.getStringExtra("ServerUrl").endsWith("/stream/trt1.m3u8"));

        // Removing one star leaves one row and keeps FavList open. Removing the last one finishes
        // FavList and leaves chkDB false.
        row.findViewById(R.id.overflow).performClick();
        assertEquals(1, list.getCount());
        assertFalse(favourites.isFinishing());
        list.getAdapter().getView(0, null, list).findViewById(R.id.overflow).performClick();
        assertTrue(favourites.isFinishing());
        assertFalse(new Database(favourites).chkDB());
    }
}
