/*
 * Static helpers for several separate jobs: text view metrics (baseline padding, line height,
 * action-mode callback wrapping, precomputed-text parameters), a search of a layout node's
 * modifier chain for its semantics modifier, a point-in-bounds hit test, cancellation of queued
 * work and of the work that depends on it, small string, character, range and comparison checks, a
 * future built around a completer, a scale pulse animator, and lazy-value factories chosen by
 * thread-safety mode. The class declares no fields, so no static helper relies on state left by
 * another call. Its instance members are no-op or false-returning hooks and two abstract callbacks
 * that subclasses must supply.
 */
package app.compat;

// Holds inlined library internals (and uncalled helpers) of AdLoader that nothing calls, kept out of the build.

import helpers.HashHelper;
import app.text.Strings;
import textview.HandlerCompatApi28;
import textview.TextViewApi23;
import work.WorkLogger;
import workimpl.WorkController;
import workimpl.WorkProcessor;
import workimpl.WorkScheduler;
import workimpl.WorkerRunner;
import workdata.DependencyQueries;
import workdata.Injection;
import workdata.WorkSpecQueries;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.impl.WorkDatabase;
import textcompat.ActionModeCallbackWrapper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import layout.Coordinator;
import layout.NodeUtils;
import layout.SemanticsModifier;
import layout.TreeNode;
import rrule.RecurrenceBuilder;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import lazy.PublishedLazy;
import lazy.SynchronizedLazy;
import lazy.UninitializedValue;
import lazy.UnsafeLazy;
import timeparse.ParseContext;
import timeparse.SettingsPresenter;
import collections.EventDetails;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import semantics.ReminderViewModel;
import semantics.SemanticsConfig;
import kotlin.jvm.internal.Intrinsics;
import futures.CompleterBackedFuture;
import futures.FutureCompleter;
import futures.FutureResolver;
import futures.PendingFuture;
import app.util2.KoinHolder;
import textops.StringOps;
import node.ModifierNode;
import unit.IntOffsets;
import input.BoundsNode;
import geometry.CornerMath;
import geometry.OffsetMath;
import geometry.RoundedRect;
import room.StatementPool;
import sqlite.SqlStatement;
import ranges.IntSpan;
import duration.TimeScale;
import precompute.TextMetricsParams;
import locale.DecimalFormatApi28;
import errors.UnmatchedBranchException;
import recurrence.RecurrenceRule;
import app.signin.AppHelper;
import rrule.RruleValidator;
import koin.Koin;
import koincomponent.KoinScope;
import koincontext.KoinContext;
import functions.LazyProvider;

/**
 * Abstract only so that subclasses supply onFinish and onPrepare; the static helpers need no
 * instance.
 */
public abstract class AdLoaderLibraryInternals {
    /**
     * Sets the top padding so that the first baseline sits height pixels below the view's top.
     * From API 28 the platform does this. Below it, ascent (or top, when font padding is included)
     * is negative, so height + ascent is the padding: height 40 and ascent -30 give a top padding
     * of 10. When height is not more than the ascent's magnitude, the padding is left unchanged.
     */
    public static void setFirstBaselineToTopHeight(TextView textView, int height) {
        KoinHolder.checkNonNegative(height);
        if (Build.VERSION.SDK_INT >= 28) {
            HandlerCompatApi28.setFirstBaselineToTopHeight(textView, height);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int ascent = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        if (height > Math.abs(ascent)) {
            textView.setPadding(textView.getPaddingLeft(), height + ascent, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Mirrors the top-baseline helper for the bottom edge, with no API branch. Descent is
     * positive, so the bottom padding is height - descent: height 20 and descent 8 give 12. A
     * height at or below the descent leaves the padding alone.
     */
    public static void setLastBaselineToBottomHeight(TextView textView, int height) {
        KoinHolder.checkNonNegative(height);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int descent = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (height > Math.abs(descent)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), height - descent);
        }
    }

    /**
     * getFontMetricsInt(null) returns the font's own line spacing. The difference is added as
     * extra spacing with multiplier 1: a lineHeight of 60 over a font spacing of 50 adds 10. When
     * the two are equal, nothing is set, so any spacing already on the view stays.
     */
    public static void setLineHeightPx(TextView textView, int lineHeight) {
        KoinHolder.checkNonNegative(lineHeight);
        int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
        if (lineHeight != fontMetricsInt) {
            textView.setLineSpacing(lineHeight - fontMetricsInt, 1.0f);
        }
    }

    /**
     * Wraps the callback only on API 26 and 27. A null callback, or one that is already an
     * ActionModeCallbackWrapper, is returned as is, so repeated calls never nest wrappers.
     */
    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        return Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 27 || (callback instanceof ActionModeCallbackWrapper) || callback == null ? callback : new ActionModeCallbackWrapper(callback, textView);
    }

    /**
     * Returns the inner callback of a wrapper on API 26 and above. Any other callback comes back
     * unchanged.
     */
    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        return (!(callback instanceof ActionModeCallbackWrapper) || Build.VERSION.SDK_INT < 26) ? callback : ((ActionModeCallbackWrapper) callback).wrappedCallback;
    }

