/*
 * Builds and reads back the general-info step of an EFLK form. `init` loads seven sources in
 * parallel, turns them into seventeen form widgets and puts them in the view's `items` list.
 * `formCallback` and `handleActivityResult` then change those widgets as the user picks values or
 * returns from the province and city search screens. `prepareForm` and `isFormValid` read the
 * widgets back through `buildGeneralInfo`. The numeric widget ids (1–6 and 8–18) link all of these
 * methods, so `init` must have filled `items` before anything that calls `buildGeneralInfo`, whose
 * hard casts throw when a widget is missing.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.generalinfo

import android.app.Activity
import android.os.Parcelable
import timber.log.Timber
import com.welvotix.sequispro.android.EFLKGeneralInfoActivity
import com.welvotix.sequispro.android.core.entity.Branch
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterChannel
import com.welvotix.sequispro.android.core.entity.EFLKMasterCity
import com.welvotix.sequispro.android.core.entity.EFLKMasterEducation
import com.welvotix.sequispro.android.core.entity.EFLKMasterMarital
import com.welvotix.sequispro.android.core.entity.EFLKMasterProvince
import com.welvotix.sequispro.android.core.entity.EFLKMasterReligion
import com.welvotix.sequispro.android.core.entity.GeneralMasterType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SearchCityData
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.usecase.EFLKCityUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextSearch
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function7
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.LocalDate

/**
 * Presenter for the general-info screen, driven by the concrete activity passed in as the view.
 * Every Rx subscription it starts is added to the supplied `CompositeDisposable`, so disposing
 * that container cancels a load that is still running.
 */
