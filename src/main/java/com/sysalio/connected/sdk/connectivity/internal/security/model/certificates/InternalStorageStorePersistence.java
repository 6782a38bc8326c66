/*
 * Stores a StorePersistence as one file named mFileName in the app's internal files directory. The
 * path is built again on every call from Context.getFilesDir(). getInputStream returns a stream
 * only for an existing regular file, and null otherwise. getOutputStream creates the file if
 * needed and opens it for overwriting, and deleteStore removes it.
 */
package com.sysalio.connected.sdk.connectivity.internal.security.model.certificates;

import android.content.Context;

import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.StorePersistence;

import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InternalStorageStorePersistence implements StorePersistence {

    private final String mFileName;

    private final Context mContext;

    /**
     * Creates a new {@link InternalStorageStorePersistence} instance.
     *
     * @param fileName
     *            is the name of the store.
     * @param context
     *            to operate with the store.
     */
    public InternalStorageStorePersistence(String fileName, Context context) {
        mFileName = fileName;
        mContext = context;
    }

    @Override
    public InputStream getInputStream() {
        File filesDir = mContext.getFilesDir();
        File file = new File(filesDir + File.separator + mFileName);
        try {
            // A missing file or a directory gives null, which callers read as "no store yet".
            if (file.isFile()) {
                return new FileInputStream(file);
            }
        } catch (IOException e) {
            // A file that exists but can't be opened also gives null.
            return null;
        }

        return null;
    }

    @Override
    public OutputStream getOutputStream() {
        File filesDir = mContext.getFilesDir();
        File file = new File(filesDir + File.separator + mFileName);
        try {
            if (file.isFile()) {
                // A FileOutputStream opened without append cuts the existing file to zero length
                // at once.
                return new FileOutputStream(file);
            }
            file.createNewFile();
            return new FileOutputStream(file);
        } catch (IOException e) {
            // A failure to create or open the file returns null instead of throwing.
            return null;
        }
    }

    @Override
    public boolean deleteStore() {
        File filesDir = mContext.getFilesDir();
        File file = new File(filesDir + File.separator + mFileName);
        // A missing file counts as deleted, so the result is false only when File.delete() fails.
        boolean result = true;
        if(file.exists()){
            Timber.v("%s exists. Trying to delete it", file.getAbsolutePath());
            result = file.delete();
        } else {
            Timber.v("%s does not exist. Do nothing", file.getAbsolutePath());
        }

        Timber.v("deleteStore() -> %b", result);
        return result;
    }
}
