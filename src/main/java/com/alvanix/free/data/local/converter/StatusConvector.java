/*
 * Room type converters that store a Status as its lowercase text and read it back; null or unknown
 * text reads back as null.
 */
package com.alvanix.free.data.local.converter;

import android.arch.persistence.room.TypeConverter;

import com.alvanix.free.data.pojo.Status;

public class StatusConvector {

    @TypeConverter
    public static Status fromString(String text) {
        return Status.fromString(text);
    }

    @TypeConverter
    public static String fromObject(Status status) {
        return status == null ? null : status.toString();
    }
}
