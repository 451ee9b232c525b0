/*
 * States the view renders, from title and errors to loading and save outcome.
 */
package com.welvotix.sequispro.android.mymvi

sealed class MyMVIState {
    data class UpdateTitle(val title: String = "Title Update"): MyMVIState()
    data class Error(val error: Throwable): MyMVIState()
    data class SubmitField(val listFieldViewParam:MutableList<Any>): MyMVIState()
    object Loading: MyMVIState()
    /**
     * Defaults to enabled when no value is given.
     */
    data class SaveButton(val enabled: Boolean = true): MyMVIState()
    object SaveSuccess: MyMVIState()
}
