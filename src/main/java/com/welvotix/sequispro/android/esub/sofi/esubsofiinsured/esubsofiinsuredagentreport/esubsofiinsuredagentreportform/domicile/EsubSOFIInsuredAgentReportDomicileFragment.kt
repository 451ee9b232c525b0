/*
 * Shows the domicile section of the insured agent report form as a list of generated fields in a
 * RecyclerView. The parcel read in onCreate supplies the esub and the form type. onViewCreated
 * subscribes to the domicile view model's state stream and then dispatches Init, and each edited
 * field sends OnFieldContentChange back to that view model. SubmitField states replace the stored
 * field list and refresh the adapter. Verified states go to the activity-scoped form view model
 * through its continue live data, and Error states show a snackbar.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import timber.log.Timber

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.EsubSOFI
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
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import org.koin.android.ext.android.getKoin

class EsubSOFIInsuredAgentReportDomicileFragment : BaseFragment() {
    /// member
    private var binding: ViewholderEsubAgentreportFormBinding? = null
    /**
     * Scoped to the host activity, so the same instance is shared with anything else in that
     * activity that reads its result and continue live data.
     */
    private val formViewModelLazy: EsubSOFIInsuredAgentReportFormItemViewModel by activityViewModels()
    /**
     * Resolved from Koin on first access and then kept for the life of this fragment instance; the
     * synchronized lazy makes that first resolution run once even if two threads reach it
     * together.
     */
    val domicileViewModelLazy: EsubSOFIInsuredAgentReportDomicileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EsubSOFIInsuredAgentReportDomicileViewModel>()
    }
    private val usecaseLazy: EsubSOFIUsecase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EsubSOFIUsecase>()
    }

    /// parcel data
    var esubSofi: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null

    /// generated view
    var fieldParams: List<FieldViewParam> = listOf()
    private val fieldAdapter = FieldAdapter(
        compositeDisposable = disposables,
        callback = object : FieldViewParamCallback {
            // The value argument is not put into the intent, which carries only the changed id
            // together with the full stored field list.
            override fun onValueChanged(
                changedFieldId: Int,
                value: Any?
            ) {
                esubSofi?.let { e ->
                    formType?.let { f ->
                        domicileViewModelLazy.dispatch(
                            EsubSOFIInsuredAgentReportDomicileIntent.OnFieldContentChange(
                                esubSOFI = e,
                                esubSOFIInsuredFormType = f,
                                lastListFieldViewParam = fieldParams,
                                changedFieldId = changedFieldId
                            )
                        )
                    }
                }
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once per fragment instance, so the values survive view recreation; missing
        // arguments or a missing "parcel_data" entry leave both fields untouched.
        arguments?.getParcelable<EsubSOFIInsuredAgentReportFragmentParcelData>("parcel_data")?.let {
            esubSofi = it.esubSOFI
            formType = it.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the destroyed view hierarchy is not held while the fragment lives on; the
        // binding!! uses are only valid between onCreateView and this point.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen logs another screen view.
        esubSofi?.let { e ->
            formType?.let { f ->
                // screen view is tracked only when an esub exists for this form
                usecaseLazy.getEsubForForm(e, f)?.let {
                    // A null form type or plan code is sent as an empty string, so both keys are
                    // always present in the event.
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-domicile",
                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                            TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                            TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                            TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle owner so the observer goes away with the view; each
        // result is passed to a new DomicileCallback built with this fragment and 0.
        formViewModelLazy.resultLiveData.observe(viewLifecycleOwner) {
            DomicileCallback(this, 0)(it)
        }

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter

            // Three decorations are stacked: a divider 16 thick, plus two 8 thick ones inset by 48
            // at the start and at the end, all in the same white; orientation 1 is the vertical
            // value used by linear layouts.
            addItemDecoration(
                DividerItem(
                    context = requireContext(),
                    orientation = 1,
                    thickness = 16,
                    color = R.color.txt_sequis_white
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = requireContext(),
                    orientation = 1,
                    thickness = 8,
                    color = R.color.txt_sequis_white,
                    startOffset = 48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = requireContext(),
                    orientation = 1,
                    thickness = 8,
                    color = R.color.txt_sequis_white,
                    endOffset = 48
                )
            )
        }

        // Observed on the main thread because every state touches views, the adapter or live data.
        val disposable: Disposable = domicileViewModelLazy.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { states ->
                    states.let { s -> // the view model emits its states one by one
                        Timber.d("render " + s::class.java.simpleName)
                        // Any state other than Loading hides the progress indicator, so Error,
                        // SubmitField and Verified all end loading.
                        showLoading(s is EsubSOFIInsuredAgentReportDomicileState.Loading)
                        when (s) {
                            is EsubSOFIInsuredAgentReportDomicileState.Error -> {
                                showDefaultSnackBar(s.error)
                            }
                            is EsubSOFIInsuredAgentReportDomicileState.SubmitField -> {
                                // Stored before filtering: with five params of which two are
                                // disabled, the adapter shows three rows while fieldParams keeps
                                // all five for the next OnFieldContentChange.
                                fieldParams = s.listFieldViewParam
                                fieldAdapter.submitList(s.listFieldViewParam.filter { it.isEnabled })
                            }
                            is EsubSOFIInsuredAgentReportDomicileState.Verified -> {
                                // Setting value directly needs the main thread, which the
                                // observeOn above ensures.
                                formViewModelLazy.continueLiveData.value = s.esubSOFI
                            }
                            else -> {}
                        }
                    }
                },
                {
                    // An error on the stream ends this subscription, so no further states are
                    // rendered for this view after this snackbar.
                    val errorMsg = StringUtil.getErrorMessage(it)
                    showDefaultSnackBar(errorMsg)
                }
            )
        // Kept in the same disposables container that was handed to the field adapter, so both are
        // released together whenever that container is cleared.
        disposables.add(disposable)

        // Dispatched only after the subscription above exists, so the fragment is already
        // listening when the view model handles Init.
        esubSofi?.let { e ->
            formType?.let { f ->
                domicileViewModelLazy.dispatch(
                    EsubSOFIInsuredAgentReportDomicileIntent.Init(
                        esubSOFI = e,
                        esubSOFIInsuredFormType = f
                    )
                )
            }
        }
    }
}
