/*
 * Connects the e-submission screens to their data. List and cancel requests go to the API gateway,
 * while an application's form type is read from the code map that the general e-submission use
 * case fetches. A form type then picks which screen class to open, one index screen and one detail
 * screen per type, each resolved by its fully qualified name at runtime. Before the list request,
 * the optional status filter and the numeric paging values are turned into strings.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.entity.EsubStatusType
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGateway
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class EsubUsecaseImpl(
        private val apiGateway: EsubApiGateway,
        private val generalUsecase: EsubGeneralUsecase
) : EsubUsecase {
    override fun getEsubList(type: EsubStatusType?, page: Int, keyword: String?, size: Int): Single<Pair<List<GetEsubListResponse>, PaginationInfo>> {
        // A null type, or any value other than DRAFT and SUBMITTED, selects "all", so passing null
        // lists every status.
        val status = when (type) {
            EsubStatusType.DRAFT -> "draft"
            EsubStatusType.SUBMITTED -> "submitted"
            else -> "all"
        }
        return apiGateway.getEsubList(page.toString(), keyword, size.toString(), status)
    }

    override fun cancelEsub(applyNumber: String): Completable {
        return apiGateway.deleteEsub(applyNumber)
    }

    // The e-submission screens are found by name.
    override fun getEsubActivity(esubFormType: EsubFormType): Class<*> {
        // Class.forName throws ClassNotFoundException when the named class is absent, so renaming
        // or moving a screen breaks this lookup at runtime rather than at compile time.
        return when (esubFormType) {
            EsubFormType.SOFI -> Class.forName("com.welvotix.sequispro.android.EsubSOFIIndexActivity")
            EsubFormType.GENERAL -> Class.forName("com.welvotix.sequispro.android.EsubIndexActivity")
        }
    }

    override fun getEsubFormType(applyNumber: String): Single<EsubFormType> {
        // A null spajFormType is replaced by an empty string before conversion, so the code map
        // never passes null into toEsubFormType.
        return generalUsecase.fetchCodeMap(applyNumber).map { EsubUtil.run { (it.spajFormType ?: "").toEsubFormType() } }
    }

    override fun getEsubFormActivity(esubFormType: EsubFormType): Class<*> {
        return when (esubFormType) {
            EsubFormType.SOFI -> Class.forName("com.welvotix.sequispro.android.EsubSOFIDetailActivity")
            EsubFormType.GENERAL -> Class.forName("com.welvotix.sequispro.android.EsubDetailActivity")
        }
    }
}
