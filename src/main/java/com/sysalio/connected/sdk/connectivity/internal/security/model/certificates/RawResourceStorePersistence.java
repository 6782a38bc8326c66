/*
 * Supplies a certificate store's bytes from one raw resource of the app, so a store can be shipped
 * inside the app package. Each getInputStream call opens a new stream, which the caller must
 * close. Writing and deleting are refused by returning null and false.
 */
package com.sysalio.connected.sdk.connectivity.internal.security.model.certificates;

import android.content.Context;

import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.StorePersistence;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads a store bundled with the app as a raw resource; it can not be written or deleted.
 */
public class RawResourceStorePersistence implements StorePersistence {

    private final int mResourceId;

    private final Context mContext;

    /**
     * @param resourceId the raw resource that holds the store.
     * @param context    to open the resource.
     */
    public RawResourceStorePersistence(int resourceId, Context context) {
        mResourceId = resourceId;
        mContext = context;
    }

    @Override
    public InputStream getInputStream() {
        // The stream is opened anew on every call through the context's resources.
        return mContext.getResources().openRawResource(mResourceId);
    }

    /**
     * Returns null: a raw resource is read-only.
     */
    @Override
    public OutputStream getOutputStream() {
        return null;
    }

    /**
     * Returns false: a raw resource can not be deleted.
     */
    @Override
    public boolean deleteStore() {
        return false;
    }
}
