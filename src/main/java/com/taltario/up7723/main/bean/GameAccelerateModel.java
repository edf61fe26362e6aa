/*
 * ActiveAndroid row holding a package name, a version code and the is_Accelerate flag. save,
 * inherited from Model, writes it to the GameAccelerateModel table under the column names given
 * below.
 */
package com.taltario.up7723.main.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 已安装游戏是否为加速版，按包名与版本号记录
 */
@Table(name = "GameAccelerateModel")
public class GameAccelerateModel extends Model {
    @Column(name = "packName")
    private String packName;
    @Column(name = "versionCode")
    private int versionCode;
    /**
     * Stored as an int rather than a boolean. A new row reads 0 until it is set.
     */
    @Column(name = "is_Accelerate")
    private int is_Accelerate;

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getIs_Accelerate() {
        return is_Accelerate;
    }

    public void setIs_Accelerate(int is_Accelerate) {
        this.is_Accelerate = is_Accelerate;
    }
}
