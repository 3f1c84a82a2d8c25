/*
 * Walks the owner's set as a resumable coroutine, passing one element at a time to the collector.
 * A fresh run reads the slot and control-word arrays and then scans control words, each covering
 * eight slots. On each hit it saves its scan position into the fields and suspends. Resumption at
 * state 1 restores those fields and continues from the next slot.
 */
package app.core

import i6.p_2

import o6.h_2

class ScopeRemovalCoroutine(
  @JvmField val owner: SyncViewModel,
  continuation: m6.c_2
) : h_2(continuation), v6.e_2 {
  @JvmField
  var slots: Array<Any?>? = null

  @JvmField
  var controlWords: LongArray? = null

  @JvmField
  var groupBound: Int = 0

  @JvmField
  var groupIndex: Int = 0

  @JvmField
  var groupSize: Int = 0

  @JvmField
  var slotOffset: Int = 0

  @JvmField
  var currentWord: Long = 0L

  @JvmField
  var state: Int = 0

  @JvmField
  var collector: Any? = null

  /**
   * Each start gets its own instance carrying the collector, so the scan fields are not shared
   * between runs.
   */
  override fun b(value: Any?, continuation: m6.c_2): m6.c_2 {
    val coroutine = ScopeRemovalCoroutine(owner, continuation)
    coroutine.collector = value
    return coroutine
  }

  override fun j(scope: Any?, continuation: Any?): Any? =
    (b(scope as D6.e_2, continuation as m6.c_2) as ScopeRemovalCoroutine).n(p_2.a)

  // Yields every element of the owner's set, one slot per resumption.
  override fun n(result: Any?): Any? {
    var k: Int
    var j: Int
    var l: Long
    var i: Int
    val h: Int
    val g1: LongArray
    val f: Array<Any?>
    val n: D6.e_2
    var scanGroups: Boolean
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      k = slotOffset
      j = groupSize
      l = currentWord
      i = groupIndex
      h = groupBound
      g1 = controlWords!!
      f = slots!!
      n = collector as D6.e_2
      c7.c_2.k0(result)
      // Step to the next occupied slot of the current group, or on to the following group
      scanGroups = false
      while (true) {
        l = l shr 8
        k++
        if (k >= j) {
          if (j == 8 && i != h) {
            i++
            scanGroups = true
            break
          }
          return p_2.a
        }
        if ((0xFFL and l) < 128L) {
          break
        }
      }
    } else {
      c7.c_2.k0(result)
      n = collector as D6.e_2
      val set = owner.d
      f = set.b
      g1 = set.a
      h = g1.size - 2
      // Fewer than two control words makes h negative and ends at once; with three, h is 1 and
      // groups 0 and 1 are scanned.
      if (h < 0) {
        return p_2.a
      }
      i = 0
      k = 0
      j = 0
      l = 0L
      scanGroups = true
    }
    if (scanGroups) {
      scan@ while (true) {
        l = g1[i]
        if ((l.inv() shl 7 and l and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
          k = 0
          // Gives 7 when i equals h, so the last group scans seven slots, and 8 otherwise.
          j = 8 - ((i - h).inv() ushr 31)
          while (k < j) {
            // A control byte below 128 marks the slot to yield.
            if ((0xFFL and l) < 128L) {
              break@scan
            }
            l = l shr 8
            k++
          }
          if (j != 8) {
            return p_2.a
          }
        }
        if (i == h) {
          return p_2.a
        }
        i++
      }
    }
    // Each control word covers eight slots, so group 2, byte 3 reads slot 19.
    val element = f[(i shl 3) + k]
    collector = n
    slots = f
    controlWords = g1
    groupBound = h
    groupIndex = i
    currentWord = l
    groupSize = j
    slotOffset = k
    state = 1
    n.b(element, this)
    return n6.a_2.COROUTINE_SUSPENDED
  }
}
