/*
 * Turns a loaded list of notification categories into a searchable choice dialog, with the
 * activity's current category preselected. When the user picks an entry, it becomes the activity's
 * new category and updateCategoryButton runs, which relabels the button and reruns the search.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.NotificationCategory
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData

import io.reactivex.rxjava3.functions.Consumer

internal class CategoryListConsumer(
	activity: NotificationListActivity,
) : Consumer<List<NotificationCategory>> {

	private val _activity = activity

	override fun accept(t: List<NotificationCategory>) {
		val chooseSearchDialog = ChooseSearchDialog().apply {
			dialogData = ChooseSearchDialogData(
				_activity.notificationCategory.run {
					// A null code becomes an empty string here, and the callback turns an empty
					// customCode back into null, so "no category" survives the round trip.
					MasterParam(this.code ?: "", this.name, this.name)
				},
				t.map { MasterParam(it.code ?: "", it.name, it.name) },
				_activity.getString(R.string.claim_category_title),
				object : ChooseSearchDialog.Callback {
					override fun onMasterParamSelected(masterParam: MasterParam) {
						_activity.notificationCategory = NotificationCategory(
							code = masterParam.customCode.takeUnless { it.isEmpty() },
							name = masterParam.localeName,
						)
						_activity.updateCategoryButton()
					}
				},
				false
			)
		}
		chooseSearchDialog.show(_activity.supportFragmentManager, "")
	}
}
