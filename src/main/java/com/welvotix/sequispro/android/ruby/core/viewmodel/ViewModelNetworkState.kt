/*
 * Sealed state type for network-backed data: a success carrying data, an error message, or
 * loading.
 */
package com.welvotix.sequispro.android.ruby.core.viewmodel

sealed class ViewModelNetworkState<out T> {
    data class Success<T>(val data: T) : ViewModelNetworkState<T>()
    data class Error(val errorMessage: String) : ViewModelNetworkState<Nothing>()
    data object Loading : ViewModelNetworkState<Nothing>() {
        override fun toString(): String = "Loading"
    }
}
