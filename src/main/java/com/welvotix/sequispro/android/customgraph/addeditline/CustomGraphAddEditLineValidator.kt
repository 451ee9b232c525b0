/*
 * Builds the view model by handing parcelData to Factory.create, and ends an activity by setting
 * the given result code and then calling finish, matching the screen's (Int) -> Unit onFinish.
 */
package com.welvotix.sequispro.android.customgraph.addeditline

class CustomGraphAddEditLineModelCreator(
	val parcelData: CustomGraphAddEditLineParcelData
) : (CustomGraphAddEditLineViewModel.Factory) -> CustomGraphAddEditLineViewModel {
	override fun invoke(factory: CustomGraphAddEditLineViewModel.Factory): CustomGraphAddEditLineViewModel =
		factory.create(parcelData)
}

class CustomGraphAddEditMockLineHandler(val activity: CustomGraphAddEditLineActivity) : ((Int) -> Unit) {
	override fun invoke(result: Int) {
		activity.setResult(result)
		activity.finish()
	}
}
