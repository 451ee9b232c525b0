/*
 * Lists the medical-history forms for one insured party of a submission and opens the chosen form
 * for editing. onCreate reads the submission and insured form type from the launching intent,
 * subscribes to the view model's state stream and asks it to reload with those values; each
 * ShowData state fills the recycler list. Tapping an item starts the form screen for a result, and
 * an OK result replaces the held submission and marks it as changed. Back and Up both go through
 * finishWithResult, which returns the edited submission to the caller. Each onResume sends a
 * screen-view tracking event.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiInsuredMedicalIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex.EsubSOFIInsuredMedicalIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex.EsubSOFIInsuredMedicalIndexState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex.EsubSOFIInsuredMedicalIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class EsubSOFIInsuredMedicalIndexActivity : BaseActivity() {
    /**
     * Set from the launch intent in onCreate, then replaced by any submission the form screen
     * returns.
     */
    private var sofi: EsubSOFI? = null
    private var formType: EsubSOFIInsuredFormType? = null
    /**
     * Becomes true only when a form screen returns RESULT_OK, and decides whether finishWithResult
     * sets a result.
     */
    private var resultChanged = false

    private lateinit var binding: ActivityEsubSofiInsuredMedicalIndexBinding

  private val adapter: EsubIndexAdapter = EsubIndexAdapter(object : EsubIndexAdapter.Callback {
    override fun onItemClick(param: EsubIndexViewParam) {
      // open form
      val sofi = this@EsubSOFIInsuredMedicalIndexActivity.sofi ?: return
      val formType = this@EsubSOFIInsuredMedicalIndexActivity.formType ?: return
      val intent =
        Intent(
          this@EsubSOFIInsuredMedicalIndexActivity,
          Class.forName("com.welvotix.sequispro.android.EsubSOFIInsuredMedicalFormActivity")
        )
      intent.putExtra(
        "parcel_data",
        EsubSOFIInsuredMedicalFormParcelData(
          esubSOFI = sofi,
          esubSOFIInsuredFormType = formType,
          esubSOFIInsuredMedicalFormType = EsubSOFIInsuredMedicalFormType.valueOf(param.formType),
          canSwitchPage = true
        )
      )
      // Started for a result so the edited submission comes back through resultLauncher.
      resultLauncher.launch(intent)
    }
  })
  /**
   * Resolved from Koin on first access, which happens when onCreate subscribes to it.
   */
  private val viewModel: EsubSOFIInsuredMedicalIndexViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get()
  }
  /**
   * Registered during field initialisation because the Activity Result API requires registration
   * before the activity reaches STARTED.
   */
  private val resultLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
      if (result.resultCode == Activity.RESULT_OK) {
        val data = result.data
        // A missing data intent or extra sets sofi to null; taps, tracking and finishWithResult
        // then treat the submission as absent.
        sofi = data?.getParcelableExtra("parcel_data")
        resultChanged = true
      }
    }
  private val sofiUsecase: EsubSOFIUsecase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // setup view
    binding = ActivityEsubSofiInsuredMedicalIndexBinding.inflate(layoutInflater, null, false)
    setContentView(binding.root)

    // setup app bar
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)

    val layoutManager = LinearLayoutManager(this@EsubSOFIInsuredMedicalIndexActivity, RecyclerView.VERTICAL, false)
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addItemDecoration(
      DividerItem(
        this@EsubSOFIInsuredMedicalIndexActivity,
        1,
        20,
        2131100339,
        1,
        2131100302
      )
    )
    binding.recyclerView.addItemDecoration(
      StartOffsetDividerItem(this@EsubSOFIInsuredMedicalIndexActivity, 1, 10, 2131100339)
    )
    binding.recyclerView.addItemDecoration(
      EndOffsetDividerItem(this@EsubSOFIInsuredMedicalIndexActivity, 1, 10, 2131100339)
    )


    // setup viewModel
    val disposable =
      viewModel
        .listen()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { states ->
            states.forEach inSwitch@{ state ->
              Timber.tag("kos").d("render ${state::class.java.simpleName}")

              // The loading indicator stays visible only while the current state is Loading; Error
              // and ShowData both hide it.
              showLoading(state is EsubSOFIInsuredMedicalIndexState.Loading)
              when (state) {
                is EsubSOFIInsuredMedicalIndexState.Loading -> {
                }
                is EsubSOFIInsuredMedicalIndexState.Error -> {
                  showSnackBar(message = state.error)
                }
                is EsubSOFIInsuredMedicalIndexState.ShowData -> {
                  adapter.submitList(state.data)
                }
              }
            }
          },
          { throwable ->
            showSnackBar(message = StringUtil.getErrorMessage(throwable))
          }
        )
    // Added to the base class's compositeDisposable, which holds this subscription.
    compositeDisposable.add(disposable)

    // setup param
    val parcelData =
      intent?.getParcelableExtra<EsubSOFIParcelData>("parcel_data") ?: run { finish();return }
    sofi = parcelData.esubSOFI
    formType = parcelData.esubSOFIInsuredFormType

    // load
    val s = sofi
    val f = formType
    if (s != null && f != null) {
      viewModel.handleReload(
        EsubSOFIInsuredMedicalIndexIntent.Reload(
          esubSOFI = s,
          esubSOFIInsuredFormType = f
        )
      )
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    when (item.itemId) {
      // Up is handled the same way as back, so an edited submission is returned on either path.
      android.R.id.home -> {
        finishWithResult()
        true
      }
      else -> {
        super.onOptionsItemSelected(item)
      }
    }

  override fun onBackPressed() {
    finishWithResult()
  }

  /**
   * Sets RESULT_OK with the submission only after a form returned OK. Otherwise no result is set,
   * and the caller receives RESULT_CANCELED.
   */
  private fun finishWithResult() {
    val s = sofi
    if (s != null && resultChanged) {
      val intent = Intent()
      intent.putExtra("parcel_data", s)
      setResult(Activity.RESULT_OK, intent)
    }
    finish()
  }

  /**
   * Runs on every resume, including the return from the form screen. It skips tracking silently
   * when the submission, the form type or the esub record is missing.
   */
  override fun onResume() {
    super.onResume()

    val s = sofi ?: return
    val f = formType ?: return
    val esub =
      sofiUsecase.getEsubForForm(s, f) ?: return

    trackerUsecase.trackEvent(
      TrackerEvent.SCREENVIEW,
      mapOf(
        TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-index",
        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
        TrackerParamKey.SCREENSUBCATEGORY to "insured",
        TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
        TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""))
    )
  }
}
