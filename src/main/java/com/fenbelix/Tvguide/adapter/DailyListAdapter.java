/*
 * Lists Fre_Euro entries as cards, each showing a title and an icon. A tap on a card starts
 * DailyChnActivity with that entry's data as intent extras. The constructor keeps the caller's
 * list, so later changes to it, or a clearData call, are seen by getCount and getView. The views
 * found for the row drawn most recently stay in fields.
 */
package com.fenbelix.Tvguide.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbelix.Tvguide.R;
import com.fenbelix.Tvguide.model.Fre_Euro;
import com.fenbelix.Tvguide.uydu.DailyChnActivity;

import java.util.List;

public class DailyListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Fre_Euro> titleList;
    /**
     * title, flag and cardView hold only the views of the row drawn last; getView reassigns them
     * on every call.
     */
    public TextView title;
    public ImageView flag;
    CardView cardView;
    public DailyListAdapter(Activity activity, List<Fre_Euro> titleList) {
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

        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.current_chan, null);

        title=convertView.findViewById(R.id.baslik);
        flag=convertView.findViewById(R.id.thumbnail);
        cardView=convertView.findViewById(R.id.card_view);
        // entry is final so the listener below captures this row's own object; a tap sends this
        // entry even after the fields above have moved on to another row.
        final Fre_Euro entry = titleList.get(position);

        title.setText(entry.getTitle());
        Glide.with(this.activity)
                .load(entry.getIcon())
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(flag);
        // Each draw sets a new listener, which replaces the one a recycled card carried from its
        // earlier position.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eight extras use the keys title, url, logo, ad_id, app_id, banner_unit_id,
                // inter_unit_id and iron_id; any reader of this intent must use the same keys.
                Intent intent = new Intent(activity, DailyChnActivity.class);
                intent.putExtra("title", entry.getTitle());
                intent.putExtra("url", entry.getUrl());
                intent.putExtra("logo", entry.getIcon());
                intent.putExtra("ad_id", entry.getad_id());
                intent.putExtra("app_id", entry.getapp_id());
                intent.putExtra("banner_unit_id", entry.getbanner_unit_id());
                intent.putExtra("inter_unit_id", entry.getinter_unit_id());
                intent.putExtra("iron_id", entry.getiron_id());
                activity.startActivity(intent);
            }

        });

        return convertView;
    }
    /**
     * Empties the shared list in place; no change notice is sent from here.
     */
    public void clearData() {
        // clear the data
        titleList.clear();
    }
}
