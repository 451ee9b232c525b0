/*
 * Holds an agent code, which is sent on assign, and a name, which is displayed.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

data class SelectedAgent(
    val agentCode: String,
    val agentName: String
)
