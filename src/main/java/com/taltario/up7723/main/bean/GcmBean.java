/*
 * Gson target for the corner-mark configuration. data holds one DataDTO per mark, each with an
 * icon, an integer position and a float size. data stays null when the reply has no data key.
 */
package com.taltario.up7723.main.bean;

import java.util.List;

/**
 * 游戏角标的全局配置：每个角标按 ll_type 与游戏的 game_corner_mark 对应
 */
public class GcmBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Only getters exist, so every value comes from deserialisation; a missing key leaves 0, 0.0
     * or null.
     */
    public static class DataDTO {
        private int ll_type;
        private String icon;
        private int coordx;
        private int coordy;
        private float width;
        private float height;

        public int getLl_type() {
            return ll_type;
        }

        public String getIcon() {
            return icon;
        }

        public int getCoordx() {
            return coordx;
        }

        public int getCoordy() {
            return coordy;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}
