package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubPayerTaxIntent {

    data class Init(
        val esub: Esub
    ) : EsubPayerTaxIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<Any?>,
        val changedFieldId: Int
    ) : EsubPayerTaxIntent()

    data class ClickSave(
        val lastListFieldViewParam: List<Any?>,
        val esub: Esub
    ) : EsubPayerTaxIntent() {

        // esub comes first in text and hash, unlike the constructor order
        override fun toString(): String =
            "ClickSave(esub=$esub, lastListFieldViewParam=$lastListFieldViewParam)"

        /**
         * The generated equals still compares both properties, so equal instances always get equal
         * hashes despite the swapped order.
         */
        override fun hashCode(): Int =
            esub.hashCode() * 31 + lastListFieldViewParam.hashCode()
    }
}
