/*
 * Stand-in for com.jaiselrahman:filepicker's FilePickerActivity, which no registry here serves:
 * lists the files under external storage whose names end with one of the configured suffixes and
 * returns the one tapped as MEDIA_FILES.
 */
package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class FilePickerActivity extends Activity {

    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configurations configs = getIntent().getParcelableExtra("CONFIGS");
        if (configs != null && configs.isShowFiles()) {
            collect(Environment.getExternalStorageDirectory(), configs.getSuffixes());
        }
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // A tap returns at once with that single file, whereas the library's picker lets several
        // files be selected and confirmed before returning.
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            ArrayList<MediaFile> picked = new ArrayList<>();
            picked.add(new MediaFile(file.getAbsolutePath(), file.getName()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", picked));
            finish();
        });
        setContentView(list);
    }

    private void collect(File dir, String[] suffixes) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, suffixes);
                continue;
            }
            String name = child.getName().toLowerCase(Locale.ROOT);
            for (String suffix : suffixes) {
                if (name.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
                    files.add(child);
                    break;
                }
            }
        }
    }
}
