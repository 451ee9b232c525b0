package com.welvotix.sequispro.android.polisDetail

data class PolisDetailState(
    val isLoading: Boolean,
    val error: String,
    val polisDetail: PolisDetail
) {
    /**
     * Starting state before any result arrives: not loading, blank text fields, null amounts and
     * agent, and no benefits.
     */
    constructor() : this(
        isLoading = false,
        error = "",
        polisDetail = PolisDetail(
            policyNumber = "",
            policyStatus = "",
            nameCustomer = "",
            idNumber = "",
            policyPremiumAmount = null,
            policyInsureAmount = null,
            phoneNumberCustomer = "",
            emailCustomer = "",
            policyBenefit = emptyList(),
            nameAgent = null
        )
    )
}
