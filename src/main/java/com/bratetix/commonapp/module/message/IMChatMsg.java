/*
 * Gson model of the JSON carried in a chat message's msg field: sender, receiver and time, plus
 * optional user, body, file and product blocks.
 */
package com.bratetix.commonapp.module.message;

import java.io.Serializable;

public class IMChatMsg implements Serializable {

    /**
     * In seconds; ChatHistoryCallback multiplies it by 1000.
     */
    public long ts;//时间戳
    public String action;//action
    public String from;
    public String to;
    public String from_clinet;
    public UserInfo userinfo;
    public Body body;
    public FileInfo fileinfo;
    public ExtraInfo extrainfo;

    public class Body implements Serializable {
        public String content;
    }

    public class UserInfo implements Serializable {
        public String userid;
        public String avatar;
        public String name;
        /**
         * When positive, ChatHistoryCallback uses it as the message time in place of ts.
         */
        public long time;
    }

    public class FileInfo implements Serializable {
        public String type;
        public String filename;
        public String picid;
        public int reviewcount;
        public long time;

        /**
         * Parses the string type, so "14" gives 14; null or non-numeric text throws
         * NumberFormatException.
         */
        public int getType() {
            return Integer.valueOf(type);
        }
    }

    public class ExtraInfo implements Serializable {
        public static final String TYPE_PRODUCT = "toproduct";
        public String action;
        public String productid;
        public String img;
        public String name;
        public String intro;//描述
        public String flutter_url;//flutterurl
        public String price;//售价

        /**
         * The constant is on the left, so a null action gives false.
         */
        public boolean isProduct() {
            return TYPE_PRODUCT.equals(action);
        }
    }

}
