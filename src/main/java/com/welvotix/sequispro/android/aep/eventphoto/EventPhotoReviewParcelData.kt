/*
 * Bundles an optional event id, an image URI and a review action into a Parcel for the review
 * screen. writeToParcel writes the id as a flag int (0 for null) and then the id, followed by the
 * URI and the action through writeParcelable. The Creator must read in exactly that order. Each
 * ReviewAction subtype is its own Parcelable with its own CREATOR, so the action comes back as the
 * same subtype it was written as.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.aep.AepUtil

data class EventPhotoReviewParcelData(
    val eventId : Int?,
    val fileUri : Uri?,
    val reviewAction : ReviewAction?
) : Parcelable {

    /**
     * The concrete subtype survives the round trip because writeParcelable records the class name
     * and readParcelable uses that name to pick the matching CREATOR.
     */
    sealed class ReviewAction : Parcelable {
        object UploadNew : ReviewAction() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // This int carries no meaning of its own; the class name written by
                // writeParcelable identifies the action, and Creator reads the int back only to
                // keep the parcel position aligned.
                dest.writeInt(1)
            }

            class Creator : Parcelable.Creator<UploadNew> {
                override fun createFromParcel(parcel: Parcel): UploadNew {
                    @Suppress("UNUSED_VARIABLE")
                    val integer = parcel.readInt() // consumes the value written by writeToParcel
                    // Returning the singleton keeps identity checks against UploadNew true after a
                    // round trip.
                    return UploadNew
                }

                override fun newArray(size: Int): Array<UploadNew?> {
                    return arrayOfNulls(size)
                }
            }
            @JvmField
            val CREATOR : Parcelable.Creator<UploadNew> = Creator()
        }
        /**
         * Only serverFileId is parcelled, as one int that Creator reads straight back, e.g. 15 in
         * gives EditUploaded(15) out.
         */
        data class EditUploaded(val serverFileId: Int) : ReviewAction() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(serverFileId)
            }

            class Creator : Parcelable.Creator<EditUploaded> {
                override fun createFromParcel(parcel: Parcel): EditUploaded {
                    return EditUploaded(parcel.readInt())
                }

                override fun newArray(size: Int): Array<EditUploaded?> {
                    return arrayOfNulls(size)
                }
            }
            /**
             * A data class has no static members of its own, so the CREATOR lives in a companion
             * object.
             */
            companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<EditUploaded> = Creator()
            }
        }
        object ViewUploaded : ReviewAction() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // This is the same int UploadNew writes; only the recorded class name tells the
                // two actions apart.
                dest.writeInt(1)
            }

            class Creator : Parcelable.Creator<ViewUploaded> {
                override fun createFromParcel(parcel: Parcel): ViewUploaded {
                    @Suppress("UNUSED_VARIABLE")
                    val integer = parcel.readInt() // consumes the value written by writeToParcel
                    return ViewUploaded
                }

                override fun newArray(size: Int): Array<ViewUploaded?> {
                    return arrayOfNulls(size)
                }
            }
            @JvmField
            val CREATOR : Parcelable.Creator<ViewUploaded> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is eventId, then fileUri, then reviewAction, and createFromParcel reads in
     * the same order. A null URI or action is allowed, because writeParcelable records null and
     * readParcelable returns null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(this.eventId == null){
            dest.writeInt(0) //false
        }
        else {
            // Creator expects a non-zero flag here, followed by the id itself.
            AepUtil.writeIntAndInteger(dest, 1, this.eventId)
        }
        dest.writeParcelable(this.fileUri, flags)
        dest.writeParcelable(this.reviewAction, flags)
    }

    class Creator : Parcelable.Creator<EventPhotoReviewParcelData> {
        override fun createFromParcel(parcel: Parcel): EventPhotoReviewParcelData {
            // For eventId 42 this reads a non-zero flag and then 42; for null it reads 0 and skips
            // the id read.
            val eventId : Int? = if(parcel.readInt() == 0){ //false
                null
            }
            else {
                parcel.readInt()
            }
            // The first readParcelable yields fileUri and the second yields reviewAction. This
            // class's loader is passed so that the nested ReviewAction classes can be resolved.
            return EventPhotoReviewParcelData(eventId,
                                              parcel.readParcelable(EventPhotoReviewParcelData::class.java.classLoader),
                                              parcel.readParcelable(EventPhotoReviewParcelData::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<EventPhotoReviewParcelData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<EventPhotoReviewParcelData> = Creator()
    }
}
