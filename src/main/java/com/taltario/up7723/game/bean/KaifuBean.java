/*
 * One server-opening entry: the server's name and its opening time, kept as a string.
 */
package com.taltario.up7723.game.bean;

import java.io.Serializable;

/**
 * 一条开服信息
 */
public class KaifuBean implements Serializable {
    private String server_name;
    private String time;

    public String getServer_name() {
        return server_name;
    }

    public String getTime() {
        return time;
    }
}
