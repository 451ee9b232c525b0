/*
 * Holds the use cases and fixed field ids shared by this form's mappers, and turns dispatched
 * intents into a stream. dispatch pushes each intent into a publish relay, and listen casts that
 * stream to Any and passes it through errorComposer. The mappers read field ids and use cases from
 * this object, so the ids here are the link between the fields InitMapper builds and the lookups
 * ClickSaveMapper makes.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredMedicalConditionViewModelImpl(
    @JvmField val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase,
) : EsubSOFIInsuredMedicalConditionViewModel {

    /**
     * Ids 1 to 10 key the fields built by InitMapper and are matched by ClickSaveMapper's
     * findFieldById calls. They must stay distinct, since duplicates would make lookups by id
     * ambiguous.
     */
    val textFieldId: Int = 1
    val lineFieldId: Int = 2
    val cancerFieldId: Int = 3
    val continuousPainFieldId: Int = 4
    val fatigueFieldId: Int = 5
    val abnormalBleedingFieldId: Int = 6
    val continuousCoughFieldId: Int = 7
    val respiratoryFailureFieldId: Int = 8
    val abnormalWalkingFieldId: Int = 9
    val amnesiaFieldId: Int = 10

    /**
     * A PublishRelay replays nothing, so an intent dispatched before listen is subscribed is not
     * seen by that subscriber.
     */
    val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalConditionIntent>()

    /**
     * Each composer receives this view model and its own integer argument.
     */
    val clickSaveComposer = EsubSOFIInsuredMedicalConditionComposer(
        this,
        0
    )
    val initComposer = EsubSOFIInsuredMedicalConditionComposer(
        this,
        1
    )
    val onFieldContentChangeComposer = OnFieldContentChangeComposer()
    val errorComposer = EsubSOFIInsuredMedicalConditionComposer(
        this,
        2
    )

    override fun dispatch(intent: EsubSOFIInsuredMedicalConditionIntent){
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<Any> {
        // Every intent, of any subtype, goes through errorComposer as an untyped Any stream.
        return intentRelay.cast(Any::class.java).compose(errorComposer)
    }

}
