/*
 * Holds the agent picker's filter text and network state. Its DataState keeps the full agent list
 * beside the filtered one.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

data class ErecruitmentDetailPickAgentState(
  val filterText: String = "",
  val dataState: ViewModelNetworkState<*>? = null,
) {
  data class DataState(val listAgent: List<Agent>, val filteredListAgent: List<Agent>) {
    data class Agent(val agentCode: String, val agentName: String, val avatarUrl: String, val agentRank: String)
  }
}
