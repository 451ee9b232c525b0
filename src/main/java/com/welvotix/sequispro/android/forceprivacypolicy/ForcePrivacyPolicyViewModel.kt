/*
 * Runs the forced privacy policy screen's two actions, logout and continue. Each one launches a
 * coroutine in viewModelScope, sets the inherited loadingState around a repository call, and
 * reports the outcome through state as a one-shot Action. Continue also records a tracker event
 * when the call succeeds. When it fails, it shows an error message taken from the exception, which
 * clears itself after five seconds. Each job field holds only the most recent coroutine launched
 * by its method, because every call overwrites it.
 */
package com.welvotix.sequispro.android.forceprivacypolicy

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ForcePrivacyPolicyViewModel(
    context: Context,
    private val repository: ForcePrivacyPolicyRepository,
    private val tracker: TrackerUsecase
): BaseViewModel() {

    private var logoutJob: Job? = null
    private var continueJob: Job? = null

    private val actionState: MutableStateFlow<ForcePrivacyPolicyState> = MutableStateFlow(ForcePrivacyPolicyState(null))
    val state: MutableStateFlow<ForcePrivacyPolicyState> = actionState

    fun logout() {
        logoutJob = viewModelScope.launch {
            loadingState.value = true
            repository.logout()
            loadingState.value = false
            actionState.value = ForcePrivacyPolicyState(
                ForcePrivacyPolicyState.Action.SuccessLogOut
            )
        }
    }

    fun onClickContinue() {
        continueJob = viewModelScope.launch {
            loadingState.value = true
            when (val result = repository.acceptPrivacyPolicy()) {
                is NetworkResult.Error -> {
                    errorMessageState.value = result.exception.extractErrorMessage()
                    // The delay runs in a child coroutine so that it does not hold up the outer
                    // one. Loading is turned off straight away while the message stays visible for
                    // 5000 ms. The child ends with viewModelScope, so the reset is skipped if the
                    // ViewModel is cleared first.
                    launch {
                        delay(5000)
                        errorMessageState.value = ""
                    }
                }
                is NetworkResult.Success -> {
                    val param = mapOf(
                        TrackerParamKey.EVENTLABEL to "privacy_policy-agreed",
                        TrackerParamKey.EVENTCATEGORY to "privacy_policy-login",
                        TrackerParamKey.SCREENCATEGORY to "privacy_policy",
                        TrackerParamKey.SCREENSUBCATEGORY to "login",
                    )
                    // The event is sent before SuccessSetPrivacyPolicy is published, so observers
                    // see the action only after tracking has been called.
                    tracker.trackEvent(
                        param
                    )
                    actionState.value = ForcePrivacyPolicyState(
                        ForcePrivacyPolicyState.Action.SuccessSetPrivacyPolicy
                    )
                }
            }
            // This runs after both branches, so the loading indicator is turned off on success and
            // on error alike.
            loadingState.value = false
        }
    }

}