    /**
     * No-op hooks that subclasses may override. canHandle defaults to false.
     */
    public void onButtonBound(FloatingActionButton fab) {
    }

    public void onReset() {
    }

    public void onStart() {
    }

    public boolean canHandle() {
        return false;
    }

    /**
     * Both abstract callbacks must be implemented by every concrete subclass.
     */
    public abstract void onFinish();

    public abstract void onPrepare();

    // Walks the node chain and builds the view model from the first node of kind 8
    public static final ReminderViewModel findFocusableNode(TreeNode layoutNode, boolean mergingEnabled) {
        ModifierNode found = null;
        ModifierNode node = (ModifierNode) layoutNode.nodes.head;
        // Bit 8 of aggregateChildMask tells whether this node or any node after it has kind 8. If
        // the head lacks it, the walk is skipped and the null check below throws.
        if ((node.aggregateChildMask & 8) != 0) {
            for (; node != null; node = node.child) {
                // A kind-8 node that is not a SemanticsModifier is passed over, and the walk goes
                // on to its child.
                if ((node.kindSet & 8) != 0) {
                    if (node instanceof SemanticsModifier) {
                        found = node;
                        break;
                    }
                }
                // Stops once no later node can carry kind 8, so the rest of the chain is not
                // visited.
                if ((node.aggregateChildMask & 8) == 0) {
                    break;
                }
            }
        }
        // Throws when no SemanticsModifier was found, and again when the layout node has no
        // semantics config. Callers must pass a node that has both.
        Intrinsics.checkNotNull(found);
        // The view model is built on the found modifier's node, not on the chain's head.
        ModifierNode outerNode = ((ModifierNode) (SemanticsModifier) found).node;
        SemanticsConfig config = layoutNode.getSemanticsConfig();
        Intrinsics.checkNotNull(config);
        return new ReminderViewModel(outerNode, mergingEnabled, layoutNode, config);
    }

