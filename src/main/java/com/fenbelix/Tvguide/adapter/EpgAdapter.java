/*
 * Shows a programme guide list with one Epg_Model per row: the channel logo loaded through Glide,
 * plus the name, title and time as text. It keeps the caller's list, reads rows from it by
 * position, and handles no clicks.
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
import com.fenbelix.Tvguide.model.Epg_Model;

import java.util.List;

public class EpgAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Epg_Model> titleList;
    /**
     * These views belong to the row drawn most recently and are reassigned on every getView call.
     */
    public TextView name,title,time;
    ImageView flag;


    public EpgAdapter(Activity activity, List<Epg_Model> titleList) {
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
            convertView = inflater.inflate(R.layout.current_time, null);


        name=convertView.findViewById(R.id.name);
        title=convertView.findViewById(R.id.title);
        time=convertView.findViewById(R.id.time);
        flag=convertView.findViewById(R.id.flag);

        Epg_Model entry = titleList.get(position);

        // The launcher icon stands in while the logo loads; dontAnimate skips the fade when a
        // recycled row changes image.
        Glide.with(this.activity)
                .load(entry.getLogo())
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(flag);
        name.setText(entry.getName());
        title.setText(entry.getTitle());
        // The time text is shown exactly as getTime returns it; no formatting happens here.
        time.setText(entry.getTime());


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
