package com.taltario.up7723.upshare;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltario.up7723.R;
import com.taltario.up7723.base.UmBaseFragmentActivity;
import com.taltario.up7723.photoalbumshow.PickerAdapter;
import com.taltario.up7723.widget.view.TitleBarView;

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
        setContentView(R.layout.activity_picker_list);
        TitleBarView titleBarView = findViewById(R.id.titlebarView);
        titleBarView.setTitleText("选择应用");
        titleBarView.setBackBtn(this);
        findViewById(R.id.picker_done).setVisibility(View.GONE);

        PackageManager pm = getPackageManager();
        DecimalFormat format = new DecimalFormat("0.00");
        List<PickerAdapter.Row> rows = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || getPackageName().equals(info.packageName)
                    || app.sourceDir == null || !new File(app.sourceDir).isFile()) {
                continue;
            }
            PickerAdapter.Row row = new PickerAdapter.Row();
            row.icon = app.loadIcon(pm);
            row.name = String.valueOf(app.loadLabel(pm));
            row.desc = format.format(new File(app.sourceDir).length() / (1024.0 * 1024.0));
            row.data = info;
            rows.add(row);
        }
        final PickerAdapter adapter = new PickerAdapter(this, false);
        adapter.replaceAll(rows);
        ListView listView = findViewById(R.id.picker_list);
        listView.setEmptyView(findViewById(R.id.picker_empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PickerAdapter.Row row = adapter.getData().get(position);
                PackageInfo info = (PackageInfo) row.data;
                Intent data = new Intent();
                data.putExtra("soureDir", info.applicationInfo.sourceDir);
                data.putExtra("packname", info.packageName);
                data.putExtra("size", row.desc);
                data.putExtra("apkName", row.name);
                setResult(RESULT_APP, data);
                finish();
            }
        });
    }
}
