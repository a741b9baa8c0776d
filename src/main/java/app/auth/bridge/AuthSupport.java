/*
 * Bundles several unrelated helpers behind one class that implements many callback interfaces. It
 * marshals a list of mapped Bundles plus a long into Parcel bytes, reads the _data column for a
 * content URI, and binds or clears two Flutter TOTP message channels. It also creates a Mac,
 * builds an ML Kit component from its container, and picks an Objenesis instantiator for the
 * running VM. The methods keep no shared fields, so none depends on another having been called
 * first.
 */
package app.auth.bridge;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import app.bridge.CallbackHandler;

import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.common.collect.ImmutableList;
import com.selbetix.ubercms_bc_sdk.BundleMapper;

import events.EventListener;

import io.flutter.embedding.android.j0;
import io.flutter.plugins.firebase.auth.b0_2;

import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;

import javax.crypto.Mac;

import legacy.ObjectStreamInstantiator;
import lifecycle.LifecycleCallback;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import messaging.MessageCodec;
import state.StateListener;

import org.objenesis.ObjenesisException;
import org.objenesis.instantiator.ObjectInstantiator;
import org.objenesis.instantiator.android.Android18Instantiator;
import org.objenesis.instantiator.gcj.GCJInstantiator;
import org.objenesis.instantiator.sun.SunReflectionFactoryInstantiator;
import org.objenesis.instantiator.sun.UnsafeFactoryInstantiator;
import org.objenesis.strategy.InstantiatorStrategy;
import org.objenesis.strategy.PlatformDescription;

/**
 * Most interface callbacks here do nothing or return null. The real work is in the static helpers,
 * getInstance (a Mac) and newInstantiatorOf.
 */
