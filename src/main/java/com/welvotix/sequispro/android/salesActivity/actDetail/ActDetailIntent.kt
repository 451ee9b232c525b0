/*
 * Requests for the activity detail flow: init with an id, delete an item, or NeedRefreshPrev.
 */
package com.welvotix.sequispro.android.salesActivity.actDetail

sealed class ActDetailIntent{

    data class Init(
        val id:String
    ):ActDetailIntent()

    data class Delete(
        val itemId:String
    ):ActDetailIntent()

    object NeedRefreshPrev:ActDetailIntent()

}
