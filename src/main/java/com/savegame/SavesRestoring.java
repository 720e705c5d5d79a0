/*
 * The copy runs once per install. restore reads a flag and, if it is unset, hands the asset root
 * and the app's data folder to copy. copy walks the asset tree recursively, building each target
 * path alongside the asset path. For example, asset "savegame/a/b.dat" lands at dataDir/a/b.dat.
 */
package com.savegame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.util.sp.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Restores the game's bundled saves: on the first start after install, every file under the
 * assets folder "savegame/" is copied into the app's data folder under the same relative path.
 * A flag in SharedPreferences records that it was done, so later starts copy nothing.
 */
public class SavesRestoring {
    private static final String ASSET_DIR = "savegame";
    private static final String PREFS = "SavesRestoring";
    private static final String KEY_RESTORED = "restored";

    public static void restore(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        // Once the flag is set, every later call returns here without touching assets or files.
        if (sp.getBoolean(KEY_RESTORED, false)) {
            return;
        }
        try {
            copy(activity.getAssets(), ASSET_DIR, new File(activity.getApplicationInfo().dataDir));
            // The flag is written only after the whole tree copied without an IOException, and
            // commit writes it synchronously.
            sp.edit().putBoolean(KEY_RESTORED, true).commit();
        } catch (IOException e) {
            // After a failure the flag stays false, so the next start copies everything again and
            // overwrites any files already written.
            MLog.e("SavesRestoring", "restore failed " + e);
        }
    }

    /**
     * An asset path with children is a folder and is walked; one without is a file and is copied.
     */
    private static void copy(AssetManager assets, String path, File target) throws IOException {
        // AssetManager.list gives an empty array for a file path, so a non-empty result is what
        // marks a folder.
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            for (String child : children) {
                copy(assets, path + "/" + child, new File(target, child));
            }
            return;
        }
        // An empty or missing "savegame" folder also lists nothing; this stops it from being
        // opened as a file.
        if (path.equals(ASSET_DIR)) {
            return;
        }
        // Nested targets such as dataDir/a/b.dat need their parent folders to exist before
        // FileOutputStream can create the file.
        target.getParentFile().mkdirs();
        InputStream in = assets.open(path);
        OutputStream out = new FileOutputStream(target);
        // Both streams are closed even when a read or write throws; the IOException still reaches
        // restore.
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        MLog.i("SavesRestoring", "restored " + target);
    }
}
