package com.fenbelix.Tvguide.model;

/**
 * One channel of a "Kanallar" list. The public fields are what a grid cell shows; the getters give
 * what the player and the favourites need. ServerUrl, PatternText, StaticText and Headers are comma
 * lists, one entry per server.
 */
public class Buhar {
    public int cat_id;
    public String kategory, ulke, cat_foto, ulke_flag, cat_url;
    private String KanalLogo, ServerUrl, KanalAdi, UserAgent, Headers, PatternText, StaticText, KategoriNo, Bayrak,
            PlayerType, Aciklama;

    /**
     * KanalNo is the same number as cat_id, which holds it.
     */
    public Buhar(int cat_id, String kategory, String ulke, String cat_foto, String ulke_flag, String cat_url,
                 String KanalLogo, String ServerUrl, String KanalAdi, String UserAgent, String Headers,
                 String PatternText, String StaticText, String KategoriNo, String Bayrak, int KanalNo,
                 String PlayerType, String Aciklama) {
        this.cat_id = cat_id;
        this.kategory = kategory;
        this.ulke = ulke;
        this.cat_foto = cat_foto;
        this.ulke_flag = ulke_flag;
        this.cat_url = cat_url;
        this.KanalLogo = KanalLogo;
        this.ServerUrl = ServerUrl;
        this.KanalAdi = KanalAdi;
        this.UserAgent = UserAgent;
        this.Headers = Headers;
        this.PatternText = PatternText;
        this.StaticText = StaticText;
        this.KategoriNo = KategoriNo;
        this.Bayrak = Bayrak;
        this.PlayerType = PlayerType;
        this.Aciklama = Aciklama;
    }

    public String getKanalLogo() {
        return KanalLogo;
    }

    public String getServerUrl() {
        return ServerUrl;
    }

    public String getKanalAdi() {
        return KanalAdi;
    }

    public String getUserAgent() {
        return UserAgent;
    }

    public String getHeaders() {
        return Headers;
    }

    public String getPatternText() {
        return PatternText;
    }

    public String getStaticText() {
        return StaticText;
    }

    public String getKategoriNo() {
        return KategoriNo;
    }

    public String getBayrak() {
        return Bayrak;
    }

    public String getPlayerType() {
        return PlayerType;
    }

    public String getAciklama() {
        return Aciklama;
    }
}
