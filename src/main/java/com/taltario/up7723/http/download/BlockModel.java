/*
 * ActiveAndroid row for one block of a multi-threaded download. It stores the byte range from
 * startPos to endPos and the current write position curPos, tied to a task by gameId.
 */
package com.taltario.up7723.http.download;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 多线程下载时一个分块的进度
 */
@Table(name = "BlockModel")
public class BlockModel extends Model {
    @Column(name = "gameId")
    public String gameId;
    @Column(name = "startPos")
    public long startPos;
    @Column(name = "endPos")
    public long endPos;
    @Column(name = "curPos")
    public long curPos;
}
