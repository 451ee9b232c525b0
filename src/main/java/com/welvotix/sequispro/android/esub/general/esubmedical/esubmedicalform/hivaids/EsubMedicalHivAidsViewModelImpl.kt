/*
 * Holds the use cases and field ids that the transformers read, and turns dispatched intents into
 * states. dispatchIntent pushes each intent into a relay, and listen composes that relay with the
 * mode 2 transformer, which routes each intent to the init, field-change or save transformer
 * declared here.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxrelay3.PublishRelay

class EsubMedicalHivAidsViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
) : EsubMedicalHivAidsViewModel {

    /**
     * These ids link the built fields to the lookups in the save step, so they must stay distinct
     * from each other.
     */
    val consultationSelectId = 1
    val sufferSelectId = 2
    val textFieldId = 3
    val lineFieldId = 4

    /**
     * A PublishRelay does not buffer, so intents dispatched before listen's result is subscribed
     * are lost.
     */
    private val intentRelay: PublishRelay<EsubMedicalHivAidsIntent> = PublishRelay.create()
    private val composeTransformer: EsubMedicalHivAidsTransformer =
        EsubMedicalHivAidsTransformer(this, 2)
    internal val clickSaveTransformer: EsubMedicalHivAidsTransformer =
        EsubMedicalHivAidsTransformer(this, 0)
    internal val fieldChangeTransformer: FieldChangeTransformer =
        FieldChangeTransformer()
    internal val initTransformer: EsubMedicalHivAidsTransformer = EsubMedicalHivAidsTransformer(this, 1)

    override fun listen(): Observable<Any> {
        return intentRelay.compose(composeTransformer)
    }

    override fun dispatchIntent(intent: EsubMedicalHivAidsIntent) {
        intentRelay.accept(intent)
    }
}
