package com.welvotix.sequispro.android.core.tracker

/**
 * User properties set on Firebase Analytics when an agent is identified.
 */
enum class TrackerUserProperty(val propertyName: String) {
    AGENT_ID("agent_id"),
    AGENT_GROUPID("agent_groupid"),
    AGENT_CODE("agent_code"),
    AGENT_GENDER("agent_gender"),
    AGENT_LEADERID("agent_leaderid"),
    AGENT_RANKID("agent_rankid"),
    AGENT_RANKNAME("agent_rankname"),
    AGENT_BRANCHID("agent_branchid"),
    AGENT_BRANCHNAME("agent_branchname"),
    AGENT_REGIONID("agent_regionid"),
    AGENT_REGIONNAME("agent_regionname"),
    AGENT_USERNAME("agent_username")
}
