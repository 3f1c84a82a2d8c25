/*
 * Gathers static helpers and a few abstract hooks. Cursor readers turn rows from a
 * caller-positioned Cursor into calendar model objects by fixed column index. Theme-attribute
 * resolution builds motion interpolators, running path strings through parsePathData into e_2
 * nodes and then into a Path. Other helpers clamp numbers, cache device-feature and trace lookups
 * in the static fields, check and rewrite WorkManager requests, and measure layout bounds. The
 * abstract members let subclasses supply curve evaluation, start/stop, and the adapter and pager
 * that setup wires into a dots indicator in a fixed order.
 */
package app.util;

// Holds inlined library internals (and uncalled helpers) of AppUtils that nothing calls, kept out of the build.

import E6.k_2;
import Q0.e_2;
import Q1.B_2;
import Q1.w_2;
import R1.l_2;
import R1.p_2;
import R1.u_2;
import Z1.f_2;
import Z1.n_2;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Trace;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import androidx.appcompat.widget.D0_2;
import androidx.lifecycle.z_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import app.calendar.data.CalendarContractConstants;
import app.calendar.data.ColorComparator;
import e0.M_2;
import app.calendar2.Calendar2;
import app.calendar2.CalendarColor;
import app.calendar2.ColorResolver;
import app.calendar2.EventDetails;
import app.calendar2.EventInstance;
import app.calendar2.EventRow;
import app.calendar2.SyncResult;
import app.color.CalendarColorResolver;
import app.date.CalendarDays;
import app.parser.ParsedSpans;
import app.parser.TimeRange;
import app.time.DateTimeFormatException;
import app.time.TimeUtils;
import i6.j_2;
import j$.util.DesugarTimeZone;
import j6.q_2;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import u0.h_2;
import u0.i_2;
import y.H_2;

public abstract class AppUtilsLibraryInternals {
   /**
    * Holds Trace.TRACE_TAG_APP, read by reflection in isTraceEnabled; it is meaningful only once
    * isTagEnabledMethod is non-null, because it is assigned first.
    */
   public static long traceTagApp;

   /**
    * Lazily filled by isWatchDevice; null means the PackageManager has not been asked yet, after
    * which the first answer is reused for the life of the process.
    */
   public static Boolean isWatchFeature;

   /**
    * Reflective handle to Trace.isTagEnabled; being non-null also signals that traceTagApp has
    * already been loaded.
    */
   public static Method isTagEnabledMethod;

   /**
    * Lazily filled by isCnGoogleDevice with the "cn.google" feature check; null until first asked.
    */
   public static Boolean isCnGoogleFeature;

   public static Method traceBeginMethod;

   public static Method traceEndMethod;

   public static Boolean featureSupportedG;

   public static Boolean featureSupportedH;

   /**
    * Turns a half-open bound into the inclusive form new B6.d_2(start, endExclusive - 1, 1), so
    * (3, 7) yields 3..6; at Integer.MIN_VALUE the subtraction would wrap to Integer.MAX_VALUE, so
    * the shared B6.d_2.g is returned instead.
    */
   public static B6.d_2 createIntRange(int start, int endExclusive) {
      return endExclusive <= Integer.MIN_VALUE ? B6.d_2.g : new B6.d_2(start, endExclusive - 1, 1);
   }

   /**
    * Picks a curve class by splineCurveType: 0 builds B0.i_2 from t and y, 2 builds B0.c_2 from
    * the first sample only, and any other value fills a B0.h_2; a single time point always takes
    * the type-2 path, whatever type was asked for.
    */
   public static AppUtils createSplineCurve(int splineCurveType, double[] t, double[][] y) {
      if (t.length == 1) {
         splineCurveType = 2;
      }

      // Java matches case 2 even though default is written before it, so default only receives
      // types other than 0 and 2.
      switch (splineCurveType) {
         case 0:
            return new B0.i_2(t, y);
         default:
            B0.h_2 result = new B0.h_2();
            // The width of the first row sets the size of result.k; t and y are stored as the
            // given array references.
            int length = y[0].length;
            result.k = new double[length];
            result.i = t;
            result.j = y;
            if (length > 2) {
               double previousYValue = (double)0.0F;

               for (int i = 0; i < t.length; ++i) {
                  double yValue = y[i][0];
                  if (i > 0) {
                     Math.hypot(yValue - previousYValue, yValue - previousYValue);
                  }

                  previousYValue = yValue;
               }
            }

            return result;
         case 2:
            // Only the first time and the first row of values are kept, which is all a one-sample
            // input has.
            double time = t[0];
            double[] values = y[0];
            B0.c_2 constantCurve = new B0.c_2();
            constantCurve.i = time;
            constantCurve.j = values;
            return constantCurve;
      }
   }

   /**
    * Reads every remaining row from the cursor's current position into Calendar2 objects and
    * leaves the cursor open for the caller. Columns 9 to 11 may be null and become null strings;
    * visible and syncEvents are true for any nonzero value, while isPrimary needs a value above
    * zero, so -1 reads as false.
    */
   public static final ArrayList readEvents(Cursor cursor) {
      ArrayList<Calendar2> events = new ArrayList<>();

      while(cursor.moveToNext()) {
         int id = cursor.getInt(0);
         String name = cursor.getString(1);
         String accountName = cursor.getString(3);
         boolean visible = cursor.getInt(5) != 0;
         int color = cursor.getInt(6);
         int accessLevel = cursor.getInt(4);
         String displayName = cursor.getString(2);
         boolean syncEvents = cursor.getInt(7) != 0;
         String accountType = cursor.getString(12);
         String ownerAccount = cursor.getString(13);
         int maxReminders = cursor.getInt(8);
         String timezone = cursor.isNull(9) ? null : cursor.getString(9);
         String allowedReminders = cursor.isNull(10) ? null : cursor.getString(10);
         String allowedAvailability = cursor.isNull(11) ? null : cursor.getString(11);
         boolean isPrimary = cursor.getInt(14) > 0;
         events.add(new Calendar2(id, accessLevel, visible, color, displayName, name, syncEvents, accountName, accountType, ownerAccount, maxReminders, timezone, allowedReminders, allowedAvailability, isPrimary));
      }

      return events;
   }

