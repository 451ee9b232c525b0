/*
 * Defines the events sent to the income statement index: the initial load, reloading data for a
 * chosen period, changing the period, and tapping a group of entries. OnClickData is a plain class
 * with hand-written equals, hashCode and toString over all three properties, so two clicks with
 * equal title, type and list compare equal.
 */
package com.welvotix.sequispro.android.incomestatement

sealed class IncomeStatementIndexIntent {
    data object Init : IncomeStatementIndexIntent()
    data class ReloadIndexData(val selectedPeriod: String) : IncomeStatementIndexIntent()
    data class OnPeriodChange(val selectedPeriod: String) : IncomeStatementIndexIntent()
    class OnClickData(val titleData: String, val listType: String, val listData: List<IncomeStatementData>) : IncomeStatementIndexIntent() {
        // equals, hashCode and toString use the order titleData, listData, listType
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnClickData) return false

            if (titleData != other.titleData) return false
            if (listData != other.listData) return false
            if (listType != other.listType) return false

            return true
        }

        /**
         * listData's hash depends on each element's hashCode, which IncomeStatementData derives
         * from its fields because it is a data class.
         */
        override fun hashCode(): Int {
            var result = titleData.hashCode()
            result = 31 * result + listData.hashCode()
            result = 31 * result + listType.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnClickData(titleData=$titleData, listData=$listData, listType=$listType)"
        }
    }
}
