/*
 * Read-only agent profile; each text field defaults to an empty string and each list to an empty
 * list.
 */
package com.welvotix.sequispro.android.core.entity

data class AgentInfo(
    val name: String = "",
    val agentCode: String = "",
    val birthday: String = "",
    val avatarUrl: String = "",
    val cities: List<SimpleLocation> = emptyList(),
    val benefitIds: List<Long> = emptyList()
)
