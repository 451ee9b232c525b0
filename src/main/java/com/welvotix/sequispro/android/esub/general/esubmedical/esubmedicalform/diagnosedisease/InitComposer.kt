/*
 * Builds the first field list for the diagnose-disease form from a saved Esub. It asks the general
 * use case for the required fields and formats a title from their joined values. After the title
 * and a hidden line, it appends one group of fields per disease, ten in a fixed order, each seeded
 * from the matching saved medical value. The result is emitted once as SubmitField, the same state
 * type the save and field-change composers produce.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Holds the view model; inside with(viewModel) below, its members are reached without a prefix.
 */
internal class InitComposer(private val viewModel: EsubMedicalDiagnoseDiseaseViewModelImpl) :
    Function<EsubMedicalDiagnoseDiseaseIntent, Observable<EsubMedicalDiagnoseDiseaseState>> {

    /**
     * Expects an Init intent, and the cast throws ClassCastException on any other type; exactly
     * one state is emitted.
     */
    override fun apply(intent: EsubMedicalDiagnoseDiseaseIntent): Observable<EsubMedicalDiagnoseDiseaseState> {

        intent as EsubMedicalDiagnoseDiseaseIntent.Init

        val esub = intent.esub
        // medical may be null, and then every medical?.diseaseX below passes null to
        // buildDiseaseFields.
        val medical = esub.medical

        // Each buildDiseaseFields call gets, in order, the disease's role-select id, its own
        // select id, the policy-holder yes/no view type, the insured select id, the insured yes/no
        // view type, the saved value, a number and role.
        with(viewModel) {
            // This one list serves twice: joined into the title text and passed as role to every
            // buildDiseaseFields call, so all ten groups are built against the same required
            // fields.
            val role = esubGeneralUsecase.listRequiredFields(esub)
            // The list starts with this title, then a FieldLine of height 14 that starts hidden,
            // then the groups in the order Ente, Nerve, Respiratory, Heart, Indigestion, Hormonal,
            // Urinary, Cancer, JointDisorder, Other; asSequence().plus(...) joins them lazily.
            val title = resourceProvider.getFormattedString(2132018350, esubGeneralUsecase.joinFieldValues(role))

            // Each disease question contributes its own group of fields
            val allFieldViewParam = listOf<FieldViewParam>(
                FieldText(titleFieldId, header = title),
                FieldLine(lineFieldId, lineHeight = 14, isVisible = false)
            ).asSequence()
                .plus(
                    buildDiseaseFields(
                        fphDiseaseEnteSelectId,
                        diseaseEnteSelectId,
                        fphDiseaseEnteSelectYesNoViewType,
                        insuredDiseaseEnteSelectId,
                        insuredDiseaseEnteSelectYesNoViewType,
                        medical?.diseaseEnte,
                        2132018342,
                        role
                    )
                )
                .plus(
                    buildDiseaseFields(
                        fphDiseaseNerveSelectId,
                        diseaseNerveSelectId,
                        fphDiseaseNerveSelectYesNoViewType,
                        insuredDiseaseNerveSelectId,
                        insuredDiseaseNerveSelectYesNoViewType,
                        medical?.diseaseNerve,
                        2132018347,
                        role
                    )
                )
                .plus(
                    buildDiseaseFields(
                        fphDiseaseRespiratorySelectId,
                        diseaseRespiratorySelectId,
                        fphDiseaseRespiratorySelectYesNoViewType,
                        insuredDiseaseRespiratorySelectId,
                        insuredDiseaseRespiratorySelectYesNoViewType,
                        medical?.diseaseRespiratory,
                        2132018349,
                        role
                    )
                )
                .plus(
                    buildDiseaseFields(
                        fphDiseaseHeartSelectId,
                        diseaseHeartSelectId,
                        fphDiseaseHeartSelectYesNoViewType,
                        insuredDiseaseHeartSelectId,
                        insuredDiseaseHeartSelectYesNoViewType,
                        medical?.diseaseHeart,
                        2132018343,
                        role
                    )
                )
                .plus(
                    buildDiseaseFields(
                        fphDiseaseIndigestionSelectId,
                        diseaseIndigestionSelectId,
                        fphDiseaseIndigestionSelectYesNoViewType,
                        insuredDiseaseIndigestionSelectId,
                        insuredDiseaseIndigestionSelectYesNoViewType,
                        medical?.diseaseIndigestion,
                        2132018345,
                        role
                    )
                )
                .plus(
                    buildDiseaseFields(
                        fphDiseaseHormonalSelectId,
                        diseaseHormonalSelectId,
                        fphDiseaseHormonalSelectYesNoViewType,
                        insuredDiseaseHormonalSelectId,
                        insuredDiseaseHormonalSelectYesNoViewType,
                        medical?.diseaseHormonal,
                        2132018344,
                        role
                    )
                )
                .plus(
                    buildDiseaseFields(
                        fphDiseaseUrinarySelectId,
                        diseaseUrinarySelectId,
                        fphDiseaseUrinarySelectYesNoViewType,
                        insuredDiseaseUrinarySelectId,
                        insuredDiseaseUrinarySelectYesNoViewType,
                        medical?.diseaseUrinary,
                        2132018351,
                        role
                    )
                )
                .plus(
                    buildDiseaseFields(
                        fphDiseaseCancerSelectId,
                        diseaseCancerSelectId,
                        fphDiseaseCancerSelectYesNoViewType,
                        insuredDiseaseCancerSelectId,
                        insuredDiseaseCancerSelectYesNoViewType,
                        medical?.diseaseCancer,
                        2132018341,
                        role
                    )
                )
                .plus(
                    buildDiseaseFields(
                        fphDiseaseJointDisorderSelectId,
                        diseaseJointDisorderSelectId,
                        fphDiseaseJointDisorderSelectYesNoViewType,
                        insuredDiseaseJointDisorderSelectId,
                        insuredDiseaseJointDisorderSelectYesNoViewType,
                        medical?.diseaseJointDisorder,
                        2132018346,
                        role
                    )
                )
                .plus(
                    buildDiseaseFields(
                        fphDiseaseOtherSelectId,
                        diseaseOtherSelectId,
                        fphDiseaseOtherSelectYesNoViewType,
                        insuredDiseaseOtherSelectId,
                        insuredDiseaseOtherSelectYesNoViewType,
                        medical?.diseaseOther,
                        2132018348,
                        role
                    )
                )
            // toList() forces the sequence once, giving the whole field set with the title first.
            return Observable.just<EsubMedicalDiagnoseDiseaseState>(
                EsubMedicalDiagnoseDiseaseState.SubmitField(allFieldViewParam.toList())
            )
        }
    }
}
