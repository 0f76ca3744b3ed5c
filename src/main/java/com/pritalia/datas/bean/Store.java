/*
 * A Serializable cinema whose area level labels the list's first row in the tests.
 */
package com.pritalia.datas.bean;

import java.io.Serializable;

public class Store implements Serializable {

    private String areaLevel;

    public String getAreaLevel() {
        return areaLevel;
    }
}
