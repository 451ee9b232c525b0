/*
 * Holds the create-event screen state and flattens it to and from a Parcel by hand. writeToParcel
 * emits the fields in declaration order and the CREATOR companion reads them back by position, so
 * both sides must change together: an added or reordered write without the matching read shifts
 * every later field. Event types and branches use their own parcelable writers and parcelize
 * creators.
 */
package com.welvotix.sequispro.android.aep.createEvent

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvotix.sequispro.android.aep.api.BranchResponse
import com.welvotix.sequispro.android.aep.api.EventTypeResponse
import kotlinx.parcelize.parcelableCreator

@Keep
data class CreateEventState(
    val listTipeEvent: List<EventTypeResponse> = emptyList(),
    val selectedEventType: EventTypeResponse? = null,
    val eventTitle: String? = null,
    val startDate: String? = null,
    val startHour: Pair<Int, Int>? = null,
    val endDate: String? = null,
    val endHour: Pair<Int, Int>? = null,
    val location: String? = null,
    val listParticipant: List<String> = emptyList(),
    val loading: Boolean = false,
    val error: String = "",
    val finish: Boolean = false,
    val description: String = "",
    val listBranch: List<BranchResponse>? = null,
    val selectedBranchId: String? = null,
    val selectedConductType: String? = null,
    val listConductType: List<String>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CreateEventState> {
        override fun createFromParcel(parcel: Parcel): CreateEventState {
            // Arguments are positional in constructor order, and the reads follow writeToParcel's
            // sequence; listTipeEvent is a size and then that many elements, so a size of 3
            // consumes three EventTypeResponse records.
            return CreateEventState(
                parcel.readInt().let { size -> ArrayList<EventTypeResponse>(size).apply { repeat(size) { add(parcelableCreator<EventTypeResponse>().createFromParcel(parcel)) } } },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<EventTypeResponse>().createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Pair<Int, Int>?,
                parcel.readString(),
                parcel.readSerializable() as Pair<Int, Int>?,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                // a zero flag marks a null list, otherwise the size follows
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<BranchResponse>(size).apply { repeat(size) { add(parcelableCreator<BranchResponse>().createFromParcel(parcel)) } } },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CreateEventState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.listTipeEvent.size)
        for (x in this.listTipeEvent) {
            x.writeToParcel(parcel, flags)
        }
        // selectedEventType is preceded by a 1 or 0 presence flag, and the reader returns null
        // when it sees 0.
        parcel.run { if (this@CreateEventState.selectedEventType == null) writeInt(0) else writeInt(1).also { this@CreateEventState.selectedEventType.writeToParcel(parcel, flags) } }
        parcel.writeString(this.eventTitle)
        parcel.writeString(this.startDate)
        // Pair is Serializable, so the hour pairs go through serialization and are cast back
        // unchecked on read.
        parcel.writeSerializable(this.startHour)
        parcel.writeString(this.endDate)
        parcel.writeSerializable(this.endHour)
        parcel.writeString(this.location)
        parcel.writeStringList(this.listParticipant)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (this.loading) 1 else 0)
        parcel.writeString(this.error)
        parcel.writeInt(if (this.finish) 1 else 0)
        parcel.writeString(this.description)
        // A local copy lets the null check smart-cast; an empty list writes 1 then 0, while a null
        // list writes only 0.
        val listBranch = this.listBranch
        if (listBranch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listBranch.size)
            for (x in listBranch) {
                x.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(this.selectedBranchId)
        parcel.writeString(this.selectedConductType)
        // writeStringList encodes null on its own and createStringArrayList turns it back into
        // null, so unlike listBranch no presence flag is written.
        parcel.writeStringList(this.listConductType)
    }
}
