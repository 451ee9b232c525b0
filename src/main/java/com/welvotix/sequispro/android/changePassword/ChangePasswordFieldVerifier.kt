/*
 * Validates a change-password field's text through the view model's fieldVerifier, either against
 * the password regex resource or against the current content of the field labelled firstFieldId.
 * Null text becomes empty, and punish is passed through to both checks.
 */
package com.welvotix.sequispro.android.changePassword

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword

// kind 0 checks the value against the password pattern; any other kind compares it with the first password field
class ChangePasswordFieldVerifier(private val viewModel: ChangePasswordFieldViewModel, private val kind: Int): (String?, Boolean) -> String {

    override fun invoke(value: String?, punish: Boolean): String {
        return when (kind) {
            0 -> viewModel.fieldVerifier.validatePattern(
                    value.orEmpty(),
                    viewModel.context.getString(R.string.regex_password),
                    punish
            )
            else -> {
                viewModel.fieldVerifier.validateMatch(
                        value.orEmpty(),
                        run {
                            val fieldState = viewModel.state.value.listField
                            // State is read on every call, so the first field's latest content is
                            // used; if no field has that label, or the match is not a
                            // FieldInputPassword, an empty string is compared instead.
                            val index = fieldState.indexOfFirst { field -> field.labelRes == viewModel.firstFieldId }

                            if (index != -1) {
                                val field = fieldState[index]
                                if (field is FieldInputPassword) {
                                    field
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }?.content.orEmpty(),
                        viewModel.context.getString(R.string.field_cannot_same_as),
                        punish,
                )
            }
        }
    }
}
