/*
 * Static entry points that each forward their arguments unchanged to a same-named static method
 * and return its result. M, N, o, u, h, v, b(sequence, n) and the nine-argument a go to N. The
 * seed-based, seed-function and single-sequence overloads of a, and the no-argument b, go to D.
 * a(block) and b(block) go to z. The private constructor leaves these static calls as the only way
 * to use the class.
 */
package kotlin.sequences;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.wa;

public final class w extends N {
    private w() {
    }

    @g.d.a.d_2
    public static <T> HashSet<T> M(@g.d.a.d_2 t<? extends T> sequence) {
        return N.M(sequence);
    }

    @g.d.a.d_2
    public static <T> List<T> N(@g.d.a.d_2 t<? extends T> sequence) {
        return N.N(sequence);
    }

    @kotlin.V(
            version = "1.3"
    )
    @g.d.a.d_2
    public static <T> Iterator<T> a(@g.d.a.d_2 @kotlin.b_2 kotlin.jvm.a.p<? super v<? super T>, ? super kotlin.coroutines.c_2<? super wa>,?> block) {
        return z.a(block);
    }

    /**
     * Raw types are passed through without checks, and any IOException from N.a reaches the caller
     * unchanged.
     */
    public static String a(
            t sequence,CharSequence separator,CharSequence prefix,CharSequence postfix, int limit,CharSequence truncated, kotlin.jvm.a.l transform, int defaultMask, Object marker) throws IOException {
        return N.a(sequence,  separator,  prefix,  postfix,  limit,  truncated, transform, defaultMask, marker);
    }


    public static <T> int o(@g.d.a.d_2 t<? extends T> sequence) {
        return N.o(sequence);
    }

    public static <T> T u(@g.d.a.d_2 t<? extends T> sequence) {
        return N.u(sequence);
    }

    /**
     * This overload and the next differ only in whether the first value is given directly or comes
     * from seedFunction, and both reach D.a.
     */
    @g.d.a.d_2
    @kotlin.internal.g_2
    public static <T> t<T> a(@g.d.a.e_2 T seed, @g.d.a.d_2 kotlin.jvm.a.l<? super T, ? extends T> nextFunction) {
        return D.a(seed,nextFunction);
    }

    @g.d.a.d_2
    public static <T> t<T> a(@g.d.a.d_2 kotlin.jvm.a.a_2<? extends T> seedFunction, @g.d.a.d_2 kotlin.jvm.a.l<? super T, ? extends T> nextFunction) {
        return D.a(seedFunction,nextFunction);
    }

    @g.d.a.d_2
    public static <T> t<T> a(@g.d.a.d_2 t<? extends T> sequence) {
        return D.a(sequence);
    }

    @g.d.a.d_2
    public static <T> t<T> b() {
        return D.b();
    }

    @kotlin.V(
            version = "1.3"
    )
    @g.d.a.d_2
    public static <T> t<T> b(@g.d.a.d_2 @kotlin.b_2 kotlin.jvm.a.p<? super v<? super T>, ? super kotlin.coroutines.c_2<? super wa>,?> block) {
        return z.b(block);
    }

    @g.d.a.d_2
    public static <T> t<T> b(@g.d.a.d_2 t<? extends T> sequence, int n) {
        return N.b(sequence,n);
    }

    @g.d.a.d_2
    public static <T> Iterable<T> h(@g.d.a.d_2 t<? extends T> sequence) {
        return N.h(sequence);
    }


    @g.d.a.d_2
    public static <T, R> t<R> v(@g.d.a.d_2 t<? extends T> sequence, @g.d.a.d_2 kotlin.jvm.a.l<? super T, ? extends R> transform) {
        return N.v(sequence,transform);
    }
}
