/*
 * Holds one Float as snapshot state that can also be written to a Parcel. Reads of value go
 * through readable on the head record. Writes in updateValue compare against the current record,
 * then store into an overwritable record under the shared lock, and afterwards bump the snapshot's
 * write count and call its write observer. mergeRecords accepts concurrent changes only when both
 * sides hold the same Float.
 */
package app.state

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import snapshots.ReadableState
import snapshots.StateObject
import snapshots.StateRecord
import snapshots.current
import snapshots.currentSnapshot
import snapshots.lock
import snapshots.overwritableRecord
import snapshots.readable
import snapshots.threadSnapshot
import util.FloatMath

class ParcelableFloatState(value: Float) : StateObject(), Parcelable, MutableFloatState,
    StateRecordHolder, ReadableState {

    override fun describeContents(): Int = 0

    override var firstStateRecord: StateRecord
        get() = stateRecord
        set(value) {
            // Only a FloatStateStateRecord may be assigned here; any other StateRecord type fails
            // this cast with a ClassCastException.
            stateRecord = value as FloatStateStateRecord
        }

    override var value: Float
        get() = this.stateRecord.readable(this).value
        set(value) {
            updateValue(value)
        }

    override fun policy(): SnapshotMutationPolicy<Float> {
        return EventTimeBase.floatPolicy
    }

    // Inside a snapshot, a pre-existing record is chained behind the first one
    var stateRecord: FloatStateStateRecord = FloatStateStateRecord(value).also { record ->
        if (threadSnapshot.get() != null) {
            /**
             * The chained record copies the initial value and is stamped with snapshot id 1, so
             * both records in the chain start out holding the same Float.
             */
            record.next = FloatStateStateRecord(value).apply {
                snapshotId = 1
            }
        }
    }

    fun updateValue(newFloat: Float) {
        // Compares against the record current for this thread's snapshot, not against the head
        // record, so writing an unchanged value inside a snapshot does nothing.
        val oldRecord = current(this.stateRecord)
        var oldFloat = oldRecord.value
        // On API 23 and up this is IEEE comparison, so a NaN never equals anything and writing NaN
        // always counts as a change.
        val areEqual: Boolean = if (Build.VERSION.SDK_INT >= 23) {
            oldFloat == newFloat
        } else {
            !FloatMath.isNan(oldFloat) && !FloatMath.isNan(newFloat) && oldFloat == newFloat
        }
        if (!areEqual) {
            val first = this.stateRecord
            val statistics = lock
            // The snapshot lookup and the record assignment happen together under the shared lock,
            // so overwritableRecord writes into the record for exactly the snapshot captured here.
            val takeNewSnapshot = synchronized(statistics) {
                currentSnapshot().also { s ->
                    first.overwritableRecord(
                        this,
                        s,
                        oldRecord
                    ).value = newFloat
                }
            }
            // Counting and observer notification run after the lock is released, and only for an
            // actual change; an equal value reaches neither.
            takeNewSnapshot.writeCount = takeNewSnapshot.writeCount + 1
            val writeObserver = takeNewSnapshot.writeObserver
            writeObserver?.invoke(this)
        }
    }

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // Only current and applied are compared, and previous is ignored. For example, current 2f
        // and applied 2f merge to current, while 2f and 3f return null.
        val currentPreviousValue = (current as FloatStateStateRecord).value
        val appliedValue = (applied as FloatStateStateRecord).value
        val areEqual: Boolean = if (Build.VERSION.SDK_INT >= 23) {
            currentPreviousValue == appliedValue
        } else {
            !FloatMath.isNan(currentPreviousValue) &&
                    !FloatMath.isNan(appliedValue) &&
                    currentPreviousValue == appliedValue
        }
        return if (areEqual) current else null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the snapshot-visible value is written, so the parcel carries a single float and no
        // record chain.
        val float = this.value
        dest.writeFloat(float)
    }

    override fun toString(): String {
        // Uses current on the head record rather than the readable path that the value getter
        // uses.
        return "MutableFloatState(value=${(current(this.stateRecord).value)})@${hashCode()}"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableFloatState> =
            EventDurationMillis()
    }
}
