/*
 * Sorts chat rows by ascending time, so earlier messages come first.
 */
package com.bratetix.commonapp.module.message.chat.adapter;

import com.bratetix.smack.db.table.ChatTable;

import java.util.Comparator;

public class MessageTimeComparator implements Comparator<ChatTable> {
    @Override
    public int compare(ChatTable o1, ChatTable o2) {
        if (o1.time > o2.time) {
            return (int) 1;
        }
        if (o1.time < o2.time) {
            return (int) -1;
        }
        // This line is reached only when the two times are equal, so it returns 0.
        return (int) (o1.time - o2.time);
    }
}
