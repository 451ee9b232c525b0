package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.polisList.PolisListIntent
import com.welvotix.sequispro.android.polisList.PolisListState
import com.welvotix.sequispro.android.polisList.PolisListViewModelImpl
import com.welvotix.sequispro.android.theme.SequisProTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Policy list screen. The view model's state stream is copied into a Compose state that drives
 * PolisListScreen.
 */
class PolisListActivity : BaseActivity() {
    private val viewModel by viewModel<PolisListViewModelImpl>()

    private val state = mutableStateOf(PolisListState())
    private val disposables = CompositeDisposable()

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires; any returned result is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requests the following page only while there are pages left
        val nextPageRequest: () -> Unit = {
            lifecycleScope.launch {
                // Read when the coroutine runs, so the check uses the latest state rather than one
                // captured when the lambda was built.
                val current = state.value
                // With currentPage 2 and nextPage 3, page "3" is requested; once the two are
                // equal, further calls do nothing.
                if (current.currentPage < current.nextPage) {
                    viewModel.accept(
                        PolisListIntent.NextPage(
                            current.search,
                            current.nextPage.toString()
                        )
                    )
                }
            }
        }
        val launchForResult: (Intent) -> Unit = { intent -> resultLauncher.launch(intent) }
        val launchScreen: (Intent) -> Unit = { intent -> startActivity(intent) }
        setContent {
            SequisProTheme {
                PolisListScreen(
                    state.value,
                    { finish() },
                    { nextPageRequest() },
                    { viewModel.accept(PolisListIntent.Init) },
                    launchForResult,
                    launchScreen
                )
            }
        }

        // Delivered on the main thread before the Compose state is written. An error is only
        // logged and ends the stream, so the screen stops updating.
        val d = viewModel.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    state.value = it
                },
                { error ->
                    Timber.e(error)
                }
            )
        disposables.add(d)

        viewModel.accept(PolisListIntent.Init)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from a launched screen logs another screen view.
        trackEvent(
            event = TrackerEvent.SCREENVIEW,
            params = mapOf(
                TrackerParamKey.SCREENNAME to "sales_policy-list",
                TrackerParamKey.SCREENCATEGORY to "sales_policy",
                TrackerParamKey.SCREENSUBCATEGORY to "list"
            )
        )
    }

    companion object {
    }
}
