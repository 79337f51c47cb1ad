/*
 * Shows the stored favourite channels, each row with name, number, server address, logo and flag,
 * plus a button that deletes that channel through Database. After a delete, the adapter replaces
 * its list with a fresh read from the database and redraws. When that read comes back empty, it
 * finishes the hosting activity. The fields beside the list are scratch copies, filled by the
 * click handler right before the Fav given to RemoveFavo is built.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenbelix.Tvguide.R;
import com.fenbelix.Tvguide.model.Database;
import com.fenbelix.Tvguide.model.Fav;

import java.util.List;

public class FavListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Fav> titleList;
    int KanalNo;
    /**
     * Scratch copies of the tapped favourite's values, overwritten on each tap and shared by all
     * rows.
     */
    String KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo,ServerUrl,PlayerType,PatternText,StaticText,Headers,UserAgent;
    public FavListAdapter(Activity activity, List<Fav> titleList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.channel_minus, null);

        TextView cat_id = convertView.findViewById(R.id.baslik_id);
        TextView ulke = convertView.findViewById(R.id.suku);
        TextView kategory = convertView.findViewById(R.id.baslik);
        TextView cat_url = convertView.findViewById(R.id.baslik_tarih);
        ImageView thumbNail = convertView
                .findViewById(R.id.thumbnail);
        ImageView flag = convertView
                .findViewById(R.id.flag);
        ImageView overflow = convertView.findViewById(
                R.id.overflow);

        kategory.setText(titleList.get(position).getKanalAdi());
        // The channel number is shown twice, here and in the suku view below, where ChannelAdapter
        // puts the entry's ulke value instead.
        cat_id.setText(String.valueOf(titleList.get(position).getKanalNo()));
        // String.valueOf shows the text null for a missing server URL instead of throwing.
        cat_url.setText(String.valueOf(titleList.get(position).getServerUrl()));
        ulke.setText(String.valueOf(titleList.get(position).getKanalNo()));
        Glide.with(this.activity)
                .load(titleList.get(position).getKanalLogo())
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(thumbNail);
        Glide.with(this.activity)
                .load(titleList.get(position).getBayrak())
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(flag);

        // The listener captures only the position, so on a tap it reads whatever entry sits at
        // that index in the list held at that moment, which may be a freshly loaded list after an
        // earlier delete.
        overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // KanalNo is read from the cat_id field directly, while the other eleven values
                // come from getters; together they rebuild the full Fav for RemoveFavo.
                KanalNo = titleList.get(position).cat_id;
                KanalAdi=titleList.get(position).getKanalAdi();
                KategoriNo=titleList.get(position).getKategoriNo();
                Aciklama=titleList.get(position).getAciklama();
                Bayrak=titleList.get(position).getBayrak();
                KanalLogo=titleList.get(position).getKanalLogo();
                ServerUrl=titleList.get(position).getServerUrl();
                PlayerType=titleList.get(position).getPlayerType();
                PatternText=titleList.get(position).getPatternText();
                StaticText=titleList.get(position).getStaticText();
                Headers=titleList.get(position).getHeaders();
                UserAgent=titleList.get(position).getUserAgent();

                Database db = new Database(activity);
                // The delete is passed a Fav carrying all twelve values, not just the id.
                db.RemoveFavo(new Fav(KanalNo,KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo,ServerUrl,PlayerType,PatternText,StaticText,Headers,UserAgent));
                // The list is reloaded from the database before the view is told, so the adapter
                // now holds this new list instead of the one passed in, and clearData then empties
                // the new one.
                titleList=db.getAllDatam();
                // This makes the list call getCount and getView again, now against the reloaded
                // list.
                notifyDataSetChanged();
                db.close();
                    // An empty reload finishes the activity; the toast below is still raised
                    // afterwards with that activity as its context.
                    if (titleList.size()==0){
                        activity.finish();
                    }
                Toast.makeText(activity, R.string.chndel, Toast.LENGTH_SHORT).show();
            }

        });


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
