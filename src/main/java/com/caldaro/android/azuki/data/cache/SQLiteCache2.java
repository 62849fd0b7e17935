/*
 * Stores API response bytes in one SQLite table, api_cache_2, keyed by a primary key, with a
 * secondary key used for grouped deletes. A lazily created shared instance opens the database.
 * Compiled statements live in static fields: each is compiled on first use, reused with
 * clearBindings after each execute, and closed when the application reports termination. Each row
 * records its insertion time, which get uses to hide entries older than ten minutes and which an
 * hourly background sweep uses to delete them. Table creation also registers the terminate
 * listener and starts that sweep.
 */
package com.caldaro.android.azuki.data.cache;

import logging.Logger;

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

/**
 * Data cache backed by sqlite
 */
public class SQLiteCache2
    extends SQLiteOpenHelper
    implements Cache, CaldaroApplication.OnTerminateListener
{
    /**
     * Shared instance; it is reset to null after a failed open, so the next getInstance call tries
     * again.
     */
    private static SQLiteCache2 instance;

    /**
     * Compiled lazily against the opened database and shared by all callers; onAppTerminate closes
     * each one that is non-null.
     */
    static SQLiteStatement insertStatement;
    static SQLiteStatement sweepStatement;
    static SQLiteStatement spareStatement;
    static SQLiteStatement purgeBySecondaryKeyStatement;
    static SQLiteStatement purgeMatchingStatement;

    /**
     * A single thread runs the periodic sweep, and sweepFuture keeps its handle so termination can
     * cancel it.
     */
    private final static ScheduledExecutorService sweepExecutor = Executors.newScheduledThreadPool(1);
    private static ScheduledFuture sweepFuture;

    public static SQLiteCache2 getInstance() {
        if (instance == null) {
            try {
                instance = new SQLiteCache2();
                // Opening the database here forces table creation on the first run, so an open or
                // creation failure is caught here and null is returned.
                instance.getReadableDatabase();
            } catch (Exception e) {
                Logger.f(e, "getting sqlitecache2 failed");
                instance = null;
            }
        }
        return instance;
    }

    public SQLiteCache2() {
        super(CaldaroApplication.getInstance().getApplicationContext(), "caldaro3.db", null, 2);

        // get rid of old db
        try {
            // A separate file named caldaro2.db is deleted each time an instance is built; any
            // error is ignored.
            CaldaroApplication.getInstance().getApplicationContext().deleteDatabase("caldaro2.db");
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The pattern follows SQL LIKE rules, where % matches any run of characters and _ matches one
     * character; for example, "event/%" deletes every row whose secondary key starts with
     * "event/". A null pattern deletes nothing, and errors are only logged.
     */
    @Override
    public void purgeMatchingSecondaryKeys(String secondaryKeyPattern) {
        if (secondaryKeyPattern == null) {
            return;
        }
        try {
            SQLiteDatabase s = getReadableDatabase();
            if (purgeMatchingStatement == null) {
                purgeMatchingStatement = s.compileStatement("DELETE FROM api_cache_2 WHERE secondaryKey LIKE ?");
            }
            purgeMatchingStatement.bindString(1, secondaryKeyPattern);
            purgeMatchingStatement.execute();
            purgeMatchingStatement.clearBindings();
        } catch (Exception e) {
            Logger.f(e, "purge cache by matching secondary key failed");
        }
    }

    /**
     * Deletes only rows whose secondary key equals the argument exactly; null deletes nothing, and
     * failures are logged rather than thrown.
     */
    @Override
    public void purgeBySecondaryKey(String secondaryKey) {
        if (secondaryKey == null) {
            return;
        }
        try {
            SQLiteDatabase s = getReadableDatabase();
            if (s == null) return;
            if (purgeBySecondaryKeyStatement == null) {
                purgeBySecondaryKeyStatement = s.compileStatement("DELETE FROM api_cache_2 WHERE secondaryKey = ?");
            }
            if (purgeBySecondaryKeyStatement == null) return;
            purgeBySecondaryKeyStatement.bindString(1, secondaryKey);
            purgeBySecondaryKeyStatement.execute();
            purgeBySecondaryKeyStatement.clearBindings();
        } catch (Exception e) {
            Logger.f(e, "purge cache by secondary key failed ");
        }
    }

    /**
     * Put an object into the cache.
     */
    @Override
    public void put(
        String key,
        String secondaryKey,
        byte[] data, long expires
    ) {
        // A null key or null data stores nothing, since both columns are NOT NULL.
        if ((key == null) || (data == null)) {
            return;
        }
        // Falling back to the key keeps the NOT NULL secondaryKey column filled and lets an exact
        // purge on the key remove this row.
        if (secondaryKey == null) {
            secondaryKey = key;
        }

        try {
            SQLiteDatabase s = getWritableDatabase();
            if (insertStatement == null) {
                // Because key is the primary key, storing the same key again replaces the earlier
                // row instead of failing.
                insertStatement = s.compileStatement("INSERT OR REPLACE INTO api_cache_2 VALUES (?,?,?,?)");
            }
            if (insertStatement == null) {
                return;
            }
            insertStatement.bindString(1, key);
            insertStatement.bindString(2, secondaryKey);
            insertStatement.bindBlob(3, data);
            // The fourth column is the creation time in epoch milliseconds, the age that get and
            // sweep compare against.
            insertStatement.bindLong(4, (new Date()).getTime());
            insertStatement.execute();
            insertStatement.clearBindings();

        } catch (Exception e) {
            // Errors are swallowed without logging; clearing bindings here keeps values from a
            // failed put out of the next one.
            if (insertStatement != null) {
                insertStatement.clearBindings();
            }
        }
    }

    /**
     * Get an object from the cache
     */
    @Override
    public byte[] get(final String key) {
        if (key == null) return null;

        Cursor c = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) return null;
            // The factory binds the key straight into the compiled query, which is why no
            // selection arguments are passed.
            c = db.rawQueryWithFactory(
                new SQLiteDatabase.CursorFactory() {
                    @Override public Cursor newCursor(
                        SQLiteDatabase db,
                        SQLiteCursorDriver masterQuery,
                        String editTable,
                        SQLiteQuery query
                    ) {
                        query.bindString(1, key);
                        return new SQLiteCursor(masterQuery, editTable, query);
                    }
                },
                "SELECT key, secondaryKey, val, created FROM api_cache_2 WHERE key = ?",
                null, "api_cache_2"
            );

            // No row for the key is a cache miss and returns null.
            if (c.getCount() <= 0) {
                return null;
            }

            c.moveToFirst();
            // Column 3 is the creation time and column 2 the stored bytes, following the SELECT
            // order.
            long expires = c.getLong(3);
            byte[] b = c.getBlob(2);
            // A row goes stale ten minutes (600000 ms) after creation: one created at 1,000,000 ms
            // is returned at 1,599,999 ms but not at 1,600,000 ms. A stored time of 0 or less
            // skips the check.
            if (
                (expires > 0)
                    && ((expires + 600000L) <= (new Date()).getTime())
            ) {
                // out of date, give up
                return null;
            }

            return b;
        } catch (Exception e) {
            // Any database or cursor error is logged and reported as a miss; the finally block
            // closes the cursor on every path.
            Logger.f(e, "cache_get failed ");
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return null;
    }

    /**
     * Clean up all statements upon exit
     */
    @Override
    public void onAppTerminate() { // gets called on exit of app, to clean up all sqlite objects
        if (spareStatement != null) {
            spareStatement.close();
        }
        if (purgeBySecondaryKeyStatement != null) {
            purgeBySecondaryKeyStatement.close();
        }
        if (purgeMatchingStatement != null) {
            purgeMatchingStatement.close();
        }
        if (sweepStatement != null) {
            sweepStatement.close();
        }
        if (insertStatement != null) {
            insertStatement.close();
        }

        if (sweepFuture != null) {
            // cancel(false) stops future sweeps without interrupting one already running.
            sweepFuture.cancel(false);
        }
    }

    /**
     * Clear out expired entries
     */
    public void sweep() {
        try {
            SQLiteDatabase s = getWritableDatabase();
            if (sweepStatement == null) {
                sweepStatement = s.compileStatement("DELETE FROM api_cache_2 WHERE created < ?");
            }
            if (sweepStatement == null) {
                return;
            }
            // Deletes rows created more than ten minutes ago, the same cutoff get applies when
            // hiding stale rows.
            sweepStatement.bindLong(
                1,
                (new Date()).getTime() - 600000L
            );
            sweepStatement.execute();
            sweepStatement.clearBindings();
        } catch (Exception e) {
            Logger.f(e, "sweep cache failed ");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            StringBuilder builder = new StringBuilder();
            // Making key the primary key is what lets INSERT OR REPLACE in put overwrite; the
            // created and secondaryKey indexes serve the sweep and purge deletes.
            builder.append("CREATE TABLE IF NOT EXISTS api_cache_2")
               .append("\n(key TEXT NOT NULL PRIMARY KEY")
               .append("\n, secondaryKey TEXT NOT NULL")
               .append("\n, val BLOB NOT NULL")
               .append("\n, created INTEGER NOT NULL)");

            db.execSQL(builder.toString());

            // execSQL runs one statement only, so each index gets its own call.
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_created ON api_cache_2(created);");
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_secondaryKey ON api_cache_2(secondaryKey);");

        } catch (Exception e) {
            Logger.f(e, "CREATE TABLE failed ");
            // A creation failure drops the shared instance so a later getInstance builds a new
            // one, but the listener and sweep below are still set up.
            instance = null;
        }
        CaldaroApplication.getInstance().addOnTerminateListener(this);

        if (sweepExecutor != null) {
            // The first sweep runs immediately, then every 60 minutes on the executor thread.
            sweepFuture = sweepExecutor.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                        sweep();
                    }
                },
                0, 60, TimeUnit.MINUTES
            );
        }
     }

    /**
     * Empty, so a change of schema version leaves the existing table untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
