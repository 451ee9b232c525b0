/*
 * Lets view model checks and the activity finish step be passed around as one plain two-argument
 * function. The integer type picks the branch. Each branch casts the target and both arguments to
 * the types it expects, so a wrong pairing throws ClassCastException.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph

import android.content.Intent
import com.welvotix.sequispro.android.ruby.core.field.FieldOption

/**
 * Two-argument callback whose behaviour is selected by [type]:
 * 0 verifies a text field, 1 verifies an option field (both on a view model target),
 * any other value finishes the activity target with a result.
 */
class CustomGraphCallback(val target: Any, val type: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (type) {
            0 -> {
                // A null required flag fails the non-null Boolean cast on the next line; a null
                // text is allowed and becomes an empty string.
                val text = first as String?
                val required = second as Boolean
                val viewModel = target as CustomGraphAddEditGraphViewModel
                val fieldVerifier = viewModel.fieldVerifier
                val content = text ?: ""
                val message = viewModel.context.getString(2132017976)
                return fieldVerifier.verifyText(content, message, 1, 1000, required, false)
            }
            1 -> {
                val option = first as FieldOption?
                val required = second as Boolean
                val viewModel = target as CustomGraphAddEditGraphViewModel
                val fieldVerifier = viewModel.fieldVerifier
                val message = viewModel.context.getString(2132018628)
                return fieldVerifier.verifyOption(option, message, required)
            }
            else -> {
                val resultCode = first as Int
                val graphId = second as Long?
                val activity = target as CustomGraphAddEditGraphActivity
                // A graph id is returned wrapped in CustomGraphAddEditGraphResultParcelData under
                // "parcel_data"; with null, as on cancel, only the code is set. The activity
                // finishes in both cases.
                if (graphId != null) {
                    val intent = Intent()
                    intent.putExtra("parcel_data", CustomGraphAddEditGraphResultParcelData(graphId))
                    activity.setResult(resultCode, intent)
                } else {
                    activity.setResult(resultCode)
                }
                activity.finish()
                return Unit
            }
        }
    }
}
