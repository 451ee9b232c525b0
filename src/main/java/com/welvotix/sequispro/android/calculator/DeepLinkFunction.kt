/*
 * Routes a fixed integer index to one of several actions: declaring a feature's Koin bindings into
 * a Module passed in by the caller, wrapping a View in a view holder, testing an EFLKForm.Identity
 * type, or returning a constant. An instance is built with its index and then called like a
 * one-argument function; invoke switches on that index and either runs inline code or hands off to
 * a private helper. Every registration takes its definition lambda from a numbered
 * DefinitionDispatcher or LeadDefinitionDispatcher and casts it to Koin's Definition type, so
 * those dispatchers decide what object is built for each type. The index is the only state and is
 * a val, so one instance always performs the same action.
 */
package com.welvotix.sequispro.android.calculator

import android.view.View
import com.welvotix.sequispro.android.aep.DefinitionDispatcher
import com.welvotix.sequispro.android.contest.ContestApiGateway
import com.welvotix.sequispro.android.contest.ContestUsecase
import com.welvotix.sequispro.android.contest.ContestModuleKt.contestState
import com.welvotix.sequispro.android.contest.detail.ContestDetailViewModel
import com.welvotix.sequispro.android.contest.list.ContestListIndexViewModel
import com.welvotix.sequispro.android.contest.list.ContestListViewModel
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.AttachmentHeaderViewHolder
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.AttachmentItemViewHolder
import com.welvotix.sequispro.android.erecruitment.ErecruitmentModule
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListViewModel
import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment
import com.welvotix.sequispro.android.erecruitment.list.usecase.TakeCandidateUseCase
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApi
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApiGateway
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUsecase
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewModel
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusModuleKt.fourBoxPlusConfig
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexViewModel
import com.welvotix.sequispro.android.lead.LeadDefinitionDispatcher
import com.welvotix.sequispro.android.lead.LeadGateway
import com.welvotix.sequispro.android.lead.LeadModule
import com.welvotix.sequispro.android.lead.LeadService
import com.welvotix.sequispro.android.lead.profilDetail.ProfileDetailViewModelImpl
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilUseCase
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetProfilDetailUseCase
import com.welvotix.sequispro.android.lead.ubahDetail.EditDetailViewModelImpl
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.InitUseCase
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.SubmitDetailUseCase
import com.welvotix.sequispro.android.leaderboard.LeaderboardApi
import com.welvotix.sequispro.android.leaderboard.LeaderboardApiGateway
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecase
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexViewModel
import com.welvotix.sequispro.android.leaderboard.LeaderboardModuleKt.leaderboardModule
import com.welvotix.sequispro.android.monitoring.index.viewholder.ExMonIndexActivityViewHolder
import com.welvotix.sequispro.android.monitoring.index.viewholder.ExMonIndexAvcsViewHolder
import com.welvotix.sequispro.android.monitoring.index.viewholder.ExMonIndexPieListViewHolder
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringModuleKt
import com.welvotix.sequispro.android.presalesactivitymonitoring.usecase.PresalesActivityMonitoringUsecase
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * Dispatches by index to Koin module declarations and view holder factories (the notification
 * routing rules stand in core.usecase.DeepLinkFunction).
 */
@Suppress("UNCHECKED_CAST")
class DeepLinkFunction(val dispatchIndex: Int) : Function1<Any?, Any?> {

