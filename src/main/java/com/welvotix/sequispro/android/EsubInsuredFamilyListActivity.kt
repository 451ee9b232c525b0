/*
 * Shows the family members of the insured person in an Esub passed in the "parcel_data" extra, and
 * lets the user edit or delete them. User actions become intents sent to the view model. The view
 * model emits lists of states, and render applies them in order on the main thread. A GoToForm
 * state launches a form activity through resultLauncher, and the member it returns is sent back
 * together with the adapter's current list. A Saved state returns the updated Esub to the caller
 * with RESULT_OK and closes the screen.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialogData
import com.welvotix.sequispro.android.databinding.ActivityEsubFamilyListBinding
import com.welvotix.sequispro.android.esub.general.EsubFamilyListAdapter
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditParcelData
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist.EsubInsuredFamilyListIntent
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist.EsubInsuredFamilyListState
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist.EsubInsuredFamilyListViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubInsuredFamilyListActivity : BaseActivity(true) {
  val viewModel: EsubInsuredFamilyListViewModel by inject()
  lateinit var binding: ActivityEsubFamilyListBinding
  /**
   * Set only from the launch extra. If it stays null, GoToForm states and screen-view tracking are
   * skipped.
   */
  var esub: Esub? = null
  private val resultLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
  ) {
    // Any other result code is ignored. On RESULT_OK the form must return an intent that carries a
    // "parcel_data" extra, since both are dereferenced with !!.
    if (it.resultCode == Activity.RESULT_OK) {
      // On RESULT_OK the member the form returns is put into the list shown.
      viewModel.sendIntent(EsubInsuredFamilyListIntent.FinishAddEdit((binding.recyclerView.adapter as EsubFamilyListAdapter).currentList, it.data!!.getParcelableExtra("parcel_data")!!))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityEsubFamilyListBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The adapter is attached and the state subscription is active before Init is sent below.
    _setup()
    _observe()
    val intent = intent
    // If the extra is missing or holds null, no Init is sent and nothing is loaded.
    if (intent != null && intent.hasExtra("parcel_data")) {
      val parcelData: Esub? = intent.getParcelableExtra("parcel_data")
      esub = parcelData
      if (parcelData != null) {
        viewModel.sendIntent(EsubInsuredFamilyListIntent.Init(parcelData))
      }
    }
  }

  /**
   * Tapping a row opens an edit/delete dialog, and delete asks for confirmation first. The delete
   * intent carries the adapter's currentList, so the view model works on the list exactly as it is
   * shown.
   */
  private val esubInsuredFamilyListAdapter = EsubFamilyListAdapter(object : EsubFamilyListAdapter.Callback {
    override fun onItemClick(param: EsubFamilyViewParam) {
      val dialog = EditDeleteDialog().apply {
        data = EditDeleteDialogData(object : EditDeleteDialog.Callback {
          override fun onDelete() {
            val activity = this@EsubInsuredFamilyListActivity
            val dialog = ConfirmDialog()
            val data = ConfirmDialogData(
                title = activity.getString(R.string.general_hapus),
                iconId = R.drawable.ic_delete,
                text = activity.getString(R.string.sequis_konfirmasi_hapus_keluarga),
                buttonString = activity.getString(R.string.general_ya),
                callback = object : ConfirmDialog.Callback {
                  override fun onConfirm() {
                    val viewModel = this@EsubInsuredFamilyListActivity.viewModel
                    // Sent only after the user confirms, together with the tapped row's param.
                    viewModel.sendIntent(
                        EsubInsuredFamilyListIntent.ClickDelete(
                            (this@EsubInsuredFamilyListActivity.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList,
                            param
                        )
                    )
                  }
                }
            )
            dialog.data = data
            dialog.show(supportFragmentManager, "")
          }

          override fun onEdit() {
            val viewModel = this@EsubInsuredFamilyListActivity.viewModel
            // Edit sends only the row. The form opens later, when the view model answers with
            // GoToForm.
            viewModel.sendIntent(EsubInsuredFamilyListIntent.ClickEdit(param))
          }
        })
      }
      dialog.show(supportFragmentManager, "")
    }
  })

  private fun _setup() = with(binding) {
    // All three clickable views share one listener class and differ only in the integer passed
    // with the activity.
    this.subtitleText.setOnClickListener(EsubInsuredFamilyClickListener(this@EsubInsuredFamilyListActivity, 0))
    recyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = this@EsubInsuredFamilyListActivity.esubInsuredFamilyListAdapter
    }
    this.actionButton.setOnClickListener(EsubInsuredFamilyClickListener(this@EsubInsuredFamilyListActivity, 1))
    this.constraintLayout.setOnClickListener(EsubInsuredFamilyClickListener(this@EsubInsuredFamilyListActivity, 2))
  }

  private fun _observe() {
    val disposable = viewModel.listen()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // One emission can carry several states, which are rendered in the order they arrive.
          for (state in it as List<EsubInsuredFamilyListState>) render(state)
        }, {
          // In RxJava an error ends the subscription, so no further states are rendered after this
          // snackbar.
          showSnackBar(StringUtil.getErrorMessage(it as Throwable))
        })
    disposable.autoDispose()
  }

  private fun render(state: EsubInsuredFamilyListState) {
    Timber.v("render ${state::class.java.simpleName}")
    // Only a Loading state turns the indicator on, so every other state also hides it.
    showLoading(state is EsubInsuredFamilyListState.Loading)
    when (state) {
      is EsubInsuredFamilyListState.Error -> showSnackBar(state.error)
      is EsubInsuredFamilyListState.ShowEmpty -> binding.contentLayout.show(state.show, exists = false)
      is EsubInsuredFamilyListState.ShowError -> {
        binding.emptyText.apply {
          // The text is visible only when the error is non-null and non-empty.
          show(!state.error.isNullOrEmpty(), exists = false)
          text = state.error
        }
      }
      is EsubInsuredFamilyListState.ShowFamily -> {
        esubInsuredFamilyListAdapter.submitList(state.listEsubFamilyViewParam)
      }
      is EsubInsuredFamilyListState.ShowAdd -> {
        binding.constraintLayout.show(state.show, exists = false)
        // For example, currentCount 2 and maxCount 4 are passed to the format string as "2" and
        // "4".
        val text = getString(R.string.sequis_fmt_tambah_data_keluarga, "${state.currentCount}", "${state.maxCount}")
        binding.textView.text = text
      }
      is EsubInsuredFamilyListState.GoToForm -> {
        // Without an Esub the form is not opened.
        esub?.let {
          val data = EsubFamilyCreateEditParcelData(
              esubFamilyViewParam = state.esubFamilyViewParam,
              listEsubFamilyViewParam = (binding.recyclerView.adapter as EsubFamilyListAdapter).currentList,
              trackerData = EsubFamilyCreateEditParcelData.TrackerData(
                  role = Role.INSURED,
                  spajFormType = it.spajFormType ?: "",
                  planCode = it.planCode ?: ""
              )
          )
          // The form activity is looked up by class name at runtime. Class.forName throws
          // ClassNotFoundException if that class is absent.
          val intent = Intent(this, Class.forName("com.welvotix.sequispro.android.EsubFamilyCreateEditActivity")).apply {
            putExtra("parcel_data", data)
          }
          resultLauncher.launch(intent)
        }
      }
      is EsubInsuredFamilyListState.Saved -> {
        // The saved Esub is returned under the same "parcel_data" key that this screen reads on
        // launch.
        Intent().apply {
          putExtra("parcel_data", state.esub)
        }.run {
          setResult(Activity.RESULT_OK, this)
          finish()
        }
      }
      is EsubInsuredFamilyListState.SetIsEnable -> {
        binding.constraintLayout.show(state.isEnable, exists = false)
      }
      // Loading needs no extra work because showLoading above already handles it.
      EsubInsuredFamilyListState.Loading -> {}
    }
  }

  override fun onResume() {
    super.onResume()
    // A screen-view event is sent on every resume while an Esub is present. A null form type or
    // plan code is sent as an empty string.
    esub?.let {
      trackerUsecase.trackEvent(
          TrackerEvent.SCREENVIEW, mapOf(
          TrackerParamKey.SCREENNAME to "sales_spaj-insured-family",
          TrackerParamKey.SCREENCATEGORY to "sales_spaj",
          TrackerParamKey.SCREENSUBCATEGORY to "insured",
          TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
          TrackerParamKey.PLAN_CODE to (it.planCode ?: ""),
      )
      )
    }
  }
}
