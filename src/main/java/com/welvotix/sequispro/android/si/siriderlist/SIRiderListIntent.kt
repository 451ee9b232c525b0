/*
 * Lists the actions the rider-list screen can send: a first load or a reload of one SI's riders,
 * an edit or delete on a single rider, and leaving the screen with two rider lists. Each variant
 * is an immutable data class, so values can be compared and logged.
 */
package com.welvotix.sequispro.android.si.siriderlist

import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

sealed class SIRiderListIntent {
    data class Init(
        val productType: ProductType,
        val siPlanResponse: SIPlanResponse,
        val siNumber: String
    ) : SIRiderListIntent() {
        /**
         * Mixes the same three fields that the generated equals compares, in the order number,
         * product type, plan.
         */
        override fun hashCode(): Int {
            return (siNumber.hashCode() * 31 + productType.hashCode()) * 31 + siPlanResponse.hashCode()
        }

        override fun toString(): String {
            return "Init(siNumber=$siNumber, productType=$productType, siPlanResponse=$siPlanResponse)"
        }
    }
    /**
     * Has the same fields as Init, so only the type tells the two apart.
     */
    data class Reload(
        val productType: ProductType,
        val siPlanResponse: SIPlanResponse,
        val siNumber: String
    ) : SIRiderListIntent() {
        override fun hashCode(): Int {
            return (siNumber.hashCode() * 31 + productType.hashCode()) * 31 + siPlanResponse.hashCode()
        }

        override fun toString(): String {
            return "Reload(siNumber=$siNumber, productType=$productType, siPlanResponse=$siPlanResponse)"
        }
    }
    data class ClickEdit(
        val siNumber: String,
        val productType: ProductType,
        val getSIRiderResponse: GetSIRiderResponse
    ) : SIRiderListIntent()
    /**
     * Unlike ClickEdit, this also carries the plan response.
     */
    data class ClickDelete(
        val siNumber: String,
        val getSIRiderResponse: GetSIRiderResponse,
        val productType: ProductType,
        val siPlanResponse: SIPlanResponse
    ) : SIRiderListIntent()
    data class OnClickBack(
        val originalList: List<GetSIRiderResponse>,
        val currentList: List<GetSIRiderResponse>
    ) : SIRiderListIntent()

}
