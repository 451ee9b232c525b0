package com.welvotix.sequispro.android.leaderboard

import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexIntent
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexState.LeaderboardIndexInitState
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexViewModelImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test

/** The leaderboard view model's rules for the filters it opens on. */
class LeaderboardIndexViewModelTest {
    private fun initState(types: List<GetLeaderboardDataTypeResponse>, latest: String = "2026-12"): LeaderboardIndexInitState? {
        val usecase = object : LeaderboardUsecase {
            override fun getDataTypes() = Single.just(types)
            override fun getPeriods() = Single.just(GetLeaderboardPeriodResponse("2026-01", latest))
            override fun getLeaderboardList(period: String?, dataType: String?, sortBy: LeaderboardSortBy) =
                Single.just(GetLeaderboardListResponse())
            override fun getLeaderboardPdf(period: String?, dataType: String?, sortBy: LeaderboardSortBy, filePath: String?) =
                Completable.complete()
        }
        val viewModel = LeaderboardIndexViewModelImpl(usecase, "")
        val states = viewModel.listen().test()
        viewModel.dispatch(LeaderboardIndexIntent.Init)
        states.awaitCount(2)
        return states.values().last().leaderboardIndexInitState
    }

    @Test
    fun itOpensOnFyapWhenOfferedElseOnTheFirstTypeAndFailsWithoutTypesOrWithABadPeriod() {
        val case = GetLeaderboardDataTypeResponse("Kasus", "case_a")
        val fyap = GetLeaderboardDataTypeResponse("FYAP", "fyap_a")
        val opened = initState(listOf(case, fyap)) as LeaderboardIndexInitState.Initialized
        assertEquals(fyap, opened.selectedType)
        assertEquals(12, opened.selectedPeriod.monthOfYear)
        assertEquals(listOf(LeaderboardIndexInitState.NextAction.RefreshList), opened.listNextAction)
        assertEquals(case, (initState(listOf(case)) as LeaderboardIndexInitState.Initialized).selectedType)
        assertEquals(LeaderboardIndexInitState.ErrorRetry, initState(emptyList()))
        assertEquals(LeaderboardIndexInitState.ErrorRetry, initState(listOf(fyap), latest = "Desember"))
    }
}
