/*
 * Exposes one check that hands radix to b_2.a, then returns radix unchanged.
 */
package kotlin.text;

import kotlin.S;

public final class a_2 extends c_2 {
    private a_2() {
    }

    @S
    public static int a(int radix) {
        b_2.a(radix);
        return radix;
    }
}
