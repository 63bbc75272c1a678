/*
 * Room DAO over the servers table: an observable query of all rows, a bulk insert that overwrites
 * rows with the same ip, a full delete, and an update of one row's signal by ip.
 */
package com.alvanix.free.data.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Signal;

import io.reactivex.Flowable;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface VpnDao {

    @Query("Select * FROM servers")
    Flowable<List<Server>> loadServers();

    @Insert(onConflict = REPLACE)
    void insert(List<Server> server);

    @Query("DELETE FROM servers")
    void removeServers();

    @Query("UPDATE servers SET signal=:signal WHERE ip = :ip")
    void update(Signal signal, String ip);
}
