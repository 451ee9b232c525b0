/*
 * Shows an editable list of form fields for an Esub received in the fragment arguments, and drives
 * its screen-level view model through intents. onCreate reads the esub, and onViewCreated
 * subscribes to the view model's state stream before dispatching Init. SubmitField states replace
 * the adapter's rows. Each field edit goes back as OnFieldContentChange carrying the last full
 * field list. A Verified state hands the esub to the activity-scoped form view model, and the same
 * shared view model's state is observed through a continue handler.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import timber.log.Timber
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
import org.koin.android.ext.android.inject

class EsubAgentReportDirectMeetingFragment : BaseFragment() {
  /**
   * Koin resolves the view model lazily, on the first access to value.
   */
  val viewModelLazy: Lazy<EsubAgentReportDirectMeetingViewModel> = inject()
  /**
   * Activity-scoped, so sibling form screens share the same stateLiveData and continueLiveData.
   */
  private val formItemViewModelLazy: Lazy<EsubAgentReportFormItemViewModel> = activityViewModels()

  private var binding: ViewholderEsubAgentreportFormBinding? = null

  /**
   * Null when the argument is absent; then no Init, no change intents and no screen-view tracking
   * happen.
   */
  var esub: Esub? = null
  /**
   * Keeps the complete last list from the view model, disabled fields included, because change
   * intents must carry the whole list while the adapter only shows enabled ones.
   */
  var fieldViewParams = listOf<FieldViewParam>()

  private val fieldAdapter = FieldAdapter(
    disposables,
    FieldViewParamCallback { id, _ ->
      esub?.let {
        viewModelLazy.value.dispatch(
          EsubAgentReportDirectMeetingIntent.OnFieldContentChange(
            esub = it,
            lastListFieldViewParam = fieldViewParams,
            changedFieldId = id
          )
        )
      }
    }
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    arguments?.also {
      // Looks the Esub up under the "parcel_data" key.
      esub = it.getParcelable<Esub>("parcel_data")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
    // binding is non-null only between this call and onDestroyView, so the !! uses are valid only
    // inside that window.
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Dropping the reference stops the fragment from holding the destroyed view hierarchy.
    binding = null
  }

  override fun onResume() {
    super.onResume()

    esub?.let {
      // Logs a screen view on every resume; a missing form type or plan code is sent as an empty
      // string.
      trackerUsecase.trackEvent(
        TrackerEvent.SCREENVIEW,
        mapOf(
          TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-spa_statement",
          TrackerParamKey.SCREENCATEGORY to "sales_spaj",
          TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
          TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType.orEmpty()),
          TrackerParamKey.PLAN_CODE to it.planCode.orEmpty()
        )
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Observation is tied to the view lifecycle, so it stops when the view is destroyed.
    formItemViewModelLazy.value.stateLiveData.observe(viewLifecycleOwner, EsubAgentReportDirectMeetingContinueHandler(this))

    binding!!.recyclerView.apply {
      context.let {
        layoutManager = LinearLayoutManager(it)
      }

      adapter = fieldAdapter

      requireContext().also {
        addItemDecoration(
          DividerItem(
            context = it,
            orientation = LinearLayoutManager.VERTICAL,
            thickness = 16,
            color = R.color.color_wild_sand
          )
        )

        addItemDecoration(
          StartOffsetDividerItem(
            context = it,
            orientation = LinearLayoutManager.VERTICAL,
            thickness = 8,
            color = R.color.color_wild_sand,
            startOffset = 48
          )
        )

        addItemDecoration(
          EndOffsetDividerItem(
            context = it,
            orientation = LinearLayoutManager.VERTICAL,
            thickness = 8,
            color = R.color.color_wild_sand,
            endOffset = 48
          )
        )
      }
    }

    // Each emission is a batch of states, and they are rendered in order on the main thread.
    viewModelLazy.value.listen()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          it.forEach { state ->
            Timber.d("render ${state::class.java.simpleName}")

            // Loading shows the spinner and every other state hides it, so the last state in a
            // batch decides the spinner.
            showLoading(state is EsubAgentReportDirectMeetingState.Loading)

            when (state) {
              is EsubAgentReportDirectMeetingState.Error -> {
                showDefaultSnackBar(state.error)
              }
              is EsubAgentReportDirectMeetingState.SubmitField -> {
                fieldViewParams = state.listFieldViewParam

                // For example, with 5 fields of which 2 are disabled, 3 rows are shown while
                // fieldViewParams keeps all 5.
                fieldAdapter.submitList(fieldViewParams.filter(FieldViewParam::isEnabled))
              }
              is EsubAgentReportDirectMeetingState.Verified -> {
                // Setting value directly needs the main thread, which observeOn above ensures.
                formItemViewModelLazy.value.continueLiveData.value = state.esub
              }
              else -> {}
            }
          }
        },
        {
          // After a stream error, RxJava ends this subscription, so later states are no longer
          // rendered.
          showDefaultSnackBar(StringUtil.getErrorMessage(it))
        }
      ).let(disposables::add)

    esub?.let {
      viewModelLazy.value.dispatch(EsubAgentReportDirectMeetingIntent.Init(esub = it))
    }
  }
}
