/*
 * Keeps one variant number and one delegate object per instance: each constructor picks the
 * variant and builds or stores the matching delegate, and each method casts the delegate to the
 * type it needs. A call on an instance whose delegate has a different type throws
 * ClassCastException, so the caller must know which constructor built the instance. The variants
 * cover a regex cache, key-to-value-or-set maps, pointer-input remapping, vectors of children that
 * receive pointer events, ContentInfo accessors, a snooze time callback, a window-insets listener
 * and theme color lookups. Only toString and the color methods branch on variant again.
 */
package app.core

// Holds inlined library internals (and uncalled helpers) of CompatHolder that nothing calls, kept out of the build.

import Q1.C_2
import V3.j_2
import Y.h_2
import Y.i_2
import Y0.D0_2
import Y0.s_2
import Z1.r_2
import android.content.ClipData
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.CalendarContract
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.android.calendar.alerts.SnoozeAlarmsService
import com.google.android.material.R
import com.jalvivex.vera.calendarplus.activities.SnoozeDelayActivity
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer
import d2.q_2
import app.calendar2.W_2
import app.calendar2.v_2
import app.calendar2.w0
import java.util.regex.Pattern
import v.B_2
import v.m
import v.y_2

open class CompatHolderLibraryInternals :
  B2.b_2, o4.a_2, W_2, G.e_2, s_2, V.b_2, g6.g_2,
  Y0.d_2, Y0.f_2 {

  /**
   * Set once by each constructor; toString and the color methods branch on it, while the other
   * methods assume it by casting delegate.
   */
  @JvmField
  val variant: Int

  /**
   * The object every method works on; its runtime type follows from variant, as set up by the
   * constructor that built this instance.
   */
  @JvmField
  var delegate: Any? = null

  /**
   * Any variant not listed, for example 0, gets a SparseArray with initial capacity 10. Variant 23
   * holds a CompatHolder built with 100 and 24, which matchesPattern later casts and asks for
   * patterns.
   */
  constructor(variant: Int, marker: Byte) {
    this.variant = variant
    when (variant) {
      1 -> delegate = y_2<Any?, Any?>()
      18 -> delegate = C_2.m(Looper.getMainLooper())
      20 -> {
        val set = HashSet<Any>()
        delegate = set
        set.add(Y5.a_2(1))
        set.add(Y5.a_2(2))
        set.add(Y5.a_2(0))
      }
      23 -> delegate = CompatHolder(100, 24)
      26 -> delegate = MutableVector(arrayOfNulls<Y.d_2>(16))
      27 -> delegate = m<i_2>(null)
      else -> delegate = SparseArray<Any>(10)
    }
  }

  /**
   * Variant 24 builds the q_2 that getPattern relies on; every other variant gets the result of
   * y.d_2.y on a V.a_2 of the capacity.
   */
  constructor(capacity: Int, variant: Int) {
    this.variant = variant
    when (variant) {
      24 -> {
        val cache = q_2()
        cache.d = capacity
        // The inner table is sized from the capacity with integer division, for example capacity
        // 100 gives 100 * 4 / 3 = 133, plus 1, so 134.
        cache.e = W3.a_2(cache, capacity * 4 / 3 + 1)
        delegate = cache
      }
      else -> delegate = y.d_2.y(V.a_2(capacity))
    }
  }

  /**
   * Variant 28; the delegate is whatever L.a_2.f returns for the clip and source.
   */
  constructor(clip: ClipData, source: Int) {
    variant = 28
    delegate = L.a_2.f(clip, source)
  }

  /**
   * Variant 29; e, m, o, q and toString read this ContentInfo.
   */
  constructor(info: ContentInfo) {
    variant = 29
    delegate = info
  }

  /**
   * Variant 8; g later calls this function with null as its first argument.
   */
  constructor(function: v6.e_2, extra: v6.c_2) {
    variant = 8
    delegate = function
  }

  /**
   * Needs the variant 24 delegate. Returns the cached Pattern for the exact regex text, compiling
   * and storing it on the first request.
   */
  fun getPattern(regex: String): Pattern {
    val cache = delegate as q_2
    // Only the lookup runs while holding the cache's monitor; on a miss the compile and the store
    // through f happen after the lock is released.
    val cached = synchronized(cache) {
      (cache.e as W3.a_2).get(regex)
    } as Pattern?
    if (cached == null) {
      val compiled = Pattern.compile(regex)
      (delegate as q_2).f(regex, compiled)
      return compiled
    }
    return cached
  }

  /**
   * Needs the variant 23 delegate, a CompatHolder, and asks it for the compiled filter text.
   */
  fun matchesPattern(value: CharSequence, filter: j_2): Boolean {
    val regex = filter.e
    // An empty filter never matches, whatever the value.
    if (regex.length != 0) {
      val matcher = (delegate as CompatHolder).getPattern(regex).matcher(value)
      if (matcher.lookingAt()) {
        // Only a match of the whole value counts: regex "12" against "123" passes lookingAt but
        // fails matches and returns false; against "12" it returns true.
        if (matcher.matches()) {
          return true
        }
        return false
      }
    }
    return false
  }

  @Suppress("UNCHECKED_CAST")
  fun remapPointerInputs(event: Z1.c_2, view: AndroidComposeView): r_2 {
    val previous = delegate as m<i_2>
    val pointers = event.e as List<*>
    val changes = m<h_2>(pointers.size)
    val size = pointers.size
    for (index in 0 until size) {
      val pointer = pointers[index] as Y.j_2
      val id = pointer.a
      val old = previous.d(id) as i_2?
      val previousUptime: Long
      val previousPosition: Long
      val previousDown: Boolean
      // A pointer with no stored entry uses its own uptime and position as the previous ones and
      // reports that it was not down before.
      if (old == null) {
        previousUptime = pointer.b
        previousPosition = pointer.d
        previousDown = false
      } else {
        previousUptime = old.a
        previousDown = old.c
        // The stored position is passed through view.G before it is used as the previous position.
        previousPosition = view.G(old.b)
      }
      val changeId = pointer.a
      changes.i(
        changeId,
        h_2(
          changeId, pointer.b, pointer.d, pointer.e, pointer.f,
          previousUptime, previousPosition, previousDown,
          pointer.g, pointer.i, pointer.j, pointer.k
        )
      )
      // The map is updated only after the change is built, so the change still sees the old entry.
      // A pointer that is down is stored with its c value; a pointer that is up is dropped, so its
      // next appearance counts as new.
      val down = pointer.e
      if (down) {
        previous.i(id, i_2(pointer.b, pointer.c, down))
      } else {
        previous.j(id)
      }
    }
    return r_2(changes, event)
  }

  @Suppress("UNCHECKED_CAST")
  fun removeIfMatches(key: Any?, value: Any?): Boolean {
    val map = delegate as y_2<Any?, Any?>
    val stored = map.e(key) ?: return false
    if (stored is B_2<*>) {
      val set = stored as B_2<Any?>
      val removed = set.j(value)
      // A key whose set becomes empty is removed, so no key keeps an empty set.
      if (removed && set.g()) {
        map.g(key)
      }
      return removed
    }
    // A single stored value is compared with equals, not identity, before the whole key is
    // removed.
    if (stored == value) {
      map.g(key)
      return true
    }
    return false
  }

  /**
   * Needs the variant 26 delegate. Children whose h.o is false get H and are removed; the others
   * get F.
   */
  fun pruneDeadChildren() {
    val children = delegate as MutableVector<*>
    var index = 0
    while (index < children.f) {
      val child = children.d[index] as Y.d_2
      if (!child.h.o) {
        child.H()
        // The index is not advanced after a removal because the next child moves into this index;
        // the count f is read again on each pass, so the loop sees the shrunk size.
        children.n(index)
        continue
      }
      index++
      child.F()
    }
  }

  // Walks every occupied slot of the map and drops the scope from it,
  // removing entries that end up empty.
  @Suppress("UNCHECKED_CAST")
  fun removeScope(scope: Any?) {
    // Needs the variant 1 delegate. Each metadata word describes a group of eight slots, one byte
    // per slot.
    val map = delegate as y_2<Any?, Any?>
    val metadata = map.a
    val lastGroup = metadata.size - 2
    if (lastGroup >= 0) {
      var group = 0
      while (true) {
        var word = metadata[group]
        // The constant has the top bit of every byte set. A group is skipped when every byte has
        // its top bit set and its lowest bit clear, so it has no occupied slot.
        if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
          // Slots in earlier groups count 8. The last group counts 7: when group equals lastGroup,
          // inv of 0 is -1 and its top bit gives 1. With a metadata size of 3, lastGroup is 1, so
          // group 0 scans 8 slots and group 1 scans 7.
          val slotCount = 8 - (group - lastGroup).inv().ushr(31)
          for (slot in 0 until slotCount) {
            // A byte below 128, with its top bit clear, marks an occupied slot.
            if ((0xFFL and word) < 128L) {
              // The slot index is group times 8 plus slot; for example group 1, slot 2 gives 10.
              val index = (group shl 3) + slot
              val value = map.c[index]
              val shouldRemove: Boolean
              if (value is B_2<*>) {
                val set = value as B_2<Any?>
                set.j(scope)
                shouldRemove = set.g()
              } else {
                shouldRemove = value === scope
              }
              if (shouldRemove) {
                map.h(index)
              }
            }
            word = word shr 8
          }
          // Only the last group has fewer than 8 slots, so the walk ends here once that group was
          // scanned.
          if (slotCount != 8) {
            return
          }
        }
        if (group == lastGroup) {
          return
        }
        group++
      }
    }
  }

  /**
   * Builds the ContentInfo from the builder delegate, wraps it in a CompatHolder and then in a
   * Y0.g_2.
   */
  override fun build(): Y0.g_2 =
    Y0.g_2(CompatHolder((delegate as ContentInfo.Builder).build()))

  override fun e(): ClipData = (delegate as ContentInfo).clip

  /**
   * Needs the variant 8 delegate, a v6.e_2 function.
   */
  override fun g(value: Any?): Any? = (delegate as v6.e_2).j(null, value)

  /**
   * The delegate's d must be a Context. Each call builds a new A2.d_2 with new clock objects.
   */
  override fun get(): Any {
    val context = (delegate as B2.c_2).d as Context
    val wallClock = F3.f_2()
    val monotonicClock = O2.f_2()
    return A2.d_2(context, wallClock, monotonicClock)
  }

  /**
   * The picked hours and minutes become the snooze length passed to SnoozeAlarmsService, together
   * with the event and notification ids taken from the activity.
   */
  override fun k(picker: g6.i_2, hourOfDay: Int, minute: Int) {
    val activity = delegate as SnoozeDelayActivity
    val eventId = activity.eventId
    val eventStart = activity.eventStart
    val eventEnd = activity.eventEnd
    val intent = Intent()
    intent.setClass(activity, SnoozeAlarmsService::class.java)
    intent.putExtra("eventid", eventId)
    intent.putExtra("eventstart", eventStart)
    intent.putExtra("eventend", eventEnd)
    // The time is turned into minutes; for example 1 hour 30 minutes gives 60 + 30 = 90.
    intent.putExtra("snooze_minutes", hourOfDay * 60 + minute)
    intent.putExtra("notificationid", activity.notificationId)
    // The data URI appends the event id and then the event start to the calendar events content
    // URI.
    val builder = CalendarContract.Events.CONTENT_URI.buildUpon()
    ContentUris.appendId(builder, eventId)
    ContentUris.appendId(builder, eventStart)
    intent.data = builder.build()
    // The activity is finished only after the service has been started.
    activity.startService(intent)
    activity.finish()
  }

  override fun m(): Int = (delegate as ContentInfo).flags

  /**
   * Needs a CoordinatorLayout as delegate. The layout's state is updated only when the insets
   * differ from the ones it stored, and the insets are always returned as given.
   */
  override fun n(view: View, insets: D0_2): D0_2 {
    val impl = insets.a
    val layout = delegate as CoordinatorLayout
    if (layout.q != insets) {
      layout.q = insets
      val hasTopInset = insets.d() > 0
      layout.r = hasTopInset
      // The layout draws when insets.d() is positive or it has a background, and skips drawing
      // otherwise.
      layout.setWillNotDraw(!(hasTopInset || layout.background != null))
      if (!impl.n()) {
        val childCount = layout.childCount
        var index = 0
        while (index < childCount) {
          val child = layout.getChildAt(index)
          if (child.fitsSystemWindows && (child.layoutParams as J0.f_2).a != null && impl.n()) {
            break
          }
          index++
        }
      }
      // Runs only when the insets changed, so a repeat of the same insets causes no new layout
      // pass.
      layout.requestLayout()
    }
    return insets
  }

  override fun o(): ContentInfo = delegate as ContentInfo

  override fun p(uri: Uri) {
    L.a_2.u(delegate as ContentInfo.Builder, uri)
  }

  override fun q(): Int = (delegate as ContentInfo).source

  override fun setExtras(bundle: Bundle) {
    L.a_2.v(delegate as ContentInfo.Builder, bundle)
  }

  /**
   * Only variant 29 prints its ContentInfo; every other variant uses the default Object text.
   */
  override fun toString(): String =
    when (variant) {
      29 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
      else -> super.toString()
    }

  override fun u(flags: Int) {
    L.a_2.t(delegate as ContentInfo.Builder, flags)
  }

  // Stores the value under the key; a second distinct value turns the slot into a set.
  @Suppress("UNCHECKED_CAST")
  fun putValue(key: Any?, value: Any?) {
    val map = delegate as y_2<Any?, Any?>
    // Needs the variant 1 delegate. d returns the slot of an existing key, or the inverse of the
    // slot to fill when the key is absent.
    val index = map.d(key)
    val inserting = index < 0
    val current: Any? = if (inserting) null else map.c[index]
    var updatedValue = value
    // When the key is absent, current is null, so the new value is stored as it is.
    if (current != null) {
      if (current is B_2<*>) {
        (current as B_2<Any?>).a(value)
        updatedValue = current
      } else if (current !== value) {
        val set = B_2<Any?>()
        set.a(current)
        set.a(value)
        updatedValue = set
      } else {
        updatedValue = current
      }
    }
    if (inserting) {
      // The inverse restores the slot number; for example a lookup result of -6 gives slot 5.
      val insertionIndex = index.inv()
      map.b[insertionIndex] = key
      map.c[insertionIndex] = updatedValue
      return
    }
    map.c[index] = updatedValue
  }

  /**
   * Needs the variant 26 delegate. Returns true if any child reported that it handled the event.
   */
  fun dispatchPointerEvent(
    changes: m<h_2>,
    coordinates: c0.b_2,
    event: r_2,
    isInBounds: Boolean
  ): Boolean {
    val children = delegate as MutableVector<*>
    val size = children.f
    if (size > 0) {
      val content = children.d
      var index = 0
      var dispatched = false
      do {
        // The call comes before the OR so that every child gets the event, even after an earlier
        // child already returned true.
        dispatched = (content[index] as Y.d_2).w(changes, coordinates, event, isInBounds) || dispatched
        index++
      } while (index < size)
      return dispatched
    }
    return false
  }

  /**
   * Needs the variant 26 delegate and removes the children whose i.d is 0.
   */
  fun pruneUnattached(event: r_2) {
    val children = delegate as MutableVector<*>
    // Walking from the end means a removal moves only children that have already been checked.
    for (index in children.f - 1 downTo 0) {
      if ((children.d[index] as Y.d_2).i.d == 0) {
        children.n(index)
      }
    }
  }

  /**
   * Variant 5 wraps a v_2 built from the value, host.g0() and the flag; a, f, i, l and r read it.
   */
  constructor(value: Int, host: w0, flag: Boolean) {
    variant = 5
    delegate = v_2(value, host.g0(), flag)
  }

  override fun a(): Int = (delegate as v_2).d

  /**
   * Variant 4 reads from a D4.e_2 delegate and every other variant from a D5.h_2; the same split
   * holds for c, d, h, j, s and t.
   */
  override fun b(): Int =
    when (variant) {
      4 -> w4.e_2.d((delegate as D4.e_2).d)
      else -> w4.e_2.d((delegate as D5.h_2).d)
    }

  /**
   * c, j, s and t resolve the named Material color attribute through w4.e_2.f, using the
   * delegate's d.
   */
  override fun c(): Int =
    when (variant) {
      4 -> w4.e_2.f((delegate as D4.e_2).d, R.attr.colorOutline)
      else -> w4.e_2.f((delegate as D5.h_2).d, R.attr.colorOutline)
    }

  override fun d(): Int =
    when (variant) {
      4 -> w4.e_2.c((delegate as D4.e_2).d)
      else -> w4.e_2.c((delegate as D5.h_2).d)
    }

  override fun f(): Boolean = (delegate as v_2).h

  override fun h(): Int =
    when (variant) {
      4 -> w4.e_2.e((delegate as D4.e_2).d)
      else -> w4.e_2.e((delegate as D5.h_2).d)
    }

  override fun i(index: Int): Int = (delegate as v_2).i(index)

  override fun j(): Int =
    when (variant) {
      4 -> w4.e_2.f((delegate as D4.e_2).d, R.attr.colorOnSurfaceInverse)
      else -> w4.e_2.f((delegate as D5.h_2).d, R.attr.colorOnSurfaceInverse)
    }

  override fun l(index: Int): Int = (delegate as v_2).l(index)

  override fun r(): Int = (delegate as v_2).r()

  override fun s(): Int =
    when (variant) {
      4 -> w4.e_2.f((delegate as D4.e_2).d, R.attr.colorSurfaceVariant)
      else -> w4.e_2.f((delegate as D5.h_2).d, R.attr.colorSurfaceVariant)
    }

  override fun t(): Int =
    when (variant) {
      4 -> w4.e_2.f((delegate as D4.e_2).d, R.attr.colorOnSurface)
      else -> w4.e_2.f((delegate as D5.h_2).d, R.attr.colorOnSurface)
    }

  companion object {
    @JvmStatic
    fun failOnLeftover(list: List<*>) {
      val iterator = list.iterator()
      if (iterator.hasNext()) {
        throw A1.b_2.h(iterator)
      }
    }

  }
}
