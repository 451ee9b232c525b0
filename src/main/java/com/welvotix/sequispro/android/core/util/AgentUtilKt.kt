package com.welvotix.sequispro.android.core.util

import android.content.Context
import com.welvotix.sequispro.android.core.entity.Agent

/**
 * True when this agent's code is absent from the opened referral-link list, which is reread on
 * each call; an empty list gives true.
 */
fun Agent.isNotInRefLinkOpenedUserList(context: Context): Boolean {
    val openedUserList = AgentUtil.getFindAgentRefLinkOpenedUserList(context)
    return openedUserList.none { agentCode ->
        agentCode == this.agentCode
    }
}
