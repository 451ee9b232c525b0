/*
 * Holds the formatted strings and the category shown on the notification detail screen, with value
 * equality and Parcelable support written out by hand. All five fields take part in equals,
 * hashCode and toString, and the parcel layout is four strings followed by the category's own
 * parcel data.
 */
package com.welvotix.sequispro.android.notification.detail

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.NotificationCategory

class NotificationDetailViewParam(
    val title: String,
    val message: String,
    val date: String,
    val time: String,
    val notificationCategory: NotificationCategory
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NotificationDetailViewParam> {
        override fun createFromParcel(parcel: Parcel): NotificationDetailViewParam {
            return NotificationDetailViewParam(parcel)
        }

        override fun newArray(size: Int): Array<NotificationDetailViewParam?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads title, message, date and time in writeToParcel's order, then lets
     * NotificationCategory.CREATOR read the rest; any null string throws through !!.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        message = parcel.readString()!!,
        date = parcel.readString()!!,
        time = parcel.readString()!!,
        notificationCategory = NotificationCategory.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDetailViewParam) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (date != other.date) return false
        if (time != other.time) return false
        if (notificationCategory != other.notificationCategory) return false

        return true
    }

    /**
     * Folds the field hashes with multiplier 31 as
     * ((((title*31+message)*31+date)*31+time)*31+category), wrapping on Int overflow; objects that
     * are equal match on every field, so they get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + notificationCategory.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationDetailViewParam(title=" + title + ", message=" + message + ", date=" + date +
            ", time=" + time + ", notificationCategory=" + notificationCategory + ")"
    }

    /**
     * Category goes last because the parcel constructor reads it after the four strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(date)
        dest.writeString(time)
        notificationCategory.writeToParcel(dest, flags)
    }
}
