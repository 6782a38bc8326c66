/*
 * Persists vehicle network entries (vin, SSID, password) in one SQLite table keyed by the trimmed,
 * upper-cased vin, through a lazily created process-wide SQLiteOpenHelper singleton. Each public
 * method gets the database from that helper on every call, runs one query, update, insert or
 * delete, and closes any cursor it opened before returning. The schema makes vin the primary key
 * and ssid unique, so writes made with CONFLICT_REPLACE keep one row per vin and one row per
 * non-null SSID. The only in-memory state is the vin of the latest save, which lives in this
 * instance and is not written to the table.
 */
package com.sysalio.connected.sdk.internal.connectivity.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sysalio.connected.sdk.internal.connectivity.VehicleNetworkInfo;
import com.sysalio.connected.util.logging.LogConfig;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the SSID and password to a vehicle in an sqLite DB.
 */
class VehicleNetworkInfoDBStore implements VehicleNetworkInfoStore {

    private static final String DATABASE_NAME = "VNI.db";

    private static final String TABLE_NAME = "vehiclenetworkinfo";
    private static final String COLUMN_NAME_VIN = "vin";
    private static final String COLUMN_NAME_SSID = "ssid";
    private static final String COLUMN_NAME_PASSWORD = "password";
    /**
     * Raising this number makes onUpgrade drop and recreate the table the next time the database
     * is opened, which discards every stored entry.
     */
    private static final int DATABASE_VERSION = 2;
    /** The vin that was saved with the most recent save() operation. */
    private String mLastConnectedVin;

    /**
     * In SQLite a UNIQUE column still allows several NULL values, so entries saved with a null
     * SSID do not displace each other.
     */
    private static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + TABLE_NAME
            + " ( " + COLUMN_NAME_VIN + " TEXT primary key"
            + " , " + COLUMN_NAME_SSID + " TEXT unique"
            + " , " + COLUMN_NAME_PASSWORD + " TEXT "
            + " );";

    private static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + TABLE_NAME;

    private Context mContext;

    /**
     * The DB implementation for storing vehicle network information.
     *
     * @param context Used to access the vehicle network information DB.
     */
    public VehicleNetworkInfoDBStore(Context context) {
        // The application context is kept instead of the given one, so the store's lifetime is not
        // tied to the caller's component; the helper singleton is built from it as well.
        mContext = context.getApplicationContext();
        // When the logging flag is set this reads every row during construction, which also opens
        // the database and creates the file and table if they do not exist yet.
        logVehicleNetworkInfoDBStore();
    }

    @Override
    public String getLastConnectedVin() {
        // Holds the vin exactly as passed to save, without trimming or upper-casing, and is null
        // until this instance has saved at least once.
        Timber.d("getLastConnectedVin -> %s", mLastConnectedVin);
        return mLastConnectedVin;
    }

    private void logVehicleNetworkInfoDBStore() {
        if (LogConfig.sShouldLogStoredVehicleNetworkInfo) {
            for (VehicleNetworkInfo vni : getAll()) {
                // the password itself is never written to the log
                Timber.i("VehicleNetworkInfoStore vin: %s | SSID: %s | Password: %s", vni.getVin(), vni.getSsid(), "***");
            }
        }
    }

