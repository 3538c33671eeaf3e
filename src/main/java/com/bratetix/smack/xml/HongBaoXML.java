package com.bratetix.smack.xml;

import java.io.Serializable;

/**
 * A red packet: its id, the amount, the status (0 sent, 1 taken back, 2 taken) and the wishes.
 */
public class HongBaoXML implements Serializable {

    private String sid;
    /**
     * The amount is kept as text, exactly as received; nothing here parses or rounds it.
     */
    private String balance;
    /**
     * 0 sent, 1 taken back, 2 taken; a new object starts at 0.
     */
    private int status;
    private String words;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
