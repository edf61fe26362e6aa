/*
 * Wraps a single string result value returned by a request.
 */
package com.taltario.up7723.user.bean;

/**
 * 只带一个结果值的返回，如点赞后的状态 "1"/"0"
 */
public class DataResultBean {
    public String data;
}
