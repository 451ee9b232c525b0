package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.R

/**
 * Team tab menu entries, shown in declaration order after StateReducer filters them by the
 * agent's group. NewTeamScreen decides what a tap opens.
 */
enum class NewTeamMenuItemType(val titleRes: Int, val iconRes: Int) {
    DEFAULT_MENU(R.string.team_menu_default, R.drawable.ic_menu_team),
    ERECRUITMENT(R.string.team_menu_erecruitment, R.drawable.ic_menu_team),
    MY_TEAM(R.string.team_menu_my_team, R.drawable.ic_menu_team),
    AEP(R.string.team_menu_aep, R.drawable.ic_menu_team),
    QLEARNING(R.string.team_menu_qlearning, R.drawable.ic_menu_team),
    VISI_MISI(R.string.team_menu_visi_misi, R.drawable.ic_menu_team),
    EWARRANT(R.string.team_menu_ewarrant, R.drawable.ic_menu_team),
    OTHER(R.string.menu_other, R.drawable.ic_menu_other),
}
