/*
 * One row of the four-box detail list: a title, totals, and the region, branch and agent it
 * belongs to. isClickable tells whether a tap opens a deeper level. The click listener reads
 * regionId, regionName, branchCode, branchName and isClickable from it. equals, hashCode and
 * toString are written out over all twelve fields, replacing the generated data-class versions.
 */
package com.welvotix.sequispro.android.fourbox.detail

data class FourBoxDetailViewParam(
    val title: String,
    val totalAgent: Double? = null,
    val totalPolicy: Double,
    val fyapA: Double?,
    val fyapB: Double,
    val regionId: Long,
    val regionName: String?,
    val branchCode: String? = null,
    val branchName: String? = null,
    val agentCode: String? = null,
    val agentName: String? = null,
    val isClickable: Boolean
) {

    /**
     * Folds all twelve fields in declaration order with factor 31, and null fields add 0. Double
     * values hash by their bits, so 0.0 and -0.0 hash differently.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (totalAgent?.hashCode() ?: 0)
        result = 31 * result + totalPolicy.hashCode()
        result = 31 * result + (fyapA?.hashCode() ?: 0)
        result = 31 * result + fyapB.hashCode()
        result = 31 * result + regionId.hashCode()
        result = 31 * result + (regionName?.hashCode() ?: 0)
        result = 31 * result + (branchCode?.hashCode() ?: 0)
        result = 31 * result + (branchName?.hashCode() ?: 0)
        result = 31 * result + (agentCode?.hashCode() ?: 0)
        result = 31 * result + (agentName?.hashCode() ?: 0)
        result = 31 * result + isClickable.hashCode()
        return result
    }

    override fun toString(): String {
        return "FourBoxDetailViewParam(" +
                "title=" + title +
                ", totalAgent=" + totalAgent +
                ", totalPolicy=" + totalPolicy +
                ", fyapA=" + fyapA +
                ", fyapB=" + fyapB +
                ", regionId=" + regionId +
                ", regionName=" + regionName +
                ", branchCode=" + branchCode +
                ", branchName=" + branchName +
                ", agentCode=" + agentCode +
                ", agentName=" + agentName +
                ", isClickable=" + isClickable +
                ")"
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is FourBoxDetailViewParam) { return false }

        if (title != other.title) { return false }
        if (totalAgent != other.totalAgent) { return false }
        // Kotlin's != on non-null Doubles follows IEEE rules, so NaN is unequal to itself and 0.0
        // equals -0.0. compareTo instead treats NaN as equal to NaN and 0.0 as different from
        // -0.0, which matches the bit-based hashCode.
        if (totalPolicy.compareTo(other.totalPolicy) != 0) { return false }
        if (fyapA != other.fyapA) { return false }
        // Same compareTo check as totalPolicy, for the same reason.
        if (fyapB.compareTo(other.fyapB) != 0) { return false }
        if (regionId != other.regionId) { return false }
        if (regionName != other.regionName) { return false }
        if (branchCode != other.branchCode) { return false }
        if (branchName != other.branchName) { return false }
        if (agentCode != other.agentCode) { return false }
        if (agentName != other.agentName) { return false }
        if (isClickable != other.isClickable) { return false }

        return true
    }
}
