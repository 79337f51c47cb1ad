package com.fenbelix.Tvguide.model;

/**
 * One row of the category list ("Kategory"): ulke_id routes a tap, ulke_url is what it opens.
 */
public class Main {
    public int ulke_id;
    public String country, ulke, country_foto, ulke_flag, ulke_url;

    public Main(int ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url) {
        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;
    }
}
