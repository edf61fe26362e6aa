/*
 * Read-only result of a moderator application: a status code plus its task list.
 */
package com.taltario.up7723.user.bean;

import java.util.List;

/**
 * 版主申请的任务列表；status 为 1 表示申请已提交
 */
public class ModeratorTaskListBean {
    private int status;
    private List<ModeratorTaskBean> list;

    public int getStatus() {
        return status;
    }

    public List<ModeratorTaskBean> getList() {
        return list;
    }
}
