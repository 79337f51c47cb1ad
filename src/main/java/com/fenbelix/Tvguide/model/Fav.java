/*
 * Holds one stored favourite, built from a database row in the column order the database reads.
 * The channel number lives in cat_id, which getKanalNo returns. Every other field is a string kept
 * as given, null included.
 */
package com.fenbelix.Tvguide.model;

/**
 * A favourite channel as stored in the database. cat_id holds the channel number (KanalNo).
 */
public class Fav {
    /**
     * Public and writable, so getKanalNo returns any later assignment; this value is also the key
     * that removal matches on.
     */
    public int cat_id;
    private String KanalAdi, KategoriNo, Aciklama, Bayrak, KanalLogo, ServerUrl, PlayerType, PatternText,
            StaticText, Headers, UserAgent;

    /**
     * The arguments come in the database's COLUMNS order, and getAllDatam builds the object from
     * cursor indexes in that order.
     */
    public Fav(int KanalNo, String KanalAdi, String KategoriNo, String Aciklama, String Bayrak, String KanalLogo,
               String ServerUrl, String PlayerType, String PatternText, String StaticText, String Headers,
               String UserAgent) {
        this.cat_id = KanalNo;
        this.KanalAdi = KanalAdi;
        this.KategoriNo = KategoriNo;
        this.Aciklama = Aciklama;
        this.Bayrak = Bayrak;
        this.KanalLogo = KanalLogo;
        this.ServerUrl = ServerUrl;
        this.PlayerType = PlayerType;
        this.PatternText = PatternText;
        this.StaticText = StaticText;
        this.Headers = Headers;
        this.UserAgent = UserAgent;
    }

    public int getKanalNo() {
        return cat_id;
    }

    public String getKanalAdi() {
        return KanalAdi;
    }

    public String getKategoriNo() {
        return KategoriNo;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public String getBayrak() {
        return Bayrak;
    }

    public String getKanalLogo() {
        return KanalLogo;
    }

    public String getServerUrl() {
        return ServerUrl;
    }

    public String getPlayerType() {
        return PlayerType;
    }

    public String getPatternText() {
        return PatternText;
    }

    public String getStaticText() {
        return StaticText;
    }

    public String getHeaders() {
        return Headers;
    }

    public String getUserAgent() {
        return UserAgent;
    }
}