   /**
    * After the null checks, a Q1.z_2 carrying executor, tracer, label, block and a fresh z_2(0) is
    * passed to a.a_2.m. The B_2 returned is built separately with argument 0.
    */
   public static final B_2 executeTraced(B_2 tracer, String label, Executor executor, v6.a_2 block) {
      Intrinsics.checkNotNullParameter(tracer, "tracer");
      Intrinsics.checkNotNullParameter(label, "label");
      Intrinsics.checkNotNullParameter(executor, "executor");
      z_2 operationState = new z_2(0);
      a.a_2.m(new Q1.z_2(executor, tracer, label, block, operationState));
      return new B_2(0);
   }

   /**
    * Clamps to ±4611686018427387903 (2^62 - 1), so the sum of any two clamped values stays inside
    * long range. For example, Long.MAX_VALUE becomes 4611686018427387903, while -5 passes through
    * unchanged.
    */
   public static long clampToSafeLong(long value) {
      return value < -4611686018427387903L ? -4611686018427387903L : (value > 4611686018427387903L ? 4611686018427387903L : value);
   }

   /**
    * With at least one item, the result ignores scrollOffset and is availableWidth plus half an
    * item: (0, 100, 40, 3) gives 120. With zero or fewer items, scrollOffset is returned as is.
    */
   public static float computeScaledHalfOffset(float scrollOffset, float availableWidth, 
            float itemWidth, int itemCount ) {
      return itemCount > 0 ? availableWidth + itemWidth / (float)2 : scrollOffset;
   }

   /**
    * Adds one padding gap between each pair of items; max(0, itemCount - 1) keeps zero or one item
    * from adding padding. For example, (20, 8, 4) gives 20 + 3 × 8 = 44.
    */
   public static float computeSpacing(float itemWidth, float effectivePadding, 
            int itemCount) {
      return itemWidth + (float)Math.max(0, itemCount - 1) * effectivePadding;
   }

   /**
    * Shifts the offset by half an item width only when there is at least one item: (10, 30, 2)
    * gives 25, and (10, 30, 0) gives 10.
    */
   public static float computeHalfOffset(float offset, float itemWidth, int itemCount) {
      return itemCount > 0 ? itemWidth / 2.0F + offset : offset;
   }

