package com.welvotix.sequispro.android.agentprofile.detail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentProfileResponse
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

/**
 * The agent profile screen's state: null before the first load, then Loading, Error or the
 * loaded profile.
 */
data class AgentProfileDetailState(
    val data: ViewModelNetworkState<MainData>?,
) {
    /**
     * The loaded profile: the header lines and one page (tab) per section.
     */
    data class MainData(
        val profile: GetAgentProfileResponse,
        val fullName: String,
        val joinDate: String,
        val agentCode: String,
        val pages: SnapshotStateList<Page>,
    ) {
        /**
         * One tab: its rows as (label string id, value).
         */
        data class Page(
            val type: Type,
            val items: SnapshotStateList<Pair<Int, String>>,
        ) {
            /**
             * The tabs in their order on screen; trackScreenView maps them by ordinal.
             */
            enum class Type(val title: Int, val tabTitle: Int) {
                PUBLIC_INFO(R.string.agent_profile_title_general, R.string.agent_profile_tab_general),
                IDENTITY(R.string.agent_profile_title_identity, R.string.agent_profile_tab_identity),
                CONTACT(R.string.agent_profile_title_contact, R.string.agent_profile_tab_contact),
                ADDRESS(R.string.agent_profile_title_address, R.string.agent_profile_tab_address),
                BANK(R.string.agent_profile_title_bank, R.string.agent_profile_tab_bank),
            }
        }
    }
}
