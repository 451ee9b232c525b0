/*
 * Handles a back press on the policy holder screen. It rebuilds the policy holder from the current
 * fields and merges it into the form data. It then emits either a close warning or a return to the
 * previous screen, always as exactly one state, produced synchronously through a plain map in the
 * view model.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import io.reactivex.rxjava3.functions.Function

class ClickBackMapper(val viewModel: SIPolicyHolderViewModelImpl): Function<SIPolicyHolderIntent, List<SIPolicyHolderState>> {
    override fun apply(t: SIPolicyHolderIntent): List<SIPolicyHolderState> {
        return t
            .let { it as SIPolicyHolderIntent.ClickBack }
            .run {
                // buildPolicyHolder drops any field that still shows an error, so invalid entries
                // never reach the copied form data.
                val policyHolder = viewModel.buildPolicyHolder(lastListFieldViewParam)
                val newSIFormData = latestSIFormData.copy(siPolicyHolder = policyHolder)

                // True as soon as any of the fields holds a value
                val isDataFormFilled = newSIFormData.siPolicyHolder?.run {
                    with(this) {
                        // The phone counts only when both the country code and the local number
                        // are non-empty, which matches buildPolicyHolder nulling both parts when
                        // either one is empty.
                        listOf(
                            name?.isNotEmpty() == true,
                            gender != null,
                            birthdate != null,
                            mobileCountryCode?.isNotEmpty() == true &&
                                    mobileLocalNumber?.isNotEmpty() == true
                        ).any { it }
                    }
                } ?: false

                // The warning appears only when the screen was not opened from the SI index and
                // something was entered; otherwise the result passed is 0, the value of
                // Activity.RESULT_CANCELED.
                return@run listOf(
                    if (!isFromSIIndex && isDataFormFilled) {
                        SIPolicyHolderState.WarningCloseScreen
                    } else {
                        SIPolicyHolderState.GoBack(newSIFormData, 0)
                    }
                )
            }
    }
}
