/*
 * Feeds a list view one row per Buhar entry, showing the channel name as text and the channel logo
 * loaded by Glide. The constructor keeps the caller's list itself rather than a copy. getCount and
 * getView read that list live. clearData empties it for the caller too.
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
import com.fenbelix.Tvguide.activity.Vt;
import com.fenbelix.Tvguide.model.Buhar;
import com.fenbelix.Tvguide.model.Fav;

import java.util.List;

public class BuharAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Buhar> titleList;

    public BuharAdapter(Activity activity, List<Buhar> titleList) {
        this.activity = activity;
        this.titleList = titleList;
    }

    public BuharAdapter(Vt activity, List<Fav> favourites) {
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
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the activity on the first row drawn and kept for every
        // later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is, and only a null convertView inflates item_row; both
        // fields are overwritten below, so nothing from the row's earlier position stays on
        // screen.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_row, null);

        TextView kategory = convertView.findViewById(R.id.baslik);
        ImageView thumbNail = convertView
                .findViewById(R.id.thumbnail);

        kategory.setText(titleList.get(position).getKanalAdi());
        // The launcher icon shows while the logo loads, and dontAnimate stops a fade when a
        // recycled row gets a new image.
        Glide.with(this.activity)
                .load(titleList.get(position).getKanalLogo())
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(thumbNail);

        return convertView;
    }
    /**
     * Empties the shared list in place; getCount then returns 0, but no change notice is sent from
     * here.
     */
    public void clearData() {
        // clear the data
        titleList.clear();
    }
}
