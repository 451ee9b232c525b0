/*
 * Defines the intents that the rider create/edit screen sends to its view model. Init carries the
 * rider to start from, OnFieldContentChange reports which field id changed together with the last
 * field list, and ClickSave requests a save.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData

sealed class SICreateEditRiderIntent {

    data class Init(
        val riderInfo: RiderInfo,
        val siRider: SIFormData.SIRider
    ) : SICreateEditRiderIntent()

    data class OnFieldContentChange(
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
        val riderInfo: RiderInfo
    ) : SICreateEditRiderIntent()

    /**
     * createToServer, siNumber and productType have the same nullable types as in
     * SICreateEditRiderBundle, and originalSIRider is kept beside the edited data.
     */
    data class ClickSave(
        val riderInfo: RiderInfo,
        val lastListFieldViewParam: List<FieldViewParam>,
        val createToServer: Boolean?,
        val siNumber: String?,
        val productType: ProductType?,
        val originalSIRider: SIFormData.SIRider
    ) : SICreateEditRiderIntent()

}
