/*
 * Static helpers grouped in one abstract class, with no shared state between them. Some return a
 * value from another class's static function plus extra int offsets, and some fill a one-int
 * builder and return what it builds. Others put an entry into a map keyed by an annotation's type,
 * or make maps and strings. u releases one object by whichever kind of resource it is.
 */
package com.google.android.datatransport.runtime;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.google.android.gms.internal.clearcut.zzbn;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_common.zzbc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_face.zzcq;
import com.google.android.gms.internal.mlkit_vision_face.zzcu;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbi;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbm;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzuc;
import com.google.android.gms.internal.vision.zzii;
import com.google.android.recaptcha.internal.zzln;
import com.google.crypto.tink.shaded.protobuf.u_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import adapter.InsetsListenerAdapter;

import encoder.CryptoUtils;
import encoder.ParcelableCreator;

public abstract class a_2 {
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Returns zzuc.zzz(v) plus both extra values; C, D, v and y follow the same pattern with
     * another class's function.
     */
    public static int B(int v, int paddingHorizontal, int paddingBottom) { int base = zzuc.zzz(v); return base + paddingHorizontal + paddingBottom; }

    public static int C(int v, int paddingHorizontal, int paddingBottom) { int base = zzln.zzA(v); return base + paddingHorizontal + paddingBottom; }

    public static int D(int v, int paddingHorizontal, int paddingBottom) { int base = u_2.h(v); return base + paddingHorizontal + paddingBottom; }

    public static int v(int v, int paddingHorizontal, int paddingBottom) { int base = zzll.zzz(v); return base + paddingHorizontal + paddingBottom; }

    /**
     * Four-argument form: the result of the called function plus three extra values; z and w work
     * the same way.
     */
    public static int b(int v, int paddingHorizontal, int paddingBottom, int paddingVertical) { int base = zzbn.zzt(v); return base + paddingHorizontal + paddingBottom + paddingVertical; }

    public static int z(int v, int paddingHorizontal, int paddingBottom, int paddingVertical) { int base = u_2.i(v); return base + paddingHorizontal + paddingBottom + paddingVertical; }

    /**
     * Integer division drops the remainder before doubling: a(7, 2, 5) gives 3 + 3 + 5 = 11, not 7
     * + 5. An aligned of 0 throws ArithmeticException.
     */
    public static int a(int v, int aligned, int contentLength) { int half = v / aligned; return half + half + contentLength; }

    public static int w(int v, int paddingHorizontal, int paddingBottom, int paddingVertical) { int base = zzii.zzg(v); return base + paddingHorizontal + paddingBottom + paddingVertical; }

