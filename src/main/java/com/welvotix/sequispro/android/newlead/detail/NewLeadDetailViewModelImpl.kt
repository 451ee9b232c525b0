/*
 * Runs the lead detail screen as an intent, result and state loop. dispatch pushes intents into a
 * relay, listen routes them by type to ReloadFunction or DeleteAddressFunction, and scan folds
 * their results into one NewLeadDetailState. Both functions read the use cases, networkScheduler
 * and errorComposer back from this class, so those members serve both request paths. Finished
 * loads and deletes go through buildState, which turns a LeadContract and the master data list
 * into identity and work sections with line items, address cards and a completeness label.
 */
package com.welvotix.sequispro.android.newlead.detail

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.lead.LeadUtil
import com.welvotix.sequispro.android.newlead.detail.LeadDetailListUIData.ColumnList
import com.welvotix.sequispro.android.newlead.detail.LeadDetailListUIData.LineItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import com.jakewharton.rxrelay3.PublishRelay

class NewLeadDetailViewModelImpl(
    val leadUsecase: LeadUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val resourceUsecase: ResourceUsecase,
    val networkScheduler: Scheduler = Schedulers.io(),
) : NewLeadDetailViewModel {

    /**
     * A PublishRelay replays nothing, so intents dispatched while nothing is subscribed to
     * listen() are dropped.
     */
    val intentRelay: PublishRelay<NewLeadDetailIntent> = PublishRelay.create()

    // routes each intent type to its own composer
    val intentComposer: ObservableTransformer<NewLeadDetailIntent, NewLeadDetailResult> =
        ObservableTransformer { intents ->
            intents.publish { shared ->
                Observable.merge(
                    shared.ofType(NewLeadDetailIntent.Reload::class.java).compose(reloadComposer),
                    shared.ofType(NewLeadDetailIntent.DeleteAddress::class.java).compose(deleteAddressComposer)
                )
            }
        }

    /**
     * intentComposer, declared above, reads this field only inside its lambda when listen() is
     * subscribed, after construction has set it. switchMap disposes an unfinished reload when a
     * new Reload arrives, so only the latest request's results reach the state.
     */
    val reloadComposer: ObservableTransformer<NewLeadDetailIntent, NewLeadDetailResult> =
        ObservableTransformer { intents ->
            intents.switchMap(
                ReloadFunction(
                    viewModel = this
                )
            )
        }

    /**
     * flatMap keeps every delete running, so two quick deletes both call updateLead and both
     * results are folded in the order they arrive.
     */
    val deleteAddressComposer: ObservableTransformer<NewLeadDetailIntent, NewLeadDetailResult> =
        ObservableTransformer { intents ->
            intents.flatMap(
                DeleteAddressFunction(
                    viewModel = this
                )
            )
        }

    /**
     * Shared by ReloadFunction and DeleteAddressFunction. onErrorResumeNext replaces a failed
     * request with ErrorFunction's results, so a failure ends only that request while the intent
     * stream and scan keep running.
     */
    val errorComposer: ObservableTransformer<NewLeadDetailResult, NewLeadDetailResult> =
        ObservableTransformer { results ->
            results.onErrorResumeNext(ErrorFunction)
        }

    /**
     * Returns at once; the intent is processed only on a chain built by listen().
     */
    override fun dispatch(intent: NewLeadDetailIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds its own chain and scan from a default NewLeadDetailState, so every
     * subscriber runs the requests for an intent itself and holds a separate state.
     */
    override fun listen(): Observable<NewLeadDetailState> {
        // The when below has no else branch and is the scan value, so it must cover every
        // NewLeadDetailResult; a new result type needs a branch here. skip(1) drops the seed state
        // scan emits on subscription, so subscribers see only states produced by results.
        return intentRelay.compose(intentComposer)
            .scan(NewLeadDetailState()) { previousState, result ->
                when (result) {
                    is NewLeadDetailResult.StartReload -> {
                        // Records the id being loaded and clears any message; the old sections
                        // stay until FinishReload rebuilds them.
                        previousState.copy(
                            isLoading = true,
                            id = result.id,
                            snackBarError = ""
                        )
                    }
                    is NewLeadDetailResult.FinishReload -> {
                        // re-render screen
                        buildState(
                            leadContract = result.leadContract,
                            listAllDBMasterData = result.listAllDBMasterData,
                            previousState = previousState,
                        )
                    }
                    is NewLeadDetailResult.Error -> {
                        // Ends loading and shows the message; sections from the last successful
                        // build are kept.
                        previousState.copy(
                            isLoading = false,
                            snackBarError = result.message
                        )
                    }
                    // Arrives 5000 ms after an Error from ErrorFunction and empties the message.
                    NewLeadDetailResult.HideError -> {
                        previousState.copy(
                            snackBarError = ""
                        )
                    }
                    // Unlike StartReload, the id is left unchanged.
                    NewLeadDetailResult.StartDeleteAddress -> {
                        previousState.copy(
                            isLoading = true,
                            snackBarError = ""
                        )
                    }
                    is NewLeadDetailResult.FinishDeleteAddress -> {
                        // re-render screen
                        buildState(
                            leadContract = result.leadContract,
                            listAllDBMasterData = result.listAllDBMasterData,
                            previousState = previousState,
                        ).copy(isChanged = true)
                    }
                }
            }
            .skip(1)
    }

    /**
     * Rebuilds both sections and returns previousState with them, loading off and the message
     * cleared. Fields it does not set, such as id and isChanged, carry over, so once a delete sets
     * isChanged it stays true through later reloads.
     */
    private fun buildState(
        leadContract: LeadContract,
        listAllDBMasterData: List<DBMasterData>?,
        previousState: NewLeadDetailState
    ): NewLeadDetailState {

        // A missing or unparseable birthday gives null, which leaves the birth date and age lines
        // without a value and so marks the identity section incomplete.
        val tglLahir =
            if (leadContract.birthday == null) null else
                try {
                    // For example a birthday of 1990-04-15 parses to that date and is shown
                    // through dd MMMM YYYY as 15 April 1990 in an English locale.
                    LocalDate.parse(leadContract.birthday, DateTimeFormat.forPattern("YYYY-MM-dd"))
                } catch (e: Exception) {
                    null
                }

        /**
         * Home Address
         */
        val homeColumn = leadContract.agentLeadAddresses?.data?.find { it.attributes?.addressType == "home" }?.let {
            // The first address whose type is home fills an EXIST card through formatAddress. With
            // no such address, or no address list, the run branch builds a NEW card that carries
            // the add title and no address.
            ColumnList.CardItem(
                icon = R.drawable.ic_home_gray,
                title = resourceUsecase.getString(R.string.title_home_address),
                address = formatAddress(it.attributes),
                type = "home",
                typeCard = ColumnList.CardItem.Type.EXIST
            )
        } ?: run {
            ColumnList.CardItem(
                icon = R.drawable.ic_home_gray,
                title = resourceUsecase.getString(R.string.tambah_alamat_rumah),
                type = "home",
                typeCard = ColumnList.CardItem.Type.NEW
            )
        }
        /**
         * Other Address
         */
        val otherColumn = leadContract.agentLeadAddresses?.data?.find { it.attributes?.addressType == "other" }?.let {
            // Same lookup as the home card, keyed on type other.
            ColumnList.CardItem(
                icon = R.drawable.ic_home_gray,
                title = resourceUsecase.getString(R.string.title_office_address),
                address = formatAddress(it.attributes),
                type = "other",
                typeCard = ColumnList.CardItem.Type.EXIST
            )
        } ?: run {
            ColumnList.CardItem(
                icon = R.drawable.ic_home_gray,
                title = resourceUsecase.getString(R.string.tambah_alamat_kantor),
                type = "other",
                typeCard = ColumnList.CardItem.Type.NEW
            )
        }


        // Entries are nullable so that lines that do not apply can sit as null and be dropped by
        // filterNotNull; only included lines count toward completeness. The identity number line
        // appears only when certiTypeCode is set. The nationality line appears only when
        // certiTypeCode is set and is neither cer_ktp nor cer_akta, so cer_ktp shows the number
        // but no nationality line.
        val listIdentitas: List<LineItem?> = listOf(
            LineItem(
                title = resourceUsecase.getString(R.string.sub_detail_name_hint),
                value = leadContract.name,
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.sub_detail_gender_hint),
                value = when {
                    // Any other genderCode, or null, gives a null value and so an incomplete
                    // section.
                    leadContract.genderCode == "male" -> resourceUsecase.getString(R.string.title_male)
                    leadContract.genderCode == "female" -> resourceUsecase.getString(R.string.title_female)
                    else -> null
                },
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.detail_agama),
                value = lookupMasterName(
                    leadContract.religionCode,
                    MasterDataType.RELIGION,
                    listAllDBMasterData
                )
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.sub_detail_marriage_hint),
                value = lookupMasterName(
                    leadContract.marriageStatusCode,
                    MasterDataType.MARRIAGE_STATUS,
                    listAllDBMasterData
                )
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.birthdate_label),
                value = tglLahir?.toString("dd MMMM YYYY")
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.age_hint),
                value = tglLahir?.let { DateUtil.getAge(it) }
                    ?.let { resourceUsecase.getFormattedString(R.string.count_age, it.toString()) }
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.detail_birthplace),
                value = leadContract.placeOfBirth
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.field_identity_card_id),
                value = lookupMasterName(
                    leadContract.certiTypeCode,
                    MasterDataType.CERTI_TYPE,
                    listAllDBMasterData
                )
            ),

            if (leadContract.certiTypeCode != null) LineItem(
                title = resourceUsecase.getString(R.string.field_ktp_number_hint),
                value = leadContract.certiCode,
            ) else null,
            if (leadContract.certiTypeCode == null || leadContract.certiTypeCode == "cer_ktp" || leadContract.certiTypeCode == "cer_akta") null else LineItem(
                title = resourceUsecase.getString(R.string.detail_kewarganegaraan),
                value = lookupMasterName(
                    leadContract.nationalityCode,
                    MasterDataType.NATIONALITY,
                    listAllDBMasterData
                )
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.phone_number_hint),
                value = "${leadContract.mobileCountryCode ?: ""}${leadContract.mobileLocalNumber ?: ""}"
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.sub_detail_email_hint),
                value = leadContract.email
            )
        )

        // True when any included line has a null or empty value. A lead whose email is null gets
        // label_lengkapi, while one with every included line filled gets label_lengkap. The phone
        // line is never null, but it becomes the empty string when both of its parts are null,
        // which also counts as missing.
        val listIdentitasIsEmpty =
            listIdentitas.filterNotNull().any { it.value.isNullOrEmpty() == true }

        // Both the home and other cards are always present, each either EXIST or NEW.
        var selfDataUIData = ColumnList(
            type = ColumnList.Type.SELF_DATA,
            title = resourceUsecase.getString(R.string.title_identity),
            statusLabel = resourceUsecase.getString(
                if (listIdentitasIsEmpty) R.string.label_lengkapi
                else R.string.label_lengkap
            ),
            items = listIdentitas.filterNotNull(),
            addresses = listOf(homeColumn, otherColumn)
        )

        /**
         * Pekerjaan
         */


        val listWork: List<LineItem?> = listOf(
            LineItem(
                title = resourceUsecase.getString(R.string.label_nama_perusahaan),
                value = leadContract.companyName,
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.label_nomor_kantor),
                value = leadContract.officeTel,
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.label_sumber_pendapatan),
                value = lookupMasterName(
                    leadContract.incomeSourceCode,
                    MasterDataType.INCOME_SOURCE,
                    listAllDBMasterData
                )
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.label_lama_bekerja),
                value = lookupMasterName(
                    leadContract.industryIdCode,
                    MasterDataType.INDUSTRY_TYPE,
                    listAllDBMasterData
                )
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.label_jabatan),
                value = lookupMasterName(
                    leadContract.jobCategoryIdCode,
                    MasterDataType.JOB_CATEGORY,
                    listAllDBMasterData
                )
            ),
            LineItem(
                title = resourceUsecase.getString(R.string.label_pendapatan),
                value = lookupMasterName(
                    leadContract.incomeCode,
                    MasterDataType.INCOME,
                    listAllDBMasterData
                )
            ),
            if (leadContract.otherIncomeSource.isNullOrEmpty()) null else LineItem(
                title = resourceUsecase.getString(R.string.title_sumber_penghasilan_lainnya),
                value = leadContract.otherIncomeSource
            ),
            if (leadContract.otherIncomeCode.isNullOrEmpty()) null else LineItem(
                title = resourceUsecase.getString(R.string.title_sumber_pendapatan_lainnya),
                value = lookupMasterName(
                    leadContract.otherIncomeCode,
                    MasterDataType.OTHER_INCOME,
                    listAllDBMasterData
                ),
            ),
        )
        /**
         * Work address
         */
        val workColumn: ColumnList.CardItem? =
            leadContract.agentLeadAddresses?.data?.find { it.attributes?.addressType == "company" }
                ?.let {
                    // Built like the home card but keyed on company. The run fallback means
                    // workColumn is never null despite its nullable type, so the work section
                    // always holds exactly one card.
                    ColumnList.CardItem(
                        icon = R.drawable.ic_address_black,
                        title = resourceUsecase.getString(R.string.title_company_address),
                        address = formatAddress(it.attributes),
                        type = "company",
                        typeCard = ColumnList.CardItem.Type.EXIST
                    )
                } ?: run {
                ColumnList.CardItem(
                    icon = R.drawable.ic_address_black,
                    title = resourceUsecase.getString(R.string.tambah_alamat_pekerjaan),
                    type = "company",
                    typeCard = ColumnList.CardItem.Type.NEW
                )
            }

        /**
         * alamat
         */
        val listWorkAddress: List<ColumnList.CardItem?> = listOf(workColumn)

        // Same rule as listIdentitasIsEmpty. The two other-income lines are left out when their
        // fields are empty, so they count only when present. An included otherIncomeCode that
        // lookupMasterName cannot resolve still counts as missing.
        val listWorkIsEmpty = listWork.filterNotNull().any { it.value == null || it.value?.isEmpty() == true }

        val workUIData = ColumnList(
            type = ColumnList.Type.WORK,
            title = resourceUsecase.getString(R.string.title_work_data),
            statusLabel = resourceUsecase.getString(
                if (listWorkIsEmpty) R.string.label_lengkapi
                else R.string.label_lengkap
            ),
            items = listWork.filterNotNull(),
            addresses = listWorkAddress
        )

        // Both FinishReload and FinishDeleteAddress end loading through this copy.
        return previousState.copy(
            leadContract = leadContract,
            listAllDBMasterData = listAllDBMasterData,
            selfDataUIData = selfDataUIData,
            workUIData = workUIData,
            isLoading = false,
            snackBarError = ""
        )
    }

    /**
     * Maps a stored code to its display name. It keeps the master rows of the requested type,
     * converts each with objectConverterUsecase.toMasterParam, and returns the localeName of the
     * first row whose customCode equals code.
     */
    private fun lookupMasterName(
        code: String?,
        masterDataType: MasterDataType,
        listAllDBMasterData: List<DBMasterData>?
    ): String? {
        // A missing code or master list gives null, which the line shows as a missing value.
        if (code == null || listAllDBMasterData == null) return null

        // Every row of the type is converted before the search, on each call.
        val listAllMasterParam = listAllDBMasterData
            .filter { it.masterDataType == masterDataType }
            .map { objectConverterUsecase.toMasterParam(it) }

        // A code with no matching entry also yields null.
        return listAllMasterParam.find { it.customCode == code }?.localeName
    }

    /**
     * Joins the present address parts in a fixed order with a comma and a space; a null attribute
     * gives the empty string.
     */
    private fun formatAddress(attribute: LeadContract.LeadAddressDataAttribute?): String {
        // Only nulls are dropped, so an empty part still adds a separator. For example, address1
        // A1, city C and postalCode P with all else null give A1, C, P.
        return listOf(
            attribute?.address1,
            attribute?.let {
                // address2 goes through LeadUtil.formatSlashCodeOrDash and is passed to
                // AepUtil.concatThree after the rw_label string and a space; without address2 this
                // part is skipped.
                it.address2?.let { address2Code ->
                    AepUtil.concatThree(
                        resourceUsecase.getString(R.string.rw_label),
                        " ",
                        LeadUtil.formatSlashCodeOrDash(address2Code)
                    )
                }
            },
            attribute?.address3,
            attribute?.address4,
            attribute?.city,
            attribute?.address5,
            attribute?.address6,
            attribute?.postalCode
        )
            .filterNotNull()
            .joinToString(", ")
    }

}
