/*
 * Forwards calls for many unrelated interfaces to one delegate object, whose concrete type depends
 * on the kind tag fixed at construction. Each constructor chooses the kind and builds or stores
 * the delegate. Each interface method casts delegate to the type it needs, so calling a method
 * that does not match the stored delegate fails with ClassCastException. Some members do their own
 * work: a kind 17 instance fills a StringBuilder through appendValue and its helpers, and process
 * turns a captured image packet into an encoded packet and then closes the source image.
 * setBreadcrumbHandler is the one method that replaces delegate after construction.
 */
package app.delegate;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.camera.camera2.internal.z1_2;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.utils.ImageUtil$CodecFailedException;
import androidx.camera.core.l1;
import androidx.compose.animation.core.a0_2;
import androidx.compose.animation.core.k1;
import androidx.core.view.f0_2;
import androidx.fragment.app.l0_2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.c1_2;
import androidx.media3.common.k0_2;
import androidx.media3.common.n0_2;
import androidx.media3.common.p0_2;
import androidx.media3.common.v0_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmj;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmk;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzml;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmm;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmn;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmp;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznf;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzng;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznh;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzse;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzst;

import app.analytics.AnalyticsEventListener;
import app.appbar.ToolbarActions;
import app.breadcrumbs.BreadcrumbFeed;
import app.bridge.AssetFetcherFactory;
import app.bridge.IdentityLoader;
import app.bridge.JpegQuirkHolder;
import app.bridge.Loader;
import app.bridge.LoaderFactory;
import app.bridge.LoaderRegistry;
import app.bridge.ResourceDataLoader;
import app.bridge.ResourceStreamOpener;
import app.bridge.UriFetcherFactory;
import app.compat.LegacyCompatImpl;
import app.describing.Describable;
import app.describing.DescriptionSink;
import app.embedding.MessengerOwner;
import app.executors.TaskExecutor;
import app.exif.ExifData;
import app.futures.ResultCallback;
import app.jobs.JobFactoryConfig;
import app.logging.FaceDetectorLogEvent;
import app.menu.MenuCallback;
import app.menu.OptionsMenu;
import app.messaging.ByteMessenger;
import app.messaging.MessageHandler;
import app.messaging.ReplyCallback;
import app.messaging.TaskQueueOptions;
import app.packets.ImagePacket;
import app.pools.PoolFactory;
import app.processing.ProcessingInput;
import app.processing.WorkQueue;
import app.quirks.QuirkList;
import app.recycling.InstancePool;
import app.routing.MessageRouter;
import app.shared.VectorSpringAnimations;
import app.shared.ViewStateListener;
import app.springs.UniformSpringAnimations;
import app.widget.ToolbarCallback;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multipurpose delegate whose role is selected by {@link #kind}.
 */
public final class TaggedDelegate implements ResultCallback, k1, androidx.activity.result.b_2, p0_2, DescriptionSink,
        PoolFactory, AnalyticsEventListener, BreadcrumbFeed, LoaderFactory, AssetFetcherFactory, UriFetcherFactory,
        ToolbarCallback, MenuCallback, MessengerOwner, ByteMessenger {
    /**
     * Set once by a constructor; build and toString switch on it, while the other methods rely on
     * the caller having created the matching kind.
     */
    public final int kind;
    /**
     * Not final because setBreadcrumbHandler reassigns it; the int constructor leaves it null for
     * kind 22.
     */
    public Object delegate;

    /**
     * Stores obj as given, with no check that its type matches the kind.
     */
    public TaggedDelegate(Object obj, int i5) {
        this.kind = i5;
        this.delegate = obj;
    }

    /**
     * String.valueOf calls the object's toString, which may throw; the fallback rebuilds the
     * default Object form from the class name and the hex hash code, for example
     * java.lang.Object@1b6d3586.
     */
    public static String safeToString(Object obj) {
        try {
            return String.valueOf(obj);
        } catch (Exception e) {
            return obj.getClass().getName() + "@" + Integer.toHexString(obj.hashCode());
        }
    }

    /**
     * Encodes the image to JPEG using the crop rectangle, quality and rotation, then parses Exif
     * back out of those bytes. The returned packet has format code 256 and a size and crop that
     * start at the origin, for example a crop of (100,50)-(740,530) gives size 640x480 and crop
     * (0,0,640,480).
     */
    public static ImagePacket processYuv(ProcessingInput input) throws ImageCaptureException {
        ImagePacket packet = input.packet;
        l1 image = (l1) packet.data;
        Rect cropRect = packet.cropRect;
        byte[] jpegBytes;
        try {
            jpegBytes = androidx.camera.core.internal.utils.a_2.c(image, cropRect, input.jpegQuality,
                    packet.rotationDegrees);
        } catch (ImageUtil$CodecFailedException e) {
            // An encoder failure is reported with error code 1, and an Exif parse failure below
            // with code 0, so callers can tell the two apart.
            throw new ImageCaptureException(1, "Failed to encode the image to JPEG.", e);
        }
        androidx.camera.core.impl.utils.i exif;
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(jpegBytes);
            exif = new androidx.camera.core.impl.utils.i(new ExifData(stream));
        } catch (IOException e) {
            throw new ImageCaptureException(0, "Failed to extract Exif from YUV-generated JPEG", e);
        }
        Size size = new Size(cropRect.width(), cropRect.height());
        Rect rect = new Rect(0, 0, cropRect.width(), cropRect.height());
        int rotationDegrees = packet.rotationDegrees;
        Matrix transform = packet.sensorToBufferTransform;
        RectF normalizedRect = androidx.camera.core.impl.utils.u_2.a;
        // The transform is copied, so postTranslate does not alter the incoming packet's matrix;
        // with a crop whose left is 100 and top is 50, a point formerly mapped to buffer (100,50)
        // now maps to (0,0).
        Matrix matrix = new Matrix(transform);
        // The JPEG only contains the cropped region, so shift the transform by the crop origin
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        androidx.camera.core.impl.t_2 captureResult = packet.captureResult;
        return new ImagePacket(jpegBytes, exif, 256, size, rect, rotationDegrees, matrix, captureResult);
    }

    /**
     * Nests every bundle entry under "parameters", for example name "login" with {method: "email"}
     * gives {"name":"login","parameters":{"method":"email"}}. JSONObject.put throws JSONException
     * for non-finite numbers, and the caller handles that.
     */
    public static String toEventJson(String name, Bundle params) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : params.keySet()) {
            parameters.put(key, params.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Creates a throwaway kind 17 instance so the Describable writes into its StringBuilder, then
     * returns the collected text.
     */
    public static String describe(Describable value) {
        TaggedDelegate description = new TaggedDelegate(17);
        value.describeTo(description);
        return ((StringBuilder) description.delegate).toString();
    }

    /**
     * This and the other p0_2 methods forward unchanged to a delegate that must be a p0_2; r and y
     * are the only ones that wrap their argument first.
     */
    @Override
    public v0_2 A() {
        return ((p0_2) delegate).A();
    }

    @Override
    public Looper B() {
        return ((p0_2) delegate).B();
    }

    @Override
    public void D() {
        ((p0_2) delegate).D();
    }

    @Override
    public boolean E() {
        return ((p0_2) delegate).E();
    }

    @Override
    public int F() {
        return ((p0_2) delegate).F();
    }

    /**
     * Same as sendWithReply with a null callback.
     */
    @Override
    public void send(String channel, ByteBuffer message) {
        ((MessageRouter) delegate).sendWithReply(channel, message, null);
    }

    @Override
    public int H() {
        return ((p0_2) delegate).H();
    }

    /**
     * I, S, f and w forward to the androidx.work.impl.model.i that the spring constructor (kind 6)
     * builds around its spring animations.
     */
    @Override
    public androidx.compose.animation.core.m_2 I(long playTime, androidx.compose.animation.core.m_2 initialValue,
            androidx.compose.animation.core.m_2 targetValue, androidx.compose.animation.core.m_2 initialVelocity) {
        return ((androidx.work.impl.model.i) delegate).I(playTime, initialValue, targetValue, initialVelocity);
    }

    /**
     * If the toolbar's overflow menu is showing, the panel is reported closed. Otherwise the
     * window callback is asked to prepare it, and it is reported opened only when preparation
     * returns true.
     */
    @Override
    public void onMenuModeChange(OptionsMenu menu) {
        ToolbarActions actions = (ToolbarActions) delegate;
        Window.Callback callback = actions.windowCallback;
        if (actions.decorToolbar.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu);
            return;
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    /**
     * Kind 23 pairs the AssetManager with this instance, which also provides buildAssetFetcher.
     * Kind 24 pairs Resources with the shared stream opener. Every other kind yields an
     * IdentityLoader built from this instance.
     */
    @Override
    public Loader build(LoaderRegistry registry) {
        switch (kind) {
            case 23:
                return new ResourceDataLoader((AssetManager) delegate, this, 0);
            case 24:
                return new ResourceDataLoader((Resources) delegate, ResourceStreamOpener.INSTANCE);
            default:
                return new IdentityLoader(this);
        }
    }

    /**
     * Passes a null queue, matching setQueuedMessageHandler called without a queue.
     */
    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        ((MessageRouter) delegate).setQueuedMessageHandler(channel, handler, null);
    }

    @Override
    public long M() {
        return ((p0_2) delegate).M();
    }

    @Override
    public boolean onMenuItemSelected(OptionsMenu menu, MenuItem item) {
        // Menu selections are never consumed here.
        return false;
    }

    @Override
    public int O() {
        return ((p0_2) delegate).O();
    }

    @Override
    public void setQueuedMessageHandler(String channel, MessageHandler handler, WorkQueue queue) {
        ((MessageRouter) delegate).setQueuedMessageHandler(channel, handler, queue);
    }

    /**
     * Uses only its arguments; delegate plays no part.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 buildAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 1);
    }

    @Override
    public WorkQueue makeBackgroundTaskQueue(TaskQueueOptions options) {
        return ((MessageRouter) delegate).makeBackgroundTaskQueue(options);
    }

    @Override
    public androidx.compose.animation.core.m_2 S(long playTime, androidx.compose.animation.core.m_2 initialValue,
            androidx.compose.animation.core.m_2 targetValue, androidx.compose.animation.core.m_2 initialVelocity) {
        return ((androidx.work.impl.model.i) delegate).S(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public void T() {
        ((p0_2) delegate).T();
    }

    @Override
    public void U() {
        ((p0_2) delegate).U();
    }

    /**
     * Does nothing while no handler is set. Otherwise it prefixes the event JSON with "$A$:",
     * computes the elapsed time as the current wall-clock time minus the controller's field d, and
     * posts both inside an o_2 task. The cast comes before the null check, so a non-null delegate
     * of another type throws here.
     */
    @Override
    public void onAnalyticsEvent(String name, Bundle params) {
        com.google.firebase.crashlytics.internal.common.s_2 handler =
                (com.google.firebase.crashlytics.internal.common.s_2) delegate;
        if (handler != null) {
            try {
                String breadcrumb = "$A$:" + toEventJson(name, params);
                com.google.firebase.crashlytics.internal.common.t_2 controller = handler.a;
                long elapsed = System.currentTimeMillis() - controller.d;
                controller.p.a.a(new com.google.firebase.crashlytics.internal.common.o_2(controller, elapsed,
                        breadcrumb, 1));
            } catch (JSONException e) {
                // Events whose parameters cannot be serialized are dropped
            }
        }
    }

    public void appendChar(char c) {
        // StringBuilder.append never throws IOException, but the Appendable view declares it, so
        // the catch only satisfies the compiler and wraps the exception unchecked.
        try {
            ((Appendable) (StringBuilder) delegate).append(c);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    public void appendString(String string) {
        try {
            ((Appendable) (StringBuilder) delegate).append((CharSequence) string);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    /**
     * Renders a value for a description. Null is written as null. Strings and chars go in double
     * quotes with escaping. Short, Long and Float get their value plus a suffix inside angle
     * brackets. Arrays become bracketed lists. Anything else goes inside angle brackets. For
     * example, new Object[]{"a", 3L, 7, null} gives ["a", <3L>, <7>, null].
     */
    public TaggedDelegate appendValue(Object value) {
        if (value == null) {
            appendString("null");
            return this;
        }
        if (value instanceof String) {
            String string = (String) value;
            appendChar('"');
            for (int i = 0; i < string.length(); i++) {
                appendEscapedChar(string.charAt(i));
            }
            appendChar('"');
            return this;
        }
        if (value instanceof Character) {
            appendChar('"');
            appendEscapedChar((Character) value);
            appendChar('"');
            return this;
        }
        if (value instanceof Short) {
            appendChar('<');
            appendString(safeToString(value));
            appendString("s>");
            return this;
        }
        if (value instanceof Long) {
            appendChar('<');
            appendString(safeToString(value));
            appendString("L>");
            return this;
        }
        if (value instanceof Float) {
            appendChar('<');
            appendString(safeToString(value));
            appendString("F>");
            return this;
        }
        // Reflection covers primitive and object arrays alike, and nested arrays recurse, so
        // int[][]{{1,2}} gives [[<1>, <2>]].
        if (value.getClass().isArray()) {
            if (!value.getClass().isArray()) {
                throw new IllegalArgumentException("not an array");
            }
            appendString("[");
            // The flag writes ", " before every element except the first; an empty array gives [].
            boolean separate = false;
            for (int i = 0; i < Array.getLength(value); i++) {
                if (separate) {
                    appendString(", ");
                }
                appendValue(Array.get(value, i));
                separate = true;
            }
            appendString("]");
            return this;
        }
        appendChar('<');
        appendString(safeToString(value));
        appendChar('>');
        return this;
    }

    /**
     * Dispatches on the packet's format code: 35 goes to processYuv, 256 and 4101 go to
     * processJpeg, and any other code throws IllegalArgumentException.
     */
    public Object process(Object input) throws Exception {
        ProcessingInput processingInput = (ProcessingInput) input;
        ImagePacket packet = processingInput.packet;
        ImagePacket result;
        try {
            int format = packet.format;
            if (format == 35) {
                result = processYuv(processingInput);
            } else if (format == 256 || format == 4101) {
                result = processJpeg(processingInput, format);
            } else {
                throw new IllegalArgumentException("Unexpected format: " + format);
            }
        } catch (Throwable e) {
            ((l1) packet.data).close();
            // The source image is closed on the failure path too, and the original throwable is
            // rethrown unchanged.
            throw e;
        }
        ((l1) packet.data).close();
        // The image is closed only after the result packet is built, because both processing paths
        // read it.
        return result;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public k0_2 b() {
        return ((p0_2) delegate).b();
    }

    /**
     * Hides the view (8 is View.GONE) only while it has a parent, but the listener is told state 0
     * in every case.
     */
    public void dismissView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ViewStateListener) delegate).onStateChanged(0);
    }

    @Override
    public int c() {
        return ((p0_2) delegate).c();
    }

    /**
     * Copies the first plane's buffer into a byte array. When the holder carries an
     * incorrect-metadata quirk, bytes before the real image data may be dropped. Exif, size, crop,
     * rotation, transform and capture result come from the incoming packet, and the format
     * argument passes through.
     */
    public ImagePacket processJpeg(ProcessingInput input, int format) {
        ImagePacket packet = input.packet;
        JpegQuirkHolder quirkHolder = (JpegQuirkHolder) delegate;
        l1 image = (l1) packet.data;
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) quirkHolder.quirk;
        byte[] bytes;
        if (quirk != null) {
            ByteBuffer buffer = image.f0()[0].b();
            int capacity = buffer.capacity();
            bytes = new byte[capacity];
            ((Buffer) buffer).rewind();
            // The buffer is rewound so reading starts at index 0 even after earlier reads; get
            // fills all capacity bytes, so the limit must equal the capacity or
            // BufferUnderflowException is thrown.
            buffer.get(bytes);
            // Walk the marker segments; when no start-of-scan marker is reached,
            // the image data starts at the second start-of-image marker
            int position = 2;
            boolean scanFound = false;
            // Keeps walking while the current byte is 0xFF (shown as -1) and the four-byte marker
            // header fits inside the buffer.
            while (position + 4 <= capacity && bytes[position] == -1) {
                // -38 is 0xDA, the start-of-scan marker; reaching it means the segments before it
                // are well formed.
                if (bytes[position + 1] == -38) {
                    scanFound = true;
                    break;
                }
                // The segment length is a big-endian 16-bit value that counts its own two bytes;
                // adding 2 skips the marker, so FF E0 00 10 at position 2 moves position to 2 + 16
                // + 2 = 20.
                position += ((bytes[position + 2] & 0xff) << 8 | bytes[position + 3] & 0xff) + 2;
            }
            // When the scan marker is found, start stays 0 and the copy below keeps everything up
            // to the limit.
            int start = 0;
            if (!scanFound) {
                start = -1;
                // Searches from index 2 so the leading marker is not matched; -40 is 0xD8,
                // start-of-image. If none is found, start stays -1 and the full-capacity copy is
                // kept.
                for (int i = 2; i + 1 < capacity; i++) {
                    if (bytes[i] == -1 && bytes[i + 1] == -40) {
                        start = i;
                        break;
                    }
                }
            }
            if (start != -1) {
                // For example, a second start-of-image at 4000 with a limit of 90000 leaves 86000
                // bytes.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit());
            }
        } else {
            ByteBuffer buffer = image.f0()[0].b();
            bytes = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
        }
        androidx.camera.core.impl.utils.i exif = packet.exif;
        // A packet without Exif fails here with NullPointerException before any result is built.
        Objects.requireNonNull(exif);
        Size size = packet.size;
        Rect cropRect = packet.cropRect;
        int rotationDegrees = packet.rotationDegrees;
        Matrix transform = packet.sensorToBufferTransform;
        androidx.camera.core.impl.t_2 captureResult = packet.captureResult;
        return new ImagePacket(bytes, exif, format, size, cropRect, rotationDegrees, transform, captureResult);
    }

    /**
     * Each config field is cast to the type the engine constructor expects, so a field of another
     * type fails here with ClassCastException.
     */
    @Override
    public Object create() {
        JobFactoryConfig config = (JobFactoryConfig) delegate;
        return new com.bumptech.glide.load.engine.q_2((TaskExecutor) config.diskCacheExecutor,
                (TaskExecutor) config.sourceExecutor, (TaskExecutor) config.sourceUnlimitedExecutor,
                (TaskExecutor) config.animationExecutor, (com.bumptech.glide.load.engine.m_2) config.jobListener,
                (com.bumptech.glide.load.engine.m_2) config.resourceListener, (InstancePool) config.jobPool);
    }

    /**
     * On failure the delegate image is closed; rethrow lets any throwable from close propagate
     * without a throws clause. onSuccess does nothing.
     */
    @Override
    public void onFailure(Throwable th2) {
        try {
            ((l1) delegate).close();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void e() {
        ((p0_2) delegate).e();
    }

    /**
     * For each pointer change, looks up the entry stored for the same pointer id in the delegate
     * map and builds a p_2 that carries both current and previous values. The converted map is
     * keyed by pointer id. The delegate map persists between calls, so each call sees the state
     * left by the previous one.
     */
    public z1_2 convertPointerEvents(android.support.v4.media.session.r_2 pointerEvents,
            androidx.compose.ui.platform.r_2 r_2) {
        androidx.collection.v_2 previousData = (androidx.collection.v_2) delegate;
        List changes = (List) pointerEvents.a;
        androidx.collection.v_2 converted = new androidx.collection.v_2(changes.size());
        int size = changes.size();
        for (int i = 0; i < size; i++) {
            androidx.compose.ui.input.pointer.r_2 eventChange = (androidx.compose.ui.input.pointer.r_2) changes.get(i);
            long pointerId = eventChange.a;
            androidx.compose.ui.input.pointer.q_2 previousEvent =
                    (androidx.compose.ui.input.pointer.q_2) previousData.b(pointerId);
            long previousTime;
            long previousPosition;
            boolean previousPress;
            // A pointer with no stored entry uses its current b and d values as previous time and
            // position, and reports previousPress as false.
            if (previousEvent == null) {
                previousTime = eventChange.b;
                previousPosition = eventChange.d;
                previousPress = false;
            } else {
                previousTime = previousEvent.a;
                previousPress = previousEvent.c;
                // Stored positions go through r_2.K before use, unlike the fresh-pointer branch,
                // which uses d directly.
                previousPosition = r_2.K(previousEvent.b);
            }
            long id = eventChange.a;
            converted.e(id, new androidx.compose.ui.input.pointer.p_2(id, eventChange.b, eventChange.d,
                    eventChange.e, eventChange.f, previousTime, previousPosition, previousPress, eventChange.g,
                    eventChange.i, eventChange.j, eventChange.k));
            boolean pressed = eventChange.e;
            // While the pointer is down, a new q_2 built from its b and c values and the pressed
            // flag is given to previousData.e under its id; otherwise the id goes to
            // previousData.f.
            if (pressed) {
                previousData.e(pointerId, new androidx.compose.ui.input.pointer.q_2(eventChange.b, eventChange.c,
                        pressed));
            } else {
                previousData.f(pointerId);
            }
        }
        return new z1_2(converted, pointerEvents);
    }

    @Override
    public long f(androidx.compose.animation.core.m_2 initialValue, androidx.compose.animation.core.m_2 targetValue,
            androidx.compose.animation.core.m_2 initialVelocity) {
        return ((androidx.work.impl.model.i) delegate).f(initialValue, targetValue, initialVelocity);
    }

    @Override
    public boolean g() {
        return ((p0_2) delegate).g();
    }

    /**
     * Tab, newline, carriage return and double quote become backslash escapes; every other
     * character, backslash included, is written unchanged, so a"b renders as a\"b.
     */
    public void appendEscapedChar(char c) {
        switch (c) {
            case '\t':
                appendString("\\t");
                return;
            case '\n':
                appendString("\\n");
                return;
            case '\r':
                appendString("\\r");
                return;
            case '"':
                appendString("\\\"");
                return;
            default:
                appendChar(c);
        }
    }

    @Override
    public long getCurrentPosition() {
        return ((p0_2) delegate).getCurrentPosition();
    }

    @Override
    public long h() {
        return ((p0_2) delegate).h();
    }

    @Override
    public void i() {
        ((p0_2) delegate).i();
    }

    /**
     * Converts zzst options into a zzmp. When zzb, zzd, zzc or zze equals 2, the matching ALL_ or
     * ACCURATE value is chosen; any other value picks NO_ or FAST. zza and zzf are copied straight
     * across.
     */
    public void logDetectorEvent(zzst options, zznh eventType, zzng errorCode) {
        zzmj optionsBuilder = new zzmj();
        if (options.zzb() == 2) {
            optionsBuilder.zza(zzmk.ALL_CLASSIFICATIONS);
        } else {
            optionsBuilder.zza(zzmk.NO_CLASSIFICATIONS);
        }
        if (options.zzd() == 2) {
            optionsBuilder.zzd(zzmm.ALL_LANDMARKS);
        } else {
            optionsBuilder.zzd(zzmm.NO_LANDMARKS);
        }
        if (options.zzc() == 2) {
            optionsBuilder.zzb(zzml.ALL_CONTOURS);
        } else {
            optionsBuilder.zzb(zzml.NO_CONTOURS);
        }
        if (options.zze() == 2) {
            optionsBuilder.zzf(zzmn.ACCURATE);
        } else {
            optionsBuilder.zzf(zzmn.FAST);
        }
        optionsBuilder.zze(options.zza());
        optionsBuilder.zzc(options.zzf());
        zzmp detectorOptions = optionsBuilder.zzk();
        // The flag is 1 only for the face detection create event and 0 for every other event type.
        int createEvent = eventType == zznh.OPTIONAL_MODULE_FACE_DETECTION_CREATE ? 1 : 0;
        zznf moduleType = zznf.TYPE_THICK;
        // The module type is fixed to TYPE_THICK here, whatever the options; the event then goes
        // to the zzse delegate with the original event type.
        FaceDetectorLogEvent event = new FaceDetectorLogEvent(moduleType, detectorOptions, errorCode, createEvent);
        ((zzse) delegate).zzc(event, eventType);
    }

    @Override
    public boolean isPlaying() {
        return ((p0_2) delegate).isPlaying();
    }

    /**
     * Takes the most recently added record from the fragment manager's F deque. If one exists and
     * a fragment is found for its who value, the request code and the result's a and b fields are
     * delivered to that fragment's t. An empty deque or an unknown fragment drops the result.
     */
    @Override
    public void j(Object obj) {
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) obj;
        androidx.fragment.app.p0_2 fragmentManager = (androidx.fragment.app.p0_2) delegate;
        l0_2 launchedInfo = (l0_2) fragmentManager.F.pollLast();
        if (launchedInfo != null) {
            String who = launchedInfo.a;
            int requestCode = launchedInfo.b;
            androidx.fragment.app.x_2 fragment = fragmentManager.c.E(who);
            if (fragment != null) {
                fragment.t(requestCode, activityResult.a, activityResult.b);
            }
        }
    }

    @Override
    public void l() {
        ((p0_2) delegate).l();
    }

    @Override
    public void m() {
        ((p0_2) delegate).m();
    }

    @Override
    public void sendWithReply(String channel, ByteBuffer message, ReplyCallback callback) {
        ((MessageRouter) delegate).sendWithReply(channel, message, callback);
    }

    @Override
    public PlaybackException o() {
        return ((p0_2) delegate).o();
    }

    @Override
    public void onSuccess(Object obj) {
    }

    @Override
    public c1_2 p() {
        return ((p0_2) delegate).p();
    }

    @Override
    public void pause() {
        ((p0_2) delegate).pause();
    }

    @Override
    public void prepare() {
        ((p0_2) delegate).prepare();
    }

    /**
     * Reads through the ContentResolver held as delegate, so this needs an instance constructed
     * with one.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 buildUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.n_2(1, uri, (ContentResolver) delegate);
    }

    /**
     * The listener is wrapped together with this instance before reaching the delegate; y does the
     * same when it forwards.
     */
    @Override
    public void r(n0_2 listener) {
        ((p0_2) delegate).r(new androidx.media3.common.r_2(this, listener));
    }

    /**
     * Replaces whatever delegate was held; passing null makes onAnalyticsEvent do nothing again.
     */
    @Override
    public void setBreadcrumbHandler(com.google.firebase.crashlytics.internal.common.s_2 handler) {
        delegate = handler;
    }

    @Override
    public void stop() {
        ((p0_2) delegate).stop();
    }

    /**
     * Kind 17 returns the accumulated description text, so toString and describe agree.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 17:
                return ((StringBuilder) delegate).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public int u() {
        return ((p0_2) delegate).u();
    }

    @Override
    public boolean v(int command) {
        return ((p0_2) delegate).v(command);
    }

    @Override
    public androidx.compose.animation.core.m_2 w(androidx.compose.animation.core.m_2 initialValue,
            androidx.compose.animation.core.m_2 targetValue, androidx.compose.animation.core.m_2 initialVelocity) {
        return ((androidx.work.impl.model.i) delegate).w(initialValue, targetValue, initialVelocity);
    }

    @Override
    public boolean x() {
        return ((p0_2) delegate).x();
    }

    @Override
    public void y(n0_2 listener) {
        ((p0_2) delegate).y(new androidx.media3.common.r_2(this, listener));
    }

    @Override
    public int z() {
        return ((p0_2) delegate).z();
    }

    /**
     * Kind 21 wraps the context in a LegacyCompatImpl.
     */
    public TaggedDelegate(Context context) {
        this.kind = 21;
        this.delegate = new LegacyCompatImpl(context);
    }

    /**
     * Builds one row of segments for each interval between consecutive time points, so values
     * needs one entry per time point. Each row reads its values as x,y pairs, giving half the
     * length rounded up as the segment count, for example 4 values give 2 segments.
     */
    public TaggedDelegate(int[] arcModes, float[] timePoints, float[][] values) {
        this.kind = 5;
        int arcCount = timePoints.length - 1;
        androidx.compose.animation.core.o_2[][] arcs = new androidx.compose.animation.core.o_2[arcCount][];
        int lastStartMode = 1;
        int mode = 1;
        for (int i = 0; i < arcCount; i++) {
            // Mode 3 alternates between start modes 1 and 2 based on the previous one
            switch (arcModes[i]) {
                // Code 0 becomes mode 3 without changing lastStartMode, 4 and 5 pass through
                // unchanged, and unknown codes keep the previous interval's mode. For example,
                // codes {3,3,1,3} give modes 2,1,1,2.
                case 0:
                    mode = 3;
                    break;
                case 1:
                    lastStartMode = 1;
                    mode = lastStartMode;
                    break;
                case 2:
                    lastStartMode = 2;
                    mode = lastStartMode;
                    break;
                case 3:
                    lastStartMode = lastStartMode == 1 ? 2 : 1;
                    mode = lastStartMode;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
                default:
                    break;
            }
            float[] startValues = values[i];
            float[] endValues = values[i + 1];
            float startTime = timePoints[i];
            float endTime = timePoints[i + 1];
            int segmentCount = startValues.length / 2 + startValues.length % 2;
            androidx.compose.animation.core.o_2[] segments = new androidx.compose.animation.core.o_2[segmentCount];
            for (int j = 0; j < segmentCount; j++) {
                int xIndex = j * 2;
                int yIndex = xIndex + 1;
                segments[j] = new androidx.compose.animation.core.o_2(mode, startTime, endTime, startValues[xIndex],
                        startValues[yIndex], endValues[xIndex], endValues[yIndex]);
            }
            arcs[i] = segments;
        }
        this.delegate = arcs;
    }

    /**
     * On API 30 and above, an f0_2 is built for the view with its c field set to the view; older
     * versions use LegacyCompatImpl.
     */
    public TaggedDelegate(View view) {
        this.kind = 11;
        if (Build.VERSION.SDK_INT >= 30) {
            f0_2 controller = new f0_2(view);
            controller.c = view;
            this.delegate = controller;
        } else {
            this.delegate = new LegacyCompatImpl(view);
        }
    }

    /**
     * Kind 20 provides the quirk holder that processJpeg reads.
     */
    public TaggedDelegate(QuirkList quirks) {
        this.kind = 20;
        this.delegate = new JpegQuirkHolder(quirks);
    }

    public TaggedDelegate(
        CameraDevice cameraDevice, Handler compatHandler) {
        this.kind = 2;
        // On API 28 and above, the camera device must be non-null and the handler is ignored;
        // older versions wrap the handler in o_2 for the compat implementation.
        this.delegate = Build.VERSION.SDK_INT >= 28
            ? new androidx.camera.camera2.internal.compat.n_2(
                Objects.requireNonNull(cameraDevice), null)
            : new androidx.camera.camera2.internal.compat.m_2(
                cameraDevice,
                new androidx.camera.camera2.internal.compat.o_2(
                    compatHandler));
    }

    /**
     * Kind 15 stores the value f_2.c returns for the main Looper, kind 17 an empty StringBuilder
     * for descriptions, and kind 22 nothing; every other kind gets a new v_2.
     */
    public TaggedDelegate(int n5) {
        this.kind = n5;
        switch (n5) {
            case 15:
                this.delegate = androidx.core.os.f_2.c(Looper.getMainLooper());
                break;
            case 17:
                this.delegate = new StringBuilder();
                break;
            case 22:
                break;
            default:
                this.delegate = new androidx.collection.v_2(null);
        }
    }

    /**
     * With a visibility threshold, a vector spring is used. Without one, a uniform spring is built
     * with a fixed 0.01F third argument. Either way the result is wrapped in
     * androidx.work.impl.model.i, which I, S, f and w forward to.
     */
    public TaggedDelegate(float dampingRatio, float stiffness, androidx.compose.animation.core.m_2 visibilityThreshold) {
        this.kind = 6;
        androidx.compose.animation.core.n_2 animations;
        if (visibilityThreshold != null) {
            animations = new VectorSpringAnimations(dampingRatio, stiffness, visibilityThreshold);
        } else {
            UniformSpringAnimations uniformAnimations = new UniformSpringAnimations();
            animations = uniformAnimations;
            uniformAnimations.spring = new a0_2(dampingRatio, stiffness, 0.01F);
        }
        this.delegate = new androidx.work.impl.model.i(animations);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked at runtime, so the original throwable is thrown as-is.
        // The RuntimeException return type lets callers write throw rethrow(e), so the compiler
        // sees that branch end.
        throw (T) thrown;
    }
}
