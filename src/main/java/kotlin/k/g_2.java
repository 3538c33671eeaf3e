/*
 * Defines no members of its own; it extends i and cannot be instantiated.
 */
package kotlin.k;

public final class g_2 extends i {
    private g_2() {
    }
}
