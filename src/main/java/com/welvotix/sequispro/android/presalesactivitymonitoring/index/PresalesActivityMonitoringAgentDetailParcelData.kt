/*
 * Carries an agent's title, code, period label and three Joda LocalDate values between Android
 * components as a Parcelable. writeToParcel writes the three strings and then the three dates as
 * Serializable. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import org.joda.time.LocalDate

@Keep
data class PresalesActivityMonitoringAgentDetailParcelData(
    val titleAppBar: String,
    val agentCode: String,
    val allPeriod: String,
    val defaultStartPeriod: LocalDate,
    val selectedStartPeriod: LocalDate,
    val selectedEndPeriod: LocalDate
) : Parcelable {
    companion object {
        /**
         * Android looks up this static field by name to rebuild instances, and JvmField exposes it
         * to Java as a plain static field rather than through a getter.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PresalesActivityMonitoringAgentDetailParcelData> =
            object : Parcelable.Creator<PresalesActivityMonitoringAgentDetailParcelData> {
                override fun createFromParcel(source: Parcel): PresalesActivityMonitoringAgentDetailParcelData = PresalesActivityMonitoringAgentDetailParcelData(source)
                override fun newArray(size: Int): Array<PresalesActivityMonitoringAgentDetailParcelData?> = arrayOfNulls(size)
            }
    }

    /**
     * Reads must follow writeToParcel's order exactly. A null string fails the non-null assertion,
     * and a value that is not a LocalDate fails the cast; both throw.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readSerializable() as LocalDate,
        source.readSerializable() as LocalDate,
        source.readSerializable() as LocalDate
    )

    override fun describeContents(): Int = 0

    /**
     * A field added here must also be read at the same position in the Parcel constructor, or
     * every later field is read as the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(this@PresalesActivityMonitoringAgentDetailParcelData.titleAppBar)
        writeString(this@PresalesActivityMonitoringAgentDetailParcelData.agentCode)
        writeString(this@PresalesActivityMonitoringAgentDetailParcelData.allPeriod)
        writeSerializable(this@PresalesActivityMonitoringAgentDetailParcelData.defaultStartPeriod)
        writeSerializable(this@PresalesActivityMonitoringAgentDetailParcelData.selectedStartPeriod)
        writeSerializable(this@PresalesActivityMonitoringAgentDetailParcelData.selectedEndPeriod)
    }
}