class EFLKGeneralInfoPresenterImpl(
    val eflkGeneralInfoView: EFLKGeneralInfoActivity,
    val resourceUsecase: ResourceUsecase,
    val formVerifierUsecase: FormVerifierUsecase,
    val masterUsecase: EFLKMasterUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val eflkUsecase: EFLKUsecase,
    val cityUsecase: EFLKCityUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val disposable: CompositeDisposable): EFLKGeneralInfoPresenter {

    /**
     * Results are delivered on the Android main thread so the subscriber can build widgets and
     * touch the view directly.
     */
    private val mainScheduler = AndroidSchedulers.mainThread()
    /**
     * The seven loading calls in `init` are subscribed on the IO scheduler.
     */
    private val networkScheduler = Schedulers.io()

    /**
     * Request code for the province search screen; `handleActivityResult` uses it to tell which
     * picker returned, so it must differ from `cityRequestCode`.
     */
    private val provinceRequestCode = 1000
    private val cityRequestCode = 1001

    /**
     * One callback is shared by every widget built with it; the form-id widget is built with a
     * null callback, so it never reaches this object.
     */
    private val formCallback = object: FormCallback {
        override fun onClick(param: FormViewParam) {
            Timber.tag("kos")
            Timber.d("onDone")
            // Re-appointed answer (16) decides whether the previous NPK field (17) is shown
            if (param.viewType == 16) {
                // Only a single-select widget carries `selectedParam`; any other type with id 16
                // is ignored here.
                if (param is FormTextSingleSelect) {
                    val selected = param.selectedParam
                    if (selected != null) {
                        // Only the "Y" code shows field 17; "N" or any other code hides it. For
                        // example, switching from "Y" to "N" makes field 17 invisible and clears
                        // its text.
                        val enable = if (selected.customCode == "Y") true else false
                        // Field 17 is looked up by id on each click rather than kept as a field,
                        // because `init` can replace the whole `items` list.
                        val npkForm = FormUtil.findFormViewParamById(17, eflkGeneralInfoView.items)
                        if (npkForm != null && npkForm is FormTextEdit) {
                            npkForm.visible = enable
                            if (!enable) {
                                npkForm.clear()
                            }
                        }
                        // The view is refreshed only when a value is selected, so the change in
                        // visibility gets drawn.
                        eflkGeneralInfoView.refreshForms()
                    }
                }
            }
            checkAllFormCompleted()
            eflkGeneralInfoView.enableButton()
        }

        // Search widgets are not typed into; a value change instead opens a picker screen, whose
        // answer comes back through `handleActivityResult`.
        override fun onValueChanged(param: FormViewParam, value: Any?) {
            Timber.tag("kos")
            Timber.d("onClick")
            when (param.viewType) {
                9 -> {
                    if (param is FormTextSearch) {
                        val selected = param.selectedLocation

                        // The picker class is loaded by name at run time, so a renamed or missing
                        // activity throws `ClassNotFoundException` here. The current selection, or
                        // an empty `SimpleLocation`, is passed so the picker can show it.
                        eflkGeneralInfoView.startActivityWithParcel(Class.forName("com.welvotix.sequispro.android.SearchProvinceActivity"),
                            provinceRequestCode,
                            selected as? SimpleLocation ?: SimpleLocation())
                    }
                }
                10 -> {
                    if (param is FormTextSearch) {
                        // The city picker is limited to the province in widget 9. The hard cast
                        // throws if widget 9 is missing or of another type.
                        val item = (FormUtil.findFormViewParamById(9, eflkGeneralInfoView.items) as FormTextSearch).selectedLocation
                        // When no province is selected, `0L` is sent as the province id.
                        val provinceId = (item as SimpleLocation?)?.id ?: 0L
                        val selectedCity = param.selectedLocation
                        // `SearchCityData` pairs the current city, or an empty location, with the
                        // province id.
                        eflkGeneralInfoView.startActivityWithParcel(Class.forName("com.welvotix.sequispro.android.SearchCityActivity"),
                            cityRequestCode,
                            if (selectedCity is SimpleLocation) SearchCityData(selectedCity, provinceId) else SearchCityData(SimpleLocation(), provinceId))
                    }
                }
            }
        }
    }

    /**
     * Only the `generalInfo` part is replaced; all other sections of the form are copied
     * unchanged.
     */
    override fun prepareForm(form: EFLKForm): EFLKForm {
        return form.copy(generalInfo = buildGeneralInfo(eflkGeneralInfoView.items, form.generalInfo))
    }

    /**
     * When `isNPKPrevious` is true, most fields are built read-only. The subscriber clears and
     * refills the view's `items`, so calling `init` again rebuilds every widget.
     */
    override fun init(currentForm: EFLKForm, isNPKPrevious: Boolean) {
        val generalInfo = currentForm.generalInfo
        // The result of this call becomes `LocalData.listBranches`, and each element is later cast
        // to `Branch` when the branch widget is built.
        val call0 = eflkUsecase.getEflkById(generalInfo.npkLeader)
        val call1 = masterUsecase.getMasterList(GeneralMasterType.EFLK_CHANNEL)
        val call2 = masterUsecase.getMasterList(GeneralMasterType.EFLK_MARITAL)
        val call3 = masterUsecase.getMasterList(GeneralMasterType.EFLK_RELIGION)
        val call4 = masterUsecase.getMasterList(GeneralMasterType.EFLK_EDUCATION)
        val call5 = masterUsecase.getMasterList(GeneralMasterType.EFLK_PROVINCE)
        // With no saved city id, a default city object is emitted so the zip still has seven
        // sources. The city lookup is keyed by the saved city id.
        val call6 = if (generalInfo.pobCityId != null) cityUsecase.getCityList(generalInfo.pobCityId!!) else Single.just(EFLKMasterCity())

        // The zip emits only when all seven calls succeed. An error in any call, or a failed cast
        // inside the combiner, skips widget building and goes to the error handler. The recruiter
        // and leader entries are built from saved data, not loaded. For example, `npkRecruiter`
        // 123 with name "N" gives code "123" and label "123 - N".
        val zipObserver = Single.zip(
            call0,
            call1,
            call2,
            call3,
            call4,
            call5,
            call6,
            Function7<List<Any?>, List<Any?>, List<Any?>, List<Any?>, List<Any?>, List<Any?>, EFLKMasterCity, LocalData> { t1, t2, t3, t4, t5, t6, t7 ->
                LocalData(
                    MasterParam(
                        generalInfo.npkRecruiter.toString(),
                        "${generalInfo.npkRecruiter} - ${generalInfo.recruiterName}",
                        "${generalInfo.npkRecruiter} - ${generalInfo.recruiterName}"
                    ),
                    MasterParam(
                        generalInfo.npkLeader.toString(),
                        "${generalInfo.npkLeader} - ${generalInfo.leaderName}",
                        "${generalInfo.npkLeader} - ${generalInfo.leaderName}"
                    ),
                    t1,
                    t2.map { it as EFLKMasterChannel },
                    t3.map { it as EFLKMasterMarital },
                    t4.map { it as EFLKMasterReligion },
                    t5.map { it as EFLKMasterEducation },
                    t6.map { it as EFLKMasterProvince },
                    if (t7.id == 0L && t7.name.isEmpty()) {
                        // A city with id 0 and an empty name counts as no selection, so the city
                        // widget starts empty.
                        null
                    } else {
                        // Any other loaded city becomes the preselected location for widget 10.
                        SimpleLocation(t7.id, t7.name)
                    }
                )
            }
        ).subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe { eflkGeneralInfoView.showLoading(true) }
            .doFinally { eflkGeneralInfoView.showLoading(false) }
            .subscribe({ data ->
                val channelList = data.listEFLKMasterChannel.map { objectConverterUsecase.toMasterParam(it) }
                // The province is matched by id against the loaded master list. It is null when no
                // id is saved or no entry matches. It then decides whether the city field is shown
                // and editable.
                val province = generalInfo.pobProvinceId?.let { provinceId ->
                    data.listEFLKMasterProvince.firstOrNull { it.id == provinceId }
                }
                // Applicants must be at least 17 years old
                val maxBirthDate = LocalDate.now().minusYears(17)
                // The form id is shown as text without a callback, so edits to it never trigger
                // completion checks or refreshes.
                val formIdForm = FormTextEdit(null, true, false, 1, resourceUsecase.getString(2132018004),
                    currentForm.formId, "", 0, Int.MAX_VALUE, null, false, "", "")
                val isEditable = !isNPKPrevious
                // The saved channel is matched against each entry's `customCode`; with no match,
                // nothing is preselected.
                val channelForm = FormTextFullSingleSelect(formCallback, isEditable, 2,
                    resourceUsecase.getString(2132017537), EFLKGeneralInfoFunction(this, 4),
                    channelList.firstOrNull { it.customCode == generalInfo.channel }, channelList,
                    resourceUsecase.getString(2132017537), null)
                // The recruiter and leader fields are never editable. Each offers a one-item list
                // holding only the saved person.
                val recruiterForm = FormTextFullSingleSelect(formCallback, false, 3,
                    resourceUsecase.getString(2132018734), EFLKGeneralInfoFunction(this, 10),
                    data.recruiterMasterParam, listOf(data.recruiterMasterParam),
                    resourceUsecase.getString(2132018734), null)
                val leaderForm = FormTextFullSingleSelect(formCallback, false, 4,
                    resourceUsecase.getString(2132018101), EFLKGeneralInfoFunction(this, 11),
                    data.leaderMasterParam, listOf(data.leaderMasterParam),
                    resourceUsecase.getString(2132018101), null)
                // Building the branch selector, including matching the saved `branchId`, is left
                // to `FormUtil.createBranchSelect`.
                val branchForm = FormUtil.createBranchSelect(5, data.listBranches.map { it as Branch }, resourceUsecase,
                    formVerifierUsecase, objectConverterUsecase, formCallback, generalInfo.branchId, false, null)
                val fullNameForm = FormTextEdit(formCallback, true, true, 6, resourceUsecase.getString(2132017949),
                    generalInfo.fullName, "", 0, 100, EFLKGeneralInfoFunction(this, 0), true, "",
                    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ")
                val genderTitle = resourceUsecase.getString(2132017962)
                val genderList = listOf(localMasterParamUsecase.genderM(), localMasterParamUsecase.genderF())
                // Saved codes "M" and "F" pick the matching option; any other value, including
                // empty, leaves gender unselected.
                val selectedGender = when (generalInfo.gender) {
                    "M" -> localMasterParamUsecase.genderM()
                    "F" -> localMasterParamUsecase.genderF()
                    else -> null
                }
                val genderForm = FormTextSingleSelect(formCallback, true, isEditable, 8, genderTitle,
                    EFLKGeneralInfoFunction(this, 1), genderList, selectedGender)
                val provinceName = province?.name ?: ""
                val provinceLocation = province?.let { SimpleLocation(it.id, it.name) }
                // The province field only shows its name and location; choosing a new one goes
                // through `onValueChanged` and the province picker.
                val provinceForm = FormTextSearch(formCallback, true, isEditable, 9, EFLKGeneralInfoContentFunction(this, 0),
                    resourceUsecase.getString(2132017396), provinceName, provinceLocation)
                val cityTitle = resourceUsecase.getString(2132017395)
                val cityName = data.selectedCity?.name ?: ""
                // The city field is visible only when a saved province was found. It is also
                // editable only when `isNPKPrevious` is false. Choosing a province later makes it
                // visible through `handleActivityResult`.
                val cityForm = FormTextSearch(formCallback, province != null, !isNPKPrevious && province != null, 10,
                    EFLKGeneralInfoContentFunction(this, 1), cityTitle, cityName, data.selectedCity)
                val dateTitle = resourceUsecase.getString(2132017397)
                // A birth date that is missing or cannot be parsed becomes null, so the date field
                // starts empty.
                val dateOfBirth = DateUtil.parseDateTime(generalInfo.dateOfBirth, null)?.toLocalDate()
                // The validator uses `maxBirthDate` as the upper bound, so any date later than 17
                // years before today is rejected.
                val dateForm = FormTextDate(formCallback, true, isEditable, 11, { formVerifierUsecase.verifyDateRange(it, dateTitle, true, null, maxBirthDate) },
                    dateTitle, maxBirthDate, dateOfBirth)
                val maritalTitle = resourceUsecase.getString(2132018285)
                val maritalList = data.listEFLKMasterMarital.map { objectConverterUsecase.toMasterParam(it) }
                // The lookup is by master id, but `buildGeneralInfo` stores the selected param's
                // `customCode` as `maritalId`. Keeping the value stable therefore depends on
                // `toMasterParam` putting the id in `customCode`.
                val selectedMarital = data.listEFLKMasterMarital.firstOrNull { it.id == generalInfo.maritalId }
                    ?.let { objectConverterUsecase.toMasterParam(it) }
                val maritalForm = FormTextFullSingleSelect(formCallback, isEditable, 12, maritalTitle,
                    EFLKGeneralInfoFunction(this, 2), selectedMarital, maritalList,
                    resourceUsecase.getString(2132018285), null)
                val religionTitle = resourceUsecase.getString(2132018765)
                val religionHint = resourceUsecase.getString(2132018765)
                val religionList = data.listEFLKMasterReligion.map { objectConverterUsecase.toMasterParam(it) }
                val selectedReligion = data.listEFLKMasterReligion.firstOrNull { it.id == generalInfo.religionId }
                    ?.let { objectConverterUsecase.toMasterParam(it) }
                val religionForm = FormTextFullSingleSelect(formCallback, isEditable, 13, religionTitle,
                    EFLKGeneralInfoFunction(this, 3), selectedReligion, religionList, religionHint, null)
                val nationalityTitle = resourceUsecase.getString(2132018490)
                val nationalityList = listOf(localMasterParamUsecase.indonesiaCitizen(),
                    localMasterParamUsecase.foreignCitizen())
                // "WNI" and "WNA" select the two citizenship options; any other saved value leaves
                // the field unselected.
                val selectedNationality = when (generalInfo.nationality) {
                    "WNI" -> localMasterParamUsecase.indonesiaCitizen()
                    "WNA" -> localMasterParamUsecase.foreignCitizen()
                    else -> null
                }
                val nationalityForm = FormTextSingleSelect(formCallback, true, isEditable, 14, nationalityTitle,
                    EFLKGeneralInfoFunction(this, 5), nationalityList, selectedNationality)
                val educationTitle = resourceUsecase.getString(2132018090)
                val educationList = data.listEFLKMasterEducation.map { objectConverterUsecase.toMasterParam(it) }
                // `educationId` is a string, so the master id is converted to text before
                // comparing. For example, id 3 matches "3".
                val selectedEducation = data.listEFLKMasterEducation
                    .firstOrNull { it.id.toString() == generalInfo.educationId }
                    ?.let { objectConverterUsecase.toMasterParam(it) }
                val educationForm = FormTextFullSingleSelect(formCallback, isEditable, 15, educationTitle,
                    EFLKGeneralInfoFunction(this, 6), selectedEducation, educationList,
                    resourceUsecase.getString(2132018090), null)
                val reAppointedTitle = resourceUsecase.getString(2132018727)
                val reAppointedList = listOf(localMasterParamUsecase.yesFlag(), localMasterParamUsecase.noFlag())
                val selectedReAppointed = when (generalInfo.reAppointed) {
                    "Y" -> localMasterParamUsecase.yesFlag()
                    "N" -> localMasterParamUsecase.noFlag()
                    else -> null
                }
                val reAppointedForm = FormTextSingleSelect(formCallback, true, isEditable, 16, reAppointedTitle,
                    EFLKGeneralInfoFunction(this, 7), reAppointedList, selectedReAppointed)
                val npkPreviousTitle = resourceUsecase.getString(2132018519)
                // A saved value of 0 or less is shown as empty text. Reading back an empty field
                // gives 0.
                val npkPrevious = if (generalInfo.npkPrevious > 0L) generalInfo.npkPrevious.toString() else ""
                // The starting visibility of field 17 follows the same "Y" rule that
                // `formCallback` applies on later clicks.
                val isReAppointed = generalInfo.reAppointed == "Y"
                val npkPreviousForm = FormTextEdit(formCallback, isReAppointed, isEditable, 17, npkPreviousTitle,
                    npkPrevious, resourceUsecase.getString(2132017991), 2, 6, EFLKGeneralInfoFunction(this, 8), false,
                    "", "")
                val npwpTitle = resourceUsecase.getString(2132018527)
                val npwpList = listOf(localMasterParamUsecase.yesFlag(), localMasterParamUsecase.noFlag())
                // This option is never left empty: a false flag preselects the "no" option.
                val selectedNpwp = if (generalInfo.isNpwp) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                // The list order sets the display order. Gaps in the ids, such as 7, have no
                // effect because lookups go by id and not by position.
                val forms = listOf(formIdForm, channelForm, recruiterForm, leaderForm, branchForm, fullNameForm,
                    genderForm, provinceForm, cityForm, dateForm, maritalForm, religionForm, nationalityForm,
                    educationForm, reAppointedForm, npkPreviousForm,
                    FormTextSingleSelect(formCallback, true, isEditable, 18, npwpTitle, EFLKGeneralInfoFunction(this, 9),
                        npwpList, selectedNpwp))
                // Clearing before adding prevents duplicate ids, which would make
                // `findFormViewParamById` return stale widgets.
                eflkGeneralInfoView.items.clear()
                eflkGeneralInfoView.items.addAll(forms)
                // Checks run only after all widgets exist, then the button state and the list are
                // updated.
                checkAllFormCompleted()
                eflkGeneralInfoView.enableButton()
                eflkGeneralInfoView.refreshForms()
            }, {
                // The error is logged and shown as a snackbar; `items` keeps whatever it held
                // before, which may be empty.
                Timber.e(it)
                eflkGeneralInfoView.showSnackBar(StringUtil.getErrorMessage(it), 0)
            })

        // Registering the subscription lets the owner of `disposable` cancel the load, for example
        // when the screen closes.
        disposable.add(zipObserver)
    }

    /**
     * Fields are compared one by one between the saved info and the info read back from the
     * widgets. `formId` and the recruiter and leader fields are not compared. `ptkp` is compared,
     * but `buildGeneralInfo` copies it from the old value, so it always matches.
     */
    override fun isFormValid(form: EFLKForm): Boolean {
        val oldGeneralInfo = form.generalInfo
        val newGeneralInfo = buildGeneralInfo(eflkGeneralInfoView.items, oldGeneralInfo)
        val today = LocalDate.now()
        // A missing or unparsable date becomes today on each side. Two empty dates therefore
        // compare equal, while an empty old date and a new date of today also count as unchanged.
        val oldDateOfBirth = DateUtil.parseDateTime(oldGeneralInfo.dateOfBirth, null)?.toLocalDate() ?: today
        val newDateOfBirth = DateUtil.parseDateTime(newGeneralInfo.dateOfBirth, null)?.toLocalDate() ?: today
        // True when any general-info field differs from the saved form
        return !(oldGeneralInfo.channel == newGeneralInfo.channel
                && oldGeneralInfo.branchId == newGeneralInfo.branchId
                && oldGeneralInfo.fullName == newGeneralInfo.fullName
                && oldGeneralInfo.gender == newGeneralInfo.gender
                && oldGeneralInfo.pobProvinceId == newGeneralInfo.pobProvinceId
                && oldGeneralInfo.pobCityId == newGeneralInfo.pobCityId
                && oldDateOfBirth.isEqual(newDateOfBirth)
                && oldGeneralInfo.maritalId == newGeneralInfo.maritalId
                && oldGeneralInfo.religionId == newGeneralInfo.religionId
                && oldGeneralInfo.nationality == newGeneralInfo.nationality
                && oldGeneralInfo.educationId == newGeneralInfo.educationId
                && oldGeneralInfo.reAppointed == newGeneralInfo.reAppointed
                && oldGeneralInfo.npkPrevious == newGeneralInfo.npkPrevious
                && oldGeneralInfo.ptkp == newGeneralInfo.ptkp
                && oldGeneralInfo.isNpwp == newGeneralInfo.isNpwp)
    }

    fun checkAllFormCompleted(): Boolean {
        Timber.tag("kos")
        Timber.d("isAllFormCompleted true")
        return true
    }

    /**
     * Only `RESULT_OK` results are handled; cancelled pickers leave the widgets as they are. The
     * result is hard-cast to `SimpleLocation`, so any other `Parcelable` type throws.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == provinceRequestCode) {
                val s = FormUtil.findFormViewParamById(9, eflkGeneralInfoView.items)
                if (s != null && s is FormTextSearch && data != null) {
                    val value = data as SimpleLocation
                    // Both the stored location and the displayed text are set, so
                    // `buildGeneralInfo` reads the new id and the user sees the new name.
                    s.apply {
                        selectedLocation = value
                        content = value.name
                    }
                    // A new province invalidates the chosen city
                    val city = FormUtil.findFormViewParamById(10, eflkGeneralInfoView.items)
                    if (city != null && city is FormTextSearch) {
                        // Besides clearing the city, this makes it visible and required even when
                        // `init` had hidden it because no province was saved.
                        city.apply {
                            content = ""
                            selectedLocation = null
                            visible = true
                            required = true
                        }
                    }
                    // The refresh comes after both widgets change, so the province and the cleared
                    // city show in one redraw.
                    eflkGeneralInfoView.refreshForms()
                    checkAllFormCompleted()
                    eflkGeneralInfoView.enableButton()
                }
            }  else if (requestCode == cityRequestCode) {
                // A returned city changes only widget 10; the province stays as it was.
                val s = FormUtil.findFormViewParamById(10, eflkGeneralInfoView.items)
                if (s != null && s is FormTextSearch && data != null) {
                    val value = data as SimpleLocation
                    s.apply {
                        selectedLocation = value
                        content = value.name
                    }
                    eflkGeneralInfoView.refreshForms()
                    checkAllFormCompleted()
                    eflkGeneralInfoView.enableButton()
                }
            }
        }
    }

    /**
     * Reads every widget into a copy of `generalInfo`, keeping fields that no widget covers, such
     * as `ptkp`. Each lookup is a hard cast, so it needs the widgets that `init` builds.
     */
    private fun buildGeneralInfo(items: List<FormViewParam>, generalInfo: EFLKForm.GeneralInfo): EFLKForm.GeneralInfo {
        val npkPrevious = FormUtil.findFormViewParamById(17, items) as FormTextEdit
        val npkPreviousContent = npkPrevious.content
        // Text from field 17 is used only when it is visible and `isReadOnly()` returns true;
        // otherwise the saved number is kept. For example, "12345" gives 12345L and an empty text
        // gives 0. Non-digit text makes `toLong` throw `NumberFormatException`.
        val npkPreviousNumber: Long = if (npkPrevious.visible && npkPrevious.isReadOnly()) {
            if (npkPreviousContent.isNotEmpty()) npkPreviousContent.toLong() else 0
        } else {
            generalInfo.npkPrevious
        }

        val fullName = FormUtil.findFormViewParamById(6, items) as FormTextEdit
        val fullNameContent = fullName.content
        // Full name follows the same visible and `isReadOnly()` condition: otherwise the saved
        // name is kept instead of the widget's text.
        val currentFullName: String = if (fullName.visible && fullName.isReadOnly()) {
            fullNameContent
        } else {
            generalInfo.fullName
        }

        // An empty selection maps to "" for string codes, 0L for `branchId` and null for
        // `religionId`. The branch and religion codes are parsed with `toLong`, which throws on
        // non-numeric codes. The date is written with Joda's ISO `LocalDate.toString()`, for
        // example "2000-01-31".
        return generalInfo.copy(
            npkPrevious = npkPreviousNumber,
            fullName = currentFullName,
            channel = (FormUtil.findFormViewParamById(2, items) as FormTextFullSingleSelect).selectedParam?.customCode ?: "",
            branchId = (FormUtil.findFormViewParamById(5, items) as FormTextFullSingleSelect).selectedParam?.customCode?.toLong() ?: 0L,
            gender = (FormUtil.findFormViewParamById(8, items) as FormTextSingleSelect).selectedParam?.customCode ?: "",
            pobProvinceId = ((FormUtil.findFormViewParamById(9, items) as FormTextSearch).selectedLocation as SimpleLocation?)?.id,
            pobCityId = ((FormUtil.findFormViewParamById(10, items) as FormTextSearch).selectedLocation as SimpleLocation?)?.id,
            dateOfBirth = (FormUtil.findFormViewParamById(11, items) as FormTextDate).date?.toString() ?: "",
            maritalId = (FormUtil.findFormViewParamById(12, items) as FormTextFullSingleSelect).selectedParam?.customCode ?: "",
            religionId = (FormUtil.findFormViewParamById(13, items) as FormTextFullSingleSelect).selectedParam?.customCode?.toLong(),
            nationality = (FormUtil.findFormViewParamById(14, items) as FormTextSingleSelect).selectedParam?.customCode ?: "",
            educationId = (FormUtil.findFormViewParamById(15, items) as FormTextFullSingleSelect).selectedParam?.customCode ?: "",
            reAppointed = (FormUtil.findFormViewParamById(16, items) as FormTextSingleSelect).selectedParam?.customCode ?: "",
            isNpwp = (FormUtil.findFormViewParamById(18, items) as FormTextSingleSelect).selectedParam.let {
                // The "yes" code gives true. The "no" code, any other code and no selection all
                // give false.
                if (it != null) {
                    when (it.customCode) {
                        localMasterParamUsecase.yesFlag().customCode -> true
                        localMasterParamUsecase.noFlag().customCode -> false
                        else -> false
                    }
                } else {
                    false
                }
            })
    }

    companion object

    /**
     * Carries the zipped results to the subscriber. `listBranches` stays untyped because it comes
     * straight from `getEflkById`, and `selectedCity` is null when no city was loaded.
     */
    data class LocalData(val recruiterMasterParam: MasterParam,
                         val leaderMasterParam: MasterParam,
                         val listBranches: List<Any?>,
                         val listEFLKMasterChannel: List<EFLKMasterChannel>,
                         val listEFLKMasterMarital: List<EFLKMasterMarital>,
                         val listEFLKMasterReligion: List<EFLKMasterReligion>,
                         val listEFLKMasterEducation: List<EFLKMasterEducation>,
                         val listEFLKMasterProvince: List<EFLKMasterProvince>,
                         val selectedCity: SimpleLocation?)
}
