package com.welvotix.sequispro.android.si.siindex

/**
 * The sections of the SI detail (SIIndexActivity) that SIIndexViewModelImpl builds from the SI, its plan and its
 * riders, funds, top-ups and withdrawals: each holds the rows its list shows.
 */
sealed class SIIndexViewParam {
    /** One row: its name and its value. */
    data class ViewParamItem(val name: String, val value: String) {
        val title: String get() = name
        val description: String get() = value
    }

    /** Currency, product type and product name; the plan's product summary PDF is the section's tag. */
    data class ProductInsuranceViewParam(val items: List<ViewParamItem>, val productSummaryUrl: String) : SIIndexViewParam() {
        val tag: String get() = productSummaryUrl
    }

    /** The premium, sum assured, mandatory riders and funds, under the utilization factor's title when there is one. */
    data class ProductInfoViewParam(val title: String?, val items: List<ViewParamItem>) : SIIndexViewParam()

    data class PolicyHolderViewParam(val items: List<ViewParamItem>) : SIIndexViewParam()

    data class InsuredViewParam(val items: List<ViewParamItem>) : SIIndexViewParam()

    /** The plan's optional parts (unscheduled top-ups, withdrawals, riders), numbered as shown. */
    data class OptionalViewParam(val items: List<OptionalViewParamItem>) : SIIndexViewParam() {
        enum class Type { UNSCHEDULED_TOP_UP, WITHDRAWAL, RIDER }

        enum class State { FILLED, EMPTY }

        data class OptionalViewParamItem(val index: Int, val type: Type, val label: String, val state: State) {
            val value: Int get() = index
        }
    }
}
