/*
 * Lists the outcomes that index intents lead to: loading starts, a fetched response, a new period,
 * empty data, a finished init, a retryable error with its message, and the data of a clicked
 * group. OnClickDataResult mirrors OnClickData field for field and uses the same hand-written
 * equality.
 */
package com.welvotix.sequispro.android.incomestatement

sealed class IncomeStatementIndexResult {
    /**
     * isLoading defaults to true, so StartLoading() on its own signals that loading has begun.
     */
    data class StartLoading(val isLoading: Boolean = true) : IncomeStatementIndexResult()
    data class FinishReloadIndexData(val incomeStatementIndexResponse: IncomeStatementIndexResponse) : IncomeStatementIndexResult()
    data class FinishOnPeriodChange(val selectedPeriod: String) : IncomeStatementIndexResult()
    data object ShowEmpty: IncomeStatementIndexResult()
    data object FinishInit: IncomeStatementIndexResult()
    data class ErrorRetry(val message: String) : IncomeStatementIndexResult()
    class OnClickDataResult(val titleData: String, val listType: String, val listData: List<IncomeStatementData>) : IncomeStatementIndexResult() {
        // equals, hashCode and toString use the order titleData, listData, listType
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnClickDataResult) return false

            if (titleData != other.titleData) return false
            if (listData != other.listData) return false
            if (listType != other.listType) return false

            return true
        }

        /**
         * Uses the same 31-based combination as OnClickData, so an intent and a result with equal
         * fields get equal hash codes, yet they never compare equal.
         */
        override fun hashCode(): Int {
            var result = titleData.hashCode()
            result = 31 * result + listData.hashCode()
            result = 31 * result + listType.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnClickDataResult(titleData=$titleData, listData=$listData, listType=$listType)"
        }
    }
}
