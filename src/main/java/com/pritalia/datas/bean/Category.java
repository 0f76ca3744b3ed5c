/*
 * A Serializable category of services. Because children starts as an empty list, a category built
 * without services yields an empty list instead of null.
 */
package com.pritalia.datas.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {

    private String name;
    private String genericName;
    private ArrayList<Service> children = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getGenericName() {
        return genericName;
    }

    public ArrayList<Service> getChildren() {
        return children;
    }
}
