/*
 * Holds one branch and its selection flag for a branch row. Value equality over both fields lets
 * the branch adapter's content diff treat a selection change as a changed row.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import com.welvotix.sequispro.android.core.entity.MonitoringBranch

class MonitoringViewByBranchViewParam(
    val monitoringBranch : MonitoringBranch,
    val isSelected : Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonitoringViewByBranchViewParam) return false

        val otherBranch = other.monitoringBranch
        // Branch equality relies on MonitoringBranch's own equals.
        if (monitoringBranch != otherBranch) return false

        val otherSelected = other.isSelected
        return isSelected == otherSelected
    }

    override fun hashCode(): Int {
        var result = monitoringBranch.hashCode()
        // On the JVM, Boolean.hashCode is 1231 for true and 1237 for false. So the result is 31
        // times the branch hash plus one of those, matching equals.
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "MonitoringViewByBranchViewParam(monitoringBranch=$monitoringBranch, isSelected=$isSelected)"
    }

}
