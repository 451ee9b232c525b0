/*
 * Two function objects send field checks to the view model's fieldVerifier, pass the validate flag
 * through, and use the service-duration or name string resource as the label.
 */
package com.welvotix.sequispro.android.customgraph.addeditline

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ruby.core.field.FieldOption

class CustomGraphAddEditLineValidator(
	private val model: CustomGraphAddEditLineViewModel
) : ((FieldOption, Boolean) -> String) {
	override fun invoke(field: FieldOption, validate: Boolean): String =
		model.fieldVerifier.validateOption(
			field,
			model.context.getString(R.string.common_service_duration),
			validate
		)
}

class CustomGraphAddEditLineHandler(val model: CustomGraphAddEditLineViewModel) :
	((String, Boolean) -> String) {
	/**
	 * Bounds of 1 and Int.MAX_VALUE make the minimum length the only effective limit.
	 */
	override fun invoke(data: String, validate: Boolean): String =
		model.fieldVerifier.validateLength(data, model.context.getString(R.string.name), 1, Int.MAX_VALUE, validate, false)
}
