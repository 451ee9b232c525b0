/*
 * Connects the recruitment use case to the network gateway. Each of the three operations passes
 * its arguments straight to one gateway call and returns that call's Single or Completable
 * unchanged, so no mapping, caching or threading happens here and gateway errors reach the caller
 * as emitted.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.AgencyExperience
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ERecruitmentUsecaseImpl(
        private val gateway: EFLKApiGateway
) : ERecruitmentUsecase {
    override fun getRecruitmentList(): Single<List<ERecruitmentTaken>> = gateway.getTakens()

    /**
     * Submitting goes through register on the record named by eflkId. bnisCode and remark
     * may be null.
     */
    override fun submitRecruitment(eflkId: Long, refId: Long, bnisCode: String?, fullName: String, phoneNumber: String, remark: String?): Completable = gateway.register(eflkId, refId, bnisCode, fullName, phoneNumber, remark)

    override fun getRecruitmentStatus(): Single<List<AgencyExperience>> = gateway.getAgencyExperiences()
}
