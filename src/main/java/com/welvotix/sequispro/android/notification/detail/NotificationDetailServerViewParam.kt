/*
 * Carries the notification and message ids as a Parcelable. writeToParcel writes notificationId
 * then messageId, and the private constructor reads them back in that order, so the two must
 * change together; a null string read back throws through !!.
 */
package com.welvotix.sequispro.android.notification.detail

import android.os.Parcel
import android.os.Parcelable

data class NotificationDetailServerViewParam(
    val notificationId: String,
    val messageId: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NotificationDetailServerViewParam> {
        override fun createFromParcel(parcel: Parcel): NotificationDetailServerViewParam {
            return NotificationDetailServerViewParam(parcel)
        }

        override fun newArray(size: Int): Array<NotificationDetailServerViewParam?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notificationId)
        dest.writeString(messageId)
    }
}
