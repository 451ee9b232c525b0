/*
 * Names the screen a notification should open, LauncherActivity by default, with one optional
 * Parcelable extra under a given key and a clearAll flag that defaults to true.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import com.welvotix.sequispro.android.LauncherActivity

data class NotificationScreenData(
   val screenClass: Class<*> = LauncherActivity::class.java,
   val notificationId: String = String.empty(),
   val screenExtraName: String = String.empty(),
   val screenExtraValue: Parcelable? = null,
   val clearAll: Boolean = true
)
