/*
 * Creates ErecruitmentDetailViewModel instances for a given recruitment id, using the shared
 * erecruitment repository and tracker from the singleton component behind the view-model
 * SwitchingProvider. ViewModelCBuilder makes this factory through id 13.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.newerecruitment.ErecruitmentRepository
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailViewModel
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase

class ErecruitmentDetailFactoryImpl(
    val switchingProvider: DaggerSequisProApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider<*>,
) : ErecruitmentDetailViewModel.Factory {
    /**
     * Unlike the other factories, this one fetches no Context. The first use of the repository
     * builds ids 14 and 15 and the agent Retrofit (id 16).
     */
    override fun create(recruitmentId: Int): ErecruitmentDetailViewModel {
        val singletonCImpl = switchingProvider.singletonCImpl
        return ErecruitmentDetailViewModel(
            singletonCImpl.erecruitmentRepositoryProvider.get() as ErecruitmentRepository,
            singletonCImpl.trackerUsecaseProvider.get() as TrackerUsecase,
            recruitmentId
        )
    }
}
