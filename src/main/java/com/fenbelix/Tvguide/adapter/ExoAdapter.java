/*
 * Lists favourite channels held as Fav objects, each row showing the channel name and logo. The
 * activity used for inflating and for Glide comes from the constructor. If it is still null at the
 * first draw, it comes instead from the parent view's context, and that cast requires the context
 * to be an Activity. The held list is read by position on every draw.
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
import com.fenbelix.Tvguide.model.Fav;

import java.util.List;

public class ExoAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Fav> titleList;
    public ExoAdapter(Activity activity, List<Fav> titleList) {
        this.activity = activity;
        this.titleList = titleList;
    }

    /**
     * With only the list given, activity stays null until getView takes it from the parent.
     */
    public ExoAdapter(List<Fav> favourites) {
        this.activity = activity;
        this.titleList = favourites;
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

        // The inflater is obtained once, on the first row drawn, and reused. Made with the list
        // alone, the adapter takes the list's activity.
        if (activity == null)
            activity = (Activity) parent.getContext();
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // item_row is inflated only when no recycled row is offered; otherwise the old row's name
        // and logo are overwritten below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_row, null);

        TextView kategory = convertView.findViewById(R.id.baslik);
        ImageView thumbNail = convertView
                .findViewById(R.id.thumbnail);

        // The name and logo are read from the held list on every draw, so a change to that list
        // shows at the next redraw.
        kategory.setText(titleList.get(position).getKanalAdi());
        Glide.with(this.activity)
                .load(titleList.get(position).getKanalLogo())
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(thumbNail);

        return convertView;
    }
    /**
     * Empties the held list in place; no change notice is sent from here.
     */
    public void clearData() {
        // clear the data
        titleList.clear();
    }
}
