/*
 * Immutable agent profile record; every property defaults to an empty string, zero, false or 0f,
 * so an Agent builds with no arguments or with only some named ones.
 */
package com.welvotix.sequispro.android.core.entity

/**
 * As a data class, equals, hashCode and copy use all 27 constructor properties; dates such as
 * joinDate stay unparsed strings.
 */
data class Agent (
    val name: String = "",
    val username: String = "",
    val agentCode: String = "",
    val email: String = "",
    val groupId: String = "",
    val rankId: Int = 0,
    val rankName: String = "",
    val gender: String = "",
    val leader: Boolean = false,
    val leaderCode: String = "",
    val leaderName: String = "",
    val statusName: String = "",
    val photo: String = "",
    val branchId: Int = 0,
    val branchName: String = "",
    val regionId: Int = 0,
    val regionName: String = "",
    val joinDate: String = "",
    val cityName: String = "",
    val licenseExpiredDate: String = "",
    val id: String = "",
    val whitelistFindAgent:Boolean = false,
    val averageRating: Float = 0f,
    val erecruitmentRefLink: String = "",
    val whitelistSalesTools: Boolean = false,
    val findAgentRefLink: String = "",
    val privacyPolicyAcceptance: Boolean = false
)
