/*
 * Builds the medical index rows for one Reload: each pending medical form becomes a numbered row
 * with a title, a status text color and a status icon, and the rows go out as one ShowData state.
 * Titles are resolved to strings through resourceUsecase.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType

import io.reactivex.rxjava3.functions.Function

internal class ReloadComposer(private val viewModel: EsubMedicalIndexViewModelImpl) : Function<Any, List<EsubMedicalIndexState>> {

    override fun apply(t: Any): List<EsubMedicalIndexState> {
        // Any input that is not a Reload throws ClassCastException here; the smart cast then
        // exposes esub.
        t as EsubMedicalIndexIntent.Reload
        val esub = t.esub
        // Row numbers are 1-based: index 0 shows "1", index 2 shows "3".
        val items = viewModel.generalUsecase.listPendingItems(esub).mapIndexed { index: Int, item: EsubMedicalFormType ->

            val completionStatus =
                if (viewModel.verifierUsecase.countMedicalErrors(item, esub) > 0)
                    // Errors are checked first, so a form with any counted error is ERROR even if
                    // verification passes.
                    EsubCompletionStatus.ERROR
                else if (viewModel.verifierUsecase.verifyMedicalForm(item, esub))
                    EsubCompletionStatus.COMPLETE
                else
                    EsubCompletionStatus.NOT_COMPLETE
            EsubIndexViewParam(
                item.name,
                getTitle(item, esub),
                "${index + 1}",
                // status text color resource
                when (completionStatus) {
                    EsubCompletionStatus.NOT_COMPLETE -> 2131100296
                    // ERROR and COMPLETE share one text color; only the icon differs.
                    EsubCompletionStatus.ERROR,
                    EsubCompletionStatus.COMPLETE -> 2131100367
                },
                // status icon drawable resource
                when (completionStatus) {
                    EsubCompletionStatus.NOT_COMPLETE -> 2131230866
                    EsubCompletionStatus.ERROR -> 2131230868
                    EsubCompletionStatus.COMPLETE -> 2131230865
                }
            )
        }
        // No pending items gives a ShowData with an empty list.
        return listOf(EsubMedicalIndexState.ShowData(ArrayList(items)))
    }

    // Title string resource per form type, in the enum's declaration order
    private fun getTitle(type: EsubMedicalFormType, esub: Esub): String {
        // Keyed by ordinal, so reordering the enum changes titles; ordinals above 13 throw.
        return when (type.ordinal) {
            0 -> 2132018316
            1 -> 2132018314
            2 -> 2132018308
            3 -> 2132018327
            4 -> 2132018329
            5 -> 2132018328
            6 -> 2132018309
            7 -> 2132018315
            8 -> 2132018313
            9 -> 2132018318
            10 -> 2132018334
            11 -> 2132018331
            // Ordinal 12 also depends on the Esub: a null spajFormType is converted as an empty
            // string, and only SOFI selects the first resource.
            12 -> if (EsubUtil.run { (esub.spajFormType ?: "").toEsubFormType() } == EsubFormType.SOFI) {
                2132018335
            } else {
                2132018336
            }
            13 -> 2132018333
            else -> throw Exception("Invalid type")
        }.let { viewModel.resourceUsecase.getString(it) }
    }
}
