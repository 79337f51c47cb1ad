/*
 * Shows a grid of Buhar channels with a toggle that adds a channel to, or removes it from, the
 * favourites kept through Database. Each cell shows the name, id, server address, country text,
 * logo and flag. For a channel that chkDataId reports as stored, getView also writes the entry's
 * current server URL, player type, pattern, static text and headers back into the stored row, so
 * drawing a cell refreshes it. On a tap, the click handler asks the database again to choose
 * between removing and adding, then asks the list to redraw so the icon follows. The fields beside
 * the list are scratch space shared by every cell's handler.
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
import com.fenbelix.Tvguide.model.Buhar;
import com.fenbelix.Tvguide.model.Database;
import com.fenbelix.Tvguide.model.Fav;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Buhar> titleList;
    /**
     * One flag for the whole adapter, not one per row: each getView and each tap overwrites it, so
     * it only reflects the row handled last.
     */
    boolean icon=false;
    /**
     * Scratch copies of the tapped channel's values, filled by the click handler just before each
     * Fav is built.
     */
    int KanalNo;
    String KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo,ServerUrl,PlayerType,PatternText,StaticText,Headers,UserAgent;
    public ChannelAdapter(Activity activity, List<Buhar> titleList) {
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
            convertView = inflater.inflate(R.layout.channel_grid, null);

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

        kategory.setText(titleList.get(position).kategory);
        // cat_id is an int, so String.valueOf turns it into text; passing the int straight to
        // setText would make Android treat it as a string resource id.
        cat_id.setText(String.valueOf(titleList.get(position).cat_id));
        cat_url.setText(String.valueOf(titleList.get(position).cat_url));
        ulke.setText(String.valueOf(titleList.get(position).ulke));
        Glide.with(this.activity)
                .load(titleList.get(position).cat_foto)
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(thumbNail);
        Glide.with(this.activity)
                .load(titleList.get(position).ulke_flag)
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(flag);

        // The entry with cat_id 9995 gets no favourite toggle: its icon is hidden and no listener
        // is set for it. A reused cell shows the icon again for any other entry.
        if(titleList.get(position).cat_id == 9995){
            overflow.setVisibility(View.INVISIBLE);
        }else{
            overflow.setVisibility(View.VISIBLE);
            Database db = new Database(this.activity);
            // The id goes in as text. When it is found, the cell shows the eks drawable and the
            // stored row is refreshed from this list entry.
            if (db.chkDataId(String.valueOf(titleList.get(position).cat_id))){
                overflow.setImageResource(R.drawable.eks);
                icon=true;

                // The update is keyed by the channel id. The inline assignment also leaves this
                // entry's headers in the shared Headers field. It runs every time a stored
                // channel's cell is drawn, so scrolling through the grid writes to the database.
                db.update(String.valueOf(titleList.get(position).cat_id), String.valueOf(titleList.get(position).getServerUrl()),titleList.get(position).getPlayerType(),titleList.get(position).getPatternText(),titleList.get(position).getStaticText(),Headers=titleList.get(position).getHeaders());
            }else{
                // When the id is not found, the art drawable marks a channel that a tap will add.
                overflow.setImageResource(R.drawable.art);
                icon=false;
            }
            // The listener captures this position. A recycled cell is given a new listener each
            // time it is drawn for an entry other than 9995.
            overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All twelve values are copied from the entry, so the Fav built below carries
                    // the channel's full data, not only its id.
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

                    // The database is checked again at tap time instead of trusting icon, because
                    // another row's getView may have changed icon since this cell was drawn.
                    Database db = new Database(activity);
                    if (db.chkDataId(String.valueOf(titleList.get(position).cat_id))){
                        icon=true;
                    }else{
                        icon=false;
                    }

                    // Removal path: after RemoveFavo, the redraw reruns getView, which no longer
                    // finds the id and switches the icon to art.
                    if (icon){
                        db.RemoveFavo(new Fav(KanalNo,KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo,ServerUrl,PlayerType,PatternText,StaticText,Headers,UserAgent));
                        notifyDataSetChanged();
                        notifyDataSetInvalidated();
                        Toast.makeText(activity, R.string.chndel, Toast.LENGTH_SHORT).show();
                    }else{
                        // Adding path: RemoveFavo runs first with the same Fav, then
                        // AddtoFavorites stores it. The redraw then finds the id and shows eks.
                        db.RemoveFavo(new Fav(KanalNo,KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo,ServerUrl,PlayerType,PatternText,StaticText,Headers,UserAgent));
                        db.AddtoFavorites(new Fav(KanalNo,KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo,ServerUrl,PlayerType,PatternText,StaticText,Headers,UserAgent));
                        notifyDataSetChanged();
                        notifyDataSetInvalidated();
                        Toast.makeText(activity, R.string.chnadd, Toast.LENGTH_SHORT).show();
                    }
                    db.close();

                }

            });

        }


        return convertView;
    }
    /**
     * Empties the list shared with the caller in place; no change notice is sent from here.
     */
    public void clearData() {
        // clear the data
        titleList.clear();
    }
}
