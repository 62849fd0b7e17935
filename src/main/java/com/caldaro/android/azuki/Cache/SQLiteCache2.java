/*
 * Stores byte-array entries in one SQLite table, with a primary key, a secondary key for bulk
 * deletion and a creation time in milliseconds. Reads treat rows older than TTL as misses. A task
 * scheduled from onCreate deletes expired rows every hour. The class is used as a lazily created
 * singleton. Its delete, insert and sweep statements are compiled on first use, kept in static
 * fields, cleared of bindings after each run and closed together when the application reports
 * termination.
 */
package com.caldaro.android.Azuki.Cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.caldaro.android.azuki.CaldaroApplication;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SQLiteCache2 extends SQLiteOpenHelper implements Cache, CaldaroApplication.OnTerminateListener {
    /**
     * Entries older than this many milliseconds (600,000) count as misses in get and are removed
     * by sweepExpired.
     */
    final static long TTL = 10 * 60 * 1000; //10 minutes

    private static final String databaseName = "caldaro3.db";
    private static final int databaseVersion = 2;

    private static SQLiteCache2 instance;
    private static ScheduledFuture sweepFuture;
    /**
     * Single-thread scheduler that runs sweepExpired; it is created once, when the class loads.
     */
    private static final ScheduledExecutorService executor;

    static {
        executor = Executors.newScheduledThreadPool(1);
    }

    /**
     * Each statement is compiled on first use against the database handle of that moment and
     * shared by all callers until onAppTerminate closes it.
     */
    static SQLiteStatement deleteBySecondaryKeyStatement;
    static SQLiteStatement deleteByKeyStatement;
    static SQLiteStatement insertStatement;
    static SQLiteStatement sweepStatement;

    public SQLiteCache2() {
        super(CaldaroApplication.getInstance().getApplicationContext(),
                SQLiteCache2.databaseName,
                null,
                SQLiteCache2.databaseVersion
        );
        // delete old caldaro2.db file
        try {
            // A failure while deleting the caldaro2.db file is ignored, so construction still
            // succeeds.
            CaldaroApplication.getInstance().getApplicationContext().deleteDatabase("caldaro2.db");
        } catch (Exception ex) {

        }
    }

    public static SQLiteCache2 getInstance() {
        if (instance == null) {
            try {
                instance = new SQLiteCache2();
                // Opening the database here makes onCreate run on first use; if this throws,
                // instance is reset so the next call tries again.
                instance.getReadableDatabase();
            } catch (Exception ex) {
                Timber.e(ex, "getting sqlitecache2 failed");
                instance = null;
            }
        }
        return instance;
    }

    @Override
    public byte[] get(final String key) {
        if (key == null) {
            return null;
        }
        byte[] data = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                return null;
            }
            // The cursor factory binds the key to the query's placeholder, which is why the
            // selection arguments passed below are null.
            cursor = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
                @Override
                public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
                    query.bindString(1, key);
                    return new SQLiteCursor(masterQuery, editTable, query);
                }
            },
                    "SELECT key, secondaryKey, val, created FROM api_cache_2 WHERE key = ?",
                    null,
                    "api_cache_2"
            );
            if (cursor.getCount() <= 0) {
                return null;
            }
            // key is the primary key, so at most one row can match.
            cursor.moveToFirst();
            long created = cursor.getLong(3);
            data = cursor.getBlob(2);
            // Example: a row created at 1,000,000 ms stays valid while the clock is below
            // 1,600,000; from then on the blob is discarded. A created value of 0 or less skips
            // this check.
            if (created > 0) {
                if (created + TTL > new Date().getTime()) {
                    // valid
                } else {
                    data = null;
                }
            }
        } catch (Exception ex) {
            // Any database or cursor error is reported as a miss instead of being thrown.
            data = null;
            Timber.e(ex, "cache_get failed ");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void purge(String key) {
        if (key == null) {
            return;
        }
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                return;
            }
            if (deleteByKeyStatement == null) {
                deleteByKeyStatement = db.compileStatement("DELETE FROM api_cache_2 WHERE key = ?");
            }

            if (deleteByKeyStatement == null) {
                // error
                return;
            }
            deleteByKeyStatement.bindString(1, key);
            deleteByKeyStatement.execute();
            // Clearing the bindings leaves the shared statement holding no key between calls.
            deleteByKeyStatement.clearBindings();
        } catch (Exception ex) {
            Timber.e(ex, "purge cache failed ");
        }
    }

    @Override
    public void put(String key, String secondaryKey, byte[] data, long ttl) {
        if (key == null || data == null) {
            return;
        }
        // Without a secondary key, the entry is grouped under its own key, which fills the NOT
        // NULL column and lets purgeBySecondaryKey(key) remove it.
        if (secondaryKey == null) {
            secondaryKey = key;
        }

        try {
            SQLiteDatabase db = getWritableDatabase();
            if (insertStatement == null) {
                // INSERT OR REPLACE overwrites any row with the same key and resets its created
                // time; the four values follow the column order key, secondaryKey, val, created.
                insertStatement = db.compileStatement("INSERT OR REPLACE INTO api_cache_2 VALUES (?,?,?,?)");
            }
            if (insertStatement == null) {
                return;
            }
            insertStatement.bindString(1, key);
            insertStatement.bindString(2, secondaryKey);
            insertStatement.bindBlob(3, data);
            // The age check in get and the sweep cutoff both measure from this stored insertion
            // time.
            insertStatement.bindLong(4, new Date().getTime());
            insertStatement.execute();
            insertStatement.clearBindings();
        } catch (Exception ex) {
            // Failures are not logged, but the bindings are cleared so a partly bound insert does
            // not carry over into the next put.
            if (insertStatement != null) {
                insertStatement.clearBindings();
            }
            return;
        }
    }

    @Override
    public void onAppTerminate() {
        if (deleteByKeyStatement != null) {
            deleteByKeyStatement.close();
        }
        if (deleteBySecondaryKeyStatement != null) {
            deleteBySecondaryKeyStatement.close();
        }
        if (sweepStatement != null) {
            sweepStatement.close();
        }
        if (insertStatement != null) {
            insertStatement.close();
        }
        if (sweepFuture != null) {
            sweepFuture.cancel(false);
        }
    }

    @Override
    public void purgeBySecondaryKey(String secondaryKey) {
        if (secondaryKey == null) {
            return;
        }
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                return;
            }
            if (deleteBySecondaryKeyStatement == null) {
                deleteBySecondaryKeyStatement = db.compileStatement("DELETE FROM api_cache_2 WHERE secondaryKey = ?");
            }
            if (deleteBySecondaryKeyStatement == null) {
                // error
                return;
            }
            deleteBySecondaryKeyStatement.bindString(1, secondaryKey);
            deleteBySecondaryKeyStatement.execute();
            deleteBySecondaryKeyStatement.clearBindings();
        } catch (Exception ex) {
            Timber.e(ex, "purge cache by secondary key failed ");
        }
    }

    public void sweepExpired() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (sweepStatement == null) {
                sweepStatement = db.compileStatement("DELETE FROM api_cache_2 WHERE created < ?");
            }
            if (sweepStatement == null) {
                // error
                return;
            }
            // Example: at 5,000,000 ms the cutoff is 4,400,000, so only rows created before that
            // are deleted.
            long time = new Date().getTime() - TTL;

            sweepStatement.bindLong(1, time);
            sweepStatement.execute();
            sweepStatement.clearBindings();
        } catch (Exception ex) {
            Timber.e(ex, "sweep cache failed ");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE IF NOT EXISTS api_cache_2\n" +
                    "(key TEXT NOT NULL PRIMARY KEY\n" +
                    ", secondaryKey TEXT NOT NULL\n" +
                    ", val BLOB NOT NULL\n" +
                    ", created INTEGER NOT NULL)";
            db.execSQL(sql);
            // execSQL runs only one statement, so each index is created separately
            sql = "CREATE INDEX IF NOT EXISTS IDX_created ON api_cache_2(created);";
            db.execSQL(sql);
            sql = "CREATE INDEX IF NOT EXISTS IDX_secondaryKey ON api_cache_2(secondaryKey);";
            db.execSQL(sql);
        } catch (Exception ex) {
            Timber.e(ex, "CREATE TABLE failed ");
            // Resetting the singleton makes the next getInstance call build a new helper.
            instance = null;
        }

        // The termination callback releases the statements and the sweep schedule.
        CaldaroApplication.getInstance().addOnTerminateListener(this);

        if (executor != null) {
            // The first sweep runs at once, then every 60 minutes on the executor thread.
            sweepFuture = executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    sweepExpired();
                }
            }, 0, 60, TimeUnit.MINUTES);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
