/*
 * Defines the actions the pass form reacts to. Init carries the form data with an optional policy
 * holder and plan response. The other three carry the current nested field parameters, plus either
 * the id of the changed field or the current index.
 */
package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIPassFormIntent {

    data class Init(
            val siPassForm: SIFormData.SIPassForm,
            val siPolicyHolder: SIFormData.SIPolicyHolder?,
            val siPlanResponse: SIPlanResponse?
    ) : SIPassFormIntent()

    data class OnFieldContentChange(
            val lastFieldViewParams: List<List<FieldViewParam>>,
            val changedFieldId: Int
    ) : SIPassFormIntent()

    data class ClickContinue(
            val lastFieldViewParams: List<List<FieldViewParam>>,
            val currentIdx: Int
    ) : SIPassFormIntent()

    data class ClickBack(
            val lastFieldViewParams: List<List<FieldViewParam>>,
            val currentIdx: Int
    ) : SIPassFormIntent()
}
