package com.welvotix.sequispro.android.lead.ubahDetail

import datepicker.DatePickerBuilder
import com.google.android.material.datepicker.F_2
import com.google.android.material.datepicker.a_2
import com.google.android.material.datepicker.i_2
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
import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ViewholderLeadEditDatadiriBinding
import com.welvotix.sequispro.android.lead.widget.GenericLeadListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditDataDiriFragment : BaseFragment() {

  private val viewModel by viewModel<EditDetailViewModelImpl>()
  private var _binding: ViewholderLeadEditDatadiriBinding? = null
  /**
   * Valid only between onCreateView and the end of the view's life; reading it earlier throws.
   */
  private val binding get() = _binding!!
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
    // Runs on every resume, so returning from another screen or the background logs another screen
    // view.
    trackerUsecase.trackEvent(
      event = TrackerEvent.SCREENVIEW,
      params = mapOf(
        TrackerParamKey.SCREENNAME to "sales_lead-edit_profile-personal_data",
        TrackerParamKey.SCREENCATEGORY to "sales_lead",
        TrackerParamKey.SCREENSUBCATEGORY to "edit_profile",
      ),
    )
  }

  private fun showBirthdayPicker() {
    // only dates up to today can be picked
    val constraint = a_2()
      .apply {
        e = i_2(F_2.c().timeInMillis)
      }
      .a()
    DatePickerBuilder.datePicker().apply {
      setCalendarConstraints(constraint)
    }.build().apply {
      k(::onPositiveButtonClick)
    }.show(childFragmentManager, "calendar")
  }

  override fun onDestroyView() {
    disposables18.e()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to viewLifecycleOwner so states stop arriving once the view is destroyed, while the
    // binding would no longer be valid.
    viewModel.state.observe(
      viewLifecycleOwner,
      ::onState,
    )
    // skipInitialValue: only edits made after subscribing are sent
    val personNameChange = binding.etNama.editText.textChanges()
      .skipInitialValue()
      .l(AndroidSchedulers.mainThread())
      .subscribe(
        { text -> viewModel.setIntent(DetailEditIntent.UpdateName(text.toString())) },
        { throwable -> Logger.error(throwable) },
      )
    disposables18.b(personNameChange)
    // These codes are the same strings onState compares against, so a click only looks selected
    // once the view model sends back a state holding that code.
    val observables = arrayOf(
      binding.rbLk.clicks()
        .map { DetailEditIntent.UpdateGenderCode("male") },
      binding.rbPr.clicks()
        .map { DetailEditIntent.UpdateGenderCode("female") },
      binding.rbKTP.clicks()
        .map { DetailEditIntent.UpdateCertiType("cer_ktp") },
      binding.rbPaspor.clicks()
        .map { DetailEditIntent.UpdateCertiType("cer_passport") },
      binding.etNoIdentitas.editText.textChanges()
        .skipInitialValue()
        .p(500L, TimeUnit.MILLISECONDS, Schedulers.a)
        .map { DetailEditIntent.UpdateNoIdentitas(it.toString()) },
      binding.etPhone.editText.textChanges()
        .skipInitialValue()
        .p(500L, TimeUnit.MILLISECONDS, Schedulers.a)
        .map { DetailEditIntent.UpdatePhone(it.toString()) },
      binding.etEmail.editText.textChanges()
        .skipInitialValue()
        .p(500L, TimeUnit.MILLISECONDS, Schedulers.a)
        .map { DetailEditIntent.UpdateEmail(it.toString()) },
    )
    val disposable = io.reactivex.rxjava3.core.Observable.h(observables.toList())
      .f(Functions.a, Int.MAX_VALUE)
      .subscribe({ intent ->
        viewModel.setIntent(intent)
      }) { throwable -> Logger.error(throwable) }
    disposables18.b(disposable)
  }

  /**
   * Every field is rewritten from the state on each emission, so the view model's values always
   * win over what is on screen.
   */
  private fun onState(detailState: EditDetailState) {
    binding.etNama.editText.setText(detailState.namaLead, TextView.BufferType.EDITABLE)
    // Any gender value other than "male" or "female", including null, leaves both buttons
    // unselected.
    binding.rbLk.isSelected = detailState.gender == "male"
    binding.rbPr.isSelected = detailState.gender == "female"
    // With no identity type in the state, both identity buttons end up unselected.
    binding.rbKTP.isSelected = detailState.tipeJenisIdentitas?.jenisIdentitas == "cer_ktp"
    binding.rbPaspor.isSelected = detailState.tipeJenisIdentitas?.jenisIdentitas == "cer_passport"
    binding.vwForm.isEnabled = detailState.enableForm
    binding.etNoIdentitas.editText.setText(
      detailState.tipeJenisIdentitas?.noIdentitas,
      TextView.BufferType.EDITABLE,
    )
    binding.etCountryCode.setText {
      text = detailState.kodeAreaPhone?.second.toString()
      image = detailState.kodeAreaPhone?.first
      // The image callback exists only when a country code is present; with none, the flag image
      // is never loaded.
      imageLoadingCallback = detailState.kodeAreaPhone?.first?.let { kodeArea ->
        object : CallbackBottomInputComponent {
          override fun onImageLoadingCallback() {
            binding.ivCountryCode.load(kodeArea)
          }
        }
      }
    }

    // canShow returns the class of the listener held in adapterForm, which picks the bottom sheet
    // to fill and show. Null shows nothing, and each branch uses the same adapterForm as the list
    // source.
    when (detailState.adapterForm?.canShow {}) {
      MartialStatusListener::class.java -> {
        binding.msStatusPernikahan.setDataMS(detailState.adapterForm as GenericLeadListener)
        binding.msStatusPernikahan.show()
      }
      WargaNegaraListener::class.java -> {
        binding.msWNegara.setDataMS(detailState.adapterForm as GenericLeadListener)
        binding.msWNegara.show()
      }
      ReligionListener::class.java -> {
        binding.msAgama.setDataMS(detailState.adapterForm as GenericLeadListener)
        binding.msAgama.show()
      }
      MobilePhoneListener::class.java -> {
        val mobilePhoneListener = detailState.adapterForm as GenericLeadListener
        binding.msCountryCode.setDataMS(mobilePhoneListener)
        binding.msCountryCode.show()
      }
      null -> {}
    }

    binding.etPhone.editText.setText(detailState.noPonsel, TextView.BufferType.EDITABLE)
    binding.etEmail.editText.setText(detailState.email, TextView.BufferType.EDITABLE)
    binding.btnLanjutkan.isEnabled = detailState.canUpdate
    detailState.componentState?.let(::onComponentState)
  }

  private fun onComponentState(baseStateView: BaseStateView<*>) {
    when (baseStateView) {
      is BaseStateView.Failed -> toastFailMessage(
        errorType = when (baseStateView.message) {
          is String -> ErrorType.ErrorString(baseStateView.message)
          is SequisError -> ErrorType.ErrorNetwork(baseStateView.message!!)
          else -> ErrorType.ErrorNoNetwork
        },
        onRetry = { show() },
      )
      is BaseStateView.Loading -> when (baseStateView.isLoading) {
        true -> sequisLoadingDialog.show()
        else -> sequisLoadingDialog.dismiss()
      }
      is BaseStateView.Success -> when (isLoading) {
        true -> {
          baseCreateLeadMessageDialog.apply {
            iconMessage = R.drawable.ic_green_check
            message = getString(R.string.lead_edit_message_success)
          }
          baseCreateLeadMessageDialog.show(childFragmentManager, baseCreateLeadMessageDialog.tag)
          baseCreateLeadMessageDialog.dismissListener = {
            requireActivity().finish()
          }
        }
        else -> {
          Unit
        }
      }
      is BaseStateView.Warning -> when (baseStateView.isWarning) {
        // The warning dialog reuses the shared message dialog; OK only closes it and leaves the
        // screen open.
        true -> baseCreateLeadMessageDialog.apply {
          message = getString(R.string.lead_ed_success)
          iconMessage = R.drawable.ic_red_exclamation
          positiveLabel = getString(R.string.oke)
          positiveClickListener = {
            dismiss()
          }
          negativeLabel = getString(R.string.cancel)
        }.show(childFragmentManager, baseCreateLeadMessageDialog.tag)
        else -> null
      }
    }
  }

  /**
   * Throws if the picker hands back a null selection. The millis are formatted with the "dd MMMM
   * yyyy" pattern before being sent.
   */
  private fun onPositiveButtonClick(selection: Long?) {
    viewModel.setIntent(
      DetailEditIntent.UpdateBirthDate(
        selection!!.millisTomDDMMMMyyyy(source = format("dd MMMM yyyy")),
      ),
    )
  }

  /**
   * The akte default is a fixed drawable resource id, not one looked up by name.
   */
  private data class CertitypeCode(
    @DrawableRes private val ktp: Int,
    @DrawableRes private val paspor: Int,
    @DrawableRes private val akte: Int = 2131231202,
  )

  /**
   * The position passed to onSelect indexes options, so options must be at least as long as the
   * list built from items.
   */
  private inner class WargaNegaraListener(
    private val options: ArrayList<MasterParam>,
    private val state: EditDetailState,
    private val items: ArrayList<String>,
  ) : GenericLeadListener {
    override fun onSelect(position: Int) {
      viewModel.setIntent(DetailEditIntent.UpdateKewarganegaraan(options[position].customCode))
    }

    /**
     * Returns -1 when the lead's nationality code matches no option.
     */
    override fun getSelectedIndex(): Int = options.indexOfFirst {
      it.customCode == state.leadDetail.nationalityCode
    }

    override fun getItems(): List<String> {
      return items
    }

    override fun getTitle(): String {
      return requireContext().getString(R.string.negara_kewarganegaraan)
    }
  }

  private inner class ReligionListener(
    private val options: ArrayList<MasterParam>,
    private val state: EditDetailState,
    private val items: ArrayList<String>,
  ) : GenericLeadListener {
    override fun onSelect(position: Int) {
      viewModel.setIntent(DetailEditIntent.UpdateReligion(options[position].customCode))
    }

    /**
     * Returns -1 when the lead's religion code matches no option.
     */
    override fun getSelectedIndex(): Int = options.indexOfFirst {
      it.customCode == state.leadDetail.religionCode
    }

    override fun getItems(): List<String> {
      return items
    }

    override fun getTitle(): String {
      return requireContext().getString(R.string.agama)
    }
  }

  private inner class MartialStatusListener(
    private val options: ArrayList<MasterParam>,
    private val state: EditDetailState,
    private val items: ArrayList<String>,
  ) : GenericLeadListener {
    override fun onSelect(position: Int) {
      viewModel.setIntent(DetailEditIntent.UpdateStatusPerkawinan(options[position].customCode))
    }

    /**
     * Returns -1 when the lead's marriage status code matches no option.
     */
    override fun getSelectedIndex(): Int = options.indexOfFirst {
      it.customCode == state.leadDetail.marriageStatusCode
    }

    override fun getItems(): List<String> {
      return items
    }

    override fun getTitle(): String {
      return requireContext().getString(R.string.status_pernikahan)
    }
  }

  /**
   * Options pair a label with a country row; only the row's countryCode is sent and matched
   * against the lead.
   */
  private inner class MobilePhoneListener(
    private val options: ArrayList<Pair<String, DBPhoneCountry>>,
    private val state: EditDetailState,
    private val items: ArrayList<String>,
  ) : GenericLeadListener {
    override fun onSelect(position: Int) {
      viewModel.setIntent(DetailEditIntent.UpdateCountryCode(options[position].second.countryCode))
    }

    /**
     * Returns -1 when the lead's mobile country code is in no option.
     */
    override fun getSelectedIndex(): Int = options.indexOfFirst {
      it.second.countryCode == state.leadDetail.mobileCountryCode
    }

    override fun getItems(): List<String> {
      return items
    }

    override fun getTitle(): String {
      return requireContext().getString(R.string.kode_area)
    }
  }
}
