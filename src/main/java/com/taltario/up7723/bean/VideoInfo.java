/*
 * Public mutable fields, read and written directly, with no accessors or checks.
 */
package com.taltario.up7723.bean;

import java.io.Serializable;

/**
 * 本地视频：data 为文件路径，size 字节数，duration 毫秒
 */
public class VideoInfo implements Serializable {
    public String data;
    public String title;
    public long size;
    public long duration;
}
