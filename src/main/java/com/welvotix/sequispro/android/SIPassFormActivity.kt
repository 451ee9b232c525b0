/*
 * Runs a multi-page form in a ViewPager2 whose pages are groups of field params, and returns the
 * edited pass form to the caller. User actions (field edits, continue, back) become intents
 * dispatched to the injected view model. The view model sends back lists of states, which the
 * subscription in onCreate renders in order. `fieldGroups` is the shared state: it is replaced on
 * each SubmitField and sent back with every intent, so the view model always gets the latest full
 * groups. Screen-view tracking fires when a page is selected and again when the activity resumes
 * after a pause.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivitySiPassformBinding
import com.welvotix.sequispro.android.si.sipassform.SIPassFormAdapter
import com.welvotix.sequispro.android.si.sipassform.SIPassFormIntent
import com.welvotix.sequispro.android.si.sipassform.SIPassFormParcelData
import com.welvotix.sequispro.android.si.sipassform.SIPassFormState
import com.welvotix.sequispro.android.si.sipassform.SIPassFormViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class SIPassFormActivity : BaseActivity(true), BaseView {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ActivitySiPassformBinding
    /**
     * Set in onPause and cleared at the end of onResume, so the resume screen-view event fires
     * only when returning from a pause, not on the first resume after creation.
     */
    private var wasPaused: Boolean = false
    /**
     * Assigned from the launching intent's parcel or from GoToNextScreen; reading it before either
     * has happened throws UninitializedPropertyAccessException.
     */
    lateinit var siPassForm: SIFormData.SIPassForm

    /**
     * Filled only from the launching intent's parcel and stays null if that extra is absent.
     */
    var policyHolder: SIFormData.SIPolicyHolder? = null
        private set

    var planResponse: SIPlanResponse? = null
        private set

    val viewModel: SIPassFormViewModel by inject()
    /**
     * Holds every group, including disabled fields; the adapter gets a filtered copy, while
     * intents always carry this unfiltered list.
     */
    var fieldGroups: List<List<FieldViewParam>> = emptyList()

    /**
     * Every field edit dispatches the changed field id together with the current groups, so the
     * view model can recompute the fields and answer with a new SubmitField.
     */
    private val adapter = SIPassFormAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            viewModel.dispatch(SIPassFormIntent.OnFieldContentChange(
                changedFieldId = changedFieldId,
                lastFieldViewParams = fieldGroups,
            ))
        }
    })

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Builds the progress text from the pattern, for example position 1 with four groups
            // gives page "2" of "4"; the characters before the first '/' are then coloured.
            val span = SpannableString(getString(R.string.string_page_progress_pattern, (position + 1).toString(), fieldGroups.size.toString()))
            span.setSpan(
                ForegroundColorSpan(getColor(R.color.core_primary_400)),
                0,
                span.indexOf('/'),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            binding.pageText.text = span
            binding.backButton.visibility = if (position > 0) View.VISIBLE else View.GONE
            // Positions 0 to 6 map to step1 to step7; any later page reports an empty screen name.
            val screenName = when (position) {
                0 -> "sales_si-product-info-pass_form_step1"
                1 -> "sales_si-product-info-pass_form_step2"
                2 -> "sales_si-product-info-pass_form_step3"
                3 -> "sales_si-product-info-pass_form_step4"
                4 -> "sales_si-product-info-pass_form_step5"
                5 -> "sales_si-product-info-pass_form_step6"
                6 -> "sales_si-product-info-pass_form_step7"
                else -> ""
            }
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to screenName,
                    TrackerParamKey.SCREENCATEGORY to "sales_si",
                    TrackerParamKey.SCREENSUBCATEGORY to "product",
                ),
            )
        }
    }

    override fun onBackPressed() {
        // On the first page back leaves the activity; on later pages the view model decides the
        // target page and answers with SwipeToIndex.
        if (binding.viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            viewModel.dispatch(SIPassFormIntent.ClickBack(
                currentIdx = binding.viewPager.currentItem,
                lastFieldViewParams = fieldGroups,
            ))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiPassformBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewPager.apply {
            // Swiping is disabled, so pages change only through SwipeToIndex states.
            isUserInputEnabled = false
            adapter = this@SIPassFormActivity.adapter
        }

        binding.nextButton.setOnClickListener {
            viewModel.dispatch(SIPassFormIntent.ClickContinue(
                currentIdx = binding.viewPager.currentItem,
                lastFieldViewParams = fieldGroups,
            ))
        }

        binding.backButton.setOnClickListener {
            viewModel.dispatch(SIPassFormIntent.ClickBack(
                currentIdx = binding.viewPager.currentItem,
                lastFieldViewParams = fieldGroups,
            ))
        }

        binding.closeText.setOnClickListener { finish() }

        // Kept in disposables with the rest of the activity's subscriptions; results are observed
        // on the main thread because rendering touches views.
        disposables.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                states.forEach { state ->
                    Timber.d("render ${state.javaClass.simpleName}")
                    // Runs for every state in the batch, so only a Loading state shows the spinner
                    // and the last state in the list decides whether it stays visible.
                    showLoading(state is SIPassFormState.Loading)

                    when (state) {
                        is SIPassFormState.Error -> showSnackBar(state.error)

                        is SIPassFormState.SubmitField -> {
                            fieldGroups = state.fieldViewParams

                            // Disabled fields are dropped but each group keeps its place, so the
                            // page count still equals fieldGroups.size; a group of three fields
                            // with one disabled shows two.
                            val visibleList = fieldGroups.map { list -> list.filter { it.isEnabled } }

                            adapter.submitList(visibleList)
                        }

                        is SIPassFormState.GoToNextScreen -> {
                            siPassForm = state.siPassForm
                            // Returns the result under "parcel_data", the same key the input
                            // parcel is read from.
                            setResult(Activity.RESULT_OK, Intent().apply { putExtra("parcel_data", state.siPassForm) })
                            finish()
                        }

                        is SIPassFormState.SwipeToIndex -> binding.viewPager.setCurrentItem(state.index, true)
                        else -> {}
                    }
                }
            }, { showSnackBar(StringUtil.getErrorMessage(it)) }))

        // If the parcel extra is missing, no Init is dispatched and siPassForm stays
        // uninitialized.
        intent?.apply {
            val parcels = getParcelableExtra<SIPassFormParcelData>("parcel_data")
            if (parcels != null) {
                siPassForm = parcels.siPassForm
                policyHolder = parcels.siPolicyHolder
                planResponse = parcels.siPlanResponse
                viewModel.dispatch(
                    SIPassFormIntent.Init(
                        siPassForm = siPassForm,
                        siPolicyHolder = policyHolder,
                        siPlanResponse = planResponse,
                    )
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The callback is attached only between onResume and onPause, so page selections are
        // tracked only while the activity is in the foreground.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Re-reports the page that is showing after a pause, because reattaching the callback
        // alone does not log a screen view for it.
        if (wasPaused) {
            val screenName = when (binding.viewPager.currentItem) {
                0 -> "sales_si-product-info-pass_form_step1"
                1 -> "sales_si-product-info-pass_form_step2"
                2 -> "sales_si-product-info-pass_form_step3"
                3 -> "sales_si-product-info-pass_form_step4"
                4 -> "sales_si-product-info-pass_form_step5"
                5 -> "sales_si-product-info-pass_form_step6"
                6 -> "sales_si-product-info-pass_form_step7"
                else -> ""
            }
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to screenName,
                    TrackerParamKey.SCREENCATEGORY to "sales_si",
                    TrackerParamKey.SCREENSUBCATEGORY to "product",
                ),
            )
        }
        // Cleared after every resume so the next resume reports again only if another pause
        // happens first.
        wasPaused = false
    }
}
