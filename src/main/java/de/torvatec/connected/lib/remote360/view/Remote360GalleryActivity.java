/*
 * Shows the entry names of the remote 360 gallery directory, read once in onCreate, as a plain
 * one-line-per-item list; callers open it through getStartIntent.
 */
package de.torvatec.connected.lib.remote360.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.torvatec.connected.lib.common.BaseActivity;
import de.torvatec.connected.lib.di.ComponentManager;

import java.util.Arrays;

/**
 * Lists the remote 360 snapshots saved to the gallery, oldest first.
 */
public class Remote360GalleryActivity extends BaseActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, Remote360GalleryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] snapshots = ComponentManager.getInstance().getRemote360GalleryDirectory().list();
        // A null listing becomes an empty array, so the sort and the adapter still run and the
        // screen shows an empty list.
        final String[] names = snapshots == null ? new String[0] : snapshots;
        // Orders by String comparison of the names only; no file dates are read.
        Arrays.sort(names);
        final ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
