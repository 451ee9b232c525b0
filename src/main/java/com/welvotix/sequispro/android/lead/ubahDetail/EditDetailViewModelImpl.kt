package com.welvotix.sequispro.android.lead.ubahDetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.lead.AgentLeadAddress
import com.welvotix.sequispro.android.lead.LeadAddressAttribute
import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.InitUseCase
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.SubmitDetailUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The view model of the older lead edit screen (UbahDetailFragment) and of its tabs, which share the parent's
 * instance: the tabs send their field intents, EditDetailToResult turns them into results, reduce folds them into
 * one EditDetailState, and the save button submits that state's lead.
 */
class EditDetailViewModelImpl(
    val detailUseCase: InitUseCase,
    val submitDetailUseCase: SubmitDetailUseCase,
    val ioScheduler: Scheduler,
) : ViewModel(), EditDetailViewModel {
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    val disposables = CompositeDisposable()
    private val intents = PublishRelay.create<DetailEditIntent>().toSerialized()
    val stateSubject: BehaviorSubject<EditDetailState> = BehaviorSubject.create()
    val state = MutableLiveData<EditDetailState>()
    val data get() = state
    val stateLiveData get() = state

    val initProcessor = ObservableTransformer<DetailEditIntent.Init, DetailEditResult> { upstream ->
        upstream.flatMap { Observable.wrap(InitProcessor(this).apply(it)).onErrorResumeNext(ErrorToStateMapper(this)) }
    }
    val submitProcessor = ObservableTransformer<DetailEditIntent.Submit, DetailEditResult> { upstream ->
        upstream.flatMap { Observable.wrap(SubmitProcessor(this).apply(it)).onErrorResumeNext(ErrorToStateMapper(this)) }
    }

    fun bindIntents() {
        disposables.add(
            intents.publish(EditDetailToResult(this))
                .scan(EditDetailState(false, "", LeadDetailDataAttributes(), emptyList(), emptyList(), false, false, false), ReduceStateFunction(this))
                .skip(1)
                .subscribe(StateConsumer(this), ErrorLogConsumer),
        )
        disposables.add(stateSubject.observeOn(mainScheduler).subscribe({ state.value = it }, ErrorLogConsumer))
    }

    fun processIntent(intent: DetailEditIntent) = intents.accept(intent)
    fun dispatch(intent: DetailEditIntent) = intents.accept(intent)
    fun action(intent: DetailEditIntent) = intents.accept(intent)
    fun setIntent(intent: DetailEditIntent) = intents.accept(intent)
    fun handleIntent(intent: DetailEditIntent) = intents.accept(intent)

    /** Submits the lead as the tabs have edited it; nothing is sent before the lead has loaded. */
    fun updateDetail(leadId: Int) {
        stateSubject.value?.let { intents.accept(DetailEditIntent.Submit(leadId, it.leadDetail, it.hasOtherIncome)) }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        fun reduce(state: EditDetailState, result: DetailEditResult): EditDetailState {
            val lead = state.leadDetail
            fun edit(detail: LeadDetailDataAttributes) = state.copy(leadDetail = detail, needServerValidation = false)
            fun address(type: String, change: (LeadAddressAttribute) -> LeadAddressAttribute): EditDetailState {
                val addresses = lead.agentLeadAdrreses ?: AgentLeadAddress()
                return edit(lead.copy(agentLeadAdrreses = addresses.replaceAddressAttribute(type, change(addresses.getAddressAttribute(type)))))
            }
            return when (result) {
                is DetailEditResult.InitResult -> state.copy(
                    isLoading = false, error = "", leadDetail = result.leadDetail, listMasterData = result.listMasterData,
                    listCountryCode = result.listCountryCode,
                    hasOtherIncome = !result.leadDetail.otherIncomeCode.isNullOrBlank() || !result.leadDetail.otherIncomeSouce.isNullOrBlank(),
                )
                is DetailEditResult.UpdateLoading -> state.copy(isLoading = true, error = "")
                is DetailEditResult.UpdateNeedServerValidation -> state.copy(isLoading = false, needServerValidation = true)
                is DetailEditResult.UpdateFinish -> state.copy(isLoading = false, isFinish = result.isFinish)
                is DetailEditResult.UpdateError -> state.copy(isLoading = false, error = result.error)
                is DetailEditResult.UpdateName -> edit(lead.copy(name = result.name))
                is DetailEditResult.UpdateGenderCode -> edit(lead.copy(genderCode = result.genderCode))
                is DetailEditResult.UpdateCertitype -> edit(lead.copy(certiTypeCode = result.certiType))
                is DetailEditResult.UpdateReligionCode -> edit(lead.copy(religionCode = result.religionCode))
                is DetailEditResult.UpdateStatusPerkawinan -> edit(lead.copy(marriageStatusCode = result.statusPerkawinan))
                is DetailEditResult.UpdateTanggalLahir -> edit(lead.copy(birthDay = result.tanggalLahir))
                is DetailEditResult.UpdateNoIdentitas -> edit(lead.copy(certiCode = result.noIdentitas))
                is DetailEditResult.UpdateWargaNegara -> edit(lead.copy(nationalityCode = result.wargaNegaraCode))
                is DetailEditResult.UpdateCountryCode -> edit(lead.copy(mobileCountryCode = result.countryCode))
                is DetailEditResult.UpdatePhone -> edit(lead.copy(phoneNumber = result.phone))
                is DetailEditResult.UpdateEmail -> edit(lead.copy(email = result.email))
                is DetailEditResult.UpdateAlamat -> address(result.addressType) { it.copy(address1 = result.alamat) }
                is DetailEditResult.UpdateRtrw -> address(result.addressType) { it.copy(address2 = result.rtrw) }
                is DetailEditResult.UpdateKota -> address(result.addressType) { it.copy(city = result.kota) }
                is DetailEditResult.UpdateKodePos -> address(result.addressType) { it.copy(postalCode = result.kodePos) }
                is DetailEditResult.UpdateCompanyName -> edit(lead.copy(companyName = result.companyName))
                is DetailEditResult.UpdateOfficePhone -> edit(lead.copy(officeTel = result.officePhone))
                is DetailEditResult.UpdateIncomeSource -> edit(lead.copy(incomeSourceCode = result.incomeSource))
                is DetailEditResult.UpdateIndustriIdCode -> edit(lead.copy(industryIdCode = result.industriIdCode))
                is DetailEditResult.UpdateOtherIndustry -> edit(lead.copy(otherIndustry = result.otherIndustry))
                is DetailEditResult.UpdateJobCategoryId -> edit(lead.copy(jobCategoryIdCode = result.jobCategoryId))
                is DetailEditResult.UpdatePekerjaanLain -> edit(lead.copy(otherJobCategory = result.pekerjaanLain))
                is DetailEditResult.UpdateAnnualIncome -> edit(lead.copy(incomeCode = result.annualIncomeCode))
                // Without another income, its source and amount are dropped from the lead.
                is DetailEditResult.UpdateMemilikiSumberPenghasilanLain -> edit(
                    if (result.memilikiSumberPenghasilanLain) lead else lead.copy(otherIncomeSouce = null, otherIncomeCode = null),
                ).copy(hasOtherIncome = result.memilikiSumberPenghasilanLain)
                is DetailEditResult.UpdateSumberPenghasilanLain -> edit(lead.copy(otherIncomeSouce = result.sumberPenghasilanLain))
                is DetailEditResult.UpdatePenghasilanLainPertahun -> edit(lead.copy(otherIncomeCode = result.penghasilanLainPertahun))
                is DetailEditResult.UpdateNickname -> edit(lead.copy(nickName = result.nickname))
                is DetailEditResult.UpdateResidentialType -> edit(lead.copy(residentialType = result.residentialType))
                is DetailEditResult.UpdateHobi -> edit(lead.copy(hobby = result.hobi))
                is DetailEditResult.UpdateDependent -> edit(lead.copy(dependents = result.dependent))
                is DetailEditResult.UpdateNote -> edit(lead.copy(note = result.note))
                is DetailEditResult.UpdateYearlySpending -> edit(lead.copy(yearlySpendingCode = result.penghasilanBulanan))
            }
        }
    }
}
