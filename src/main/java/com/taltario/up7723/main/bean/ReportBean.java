/*
 * Serializable entry with public fields that are read and written directly.
 */
package com.taltario.up7723.main.bean;

import java.io.Serializable;

/**
 * 爆料条目
 */
public class ReportBean implements Serializable {
    public int id;
    public String ll_title;
    public int lm_id;
}
