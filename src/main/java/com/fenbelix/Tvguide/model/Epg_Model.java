package com.fenbelix.Tvguide.model;

/**
 * One programme of a guide: the channel's logo and name, the programme's title and time.
 */
public class Epg_Model {
    private String logo, name, title, time;

    public Epg_Model(String logo, String name, String title, String time) {
        this.logo = logo;
        this.name = name;
        this.title = title;
        this.time = time;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
