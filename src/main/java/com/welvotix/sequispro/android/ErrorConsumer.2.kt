package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Consumer

internal class ErrorConsumer(
	activity: NotificationListActivity,
) : Consumer<Throwable> {

	private val _activity = activity

	override fun accept(t: Throwable) {
		// Shows the message derived from the error in a snackbar.
		_activity.showSnackBar(StringUtil.getErrorMessage(t))
	}
}
