/*
 * Fetches one page of premium dues by passing the page string straight to the server API.
 */
package com.welvotix.sequispro.android.premiumDue.useCase

import com.welvotix.sequispro.android.core.server.ServerApi

class GetPremiumDueListUseCaseImpl(private val serverApi: ServerApi) : GetPremiumDueListUseCase {

    override fun getPremiumDueList(page: String) = serverApi.getPremiumDues(page)
}