  /**
   * Casts p1 to the input the selected index expects (Module, View or EFLKForm.Identity). A wrong
   * type throws ClassCastException, which reaches the caller. Module indices return Unit, and view
   * holder indices return a new holder.
   */
  override fun invoke(p1: Any?): Any? {
    // Indices are matched exactly, and any value not listed falls to the else branch. That
    // includes 0, 3 through 14, negatives and anything above 28, so all of them expect a Module.
    return when (dispatchIndex) {
      // Returns Unit without reading or casting p1, so any argument, null included, is accepted
      // here.
      1 -> Unit

      2 -> {
        // The cast comes before any declaration, so a wrong argument fails before the module is
        // changed.
        val module = p1 as Module
        val moduleRootScope = contestState
        // single makes Koin keep one shared ContestApiGateway per container, while the factory
        // declarations below build a new instance on each lookup.
        module.single<ContestApiGateway>(
          definition = DefinitionDispatcher(10) as Definition<ContestApiGateway>,
        )

        module.factory<ContestUsecase>(
          definition = DefinitionDispatcher(11) as Definition<ContestUsecase>,
        )

        module.factory<ContestListIndexViewModel>(
          definition = DefinitionDispatcher(12) as Definition<ContestListIndexViewModel>,
        )

        module.factory<ContestListViewModel>(
          definition = DefinitionDispatcher(13) as Definition<ContestListViewModel>,
        )

        module.factory<ContestDetailViewModel>(
          definition = DefinitionDispatcher(14) as Definition<ContestDetailViewModel>,
        )
        Unit
      }

      // Returns Unit and ignores p1, like index 1.
      15 -> Unit

      // Each call builds a new holder around the given View; no holder is cached or reused between
      // calls.
      16 -> {
        val view = p1 as View
        AttachmentHeaderViewHolder(view)
      }

      17 -> {
        val view = p1 as View
        AttachmentItemViewHolder(view)
      }

      18 -> {
        val item = p1 as EFLKForm.Identity
        // True only for types 26 and 27. For example, a type of 26L gives true and 25L gives
        // false. The Long literals match the type field, so the comparison is numeric.
        item.type == 26L || item.type == 27L
      }

      // Indices 19 to 22 each cast p1 to Module inside their helper, so they fail on the same
      // inputs as index 2.
      19 -> registerErecruitmentModule(p1)
      20 -> registerFourBoxPlusModule(p1)
      21 -> registerLeadModule(p1)
      22 -> registerLeaderboardModule(p1)
      23 -> {
        val view = p1 as View
        ExMonIndexActivityViewHolder(view)
      }

      24 -> {
        val view = p1 as View
        ExMonIndexAvcsViewHolder(view)
      }

      25 -> {
        val view = p1 as View
        ExMonIndexPieListViewHolder(view)
      }

      // The result is the Boolean false whatever p1 holds, unlike the Unit results of the other
      // constant branches.
      26 -> returnFalse(p1)
      // Indices 27 and 28 return Unit without touching p1.
      27 -> onCallbackDone(p1)
      28 -> onWebViewLoaded(p1)

      else -> {
        // Any index without its own branch lands here and registers the presales activity
        // monitoring bindings. A null or non-Module argument fails the cast.
        val module = p1 as Module
        val moduleRootScope = ActivityMonitoringModuleKt.module
        // All five presales bindings are factories, so each lookup builds a new object, and all
        // five come from LeadDefinitionDispatcher numbers 14 to 18.
        module.factory<PresalesActivityMonitoringUsecase>(
          definition = LeadDefinitionDispatcher(14) as Definition<PresalesActivityMonitoringUsecase>,
        )

        module.factory<PresalesActivityMonitoringIndexViewModel>(
          definition = LeadDefinitionDispatcher(15) as Definition<PresalesActivityMonitoringIndexViewModel>,
        )

        module.factory<PresalesActivityMonitoringIndexSortByViewModel>(
          definition = LeadDefinitionDispatcher(16) as Definition<PresalesActivityMonitoringIndexSortByViewModel>,
        )

        module.factory<PresalesActivityMonitoringAgentViewModel>(
          definition = LeadDefinitionDispatcher(17) as Definition<PresalesActivityMonitoringAgentViewModel>,
        )

        module.factory<PresalesActivityMonitoringPeriodViewModel>(
          definition = LeadDefinitionDispatcher(18) as Definition<PresalesActivityMonitoringPeriodViewModel>,
        )
        Unit
      }
    }
  }

  /**
   * Adds three factory bindings for e-recruitment and returns Unit. Calling it twice on the same
   * Module declares each type a second time.
   */
  private fun registerErecruitmentModule(p1: Any?): Any? {
    val module = p1 as Module
    val moduleRootScope = ErecruitmentModule.defaults
    // Numbers 16 to 18 here belong to DefinitionDispatcher, which is a different class from the
    // LeadDefinitionDispatcher numbers 16 to 18 used in the else branch.
    module.factory<GetListERecruitment>(
      definition = DefinitionDispatcher(16) as Definition<GetListERecruitment>,
    )

    module.factory<ErecruitmentListViewModel>(
      definition = DefinitionDispatcher(17) as Definition<ErecruitmentListViewModel>,
    )

    module.factory<TakeCandidateUseCase>(
      definition = DefinitionDispatcher(18) as Definition<TakeCandidateUseCase>,
    )
    return Unit
  }

