/*
 * Declares how server error responses become EsubError values and how one error is cleared from an
 * Esub.
 */
package com.welvotix.sequispro.android.esub.general.esuberror

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.server.contract.GetEsubErrorResponse

interface EsubErrorUsecase {
    fun toEsubErrorList(responses: List<GetEsubErrorResponse>, esub: Esub): Pair<List<EsubError>, List<String>>

    /**
     * errorSection1 has no default and must be passed, even as null; sections 2 to 4 default to
     * null.
     */
    fun removeError(
        esub: Esub,
        errorModule: ErrorModule,
        errorSection1: ErrorSection?,
        errorSection2: ErrorSection? = null,
        errorSection3: ErrorSection? = null,
        errorSection4: ErrorSection? = null
    ): Esub
}
