/*
 * Binds category rows from a list it shares with the caller, so the view shows what that list
 * holds at the last notify. getView inflates a row only when no recycled view is offered. It then
 * fills six views from the Main at that position and loads both images through Glide, with the
 * launcher icon as placeholder.
 */
package com.fenbelix.Tvguide.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbelix.Tvguide.R;
import com.fenbelix.Tvguide.model.Main;

import java.util.List;

/**
 * Category list rows: name, id and url (which the row click reads back), place and pictures. It
 * keeps the caller's list, so clearData empties that list.
 */
public class MainAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Main> titleList;

    public MainAdapter(Activity activity, List<Main> titleList) {
        this.activity = activity;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public Object getItem(int location) {
        return titleList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an id holds only until the list changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched on the first row and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row already has the list_row layout. Every view is set below each time, so no
        // value carries over from the row's previous position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row, null);

        TextView baslik = convertView.findViewById(R.id.baslik);
        TextView baslik_id = convertView.findViewById(R.id.baslik_id);
        TextView baslik_tarih = convertView.findViewById(R.id.baslik_tarih);
        TextView ulke = convertView.findViewById(R.id.suku);
        ImageView thumbNail = convertView.findViewById(R.id.thumbnail);
        ImageView flag = convertView.findViewById(R.id.flag);

        Main m = titleList.get(position);
        baslik.setText(m.country);
        baslik_id.setText(String.valueOf(m.ulke_id));
        baslik_tarih.setText(m.ulke_url);
        ulke.setText(m.ulke);
        Glide.with(this.activity)
                .load(m.country_foto)
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(thumbNail);
        Glide.with(this.activity)
                .load(m.ulke_flag)
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(flag);

        return convertView;
    }

    /**
     * Empties the caller's own list, which the adapter holds by reference. The view follows only
     * after the caller calls notifyDataSetChanged.
     */
    public void clearData() {
        // clear the data
        titleList.clear();
    }
}
