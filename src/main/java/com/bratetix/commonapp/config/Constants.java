/*
 * Holds fixed values shared across the app: letter-coded Strings and ints, plus fields named as
 * notification channel ids, keys, actions and date-time patterns. There is no logic. Every field
 * is a public static final constant that javac inlines into the classes that read it, so an edit
 * reaches only readers rebuilt against this class.
 */
package com.bratetix.commonapp.config;

/**
 * Letter-coded names run in groups such as textA, textAa, countAb. The prefix, not the letter,
 * gives the field's type.
 */
public class Constants {
    public static final String textA = "0";
    public static final String textAa = "api";
    public static final int countAb = 1;
    public static final String textB = "0.5";
    public static final int countBa = 1;
    public static final int countBb = 2;
    public static final String textC = "1";
    public static final int countCa = 2;
    public static final int countCb = 3;
    public static final String textD = "0";
    public static final int countDa = 1;
    public static final int countDb = 4;
    public static final int countE = 3000;
    public static final int countEa = 2;
    public static final int countEb = 0;
    /**
     * ratioF is the only float in the class; every other numeric field is an int.
     */
    public static final float ratioF = 0.65F;
    public static final int countFa = 1;
    public static final int countFb = 1;
    public static final String textG = "liveapp";
    public static final int countGa = 2;
    public static final int countGb = 2;
    /**
     * The three channel id fields share the jpr_ prefix and differ after it, so each names a
     * separate channel wherever it is used as an id.
     */
    public static final String defaultNotifyChannelId = "jpr_v1";
    public static final int countHa = 3;
    public static final int countHb = 3;
    public static final String inquiryNotifyChannelId = "jpr_xjd";
    public static final int countIa = 4;
    public static final int countIb = 4;
    public static final String orderNotifyChannelId = "jpr_xdd";
    public static final int countJa = 1;
    public static final int countJb = 5;
    public static final String textK = "1v1";
    public static final int countKa = 2;
    public static final int countKb = 6;
    public static final String textL = "onetoone_invite";
    public static final int countLa = 3;
    public static final String textLb = "2";
    public static final int countM = 0;
    public static final int countMa = 4;
    public static final String textMb = "1";
    public static final int countN = 1;
    public static final int countNa = 5;
    public static final String textNb = "2";
    public static final String textO = "money";
    public static final int countOa = 6;
    /**
     * liveCateListKey and liveSkillCateListKey differ only by "skill", so a startsWith("live_")
     * test matches both; compare whole strings to tell them apart.
     */
    public static final String liveCateListKey = "live_catelist";
    public static final String textP = "jinbi";
    public static final int countPa = 0;
    public static final String liveSkillCateListKey = "live_skillcatelist";
    public static final int countQ = 0;
    public static final int countQa = 1;
    public static final int countQb = 0;
    public static final int countR = 1;
    public static final int countRa = 2;
    public static final int countRb = 1;
    /**
     * textS through textW are each followed by a field holding "1" to "5" in that order: h5 with
     * "1" and xiangqin with "5". These are kept as Strings, not ints.
     */
    public static final String textS = "h5";
    public static final String textSa = "1";
    /**
     * The action names are case-sensitive: "toChat".equals("tochat") is false.
     */
    public static final String toUploadScriptAction = "toUploadScript";
    public static final String textT = "sdk";
    public static final String textTa = "2";
    public static final String toUploadWorksAction = "toUploadWorks";
    public static final String textU = "normal";
    public static final String textUa = "3";
    public static final String toChatAction = "toChat";
    public static final String textV = "voice";
    public static final String textVa = "4";
    public static final String toFlutterAction = "toFlutter";
    public static final String textW = "xiangqin";
    public static final String textWa = "5";
    public static final String textX = "duizhan_self";
    public static final int countXa = 0;
    public static final String textY = "duizhan_anchor";
    public static final int countYa = 1;
    public static final String textZ = "15";
    public static final int countZa = 2;
    public static final int count_a = 1;
    /**
     * The patterns use SimpleDateFormat letters: MM is month, mm is minutes and HH is the 0 to 23
     * hour. So dateTimeMinutesFormat renders five past three in the afternoon as 15:05.
     */
    public static final String dateTimeSecondsFormat = "yyyy-MM-dd HH:mm:ss";
    public static final int lowerAa = 0;
    public static final int lowerAb = 2;
    public static final String dateTimeMinutesFormat = "yyyy-MM-dd HH:mm";
    public static final int lowerBa = 1;
    public static final int lowerBb = 3;
    public static final String dateFormat = "yyyy-MM-dd";
    public static final int lowerCa = 2;
    public static final int lowerCb = 1;
    public static final String dateDotFormat = "yyyy.MM.dd";
    public static final int lowerDa = 3;
    public static final int lowerDb = 2;
    public static final String dateSlashFormat = "yyyy/MM/dd";
    public static final int lowerEa = 4;
    public static final int lowerEb = 1;
    public static final String timeFormat = "HH:mm:ss";
    public static final int lowerFa = 5;
    public static final int lowerFb = 2;
    public static final String monthDayTimeFormat = "MM-dd HH:mm:ss";
    public static final int lowerGa = 6;
    public static final int lowerGb = 3;
    public static final String monthDayHourFormat = "MM-dd HH";
    public static final int lowerHa = 7;
    public static final int lowerHb = 1;
    /**
     * A single d prints day five as 5, while the dd in dateFormat prints 05.
     */
    public static final String dayFormat = "d";
    public static final int lowerIa = 8;
    public static final int lowerIb = 2;
    /**
     * lowerJ to lowerS pair descending numeric strings with ints counting up from 0. "12" goes
     * with 0, "11" with 1 and "10" with 2, then "8" with 3 down to "2" with 9. No field here holds
     * "9".
     */
    public static final String lowerJ = "12";
    public static final int lowerJa = 0;
    public static final String lowerJb = "9040";
    public static final String lowerK = "11";
    public static final int lowerKa = 1;
    public static final String lowerKb = "114";
    public static final String lowerL = "10";
    public static final int lowerLa = 2;
    /**
     * Negatives are stored as text. Integer.parseInt accepts the leading minus, so "-2" parses to
     * -2.
     */
    public static final String lowerLb = "-2";
    public static final String lowerM = "8";
    public static final int lowerMa = 3;
    public static final String lowerMb = "-1";
    public static final String lowerN = "7";
    public static final int lowerNa = 4;
    public static final int lowerNb = 0;
    public static final String lowerO = "6";
    public static final int lowerOa = 5;
    public static final int lowerOb = 1;
    public static final String lowerP = "5";
    public static final int lowerPa = 6;
    public static final int lowerPb = 1;
    public static final String lowerQ = "4";
    public static final int lowerQa = 7;
    public static final int lowerQb = 2;
    public static final String lowerR = "3";
    public static final int lowerRa = 8;
    public static final int lowerRb = 3;
    public static final String lowerS = "2";
    public static final int lowerSa = 9;
    public static final int lowerSb = 4;
    public static final String lowerT = "1";
    public static final int lowerTa = 0;
    /**
     * lowerTb is the only negative int in the class.
     */
    public static final int lowerTb = -1;
    public static final String lowerU = "1";
    public static final int lowerUa = 1;
    public static final int lowerUb = 0;
    public static final String lowerV = "0";
    public static final int lowerVa = 0;
    public static final int lowerVb = 1;
    public static final String lowerW = "1";
    public static final int lowerWa = 1;
    public static final String chatChannel = "chat";
    public static final String lowerX = "0";
    /**
     * textAa and lowerYa both hold "api", and aliyunProvide and aliyunVendor both hold "aliyun".
     * Identical literals are interned into one String object, so == between each pair is true, but
     * editing one field leaves the other unchanged.
     */
    public static final String aliyunProvide = "aliyun";
    public static final int lowerXb = 0;
    public static final String lowerY = "1";
    public static final String lowerYa = "api";
    public static final int lowerYb = 1;
    public static final String lowerZ = "0";
    public static final String aliyunVendor = "aliyun";
    /**
     * The same digit appears both as a String (lowerY "1") and as an int (lowerYb 1). Compare each
     * with its own type, since "1".equals(1) is false.
     */
    public static final int lowerZb = 0;
}
