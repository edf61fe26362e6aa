/*
 * Immutable wish row data: the searched keyword together with the tips text and fid, all fixed at
 * construction in final fields and exposed by getters only.
 */
package com.taltario.up7723.game.bean;

/**
 * 许愿行：搜索的词、提示语与许愿版块
 */
public class WishBean {
    private final String keyWord;
    private final String tips;
    private final String fid;

    public WishBean(String keyWord, String tips, String fid) {
        this.keyWord = keyWord;
        this.tips = tips;
        this.fid = fid;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getTips() {
        return tips;
    }

    public String getFid() {
        return fid;
    }
}
