/*
 * Gathers unrelated helpers around an abstract base whose subclasses supply position, margin and
 * offset values and build typefaces from font data. Permission requests flow from the
 * requestPermissionsFrom methods into requestPermissions, which either asks the host to prompt or,
 * when every permission is already held, fakes all-granted results and passes them to
 * runAnnotatedMethods to fire callbacks and annotated methods. The coroutine helpers wrap or
 * intercept continuations; the only state they keep is the intercepted field cached on a
 * ContinuationImpl. Other helpers pack Bundles, locate a ZIP central directory, pick a channel for
 * a capacity code and set view attributes by reflection, reusing clampColorChannel for colours.
 */
package app.util2;

// Holds inlined library internals (and uncalled helpers) of KoinHolder that nothing calls, kept out of the build.

import helpers.HashHelper;
import di.provider.NodeInfoHolder;
import app.text.Strings;
import dispatchers.CoroutineDispatcher;
import channels.BufferOverflow;
import channels.BufferedChannel;
import channels.ChannelCapacity;
import channels.ConflatedBufferedChannel;
import channels.EventRequest;
import dispatch.DispatchedContinuation;
import compat.util.CompatUtils;
import compat.util.LogSettings;
import fonts.ReminderViewModel;
import permissions.PermissionHost;
import network.ViewModelState;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillId;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.datepicker.UtcDates;
import app.calendar.data.EventModel;
import layout.LayoutNode;
import layout.NodeLink;
import layout.EventLayoutUtil;
import views.KeylineBuilder;
import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;
import collections.ArrayAsCollection;
import collections.ArrayUtils;
import collections.EmptyList;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipException;
import ranges.SavePresetReference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.CoroutineElement;
import coroutines.CoroutineKey;
import coroutines.EmptyCoroutineContext;
import continuations.BaseContinuationImpl;
import continuations.ContinuationImpl;
import app.coroutine.ContextCoroutine;
import app.coroutine.ReceiverCoroutine;
import coroutinesupport.SuspendWithContext;
import coroutinesupport.SuspendWithoutContext;
import functions.BlockFunction;
import pub.devrel.easypermissions.R$string;
import perms.PermissionAnnotation;
import perms.PermissionCallbacks;
import perms.PermissionRequest;
import appops.AppOpsCompat;
import appops.AppOpsHelper;
import appops.PermissionCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import app.state.TextFormatter;
import calendar.locale.CalendarStrings;
import app.support.PaletteHelper;
import koin.Koin;
import context.GlobalContext;
import zip.CentralDirectory;
import unit.Density;
import unit.LinearFontScaleConverter;
import fontscaling.FontScaleConverter;
import fontscaling.FontScaleConverterFactory;
import timeparse.MonthMatch;
import timeparse.TimeBounds;
import timeparse.TimeMatch;
import builders.ListBuilder;
import tuples.Pair;
import motion.CustomAttribute;
import debug.ViewNames;
import parsing.Injection;
import fontres.FontFamilyEntry;
import app.calendar2.Calendar2;

public abstract class KoinHolderLibraryInternals {
    /**
     * The int argument is ignored; this constructor does no work at all.
     */
    public KoinHolderLibraryInternals(int i) {
    }

    /**
     * Builds a ConcurrentHashMap without storing it, so the object ends up holding no fields from
     * either constructor.
     */
    public KoinHolderLibraryInternals() {
        new ConcurrentHashMap();
    }

    /**
     * The abstract members through setStartMargin leave every positional number to the subclass;
     * none of the static helpers below call them.
     */
    public abstract int getDefaultValue();

    public abstract int getCollapsedOffset();

    public abstract int getExpandedOffset();

    public abstract int getMinPosition();

    public abstract int getMaxPosition();

    public abstract int getStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getInnerMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getViewOffset(View view);

    public abstract int getParentEdge(CoordinatorLayout coordinatorLayout);

    public abstract float getSlideOffset(int i);

    public abstract boolean isInRange(float f, float f2);

    public abstract boolean isValidRatio(float f);

    public abstract boolean isViewVisible(View view);

    public abstract boolean shouldHide(View view, float f);

