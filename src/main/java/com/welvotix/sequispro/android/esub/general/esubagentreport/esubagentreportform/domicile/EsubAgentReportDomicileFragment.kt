/*
 * Shows the domicile section of the agent report form as a list of field rows driven by an
 * injected view model. The Esub comes from the fragment arguments in onCreate. onViewCreated
 * subscribes to the view model's state stream and then dispatches Init. Each SubmitField state
 * replaces the cached field list and shows its enabled fields. Every edit sends
 * OnFieldContentChange with that cached list. A Verified state hands the updated Esub to the
 * activity-scoped form view model through continueLiveData.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import timber.log.Timber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ViewholderEsubAgentreportFormBinding
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import org.koin.android.ext.android.inject

class EsubAgentReportDomicileFragment : BaseFragment() {

  /**
   * Stays null when the fragment has no "parcel_data" argument; every dispatch and the screen-view
   * event are then skipped.
   */
  var esub: Esub? = null
  private var binding: ViewholderEsubAgentreportFormBinding? = null
  private val viewModel by activityViewModels<EsubAgentReportFormItemViewModel>()
  val viewModelLazy by inject<EsubAgentReportDomicileViewModel>()
  /**
   * Holds the complete list from the latest SubmitField, disabled fields included, while the
   * adapter only gets the enabled subset. Edits send this full list so the view model sees every
   * field.
   */
  var lastListFieldViewParam: List<FieldViewParam> = emptyList()
  private val adapter = FieldAdapter(
    compositeDisposable = disposables,
    callback = object : FieldViewParamCallback {
      override fun onValueChanged(changedFieldId: Int, value: Any?) {
        // With no Esub the edit is dropped and nothing reaches the view model.
        esub?.let {
          viewModelLazy.dispatch(
            EsubAgentReportDomicileIntent.OnFieldContentChange(
              esub = it,
              lastListFieldViewParam = lastListFieldViewParam,
              changedFieldId = changedFieldId
            )
          )
        }
      }
    }
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Reads the Esub once at creation, so it is available before onViewCreated dispatches Init.
    arguments?.let {
      esub = it.getParcelable("parcel_data")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = ViewholderEsubAgentreportFormBinding.inflate(
      inflater,
      container,
      false
    )
    this.binding = binding
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // The view is gone after this, and onViewCreated's binding!! relies on onCreateView having set
    // a fresh binding first.
    binding = null
  }

  override fun onResume() {
    super.onResume()

    // Sends a screen-view event on every resume, not just the first. A missing form type or plan
    // code is sent as an empty string.
    esub?.run {
      trackerUsecase.trackEvent(
        TrackerEvent.SCREENVIEW, mapOf(
          TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-domicile",
          TrackerParamKey.SCREENCATEGORY to "sales_spaj",
          TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
          TrackerParamKey.SPAJ_FORM_TYPE to (spajFormType ?: ""),
          TrackerParamKey.PLAN_CODE to (planCode ?: "")
        )
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each value from the shared form state is passed to a new DomicileResultFunction wrapping
    // this fragment, scoped to the view lifecycle.
    viewModel.stateLiveData.observe(viewLifecycleOwner, Observer { DomicileResultFunction(this).invoke(it) })

    binding!!.recyclerView.apply {
      this.layoutManager = LinearLayoutManager(context)
      this.adapter = this@EsubAgentReportDomicileFragment.adapter
      // The three decorations are applied in the order added: a 16-thick divider, then 8-thick
      // dividers with a start offset of 48 and an end offset of 48.
      this.addItemDecoration(
        DividerItem(
          context = requireContext(),
          orientation = RecyclerView.VERTICAL,
          thickness = 16,
          color = R.color.grey_05
        )
      )
      this.addItemDecoration(
        StartOffsetDividerItem(
          context = requireContext(),
          orientation = RecyclerView.VERTICAL,
          thickness = 8,
          color = R.color.grey_05,
          startOffset = 48
        )
      )
      this.addItemDecoration(
        EndOffsetDividerItem(
          context = requireContext(),
          orientation = RecyclerView.VERTICAL,
          thickness = 8,
          color = R.color.grey_05,
          endOffset = 48
        )
      )
    }

    // States are moved to the main thread, so onRender may touch views and set LiveData values
    // directly. The disposable joins the same disposables the adapter uses.
    val disposable: Disposable = viewModelLazy.listen()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        it.let { state ->
          Timber.d("render ${state::class.java.simpleName}")
          onRender(state)
        }
      }, {
        // An error ends the RxJava subscription, so no later state is rendered after this
        // snackbar.
        val errorMessage = StringUtil.getErrorMessage(it)
        showDefaultSnackBar(errorMessage)
      })
    disposables.add(disposable)
    // Init is sent only after the subscription exists.
    esub?.let {
      viewModelLazy.dispatch(
        EsubAgentReportDomicileIntent.Init(esub = it)
      )
    }
  }

  private fun onRender(state: EsubAgentReportDomicileState) {
    // This runs for every state, so any state other than Loading hides the loading indicator.
    showLoading(state is EsubAgentReportDomicileState.Loading)

    when (state) {
      is EsubAgentReportDomicileState.SubmitField -> {
        lastListFieldViewParam = state.listFieldViewParam

        // Example: if four fields arrive and one is disabled, the adapter shows three while
        // lastListFieldViewParam keeps all four.
        adapter.submitList(state.listFieldViewParam.filter { field -> field.isEnabled })
      }
      is EsubAgentReportDomicileState.Verified -> {
        // Passes the verified Esub up to the activity-scoped view model, which decides how the
        // form continues.
        viewModel.continueLiveData.value = state.esub
      }
      is EsubAgentReportDomicileState.Error -> showDefaultSnackBar(state.error)
      is EsubAgentReportDomicileState.Loading -> {}
    }
  }
}
