/*
 * One ActiveAndroid row per recently played game, storing only the game id as text.
 */
package com.taltario.up7723.dao.http.download;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 最近玩过的游戏
 */
@Table(name = "RecentGameModelBean")
public class RecentGameModelBean extends Model {
    @Column(name = "gameId")
    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
