package com.taltario.up7723.bean;

/**
 * 可上传的存档位；check 为当前选中的一个
 */
public class ArchiveUploadBean {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