   /**
    * Bounds are inclusive and may be equal. An inverted range throws before the value is looked
    * at, so (5, 0, 3) returns 3, but (1, 3, 0) throws. A NaN value fails both comparisons and
    * comes back unchanged.
    */
   public static double coerceDouble(double value , double minimumValue, double maximumValue) {
      if (minimumValue > maximumValue) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
      } else {
         return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
      }
   }

   /**
    * Same rules as coerceDouble for floats: inclusive bounds, an exception for min > max, and NaN
    * returned as is.
    */
   public static float coerceFloat(float value, float minimumValue, float maximumValue) {
      if (minimumValue > maximumValue) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
      } else {
         return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
      }
   }

   /**
    * A non-null transform always wins and its result is appended as a CharSequence. Without one, a
    * null value goes through append((CharSequence) null), which StringBuilder writes as "null",
    * and a Character is appended as a single char rather than through toString.
    */
   public static void appendValue(StringBuilder sb, Object value, v6.c_2 transform) throws IOException {
      if (transform != null) {
         sb.append((CharSequence)transform.k(value));
      } else if (value == null ? true : value instanceof CharSequence) {
         sb.append((CharSequence)value);
      } else if (value instanceof Character) {
         sb.append(((Character)value).charValue());
      } else {
         sb.append((CharSequence)value.toString());
      }

   }

   /**
    * An id of -1 yields "UNKNOWN" without any lookup; a failing lookup, such as an id with no
    * entry, falls back to A1.b_2.k("?", resourceId) instead of throwing.
    */
   public static String getResourceEntryName2(Context context, int resourceId) {
      String name;
      try {
         name = resourceId != -1 ? context.getResources().getResourceEntryName(resourceId) : "UNKNOWN";
      } catch (Exception e) {
         name = A1.b_2.k("?", resourceId);
      }

      return name;
   }

   public static Drawable getDrawableCompat(Context context, int resource) {
      return D0_2.d().f(context, resource);
   }

   /**
    * Type 16 is TypedValue.TYPE_INT_DEC, so only a decimal integer attribute returns its data. A
    * hex integer, boolean, color, or unresolved attribute all yield defaultValue.
    */
   public static int resolveIntAttr(Context context, int attrResId, int defaultValue) {
      TypedValue value = u_2.Y(context, attrResId);
      return value != null && value.type == 16 ? value.data : defaultValue;
   }

   /**
    * Parse errors in numbers come from parsePathData with its own message; only failures while
    * e_2.b writes the nodes into the Path are wrapped here with the full path string.
    */
   public static Path createPathFromData(String pathData) {
      Path path = new Path();
      e_2[] nodes = parsePathData(pathData);

      try {
         e_2.b(nodes, path);
         return path;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error in parsing ".concat(pathData), e);
      }
   }

   /**
    * Resolves a motion-easing attribute with references followed. An unresolved attribute gives
    * defaultInterpolator, and a non-string value throws. A string of the form cubic-bezier(...) or
    * path(...) is parsed here; any other string is loaded as an interpolator resource through
    * typedValue.resourceId.
    */
   public static TimeInterpolator resolveInterpolator(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
      TypedValue typedValue = new TypedValue();
      if (!context.getTheme().resolveAttribute(attrResId, typedValue, true)) {
         return defaultInterpolator;
      } else if (typedValue.type != 3) {
         throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
      } else {
         String value = String.valueOf(typedValue.string);
         if (!isCallOf(value, "cubic-bezier") && !isCallOf(value, "path")) {
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
         } else {
            TimeInterpolator interpolator;
            if (isCallOf(value, "cubic-bezier")) {
               // "cubic-bezier(" is 13 characters, so this strips it and the closing parenthesis:
               // "cubic-bezier(0.4,0,0.2,1)" leaves "0.4,0,0.2,1", which splits into four parts.
               String arguments = value.substring(13, value.length() - 1);
               String[] controlPoints = arguments.split(",");
               if (controlPoints.length != 4) {
                  throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.length);
               }

               // Both x and y values must lie in 0..1 or parseEasingControlPoint throws.
               // Float.parseFloat trims surrounding whitespace, so "0.4, 0" is accepted.
               float x1 = parseEasingControlPoint(0, controlPoints);
               float y1 = parseEasingControlPoint(1, controlPoints);
               float x2 = parseEasingControlPoint(2, controlPoints);
               float y2 = parseEasingControlPoint(3, controlPoints);
               interpolator = new PathInterpolator(x1, y1, x2, y2);
            } else {
               if (!isCallOf(value, "path")) {
                  throw new IllegalArgumentException("Invalid motion easing type: ".concat(value));
               }

               // "path(" is 5 characters; the rest, minus the closing parenthesis, is handed to
               // createPathFromData, so a bad path throws a RuntimeException naming it.
               String pathData = value.substring(5, value.length() - 1);
               Path path = createPathFromData(pathData);
               interpolator = new PathInterpolator(path);
            }

            return interpolator;
         }
      }
   }

   /**
    * A non-numeric entry lets NumberFormatException propagate. A value outside 0..1 throws
    * IllegalArgumentException, but NaN fails both comparisons and is returned.
    */
   public static float parseEasingControlPoint(int index, String[] controlPoints) {
      float controlPoint = Float.parseFloat(controlPoints[index]);
      if (controlPoint < 0.0F || controlPoint > 1.0F) {
         throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + controlPoint);
      } else {
         return controlPoint;
      }
   }

   /**
    * Requires both the "name(" prefix and a trailing ")": "path(M0,0)" matches "path" but
    * "pathx(1)" does not. This guarantees the fixed-length substrings taken by the caller have
    * valid bounds.
    */
   public static boolean isCallOf(String value, String methodName) {
      return value.startsWith(methodName.concat("(")) && value.endsWith(")");
   }

   /**
    * A future that is already done is read at once through z0.g_2.g. Otherwise a listener built
    * from future and cancellable is registered on the future, a cancellation handler wrapping the
    * future is attached, and cancellable.s() is returned. The outer catch of Throwable is what
    * lets the bare throw of a Throwable cause compile; every such error leaves through
    * AppUtils.rethrow.
    */
   public static final Object awaitFuture(Q3.a_2 future, o6.i_2 continuation) {
      try {
         try {
            // Lets the catch below compile; the value getter may throw ExecutionException without declaring it.
            if (false) {
               throw (ExecutionException) null;
            }

            if (future.isDone()) {
               return z0.g_2.g(future);
            }
         } catch (ExecutionException e) {
            // An ExecutionException is replaced by its cause. When the cause is absent, an i6.d_2
            // is thrown instead, with its stack trace passed through
            // Intrinsics.sanitizeStackTrace.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }

            i6.d_2 missingCause = new i6.d_2();
            Intrinsics.sanitizeStackTrace(missingCause, Intrinsics.class.getName());
            throw missingCause;
         }

         H6.h_2 cancellable = new H6.h_2(1, e2.a_2.T(continuation));
         future.a(new l_2(future, cancellable, 1), z0.l_2.INSTANCE);
         cancellable.v(new H.a_2(21, future));
         return cancellable.s();
      } catch (Throwable undeclared) {
         throw AppUtils.rethrow(undeclared);
      }
   }

   /**
    * Climbs d() links to the topmost node; a node with no parent is its own root. If that top node
    * is an M_2, the search continues along its p links to the last M_2, which is returned.
    */
   public static final c0.b_2 getRootNode(c0.b_2 node) {
      c0.b_2 current = node;
      c0.b_2 parent = node.d();
      while (parent != null) {
         current = parent;
         parent = current.d();
      }

      if (current instanceof M_2) {
         M_2 coordinator = (M_2)current;
         M_2 next = coordinator.p;
         while (next != null) {
            coordinator = next;
            next = coordinator.p;
         }

         return coordinator;
      } else {
         return current;
      }
   }

   /**
    * Only the first call asks the PackageManager; later calls return the cached answer even if a
    * different Context is passed.
    */
   public static boolean isWatchDevice(Context context) {
      PackageManager packageManager = context.getPackageManager();
      if (isWatchFeature == null) {
         isWatchFeature = packageManager.hasSystemFeature("android.hardware.type.watch");
      }

      return isWatchFeature;
   }

   /**
    * Works like Arrays.copyOf: it keeps min(newLength, source.length) values and zero-fills the
    * rest. For example, [1, 2, 3] resized to 2 gives [1, 2], and resized to 5 gives [1, 2, 3, 0,
    * 0]. A negative newLength throws IllegalArgumentException.
    */
   public static float[] resizeFloats(float[] source, int newLength) {
      if (newLength < 0) {
         throw new IllegalArgumentException();
      } else {
         int sourceLength = source.length;
         if (sourceLength < 0) {
            throw new ArrayIndexOutOfBoundsException();
         } else {
            int preserveLength = Math.min(newLength, sourceLength);
            float[] result = new float[newLength];
            System.arraycopy(source, 0, result, 0, preserveLength);
            return result;
         }
      }
   }

   /**
    * Because & binds tighter than |, only the height's 32 float bits are masked and ORed into the
    * low half of size. For example, size 0x0000000A00000000 with height 1.0f (bits 0x3F800000)
    * gives 0x0000000A3F800000. Any bits already set in size's low half combine with the height
    * bits.
    */
   public static final long withHeight(long size, float height) {
      long packed = size | (long)Float.floatToIntBits(height) & 4294967295L;
      // Reads h_2.b so that its static state is initialized.
      i_2[] sizeValues = h_2.b;
      return packed;
   }

   /**
    * A watch below API 24 always counts as true. Otherwise the cached "cn.google" feature decides,
    * except that API 26 through 29 report false even with the feature. For example, SDK 28 with
    * the feature gives false, and SDK 30 gives true.
    */
   public static boolean isCnGoogleDevice(Context context) {
      if (isWatchDevice(context) && Build.VERSION.SDK_INT < 24) {
         return true;
      } else {
         if (isCnGoogleFeature == null) {
            isCnGoogleFeature = context.getPackageManager().hasSystemFeature("cn.google");
         }

         if (isCnGoogleFeature) {
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 30) {
               return false;
            }

            return true;
         }

         return false;
      }
   }

   /**
    * No-op by default; subclasses may override to react to layout-direction state.
    */
   public void onStateChanged(boolean useRTL) {
   }

   public void onResetState(boolean useRTL) {
   }

   /**
    * Index 0 of the new Throwable's stack is this method, so index 1 is its caller. The result
    * looks like ".(Main.java:42)", and a missing file name prints as "null".
    */
   public static String getCallerLocation() {
      StackTraceElement caller = (new Throwable()).getStackTrace()[1];
      String fileName = caller.getFileName();
      return ".(" + fileName + ":" + caller.getLineNumber() + ")";
   }

   /**
    * Same frame as getCallerLocation with the method name appended, for example ".(Main.java:42)
    * onCreate()".
    */
   public static String getCallerLocationWithMethod() {
      StackTraceElement caller = (new Throwable()).getStackTrace()[1];
      return ".(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + caller.getMethodName() + "()";
   }

   /**
    * From API 34 the lookup is delegated to U0.a_2.b. Earlier versions read the value untyped and
    * return null unless it is a j.a_2; a missing key also gives null, because isInstance(null) is
    * false.
    */
   public static Object getParcelableCompat(String key, Bundle bundle) {
      if (Build.VERSION.SDK_INT >= 34) {
         return U0.a_2.b(key, bundle);
      }

      Class<j.a_2> expectedClass = j.a_2.class;
      Parcelable parcelable = bundle.getParcelable(key);
      return expectedClass.isInstance(parcelable) ? parcelable : null;
   }

   /**
    * Any lookup failure, such as a view whose id has no resource entry, gives "UNKNOWN" instead of
    * an exception.
    */
   public static String getViewResourceName(View view) {
      String resourceName;
      try {
         resourceName = view.getContext().getResources().getResourceEntryName(view.getId());
      } catch (Exception e) {
         resourceName = "UNKNOWN";
      }

      return resourceName;
   }

   /**
    * Only InvocationTargetException is acted on: a RuntimeException cause is rethrown as is, and
    * any other cause, including an Error, is wrapped in a RuntimeException. Other exceptions
    * return normally so the caller decides.
    */
   public static void unwrapInvocationException(Exception exception) {
      if (exception instanceof InvocationTargetException) {
         Throwable cause = exception.getCause();
         if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
         } else {
            throw new RuntimeException(cause);
         }
      }
   }

   /**
    * From API 29 the check is delegated to I1.a_2.c. Earlier versions look up TRACE_TAG_APP and
    * isTagEnabled by reflection once and cache both. A reflective failure reports false, but an
    * exception thrown inside isTagEnabled is rethrown through unwrapInvocationException. If
    * getField succeeds but getMethod fails, the next call repeats the lookup.
    */
   public static boolean isTraceEnabled() {
      if (Build.VERSION.SDK_INT >= 29) {
         return I1.a_2.c();
      }

      try {
         if (isTagEnabledMethod == null) {
            traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
            isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
         }

         return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
      } catch (Exception e) {
         unwrapInvocationException(e);
         return false;
      }
   }

   /**
    * Expects the writer to have stored a class name string before the parcelable; that class's
    * loader is used to read it back. An unknown class is logged and rethrown as RuntimeException,
    * and a null name from Class.forName is not caught.
    */
   public static Parcelable readParcelable(Parcel parcel) {
      String className = parcel.readString();
      try {
         return parcel.readParcelable(Class.forName(className).getClassLoader());
      } catch (ClassNotFoundException e) {
         Log.e("Changelog Library", "Error unparceling filter", e);
         throw new RuntimeException(e);
      }
   }

   /**
    * With a parent, the parent measures this node through v(coordinates, true). A parentless node
    * gets a rectangle at the origin, with r()'s high 32 bits as the third argument and its low 32
    * bits as the fourth: r() = 0x0000006400000032 gives (0, 0, 100, 50).
    */
   public static final O.d_2 boundsInParent(c0.b_2 coordinates) {
      c0.b_2 parent = coordinates.d();
      if (parent != null) {
         return parent.v(coordinates, true);
      }

      return new O.d_2(0.0F, 0.0F, (int) (coordinates.r() >> 32), (int) (coordinates.r() & 0xffffffffL));
   }

   /**
    * Takes the node's bounds in root space and clamps each edge into 0..root size. It then maps
    * the four clamped corners through root.c and returns the smallest box around them. For
    * example, bounds (-10, 5, 50, 300) in a 100 × 200 root clamp to (0, 5, 50, 200) before
    * mapping.
    */
   public static final O.d_2 visibleBoundsInRoot(M_2 coordinator) {
      c0.b_2 root = getRootNode(coordinator);
      float rootWidth = (int) (root.r() >> 32);
      float rootHeight = (int) (root.r() & 0xffffffffL);
      O.d_2 bounds = getRootNode(coordinator).v(coordinator, true);
      float left = bounds.a;
      if (left < 0.0F) {
         left = 0.0F;
      }
      if (left > rootWidth) {
         left = rootWidth;
      }
      float top = bounds.b;
      if (top < 0.0F) {
         top = 0.0F;
      }
      if (top > rootHeight) {
         top = rootHeight;
      }
      float right = bounds.c;
      if (right < 0.0F) {
         right = 0.0F;
      }
      if (right > rootWidth) {
         right = rootWidth;
      }
      float bottom = bounds.d;
      if (bottom < 0.0F) {
         bottom = 0.0F;
      }
      if (bottom > rootHeight) {
         bottom = rootHeight;
      }
      // A box that collapses after clamping, such as one lying entirely left of the root where
      // left and right both become 0, returns the shared O.d_2.e without mapping any corners.
      if (left == right || top == bottom) {
         return O.d_2.e;
      }

      // All four corners are mapped, not just two, because the mapped corners need not keep their
      // order. Taking the min and max over all of them still gives a box that covers every corner.
      long topLeft = root.c(f_2.b(left, top));
      long topRight = root.c(f_2.b(right, top));
      long bottomRight = root.c(f_2.b(right, bottom));
      long bottomLeft = root.c(f_2.b(left, bottom));
      float topLeftX = O.c_2.b(topLeft);
      float topRightX = O.c_2.b(topRight);
      float bottomLeftX = O.c_2.b(bottomLeft);
      float bottomRightX = O.c_2.b(bottomRight);
      float minX = Math.min(topLeftX, Math.min(topRightX, Math.min(bottomLeftX, bottomRightX)));
      float maxX = Math.max(topLeftX, Math.max(topRightX, Math.max(bottomLeftX, bottomRightX)));
      float topLeftY = O.c_2.c(topLeft);
      float topRightY = O.c_2.c(topRight);
      float bottomLeftY = O.c_2.c(bottomLeft);
      float bottomRightY = O.c_2.c(bottomRight);
      float minY = Math.min(topLeftY, Math.min(topRightY, Math.min(bottomLeftY, bottomRightY)));
      float maxY = Math.max(topLeftY, Math.max(topRightY, Math.max(bottomLeftY, bottomRightY)));
      return new O.d_2(minX, minY, maxX, maxY);
   }

   /**
    * Compares only shape: the same length, and at each index the same type char and the same
    * number of values; the values themselves are not compared. A null on either side gives false,
    * even when both are null.
    */
   public static boolean hasSameNodeStructure(e_2[] first, e_2[] second) {
      if (first != null && second != null) {
         if (first.length != second.length) {
            return false;
         }

         for (int i = 0; i < first.length; i++) {
            e_2 firstNode = first[i];
            char type = firstNode.a;
            e_2 secondNode = second[i];
            if (type != secondNode.a || firstNode.b.length != secondNode.b.length) {
               return false;
            }
         }

         return true;
      }

      return false;
   }

   /**
    * Applies only from API 24. It counts the new requests in the continuation whose b.j.b() holds,
    * adds the rows already in workspec with non-empty content_uri_triggers outside the excluded
    * states, and throws if the total exceeds configuration.j.
    */
   public static final void checkContentUriTriggerLimit(WorkDatabase workDatabase, Q1.a_2 configuration, p_2 continuation) {
      Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
      Intrinsics.checkNotNullParameter(configuration, "configuration");
      if (Build.VERSION.SDK_INT >= 24) {
         p_2[] continuations = new p_2[1];
         int enqueuedCount = 0;
         continuations[0] = continuation;
         ArrayList pending = e2.a_2.i0(continuations);
         int newCount = 0;
         // Each pass takes one continuation from pending through q_2.C0 and adds the count from
         // its request list to newCount.
         while (!pending.isEmpty()) {
            List requests = ((p_2) q_2.C0(pending)).b;
            int count;
            if (requests.isEmpty()) {
               count = 0;
            } else {
               Iterator iterator = requests.iterator();
               count = 0;
               while (iterator.hasNext()) {
                  // The pre-increment wraps negative only on int overflow, so the < 0 test turns
                  // that overflow into an ArithmeticException.
                  if (((w_2) iterator.next()).b.j.b() && ++count < 0) {
                     throw new ArithmeticException("Count overflow has happened.");
                  }
               }
            }

            newCount += count;
         }

         // The database is queried only when new counted requests exist; enqueuedCount stays 0 if
         // the query returns no row.
         if (newCount != 0) {
            Z1.p_2 workSpecDao = workDatabase.t();
            y1.p_2 query = y1.p_2.c("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
                    0);
            WorkDatabase database = workSpecDao.a;
            database.b();
            Cursor cursor = database.m(query);
            try {
               if (cursor.moveToFirst()) {
                  enqueuedCount = cursor.getInt(0);
               }
            } finally {
               // The finally block closes the cursor and calls query.d() even when reading the
               // count throws.
               cursor.close();
               query.d();
            }

            int limit = configuration.j;
            // The limit itself is allowed. For example, with limit 8, 6 enqueued plus 2 new
            // passes, while 6 plus 3 throws.
            if (enqueuedCount + newCount > limit) {
               throw new IllegalArgumentException(H_2.b(new StringBuilder("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ")
                       .append(limit).append(";\nalready enqueued count: ").append(enqueuedCount)
                       .append(";\ncurrent enqueue operation count: "), newCount,
                       ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."));
            }
         }
      }
   }

   /**
    * Keeps the range's first and last values and sets the step to 2 in the direction of the
    * original step's sign: 3..9 with step 1 becomes (3, 9, 2), and a descending range gets -2.
    */
   public static B6.b_2 stepByTwo(B6.d_2 range) {
      Intrinsics.checkNotNullParameter(range, "<this>");
      int first = range.d;
      int last = range.e;
      int step = range.f > 0 ? 2 : -2;
      return new B6.b_2(first, last, step);
   }

   /**
    * Reads every remaining row into CalendarColor objects in column order: 0 id, 1 account name, 2
    * account type, 3 color, 4 color key, and nullable 5 and 6. The cursor is left open.
    */
   public static final ArrayList readCalendarColors(Cursor cursor) {
      ArrayList list = new ArrayList<>();
      while (cursor.moveToNext()) {
         String accountName = cursor.getString(1);
         String accountType = cursor.getString(2);
         int colorKey = cursor.getInt(4);
         int color = cursor.getInt(3);
         int id = cursor.getInt(0);
         String colorName = cursor.isNull(5) ? null : cursor.getString(5);
         String colorType = cursor.isNull(6) ? null : cursor.getString(6);
         list.add(new CalendarColor(accountName, accountType, id, colorKey, color, colorName, colorType));
      }

      return list;
   }

   /**
    * Reads only the row the cursor is on now, without moving it, so the caller must position the
    * cursor first. The id comes from getInt and is widened to long, and isOrganizer is whatever
    * k_2.y0 returns for the organizer and owner account strings.
    */
   public static final EventDetails readEventDetails(Cursor cursor) {
      long id = cursor.getInt(0);
      String title = cursor.isNull(1) ? null : cursor.getString(1);
      String description = cursor.isNull(2) ? null : cursor.getString(2);
      String location = cursor.isNull(3) ? null : cursor.getString(3);
      boolean allDay = cursor.getInt(4) != 0;
      boolean hasAlarm = cursor.getInt(5) != 0;
      int color = cursor.getInt(6);
      long start = cursor.getLong(7);
      String timezone = cursor.getString(10);
      String rrule = cursor.isNull(11) ? null : cursor.getString(11);
      String recurrenceDates = cursor.isNull(12) ? null : cursor.getString(12);
      int availability = cursor.getInt(13);
      int rawAccessLevel = cursor.getInt(14);
      String organizer = cursor.getString(15);
      boolean guestsCanModify = cursor.getInt(16) != 0;
      String calendarName = cursor.isNull(17) ? null : cursor.getString(17);
      long calendarId = cursor.getLong(20);
      String ownerAccount = cursor.getString(18);
      boolean isOrganizer = k_2.y0(organizer, ownerAccount);
      boolean hasAttendees = cursor.getInt(19) != 0;
      // Values above zero drop by one and zero stays zero: raw 3 gives 2, while raw 1 and raw 0
      // both give 0.
      int accessLevel = rawAccessLevel > 0 ? rawAccessLevel - 1 : rawAccessLevel;
      int calendarColor = cursor.getInt(21);
      String duration = null;
      long end;
      // Recurring events carry a duration instead of an end time.
      if (rrule != null && rrule.length() > 0) {
         // An end of -1 marks a recurring row with no fixed end; an empty rrule string counts as
         // non-recurring and reads its end from column 8.
         duration = cursor.getString(9);
         end = -1L;
      } else {
         end = cursor.getLong(8);
      }

      int eventStatus = cursor.getInt(22);
      int selfStatus = cursor.getInt(23);
      int maxReminders = cursor.getInt(24);
      return new EventDetails(id, title, description, location, allDay, hasAlarm, color, start, end, timezone, rrule,
              recurrenceDates, availability, accessLevel, maxReminders, organizer, guestsCanModify, calendarName,
              calendarId, ownerAccount, isOrganizer, hasAttendees, calendarColor, duration, eventStatus, selfStatus);
   }

   /**
    * Orders first by the difference in CalendarDays day numbers, so Monday against Wednesday of
    * the same week returns -2. Only on the same day are the exact millisecond times compared,
    * giving -1, 0 or 1.
    */
   public static int compareByDay(Calendar one, Calendar another) {
      Intrinsics.checkNotNullParameter(one, "one");
      Intrinsics.checkNotNullParameter(another, "another");
      int difference = CalendarDays.toDayNumber(one) - CalendarDays.toDayNumber(another);
      if (difference == 0) {
         if (one.getTimeInMillis() > another.getTimeInMillis()) {
            return 1;
         }
         if (one.getTimeInMillis() < another.getTimeInMillis()) {
            return -1;
         }
         return 0;
      }

      return difference;
   }

   /**
    * For each row, the raw color goes through the resolver, which must be a CalendarColorResolver
    * or the cast fails. The color key is stored under "accountKey::color", the resolved color is
    * added to its account's list, and the raw color is recorded under the resolved one. A repeated
    * key overwrites in the maps but appears twice in the list. Each account's list is then sorted
    * with colorComparator.
    */
   public static final SyncResult readColors(Cursor cursor, ColorResolver colorResolver, ColorComparator colorComparator) {
      Intrinsics.checkNotNullParameter(colorResolver, "colorResolver");
      Intrinsics.checkNotNullParameter(colorComparator, "colorComparator");
      SyncResult result = new SyncResult();
      HashMap colorsByAccount;
      while (true) {
         boolean hasNext = cursor.moveToNext();
         colorsByAccount = result.colorsByAccount;
         if (!hasNext) {
            break;
         }

         int colorKey = cursor.getInt(4);
         int rawColor = cursor.getInt(3);
         int color = ((CalendarColorResolver) colorResolver).resolve(rawColor);
         String accountName = cursor.getString(1);
         String accountType = cursor.getString(2);
         Map colorKeys = (Map) result.colorKeys.getValue();
         // Two accounts sharing a resolved color get separate keys, because the account key comes
         // first and the color follows after "::".
         String key = new StringBuilder(SyncResult.accountKey(accountName, accountType)).append("::").append(color).toString();
         Intrinsics.checkNotNullExpressionValue(key, "toString(...)");
         colorKeys.put(key, colorKey);
         String accountKey = SyncResult.accountKey(accountName, accountType);
         ArrayList colors = (ArrayList) colorsByAccount.get(accountKey);
         if (colors == null) {
            colors = new ArrayList<>();
         }

         colors.add(Integer.valueOf(color));
         colorsByAccount.put(accountKey, colors);
         ((Map) result.rawColors.getValue()).put(color, rawColor);
      }

      for (String accountKey : (Set<String>) colorsByAccount.keySet()) {
         Object value = colorsByAccount.get(accountKey);
         Intrinsics.checkNotNull(value);
         ArrayList colors = (ArrayList) value;
         int size = colors.size();
         Integer[] sorted = new Integer[size];
         // toArray returns the same array when it is exactly the list's size, so sorted is what
         // Arrays.sort orders. The list is then refilled from it in that order.
         Arrays.sort(colors.toArray(sorted), colorComparator);
         colors.clear();
         for (int i = 0; i < size; i++) {
            Integer color = sorted[i];
            Intrinsics.checkNotNull(color);
            colors.add(color);
         }

         colorsByAccount.put(accountKey, colors);
      }

      return result;
   }

   /**
    * Reads every remaining row into EventRow objects. Note the truth tests differ: allDay,
    * organizer and attendees need a value above zero, while hasAlarm is true for any nonzero
    * value, including negatives.
    */
   public static final ArrayList readEventRows(Cursor cursor, CalendarContractConstants calendarContractConstants) {
      Intrinsics.checkNotNullParameter(cursor, "<this>");
      Intrinsics.checkNotNullParameter(calendarContractConstants, "calendarContractConstants");
      ArrayList list = new ArrayList<>();
      while (cursor.moveToNext()) {
         String syncId = cursor.isNull(0) ? null : cursor.getString(0);
         long id = cursor.getLong(1);
         int color = cursor.getInt(2);
         String title = cursor.isNull(3) ? null : cursor.getString(3);
         String description = cursor.isNull(4) ? null : cursor.getString(4);
         String timezone = cursor.getString(5);
         int allDayValue = cursor.getInt(6);
         String location = cursor.isNull(7) ? null : cursor.getString(7);
         String rrule = cursor.isNull(8) ? null : cursor.getString(8);
         long begin = cursor.getLong(9);
         long end = cursor.getLong(10);
         int hasAlarmValue = cursor.getInt(11);
         int availability = cursor.getInt(12);
         int accessLevel = cursor.getInt(13);
         int status = cursor.getInt(14);
         String accountName = cursor.getString(15);
         String accountType = cursor.getString(16);
         int startMinute = cursor.getInt(17);
         int endMinute = cursor.getInt(18);
         int organizerValue = cursor.getInt(19);
         int attendeesValue = cursor.getInt(20);
         String colorKey = cursor.isNull(21) ? null : cursor.getString(21);
         long calendarId = cursor.getLong(22);
         boolean allDay = allDayValue > 0;
         list.add(new EventRow(id, calendarId, syncId, title, description, allDay, color, begin, end, startMinute,
                 endMinute, availability, rrule, timezone, location, colorKey, status, attendeesValue > 0, accountName,
                 accountType, accessLevel, organizerValue > 0, hasAlarmValue != 0, calendarContractConstants));
      }

      return list;
   }

   /**
    * The platform reveal starts from the radius in the widget's current reveal info, so that info
    * must be set first or IllegalStateException is thrown. The property animator is built before
    * this check. The widget must also be a View, and the center is truncated to int for
    * ViewAnimationUtils. Playing both animators together keeps the n3.b_2.a property and the
    * clipped reveal in step.
    */
   public static AnimatorSet createCircularReveal(n3.e_2 widget, float centerX, float centerY, float endRadius) {
      ObjectAnimator revealAnimator = ObjectAnimator.ofObject(widget, n3.b_2.a, n3.a_2.b,
              new n3.d_2[]{new n3.d_2(centerX, centerY, endRadius)});
      n3.d_2 revealInfo = widget.getRevealInfo();
      if (revealInfo == null) {
         throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
      }

      float startRadius = revealInfo.c;
      Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) widget, (int) centerX, (int) centerY,
              startRadius, endRadius);
      AnimatorSet set = new AnimatorSet();
      set.playTogether(revealAnimator, circularReveal);
      return set;
   }

   public static final ArrayList readInstances(Cursor cursor, String timezone, boolean convertAllDay,
            CalendarContractConstants calendarContractConstants) {
      Intrinsics.checkNotNullParameter(cursor, "<this>");
      Intrinsics.checkNotNullParameter(timezone, "timezone");
      Intrinsics.checkNotNullParameter(calendarContractConstants, "calendarContractConstants");
      ArrayList list = new ArrayList<>();
      while (cursor.moveToNext()) {
         // The cursor row index is stored with each instance, so it refers back to the row it came
         // from.
         int position = cursor.getPosition();
         long eventId = cursor.getLong(5);
         boolean allDay = cursor.getInt(0) != 0;
         long begin = cursor.getLong(1);
         long end = cursor.getLong(2);
         String title = cursor.isNull(3) ? null : cursor.getString(3);
         String location = cursor.isNull(4) ? null : cursor.getString(4);
         int eventColor = cursor.getInt(6);
         int calendarColor = cursor.getInt(7);
         int startDay = cursor.getInt(8);
         int endDay = cursor.getInt(9);
         String eventTimezone = cursor.getString(10);
         int status = cursor.getInt(11);
         long calendarId = cursor.getLong(12);
         int accessLevel = cursor.getInt(13);
         String accountName = cursor.getString(14);
         String accountType = cursor.getString(15);
         int colorKey = cursor.getInt(16);
         String ownerAccount = cursor.getString(17);
         String rrule = cursor.isNull(18) ? null : cursor.getString(18);
         boolean hasAlarm = cursor.getInt(19) != 0;
         // Times are converted to the given timezone only for all-day rows, and only when
         // convertAllDay is true; timed events keep their stored times.
         if (allDay && convertAllDay) {
            begin = TimeUtils.convertToTimeZone(begin, timezone);
            end = TimeUtils.convertToTimeZone(end, timezone);
         }

         list.add(new EventInstance(position, eventId, allDay, begin, end, title, location, eventColor, calendarColor,
                 startDay, endDay, status, eventTimezone, calendarId, accessLevel, accountName, accountType, colorKey,
                 ownerAccount, rrule, hasAlarm, calendarContractConstants));
      }

      return list;
   }

   public static final j_2 createFailure(Throwable exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      return new j_2(exception);
   }

   /**
    * Splits the string at each ASCII letter other than e or E, since those mark exponents, so
    * every segment starts with its command letter. A z or Z segment gets no numbers. Other
    * segments split numbers at spaces and commas, at a minus that is neither first nor after an
    * exponent, and at a second dot. For example, "M10-5.5.5L1e-2,3z" gives M [10, -5.5, 0.5], L
    * [0.01, 3] and z [].
    */
   public static e_2[] parsePathData(String pathData) {
      ArrayList list = new ArrayList<>();
      int end = 1;
      int start = 0;
      for (; end < pathData.length(); end++) {
         for (; end < pathData.length(); end++) {
            char command = pathData.charAt(end);
            // The products are zero or negative only when the char lies between 'A' and 'Z', or
            // between 'a' and 'z', inclusive.
            if (((command - 90) * (command - 65) <= 0 || (command - 122) * (command - 97) <= 0) && command != 'e'
                    && command != 'E') {
               break;
            }
         }

         String segment = pathData.substring(start, end).trim();
         if (!segment.isEmpty()) {
            float[] values;
            if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
               try {
                  // A segment cannot hold more numbers than characters, so its length is a safe
                  // upper bound; resizeFloats later trims the array to count.
                  float[] parsed = new float[segment.length()];
                  int length = segment.length();
                  int index = 1;
                  int count = 0;
                  while (index < length) {
                     int position = index;
                     boolean afterExponent = false;
                     boolean seenDot = false;
                     boolean endOfNumber = false;
                     boolean nextStartsHere = false;
                     for (; position < segment.length(); position++) {
                        char current = segment.charAt(position);
                        if (current != ' ') {
                           if (current != 'E' && current != 'e') {
                              switch (current) {
                                 case ',':
                                    afterExponent = false;
                                    endOfNumber = true;
                                    break;
                                 case '-':
                                    // A minus sign that isn't part of an exponent starts the next number.
                                    if (position != index && !afterExponent) {
                                       afterExponent = false;
                                       endOfNumber = true;
                                       nextStartsHere = true;
                                       break;
                                    }
                                    afterExponent = false;
                                    break;
                                 case '.':
                                    // A second dot starts the next number.
                                    if (!seenDot) {
                                       afterExponent = false;
                                       seenDot = true;
                                       break;
                                    }
                                    afterExponent = false;
                                    endOfNumber = true;
                                    nextStartsHere = true;
                                    break;
                                 default:
                                    afterExponent = false;
                                    break;
                              }
                           } else {
                              afterExponent = true;
                           }
                        } else {
                           afterExponent = false;
                           endOfNumber = true;
                        }

                        if (endOfNumber) {
                           break;
                        }
                     }

                     if (index < position) {
                        parsed[count] = Float.parseFloat(segment.substring(index, position));
                        count++;
                     }

                     // At a minus or second dot, that character belongs to the next number, so
                     // scanning restarts on it. Space and comma separators are skipped by moving
                     // one past them.
                     if (nextStartsHere) {
                        index = position;
                     } else {
                        index = position + 1;
                     }
                  }

                  values = resizeFloats(parsed, count);
               } catch (NumberFormatException e) {
                  throw new RuntimeException(A1.b_2.m("error in parsing \"", segment, "\""), e);
               }
            } else {
               values = new float[0];
            }

            char type = segment.charAt(0);
            list.add(new e_2(type, values));
         }

         // The next segment begins at the letter that ended this one; the outer loop's increment
         // then moves end past that letter so it is not matched again.
         start = end;
      }

      // A lone final command letter, such as the z ending "...3z", is not reached by the loop and
      // is added here with no values. An empty string adds nothing, since start is not below its
      // length.
      if (end - start == 1 && start < pathData.length()) {
         char type = pathData.charAt(start);
         float[] values = new float[0];
         list.add(new e_2(type, values));
      }

      return (e_2[]) list.toArray(new e_2[0]);
   }

   /**
    * Wraps a work spec when it is not already a ConstraintTrackingWorker and either constraints.e
    * or constraints.f is set. The original worker class name is added to the input values under
    * the ARGUMENT_CLASS_NAME key, and n_2.b swaps in ConstraintTrackingWorker. A spec that already
    * names ConstraintTrackingWorker is returned unchanged, so it is never wrapped twice.
    */
   public static final n_2 wrapInConstraintTrackingWorker(n_2 workSpec) {
      Q1.d_2 constraints = workSpec.j;
      String workerClassName = workSpec.c;
      if (!Intrinsics.areEqual(workerClassName, ConstraintTrackingWorker.class.getName())
              && (constraints.e || constraints.f)) {
         Q1.h_2 builder = new Q1.h_2(0);
         Q1.j_2 input = workSpec.e;
         Intrinsics.checkNotNullParameter(input, "data");
         builder.b(input.a);
         LinkedHashMap values = builder.a;
         values.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workerClassName);
         Q1.j_2 data = new Q1.j_2(values);
         T2.a_2.i0(data);
         workSpec = n_2.b(workSpec, ConstraintTrackingWorker.class.getName(), data);
      }

      return workSpec;
   }

   /**
    * Returns a new array holding a new e_2 built from each node with e_2's single-argument
    * constructor.
    */
   public static e_2[] copyNodes(e_2[] nodes) {
      e_2[] copies = new e_2[nodes.length];
      for (int i = 0; i < nodes.length; i++) {
         copies[i] = new e_2(nodes[i]);
      }

      return copies;
   }

   /**
    * Subclasses supply curve evaluation; the overloads differ in whether a single double is
    * returned or an array of doubles or floats is passed in.
    */
   public abstract double getPosition(double time);

   public abstract void getPosition(double time, double[] values);

   public abstract void getPosition(double time, float[] values);

   public abstract double getSlope(double time);

   public abstract void getSlope(double time, double[] values);

   public abstract double[] getTimePoints();

   public abstract void start();

   /**
    * Reports not running by default; subclasses that implement start and stop may override it.
    */
   public boolean isRunning() {
      return false;
   }

   public abstract void registerAdapterObserver(Object attachable, Object adapter, F1.h_2 onChanged);

   public abstract b6.b_2 buildPager(Object attachable, Object adapter);

   /**
    * The adapter must exist before anything is wired, or IllegalStateException is thrown. The
    * change observer is registered with the indicator before the pager from buildPager is set, and
    * indicator.e() runs last, after both are in place.
    */
   public void setup(BaseDotsIndicator indicator, ViewGroup attachable) {
      Object adapter = getAdapter(attachable);
      if (adapter == null) {
         throw new IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator");
      }

      registerAdapterObserver(attachable, adapter, new F1.h_2(5, indicator));
      indicator.setPager(buildPager(attachable, adapter));
      indicator.e();
   }

   public abstract void stop();

   /**
    * Returns the adapter behind the attachable; returning null makes setup throw before any
    * observer or pager is created.
    */
   public abstract Object getAdapter(Object attachable);
}
