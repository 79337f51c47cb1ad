package com.fenbelix.Tvguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fenbelix.Tvguide.model.Main;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test (the test run leaves it out): the app launched as the launcher does, on the
 * content server with the sample data. Prints the category list and writes target/start.png.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppCase {

    @Test
    public void start() throws Exception {
        M_Activity main = launch();
        ListView list = main.findViewById(R.id.listView);
        System.out.println("M_Activity shows " + list.getAdapter().getCount() + " categories:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Main row = (Main) list.getAdapter().getItem(i);
            System.out.println("  " + row.ulke_id + "  " + row.country + "  " + row.ulke_url);
        }
        until(() -> main.findViewById(R.id.frAdView).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lays the rows out
        View root = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }
}