  /**
   * Adds the four-box-plus bindings: three shared singles for API, gateway and use case, then two
   * per-lookup view models.
   */
  private fun registerFourBoxPlusModule(p1: Any?): Any? {
    val module = p1 as Module
    val moduleRootScope = fourBoxPlusConfig
    // Koin resolves definitions only when they are requested, so the singles do not have to be
    // declared before the view models that may depend on them.
    module.single<FourBoxPlusApi>(
      definition = DefinitionDispatcher(19) as Definition<FourBoxPlusApi>,
    )

    module.single<FourBoxPlusApiGateway>(
      definition = DefinitionDispatcher(20) as Definition<FourBoxPlusApiGateway>,
    )

    module.single<FourBoxPlusUsecase>(
      definition = DefinitionDispatcher(21) as Definition<FourBoxPlusUsecase>,
    )

    module.factory<FourBoxPlusIndexViewModel>(
      definition = DefinitionDispatcher(22) as Definition<FourBoxPlusIndexViewModel>,
    )

    module.factory<FourBoxPlusDetailViewModel>(
      definition = DefinitionDispatcher(23) as Definition<FourBoxPlusDetailViewModel>,
    )
    return Unit
  }

  /**
   * Declares the lead service and gateway as singles and the profile and edit-detail use cases and
   * view models as factories. The definitions come from DefinitionDispatcher 24 to 29 and then
   * LeadDefinitionDispatcher 0 and 1.
   */
  private fun registerLeadModule(p1: Any?): Any? {
    val module = p1 as Module
    val moduleRootScope = LeadModule.leadModule
    module.single<LeadService>(
      definition = DefinitionDispatcher(24) as Definition<LeadService>,
    )

    module.single<LeadGateway>(
      definition = DefinitionDispatcher(25) as Definition<LeadGateway>,
    )

    module.factory<GetMasterDataForProfilUseCase>(
      definition = DefinitionDispatcher(26) as Definition<GetMasterDataForProfilUseCase>,
    )

    module.factory<GetProfilDetailUseCase>(
      definition = DefinitionDispatcher(27) as Definition<GetProfilDetailUseCase>,
    )

    module.factory<ProfileDetailViewModelImpl>(
      definition = DefinitionDispatcher(28) as Definition<ProfileDetailViewModelImpl>,
    )

    module.factory<InitUseCase>(
      definition = DefinitionDispatcher(29) as Definition<InitUseCase>,
    )

    // From here on the numbers belong to LeadDefinitionDispatcher, so the count starts again at 0.
    module.factory<SubmitDetailUseCase>(
      definition = LeadDefinitionDispatcher(0) as Definition<SubmitDetailUseCase>,
    )

    module.factory<EditDetailViewModelImpl>(
      definition = LeadDefinitionDispatcher(1) as Definition<EditDetailViewModelImpl>,
    )
    return Unit
  }

  /**
   * Declares the three leaderboard layers as shared singles and the index view model as a factory,
   * all from LeadDefinitionDispatcher numbers 2 to 5.
   */
  private fun registerLeaderboardModule(p1: Any?): Any? {
    val module = p1 as Module
    val moduleRootScope = leaderboardModule
    module.single<LeaderboardApi>(
      definition = LeadDefinitionDispatcher(2) as Definition<LeaderboardApi>,
    )

    module.single<LeaderboardApiGateway>(
      definition = LeadDefinitionDispatcher(3) as Definition<LeaderboardApiGateway>,
    )

    module.single<LeaderboardUsecase>(
      definition = LeadDefinitionDispatcher(4) as Definition<LeaderboardUsecase>,
    )

    // Only the view model is a factory, so each screen lookup gets a new instance while the API,
    // gateway and use case stay shared.
    module.factory<LeaderboardIndexViewModel>(
      definition = LeadDefinitionDispatcher(5) as Definition<LeaderboardIndexViewModel>,
    )
    return Unit
  }

  /**
   * Ignores p1 and gives false for index 26.
   */
  private fun returnFalse(p1: Any?): Any? {
    return false
  }

  /**
   * Ignores p1 and gives Unit for index 27.
   */
  private fun onCallbackDone(p1: Any?): Any? {
    return Unit
  }

  /**
   * Ignores p1 and gives Unit for index 28.
   */
  private fun onWebViewLoaded(p1: Any?): Any? {
    return Unit
  }
}
