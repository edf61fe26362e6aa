/*
 * Serializable forum section with an id, a name and ll_type, so it can be put in a Bundle. When
 * parsed with Gson, each field is filled from the JSON key of the same name.
 */
package com.taltario.up7723.main.bean;

import java.io.Serializable;

/**
 * 版块
 */
public class ForumBean implements Serializable {
    private int id;
    private String name;
    private int ll_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLl_type() {
        return ll_type;
    }

    public void setLl_type(int ll_type) {
        this.ll_type = ll_type;
    }
}
