/*
 * Intents: initial load, a field edit with its list and changed id, and save.
 */
package com.welvotix.sequispro.android.mymvi

sealed class MyMVIIntent {
    object Init : MyMVIIntent()
    data class OnFieldContentChange(val lastListFieldViewParam: MutableList<Any>, val changedFieldId: Int) : MyMVIIntent()
    data class SaveClicked(val lastListFieldViewParam: MutableList<Any>) : MyMVIIntent()
}
