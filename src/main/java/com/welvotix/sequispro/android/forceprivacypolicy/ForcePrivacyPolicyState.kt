/*
 * Carries the one-shot navigation action that the screen consumes and then resets to null.
 */
package com.welvotix.sequispro.android.forceprivacypolicy

data class ForcePrivacyPolicyState(
    val action: Action?
) {
    sealed class Action {
        data object SuccessLogOut: Action()
        data object SuccessSetPrivacyPolicy: Action()
    }
}
