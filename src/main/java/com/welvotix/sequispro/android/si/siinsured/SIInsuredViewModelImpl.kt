/*
 * Connects the insured screen's intents to states. dispatch pushes each intent into a relay, and
 * listen splits that stream by intent type, runs each part through its function, merges the
 * results and wraps each state in a list. The functions call back into this class for field ids,
 * fillFieldValues, buildInsured, the use cases and the io scheduler. lastRelationCode is the only
 * mutable field, and InitSubmitMapper writes it.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

class SIInsuredViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val nearestAgeUsecase: NearestAgeUsecase,
    val resourceUsecase: ResourceUsecase,
    val siUsecase: SIUsecase
) : SIInsuredViewModel {

    /**
     * InitFunction and ClickContinueFunction subscribe their remote work on this scheduler.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * A PublishRelay never terminates and keeps no history, so an intent dispatched before listen
     * subscribes is dropped.
     */
    private val intentSubject = PublishRelay.create<SIInsuredIntent>()

    /**
     * Starts at 0 and is overwritten by InitSubmitMapper during init.
     */
    var lastRelationCode: Int = 0

    /**
     * These ids must stay distinct, because fillFieldValues and buildInsured pick fields by id and
     * type.
     */
    val nameFieldIndex = 1
    val genderFieldIndex = 2
    val birthdateFieldIndex = 3
    val relationFieldIndex = 5

    override fun isAllowed(fieldId: Int): Boolean {
        return fieldId == relationFieldIndex
    }

    override fun dispatch(intent: SIInsuredIntent) = intentSubject.accept(intent)

    /**
     * Each state is wrapped alone, so every emitted list holds exactly one state.
     */
    override fun listen(): Observable<List<SIInsuredState>> = intentSubject.compose(listenAction).map { listOf(it) }

    /**
     * publish shares one subscription to the intents among the five ofType branches. An error
     * reaching the outer onErrorReturn emits one Error state and then completes the whole stream.
     */
    private val listenAction = ObservableTransformer<SIInsuredIntent, SIInsuredState> { upstream ->
        upstream.publish { intent ->
            Observable.merge(
                listOf(
                    intent.ofType(SIInsuredIntent.Init::class.java)
                        .compose(initComposer),
                    intent.ofType(SIInsuredIntent.ClickContinue::class.java)
                        .compose(clickContinueComposer),
                    intent.ofType(SIInsuredIntent.ClickBack::class.java)
                        .compose(clickBackComposer),
                    intent.ofType(SIInsuredIntent.OnFieldContentChange::class.java)
                        .compose(onFieldContentChangeComposer),
                    intent.ofType(SIInsuredIntent.OnRelationChanged::class.java)
                        .compose(onRelationChangedComposer)
                )
            )
        }.onErrorReturn(ErrorFunction)
    }

    /**
     * Inside a flatMap, a failure ends only that inner stream. On a whole branch it ends that
     * branch, so later intents of that type produce no state.
     */
    val errorComposer = ObservableTransformer<SIInsuredState, SIInsuredState> { upstream ->
        upstream.onErrorReturn(ErrorFunction)
    }

    /**
     * flatMap lets one click emit several states, such as Loading then GoBack. Clicks are neither
     * cancelled nor queued, so their outputs can interleave.
     */
    private val clickContinueComposer =
        ObservableTransformer<SIInsuredIntent, SIInsuredState> { upstream ->
            upstream.flatMap(
                ClickContinueFunction(this)
            ).compose(errorComposer)
        }

    /**
     * Back clicks and relation changes each map one intent to exactly one state.
     */
    private val clickBackComposer = ObservableTransformer<SIInsuredIntent, SIInsuredState> { upstream ->
        upstream.map(ClickBackFunction(this))
            .compose(errorComposer)
    }

    private val onFieldContentChangeComposer = ObservableTransformer<SIInsuredIntent, SIInsuredState> { upstream ->
        upstream.flatMap(FieldChangeFunction)
            .compose(errorComposer)
    }

    private val onRelationChangedComposer = ObservableTransformer<SIInsuredIntent, SIInsuredState> { upstream ->
        upstream.map(RelationChangedFunction(this))
            .compose(errorComposer)
    }

    private val initComposer = ObservableTransformer<SIInsuredIntent, SIInsuredState> { upstream ->
        upstream.flatMap(
            InitFunction(this)
        ).compose(errorComposer)
    }

    /**
     * Rewrites the fields for the relationship selected in the list. With OURSELF, name, gender
     * and birthdate take the policy holder's values and are disabled. When newOptionCode equals
     * the selected relation's code, they keep their values; otherwise they are cleared. Every
     * matched field loses its error, and fields are enabled unless the relation is OURSELF.
     */
    fun fillFieldValues(
        listFieldViewParam: List<FieldViewParam>,
        siPolicyHolder: SIFormData.SIPolicyHolder,
        newOptionCode: String?
    ): ArrayList<FieldViewParam> {
        val siRelicField: FieldViewParam? =
            listFieldViewParam.firstOrNull { fieldViewParam ->
                fieldViewParam.fieldId == relationFieldIndex && fieldViewParam is FieldChooseSearch
            }
        val siRelicFieldMasterParam = (siRelicField as? FieldChooseSearch)?.selectedMasterParam
        // Both checks compare custom codes, so a null selection with a null newOptionCode counts
        // as the same relation.
        val isSeft = siRelicFieldMasterParam?.customCode == "OURSELF"
        val isSameRelic = newOptionCode == siRelicFieldMasterParam?.customCode
        return listFieldViewParam.map { fieldViewParam ->
            if (fieldViewParam.fieldId == relationFieldIndex && fieldViewParam is FieldChooseSearch) {
                fieldViewParam.copy(
                    error = "",
                    selectedMasterParam = siRelicFieldMasterParam
                )
            } else if (fieldViewParam.fieldId == nameFieldIndex && fieldViewParam is FieldInput) {
                fieldViewParam.copy(
                    content = when {
                        isSeft -> siPolicyHolder.name ?: ""
                        isSameRelic -> fieldViewParam.content
                        else -> ""
                    },
                    error = "",
                    isEnable = !isSeft
                )
            } else if (fieldViewParam.fieldId == genderFieldIndex && fieldViewParam is FieldSelectSingle) {
                // The policy holder's gender has to be known even when it is not copied
                val policyHolderGender = when (siPolicyHolder.gender) {
                    Gender.MALE -> localMasterParamUsecase.getMaleParam()
                    Gender.FEMALE -> localMasterParamUsecase.getFemaleParam()
                    else -> throw Exception("Invalid Gender")
                }
                fieldViewParam.copy(
                    error = "",
                    isEnable = !isSeft,
                    selectedMasterParam = when {
                        isSeft -> policyHolderGender
                        isSameRelic -> fieldViewParam.selectedMasterParam
                        else -> null
                    }
                )
            } else if (fieldViewParam.fieldId == birthdateFieldIndex && fieldViewParam is FieldDate) {
                fieldViewParam.copy(
                    error = "",
                    isEnable = !isSeft,
                    selectedDate = when {
                        isSeft -> siPolicyHolder.birthdate
                        isSameRelic -> fieldViewParam.selectedDate
                        else -> null
                    }
                )
            } else fieldViewParam
        } as ArrayList<FieldViewParam>
    }

    /**
     * Builds insured data from the fields. A property is left null when its field is not of the
     * expected type, shows an error, or has no value. Gender and relation use the selected custom
     * code, uppercased and passed to valueOf, so a code with no matching constant throws
     * IllegalArgumentException.
     */
    fun buildInsured(listFieldViewParam: List<FieldViewParam>): SIFormData.SIInsured {
        return SIFormData.SIInsured(
            name = FieldUtil.findFieldById(nameFieldIndex, listFieldViewParam)
                .let { it as? FieldInput }
                ?.takeIf { it.error.length <= 0 }
                ?.content,
            gender = FieldUtil.findFieldById(genderFieldIndex, listFieldViewParam)
                .let { it as? FieldSelectSingle }
                ?.takeIf { it.error.length <= 0 }
                ?.selectedMasterParam?.customCode?.uppercase()?.let { Gender.valueOf(it) },
            birthdate = FieldUtil.findFieldById(birthdateFieldIndex, listFieldViewParam)
                .let { it as? FieldDate }
                ?.takeIf { it.error.length <= 0 }
                ?.selectedDate,
            siRelation = FieldUtil.findFieldById(relationFieldIndex, listFieldViewParam)
                .let { it as? FieldChooseSearch }
                ?.takeIf { it.error.length <= 0 }
                ?.selectedMasterParam?.customCode?.uppercase()?.let {
                    SIFormData.SIRelation.valueOf(it)
                }
        )
    }
}
