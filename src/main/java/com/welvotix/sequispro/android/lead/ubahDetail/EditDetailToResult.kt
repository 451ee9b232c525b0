/*
 * Turns one stream of detail-edit intents into one stream of detail-edit results. Each intent
 * subtype is split off with ofType and converted by one of three routes: a named mapper object, an
 * inline lambda that copies fields into the matching result, or a transformer taken from the
 * presenter for Init and Submit. All branches are then merged back into a single stream. Results
 * come out in arrival order, not in the order the branches are listed. Intents of a type with no
 * branch here are dropped by the ofType filters.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Holds the presenter only to reach initProcessor and submitProcessor, which are applied with
 * compose. The result of every other intent type is built here without touching the presenter.
 */
class EditDetailToResult(val presenter: EditDetailViewModelImpl) :
    Function<Observable<DetailEditIntent>, ObservableSource<DetailEditResult>> {
    /**
     * The upstream is subscribed once per branch: every ofType call below is its own subscription
     * to the same intent observable. A cold source would therefore run once per branch rather than
     * once in total. A hot or shared source gives each branch the same emissions.
     */
    override fun apply(
        intent: Observable<DetailEditIntent>,
    ): ObservableSource<DetailEditResult> {
        // Init goes through presenter.initProcessor with compose instead of map. This lets the
        // presenter decide how many results an Init produces and on which scheduler, whereas each
        // map branch emits exactly one result per intent.
        val init = intent.ofType(
            DetailEditIntent.Init::class.java,
        )
        // merge subscribes to all branches at once and forwards each result as soon as it arrives.
        // An error from any branch, such as a failure inside submitProcessor, ends the whole
        // merged stream. After that, later intents of every type produce no results.
        return Observable.merge(
            listOf(
                init.compose(
                    presenter.initProcessor,
                ),
                intent.ofType(
                    DetailEditIntent.UpdateName::class.java,
                )
                    .map(
                        NameMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateGenderCode::class.java,
                )
                    .map(
                        GenderMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateCertiType::class.java,
                )
                    .map(
                        CertiTypeMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateReligion::class.java,
                )
                    .map(
                        ReligionMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateStatusPerkawinan::class.java,
                )
                    .map(
                        MarriageMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateTanggalLahir::class.java,
                )
                    .map(
                        BirthdayMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateNoIdentitas::class.java,
                )
                    .map(
                        NoIdentitasMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateKewarganegaraan::class.java,
                )
                    .map(
                        WargaNegaraMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateCountryCode::class.java,
                )
                    .map(
                        CountryCodeMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdatePhone::class.java,
                )
                    .map(
                        PhoneMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateEmail::class.java,
                )
                    .map(
                        EmailMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.Submit::class.java,
                )
                    .compose(
                        presenter.submitProcessor,
                    ),
                intent.ofType(
                    DetailEditIntent.FinishSubmit::class.java,
                )
                    .map(
                        FinishMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateAlamat::class.java,
                )
                    .map {
                            // The lambda parameter is also named intent and shadows the apply
                            // parameter. Inside this block it is the single UpdateAlamat item, not
                            // the stream. Its address field is passed on as alamat together with
                            // addressType.
                            intent ->
                        DetailEditResult.UpdateAlamat(
                            addressType = intent.addressType,
                            alamat = intent.address,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateRtrw::class.java,
                )
                    .map {
                            // Like the other address branches, this keeps addressType beside the
                            // value. Updates to different address types therefore stay
                            // distinguishable in the result.
                            intent ->
                        DetailEditResult.UpdateRtrw(
                            addressType = intent.addressType,
                            rtrw = intent.rtrw,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateKota::class.java,
                )
                    .map {
                            // Copies kota and addressType unchanged, with no validation or
                            // trimming at this stage.
                            intent ->
                        DetailEditResult.UpdateKota(
                            addressType = intent.addressType,
                            kota = intent.kota,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateKodePos::class.java,
                )
                    .map {
                            // kodePos is passed through as received, so any format check has to
                            // happen where the result is consumed.
                            intent ->
                        DetailEditResult.UpdateKodePos(
                            addressType = intent.addressType,
                            kodePos = intent.kodePos,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateCompanyName::class.java,
                )
                    .map {
                            // From here on, the inline branches copy a single field from the
                            // intent into the result of the same name. Each intent yields exactly
                            // one result.
                            intent ->
                        DetailEditResult.UpdateCompanyName(
                            companyName = intent.companyName,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateOfficePhone::class.java,
                )
                    .map {
                            // officePhone is copied without the country-code handling that the
                            // UpdatePhone branch gets through PhoneMapper.
                            intent ->
                        DetailEditResult.UpdateOfficePhone(
                            officePhone = intent.officePhone,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateIncomeSource::class.java,
                )
                    .map {
                            intent ->
                        DetailEditResult.UpdateIncomeSource(
                            incomeSource = intent.incomeSource,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateIndustriIdCode::class.java,
                )
                    .map {
                            // industriIdCode is forwarded as it is. Pairing it with the free-text
                            // otherIndustry value is left to whoever consumes both results.
                            intent ->
                        DetailEditResult.UpdateIndustriIdCode(
                            industriIdCode = intent.industriIdCode,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateOtherIndustry::class.java,
                )
                    .map {
                            intent ->
                        DetailEditResult.UpdateOtherIndustry(
                            otherIndustry = intent.otherIndustry,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateJobCategoryId::class.java,
                )
                    .map {
                            intent ->
                        DetailEditResult.UpdateJobCategoryId(
                            jobCategoryId = intent.jobCategoryId,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdatePekerjaanLain::class.java,
                )
                    .map {
                            intent ->
                        DetailEditResult.UpdatePekerjaanLain(
                            pekerjaanLain = intent.pekerjaanLain,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateAnnualIncome::class.java,
                )
                    .map(
                        AnnualIncomeMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateMemilikiSumberPenghasilanLain::class.java,
                )
                    .map(
                        PenghasilanLainMapper,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateSumberPenghasilanLain::class.java,
                )
                    .map {
                        // Uses the implicit it instead of a named parameter, but behaves like the
                        // other single-field branches.
                        DetailEditResult.UpdateSumberPenghasilanLain(
                            sumberPenghasilanLain = it.sumberPenghasilanLain,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdatePenghasilanLainPertahun::class.java,
                )
                    .map {
                            // The yearly value from penghasilanLainPertahun is copied as received,
                            // with no conversion applied here.
                            intent ->
                        DetailEditResult.UpdatePenghasilanLainPertahun(
                            penghasilanLainPertahun = intent.penghasilanLainPertahun,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateNickname::class.java,
                )
                    .map(
                        NicknameFunction,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateResidentialType::class.java,
                )
                    .map {
                            // residentialType is forwarded unchanged. Only this branch between the
                            // mapper-based UpdateNickname and UpdateHobi builds its result inline.
                            intent ->
                        DetailEditResult.UpdateResidentialType(
                            residentialType = intent.residentialType,
                        )
                    },
                intent.ofType(
                    DetailEditIntent.UpdateHobi::class.java,
                )
                    .map(
                        HobiFunction,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateDependent::class.java,
                )
                    .map(
                        DependentFunction,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateNote::class.java,
                )
                    .map(
                        NoteFunction,
                    ),
                intent.ofType(
                    DetailEditIntent.UpdateYearlySpending::class.java,
                )
                    .map {
                        // The intent's yearlySpending value is passed into the result's
                        // penghasilanBulanan parameter. Anyone renaming either side must keep this
                        // pairing.
                        DetailEditResult.UpdateYearlySpending(
                            penghasilanBulanan = it.yearlySpending,
                        )
                    },
            ),
        )
    }
}
