/*
 * Declares the Room database holding a single table of Server entities at schema version 1, with
 * converters that let Room store Signal and Status values as columns; vpnDao gives access to it.
 */
package com.alvanix.free.data.local;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.alvanix.free.data.local.converter.SignalConverter;
import com.alvanix.free.data.local.converter.StatusConvector;
import com.alvanix.free.data.pojo.Server;

@Database(entities = {Server.class}, version = 1)
@TypeConverters({SignalConverter.class, StatusConvector.class})
public abstract class VpnDB extends RoomDatabase {

    public abstract VpnDao vpnDao();
}
