/*
 * Shows an index of the insured person's form sections for one Esub and opens a detail screen for
 * whichever section is tapped. The Esub comes from the launching intent, is sent to the view model
 * as a Reload, and the rendered states come back through the listen() stream to fill the list,
 * hint, loading and errors. Each child screen that returns RESULT_OK hands back an updated Esub,
 * which replaces the held one and triggers another Reload. On leaving, the latest Esub is passed
 * to the caller only if some child changed it.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubInsuredIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexIntent
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexParcelData
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexState
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubInsuredIndexActivity : BaseActivity() {

    private val viewModel: EsubInsuredIndexViewModel by inject()

    private lateinit var binding: ActivityEsubInsuredIndexBinding

    /**
     * Current Esub for the whole screen. It is set from the launch intent and replaced by child
     * results, then forwarded to each child screen and back to the caller.
     */
    private var esub: Esub? = null

    /**
     * Becomes true after any child screen returns RESULT_OK and is never reset. finishWithResult()
     * uses it to decide whether to report the Esub back.
     */
    private var dataChanged = false

    /**
     * Routes the system back press through the same result handling as the toolbar home button.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    private val adapter = EsubIndexAdapter(
        object : EsubIndexAdapter.Callback {
            override fun onItemClick(param: EsubIndexViewParam) {
                // Clicks do nothing while no Esub is held, so a child screen is never started
                // without data.
                esub?.let { esub ->
                    val it = Intent(
                        this@EsubInsuredIndexActivity, when (param.formType.lowercase()) {
                            "SELF_DATA".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubInsuredSelfDataActivity")
                            "ADDRESS".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubInsuredAddressActivity")
                            "WORK".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubInsuredWorkActivity")
                            "FAMILY_INFO".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubInsuredFamilyListActivity")
                            else -> throw Exception("Invalid type")
                        }
                    )
                    // Each child screen receives the whole Esub rather than only its own section.
                    it.putExtra("parcel_data", esub)
                    activityLauncher.launch(it)
                }
            }
        }
    )

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as the Activity Result API requires. The adapter callback only uses it later, at click time.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                if (it.data != null) {
                    // Whenever a data intent comes back, its parcel_data extra replaces the held
                    // Esub, even when the extra is missing and the lookup yields null.
                    esub = it.data?.getParcelableExtra("parcel_data")
                }
                // Reloads the list so that section states reflect what the child screen saved.
                esub?.let { received -> viewModel.sendIntent(EsubInsuredIndexIntent.Reload(received)) }
                dataChanged = true
            }
            else -> { }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubInsuredIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // toolbar
        setSupportActionBar(binding.vToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // recycler view
        binding.vRecycler.apply {
            layoutManager = LinearLayoutManager(
                this@EsubInsuredIndexActivity,
                RecyclerView.VERTICAL,
                false
            )
            // Qualified with the activity so that it assigns this class's adapter and not the
            // RecyclerView's own adapter property.
            adapter = this@EsubInsuredIndexActivity.adapter
            addItemDecoration(
                DividerItem(
                    context = this@EsubInsuredIndexActivity,
                    orientation = 1,
                    thickness = 20,
                    color = 2131100339,
                    secondaryThickness = 1,
                    secondaryColor = 2131100302
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = this@EsubInsuredIndexActivity,
                    orientation = 1,
                    thickness = 10,
                    color = 2131100339
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = this@EsubInsuredIndexActivity,
                    orientation = 1,
                    thickness = 10,
                    color = 2131100339
                )
            )
        }

        // viewModel
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Wraps the single emitted state in a list so that each state is rendered by the
                // same loop body.
                listOf(it).forEach {
                    logI("render ${it.javaClass.simpleName}")
                    // Any state other than Loading hides the loading indicator, including Error
                    // and ShowData.
                    showLoading(it is EsubInsuredIndexState.Loading)
                    when (it) {
                        is EsubInsuredIndexState.Error -> showSnackBar(it.error)
                        is EsubInsuredIndexState.ShowData -> adapter.submitList(it.listEsubInsuredIndexData)
                        is EsubInsuredIndexState.ShowSelfHint -> binding.tvHintSelfData.visibility =
                            if (it.show) View.VISIBLE else View.GONE
                        else -> {}
                    }
                }
            }, {
                // Errors raised by the stream itself are shown as a snackbar rather than crashing
                // the screen.
                showSnackBar(StringUtil.getErrorMessage(it))
            })
            .autoDispose()

        // logic
        intent?.getParcelableExtra<EsubInsuredIndexParcelData>("parcel_data")?.also {
            // An empty title falls back to the default string resource.
            supportActionBar?.title = it.title.ifEmpty { getString(R.string.title_spaj_generate) }
            esub = it.esub
            esub?.let {
                // This first Reload is sent after the subscription above, so the states it
                // produces are rendered.
                viewModel.sendIntent(EsubInsuredIndexIntent.Reload(it))
            }
        } ?: run {
            // Without parcel data the screen closes at once and skips the rest of setup.
            finish()
            return
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, but only once an Esub is held. Null form
        // type or plan code are sent as empty strings.
        esub?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-insured-index",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "insured",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishWithResult()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun finishWithResult() {
        // When nothing changed, no result is set, so the caller receives Android's default
        // RESULT_CANCELED with no data.
        if (esub != null && dataChanged) {
            val it = Intent()
            it.putExtra("parcel_data", esub)
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    companion object {
        const val defaultIndex = 0
    }
}
