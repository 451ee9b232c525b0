/*
 * Routes one callback by kind. Kind 0 builds the detail view model from a factory and the parcel,
 * kind 1 sets the activity result and closes it, and any other value resolves a string resource.
 */
package com.welvotix.sequispro.android.customgraph.detail

import android.content.Context

internal class CustomGraphDetailDispatcher(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> (param as CustomGraphDetailViewModel.Factory)
                .create(target as CustomGraphDetailParcelData)
            1 -> {
                val resultCode = param as Int
                val activity = target as CustomGraphDetailActivity
                activity.setResult(resultCode)
                activity.finish()
            }
            else -> (target as Context).getString(param as Int)
        }
    }
}
