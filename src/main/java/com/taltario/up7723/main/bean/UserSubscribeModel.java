/*
 * ActiveAndroid row for one local subscription. It stores the game id, either the user id or the
 * device id as the class comment describes, and a status. save, inherited from Model, writes it.
 */
package com.taltario.up7723.main.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 本地记下的预约：按游戏 id，登录时记用户 id，未登录记设备 id
 */
@Table(name = "UserSubscribeModel")
public class UserSubscribeModel extends Model {
    @Column(name = "gameid")
    private String gameid;
    @Column(name = "wwwid")
    private String wwwid;
    /**
     * String columns default to null, so whichever of wwwid or did was not set stays null in the
     * stored row.
     */
    @Column(name = "did")
    private String did;
    /**
     * Stored as an int; the meaning of its values is set by the callers.
     */
    @Column(name = "status")
    private int status;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getWwwid() {
        return wwwid;
    }

    public void setWwwid(String wwwid) {
        this.wwwid = wwwid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
