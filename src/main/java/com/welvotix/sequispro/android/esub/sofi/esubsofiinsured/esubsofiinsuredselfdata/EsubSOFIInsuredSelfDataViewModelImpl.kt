/*
 * Holds the usecases, field ids and Rx wiring for the insured self-data screen. Intents passed to
 * handleIntent go into a relay, and listen composes that relay with IntentTransformer. The three
 * composers map Init, ClickSave and OnFieldContentChange intents to the Observables built by their
 * mappers. Those mappers read the field ids, usecases, io scheduler and errorTransformer from this
 * class. createParamList is shared by initialization and by later age changes, so both apply the
 * same age-to-identity-type rule.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

class EsubSOFIInsuredSelfDataViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val resourceUsecase: ResourceUsecase,
    val nearestAgeUsecase: NearestAgeUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val relationUsecase: RelationUsecase,
    val siUsecase: SIUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredSelfDataViewModel {

    /**
     * Bundles the four zipped Init sources after InitLocalDataMapper has split the master data.
     * age is -1 when it could not be resolved.
     */
    data class LocalData(
        val age: Int,
        val relationToMainInsuredList: List<MasterParam>,
        val religionList: ArrayList<MasterParam>,
        val maritalStatusList: ArrayList<MasterParam>,
        val nationalityList: ArrayList<MasterParam>,
        val siPlanResponse: SIPlanResponse
    )

    /**
     * The mappers subscribe their network calls on this io scheduler.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * These ids identify the form fields, and every mapper finds fields in the list by these
     * values, so each one must stay unique.
     */
    val nameFieldId = 1
    val genderFieldId = 2
    val relationFieldId = 3
    val religionFieldId = 4
    val maritalStatusFieldId = 5
    val identityTypeFieldId = 6
    val identityNumberFieldId = 7
    val nationalityFieldId = 8
    val birthDateFieldId = 9
    val ageFieldId = 10
    val birthPlaceFieldId = 11
    val mobilePhoneFieldId = 12
    val homePhoneFieldId = 13
    val emailFieldId = 14
    val identityNumberAltFieldId = 15
    val identityNumberAlt2FieldId = 16
    val motherMaidenNameFieldId = 17

    /**
     * A PublishRelay drops intents sent before listen is subscribed and cannot terminate, so
     * errors have to be handled inside each composed stream.
     */
    val intentRelay = PublishRelay.create<EsubSOFIInsuredSelfDataIntent>()
    val mainTransformer = IntentTransformer(this)
    /**
     * Each composer uses flatMap, which builds a new mapper per intent and lets the results of
     * overlapping intents interleave. The cast assumes the mapper returns an Observable of state
     * lists.
     */
    val initComposer = ObservableTransformer<EsubSOFIInsuredSelfDataIntent.Init, List<EsubSOFIInsuredSelfDataState>> { it.flatMap { i -> InitMapper(this).apply(i) as Observable<List<EsubSOFIInsuredSelfDataState>> } }
    val clickSaveComposer = ObservableTransformer<EsubSOFIInsuredSelfDataIntent.ClickSave, List<EsubSOFIInsuredSelfDataState>> { it.flatMap { i -> ClickSaveMapper(this).apply(i) as Observable<List<EsubSOFIInsuredSelfDataState>> } }
    val onFieldContentChangeComposer = ObservableTransformer<EsubSOFIInsuredSelfDataIntent.OnFieldContentChange, List<EsubSOFIInsuredSelfDataState>> { it.flatMap { i -> OnFieldContentChangeMapper(this).apply(i) as Observable<List<EsubSOFIInsuredSelfDataState>> } }
    val errorTransformer = ErrorTransformer()

    override fun handleIntent(intent: EsubSOFIInsuredSelfDataIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call composes a new chain on the shared relay, and every active subscriber receives
     * each intent.
     */
    override fun listen(): Observable<List<EsubSOFIInsuredSelfDataState>> {
        return intentRelay.compose(mainTransformer)
    }

    companion object {
        // identity types offered for the given age; a negative age means the age is not known yet
        @JvmStatic
        fun createParamList(viewModel: EsubSOFIInsuredSelfDataViewModelImpl, age: Int) : List<MasterParam> {
            val masterParams = viewModel.localMasterParamUsecase
            // For example, age 5 gives the minor type plus the getParamByCode entry. Age 18 or
            // more gives the adult type plus that entry. -1 gives all three, adult first.
            return if (age in 0..17) {
                listOf(masterParams.getIdentityTypeMinor(), masterParams.getParamByCode(""))
            } else if (age >= 18) {
                listOf(masterParams.getIdentityTypeAdult(), masterParams.getParamByCode(""))
            } else {
                listOf(masterParams.getIdentityTypeAdult(), masterParams.getIdentityTypeMinor(), masterParams.getParamByCode(""))
            }
        }
    }

}
