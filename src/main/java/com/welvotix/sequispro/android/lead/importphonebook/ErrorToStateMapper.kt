/*
 * Wraps the message from StringUtil.getErrorMessage in a one-item list, which matches the list
 * shape every other state uses.
 */
package com.welvotix.sequispro.android.lead.importphonebook

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorToStateMapper: Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = listOf(ImportPhonebookState.Error(StringUtil.getErrorMessage(error)))
}
