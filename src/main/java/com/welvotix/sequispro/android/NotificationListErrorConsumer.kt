/*
 * Shows a red error snackbar with the message derived from the error when the category list fails
 * to load.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Consumer

internal class NotificationListErrorConsumer(
	activity: NotificationListActivity,
) : Consumer<Throwable> {

	private val _activity = activity

	override fun accept(t: Throwable) {
		_activity.showSnackBarNotification(true, StringUtil.getErrorMessage(t), bgColor = R.color.red, textColor = R.color.white)
	}
}
