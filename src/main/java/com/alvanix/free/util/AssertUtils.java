/*
 * Reads a text asset into one string, line by line, and returns null if the asset cannot be opened
 * or read.
 */
package com.alvanix.free.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssertUtils {
    public static String parseVpnConfig(Context context, String fileName) {
        try {
            // Each line, the last included, gets a trailing newline, since readLine strips the
            // original terminator.
            String config = "";
            InputStream is = context.getAssets().open(fileName);
            InputStreamReader ir = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(ir);
            String line = "";
            try {
                while ((line = br.readLine()) != null) config += line + "\n";
            } finally {
                br.close();
            }
            return config;
        } catch (IOException e) {
            return null;
        }
    }
}