    /**
     * Releases obj by its kind: close for AutoCloseable, shutdown and wait for an ExecutorService
     * other than the common pool, recycle for TypedArray, and release for MediaMetadataRetriever
     * or MediaDrm. Any other value, null included, gets IllegalArgumentException, and every
     * failure is rethrown as is.
     */
    public static void u(Object obj) {
        try {
            // AutoCloseable is checked first, so an object that is both AutoCloseable and an
            // ExecutorService is only closed and never reaches the shutdown loop.
            if (obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
                return;
            }
            if (obj instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) obj;
                // The shared common pool is left running; shutting it down would affect every user
                // of that pool.
                if (executorService != ForkJoinPool.commonPool()) {
                    boolean terminated = executorService.isTerminated();
                    if (!terminated) {
                        executorService.shutdown();
                        boolean interrupted = false;
                        while (true) {
                            if (!terminated) {
                                try {
                                    // Waits in one-day steps until the pool ends. The first
                                    // interrupt switches to shutdownNow and keeps waiting, and
                                    // later interrupts are absorbed.
                                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (!interrupted) {
                                        executorService.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            } else {
                                if (interrupted) {
                                    // Sets the interrupt flag again once the pool has ended, so a
                                    // caller further up still sees that an interrupt happened
                                    // during the wait.
                                    Thread.currentThread().interrupt();
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
            } else {
                if (obj instanceof TypedArray) {
                    ((TypedArray) obj).recycle();
                    return;
                }
                if (obj instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) obj).release();
                    return;
                }
                if (!(obj instanceof MediaDrm)) {
                    throw new IllegalArgumentException();
                }
                ((MediaDrm) obj).release();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void s(zzfe annotation, HashMap map, zzfe typeAnnotation, HashMap map2) {
        // Keyed by annotation.annotationType(), so a second call with an annotation of the same
        // type replaces the first entry; t and r do the same for their types.
        map.put(annotation.annotationType(), typeAnnotation);
        Collections.unmodifiableMap(new HashMap(map2));
    }

    public static void t(zzbm annotation, HashMap map, zzbm typeAnnotation, HashMap map2) {
        map.put(annotation.annotationType(), typeAnnotation);
        Collections.unmodifiableMap(new HashMap(map2));
    }

    public static void r(zzbc annotation, HashMap map, zzbc typeAnnotation, HashMap map2) {
        map.put(annotation.annotationType(), typeAnnotation);
        Collections.unmodifiableMap(new HashMap(map2));
    }

    /**
     * Records the entry like r does, then returns an object built from v; h and l do the same with
     * their own builder classes.
     */
    public static zzbc f(zzbc annotation, HashMap map, zzbc typeAnnotation, HashMap map2, int v) {
        map.put(annotation.annotationType(), typeAnnotation);
        Collections.unmodifiableMap(new HashMap(map2));
        zzay builder = new zzay();
        builder.zza(v);
        return builder.zzb();
    }

    public static int y(int v, int paddingHorizontal, int paddingBottom) { int base = zzdn.zzA(v); return base + paddingHorizontal + paddingBottom; }

    public static Object m(zzbk annotation, int v, List values, int fifth) {
        // Calls zzh.zza with the annotation's name, v and values, then returns the element at
        // index fifth; an index outside the list throws IndexOutOfBoundsException.
        zzh.zza(annotation.name(), v, values);
        return values.get(fifth);
    }

    public static zzfe h(zzfe annotation, HashMap map, zzfe typeAnnotation, HashMap map2, int v) {
        map.put(annotation.annotationType(), typeAnnotation);
        Collections.unmodifiableMap(new HashMap(map2));
        zzfa builder = new zzfa();
        builder.zza(v);
        return builder.zzb();
    }

    public static String n(int capacity, int number, int number2, String first, String last) {
        // Joins first, number, last and number2 in that order: n(16, 3, 7, "a", "b") gives "a3b7".
        // capacity only sets the builder's starting size.
        return new StringBuilder(capacity).append(first).append(number).append(last).append(number2).toString();
    }

    public static int c(int n, String string) {
        // String.valueOf turns null into "null", so c(2, null) gives 4 + 2 = 6 rather than
        // throwing.
        return String.valueOf(string).length() + n;
    }

    public static zzfe g(int v) {
        zzfa builder = new zzfa();
        builder.zza(v);
        return builder.zzb();
    }

    public static long d(long w, long bottom, long right, long buttom) {
        // For example, d(3, 4, 5, 6) = 12 + 5 + 6 = 23; long overflow wraps silently.
        return (w * bottom) + right + buttom;
    }

    public static zzbm k(int v) {
        zzbi builder = new zzbi();
        builder.zza(v);
        return builder.zzb();
    }

    public static zzcu j(int v) {
        zzcq builder = new zzcq();
        builder.zza(v);
        return builder.zzb();
    }

    /**
     * Builds a value from v, hands it to the creator with withProperty and returns the creator's
     * build result. x and A do the same with other builders.
     */
    public static CryptoUtils q(int v, ParcelableCreator parcelableCreator) {
        zzay builder = new zzay();
        builder.zza(v);
        parcelableCreator.withProperty(builder.zzb());
        return parcelableCreator.build();
    }

    public static zzai i(int v) {
        zzae builder = new zzae();
        builder.zza(v);
        return builder.zzb();
    }

    /**
     * Returns a new, changeable map holding just one entry, from cls to the adapter.
     */
    public static HashMap o(Class cls, InsetsListenerAdapter insetsListenerAdapter) {
        HashMap map = new HashMap();
        map.put(cls, insetsListenerAdapter);
        return map;
    }

    public static zzbc e(int v) {
        zzay builder = new zzay();
        builder.zza(v);
        return builder.zzb();
    }

    public static zzbm l(zzbm annotation, HashMap map, zzbm typeAnnotation, HashMap map2, int v) {
        map.put(annotation.annotationType(), typeAnnotation);
        Collections.unmodifiableMap(new HashMap(map2));
        zzbi builder = new zzbi();
        builder.zza(v);
        return builder.zzb();
    }

    public static CryptoUtils x(int v, ParcelableCreator parcelableCreator) {
        zzfa builder = new zzfa();
        builder.zza(v);
        parcelableCreator.withProperty(builder.zzb());
        return parcelableCreator.build();
    }

    public static Map p(HashMap map) {
        // Copies before wrapping, so later changes to the map passed in do not show through the
        // returned read-only map.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static CryptoUtils A(int v, ParcelableCreator parcelableCreator) {
        zzbi builder = new zzbi();
        builder.zza(v);
        parcelableCreator.withProperty(builder.zzb());
        return parcelableCreator.build();
    }
}
