/*
 * Describes one server both as a row in the Room servers table and as an object parsed by Gson,
 * with the server's ip as the primary key. Name, status, signal and the flag and map URLs are
 * stored as columns, while config and ping live only in memory. SignalConverter and
 * StatusConvector map the two enum fields to and from their text.
 */
package com.alvanix.free.data.pojo;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "servers")
public class Server {

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "status")
    private Status status;

    /**
     * Defaults to HIGH, so a Server built with the no-argument constructor reports HIGH until a
     * stored or parsed value replaces it.
     */
    @ColumnInfo(name = "signal")
    private Signal signal = Signal.HIGH;

    @SerializedName("flag_url")
    @ColumnInfo(name = "flag_url")
    private String flagUrl;

    @SerializedName("map_url")
    @ColumnInfo(name = "map_url")
    private String mapUrl;

    /**
     * As the primary key, ip must be non-null and unique among stored rows.
     */
    @ColumnInfo(name = "ip")
    @PrimaryKey
    @NonNull
    private String ip;

    @Ignore
    private String config;

    @Ignore
    private float ping;

    public Server() {
    }

    /**
     * Leaves mapUrl null and ping at 0.
     */
    public Server(String name, Status status, Signal signal, String flagUrl, String ip, String config) {
        this.name = name;
        this.status = status;
        this.signal = signal;
        this.flagUrl = flagUrl;
        this.ip = ip;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Signal getSignal() {
        return signal;
    }

    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public float getPing() {
        return ping;
    }

    public void setPing(float ping) {
        this.ping = ping;
    }

    /**
     * Leaves out ip, mapUrl, config and ping, so two servers that differ only in those fields
     * print the same.
     */
    @Override
    public String toString() {
        return "Server{" +
                "name='" + name + '\'' +
                ", status=" + status +
                ", signal=" + signal +
                ", flagUrl='" + flagUrl + '\'' +
                '}';
    }
}
