/*
 * The signed-in customer, reduced to the id that SDKUtils hands to monitoring.
 */
package com.pritalia.datas.bean;

public class User {

    private String id;

    public String getId() {
        return id;
    }
}
