package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway

class SearchLocationUsecaseImpl(val generalApiGateway: GeneralApiGateway) :
    SearchLocationUsecase {
    /**
     * Passes every argument straight to getCities, with no checks or paging logic here.
     */
    override fun searchLocation(keyword: String, statusAdm: String, page: Int, filterBy: String, filterValue: String) =
        generalApiGateway.getCities(keyword, statusAdm, page, filterBy, filterValue)
}
