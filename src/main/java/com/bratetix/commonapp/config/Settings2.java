/*
 * Holds only public static final settings with no methods: booleans, ints, floats, longs and
 * Strings under short letter-coded names, read directly by other classes. Every value is a
 * constant expression, so javac copies it into each class that reads it. A changed value therefore
 * takes effect only in classes recompiled against this one. Name prefixes do not reliably predict
 * values, so read each literal rather than the name.
 */
package com.bratetix.commonapp.config;

/**
 * There is only the implicit public constructor and no instance field, so an instance carries
 * nothing; read the fields through the class name.
 */
public class Settings2 {

    /**
     * Each letter starts a run such as A, Aa, Ab, Ac, Ad whose types mix. Here Ab is an int
     * between booleans, so neighbours sharing a letter need not share a type.
     */
    public static final boolean enableA = true;
    public static final boolean enableAa = true;
    public static final int countAb = 0;
    public static final boolean enableAc = true;
    public static final boolean enableAd = true;
    /**
     * enableB is the only enable-prefixed field set to false, and every disable-prefixed field is
     * false, so the prefix alone does not predict the value.
     */
    public static final boolean enableB = false;
    public static final boolean enableBa = true;
    public static final boolean enableBb = true;
    public static final boolean disableBc = false;
    public static final boolean disableBd = false;
    /**
     * Float fields carry the F suffix, so each stores the binary float nearest the written
     * decimal, not the decimal itself.
     */
    public static final float scaleC = 0.2857143F;
    public static final boolean disableCa = false;
    public static final int countCb = 0;
    public static final boolean enableCc = true;
    public static final boolean disableCd = false;
    /**
     * 4.3F widened to double is about 4.300000190734863, so ratioD == 4.3 is false; compare with a
     * float literal or a tolerance.
     */
    public static final float ratioD = 4.3F;
    public static final int countDa = 1;
    public static final int countDb = 1;
    public static final boolean enableDc = true;
    public static final boolean disableDd = false;
    public static final float ratioE = 0.75F;
    public static final int countEa = 8;
    public static final int countEb = 2;
    public static final boolean disableEc = false;
    public static final float ratioEd = 0.333F;
    public static final float ratioF = 1.15F;
    public static final int countFa = 7;
    public static final int countFb = 1;
    public static final boolean enableFc = true;
    public static final boolean enableFd = true;
    public static final boolean enableG = true;
    public static final int countGa = 7;
    public static final int countGb = 2;
    public static final boolean enableGc = true;
    public static final boolean disableGd = false;
    public static final boolean enableH = true;
    public static final int countHa = 7;
    public static final boolean enableHb = true;
    public static final boolean disableHc = false;
    public static final int countHd = 20;
    public static final boolean enableI = true;
    public static final int countIa = 2;
    public static final int countIb = 0;
    public static final boolean enableIc = true;
    public static final boolean disableId = false;
    public static final boolean disableJ = false;
    public static final int countJa = 2;
    public static final int countJb = 1;
    public static final boolean enableJc = true;
    public static final boolean disableJd = false;
    public static final boolean disableK = false;
    public static final boolean enableKa = true;
    /**
     * countKb and lowerUd are the only negative ints here, both -1. Code reading any int in this
     * class must not assume it is non-negative.
     */
    public static final int countKb = -1;
    public static final boolean enableKc = true;
    public static final boolean disableKd = false;
    public static final boolean enableL = true;
    public static final boolean disableLa = false;
    public static final boolean enableLb = true;
    public static final boolean disableLc = false;
    public static final boolean disableLd = false;
    public static final boolean enableM = true;
    public static final boolean disableMa = false;
    public static final String textMb = "";
    public static final boolean disableMc = false;
    public static final float ratioMd = 0.6F;
    public static final boolean disableN = false;
    public static final boolean enableNa = true;
    public static final String textNb = "";
    public static final boolean enableNc = true;
    public static final float ratioNd = 0.6F;
    public static final boolean disableO = false;
    public static final boolean enableOa = true;
    public static final int countOb = 3;
    public static final boolean enableOc = true;
    public static final float ratioOd = 0.125F;
    public static final boolean enableP = true;
    public static final boolean disablePa = false;
    public static final boolean enablePb = true;
    public static final boolean enablePc = true;
    public static final float ratioPd = 0.35F;
    public static final boolean disableQ = false;
    public static final boolean disableQa = false;
    public static final boolean enableQb = true;
    public static final boolean disableQc = false;
    public static final float ratioQd = 0.35F;
    public static final boolean enableR = true;
    public static final boolean enableRa = true;
    public static final boolean enableRb = true;
    public static final int countRc = 1;
    public static final float ratioRd = 1.458F;
    public static final boolean enableS = true;
    public static final float ratioSa = 0.8F;
    public static final boolean disableSb = false;
    public static final boolean disableSc = false;
    public static final boolean disableSd = false;
    public static final boolean disableT = false;
    public static final boolean disableTa = false;
    public static final boolean disableTb = false;
    public static final boolean disableTc = false;
    public static final boolean disableTd = false;
    public static final boolean enableU = true;
    /**
     * ratioUa holds exactly 1.0, as do ratio_a, lowerAb, lowerBd and lowerIb. Multiplying a float
     * by any of them leaves it unchanged.
     */
    public static final float ratioUa = 1.0F;
    public static final boolean disableUb = false;
    public static final boolean enableUc = true;
    public static final boolean disableUd = false;
    public static final boolean disableV = false;
    public static final boolean enableVa = true;
    public static final boolean disableVb = false;
    public static final boolean disableVc = false;
    public static final boolean disableVd = false;
    public static final boolean enableW = true;
    public static final boolean disableWa = false;
    public static final boolean disableWb = false;
    public static final boolean enableWc = true;
    public static final boolean disableWd = false;
    public static final boolean disableX = false;
    public static final boolean enableXa = true;
    public static final boolean disableXb = false;
    public static final boolean enableXc = true;
    public static final boolean enableXd = true;
    public static final boolean disableY = false;
    /**
     * ratioYa and ratioZa hold the same 1.333F, as do the pairs ratioMd/ratioNd (0.6F) and
     * ratioPd/ratioQd (0.35F). They are separate fields, so changing one leaves its twin as it
     * was.
     */
    public static final float ratioYa = 1.333F;
    public static final boolean disableYb = false;
    public static final boolean enableYc = true;
    public static final boolean disableYd = false;
    public static final boolean disableZ = false;
    public static final float ratioZa = 1.333F;
    public static final boolean disableZb = false;
    public static final int countZc = 2;
    public static final boolean enableZd = true;
    public static final float ratio_a = 1.0F;
    public static final boolean enable_b = true;
    public static final int count_c = 2;
    public static final boolean enable_d = true;
    /**
     * From here names use a lower prefix with the same letter-and-suffix runs. The prefix says
     * nothing of type: lowerA is a boolean, lowerAa an int and lowerAb a float.
     */
    public static final boolean lowerA = false;
    public static final int lowerAa = 180;
    public static final float lowerAb = 1.0F;
    public static final boolean lowerAc = true;
    public static final int lowerAd = 3;
    public static final boolean lowerAe = false;
    public static final boolean lowerB = false;
    public static final int lowerBa = 210;
    public static final boolean lowerBb = false;
    public static final int lowerBc = 0;
    public static final float lowerBd = 1.0F;
    public static final boolean lowerC = false;
    public static final int lowerCa = 10;
    public static final float lowerCb = 0.71F;
    public static final int lowerCc = 6;
    public static final boolean lowerCd = false;
    /**
     * String literals such as lowerD are constant expressions and so are interned. Two fields with
     * the same text are one object and compare equal with ==, though equals remains the usual
     * test.
     */
    public static final String lowerD = "YOUR_APP_KEY";
    public static final boolean lowerDa = false;
    public static final boolean lowerDb = false;
    public static final int lowerDc = 6;
    public static final boolean lowerDd = false;
    public static final String lowerE = "";
    public static final String lowerEa = "YOUR_SDK_APP_KEY";
    public static final float lowerEb = 0.27F;
    public static final int lowerEc = 6;
    public static final boolean lowerEd = true;
    public static final String lowerF = "";
    public static final String lowerFa = "1";
    public static final float lowerFb = 0.6F;
    public static final boolean lowerFc = false;
    public static final boolean lowerFd = false;
    public static final String lowerG = "";
    public static final String lowerGa = "";
    public static final float lowerGb = 0.48F;
    public static final boolean lowerGc = false;
    public static final int lowerGd = 100;
    public static final String lowerH = "";
    public static final String lowerHa = "";
    public static final float lowerHb = 0.43F;
    public static final boolean lowerHc = false;
    public static final int lowerHd = 9;
    public static final String lowerI = "";
    public static final float lowerIa = 0.4545F;
    public static final float lowerIb = 1.0F;
    public static final boolean lowerIc = false;
    public static final int lowerId = 1;
    public static final String lowerJ = "";
    public static final boolean lowerJa = false;
    /**
     * lowerJb, lowerKb, lowerLb and lowerMb rise across consecutive letters: 640, 650, 800, 950.
     */
    public static final int lowerJb = 640;
    public static final boolean lowerJc = false;
    public static final int lowerJd = 10;
    public static final String lowerK = "";
    public static final boolean lowerKa = false;
    public static final int lowerKb = 650;
    public static final boolean lowerKc = false;
    public static final boolean lowerKd = true;
    public static final String lowerL = "";
    public static final float lowerLa = 0.55F;
    public static final int lowerLb = 800;
    public static final int lowerLc = 2;
    public static final boolean lowerLd = false;
    public static final String lowerM = "";
    public static final float lowerMa = 1.25F;
    public static final int lowerMb = 950;
    public static final boolean lowerMc = true;
    public static final boolean lowerMd = false;
    /**
     * lowerN keeps digits as text. Integer.parseInt(lowerN) gives 20000067, which fits in an int
     * whose maximum is 2147483647.
     */
    public static final String lowerN = "20000067";
    public static final float lowerNa = 2.25F;
    public static final int lowerNb = 15;
    public static final int lowerNc = 2;
    public static final boolean lowerNd = false;
    public static final String lowerO = "";
    public static final int lowerOa = 1;
    public static final boolean lowerOb = false;
    public static final int lowerOc = 1;
    public static final boolean lowerOd = false;
    public static final boolean lowerP = false;
    public static final int lowerPa = 1;
    public static final boolean lowerPb = true;
    public static final int lowerPc = 1;
    public static final boolean lowerPd = false;
    public static final int lowerQ = 5222;
    public static final boolean lowerQa = true;
    public static final boolean lowerQb = true;
    public static final boolean lowerQc = false;
    public static final boolean lowerQd = true;
    public static final String lowerR = "YOUR_SDK_APP_ID";
    public static final boolean lowerRa = false;
    /**
     * 0.5625 is 0.5 plus 0.0625, both powers of two, so lowerRb is stored exactly, unlike ratioD.
     */
    public static final float lowerRb = 0.5625F;
    public static final boolean lowerRc = false;
    public static final boolean lowerRd = false;
    public static final String lowerS = "YOUR_LICENSE_KEY";
    public static final int lowerSa = 2;
    public static final boolean lowerSb = false;
    public static final int lowerSc = 1;
    public static final int lowerSd = 3;
    public static final String lowerT = "";
    public static final boolean lowerTa = false;
    public static final boolean lowerTb = false;
    public static final int lowerTc = 1;
    public static final int lowerTd = 4;
    public static final float lowerU = 0.26666668F;
    public static final float lowerUa = 0.346F;
    public static final boolean lowerUb = false;
    public static final boolean lowerUc = false;
    public static final int lowerUd = -1;
    public static final float lowerV = 0.5F;
    public static final boolean lowerVa = true;
    public static final boolean lowerVb = false;
    public static final boolean lowerVc = false;
    public static final boolean lowerVd = false;
    public static final int lowerW = 300;
    public static final boolean lowerWa = false;
    public static final boolean lowerWb = true;
    /**
     * lowerWc, lowerXc, lowerYc and lowerZc are longs, so arithmetic mixing them with ints is done
     * in long. lowerWc * lowerZc is 120000 * 60000 = 7200000000, which is exact here but would
     * wrap if computed in int, past 2147483647.
     */
    public static final long lowerWc = 120000L;
    public static final boolean lowerWd = false;
    public static final boolean lowerX = true;
    public static final boolean lowerXa = false;
    public static final boolean lowerXb = true;
    /**
     * lowerXc is 5 and lowerYc is 2. Assigning either to an int still needs an explicit cast even
     * though the value fits.
     */
    public static final long lowerXc = 5L;
    public static final boolean lowerXd = false;
    public static final int lowerY = 1;
    public static final boolean lowerYa = false;
    public static final boolean lowerYb = false;
    public static final long lowerYc = 2L;
    public static final boolean lowerYd = false;
    public static final int lowerZ = 1;
    public static final boolean lowerZa = false;
    public static final int lowerZb = 10;
    /**
     * lowerZb beside it is an int while lowerZc is a long, so check the declared type before
     * substituting one for the other.
     */
    public static final long lowerZc = 60000L;
    public static final boolean lowerZd = false;
}
