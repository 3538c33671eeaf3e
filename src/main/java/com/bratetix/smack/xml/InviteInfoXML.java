package com.bratetix.smack.xml;

import java.io.Serializable;

/**
 * An invitation: invite_type "0" one-to-one room, "1" paid room, "2" voice call; valied "1" while
 * it stands, anything else once withdrawn or ended.
 */
public class InviteInfoXML implements Serializable {

    private String ticketid;
    private String invite_type;
    /**
     * Kept as text; test it with isValied rather than comparing it directly.
     */
    private String valied;
    private String roomnumber;

    public String getTicketid() {
        return ticketid;
    }

    public void setTicketid(String ticketid) {
        this.ticketid = ticketid;
    }

    public String getInvite_type() {
        return invite_type;
    }

    public void setInvite_type(String invite_type) {
        this.invite_type = invite_type;
    }

    public String getValied() {
        return valied;
    }

    public void setValied(String valied) {
        this.valied = valied;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    /**
     * Only "1" is a standing invitation; null or any other value is not.
     */
    public static boolean isValied(String valied) {
        // The constant comes first, so a null valied returns false instead of throwing.
        return "1".equals(valied);
    }
}
