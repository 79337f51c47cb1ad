package com.fenbelix.Tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.fenbelix.Tvguide.model.Main;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Runs the app as its users do: the content server with the sample data, SplashActivity first,
 * then each screen that the last one started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /** One server for each Robolectric sandbox, so that ContentServer.asked is the one it fills. */
    private static boolean serving;

    @Before
    public void contentServer() throws Exception {
        if (!serving) {
            System.setProperty("tvguide.host", ContentServer.start(Paths.get("stubs/data"), 0));
            serving = true;
        }
    }

    /** Idles the main looper until done holds, for 10 s at most. */
    public static boolean until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The next activity that the app started. */
    public static Intent started() {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates the screen that the app started next, which must be of class c. */
    public static <T extends Activity> T follow(Class<T> c) {
        Intent i = started();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Launches the app and waits for the category list. */
    public static M_Activity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        M_Activity main = follow(M_Activity.class);
        ListView list = main.findViewById(R.id.listView);
        until(() -> list.getAdapter().getCount() > 0);
        return main;
    }

    /** Taps the category row whose cat_id is catId, as a user does. */
    public static void tapRow(M_Activity main, int catId) {
        ListView list = main.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Main) list.getAdapter().getItem(i)).ulke_id == catId) {
                tap(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + catId);
    }

    /** The list or grid of a screen, once it holds count items. */
    public static AbsListView items(Activity screen, int id, int count) {
        AbsListView list = screen.findViewById(id);
        assertTrue(until(() -> list.getAdapter().getCount() == count));
        return list;
    }

    /** Taps the item at position as a user does, and gives its view. */
    public static View tap(AbsListView list, int position) {
        View cell = list.getAdapter().getView(position, null, list);
        list.performItemClick(cell, position, position);
        return cell;
    }

    /** How often the content server was asked for a path that starts with prefix. */
    public static long asked(String prefix) {
        return ContentServer.asked.stream().filter(a -> a.startsWith("GET " + prefix)).count();
    }

    /** How often the stand-in with this tag logged msg. */
    public static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }
}
