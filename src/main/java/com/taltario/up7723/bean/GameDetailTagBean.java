package com.taltario.up7723.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏的一组标签（题材、特色、玩法、画风），attr_name 为组名
 */
public class GameDetailTagBean implements Serializable {
    private String attr_name;
    private List<GameDetailSubTagBean> attr;

    public String getAttr_name() {
        return attr_name;
    }

    public List<GameDetailSubTagBean> getAttr() {
        return attr;
    }
}
