/*
 * Carries one daily programme card: title, url and icon from the server, plus five ad extras
 * copied from the screen's intent so that a tapped card can pass them on. Each field is set once
 * in the constructor and only read through the getters, and any of them is null when its extra was
 * absent.
 */
package com.fenbelix.Tvguide.model;

/**
 * One channel card of the daily programme, with the ad extras its programme screen is opened with.
 */
public class Fre_Euro {
    private String title, url, icon, ad_id, app_id, banner_unit_id, inter_unit_id, iron_id;

    public Fre_Euro(String title, String url, String icon, String ad_id, String app_id, String banner_unit_id,
                    String inter_unit_id, String iron_id) {
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.ad_id = ad_id;
        this.app_id = app_id;
        this.banner_unit_id = banner_unit_id;
        this.inter_unit_id = inter_unit_id;
        this.iron_id = iron_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getad_id() {
        return ad_id;
    }

    public String getapp_id() {
        return app_id;
    }

    public String getbanner_unit_id() {
        return banner_unit_id;
    }

    public String getinter_unit_id() {
        return inter_unit_id;
    }

    public String getiron_id() {
        return iron_id;
    }
}