    /**
     * Same walk as findFocusableNode, but it returns null instead of throwing when the mask shows
     * no kind-8 node ahead or when the chain runs out.
     */
    public static final SemanticsModifier findSemanticsModifier(TreeNode layoutNode) {
        ModifierNode node = (ModifierNode) layoutNode.nodes.head;
        if ((node.aggregateChildMask & 8) != 0) {
            for (; node != null; node = node.child) {
                if ((node.kindSet & 8) != 0) {
                    for (ModifierNode candidate = node; candidate != null; candidate = null) {
                        if (candidate instanceof SemanticsModifier) {
                            return (SemanticsModifier) candidate;
                        }
                    }
                }
                if ((node.aggregateChildMask & 8) == 0) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Hit test in root coordinates. It is true only when the target's node and the coordinator's
     * tail are both attached and the point lies in the rectangle from the coordinator's root
     * origin to origin plus size, with edges included. With origin (10, 20) and size 100 by 50,
     * the point (110, 70) is inside and (111, 70) is not.
     */
    public static final boolean isPointInBounds(BoundsNode target, long point) {
        if (((ModifierNode) target).node.isAttached) {
            Coordinator coordinator = (Coordinator) NodeUtils.requireTreeNode(target).nodes.outerCoordinator;
            if (coordinator.tail.isAttached) {
                // size packs the width in the high and the height in the low 32 bits
                long size = coordinator.size;
                long origin = coordinator.localToRoot(0L);
                float left = OffsetMath.x(origin);
                float top = OffsetMath.y(origin);
                // Width and height are taken from the packed size as ints before being added to
                // the float origin.
                float bottom = (int) (size & 0xffffffffL) + top;
                float x = OffsetMath.x(point);
                if (left <= x && x <= (int) (size >> 32) + left) {
                    float y = OffsetMath.y(point);
                    if (top <= y && y <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null view or null text is ignored instead of being announced.
     */
    public static void announceText(View view, CharSequence text) {
        if (view == null || text == null) {
            return;
        }
        view.announceForAccessibility(text);
    }

    public static final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Puts high in the upper 32 bits and low in the lower 32. Masking low stops a negative value
     * from filling the upper half with ones: (1, -1) gives 0x1FFFFFFFF. The result matches the
     * layout that isPointInBounds reads from size.
     */
    public static final long packIntPair(int high, int low) {
        return (low & 4294967295L) | ((long) high << 32);
    }

    /**
     * Cancels the given work and then each work that depends on it, transitively, through a list
     * worked until empty. After that it stops the running worker and notifies each scheduler, but
     * only for the given workId.
     */
    public static final void cancelWorkRecursively(WorkController workManager, String workId) {
        WorkDatabase workDatabase = workManager.workDatabase;
        Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
        WorkSpecQueries workSpecQueries = workDatabase.workSpecDao();
        DependencyQueries dependencyQueries = workDatabase.dependencyDao();
        // Each pass takes one id off the list with EventDetails.removeLast and appends that id's
        // dependents.
        ArrayList arrayList = KoinHolder.mutableListOf(new String[]{workId});
        // the given work and everything depending on it, unless already in state 3 or 4
        while (!arrayList.isEmpty()) {
            String id = (String) EventDetails.removeLast(arrayList);
            int state = workSpecQueries.getState(id);
            // Work in state 3 or 4 is not updated. Its dependents are still appended below, so
            // they are visited too.
            if (state != 3 && state != 4) {
                WorkDatabase database = workSpecQueries.database;
                database.assertNotSuspendingTransaction();
                StatementPool statementPool = workSpecQueries.cancelStatement;
                // The pooled statement is bound to the id and run in its own transaction. If the
                // update throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back. The statement returns to the pool in every case.
                SqlStatement statement = statementPool.acquire();
                statement.bindString(id, 1);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statementPool.release(statement);
                }
            }
            // An id reachable through two parents is queued and visited once for each parent.
            arrayList.addAll(dependencyQueries.getDependentIds(id));
        }
        WorkProcessor processor = workManager.processor;
        Intrinsics.checkNotNullExpressionValue(processor, "workManagerImpl.processor");
        WorkerRunner runner;
        // Under the processor lock, the root id is recorded as cancelled and its worker removed,
        // so the two changes are seen together. The interrupt runs after the lock is released.
        synchronized (processor.lock) {
            WorkLogger.get().getClass();
            processor.cancelledIds.add(workId);
            runner = processor.removeWorker(workId);
        }
        WorkProcessor.interrupt(runner, 1);
        for (WorkScheduler scheduler : (List<WorkScheduler>) workManager.schedulers) {
            scheduler.cancel(workId);
        }
    }

    /**
     * Maps a one-bit type flag to its bit position: 1 gives 0, 8 gives 3 and 512 gives 9. Any
     * other value, including 0 or combined flags such as 3, throws IllegalArgumentException.
     */
    public static int typeToIndex(int type) {
        if (type == 1) {
            return 0;
        }
        if (type == 2) {
            return 1;
        }
        if (type == 4) {
            return 2;
        }
        if (type == 8) {
            return 3;
        }
        if (type == 16) {
            return 4;
        }
        if (type == 32) {
            return 5;
        }
        if (type == 64) {
            return 6;
        }
        if (type == 128) {
            return 7;
        }
        if (type == 256) {
            return 8;
        }
        if (type == 512) {
            return 9;
        }
        throw new IllegalArgumentException(HashHelper.concat("type needs to be >= FIRST and <= LAST, type=", type));
    }

    /**
     * Alternates characters, starting with first. first must be as long as second or one character
     * longer: "ace" and "bd" give "abcde", while "ab" and "abc" throw.
     */
    public static String interleave(String first, String second) {
        if (first.length() - second.length() < 0 || first.length() - second.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder builder = new StringBuilder(first.length() + second.length());
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    /**
     * Identical characters match whatever ignoreCase says. With ignoreCase, the upper-case forms
     * are compared first and then the lower-case forms of those, so a pair whose upper cases
     * differ can still match.
     */
    public static final boolean equalsChar(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    // true when all four corner radii are equal and have the same x and y
    public static final boolean isSquareRect(RoundedRect rect) {
        // Each corner radius is a packed pair, read through CornerMath.x and CornerMath.y.
        long topLeft = rect.topLeftRadius;
        long bottomLeft = rect.bottomLeftRadius;
        long bottomRight = rect.bottomRightRadius;
        long topRight = rect.topRightRadius;
        return CornerMath.x(topLeft) == CornerMath.y(topLeft) && CornerMath.x(topLeft) == CornerMath.x(topRight) && CornerMath.x(topLeft) == CornerMath.y(topRight) && CornerMath.x(topLeft) == CornerMath.x(bottomRight) && CornerMath.x(topLeft) == CornerMath.y(bottomRight) && CornerMath.x(topLeft) == CornerMath.x(bottomLeft) && CornerMath.x(topLeft) == CornerMath.y(bottomLeft);
    }

    /**
     * A component that implements KoinScope supplies its own Koin. Any other component gets the
     * global KoinContext.koin, and the call throws IllegalStateException if that has not been set.
     */
    public static final Koin getKoinInstance(ComponentCallbacks componentCallbacks) {
        Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
        if (componentCallbacks instanceof KoinScope) {
            return ((KoinScope) componentCallbacks).getKoin();
        }
        Koin koin = KoinContext.koin;
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return koin;
    }

    /**
     * Accepts radixes 2 through 36 inclusive. Both 1 and 37 throw IllegalArgumentException.
     */
    public static void checkRadix(int radix) {
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntSpan(2, 36, 1));
        }
    }

    /**
     * Bounds are checked before order, so (-1, -2, 5) raises IndexOutOfBoundsException rather than
     * the order error. toIndex equal to size passes, and so does an empty range where fromIndex
     * equals toIndex.
     */
    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(HashHelper.joinInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    // nulls sort first
    public static int compareNullable(Comparable first, Comparable second) {
        // The identity check comes first, so two nulls compare equal and comparing an object with
        // itself skips compareTo.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * Both scales must be non-null. The conversion is done by the target scale's timeUnit, given
     * the source scale's timeUnit.
     */
    public static final long convertTimeUnit(long sourceDuration, TimeScale sourceUnit, TimeScale targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.timeUnit.convert(sourceDuration, sourceUnit.timeUnit);
    }

    /**
     * The completer and the future point at each other before the resolver runs, so the resolver
     * can complete the future from inside attachCompleter. The completer's tag starts as the
     * resolver's class and is replaced by any non-null tag the resolver returns. An exception from
     * the resolver is not thrown to the caller: it is set on the returned future.
     */
    public static CompleterBackedFuture createFuture(FutureResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = new PendingFuture();
        CompleterBackedFuture future = new CompleterBackedFuture(completer);
        completer.future = future;
        completer.tag = resolver.getClass();
        try {
            Object tag = resolver.attachCompleter(completer);
            if (tag != null) {
                completer.tag = tag;
                return future;
            }
            return future;
        } catch (Exception e) {
            future.delegate.setException(e);
            return future;
        }
    }

    /**
     * Scales the view on both axes from 1 to firstScale at 27.5% of the 544 ms run, then to
     * secondScale at 69%, then back to 1 at the end. For example, 0.9 and 1.05 give a dip followed
     * by an overshoot. The animator is returned unstarted.
     */
    public static ObjectAnimator createPulseAnimator(View view, float firstScale, float secondScale) {
        Keyframe start = Keyframe.ofFloat(0.0f, 1.0f);
        Keyframe first = Keyframe.ofFloat(0.275f, firstScale);
        Keyframe second = Keyframe.ofFloat(0.69f, secondScale);
        Keyframe end = Keyframe.ofFloat(1.0f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofKeyframe("scaleX", start, first, second, end),
                PropertyValuesHolder.ofKeyframe("scaleY", start, first, second, end));
        animator.setDuration(544L);
        return animator;
    }

    /**
     * Gathers the paint, text direction, break strategy and hyphenation frequency that text
     * measurement needs. From API 28 the platform supplies them. Below that they are built here:
     * the view's paint is copied into a new TextPaint, and break strategy and hyphenation stay 0
     * before API 23.
     */
    public static TextMetricsParams createPrecomputedText(AppCompatTextView appCompatTextView) {
        if (Build.VERSION.SDK_INT >= 28) {
            return new TextMetricsParams(HandlerCompatApi28.getTextMetricsParams(appCompatTextView));
        }
        TextPaint textPaint = new TextPaint(appCompatTextView.getPaint());
        int breakStrategy = 0;
        int hyphenationFrequency = 0;
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        if (Build.VERSION.SDK_INT >= 23) {
            breakStrategy = TextViewApi23.getBreakStrategy(appCompatTextView);
            hyphenationFrequency = TextViewApi23.getHyphenationFrequency(appCompatTextView);
        }
        // Password fields are given left-to-right direction regardless of the view's settings.
        if (appCompatTextView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else if (Build.VERSION.SDK_INT >= 28 && (appCompatTextView.getInputType() & 15) == 3) {
            byte directionality = Character.getDirectionality(HandlerCompatApi28.getDigitStrings(DecimalFormatApi28.getSymbols(appCompatTextView.getTextLocale()))[0].codePointAt(0));
            textDirectionHeuristic = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        } else {
            boolean isRtl = appCompatTextView.getLayoutDirection() == 1;
            // Text direction values 2 to 7 map to their matching heuristics. Any other value falls
            // back on the layout direction: first-strong RTL for an RTL layout, otherwise the
            // FIRSTSTRONG_LTR set above.
            switch (appCompatTextView.getTextDirection()) {
                case 2:
                    textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    textDirectionHeuristic = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    textDirectionHeuristic = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
                case 7:
                    textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (isRtl) {
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
        }
        return new TextMetricsParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * Writes the width into the view's existing layout params and requests a new layout. The view
     * must already have layout params, and width may be a pixel size or a constant such as -1.
     */
    public static final void setViewWidth(View view, int width) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.requestLayout();
    }

    // The inlined kotlin stdlib lazy implementations that AdLoader.createLazy and createUnsafeLazy
    // stood for; they now call kotlin.LazyKt.lazy.
    // mode ordinals: 0 synchronized, 1 publication, 2 unsafe
    public static Lazy createLazy(LazyThreadSafetyMode mode, LazyProvider initializer) {
        // The unsafe and publication lazies are created with the initializer and value set to
        // UninitializedValue.INSTANCE. The synchronized one takes the initializer in its
        // constructor.
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // A mode ordinal other than 0, 1 or 2 throws UnmatchedBranchException.
                    throw new UnmatchedBranchException(0);
                }
                UnsafeLazy unsafeLazy = new UnsafeLazy();
                unsafeLazy.initializer = initializer;
                unsafeLazy.value = uninitialized;
                return unsafeLazy;
            }
            PublishedLazy publishedLazy = new PublishedLazy();
            publishedLazy.initializer = initializer;
            publishedLazy.value = uninitialized;
            return publishedLazy;
        }
        return new SynchronizedLazy(initializer);
    }

    /**
     * Returns the same SynchronizedLazy that createLazy builds for ordinal 0, after rejecting a
     * null initializer.
     */
    public static SynchronizedLazy createUnsafeLazy(LazyProvider initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazy(initializer);
    }

}
