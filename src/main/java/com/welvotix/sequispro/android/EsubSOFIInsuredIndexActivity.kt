/*
 * Shows the list of insured forms for one EsubSOFI record and sends the user into the right editor
 * for each row. onCreate reads the record from the launching intent, wires the adapter to the view
 * model's state stream and dispatches a Reload. A row click starts either the general insured
 * index (MAIN form) or the SOFI sub index through one of two result launchers. Each returned
 * result replaces the shared `sofi` copy, sets `dataChanged` and reloads the list. Leaving the
 * screen hands `sofi` back to the caller only when something changed.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiInsuredIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexParcelData
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex.EsubSOFIInsuredIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex.EsubSOFIInsuredIndexState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex.EsubSOFIInsuredIndexViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.Locale

class EsubSOFIInsuredIndexActivity : BaseActivity() {

    /**
     * Inflated in onCreate; nothing reads it before that.
     */
    private lateinit var binding: ActivityEsubSofiInsuredIndexBinding

    private val viewModel: EsubSOFIInsuredIndexViewModel by inject()

    /**
     * Clicks are ignored until `sofi` has been set. The MAIN test ignores case, so "Main" or
     * "main" also takes the general insured index path.
     */
    private val adapter = EsubIndexAdapter(object : EsubIndexAdapter.Callback {
        override fun onItemClick(param: EsubIndexViewParam) {
            val sofi = sofi ?: return
            // The MAIN form opens the general insured index, every other form type its own sub index
            val launcher =
                if ("MAIN".lowercase(Locale.ROOT) == param.formType.lowercase(Locale.ROOT)) {
                    mainLauncher
                } else {
                    subLauncher
                }
            val targetClass =
                if ("MAIN".lowercase(Locale.ROOT) == param.formType.lowercase(Locale.ROOT)) {
                    EsubInsuredIndexActivity::class.java
                } else {
                    EsubSOFIInsuredSubIndexActivity::class.java
                }
            val intent = Intent(this@EsubSOFIInsuredIndexActivity, targetClass).apply {
                val extra: Parcelable =
                    if ("MAIN".lowercase(Locale.ROOT) == param.formType.lowercase(Locale.ROOT)) {
                        // Falls back to an empty Esub when the record has none, and passes the
                        // welcome title string along with it.
                        EsubInsuredIndexParcelData(
                            sofi.esub ?: Esub(),
                            getString(R.string.esub_sofi_welcome_main_insured_form)
                        )
                    } else {
                        // valueOf matches the enum name exactly, unlike the case-blind MAIN test
                        // above; a name with no matching constant throws IllegalArgumentException.
                        val formType = EsubSOFIInsuredFormType.valueOf(param.formType)
                        EsubSOFIParcelData(sofi, formType)
                    }
                // The same "parcel_data" key carries data both into child screens and back out of
                // them.
                putExtra("parcel_data", extra)
            }
            launcher.launch(intent)
        }
    })

    /**
     * Both launchers are registered as property initializers, so registration runs during
     * construction, before the activity reaches STARTED, as the Activity Result API requires.
     */
    private val mainLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            logd("fill too ${it.data}")
            // A result with no parcel, such as a child closed without changes, returns early and
            // leaves `sofi` and `dataChanged` as they were.
            val extra =
                it.data?.getParcelableExtra<EsubInsuredIndexParcelData>("parcel_data")
                    ?: return@registerForActivityResult
            logd("this one main $extra")

            dataChanged = true
            // Only the esub part is replaced; every other field of the current `sofi` is kept
            // through copy.
            val newValue = sofi?.copy(esub = extra.esub) ?: return@registerForActivityResult
            sofi = newValue

            viewModel.dispatch(EsubSOFIInsuredIndexIntent.Reload(sofi = newValue))
        }

    private val subLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            logd("fill too ${it.data}")
            val extra =
                it.data?.getParcelableExtra<EsubSOFIParcelData>("parcel_data")
                    ?: return@registerForActivityResult
            logd("this one sub $extra")

            dataChanged = true

            // The sub index returns a whole EsubSOFI, so the local copy is replaced outright.
            sofi = extra.esubSOFI

            viewModel.dispatch(EsubSOFIInsuredIndexIntent.Reload(sofi = extra.esubSOFI))
        }

    /**
     * Working copy of the record. It is null until onCreate reads the intent, and it is read by
     * the click handler, both launchers, finishWithResult and onResume.
     */
    private var sofi: EsubSOFI? = null

    /**
     * Raised by either launcher on a returned result; it decides whether finishWithResult sends
     * data back.
     */
    private var dataChanged: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubSofiInsuredIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItem(this, 1, 20, 2131100339, 1, 2131100302))
        recyclerView.addItemDecoration(StartOffsetDividerItem(this, 1, 10, 2131100339))
        recyclerView.addItemDecoration(EndOffsetDividerItem(this, 1, 10, 2131100339))

        // Each emission is a batch of states rendered in order, and showLoading is called per
        // state, so the last state decides whether loading shows; for example, [Loading, ShowData]
        // shows loading, then hides it and fills the list.
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                for (state in states) {
                    logd("render ${state::class.java.simpleName}")

                    showLoading(state is EsubSOFIInsuredIndexState.Loading)

                    when (state) {
                        is EsubSOFIInsuredIndexState.Loading -> {}
                        is EsubSOFIInsuredIndexState.ShowData -> {
                            adapter.submitList(state.listEsubSOFIInsuredIndexData)
                        }
                        is EsubSOFIInsuredIndexState.Error -> {
                            showSnackBar(state.error)
                        }
                    }
                }
            }, { throwable ->
                val message = StringUtil.getErrorMessage(throwable)

                showSnackBar(message)
            })
        // Held in the base class's compositeDisposable rather than kept in a local.
        compositeDisposable.add(disposable)

        val parcelable = intent?.getParcelableExtra<EsubSOFI>("parcel_data")
        // Without an EsubSOFI extra, the screen finishes immediately and no Reload is dispatched.
        if (parcelable != null) {
            sofi = parcelable
            viewModel.dispatch(EsubSOFIInsuredIndexIntent.Reload(sofi = parcelable))
        } else {
            finish()
        }
    }

    private fun finishWithResult() {
        val intent = Intent()
        // setResult is only called when a record exists and something changed; otherwise the
        // caller gets the default RESULT_CANCELED with no data.
        if (sofi != null && dataChanged) {
            intent.putExtra("parcel_data", sofi)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Routed through finishWithResult instead of super, so the result is set before finishing.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        @Suppress("KotlinConstantConditions")
        return when (item.itemId) {
            // The toolbar up arrow takes the same result path as back.
            android.R.id.home -> {
                finishWithResult()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // A screen view is tracked on every resume once `sofi` exists; a missing form type or plan
        // code is sent as an empty string. On the first resume, `sofi` is already set because
        // onCreate runs first.
        sofi?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                Pair(TrackerParamKey.SCREENNAME, "sales_spaj-sofi-insured-index"),
                Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "insured"),
                Pair(TrackerParamKey.SPAJ_FORM_TYPE, esub.esub?.spajFormType ?: ""),
                Pair(TrackerParamKey.PLAN_CODE, esub.esub?.planCode ?: "")
            )
            )
        }
    }
}

/**
 * File-level shorthand for Timber debug logging, used by the launchers and the render loop.
 */
private fun logd(message: String) = Timber.d(message)
