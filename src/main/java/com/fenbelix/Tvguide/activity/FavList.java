package com.fenbelix.Tvguide.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenbelix.Tvguide.R;
import com.fenbelix.Tvguide.adapter.FavListAdapter;
import com.fenbelix.Tvguide.model.Database;
import com.fenbelix.Tvguide.model.Fav;

/**
 * The favourite channels from the database. A tap plays one with the favourites as the player's
 * list; the row's button removes it.
 */
public class FavList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ListView list = findViewById(R.id.list);
        list.setAdapter(new FavListAdapter(this, new Database(this).getAllDatam()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read from the adapter, which reloads its list after a removal.
                Fav f = (Fav) parent.getItemAtPosition(position);
                K_Activity.open(FavList.this, "favori", String.valueOf(f.getKanalNo()), f.getKanalAdi(),
                        f.getServerUrl(), f.getUserAgent(), f.getHeaders(), f.getPatternText(), f.getStaticText(),
                        f.getPlayerType());
            }
        });
    }
}
