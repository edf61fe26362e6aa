/*
 * One detail tab's type name and display title, held as public fields.
 */
package com.taltario.up7723.game.bean;

import java.io.Serializable;

/**
 * 详情页的一个标签页：name 为类型（jianjie、comment ...），title 为显示的标题
 */
public class TabBean implements Serializable {
    public String name;
    public String title;
}
