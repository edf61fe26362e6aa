/*
 * Single-choice picker over videos in the public camera and movies folders, each row showing its
 * file size. Tapping a row builds a VideoInfo with the path, size, name without extension and
 * duration, returns it as the "VideoBean" extra and finishes.
 */
package com.taltario.up7723.photoalbumshow;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;

import com.taltario.up7723.base.UmBaseFragmentActivity;
import com.taltario.up7723.bean.VideoInfo;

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
        List<PickerAdapter.Row> rows = new ArrayList<>();
        for (File file : PhotoAlbumShowActivity.listMedia(VIDEO_TYPES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES)) {
            PickerAdapter.Row row = new PickerAdapter.Row();
            row.file = file;
            row.name = file.getName();
            row.desc = Formatter.formatFileSize(this, file.length());
            rows.add(row);
        }
        PickerAdapter.showPicker(this, "选择视频", false, rows, new PickerAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(PickerAdapter.Row row) {
                File file = row.file;
                VideoInfo info = new VideoInfo();
                info.data = file.getAbsolutePath();
                info.size = file.length();
                String name = file.getName();
                // A dot is always present because listMedia only returns names ending in a listed
                // extension; "clip.v2.mp4" gives the title "clip.v2".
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
            // A missing duration key gives 0, and an unreadable file or a non-numeric value throws
            // a RuntimeException that is also mapped to 0.
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Release runs on every path, and its own failure is swallowed so it never
                // replaces the returned duration.
                retriever.release();
            } catch (Exception e) {
                // 已释放
            }
        }
    }
}
