package com.welvotix.sequispro.android.newmain.newteam

/**
 * What the team tab asks its view model to do. None carries data, so each is a singleton.
 */
sealed class NewTeamIntent {
    data object Init : NewTeamIntent()
    data object OnClickErecruitmentMenu : NewTeamIntent()
    data object OnClickErecruitmentSeeAll : NewTeamIntent()
    data object OnClickQLearningMenu : NewTeamIntent()
    data object RefreshErecruitmentList : NewTeamIntent()
    data object ResetNextAction : NewTeamIntent()
}
