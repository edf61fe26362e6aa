/*
 * Lists installed apps for sharing and returns the chosen one to the caller. onCreate scans the
 * installed packages, keeps user apps other than this one whose APK file exists, and builds picker
 * rows with icon, label and APK size in megabytes. A tapped row puts the APK path, package name,
 * size text and label into an Intent, sets result code RESULT_APP and finishes.
 */
package com.taltario.up7723.upshare;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.taltario.up7723.base.UmBaseFragmentActivity;
import com.taltario.up7723.photoalbumshow.PickerAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择要分享的应用：列出本机装的非系统应用，选中后以结果码 82 返回安装包路径、包名、大小（MB）与名称
 */
public class UpAppSelectActivity extends UmBaseFragmentActivity {
    public static final int RESULT_APP = 82;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        // Two decimal places for the size, e.g. 3,670,016 bytes gives 3.50.
        DecimalFormat format = new DecimalFormat("0.00");
        List<PickerAdapter.Row> rows = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Skips system apps, this app itself and entries with no APK file, since the size is
            // read from that file.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || getPackageName().equals(info.packageName)
                    || app.sourceDir == null || !new File(app.sourceDir).isFile()) {
                continue;
            }
            PickerAdapter.Row row = new PickerAdapter.Row();
            row.icon = app.loadIcon(pm);
            row.name = String.valueOf(app.loadLabel(pm));
            // Bytes to megabytes in 1024-based units.
            row.desc = format.format(new File(app.sourceDir).length() / (1024.0 * 1024.0));
            // The PackageInfo is kept in the row so the click handler can read the path and
            // package name.
            row.data = info;
            rows.add(row);
        }
        PickerAdapter.showPicker(this, "选择应用", false, rows, new PickerAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(PickerAdapter.Row row) {
                PackageInfo info = (PackageInfo) row.data;
                Intent data = new Intent();
                // Key names, spelling included, must match what the receiver reads.
                data.putExtra("soureDir", info.applicationInfo.sourceDir);
                data.putExtra("packname", info.packageName);
                // Size goes back as the formatted text, not as a byte count.
                data.putExtra("size", row.desc);
                data.putExtra("apkName", row.name);
                // A custom result code instead of RESULT_OK, so the caller has to check for 82.
                setResult(RESULT_APP, data);
                finish();
            }
        });
    }
}