    public abstract void setMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2);

    public abstract void setStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int i);

    public abstract Typeface createFromFontFamily(Context context, FontFamilyEntry fontFamilyEntry, Resources resources, int i);

    public abstract Typeface createFromFontInfo(Context context, ReminderViewModel[] fonts, int i);

    /**
     * Scores each font as twice the gap between its weight and the target weight, plus one if its
     * italic flag differs from the request. Bit 1 of i asks for weight 700 instead of 400, and bit
     * 2 asks for italic. Because any weight gap of at least 1 costs 2, weight always outranks the
     * italic mismatch. An example with i = 3 and fonts of weight 400 italic (score 600) and 700
     * upright (score 1) returns the upright one. An empty array returns null.
     */
    public ReminderViewModel findBestFont(ReminderViewModel[] fArr, int i) {
        int i2;
        boolean z = (i & 2) != 0;
        int i3 = (i & 1) != 0 ? 700 : 400;
        ReminderViewModel reminderViewModel = null;
        int i4 = Integer.MAX_VALUE;
        for (ReminderViewModel reminderViewModel2 : fArr) {
            int abs = Math.abs(reminderViewModel2.weight - i3) * 2;
            if (reminderViewModel2.italic == z) {
                i2 = 0;
            } else {
                i2 = 1;
            }
            int i5 = abs + i2;
            // The strict greater-than keeps the earliest font when two scores tie.
            if (reminderViewModel == null || i4 > i5) {
                reminderViewModel = reminderViewModel2;
                i4 = i5;
            }
        }
        return reminderViewModel;
    }

    /**
     * Always throws at this level, so a caller only gets a typeface here through an override.
     */
    public Typeface createFontFromInfoWithFallback(Context context, List list, int i) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Copies the stream into a fresh temp file because Typeface.createFromFile needs a path. It
     * returns null when no temp file can be made, when the copy fails, or when createFromFile
     * throws a RuntimeException.
     */
    public Typeface createFontFromStream(Context context, InputStream inputStream) {
        File createTempFontFile = CompatUtils.createTempFontFile(context);
        Typeface typeface = null;
        if (createTempFontFile == null) {
            return null;
        }
        try {
            if (!CompatUtils.copyStreamToFile(createTempFontFile, inputStream)) {
                return null;
            }
            typeface = Typeface.createFromFile(createTempFontFile.getPath());
            return typeface;
        } catch (RuntimeException unused) {
            return typeface;
        } finally {
            // Runs on every path after the file exists, including the early null return, so no
            // temp font file is left behind.
            createTempFontFile.delete();
        }
    }

    /**
     * Follows the same temp-file path as createFontFromStream, but fills the file from raw
     * resource id i. The str and i2 arguments are not read.
     */
    public Typeface createFontFromResourceFile(Context context, Resources resources, int i, String str, int i2) {
        File createTempFontFile = CompatUtils.createTempFontFile(context);
        Typeface typeface = null;
        if (createTempFontFile == null) {
            return null;
        }
        try {
            if (!CompatUtils.copyRawResourceToFile(createTempFontFile, resources, i)) {
                return null;
            }
            typeface = Typeface.createFromFile(createTempFontFile.getPath());
            return typeface;
        } catch (RuntimeException unused) {
            return typeface;
        } finally {
            createTempFontFile.delete();
        }
    }

    /**
     * Rejects only negative values; zero passes.
     */
    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Picks how to build the continuation. A BaseContinuationImpl block builds its own through
     * create. Otherwise the block is wrapped in ReceiverCoroutine when the completion's context is
     * EmptyCoroutineContext, or in ContextCoroutine carrying that context.
     */
    public static Continuation createCollector(Continuation continuation, Continuation continuation2, BlockFunction blockFunction) {
        Intrinsics.checkNotNullParameter(blockFunction, "<this>");
        if (blockFunction instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) blockFunction).create(continuation, continuation2);
        }
        CoroutineContext context = continuation2.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            return new ReceiverCoroutine(continuation2, continuation, blockFunction);
        }
        return new ContextCoroutine(continuation2, context, blockFunction, continuation);
    }

    /**
     * Returns -1 when the plain permission check fails, -2 when the permission maps to an app op
     * whose mode is not 0, and 0 otherwise. Below API 23, or for a permission with no app op, only
     * the first check counts.
     */
    public static int checkSelfPermission(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }
        int i = Build.VERSION.SDK_INT;
        String permissionToOp = i >= 23 ? AppOpsCompat.permissionToOp(str) : null;
        if (permissionToOp != null) {
            String str2 = packageName;
            // With no package name from the context, the first package registered for this uid is
            // used; if there is none, the result is -1.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                str2 = packagesForUid[0];
            }
            String packageName2 = context.getPackageName();
            int checkOpNoThrow = 1;
            // Only when the resolved package is this context's own package does API 29+ take the
            // two-step check; otherwise the compat check is used.
            if (android.os.Process.myUid() == myUid && Objects.equals(packageName2, str2)) {
                if (i >= 29) {
                    AppOpsManager appOpsManager = AppOpsHelper.getAppOpsManager(context);
                    // On API 29+ the op is checked first for the Binder calling uid, then for this
                    // process's uid with the context's attribution tag. Both must return mode 0
                    // for the result to be 0. A missing AppOpsManager leaves the mode at 1, which
                    // yields -2.
                    int callingUid = Binder.getCallingUid();
                    if (appOpsManager == null) {
                        checkOpNoThrow = 1;
                    } else {
                        checkOpNoThrow = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, str2);
                    }
                    if (checkOpNoThrow == 0) {
                        String attributionTag = AppOpsHelper.getAttributionTag(context);
                        checkOpNoThrow = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, myUid, attributionTag) : 1;
                    }
                } else {
                    if (i >= 23) {
                        checkOpNoThrow = AppOpsCompat.checkOpNoThrow((AppOpsManager) AppOpsCompat.getAppOpsManager(context), permissionToOp, str2);
                    }
                }
            } else {
                if (i >= 23) {
                    checkOpNoThrow = AppOpsCompat.checkOpNoThrow((AppOpsManager) AppOpsCompat.getAppOpsManager(context), permissionToOp, str2);
                }
            }
            if (checkOpNoThrow != 0) {
                return -2;
            }
        }
        return 0;
    }

    /**
     * Returns the nested Bundle under the key, or throws IllegalArgumentException naming the key
     * when getBundle gives null.
     */
    public static final Bundle getRequiredBundle(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "key");
        Bundle bundle2 = bundle.getBundle(str);
        if (bundle2 != null) {
            return bundle2;
        }
        throw new IllegalArgumentException(HashHelper.concat("No valid saved state was found for the key '", str, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
    }

    /**
     * Zero arguments give a fresh empty list. Otherwise the varargs array is wrapped in
     * ArrayAsCollection and handed to the ArrayList copy constructor.
     */
    public static ArrayList arrayListOf(Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "elements");
        if (objArr.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new ArrayAsCollection(objArr, true));
    }

    /**
     * An empty list gives -1.
     */
    public static int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Starts at the head of the node's chain and keeps jumping to the parent's linked node while
     * the parent has one. It stops at the first node whose parent is missing or unlinked, then
     * returns that node owner's layout node. The owner's target must be a NodeLink, or the cast
     * throws.
     */
    public static final LayoutNode findRootLinkedState(LayoutNode sourceLayoutNode) {
        EventLayoutUtil current = sourceLayoutNode.nodes.head;
        while (true) {
            EventLayoutUtil parent = current.getParent();
            EventLayoutUtil linked = null;
            if ((parent != null ? parent.linked : null) == null) {
                break;
            }
            EventLayoutUtil parent2 = current.getParent();
            if (parent2 != null) {
                linked = parent2.linked;
            }
            // Only reached when the loop test saw a linked parent, so this check and the two below
            // restate that fact instead of testing anything new.
            Intrinsics.checkNotNull(linked);
            EventLayoutUtil parent3 = current.getParent();
            Intrinsics.checkNotNull(parent3);
            current = parent3.linked;
            Intrinsics.checkNotNull(current);
        }
        LayoutNode root = ((NodeLink) current.owner.target).getLayoutNode();
        Intrinsics.checkNotNull(root);
        return root;
    }

    /**
     * On API 24+ the "yMMMd" skeleton lets the platform order year, month and day for the default
     * locale. Older versions use UtcDates.getFormat.
     */
    public static String formatDate(long j) {
        Locale locale = Locale.getDefault();
        if (Build.VERSION.SDK_INT >= 24) {
            return UtcDates.getAndroidFormat("yMMMd", locale).format(new Date(j));
        }
        return UtcDates.getFormat(2, locale).format(new Date(j));
    }

    /**
     * Capabilities that the builder rejects with IllegalArgumentException are skipped. A warning
     * is logged only when the log level is 5 or lower. Transport types have no such guard, so a
     * bad one throws out of this method.
     */
    public static ViewModelState buildNetworkRequest(int[] iArr, int[] iArr2) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int i : iArr) {
            try {
                builder.addCapability(i);
            } catch (IllegalArgumentException e) {
                LogSettings logSettings = LogSettings.getInstance();
                String str = ViewModelState.TAG;
                if (logSettings.level <= 5) {
                    Log.w(str, "Ignoring adding capability '" + i + "'", e);
                }
            }
        }
        for (int i2 : iArr2) {
            builder.addTransportType(i2);
        }
        NetworkRequest build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "networkRequest.build()");
        return new ViewModelState(build);
    }

    /**
     * Values below f2 give f2, values above f3 give f3, and values in range pass through. NaN
     * fails both comparisons, so it returns f3. The method expects f2 <= f3.
     */
    public static float clampFloat(float f, float f2, float f3) {
        if (f < f2) {
            return f2;
        }
        if (f <= f3) {
            return f;
        }
        return f3;
    }

    // Branch-free clamp of the value to 0..255.
    public static int clampColorChannel(int i) {
        // Example with -5: i>>31 is -1, so i & 0 is 0, and 0-255 = -255; -255 & -1 = -255, plus
        // 255 is 0. With 300: 300-255 = 45, 45>>31 is 0, so 0+255 = 255. With 100: -155 stays
        // -155, plus 255 gives back 100.
        int i2 = (i & ~(i >> 31)) - 255;
        return (i2 & i2 >> 31) + 255;
    }

    // Value of the long read as unsigned.
    public static final double toDouble(long j) {
        // Splits the value into its top 53 bits and low 11 bits; each part fits a double exactly,
        // and the top part is scaled back by 2048. For -1 this gives (2^53-1)*2048 + 2047, about
        // 1.8e19, not -1.0.
        return (double) (j >>> 11) * 2048 + (j & 0x7ffL);
    }

    /**
     * Puts start in the high 32 bits and end in the low 32. The mask on end stops sign extension
     * from overwriting start. An example with start 3 and end 7 gives 3*2^32 + 7 = 12884901895.
     * Either argument below zero throws with both values in the message.
     */
    public static final long packRange(int i, int i2) {
        if (i < 0) {
            throw new IllegalArgumentException(("start cannot be negative. [start: " + i + ", end: " + i2 + "]").toString());
        } else if (i2 >= 0) {
            int zero = SavePresetReference.ZERO;
            return (i2 & 4294967295L) | ((long) i << 32);
        } else {
            throw new IllegalArgumentException(("end cannot be negative. [start: " + i + ", end: " + i2 + "]").toString());
        }
    }

    /**
     * A null event is replaced by a fresh EventModel first. The copy then takes the calendar id,
     * names, account fields, colour, access level, time zone and sync flag from calendar2, and
     * every other argument is a default value.
     */
    public static EventModel copyWithConfig(EventModel eventModel, Calendar2 calendar2) {
        int i = calendar2.calendarId;
        if (eventModel == null) {
            eventModel = new EventModel();
        }
        return EventModel.copyWith(eventModel, 0L, null, 0L, null, 0L, 0L, 0L, 0L, false, false, null, null, null, null, 0, i, 0, 0, null, null, null, 0, 0, null, null, false, false, 0, 0, null, 0, false, calendar2.calendarName, calendar2.accountName, calendar2.accountType, calendar2.ownerAccount, calendar2.displayName, calendar2.color, calendar2.accessLevel, calendar2.timeZone, calendar2.syncEvents, null, null, false, null, 0, null, -32769, 8372271);
    }

    /**
     * Returns the 5-bit field that starts at bit i2, always 0 through 31. Example: i = 96 and i2 =
     * 5 give 96>>5 = 3, and 3 & 31 = 3.
     */
    public static final int extractBits(int i, int i2) {
        return (i >> i2) & 31;
    }

    /**
     * Returns a new array two slots longer with obj and obj2 at i and i+1. Entries from index i on
     * are copied two slots further along. i must lie in 0..length; objArr itself is not changed.
     */
    public static final Object[] insertPair(Object[] objArr, int i, Object obj, Object obj2) {
        Object[] objArr2 = new Object[objArr.length + 2];
        ArrayUtils.copyInto(0, i, 6, objArr, objArr2);
        ArrayUtils.copyRange(i + 2, i, objArr.length, objArr, objArr2);
        objArr2[i] = obj;
        objArr2[i + 1] = obj2;
        return objArr2;
    }

    /**
     * Returns a new array one slot shorter that leaves out index i, copying the entries after i
     * one slot back. The input must be non-empty and i a valid index.
     */
    public static final Object[] removeOneAt(int i, Object[] objArr) {
        Object[] objArr2 = new Object[objArr.length - 1];
        ArrayUtils.copyInto(0, i, 6, objArr, objArr2);
        ArrayUtils.copyRange(i, i + 1, objArr.length, objArr, objArr2);
        return objArr2;
    }

    /**
     * Same as removeOneAt but drops indices i and i+1, so i+1 must still be inside the input
     * array.
     */
    public static final Object[] removeTwoAt(int i, Object[] objArr) {
        Object[] objArr2 = new Object[objArr.length - 2];
        ArrayUtils.copyInto(0, i, 6, objArr, objArr2);
        ArrayUtils.copyRange(i, i + 2, objArr.length, objArr, objArr2);
        return objArr2;
    }

    /**
     * Collections.singletonList gives a fixed-size, unmodifiable list; a null element is allowed.
     */
    public static List singletonListOf(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Each pair's first item is cast to String, so a key of another type throws
     * ClassCastException. The array length only sizes the Bundle.
     */
    public static final Bundle toBundle(Pair... pairArr) {
        Bundle bundle = new Bundle(pairArr.length);
        for (Pair pair : pairArr) {
            String str = (String) pair.first;
            Object obj = pair.second;
            // A null value is stored through putString, so reading it back with any getter yields
            // null.
            if (obj == null) {
                bundle.putString(str, (String) null);
            } else if (obj instanceof Boolean) {
                bundle.putBoolean(str, ((Boolean) obj).booleanValue());
            } else if (obj instanceof Byte) {
                bundle.putByte(str, ((Number) obj).byteValue());
            } else if (obj instanceof Character) {
                bundle.putChar(str, ((Character) obj).charValue());
            } else if (obj instanceof Double) {
                bundle.putDouble(str, ((Number) obj).doubleValue());
            } else if (obj instanceof Float) {
                bundle.putFloat(str, ((Number) obj).floatValue());
            } else if (obj instanceof Integer) {
                bundle.putInt(str, ((Number) obj).intValue());
            } else if (obj instanceof Long) {
                bundle.putLong(str, ((Number) obj).longValue());
            } else if (obj instanceof Short) {
                bundle.putShort(str, ((Number) obj).shortValue());
            } else if (obj instanceof Bundle) {
                bundle.putBundle(str, (Bundle) obj);
            } else if (obj instanceof CharSequence) {
                bundle.putCharSequence(str, (CharSequence) obj);
            } else if (obj instanceof Parcelable) {
                bundle.putParcelable(str, (Parcelable) obj);
            } else if (obj instanceof boolean[]) {
                bundle.putBooleanArray(str, (boolean[]) obj);
            } else if (obj instanceof byte[]) {
                bundle.putByteArray(str, (byte[]) obj);
            } else if (obj instanceof char[]) {
                bundle.putCharArray(str, (char[]) obj);
            } else if (obj instanceof double[]) {
                bundle.putDoubleArray(str, (double[]) obj);
            } else if (obj instanceof float[]) {
                bundle.putFloatArray(str, (float[]) obj);
            } else if (obj instanceof int[]) {
                bundle.putIntArray(str, (int[]) obj);
            } else if (obj instanceof long[]) {
                bundle.putLongArray(str, (long[]) obj);
            } else if (obj instanceof short[]) {
                bundle.putShortArray(str, (short[]) obj);
            } else if (obj instanceof Object[]) {
                // For object arrays the element type decides the putter. String[] is tested before
                // CharSequence[] because String is a CharSequence. An array whose elements are
                // none of the four types throws.
                Class<?> componentType = obj.getClass().getComponentType();
                Intrinsics.checkNotNull(componentType);
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(str, (Parcelable[]) obj);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(str, (String[]) obj);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(str, (CharSequence[]) obj);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    bundle.putSerializable(str, (Serializable) obj);
                } else {
                    throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + str + '\"');
                }
            } else if (obj instanceof Serializable) {
                bundle.putSerializable(str, (Serializable) obj);
            } else if (obj instanceof IBinder) {
                bundle.putBinder(str, (IBinder) obj);
            } else if (obj instanceof Size) {
                bundle.putSize(str, (Size) obj);
            } else if (obj instanceof SizeF) {
                bundle.putSizeF(str, (SizeF) obj);
            } else {
                throw new IllegalArgumentException("Illegal value type " + obj.getClass().getCanonicalName() + " for key \"" + str + '\"');
            }
        }
        return bundle;
    }

    /**
     * Despite the name, a null value throws NullPointerException with str as the message.
     */
    public static void ignoreNullCheck(Object obj, String str) {
        if (obj != null) {
            return;
        }
        throw new NullPointerException(str);
    }

    /**
     * Each name whose result is 0 goes in the granted list; any other value counts as denied. iArr
     * must be at least as long as strArr. Every receiver that implements PermissionCallbacks gets
     * the non-empty lists, and all receivers share the same list objects.
     */
    public static void runAnnotatedMethods(int i, String[] strArr, int[] iArr, Object... objArr) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (int i2 = 0; i2 < strArr.length; i2++) {
            String str = strArr[i2];
            if (iArr[i2] == 0) {
                arrayList.add(str);
            } else {
                arrayList2.add(str);
            }
        }
        for (Object obj : objArr) {
            if (!arrayList.isEmpty() && (obj instanceof PermissionCallbacks)) {
                ((PermissionCallbacks) obj).onPermissionsGranted(i, arrayList);
            }
            if (!arrayList2.isEmpty() && (obj instanceof PermissionCallbacks)) {
                ((PermissionCallbacks) obj).onPermissionsDenied(arrayList2);
            }
            // Annotated methods run only when nothing was denied and at least one permission was
            // granted, so an empty request runs nothing.
            if (!arrayList.isEmpty() && arrayList2.isEmpty()) {
                Class<?> cls = obj.getClass();
                boolean z = false;
                // A receiver whose simple name ends in "_" and is a HasViews instance starts the
                // search at its superclass. If that interface is not on the classpath, the search
                // starts at the receiver's own class.
                if (obj.getClass().getSimpleName().endsWith("_")) {
                    try {
                        z = Class.forName("org.androidannotations.api.view.HasViews").isInstance(obj);
                    } catch (ClassNotFoundException unused) {
                    }
                }
                if (z) {
                    cls = cls.getSuperclass();
                }
                // The walk climbs every superclass up to Object. Any no-argument method whose
                // annotation value equals the request code is invoked, even a private one. An
                // annotated method with parameters throws, while access and invocation failures
                // are only logged.
                while (cls != null) {
                    for (Method method : cls.getDeclaredMethods()) {
                        PermissionAnnotation permissionAnnotation = (PermissionAnnotation) method.getAnnotation(PermissionAnnotation.class);
                        if (permissionAnnotation != null && permissionAnnotation.value() == i) {
                            if (method.getParameterTypes().length <= 0) {
                                try {
                                    if (!method.isAccessible()) {
                                        method.setAccessible(true);
                                    }
                                    method.invoke(obj, (Object[]) null);
                                } catch (IllegalAccessException e) {
                                    Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                                } catch (InvocationTargetException e2) {
                                    Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e2);
                                }
                            } else {
                                throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                            }
                        }
                    }
                    cls = cls.getSuperclass();
                }
            }
        }
    }

    /**
     * The message comes first and the condition second; a false condition throws with that
     * message.
     */
    public static void checkArgument(String str, boolean z) {
        if (z) {
            return;
        }
        throw new IllegalArgumentException(str);
    }

    /**
     * Only a ContinuationImpl is changed; any other continuation comes back as given. The result
     * is cached in the intercepted field, so the dispatcher lookup happens once per continuation.
     */
    public static Continuation intercept(Continuation continuation) {
        ContinuationImpl continuationImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            continuation = continuationImpl.intercepted;
            if (continuation == null) {
                // The element stored under CoroutineKey.key is cast to CoroutineDispatcher, so
                // anything else under that key throws. With no element, the continuation caches
                // and returns itself.
                CoroutineElement element = (CoroutineElement) continuationImpl.getContext().get(CoroutineKey.key);
                Continuation intercepted;
                if (element != null) {
                    CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) element;
                    intercepted = new DispatchedContinuation(coroutineDispatcher, continuationImpl);
                } else {
                    intercepted = continuationImpl;
                }
                continuationImpl.intercepted = intercepted;
                return intercepted;
            }
        }
        return continuation;
    }

    /**
     * Wraps the completion so the block can suspend: SuspendWithoutContext for an empty context,
     * SuspendWithContext otherwise. The block is then called with obj as its first argument and
     * the wrapper as its continuation. The arity check fails unless the block takes two arguments.
     */
    public static Object emitTo(BlockFunction blockFunction, Object obj, Continuation continuation) {
        Intrinsics.checkNotNullParameter(blockFunction, "<this>");
        CoroutineContext context = continuation.getContext();
        BaseContinuationImpl suspendWithContext = context == EmptyCoroutineContext.INSTANCE ? new SuspendWithoutContext(continuation) : new SuspendWithContext(continuation, context);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(2, blockFunction);
        return blockFunction.invoke(obj, suspendWithContext);
    }

    /**
     * Searches backward one byte at a time for the end-of-central-directory signature. It starts
     * 22 bytes from the end, the shortest possible record, and goes no lower than limit. Files
     * under 22 bytes, or a search that finds nothing, throw ZipException.
     */
    public static CentralDirectory findCentralDirectory(RandomAccessFile file) throws IOException {
        long length = file.length();
        long position = length - 22L;
        long limit = 0L;
        if (position < 0L) {
            throw new ZipException("File too short to be a zip file: " + file.length());
        }
        // The archive comment may be up to 65535 bytes long.
        long searchStart = length - 65558L;
        if (searchStart >= 0L) {
            limit = searchStart;
        }
        // End of central directory record signature, little-endian.
        int signature = Integer.reverseBytes(101010256);
        do {
            file.seek(position);
            if (file.readInt() == signature) {
                // These four skips step over the two disk numbers and the two entry counts that
                // the record holds before the directory size.
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                CentralDirectory directory = new CentralDirectory();
                // RandomAccessFile reads big-endian, so the bytes are reversed to get the ZIP
                // format's little-endian value, then masked to an unsigned long.
                directory.size = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                directory.offset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                return directory;
            }
            position -= 1L;
        } while (position >= limit);
        throw new ZipException("End Of Central Directory signature not found");
    }

    /**
     * Returns null below API 26, since autofill ids exist only from that level.
     */
    public static NodeInfoHolder getAutofillIdCompat(View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            AutofillId id = KeylineBuilder.getAutofillId(view);
            return new NodeInfoHolder(id);
        }
        return null;
    }

    // Capacity -2 is the buffered default, -1 conflated, 0 rendezvous.
    public static BufferedChannel createChannel(int capacity, BufferOverflow onBufferOverflow, int mask) {
        if ((mask & 1) != 0) {
            capacity = 0;
        }
        int overflowMask = mask & 2;
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        if (overflowMask != 0) {
            onBufferOverflow = suspend;
        }
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity != 0) {
                    // Integer.MAX_VALUE ignores the overflow policy, since an unlimited buffer
                    // never overflows.
                    if (capacity != Integer.MAX_VALUE) {
                        if (onBufferOverflow == suspend) {
                            return new BufferedChannel(capacity);
                        }
                        return new ConflatedBufferedChannel(capacity, onBufferOverflow);
                    }
                    return new BufferedChannel(Integer.MAX_VALUE);
                }
                if (onBufferOverflow == suspend) {
                    return new BufferedChannel(0);
                }
                // A zero-capacity channel with a non-suspending policy gets one slot, so that
                // policy has an element to apply to.
                return new ConflatedBufferedChannel(1, onBufferOverflow);
            }
            // The conflated code only accepts SUSPEND and turns it into a single-slot DROP_OLDEST
            // channel; any other policy throws.
            if (onBufferOverflow != suspend) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            }
            BufferOverflow dropOldest = BufferOverflow.DROP_OLDEST;
            return new ConflatedBufferedChannel(1, dropOldest);
        }
        if (onBufferOverflow == suspend) {
            Object sentinel = BufferedChannel.SENTINEL;
            EventRequest.INSTANCE.getClass();
            int defaultCapacity = ChannelCapacity.DEFAULT_CAPACITY;
            return new BufferedChannel(defaultCapacity);
        }
        return new ConflatedBufferedChannel(1, onBufferOverflow);
    }

    /**
     * Uses the display density and the configured font scale. When the factory has no converter
     * for that scale, it falls back to a linear one.
     */
    public static final Density createDensity(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        FontScaleConverter converter;
        return new Density(context.getResources().getDisplayMetrics().density, fontScale,
                (converter = FontScaleConverterFactory.forScale(fontScale)) == null ? new LinearFontScaleConverter(fontScale) : converter);
    }

    /**
     * Marks the builder read-only before returning it. An empty builder yields the shared
     * ListBuilder.EMPTY instead of itself.
     */
    public static ListBuilder buildList(ListBuilder listBuilder) {
        listBuilder.checkIsMutable();
        listBuilder.isReadOnly = true;
        if (listBuilder.length > 0) {
            return listBuilder;
        }
        return ListBuilder.EMPTY;
    }

    /**
     * A null rationale is replaced by the default rationale string, and the buttons always use the
     * platform OK and Cancel labels. requestPermissionsFromFragment below does the same for a
     * fragment host.
     */
    public static void requestPermissionsFromActivity(Activity activity, String rationale, int requestCode, String... perms) {
        PermissionHost permissionHost = PermissionHost.forActivity(activity);
        String message = rationale == null ? permissionHost.getContext().getString(R$string.rationale_ask) : rationale;
        String positiveText = permissionHost.getContext().getString(android.R.string.ok);
        String negativeText = permissionHost.getContext().getString(android.R.string.cancel);
        requestPermissions(new PermissionRequest(permissionHost, perms, requestCode, message, positiveText, negativeText));
    }

    public static void requestPermissionsFromFragment(Unit fragment, String rationale, int requestCode, String... perms) {
        PermissionHost permissionHost = PermissionHost.forFragment(fragment);
        String message = rationale == null ? permissionHost.getContext().getString(R$string.rationale_ask) : rationale;
        String positiveText = permissionHost.getContext().getString(android.R.string.ok);
        String negativeText = permissionHost.getContext().getString(android.R.string.cancel);
        requestPermissions(new PermissionRequest(permissionHost, perms, requestCode, message, positiveText, negativeText));
    }

    /**
     * Below API 23 no checks run and the request counts as granted. Otherwise the first permission
     * not yet held stops the loop. The host then shows a rationale if any requested permission
     * needs one, else asks the system directly, and no callbacks run here in either case.
     */
    public static void requestPermissions(PermissionRequest request) {
        PermissionHost permissionHost = request.host;
        Context context = permissionHost.getContext();
        String[] perms = request.perms;
        String[] permsToCheck = (String[]) perms.clone();
        if (Build.VERSION.SDK_INT < 23) {
            Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
        } else {
            if (context == null) {
                throw new IllegalArgumentException("Can't check permissions for null context");
            }
            for (String perm : permsToCheck) {
                if (PermissionCompat.checkSelfPermission(context, perm) != 0) {
                    String rationale = request.rationale;
                    String positiveText = request.positiveButtonText;
                    String negativeText = request.negativeButtonText;
                    int theme = request.theme;
                    int requestCode = request.requestCode;
                    String[] requested = (String[]) perms.clone();
                    for (String requestedPerm : requested) {
                        if (permissionHost.shouldShowRequestPermissionRationale(requestedPerm)) {
                            // The whole requested array is passed on, not just the missing
                            // permissions, and the rationale dialog is shown at most once.
                            permissionHost.showRequestPermissionRationale(rationale, positiveText, negativeText, theme, requestCode, requested);
                            return;
                        }
                    }
                    permissionHost.directRequestPermissions(requestCode, requested);
                    return;
                }
            }
        }
        // Everything is already granted: report all as granted.
        Object target = permissionHost.target;
        int requestCode = request.requestCode;
        // Every result is set to 0 so that runAnnotatedMethods treats all permissions as granted
        // and runs the methods annotated with this request code on the host's target.
        String[] granted = (String[]) perms.clone();
        int[] results = new int[granted.length];
        for (int i = 0; i < granted.length; i++) {
            results[i] = 0;
        }
        runAnnotatedMethods(requestCode, granted, results, target);
    }

    /**
     * Calls the view's public "set" plus name method through reflection, choosing its parameter
     * type from the attribute type's ordinal. Missing, inaccessible or failing setters are logged
     * rather than thrown, but the string case throws RuntimeException out of the method.
     */
    public static void setCustomAttribute(CustomAttribute customAttribute, View view, float[] values) {
        Class cls = view.getClass();
        String methodName = "set" + customAttribute.name;
        try {
            int typeIndex = TextFormatter.ordinalOf(customAttribute.type);
            Class<Integer> intClass = int.class;
            Class<Float> floatClass = float.class;
            switch (typeIndex) {
                case 0:
                    cls.getMethod(methodName, intClass).invoke(view, (int) values[0]);
                    return;
                case 1:
                    cls.getMethod(methodName, floatClass).invoke(view, values[0]);
                    return;
                case 2: {
                    Method method = cls.getMethod(methodName, intClass);
                    // Linear components to sRGB with gamma 2.2.
                    int red = clampColorChannel((int) ((float) Math.pow(values[0], 0.45454545454545453) * 255.0F));
                    int green = clampColorChannel((int) ((float) Math.pow(values[1], 0.45454545454545453) * 255.0F));
                    int blue = clampColorChannel((int) ((float) Math.pow(values[2], 0.45454545454545453) * 255.0F));
                    method.invoke(view, red << 16 | clampColorChannel((int) (values[3] * 255.0F)) << 24 | green << 8 | blue);
                    return;
                }
                case 3: {
                    Method method = cls.getMethod(methodName, Drawable.class);
                    int red = clampColorChannel((int) ((float) Math.pow(values[0], 0.45454545454545453) * 255.0F));
                    int green = clampColorChannel((int) ((float) Math.pow(values[1], 0.45454545454545453) * 255.0F));
                    int blue = clampColorChannel((int) ((float) Math.pow(values[2], 0.45454545454545453) * 255.0F));
                    int color = red << 16 | clampColorChannel((int) (values[3] * 255.0F)) << 24 | green << 8 | blue;
                    // The same packed ARGB colour is set on a new ColorDrawable, and that drawable
                    // goes to the setter that takes a Drawable.
                    ColorDrawable drawable = new ColorDrawable();
                    drawable.setColor(color);
                    method.invoke(view, drawable);
                    return;
                }
                case 4:
                    throw new RuntimeException("unable to interpolate strings " + customAttribute.name);
                case 5:
                    // The boolean setter receives true only when values[0] is above 0.5, so
                    // exactly 0.5 gives false.
                    cls.getMethod(methodName, boolean.class).invoke(view, values[0] > 0.5F);
                    return;
                case 6:
                    cls.getMethod(methodName, floatClass).invoke(view, values[0]);
                    return;
                default:
                    return;
            }
        } catch (NoSuchMethodException e) {
            Log.e("CustomSupport", PaletteHelper.builderOf("No method ", methodName, " on View \"").append(ViewNames.getName(view)).append("\"").toString(),
                    e);
        } catch (IllegalAccessException e) {
            Log.e("CustomSupport",
                    PaletteHelper.builderOf("Cannot access method ", methodName, " on View \"").append(ViewNames.getName(view)).append("\"").toString(),
                    e);
        } catch (InvocationTargetException e) {
            Log.e("CustomSupport",
                    PaletteHelper.builderOf("Cannot invoke method ", methodName, " on View \"").append(ViewNames.getName(view)).append("\"")
                    .toString(), e);
        }
    }
}
