package com.fenbelix.Tvguide.uydu;

/**
 * The daily programme of one channel card: the same guide screen for the card's url extra.
 */
public class DailyChnActivity extends Epg {

    @Override
    protected String epgUrl() {
        return getIntent().getStringExtra("url");
    }
}
