/*
 * Mutable footer state that the footer binder shows. A new instance starts with loadType 3 and
 * loadResult 0.
 */
package com.taltario.up7723.classic.bean;

/**
 * 列表底部项。loadType：1 分开的加载/空/失败布局，2 文本加图片，3 隐藏；
 * loadResult：1 正在加载，2 加载失败，3 空。
 */
public class FootBean {
    /**
     * Defaults to 3 so a newly added footer shows nothing until a load state is set.
     */
    private int loadType = 3;
    private int loadResult;

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public int getLoadResult() {
        return loadResult;
    }

    public void setLoadResult(int loadResult) {
        this.loadResult = loadResult;
    }
}
