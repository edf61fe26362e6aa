/*
 * Lists images from the public camera and pictures folders in a multi-choice picker and keeps the
 * selection in the shared PhotoAlbumSelection.selected list, not in the result intent. Rows
 * already in that list start checked, and each tap adds or removes an item through toggle. The
 * done button only sets RESULT_OK and finishes, so the caller reads the shared list afterwards.
 */
package com.taltario.up7723.photoalbumshow;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.base.UmBaseFragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相册：列出相机与图片目录中的图片，多选（最多 max 张）结果放在 PhotoAlbumSelection.selected，点完成返回
 */
public class PhotoAlbumShowActivity extends UmBaseFragmentActivity {
    public static final String EXTRA_MAX = "max";
    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private PickerAdapter adapter;
    private TextView doneView;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selection cap is 5 when the caller passes no EXTRA_MAX.
        max = getIntent().getIntExtra(EXTRA_MAX, 5);

        List<PickerAdapter.Row> rows = new ArrayList<>();
        for (File file : listMedia(IMAGE_TYPES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES)) {
            PickerAdapter.Row row = new PickerAdapter.Row();
            row.file = file;
            row.name = file.getName();
            row.desc = file.getParentFile().getName();
            // A row starts checked when its file URI is already selected, and it keeps that same
            // item object in data so toggle can remove it.
            PhotoAlbumShowItemBO bo = findSelected(Uri.fromFile(file));
            row.checked = bo != null;
            row.data = bo;
            rows.add(row);
        }
        adapter = PickerAdapter.showPicker(this, "选择图片", true, rows, new PickerAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(PickerAdapter.Row row) {
                toggle(row);
            }
        });
        // This lookup comes only after showPicker, which sets the content view that contains
        // picker_done.
        doneView = findViewById(R.id.picker_done);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        updateDone();
    }

    private void toggle(PickerAdapter.Row row) {
        if (row.checked) {
            // Removal uses the stored object; the item class does not override equals, so it
            // matches by identity and needs the exact instance kept in row.data.
            PhotoAlbumSelection.selected.remove((PhotoAlbumShowItemBO) row.data);
            row.data = null;
            row.checked = false;
        } else {
            // The whole shared list counts against max, including images selected on an earlier
            // visit.
            if (PhotoAlbumSelection.selected.size() >= max) {
                showTextToastQuiet("最多选择" + max + "张");
                return;
            }
            PhotoAlbumShowItemBO bo = new PhotoAlbumShowItemBO();
            bo.uri = Uri.fromFile(row.file);
            // Stores the extension with its dot, e.g. ".jpg"; listMedia only returns names ending
            // in a listed extension, so a dot is always found.
            bo.imageType = row.name.substring(row.name.lastIndexOf('.'));
            PhotoAlbumSelection.selected.add(bo);
            row.data = bo;
            row.checked = true;
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneView.setText("完成(" + PhotoAlbumSelection.selected.size() + "/" + max + ")");
    }

    private static PhotoAlbumShowItemBO findSelected(Uri uri) {
        for (PhotoAlbumShowItemBO bo : PhotoAlbumSelection.selected) {
            if (uri.equals(bo.uri)) {
                return bo;
            }
        }
        return null;
    }

    /**
     * 公共目录（含一层子目录）中扩展名相符的文件，新的在前
     */
    static List<File> listMedia(String[] types, String... dirs) {
        // With depth 1, each public folder and its direct subfolders are scanned, so
        // DCIM/Camera/a.jpg is found but DCIM/Camera/x/b.jpg is not. Sorting by descending
        // lastModified puts the newest first.
        List<File> files = new ArrayList<>();
        for (String dir : dirs) {
            collect(Environment.getExternalStoragePublicDirectory(dir), types, files, 1);
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    private static void collect(File dir, String[] types, List<File> out, int depth) {
        // listFiles returns null for a missing or unreadable folder, which is then skipped.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (depth > 0) {
                    collect(child, types, out, depth - 1);
                }
                continue;
            }
            // Names are lowercased first, so "IMG_1.JPG" matches ".jpg", and break keeps a file
            // from being added twice.
            String name = child.getName().toLowerCase();
            for (String type : types) {
                if (name.endsWith(type)) {
                    out.add(child);
                    break;
                }
            }
        }
    }
}
