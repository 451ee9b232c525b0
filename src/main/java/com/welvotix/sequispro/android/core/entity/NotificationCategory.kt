/*
 * Notification category that is Parcelable, so it can be passed in Intents or Bundles.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class NotificationCategory(
    val name: String = String.empty(),
    val code: String? = null,
) : Parcelable {
    /**
     * Reads name and then code, in the same order writeToParcel writes them; only code may come
     * back null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString())
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<NotificationCategory> {
        override fun createFromParcel(parcel: Parcel): NotificationCategory =
            NotificationCategory(parcel)

        override fun newArray(size: Int): Array<NotificationCategory?> = arrayOfNulls(size)
    }
}
