/*
 * A Serializable movie holding only the title that the rows and the detail screen display.
 */
package com.pritalia.datas.bean;

import java.io.Serializable;

public class Movie implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
