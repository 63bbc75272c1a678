package com.alvanix.free.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the server config response: {"config": "..."}.
 */
public class ConfigResponse {

    @SerializedName("config")
    private String config;

    public String getConfig() {
        return config;
    }
}
