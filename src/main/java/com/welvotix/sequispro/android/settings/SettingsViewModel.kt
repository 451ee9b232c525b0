/*
 * Runs the delete-account request and reports the result: success as a one-shot channel event,
 * failure as the base class's error message. loadingState is true for the whole call and is reset
 * after either outcome.
 */
package com.welvotix.sequispro.android.settings

import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repository: SettingsRepository,
) : BaseViewModel() {
    /**
     * Holds the most recently launched request. Each call replaces it.
     */
    var deleteAccountJob: Job? = null

    val state = MutableStateFlow(SettingsState())

    /**
     * This is a rendezvous channel, so send suspends until the screen collects the event, and
     * loading stays true until then. receiveAsFlow delivers each event once, to one collector.
     */
    private val eventChannel = Channel<SettingsEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Delete account request
     * */
    fun requestDeleteAccount() {
        deleteAccountJob = viewModelScope.launch {
            loadingState.value = true

            when (val response = repository.requestDeleteAccount()) {
                is NetworkResult.Success -> {
                    eventChannel.send(SettingsEvent.RequestDeleteAccountSuccess)
                }
                is NetworkResult.Error -> {
                    // The exception is turned into the snackbar message.
                    setErrorMessage(response.exception.extractErrorMessage())
                }
            }
            loadingState.value = false
        }
    }
}
