/*
 * Builds the Init stream for one form. It gathers the insured's age, the master data, the relation
 * list and the plan response, zips them into LocalData, and maps the result into the initial field
 * states. Stored values are preferred: a stored age skips the nearest-age call, and a stored plan
 * response skips getSIPlan. The stream emits Loading first and then the output of InitStateMapper,
 * with errors routed through errorTransformer.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.single.SingleError
import org.joda.time.LocalDate

class InitMapper(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        val init = input as EsubSOFIInsuredSelfDataIntent.Init
        val vm = viewModel
        val esubSOFI = init.esubSOFI
        val formType = init.esubSOFIInsuredFormType
        val insured = vm.esubSOFIUsecase.getEsubForForm(esubSOFI, formType)?.insured

        // allowed age range for the birth date picker
        val (maxAgeYears, maxAgeMonths, minAgeYears, minAgeMonths) =
            when (formType) {
                // For parents, maxDate is today minus 36 years and minDate is today minus 70 years
                // 6 months. For a child the range runs from 17 years 6 months ago to 1 month ago.
                // Any other form type gets today for both bounds.
                EsubSOFIInsuredFormType.MOTHER, EsubSOFIInsuredFormType.FATHER -> listOf(70, 6, 36, 0)
                EsubSOFIInsuredFormType.CHILD -> listOf(17, 6, 0, 1)
                else -> listOf(0, 0, 0, 0)
            }
        val now = LocalDate.now()
        val maxDate = now.minusYears(minAgeYears).minusMonths(minAgeMonths)
        val minDate = now.minusYears(maxAgeYears).minusMonths(maxAgeMonths)

        val age = insured?.age
        val birthdate = insured?.birthdate
        // A failed nearest-age call becomes -1, the same value used when there is no birth date,
        // so the age can never fail the zip.
        val ageSingle: Single<Int> =
            if (age != null) {
                Single.just(age)
            } else if (birthdate != null) {
                vm.nearestAgeUsecase.getNearestAge(esubSOFI.esub?.planCode ?: "", birthdate)
                    .subscribeOn(vm.networkScheduler)
                    .onErrorReturnItem(-1)
            } else {
                Single.just(-1)
            }
        val masterData = vm.masterDataUsecase.getMasterData(null)
        // getRelationList runs at once inside apply, on the caller's thread, not when the zip
        // subscribes.
        val relations = Single.just(vm.relationUsecase.getRelationList())

        val esubSiPlanResponse = esubSOFI.esub?.siPlanResponse
        val siPlan: Single<SIPlanResponse> =
            if (esubSiPlanResponse != null) {
                Single.just(esubSiPlanResponse)
            } else {
                val planCode = esubSOFI.esub?.planCode
                val productType = esubSOFI.esub?.productType
                val currency = esubSOFI.esub?.currency
                // Without a plan code, product type and currency, the siPlan source fails. That
                // fails the whole zip, so the error reaches errorTransformer instead of any
                // fields.
                if (!planCode.isNullOrEmpty() && productType != null && currency != null) {
                    vm.siUsecase.getSIPlan(planCode, productType, currency)
                } else {
                    SingleError(Functions.justSupplier(Throwable("Invalid plan code or product type or currency")))
                }
            }

        // The zip waits for all four sources, and its argument order must match
        // InitLocalDataMapper's parameters.
        val observable = Single.zip(ageSingle, masterData, relations, siPlan, InitLocalDataMapper(vm))
            .subscribeOn(vm.networkScheduler)
            .toObservable()
            .map(InitStateMapper(vm, insured, init, minDate, maxDate, esubSOFI))
            .compose(vm.errorTransformer)
        return Observable.concat(
            Observable.just(listOf<EsubSOFIInsuredSelfDataState>(EsubSOFIInsuredSelfDataState.Loading)),
            observable
        )
    }
}
