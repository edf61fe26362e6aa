package com.taltario.up7723.photoalbumshow;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltario.up7723.R;
import com.taltario.up7723.base.UmBaseFragmentActivity;
import com.taltario.up7723.bean.VideoInfo;
import com.taltario.up7723.widget.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频：列出相机与视频目录中的视频，选中后以 "VideoBean" 返回 VideoInfo
 */
public class VideoSelectActivity extends UmBaseFragmentActivity {
    private static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mkv", ".webm", ".mov"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_list);
        TitleBarView titleBarView = findViewById(R.id.titlebarView);
        titleBarView.setTitleText("选择视频");
        titleBarView.setBackBtn(this);
        findViewById(R.id.picker_done).setVisibility(View.GONE);

        List<PickerAdapter.Row> rows = new ArrayList<>();
        for (File file : PhotoAlbumShowActivity.listMedia(VIDEO_TYPES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES)) {
            PickerAdapter.Row row = new PickerAdapter.Row();
            row.file = file;
            row.name = file.getName();
            row.desc = Formatter.formatFileSize(this, file.length());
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
                File file = adapter.getData().get(position).file;
                VideoInfo info = new VideoInfo();
                info.data = file.getAbsolutePath();
                info.size = file.length();
                String name = file.getName();
                info.title = name.substring(0, name.lastIndexOf('.'));
                info.duration = duration(file);
                Intent data = new Intent();
                data.putExtra("VideoBean", info);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * 视频时长（毫秒），读不出时为 0
     */
    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // 已释放
            }
        }
    }
}
