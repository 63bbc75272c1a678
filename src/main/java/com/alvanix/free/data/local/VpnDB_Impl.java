/*
 * Room-generated implementation of VpnDB. It creates the SQLite open helper that builds, validates
 * and opens the servers table, and registers servers with the invalidation tracker so observers
 * learn of changes. It also offers a full wipe of the table and lazily hands out one shared
 * VpnDao_Impl. The delegate's methods run when the database file is created or opened, not when
 * this object is constructed.
 */
package com.alvanix.free.data.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class VpnDB_Impl extends VpnDB {
    /**
     * Volatile so the double-checked lazy initialisation in vpnDao() publishes a fully built DAO
     * to other threads.
     */
    private volatile VpnDao _vpnDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version; the two hash strings let Room compare
        // the stored schema identity with the one this code expects when the file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // ip is the only NOT NULL column and the primary key, so each IP appears at most
                // once; the enum columns are stored as TEXT through the converters.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`name` TEXT, `status` TEXT, `signal` TEXT, `flag_url` TEXT, `ip` TEXT NOT NULL, `map_url` TEXT, PRIMARY KEY(`ip`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f279f69ec128ed306adc7e0b5166b99d\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `servers`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // user callbacks run, so both see the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Rebuilds the expected shape of servers column by column and compares it with
                // what is on disk. Any difference in type, nullability or primary key position
                // throws, so a table left altered by a migration fails at open instead of later.
                final HashMap<String, TableInfo.Column> _columnsServers = new HashMap<String, TableInfo.Column>(6);
                _columnsServers.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsServers.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsServers.put("signal", new TableInfo.Column("signal", "TEXT", false, 0));
                _columnsServers.put("flag_url", new TableInfo.Column("flag_url", "TEXT", false, 0));
                _columnsServers.put("ip", new TableInfo.Column("ip", "TEXT", true, 1));
                _columnsServers.put("map_url", new TableInfo.Column("map_url", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysServers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesServers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoServers = new TableInfo("servers", _columnsServers, _foreignKeysServers, _indicesServers);
                final TableInfo _existingServers = TableInfo.read(_db, "servers");
                if (!_infoServers.equals(_existingServers)) {
                    throw new IllegalStateException("Migration didn't properly handle servers(com.alvanix.free.data.pojo.Server).\n"
                            + " Expected:\n" + _infoServers + "\n"
                            + " Found:\n" + _existingServers);
                }
            }
        }, "f279f69ec128ed306adc7e0b5166b99d", "751c3430976f5fc5d8cb0431e6523227");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "servers");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the delete, checkpoint and VACUUM below run
        // synchronously against the database file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `servers`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run only after the transaction has ended, because VACUUM
            // cannot run inside one. The inTransaction check skips it while an outer transaction
            // is still open on this connection.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VpnDao vpnDao() {
        // Fast path without locking; the second null check inside the lock keeps two racing
        // threads from each creating a DAO.
        if (_vpnDao != null) {
            return _vpnDao;
        } else {
            synchronized (this) {
                if (_vpnDao == null) {
                    _vpnDao = new VpnDao_Impl(this);
                }
                return _vpnDao;
            }
        }
    }
}
