/*
 * Carries a rider's description, decoded by Gson from JSON under the serialized key names, and
 * flattens it into an Android Parcel so it can pass between components. RiderInfo writes three
 * strings, then a flag-prefixed Config, the additional field list, disabled, and a flag-prefixed
 * editable. Config writes each of its lists as a flag, then a size, then the elements.
 * Config.riderClass holds RiderInfo entries, so writing and reading recurse through both types.
 * Each private Parcel constructor must read in exactly the order its writeToParcel wrote.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.server.contract.ExtraMortality
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable and defaults to null, so JSON missing a key still decodes; the parcel
 * code marks each nullable non-string value with a presence int.
 */
data class RiderInfo(
        @SerializedName("rider_code")
        val riderCode: String? = null,
        @SerializedName("rider_name")
        val riderName: String? = null,
        @SerializedName("currency")
        val currency: String? = null,
        @SerializedName("config")
        val config: Config? = null,
        @SerializedName("additional_fields")
        val additionalFields: List<String>? = null,
        @SerializedName("disabled")
        val disabled: String? = null,
        @SerializedName("editable")
        val editable: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(
            dest: Parcel,
            flags: Int
    ) {
        // Field order is the contract here: the private constructor reads riderCode, riderName and
        // currency in this same order, and any reordering shifts every later read.
        dest.writeString(riderCode)
        dest.writeString(riderName)
        dest.writeString(currency)
        // Config is preceded by 0 when absent or 1 when present, because Config's own writer
        // cannot encode null; the reader checks this int before calling Config.CREATOR.
        if (config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            config.writeToParcel(dest, flags)
        }
        // writeStringList handles a null list itself by writing -1 as the length, so no flag is
        // needed, and createStringArrayList in the reader turns that back into null.
        dest.writeStringList(additionalFields)
        dest.writeString(disabled)
        // A set Boolean takes two ints: editable = false writes 1 then 0, and null writes just 0.
        // The reader maps 1, 0 back to false.
        if (editable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (editable) 1 else 0)
        }
    }

    /**
     * Holds the values delivered under the rider's config key; riderClass entries are full
     * RiderInfo objects, so nesting goes as deep as the data does.
     */
    data class Config(
            @SerializedName("min_sum_assured")
            val minSumAssured: String? = null,
            @SerializedName("max_sum_assured")
            val maxSumAssured: String? = null,
            @SerializedName("sum_assured_factor")
            val sumAssuredFactor: List<Float>? = null,
            @SerializedName("rider_class")
            val riderClass: List<RiderInfo>? = null,
            @SerializedName("mandatory_at_age")
            val mandatoryAtAge: List<Int>? = null,
            @SerializedName("extra_mortality")
            val extraMortality: List<ExtraMortality>? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(
                dest: Parcel,
                flags: Int
        ) {
            dest.writeString(minSumAssured)
            dest.writeString(maxSumAssured)
            // Worked example: sumAssuredFactor = [1.5, 2.0] writes 1, 2, 1.5f, 2.0f. A null list
            // writes only 0, and an empty list writes 1, 0.
            sumAssuredFactor.run {
                if (this == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(this.size)
                    for (item in this) {
                        dest.writeFloat(item)
                    }
                }
            }
            // Each nested RiderInfo writes itself inline with no flag of its own, so the reader
            // calls RiderInfo.CREATOR directly for every element.
            riderClass.run {
                if (this == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(this.size)
                    for (item in this) {
                        item.writeToParcel(dest, flags)
                    }
                }
            }
            mandatoryAtAge.run {
                if (this == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(this.size)
                    for (item in this) {
                        dest.writeInt(item)
                    }
                }
            }
            extraMortality.run {
                if (this == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(this.size)
                    for (item in this) {
                        // ExtraMortality writes its own fields, so its layout must match
                        // the ExtraMortality creator, which the reader uses here.
                        item.writeToParcel(dest, flags)
                    }
                }
            }
        }

        /**
         * Named CREATOR because the Android framework looks up a static field with that name to
         * rebuild Config from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                return Config(parcel)
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }

        // Each list is written as a presence flag, then its size, then its elements
        private constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Float>(size).apply {
                        for (i in 0 until size) {
                            this.add(parcel.readFloat())
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<RiderInfo>(size).apply {
                        for (i in 0 until size) {
                            // Recurses into RiderInfo's reader, which may in turn read another
                            // flag-prefixed Config.
                            this.add(RiderInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Int>(size).apply {
                        for (i in 0 until size) {
                            this.add(parcel.readInt())
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<ExtraMortality>(size).apply {
                        for (i in 0 until size) {
                            // parcelableCreator from kotlinx.parcelize returns the CREATOR of the
                            // reified ExtraMortality type.
                            this.add(parcelableCreator<ExtraMortality>().createFromParcel(parcel))
                        }
                    }
                }
        )
    }

    companion object CREATOR : Parcelable.Creator<RiderInfo> {
        override fun createFromParcel(parcel: Parcel): RiderInfo {
            return RiderInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills afterwards.
         */
        override fun newArray(size: Int): Array<RiderInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each flag check consumes the 0/1 marker before the Config or the editable value, matching
     * the ints written in writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )
}
