/*
 * Turns an init intent into a FinishInit result holding the list to show, picked by listType.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import com.welvotix.sequispro.android.incomestatement.IncomeStatement
import io.reactivex.rxjava3.functions.Function

internal object InitComposer : Function<IncomeStatementDetailIntent.Init, IncomeStatementDetailResult> {

    override fun apply(init: IncomeStatementDetailIntent.Init): IncomeStatementDetailResult {
        var res: List<IncomeStatement> = listOf<IncomeStatement>()
        // "bik" keeps only bik vouchers; "non_bik" adds a placeholder "dev" entry and orders
        // everything by the rank below; any other listType leaves res empty, which the reducer
        // shows as the empty state.
        when (init.listType) {
            "bik" -> res = init.listData
                .filter { it.voucherType == "bik" }
            "non_bik" -> res = init.listData
                .plus(IncomeStatement("", "",0, "dev", ""))
                .sortedBy {
                    // sortedBy is stable and unknown types rank 100, so types [deduction, income,
                    // xyz] become [income, dev, deduction, xyz], with ties keeping their input
                    // order.
                    when(it.voucherType) {
                        "income" -> 1
                        "detail" -> 2
                        "dev" -> 3
                        "or1200" -> 4
                        "or2500" -> 5
                        "deduction" -> 6
                        "contest" -> 7
                        "narb" -> 8
                        "office_allowance" -> 9
                        "group_commission" -> 10
                        else -> 100
                    }
                }
        }

        return IncomeStatementDetailResult.FinishInit(res)
    }
}
