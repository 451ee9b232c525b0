package com.welvotix.sequispro.android.core.usecase

/**
 * The state of an agent's licence, as AgentUsecase.getLicenseState reports it and the e-submission
 * review screens show it.
 */
enum class AgentLicenseState {
    ACTIVE,
    EXPIRED,
    EXPIRED_IN_30_DAYS,
    NOT_EXIST,
    DEACTIVATED,
    NEED_FIRST_EDUCATION,
    TERMINATED,
    UNLICENSED,
    WARNING_TO_RENEW,
}
