/*
 * A Serializable service within a category. It has a name, an off visual and an on visual, and the
 * fid flag, which in the tests decides whether the cell shows a VIP badge.
 */
package com.pritalia.datas.bean;

import java.io.Serializable;

public class Service implements Serializable {

    private String name;
    private String visualOff;
    private String visualOn;
    private boolean fid;

    public String getName() {
        return name;
    }

    public String getVisualOff() {
        return visualOff;
    }

    public String getVisualOn() {
        return visualOn;
    }

    public boolean isFid() {
        return fid;
    }
}
