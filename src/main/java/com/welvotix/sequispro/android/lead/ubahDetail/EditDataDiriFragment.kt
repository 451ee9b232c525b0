/*
 * Edits a lead's personal data on a view model shared with the parent fragment. Text edits and
 * clicks become DetailEditIntent values passed to viewModel.setIntent, while incoming state and
 * the picked birthday are both handed to EditDataDiriObserver, built with 0 or 1. Subscriptions
 * are created in onViewCreated, held in disposables18 and cleared in onDestroyView, which also
 * drops the binding. The inner selection listeners turn a picked position into a code intent and
 * find the current position by matching codes against the lead.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ViewholderLeadEditDatadiriBinding
import com.welvotix.sequispro.android.lead.widget.GenericLeadListener
import com.welvotix.sequispro.android.lead.widget.LeadGenericData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditDataDiriFragment : BaseFragment() {

  /**
   * The instance is tied to the parent fragment, so every child of that parent gets the same one;
   * requireParentFragment throws if this fragment has no parent.
   */
  val viewModel by viewModel<EditDetailViewModelImpl>(ownerProducer = { requireParentFragment() })
  private var _binding: ViewholderLeadEditDatadiriBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
   */
  val binding get() = _binding!!
  /**
   * Cleared rather than disposed, so the same container can take new subscriptions when the view
   * is created again.
   */
  private val disposables18 = CompositeDisposable()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = ViewholderLeadEditDatadiriBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the screen view is logged again each time the user comes back to
    // this screen.
    trackerUsecase.trackEvent(
      TrackerEvent.SCREENVIEW,
      mapOf(
        TrackerParamKey.SCREENNAME to "sales_lead-edit_profile-personal_data",
        TrackerParamKey.SCREENCATEGORY to "sales_lead",
        TrackerParamKey.SCREENSUBCATEGORY to "edit_profile",
      ),
    )
  }

  fun showBirthdayPicker() {
    // only dates up to today can be picked
    val constraint = CalendarConstraints.Builder()
      .apply {
        // timeInMillis is the same instant whichever zone the Calendar uses; the picker compares
        // it against its own UTC millisecond dates.
        setValidator(DateValidatorPointBackward.before(java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).timeInMillis))
      }
      .build()
    MaterialDatePicker.Builder.datePicker().apply {
      setCalendarConstraints(constraint)
    }.build().apply {
      // The chosen date reaches onPositiveButtonClick only when the user confirms.
      addOnPositiveButtonClickListener(::onPositiveButtonClick)
    }.show(childFragmentManager, "calendar")
  }

  override fun onDestroyView() {
    // Subscriptions end before the binding is nulled, so no click or text stream can touch a
    // released view.
    disposables18.clear()
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Bound to the view's lifecycle, so state updates stop when the view is destroyed and resume
    // on a new view.
    viewModel.state.observe(
      viewLifecycleOwner,
      EditDataDiriObserver(this, 0),
    )
    // skipInitialValue: only edits made after subscribing are sent
    val personNameChange = binding.inputName.editText.textChanges()
      .skipInitialValue()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { text -> viewModel.setIntent(DetailEditIntent.UpdateName(text.toString())) },
        { throwable -> Timber.e(throwable) },
      )
    // Unlike the other text fields, the name is not debounced, so each keystroke sends its own
    // UpdateName.
    disposables18.add(personNameChange)
    // These codes are the same strings EditDataDiriObserver compares against, so a click only looks selected
    // once the view model sends back a state holding that code.
    val observables = arrayOf(
      binding.ivGenderMale.clicks()
        .map { DetailEditIntent.UpdateGenderCode("male") },
      binding.ivGenderFemale.clicks()
        .map { DetailEditIntent.UpdateGenderCode("female") },
      binding.ivCertiKtp.clicks()
        .map { DetailEditIntent.UpdateCertiType("cer_ktp") },
      binding.ivCertiPassport.clicks()
        .map { DetailEditIntent.UpdateCertiType("cer_passport") },
      binding.inputCertiCode.editText.textChanges()
        .skipInitialValue()
        .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
        .map { DetailEditIntent.UpdateNoIdentitas(it.toString()) },
      binding.inputMobileNumber.editText.textChanges()
        .skipInitialValue()
        .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
        .map { DetailEditIntent.UpdatePhone(it.toString()) },
      binding.inputEmail.editText.textChanges()
        .skipInitialValue()
        .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
        .map { DetailEditIntent.UpdateEmail(it.toString()) },
    )
    // flatMap with identity and unlimited concurrency subscribes to all seven streams at once and
    // merges their intents. Debounced text, e.g. typing "123" quickly, yields a single
    // UpdateNoIdentitas("123") 500 ms after the last key, delivered on the computation scheduler
    // because there is no observeOn here. An error in any stream ends the whole merge after being
    // logged.
    val disposable = io.reactivex.rxjava3.core.Observable.fromIterable(observables.toList())
      .flatMap(Functions.identity(), Int.MAX_VALUE)
      .subscribe({ intent ->
        viewModel.setIntent(intent)
      }) { throwable -> Timber.e(throwable) }
    disposables18.add(disposable)
  }

  private fun onPositiveButtonClick(selection: Long?) {
    // The selection is the picked day in epoch milliseconds; the !! throws if the picker reports
    // none.
    EditDataDiriObserver(this, 1)(
      selection!!,
    )
  }

  /**
   * Drawable resource ids for each certificate type; akte is private and falls back to its default
   * when omitted.
   */
  data class CertitypeCode(
    @DrawableRes val ktp: Int,
    @DrawableRes val paspor: Int,
    @DrawableRes private val akte: Int = 2131231202,
  )

  /**
   * options and items must line up by position, since a position shown from items is used to index
   * options.
   */
  inner class WarganegaraSelectListener(
    private val options: List<MasterParam>,
    private val state: EditDetailState,
    private val items: List<LeadGenericData>,
  ) : GenericLeadListener {
    override fun onSelect(position: Int) {
      viewModel.setIntent(DetailEditIntent.UpdateKewarganegaraan(options[position].customCode))
    }

    /**
     * Returns -1 when no option matches, including when the lead has no nationality code; state is
     * the one captured at construction.
     */
    override fun getSelectedIndex(): Int = options.indexOfFirst {
      it.customCode == state.leadDetail.nationalityCode
    }

    override fun getItems(): List<LeadGenericData> {
      return items
    }

    override fun getTitle(): String {
      // requireContext throws if the fragment is no longer attached.
      return requireContext().getString(R.string.negara_kewarganegaraan)
    }
  }

  /**
   * Same pattern as WarganegaraSelectListener, applied to the lead's religion code.
   */
  inner class ReligionSelectListener(
    private val options: List<MasterParam>,
    private val state: EditDetailState,
    private val items: List<LeadGenericData>,
  ) : GenericLeadListener {
    override fun onSelect(position: Int) {
      viewModel.setIntent(DetailEditIntent.UpdateReligion(options[position].customCode))
    }

    override fun getSelectedIndex(): Int = options.indexOfFirst {
      it.customCode == state.leadDetail.religionCode
    }

    override fun getItems(): List<LeadGenericData> {
      return items
    }

    override fun getTitle(): String {
      return requireContext().getString(R.string.agama)
    }
  }

  /**
   * Same pattern again, for the lead's marriage status code.
   */
  inner class MartialStatusSelectListener(
    private val options: List<MasterParam>,
    private val state: EditDetailState,
    private val items: List<LeadGenericData>,
  ) : GenericLeadListener {
    override fun onSelect(position: Int) {
      viewModel.setIntent(DetailEditIntent.UpdateStatusPerkawinan(options[position].customCode))
    }

    override fun getSelectedIndex(): Int = options.indexOfFirst {
      it.customCode == state.leadDetail.marriageStatusCode
    }

    override fun getItems(): List<LeadGenericData> {
      return items
    }

    override fun getTitle(): String {
      return requireContext().getString(R.string.status_pernikahan)
    }
  }

  /**
   * Options pair a label with a country row; only the row's code is sent and matched
   * against the lead.
   */
  inner class PhoneCountryListListener(
    private val options: List<Pair<Int, MasterParam>>,
    private val state: EditDetailState,
    private val items: List<LeadGenericData>,
  ) : GenericLeadListener {
    override fun onSelect(position: Int) {
      // The Int half of the pair is never sent; only the country row's code is.
      viewModel.setIntent(DetailEditIntent.UpdateCountryCode(options[position].second.customCode))
    }

    override fun getSelectedIndex(): Int = options.indexOfFirst {
      // -1 when the lead's mobile country code matches no option.
      it.second.customCode == state.leadDetail.mobileCountryCode
    }

    override fun getItems(): List<LeadGenericData> {
      return items
    }

    override fun getTitle(): String {
      return requireContext().getString(R.string.kode_area)
    }
  }
}
