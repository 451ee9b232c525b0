/*
 * Base view model that holds a loading flag and an error message as state flows. Setting a
 * non-empty error clears it after five seconds, and each new error restarts that timer.
 */
package com.welvotix.sequispro.android.ruby.core.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel: ViewModel(){

  val loadingState = MutableStateFlow(false)
  val loading = loadingState

  val errorMessageState = MutableStateFlow("")
  val errorMessage = errorMessageState

  private var errorJob: Job? = null
  fun setErrorMessage(error: String){
    errorMessageState.value = error
    if(error.isNotEmpty()){
      // Cancelling the previous job stops an older timer from wiping a newer message early.
      errorJob?.cancel()
      errorJob = viewModelScope.launch {
        delay(5000) // clear the error message after 5 seconds
        errorMessageState.value = ""
      }
    }
  }
}
