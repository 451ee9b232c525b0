/*
 * Shows a PDF preview of a result identified by an SI number and lets the user share it or
 * continue to an e-submission screen. onCreate reads a SIPdfPreviewBundleData extra, closes the
 * screen if it lacks a PDF URL, SI number or product type, and otherwise dispatches Init to the
 * view model. The view model's state stream is rendered on the main thread. ShowPdf stores the
 * file that the share menu later uses, and GoToEsubIndex opens the next screen and closes this
 * one. User actions go back to the view model as intents, so it drives navigation.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivitySiPdfPreviewBinding
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexParcelData
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewBundleData
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewIntent
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewState
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import timber.log.Timber
import org.koin.android.ext.android.inject

class SIPdfPreviewActivity : BaseActivity() {
  private lateinit var binding: ActivitySiPdfPreviewBinding
  private val viewModel: SIPdfPreviewViewModel by inject()
  private var pdfFile: File? = null

  /**
   * Registered in init, before the activity is created, as the Activity Result API requires; when
   * the launched screen returns RESULT_OK, this one closes too.
   */
  init {
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) {
      if (it.resultCode == Activity.RESULT_OK) {
        finish()
      }
    }
  }

  private var title: String? = null
  private var productType: ProductType? = null
  private var planCode: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivitySiPdfPreviewBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)

    // The subscription is set up before Init is dispatched further down, so states the view model
    // emits for that intent reach this renderer.
    val disposable: Disposable = viewModel
      .listen()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { state ->
          state.forEach { state ->
            Timber.d("render ${state::class.java.simpleName}")

            // Runs for every state, so the loading indicator is visible only if the last state in
            // a batch is Loading.
            showLoading(state is SIPdfPreviewState.Loading)

            when (state) {
              is SIPdfPreviewState.Error -> {
                showSnackBar(this@SIPdfPreviewActivity, state.error)
              }

              is SIPdfPreviewState.ShowPdf -> {
                // Kept so shareFile has something to share; until this state arrives, the share
                // menu item does nothing.
                pdfFile = state.pdfFile
                binding.pdfView.visibility = View.VISIBLE

                binding.pdfView
                  .fromFile(state.pdfFile)
                  .load()
              }

              is SIPdfPreviewState.ShowPickLeadButton -> {
                binding.button.visibility =
                  if (state.show) View.VISIBLE else View.GONE
              }

              is SIPdfPreviewState.GoToEsubIndex -> {
                // A null planCode is sent as an empty string.
                trackerUsecase.trackEvent(
                  TrackerEvent.SUCCESS_PROCESS,
                  mapOf(
                    TrackerParamKey.EVENTLABEL to "spaj-created-draft",
                    TrackerParamKey.EVENTCATEGORY to "sales_si-result-pdf",
                    TrackerParamKey.SCREENCATEGORY to "sales_si",
                    TrackerParamKey.SCREENSUBCATEGORY to "result",
                    TrackerParamKey.PLAN_CODE to planCode.orEmpty()
                  )
                )

                startActivity(
                  Intent(this@SIPdfPreviewActivity, state.targetClass).apply {
                    putExtra(
                      "parcel_data",
                      EsubIndexParcelData(state.applyNumber)
                    )
                  }
                )

                // Sets RESULT_OK before finishing so the caller can also close.
                setResult(Activity.RESULT_OK)
                finish()
              }

              else -> Unit
            }
          }
        },
        {
          // Stream failure: the error's message is shown, and under RxJava rules no further states
          // arrive after this.
          val errorMessage = StringUtil.getErrorMessage(it)
          showSnackBar(
            activity = this@SIPdfPreviewActivity,
            message = errorMessage
          )
        }
      )
    compositeDisposable.add(disposable)

    intent?.getParcelableExtra<SIPdfPreviewBundleData>("parcel_data")?.let {
      title = it.siNumber
      productType = it.productType
      planCode = it.planCode
      val pdfUrl = it.pdfUrl

      // Any missing piece closes the screen before the button is wired or Init is sent.
      if (pdfUrl.isNullOrEmpty() ||
        title.isNullOrEmpty() ||
        productType == null
      ) {
        finish()
        return
      }

      setUpButton()
      viewModel.dispatch(SIPdfPreviewIntent.Init(pdfUrl))
    } ?: run {
      finish()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu):
    Boolean {
    menuInflater.inflate(R.menu.preview_hasil_spaj_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem):
    Boolean {
    return when (item.itemId) {
      R.id.share_file -> {
        shareFile()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun shareFile() {
    // Turns the local file into a content URI from the app's FileProvider.
    // FLAG_GRANT_READ_URI_PERMISSION lets the app the user picks read it.
    pdfFile?.let { file ->
      val uri = FileProvider.getUriForFile(this, BuildConfig.FILE_PROVIDER_PACKAGE_NAME, file)

      startActivity(
        ShareCompat.IntentBuilder(this)
          .setType("application/pdf")
          .addStream(uri)
          .createChooserIntent()
          .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      )

      // Logged after the chooser is started, whether or not the user completes the share.
      trackerUsecase.trackEvent(
        TrackerEvent.CLICK_BUTTON,
        mapOf(
          TrackerParamKey.EVENTLABEL to "share-si-result-pdf",
          TrackerParamKey.EVENTCATEGORY to "sales_si-result-pdf",
          TrackerParamKey.SCREENCATEGORY to "sales_si",
          TrackerParamKey.SCREENSUBCATEGORY to "result"
        )
      )
    }
  }

  private fun setUpButton() {
    binding.button.setOnClickListener {
      // productType!! cannot fail here, because setUpButton is only called after onCreate has
      // checked productType for null.
      viewModel.dispatch(
        SIPdfPreviewIntent.OnContinueToEsub(
          siNumber = title.orEmpty(),
          productType = productType!!
        )
      )
    }
  }

  override fun onResume() {
    super.onResume()

    // Logged on every resume, including returns from the share chooser.
    trackerUsecase.trackEvent(
      TrackerEvent.SCREENVIEW,
      mapOf(
        TrackerParamKey.SCREENNAME to "sales_si-result-pdf",
        TrackerParamKey.SCREENCATEGORY to "sales_si",
        TrackerParamKey.SCREENSUBCATEGORY to "result"
      )
    )
  }
}
