/*
 * Converts any throwable reaching a reload stream into an ErrorRetry result carrying the text
 * StringUtil.getErrorMessage produces for it.
 */
package com.welvotix.sequispro.android.incomestatement

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorMapper : Function<Throwable, IncomeStatementIndexResult> {
    override fun apply(t: Throwable): IncomeStatementIndexResult {
        return IncomeStatementIndexResult.ErrorRetry(StringUtil.getErrorMessage(t))
    }
}
