/*
 * Checks whether an agent profile has all its required fields filled, and reads the saved list of
 * agent codes whose referral link was opened, stored as JSON in shared preferences.
 */
package com.welvotix.sequispro.android.core.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvotix.sequispro.android.core.entity.AgentInfo

object AgentUtil {
    fun isAgentInfoComplete(agentInfo: AgentInfo): Boolean {
        // Empty lists fail the check, as do any benefit id of zero or below and any city with a
        // null or non-positive id or an empty name.
        return agentInfo.avatarUrl.isNotEmpty() &&
                agentInfo.birthday.isNotEmpty() &&
                agentInfo.benefitIds.isNotEmpty() &&
                agentInfo.benefitIds.all { benefitId -> benefitId > 0 } &&
                agentInfo.cities.isNotEmpty() &&
                agentInfo.cities.all { city -> (city.id ?: 0) > 0 && city.name.isNotEmpty() }
    }

    fun getFindAgentRefLinkOpenedUserList(context: Context): List<String> {
        try {
            val gson = Gson()
            val json = SharedPrefUtil.getPrefValue(
                context,
                "findagent_reflink_opened_userlist",
                ""
            )
            val type = object : TypeToken<List<String>>() {}.type
            // A null parse result and any thrown exception both end as an empty list.
            return gson.fromJson<List<String>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            return emptyList()
        }
    }
}
