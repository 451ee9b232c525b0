/*
 * Runs the e-recruitment registration screen. init loads the recruitment status, turns each entry
 * into a master param, and fills the view's items list with eight form fields identified by
 * viewTypeId 1 to 8. The shared formCallback opens SearchLocationActivity when the province or
 * city search field changes, tagging the launch with a request code. handleActivityResult matches
 * that code, writes the chosen SimpleLocation back into the same field, and a new province resets
 * and reveals the city field. onRegisterSuccess and onPrivacyPolicyAgreed each check isFormValid
 * first; the first opens the privacy policy screen, the second reads the fields by id and submits
 * them. Every subscription is added to the shared CompositeDisposable.
 */
package com.welvotix.sequispro.android.registererecruitment

import android.content.Intent
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.RegisterERecruitmentActivity
import com.welvotix.sequispro.android.SearchLocationActivity
import com.welvotix.sequispro.android.core.entity.SearchLocationData
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextSearch
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextText
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

import timber.log.Timber

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.joda.time.LocalDate

/**
 * Holds the concrete activity rather than an interface, because it reads and replaces that
 * activity's items list and calls its launch helpers directly.
 */
class RegisterERecruitmentPresenterImpl(
    val registerERecruitmentView: RegisterERecruitmentActivity,
    val eRecruitmentUsecase: ERecruitmentUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val resourceUsecase: ResourceUsecase,
    val formVerifierUsecase: FormVerifierUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val disposable: CompositeDisposable
) : RegisterERecruitmentPresenter {

    companion object {}

    /**
     * Requests subscribe on the io scheduler and deliver results on the Android main thread, so
     * view calls in the subscribers touch the UI from the correct thread.
     */
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * These codes tie each search launch in formCallback to its branch in handleActivityResult;
     * both sides must use the same values.
     */
    val provinceRequestCode = 1000
    val cityRequestCode = 1001

    val formCallback: FormCallback = object : FormCallback {
        override fun onClick(param: FormViewParam) {
            Timber.tag("kos").d("onDone")
        }

        override fun onValueChanged(param: FormViewParam, newValue: Any?) {
            Timber.tag("kos").d("onClick")
            // Only changes to fields with view type 6 or 7 start a search; those ids are the
            // province and city lookups that handleActivityResult also looks up by id.
            when (param.viewType) {
                6 -> {
                    if (param is FormTextSearch) {
                        // A field with nothing chosen yet still opens the search, with an empty
                        // SimpleLocation as its starting selection.
                        val searchLocationData = SearchLocationData(
                            param.selectedLocation as? SimpleLocation ?: SimpleLocation(),
                            "PROV"
                        )
                        registerERecruitmentView.startActivityWithParcel(
                            SearchLocationActivity::class.java,
                            provinceRequestCode,
                            searchLocationData
                        )
                    }
                }
                7 -> {
                    if (param is FormTextSearch) {
                        // The city search is filtered by the province chosen in field 6
                        val provinceParam = FormUtil.findFormViewParamById(6, registerERecruitmentView.items.toList()) as FormTextSearch
                        val kdProv = (provinceParam.selectedLocation as SimpleLocation?)?.kdProv ?: ""
                        val searchLocationData = SearchLocationData(
                            param.selectedLocation as? SimpleLocation ?: SimpleLocation(),
                            "KABU",
                            "kd_prov",
                            kdProv
                        )
                        registerERecruitmentView.startActivityWithParcel(
                            SearchLocationActivity::class.java,
                            cityRequestCode,
                            searchLocationData
                        )
                    }
                }
            }
        }
    }

    /**
     * Every item is told to refresh first, so each field re-runs its display before the scan. The
     * scan then sets isValid to false for any item that is not enabled or not read-only.
     * return@forEach only skips to the next item, but once false the result stays false. An empty
     * list counts as valid.
     */
    fun isFormValid(): Boolean {

        registerERecruitmentView.items.forEach {
            it.notifyChanged()
        }

        return if (registerERecruitmentView.items.isNotEmpty()) {
            var isValid = true
            registerERecruitmentView.items.forEach {
                if (!it.isEnabled || !it.isReadOnly) {
                    isValid = false
                    return@forEach
                }
            }
            isValid
        } else {
            true
        }

    }

    /**
     * The loading indicator appears on subscribe, and RegisterERecruitmentAction with index 2 runs
     * on both success and error through doFinally.
     */
    override fun init() {
        eRecruitmentUsecase.recruitmentStatus
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe { registerERecruitmentView.showLoading(true) }
            .doFinally(RegisterERecruitmentAction(this, 2))
            .subscribe({ agencyParams ->
                val agencies = agencyParams.map { objectConverterUsecase.toMasterParam(it) }

                // The bound is today minus seventeen years; the date field uses it as both its
                // upper limit and its starting value.
                val maxDate = LocalDate.now().minusYears(17)
                // Later code finds fields only by these ids: 2 gender, 3 and 5 text entries, 4
                // birth date, 6 province, 7 city, 8 recruiting agent. Gender starts on genderM.
                // Field 3 accepts only ASCII letters and spaces, up to 100 characters. The phone
                // field takes 2 to 14 characters. The city field starts hidden. The agent field
                // preselects the first agency, or nothing when the list is empty.
                val forms = listOf(
                    FormTextText(
                        required = false,
                        viewTypeId = 1,
                        header = resourceUsecase.getString(R.string.phrase_full_name)
                    ),
                    FormTextFullSingleSelect(
                        callback = formCallback,
                        viewTypeId = 2,
                        header = resourceUsecase.getString(R.string.phrase_gender),
                        validator = RegisterERecruitmentCallback(this, 0),
                        selectedParam = localMasterParamUsecase.genderM(),
                        options = listOf(
                            localMasterParamUsecase.genderM(),
                            localMasterParamUsecase.genderF()
                        ),
                        title = resourceUsecase.getString(R.string.phrase_gender)
                    ),
                    FormTextEdit(
                        callback = formCallback,
                        viewTypeId = 3,
                        header = resourceUsecase.getString(R.string.phrase_occupation),
                        maxLength = 100,
                        validator = RegisterERecruitmentCallback(this, 1),
                        allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                    ),
                    FormTextDate(
                        callback = formCallback,
                        viewTypeId = 4,
                        // The birth date is checked against the bound, with no lower bound.
                        validator = { formVerifierUsecase.verifyDateRange(it, resourceUsecase.getString(2132017397), true, null, maxDate) },
                        header = resourceUsecase.getString(R.string.birth_date_empty_hint),
                        maxDate = maxDate,
                        date = maxDate,
                    ),
                    FormTextEdit(
                        callback = formCallback,
                        viewTypeId = 5,
                        header = resourceUsecase.getString(R.string.phrase_phone_number),
                        minLength = 2,
                        maxLength = 14,
                        validator = RegisterERecruitmentCallback(this, 2),
                        infoTabText = "+62"
                    ),
                    FormTextSearch(
                        callback = formCallback,
                        viewTypeId = 6,
                        searcher = RegisterERecruitmentContentCallback(this, 0),
                        header = resourceUsecase.getString(R.string.phrase_province)
                    ),
                    FormTextSearch(
                        callback = formCallback,
                        visible = false,
                        viewTypeId = 7,
                        searcher = RegisterERecruitmentContentCallback(this, 1),
                        header = resourceUsecase.getString(R.string.phrase_city)
                    ),
                    FormTextSingleSelect(
                        callback = formCallback,
                        viewTypeId = 8,
                        header = resourceUsecase.getString(R.string.phrase_recruitment_agent),
                        validator = RegisterERecruitmentCallback(this, 3),
                        options = agencies,
                        selectedParam = if (agencies.isNotEmpty()) agencies.first() else null
                    )
                )

                // The list is cleared before adding, so calling init again replaces the fields
                // instead of appending a second set.
                registerERecruitmentView.apply {
                    items.let {
                        it.clear()
                        it.addAll(forms)
                    }
                    refreshForms()
                }

            }, {
                // On failure the error is logged, and the snackbar shows the message produced by
                // StringUtil.getErrorMessage. The fields are not rebuilt.
                Timber.e(it)
                val errorMessage = StringUtil.getErrorMessage(it)
                registerERecruitmentView.showSnackBar(errorMessage)
            }).let {
                // Adding the subscription lets the owner of the CompositeDisposable cancel it
                // together with the presenter's other requests.
                disposable.add(it)
            }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {
        // Results other than RESULT_OK are ignored, so a cancelled search leaves the field
        // unchanged.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == provinceRequestCode) {
                val formParam = FormUtil.findFormViewParamById(6, registerERecruitmentView.items.toList())
                if (formParam != null && formParam is FormTextSearch && data != null) {
                    // The returned Parcelable is cast directly to SimpleLocation; any other type
                    // would throw here.
                    val resultList = data as SimpleLocation

                    formParam.selectedLocation = resultList
                    formParam.content = resultList.name

                    // A city picked earlier may belong to another province, so the city field is
                    // cleared, made visible and made required after each province choice.
                    FormUtil.findFormViewParamById(7, registerERecruitmentView.items.toList())
                        ?.takeIf { item -> item is FormTextSearch }
                        ?.run { this as FormTextSearch }
                        ?.let {
                            it.content = ""
                            it.selectedLocation = null
                            it.visible = true
                            it.required = true
                        }

                    // refreshForms runs only after both fields are updated, so the view redraws
                    // once with the new province and the reset city together.
                    registerERecruitmentView.refreshForms()
                }
            } else if (requestCode == cityRequestCode) {
                // The city branch updates only field 7 and leaves the province untouched.
                val formParam = FormUtil.findFormViewParamById(7, registerERecruitmentView.items.toList())
                if (formParam != null && formParam is FormTextSearch && data != null) {
                    val resultList = data as SimpleLocation

                    formParam.selectedLocation = resultList
                    formParam.content = resultList.name

                    registerERecruitmentView.refreshForms()
                }
            }
        }
    }

    /**
     * When the form is valid, this opens RegisterPrivacyPolicyActivity through the view's
     * activityResultLauncher; nothing is submitted here.
     */
    override fun onRegisterSuccess() {
        if (isFormValid()) {
            val intent = Intent(registerERecruitmentView, RegisterPrivacyPolicyActivity::class.java)
            registerERecruitmentView.activityResultLauncher.launch(intent)
        }
    }

    override fun onPrivacyPolicyAgreed() {
        if (isFormValid()) {

            // Each value falls back when its field is missing or empty. Text fields fall back to
            // an empty string; the birth date is formatted as yyyy-MM-dd. The city id is the
            // selected location's id, or 0L. The agent id is the selected customCode parsed with
            // toLong, which throws NumberFormatException for a non-numeric code, or 0L.
            val formCustomCode = (FormUtil.findFormViewParamById(2, registerERecruitmentView.items.toList()) as FormTextFullSingleSelect?)
                ?.selectedParam?.customCode ?: ""

            // GET FORM NAME VALUE
            val formName = FormUtil.findFormViewParamById(3, registerERecruitmentView.items.toList())
                ?.let { (it as FormTextEdit).content } ?: ""

            // GET FORM BIRTH DATE VALUE
            val formBirthDate = (FormUtil.findFormViewParamById(4, registerERecruitmentView.items.toList()) as FormTextDate?)
                ?.date?.toString("yyyy-MM-dd") ?: ""

            // GET FORM PHONE NUMBER VALUE
            val formPhoneNumber = FormUtil.findFormViewParamById(5, registerERecruitmentView.items.toList())
                ?.let { (it as FormTextEdit).content } ?: ""

            // GET FORM CITY VALUE
            val formCityId = ((FormUtil.findFormViewParamById(7, registerERecruitmentView.items.toList()) as FormTextSearch?)
                ?.selectedLocation as SimpleLocation?)?.id?.toLong() ?: 0L

            // GET FORM AGENT VALUE
            val formAgentId = (FormUtil.findFormViewParamById(8, registerERecruitmentView.items.toList()) as FormTextSingleSelect?)
                ?.selectedParam?.customCode?.toLong() ?: 0L

            // Arguments go in the order city id, agent id, birth date, field 3 content, phone
            // content, gender code. A change to either side must keep this order in step with
            // submitRecruitment.
            eRecruitmentUsecase.submitRecruitment(
                formCityId,
                formAgentId,
                formBirthDate,
                formName,
                formPhoneNumber,
                formCustomCode)
                .subscribeOn(networkScheduler)
                .observeOn(mainScheduler)
                .doOnSubscribe { registerERecruitmentView.showLoading(true) }
                .doFinally(RegisterERecruitmentAction(this, 0))
                .subscribe(
                    RegisterERecruitmentAction(this, 1),
                    {
                        // A failed submit is logged and shown as a snackbar; the entered field
                        // values stay as they are.
                        Timber.e(it)
                        val errorMessage = StringUtil.getErrorMessage(it)
                        registerERecruitmentView.showSnackBar(errorMessage)
                    }
                ).let {
                    disposable.add(it)
                }
        }
    }
}
