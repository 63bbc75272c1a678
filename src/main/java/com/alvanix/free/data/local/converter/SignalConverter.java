/*
 * Room type converters that store a Signal as its display text and read it back; null goes to null
 * both ways.
 */
package com.alvanix.free.data.local.converter;

import android.arch.persistence.room.TypeConverter;

import com.alvanix.free.data.pojo.Signal;

public class SignalConverter {

    @TypeConverter
    public static Signal fromString(String text) {
        return Signal.fromString(text);
    }

    @TypeConverter
    public static String fromObject(Signal signal) {
        return signal == null ? null : signal.toString();
    }
}
