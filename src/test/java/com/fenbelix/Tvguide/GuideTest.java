/*
 * Checks three category rows whose screens show fetched content. Row 9998 loads web.php into
 * Webplayer's WebView, row 9997 lists programme entries in Epg, and row 9996 lists daily cards
 * whose click opens DailyChnActivity with that channel's programmes. Each test starts from
 * launch() and follows the activity the tap starts.
 */
package com.fenbelix.Tvguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.fenbelix.Tvguide.activity.Webplayer;
import com.fenbelix.Tvguide.uydu.DailyActivity;
import com.fenbelix.Tvguide.uydu.DailyChnActivity;
import com.fenbelix.Tvguide.uydu.Epg;

import org.junit.Test;

/**
 * The web player, the programme guide and the daily programme.
 */
public class GuideTest extends AppCase {

    /**
     * Reads the text of the view with the given id inside a row. It throws ClassCastException if
     * that view is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void webRowOpensItsUrlInWebView() {
        M_Activity main = launch();
        tapRow(main, 9998);
        Webplayer web = follow(Webplayer.class);
        assertEquals(System.getProperty("tvguide.host") + "/HOME/TurkTVGuide/web.php",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void epgRowListsProgrammes() {
        M_Activity main = launch();
        tapRow(main, 9997);
        AbsListView list = items(follow(Epg.class), R.id.list, 3);
        // Position 1 of the three entries is built, so the checked name, title and time belong to
        // the second programme.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Kanal D", text(row, R.id.name));
        assertEquals("Film", text(row, R.id.title));
        assertEquals("20:00", text(row, R.id.time));
    }

    @Test
    public void dailyRowListsCardsThatOpenTheChannelsProgramme() {
        M_Activity main = launch();
        tapRow(main, 9996);
        AbsListView cards = items(follow(DailyActivity.class), R.id.list, 2);
        View card = cards.getAdapter().getView(0, null, cards);
        assertEquals("TRT 1", text(card, R.id.baslik));
        card.findViewById(R.id.card_view).performClick();
        DailyChnActivity channel = follow(DailyChnActivity.class);
        // The ad_id extra travels from the launch intent, through DailyActivity, to the channel's
        // screen.
        assertEquals("Admob", channel.getIntent().getStringExtra("ad_id"));
        AbsListView list = items(channel, R.id.list, 2);
        assertEquals("Morning Show", text(list.getAdapter().getView(0, null, list), R.id.title));
    }
}