    @Override
    public void save(VehicleNetworkInfo vehicleNetworkInfo) {
        if (vehicleNetworkInfo == null) {
            throw new IllegalArgumentException("trying to save a null VehicleNetworkInfo");
        }
        // Null or empty vins are rejected before any database access; a vin made only of spaces
        // passes this check and becomes an empty key after trim.
        if (vehicleNetworkInfo.getVin() == null || vehicleNetworkInfo.getVin().equals("")) {
            throw new IllegalArgumentException("Vin cannot be " + (vehicleNetworkInfo.getVin() == null ? "null" : "empty"));
        }
        // hasVIN normalises the vin the same way as the stored key, so ' abc1 ' and 'ABC1' both
        // find the same row and take the update branch.
        if (hasVIN(vehicleNetworkInfo.getVin())) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME_SSID, vehicleNetworkInfo.getSsid());
            values.put(COLUMN_NAME_PASSWORD, vehicleNetworkInfo.getPassword());
            String selectionArgs[] = {vehicleNetworkInfo.getVin().trim().toUpperCase()};
            SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getWritableDatabase();
            // Only ssid and password change here; with CONFLICT_REPLACE, if the new SSID already
            // belongs to a different vin, SQLite deletes that other row so the SSID stays unique.
            db.updateWithOnConflict(TABLE_NAME, values, COLUMN_NAME_VIN + " LIKE ?", selectionArgs, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME_VIN, vehicleNetworkInfo.getVin().trim().toUpperCase());
            values.put(COLUMN_NAME_SSID, vehicleNetworkInfo.getSsid());
            values.put(COLUMN_NAME_PASSWORD, vehicleNetworkInfo.getPassword());
            SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getWritableDatabase();
            // CONFLICT_REPLACE lets this insert overwrite a row with the same key and remove a
            // different vin's row that already uses this SSID.
            db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        Timber.v("Changed Vin from %s to %s", mLastConnectedVin, vehicleNetworkInfo.getVin());
        mLastConnectedVin = vehicleNetworkInfo.getVin();
    }

    @Override
    public boolean hasVIN(String vin) {
        SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getReadableDatabase();
        String[] projection = {COLUMN_NAME_VIN};
        String selectionArgs[] = {vin.trim().toUpperCase()};
        // Exact, case-sensitive match on the normalised key; for example 'wvw1 ' is bound as
        // 'WVW1'.
        Cursor c = db.query(TABLE_NAME, projection, COLUMN_NAME_VIN + " = ?",
                selectionArgs, null, null, null);
        boolean hasVIN = c.getCount() > 0;
        c.close();
        return hasVIN;
    }

    @Override
    public List<VehicleNetworkInfo> getAll() {
        List<VehicleNetworkInfo> vniList = new ArrayList<VehicleNetworkInfo>();

        String[] projection = {COLUMN_NAME_VIN, COLUMN_NAME_PASSWORD, COLUMN_NAME_SSID};
        SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getReadableDatabase();

        Cursor cursor = db.query(TABLE_NAME, projection, null, null, null, null, null);

        // Columns are looked up by name, so their order in the projection does not matter; an
        // empty table yields an empty list.
        while (cursor.moveToNext()) {
            String vin = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_VIN));
            String ssid = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_SSID));
            String password = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_PASSWORD));
            VehicleNetworkInfo vni = new VehicleNetworkInfo(vin, ssid, password);
            vniList.add(vni);
        }
        cursor.close();

        return vniList;
    }

    @Override
    public void delete(String vin) {
        SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getReadableDatabase();

        String whereClause = "vin=?";
        String whereArgs[] = {vin.trim().toUpperCase()};
        // vin is the primary key, so at most one row is removed; the vin is normalised as in save
        // so differently cased input still matches.
        db.delete(TABLE_NAME, whereClause, whereArgs);
    }

    @Override
    public void deleteBySsid(String ssid) {
        SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getReadableDatabase();

        String whereClause = "ssid=?";
        // The SSID is bound as given, with no trimming or case change, so it must equal the stored
        // value exactly.
        String whereArgs[] = { ssid };
        db.delete(TABLE_NAME, whereClause, whereArgs);
    }

    @Override
    public VehicleNetworkInfo getByVIN(String vin) {
        String[] projection = {COLUMN_NAME_VIN, COLUMN_NAME_PASSWORD, COLUMN_NAME_SSID};
        SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getReadableDatabase();

        String selectionArgs[] = {vin.trim().toUpperCase()};
        // vin is the primary key, so at most one row can match and this ordering has no effect on
        // the result.
        String sortOrder = COLUMN_NAME_VIN + " DESC";

        Cursor cursor = db.query(TABLE_NAME, projection, COLUMN_NAME_VIN + " = ?",
                selectionArgs, null, null, sortOrder);

        // Returns null when the vin is unknown; the cursor is closed on both branches before
        // returning.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String vinReadout = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_VIN));
            String ssid = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_SSID));
            String password = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_PASSWORD));
            VehicleNetworkInfo vni = new VehicleNetworkInfo(vinReadout, ssid, password);
            cursor.close();
            return vni;
        } else {
            cursor.close();
            return null;
        }
    }

    @Override
    public VehicleNetworkInfo getBySSID(String ssid) {
        String[] projection = {COLUMN_NAME_VIN, COLUMN_NAME_PASSWORD, COLUMN_NAME_SSID};
        SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getReadableDatabase();

        String selectionArgs[] = { ssid };
        // ssid is unique, so a non-null SSID matches at most one row and the sort order does not
        // change the outcome.
        String sortOrder = COLUMN_NAME_VIN + " DESC";

        Cursor cursor = db.query(TABLE_NAME, projection, COLUMN_NAME_SSID + " = ?",
                selectionArgs, null, null, sortOrder);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String vinReadout = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_VIN));
            String ssidReadout = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_SSID));
            String password = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_PASSWORD));
            VehicleNetworkInfo vni = new VehicleNetworkInfo(vinReadout, ssidReadout, password);
            cursor.close();
            return vni;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * One helper per process, created on first use from the application context; the database file
     * and table are only created when a database is first requested from it.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {
        private static DatabaseHelper sInstance;

        private DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        public static synchronized DatabaseHelper getInstance(Context context) {
            if (sInstance == null) {
                sInstance = new DatabaseHelper(context.getApplicationContext());
            }
            return sInstance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_ENTRIES);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrades discard all stored entries instead of migrating them, then rebuild the
            // empty table.
            db.execSQL(SQL_DELETE_ENTRIES);
            onCreate(db);
        }

        @Override
        protected void finalize() throws Throwable {
            if (sInstance != null) {
                sInstance.getWritableDatabase().close();
                sInstance.close();
            }
            super.finalize();
        }
    }
}
