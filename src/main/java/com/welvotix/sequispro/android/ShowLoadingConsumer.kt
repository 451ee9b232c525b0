/*
 * Shows the activity's loading indicator as soon as the category list request is subscribed.
 */
package com.welvotix.sequispro.android

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class ShowLoadingConsumer(
	activity: NotificationListActivity,
) : Consumer<Disposable> {

	private val _activity = activity

	override fun accept(t: Disposable) {
		_activity.showLoading(true)
	}
}
