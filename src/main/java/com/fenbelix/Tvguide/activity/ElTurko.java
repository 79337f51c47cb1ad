package com.fenbelix.Tvguide.activity;

/**
 * The channel screen of the cat_id 888 row, whose channel list is at the cat_url extra.
 */
public class ElTurko extends K_Activity {

    @Override
    protected String channelsUrl() {
        return getIntent().getStringExtra("cat_url");
    }
}
