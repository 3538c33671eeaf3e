/*
 * Appends a fixed text to a file when run, logging success or failure under the given tag. The
 * fields are set once, so each instance performs one write and can be handed to a thread or
 * executor.
 */
package com.bratetix.commonapp.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

class FileLogWriter implements Runnable {
    final String path;
    final String content;
    final String tag;

    FileLogWriter(String path, String content, String tag) {
        this.path = path;
        this.content = content;
        this.tag = tag;
    }

    @Override
    public void run() {
        BufferedWriter out = null;
        try {
            // The true flag opens the file in append mode, so repeated runs add to it instead of
            // replacing it.
            out = new BufferedWriter(new FileWriter(path, true));
            out.write(content);
            Log.d(tag, "log to " + path + " success!");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(tag, "log to " + path + " failed!");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
