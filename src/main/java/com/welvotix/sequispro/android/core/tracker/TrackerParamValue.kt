package com.welvotix.sequispro.android.core.tracker

/**
 * Fixed parameter values. Screen names are "category-subcategory", as the other screens send them.
 */
enum class TrackerParamValue(val value: String) {
    BOARDING("boarding"),
    AGENT_PROFILE_GENERAL("agent_profile-general"),
    AGENT_PROFILE_IDENTITY("agent_profile-identity"),
    AGENT_PROFILE_CONTACT("agent_profile-contact"),
    AGENT_PROFILE_ADDRESS("agent_profile-address"),
    AGENT_PROFILE_BANK("agent_profile-bank"),
    GENERAL("general"),
    IDENTITY("identity"),
    CONTACT("contact"),
    ADDRESS("address"),
    BANK("bank")
}
