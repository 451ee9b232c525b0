/*
 * Describes one media asset returned by the server and lets it move between Android components as
 * a Parcelable. writeToParcel and CREATOR must match field by field, because a Parcel is read back
 * only by position.
 */
package com.welvotix.sequispro.android.core.server.contract

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetEsubAssetMediaResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("verified_at") val verifiedAt: String? = null,
    @SerializedName("media_url") val mediaUrl: String? = null,
) : Parcelable {
    /**
     * Fields are written in constructor order, so any reordering here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(category)
        dest.writeString(contentType)
        // Parcel cannot write a nullable Boolean directly, so a presence flag comes first: null
        // writes 0 only, true writes 1 then 1, and false writes 1 then 0.
        if (verified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (verified) 1 else 0)
        }
        dest.writeString(verifiedAt)
        dest.writeString(mediaUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GetEsubAssetMediaResponse> = object : Parcelable.Creator<GetEsubAssetMediaResponse> {
            override fun createFromParcel(parcel: Parcel): GetEsubAssetMediaResponse {
                // Reads follow the write order. For verified, a leading 0 gives null and does not
                // read a second int.
                return GetEsubAssetMediaResponse(
                    id = parcel.readString(),
                    category = parcel.readString(),
                    contentType = parcel.readString(),
                    verified = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    verifiedAt = parcel.readString(),
                    mediaUrl = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<GetEsubAssetMediaResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
