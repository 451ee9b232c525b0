/*
 * Turns dispatched Reload intents into screen states. Intents pass through a relay and become
 * FinishReload results. Each result is folded into a fresh state that holds a localized title and
 * a new pager built from the same filters. Nothing is emitted until dispatch is called after
 * listen has subscribed.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import com.jakewharton.rxrelay3.PublishRelay

internal class ErecruitmentMonitoringSourceByDetailViewModelImpl(
    private val erecruitmentMonitoringUsecase: ErecruitmentMonitoringUsecase,
    private val resourceUsecase: ResourceUsecase
) : ErecruitmentMonitoringSourceByDetailViewModel {
    /**
     * A PublishRelay keeps no past values, so a Reload dispatched before listen is subscribed is
     * lost.
     */
    private val intentRelay = PublishRelay.create<ErecruitmentMonitoringSourceByDetailIntent>()

    /**
     * The lambda reads reloadTransformer only when listen composes it, which happens after
     * construction, so the field declared below is already set.
     */
    private val actionDispatcher =
        ObservableTransformer<ErecruitmentMonitoringSourceByDetailIntent, ErecruitmentMonitoringSourceByDetailResult> { actions ->
            actions.compose(reloadTransformer)
        }
    private val reloadTransformer = ReloadTransformer()

    /**
     * Each call builds its own chain. The scan ignores the previous state, so every reload
     * replaces the title and the pager together.
     */
    override fun listen(): Observable<ErecruitmentMonitoringSourceByDetailState> {
        return intentRelay.compose(
            actionDispatcher
        )
            .scan(ErecruitmentMonitoringSourceByDetailState()) { _: ErecruitmentMonitoringSourceByDetailState, result: ErecruitmentMonitoringSourceByDetailResult ->
                when (result) {
                    is ErecruitmentMonitoringSourceByDetailResult.FinishReload -> {
                        // Only direct, referral and campaign map to a label. Any other key leaves
                        // the name empty, but the title is still built.
                        val branchName: String = when (result.sourceBy) {
                            "direct" -> resourceUsecase.getString(R.string.erecruitment_monitoring_source_by_direct)
                            "referral" -> resourceUsecase.getString(R.string.erecruitment_monitoring_source_by_referral)
                            "campaign" -> resourceUsecase.getString(R.string.erecruitment_monitoring_source_by_campaign)
                            else -> ""
                        }
                        // For example, sourceBy referral puts the referral label into the
                        // applicant title format, and the new pager starts loading from page 1
                        // with that result's filters.
                        ErecruitmentMonitoringSourceByDetailState(
                            title = resourceUsecase.getFormattedString(R.string.erecruitment_monitoring_list_applicant_title, branchName),
                            erecruitmentMonitoringSourceByDetailListPager = ErecruitmentMonitoringSourceByDetailListPager(
                                erecruitmentMonitoringUsecase = erecruitmentMonitoringUsecase,
                                sourceBy = result.sourceBy,
                                period = result.period,
                                listAllRegionBranch = result.listAllRegionBranch,
                                listSelectedRegionBranch = result.listSelectedRegionBranch,
                            )
                        )
                    }
                }
            }
            // drop the initial seed state
            .skip(1)
    }

    override fun dispatch(action: ErecruitmentMonitoringSourceByDetailIntent.Reload) {
        intentRelay.accept(action)
    }
}
