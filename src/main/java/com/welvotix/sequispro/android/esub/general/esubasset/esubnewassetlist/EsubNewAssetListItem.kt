/*
 * Models one row in a list of new assets: a stable id, what the row is attached to (plain media or
 * an asset role and type pair), and the state of its file, whose variants cover empty, selected,
 * uploading, uploaded and error cases. Items are immutable, so a state change goes through
 * withState, which keeps the id and attachment and swaps only the state. The item, each attachment
 * and each state can be written to an Android Parcel and rebuilt from it. The singleton variants
 * write one marker int, and their creators read it back and return the same object.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType
import kotlinx.parcelize.Parcelize
import java.util.UUID

class EsubNewAssetListItem(
    val uniqueID: String,
    val esubNewAssetListAttachment: EsubNewAssetListAttachment,
    val esubNewAssetListItemState: EsubNewAssetListItemState
) : Parcelable {

    /**
     * Gives each new row a random UUID string as its id, so two items built from equal attachment
     * and state still compare unequal.
     */
    constructor(
        esubNewAssetListAttachment: EsubNewAssetListAttachment,
        esubNewAssetListItemState: EsubNewAssetListItemState,
    ) : this(
        uniqueID = UUID.randomUUID().toString(), esubNewAssetListAttachment, esubNewAssetListItemState
    )

    sealed class EsubNewAssetListAttachment: Parcelable {
        object Media: EsubNewAssetListAttachment(), Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes one placeholder int. createFromParcel reads exactly one int back, so the
                // parcel's read position stays in step for whatever follows.
                parcel.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR = object : Parcelable.Creator<Media> {
                override fun createFromParcel(parcel: Parcel): Media {
                    parcel.readInt()
                    // Returning the singleton rather than a new instance keeps equality and when
                    // checks against Media valid after a restore.
                    return Media
                }

                override fun newArray(size: Int): Array<Media?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Parcelize
        data class Role(
            val assetRole: AssetRole,
            val assetType: AssetType
        ): EsubNewAssetListAttachment(), Parcelable
    }

    sealed class EsubNewAssetListItemState: Parcelable {
        /**
         * Follows the same one-int parcel scheme as Media and returns the singleton on read.
         */
        object Empty: EsubNewAssetListItemState(), Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR = object : Parcelable.Creator<Empty> {
                override fun createFromParcel(parcel: Parcel): Empty {
                    parcel.readInt()
                    return Empty
                }

                override fun newArray(size: Int): Array<Empty?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcelled exactly like Empty. Only its type tells the two apart after a restore.
         */
        object EmptyError: EsubNewAssetListItemState(), Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @JvmField
            val CREATOR = object : Parcelable.Creator<EmptyError> {
                override fun createFromParcel(parcel: Parcel): EmptyError {
                    parcel.readInt()
                    return EmptyError
                }

                override fun newArray(size: Int): Array<EmptyError?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Parcelize
        data class FileSelected(
            val selectedFileUri: Uri,
            val mimeType: String
        ): EsubNewAssetListItemState(), Parcelable

        /**
         * Carries the selected file together with uploadingUniqueId. UploadingError repeats these
         * fields and adds a message, so a failed upload keeps what is needed to identify it.
         */
        @Parcelize
        data class Uploading(
            @JvmField val selectedFileUri: Uri,
            @JvmField val mimeType: String,
            @JvmField val uploadingUniqueId: String
        ): EsubNewAssetListItemState(), Parcelable

        @Parcelize
        data class UploadingError(
            @JvmField val selectedFileUri: Uri,
            @JvmField val mimeType: String,
            @JvmField val uploadingUniqueId: String,
            val errorMessage: String
        ): EsubNewAssetListItemState(), Parcelable

        /**
         * Holds both the local Uri and the server identifier and URL once the file is uploaded.
         */
        @Parcelize
        data class Uploaded(
            val localFileUri: Uri,
            val serverFileIdentifier: String,
            val serverFileUrl: String,
            val mimeType: String
        ): EsubNewAssetListItemState(), Parcelable

        @Parcelize
        data class UploadError(
            val selectedFileUri: Uri,
            val mimeType: String,
            val errorMessage: String
        ): EsubNewAssetListItemState(), Parcelable
    }

    override fun describeContents(): Int = 0

    /**
     * Compares the id, attachment and state. An item and its withState copy with a different state
     * are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EsubNewAssetListItem) return false

        if (this.uniqueID != other.uniqueID) return false

        if (this.esubNewAssetListAttachment != other.esubNewAssetListAttachment) return false
        if (this.esubNewAssetListItemState != other.esubNewAssetListItemState) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the multiplier 31, so equal items always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = uniqueID.hashCode()
        result = 31 * result + esubNewAssetListAttachment.hashCode()
        result = 31 * result + esubNewAssetListItemState.hashCode()
        return result
    }

    override fun toString(): String {
        return "EsubNewAssetListItem(uniqueID=" + uniqueID + ", esubNewAssetListAttachment=" + esubNewAssetListAttachment +
            ", esubNewAssetListItemState=" + esubNewAssetListItemState + ")"
    }

    /**
     * The field order here (id, attachment, state) must match the read order in createFromParcel,
     * or the wrong types would be read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(uniqueID)
        writeParcelable(esubNewAssetListAttachment, flags)
        writeParcelable(esubNewAssetListItemState, flags)
    }

    companion object CREATOR : Parcelable.Creator<EsubNewAssetListItem> {
        /**
         * Passes this class's class loader so the nested attachment and state variants can be
         * resolved. The !! throws if a null came back instead of a value.
         */
        override fun createFromParcel(parcel: Parcel): EsubNewAssetListItem {
            return EsubNewAssetListItem(
                parcel.readString()!!,
                parcel.readParcelable<EsubNewAssetListAttachment>(EsubNewAssetListItem::class.java.classLoader)!!,
                parcel.readParcelable<EsubNewAssetListItemState>(EsubNewAssetListItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<EsubNewAssetListItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Copies the id and attachment and swaps the state. For example, an item with id "a" in
         * Empty passed with FileSelected yields a new item with id "a" in FileSelected, leaving
         * the original unchanged.
         */
        @JvmStatic
        fun withState(esubNewAssetListItem: EsubNewAssetListItem, esubNewAssetListItemState: EsubNewAssetListItemState): EsubNewAssetListItem {
            return EsubNewAssetListItem(esubNewAssetListItem.uniqueID, esubNewAssetListItem.esubNewAssetListAttachment, esubNewAssetListItemState)
        }
    }
}
