/*
 * Room-generated implementation of VpnDao that turns each method into SQLite work on the shared
 * RoomDatabase. Write statements are prepared once per DAO, bound by position, and run inside a
 * transaction that commits only if no exception is thrown. loadServers wraps its query in an
 * RxRoom Flowable that re-reads the whole table whenever the invalidation tracker reports a change
 * to servers. Status and Signal pass through StatusConvector and SignalConverter on the way in and
 * out.
 */
package com.alvanix.free.data.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.alvanix.free.data.local.converter.SignalConverter;
import com.alvanix.free.data.local.converter.StatusConvector;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Signal;
import com.alvanix.free.data.pojo.Status;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VpnDao_Impl implements VpnDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfServer;

    /**
     * Shared statements are compiled once and reused; each acquire must be matched by a release,
     * which the write methods do in finally blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveServers;

    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    public VpnDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfServer = new EntityInsertionAdapter<Server>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `servers`(`name`,`status`,`signal`,`flag_url`,`ip`,`map_url`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Server value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                String _tmp;
                _tmp = StatusConvector.fromObject(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp_1;
                _tmp_1 = SignalConverter.fromObject(value.getSignal());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                if (value.getFlagUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFlagUrl());
                }
                // ip is NOT NULL in the table, so a Server with a null ip makes its row fail and,
                // inside insert(), rolls back the whole list.
                if (value.getIp() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIp());
                }
                if (value.getMapUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMapUrl());
                }
            }
        };
        this.__preparedStmtOfRemoveServers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM servers";
                return _query;
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE servers SET signal=? WHERE ip = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<Server> server) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfServer.insert(server);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeServers() {
        // Acquire before beginTransaction and release in finally, so the shared statement is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveServers.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveServers.release(_stmt);
        }
    }

    @Override
    public void update(Signal signal, String ip) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        __db.beginTransaction();
        try {
            // Indices follow the order of the placeholders: 1 is the converted signal, 2 is the
            // ip. If no row has that ip, the update changes nothing and still commits.
            int _argIndex = 1;
            String _tmp;
            _tmp = SignalConverter.fromObject(signal);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            if (ip == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, ip);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    @Override
    public Flowable<List<Server>> loadServers() {
        final String _sql = "Select * FROM servers";
        // Zero bind arguments; the same acquired query object is reused for every emission of the
        // Flowable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom observes the servers table and runs this Callable on subscribe and again after
        // each committed change, so every insert, delete or update above pushes a fresh full list
        // downstream.
        return RxRoom.createFlowable(__db, new String[]{"servers"}, new Callable<List<Server>>() {
            @Override
            public List<Server> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfSignal = _cursor.getColumnIndexOrThrow("signal");
                    final int _cursorIndexOfFlagUrl = _cursor.getColumnIndexOrThrow("flag_url");
                    final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    final int _cursorIndexOfMapUrl = _cursor.getColumnIndexOrThrow("map_url");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Server _item;
                        _item = new Server();
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final Status _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = StatusConvector.fromString(_tmp);
                        _item.setStatus(_tmpStatus);
                        final Signal _tmpSignal;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfSignal);
                        _tmpSignal = SignalConverter.fromString(_tmp_1);
                        _item.setSignal(_tmpSignal);
                        final String _tmpFlagUrl;
                        _tmpFlagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
                        _item.setFlagUrl(_tmpFlagUrl);
                        final String _tmpIp;
                        _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        _item.setIp(_tmpIp);
                        final String _tmpMapUrl;
                        _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
                        _item.setMapUrl(_tmpMapUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if a converter or column lookup throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is handed back only when this Callable is finalized, since it
                // must stay valid for as long as the Flowable can re-run it.
                _statement.release();
            }
        });
    }
}