public final class AuthSupport implements LifecycleCallback, EventListener, MethodCallHandler, ComponentFactory<Object>, StateListener, InstantiatorStrategy, EngineWrapper<Object> {
    /**
     * Maps each list element through a BundleMapper built with 5, keeping list order, and stores
     * the results under key c and the long under d. It then writes that Bundle to a pooled Parcel
     * and returns the marshalled bytes. Every mapped element must be a Bundle or the cast throws
     * ClassCastException; an empty list still yields a Bundle holding an empty list and the long.
     */
    public static byte[] toParcelBytes(ImmutableList list, long value) {
        BundleMapper mapper = new BundleMapper(5);
        ArrayList<Bundle> list2 = new ArrayList<>(list.size());
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object item = list.get(index);
            index++;
            list2.add((Bundle) mapper.map(item));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", list2);
        bundle.putLong("d", value);
        // The Parcel comes from the shared pool, so marshall must run before recycle; once
        // recycled the Parcel must not be touched again.
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    /**
     * Returns the _data value of the first matching row, or null when the resolver returns no
     * cursor or the cursor has no rows; getColumnIndexOrThrow throws IllegalArgumentException if
     * the result lacks that column.
     */
    public static String queryDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            String[] projection = {"_data"};
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Each channel gets a handler built from the same AuthSupport, told apart by the int 0 or 1;
     * passing null instead clears both handlers, so the same method both registers and
     * unregisters.
     */
    public static void registerTotpHandlers(BinaryMessenger binaryMessenger, AuthSupport authSupport) {
        BasicMessageChannel<Object> taggedHolder = new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.generateQrCodeUrl", new MessageCodec(), null);
        if (authSupport != null) {
            taggedHolder.setMessageHandler(new b0_2(authSupport, 0));
        } else {
            taggedHolder.setMessageHandler(null);
        }
        BasicMessageChannel<Object> taggedHolder2 = new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.openInOtpApp", new MessageCodec(), null);
        if (authSupport != null) {
            taggedHolder2.setMessageHandler(new b0_2(authSupport, 1));
        } else {
            taggedHolder2.setMessageHandler(null);
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        // A null provider lets the default provider search pick the Mac implementation; otherwise
        // only the given provider is asked. Either path throws NoSuchAlgorithmException when the
        // algorithm name is not available.
        if (provider == null) {
            return Mac.getInstance(str);
        }
        return Mac.getInstance(str, provider);
    }

    @Override
    public void onValue(String str, long value) {
    }

    @Override
    public void onRestoreState(Bundle bundle) {
    }

    @Override
    public Object create(ComponentContainer container) {
        // The component is looked up by class and cast to MlKitContext before being passed into
        // the returned object.
        com.google.mlkit.common.sdkinternal.MlKitContext component = (com.google.mlkit.common.sdkinternal.MlKitContext) container.get(com.google.mlkit.common.sdkinternal.MlKitContext.class);
        zzss.zzb("common");
        return new com.google.mlkit.common.internal.model.zzg(component);
    }

    // Picks an instantiator that fits the running VM.
    @Override
    public ObjectInstantiator newInstantiatorOf(Class cls) {
        // HotSpot and OpenJDK names skip the whole nested chain below and go straight to the App
        // Engine check; every other VM is resolved inside that chain.
        boolean startsWith = PlatformDescription.JVM_NAME.startsWith("Java HotSpot");
        // Starts true and is cleared unless the App Engine condition below holds.
        boolean z10 = true;
        if (!startsWith) {
            if (!PlatformDescription.JVM_NAME.startsWith("OpenJDK")) {
                if (PlatformDescription.JVM_NAME.startsWith("Dalvik")) {
                    // The Android OpenJDK runtime is checked before the Android version, so it wins regardless of the
                    // reported version.
                    if (PlatformDescription.isAndroidOpenJDK()) {
                        return new UnsafeFactoryInstantiator(cls);
                    }
                    // The thresholds are checked in order. For example, version 10 takes the first
                    // branch, 15 the ObjectStreamInstantiator and 18 the Android18Instantiator.
                    if (PlatformDescription.ANDROID_VERSION <= 10) {
                        return new androidx.work.impl.model.e_2(cls);
                    }
                    if (PlatformDescription.ANDROID_VERSION <= 17) {
                        // On versions 11 to 17 the instantiator is filled in by reflection:
                        // ObjectStreamClass.newInstance(Class, int) is looked up with
                        // getDeclaredMethod and made accessible, and the constructor id of Object
                        // is fetched once and stored so each later instance creation reuses it.
                        ObjectStreamInstantiator instantiator = new ObjectStreamInstantiator();
                        instantiator.type = cls;
                        Method newInstanceMethod;
                        try {
                            newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                            newInstanceMethod.setAccessible(true);
                        } catch (RuntimeException | NoSuchMethodException e) {
                            // Any lookup failure, such as the method not existing on this runtime,
                            // is wrapped in ObjenesisException so callers see one exception type.
                            throw new ObjenesisException(e);
                        }
                        instantiator.newInstanceMethod = newInstanceMethod;
                        Integer constructorId;
                        try {
                            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                            getConstructorId.setAccessible(true);
                            // getConstructorId is invoked with a null receiver because it is
                            // called as a static method.
                            constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                        } catch (RuntimeException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                            throw new ObjenesisException(e);
                        }
                        instantiator.constructorId = constructorId;
                        return instantiator;
                    }
                    return new Android18Instantiator(cls);
                } else if (PlatformDescription.JVM_NAME.startsWith("GNU libgcj")) {
                    return new GCJInstantiator(cls);
                } else {
                    // VM names matching none of the checks fall back to UnsafeFactoryInstantiator
                    // after the PERC check.
                    if (PlatformDescription.JVM_NAME.startsWith("PERC")) {
                        return new androidx.work.impl.model.l_2(cls);
                    }
                    return new UnsafeFactoryInstantiator(cls);
                }
            }
        }
        // The check holds only when the App Engine version is non-null and the spec version is exactly
        // "1.7". Any other value, such as "1.8", falls through to SunReflectionFactoryInstantiator.
        if (PlatformDescription.GAE_VERSION == null || !PlatformDescription.SPECIFICATION_VERSION.equals("1.7")) {
            z10 = false;
        }
        if (z10) {
            // Serializable classes take a separate instantiator; all other classes need a declared
            // no-argument constructor.
            if (Serializable.class.isAssignableFrom(cls)) {
                return new CallbackHandler(cls);
            }
            j0 j = new j0(11, false);
            Constructor declaredConstructor;
            try {
                // Passing null as the parameter types selects the no-argument constructor; a class
                // without one throws NoSuchMethodException, which is rethrown as
                // ObjenesisException.
                declaredConstructor = cls.getDeclaredConstructor((Class[]) null);
                j.b = declaredConstructor;
            } catch (Exception e) {
                throw new ObjenesisException(e);
            }
            if (declaredConstructor != null) {
                // Made accessible so private or package-private no-argument constructors can also
                // be invoked.
                declaredConstructor.setAccessible(true);
            }
            return j;
        }
        // Reached by HotSpot and OpenJDK whenever the App Engine 1.7 case does not apply.
        return new SunReflectionFactoryInstantiator(cls);
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
    }
}
