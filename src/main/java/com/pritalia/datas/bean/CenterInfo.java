/*
 * An empty type with no fields or methods, so it carries no data.
 */
package com.pritalia.datas.bean;

public class CenterInfo {
}
