/*
 * Carries one asset review entry (id, content type, note, file URL, optional image identifier,
 * optional tracker data, role and asset type) through an Android Parcel. createFromParcel reads
 * the fields in exactly the order writeToParcel writes them. Enums travel as their names and are
 * rebuilt with valueOf. The nullable trackerData is preceded by an int presence flag, while the
 * nested TrackerData writes into the same parcel stream.
 */
package com.welvotix.sequispro.android.esub.general.esubasset

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetItem

data class EsubAssetReviewParcelData(
    val id: Long,
    val type: EsubAssetItem.ContentItem.Type,
    val note: String,
    val fileUrl: String,
    val imageIdentifier: String?,
    val trackerData: TrackerData?,

    val assetRole: AssetRole,
    val assetType: AssetType
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EsubAssetReviewParcelData> {
        override fun createFromParcel(parcel: Parcel): EsubAssetReviewParcelData {
            // Reads must mirror writeToParcel's order, or every later field shifts. Each !! throws
            // if a non-null string comes back null, and each valueOf throws
            // IllegalArgumentException on a name that isn't in the enum.
            return EsubAssetReviewParcelData(
                parcel.readLong(),
                EsubAssetItem.ContentItem.Type.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else TrackerData.CREATOR.createFromParcel(parcel),
                AssetRole.valueOf(parcel.readString()!!),
                AssetType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<EsubAssetReviewParcelData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(type.name)
        dest.writeString(note)
        dest.writeString(fileUrl)
        dest.writeString(imageIdentifier)
        // The flag tells createFromParcel whether TrackerData fields follow. A null writes only 0,
        // and the next value in the stream is the role name.
        if (trackerData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // TrackerData writes its two strings directly into this parcel, between the flag and
            // assetRole, with no length or marker of its own.
            trackerData.writeToParcel(dest, flags)
        }
        dest.writeString(assetRole.name)
        dest.writeString(assetType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EsubAssetReviewParcelData" +
                "(id=${id}," +
                " type=${type}," +
                " note=${note}," +
                " fileUrl=${fileUrl}," +
                " imageIdentifier=${imageIdentifier}," +
                " trackerData=${trackerData}," +
                " assetRole=${assetRole}," +
                " assetType=${assetType}" +
                ")"
    }

    /**
     * Both fields are non-null strings, and createFromParcel reads them back with !!, so a null
     * here would fail on read.
     */
    data class TrackerData(
        val spajFormType: String,
        val planCode: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<TrackerData> {
            /**
             * Reads spajFormType then planCode, the same order writeToParcel uses.
             */
            override fun createFromParcel(parcel: Parcel): TrackerData {
                return TrackerData(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TrackerData?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(spajFormType)
            dest.writeString(planCode)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
