/*
 * Resolves Android string resources through the held Context, with or without format arguments.
 */
package com.welvotix.sequispro.android.core.gateway.general

import android.content.Context

class ResourceGatewayImpl (private val context: Context) : ResourceGateway {

    /**
     * The vararg is spread back into Context.getString for format substitution.
     */
    override fun getFormattedString(resId: Int, vararg args: Any): String {
        return context.getString(resId, *args)
    }

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

}
