package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.activity.compose.setContent
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENCATEGORY
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENNAME
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENSUBCATEGORY
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.TYPE_NAME
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailIntent
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailParcelData
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailState
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModel
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class ErecruitmentMonitoringSourceByDetailActivity : BaseActivity() {

    private val viewModel: ErecruitmentMonitoringSourceByDetailViewModel by inject()

    /**
     * Held in Compose state so that assigning a new value from the view model redraws RenderUI.
     */
    private var state: ErecruitmentMonitoringSourceByDetailState by mutableStateOf(
        ErecruitmentMonitoringSourceByDetailState()
    )

    /**
     * Stays null until onCreate reads it from the intent. This is a plain field, not Compose
     * state, so changing it alone does not trigger recomposition.
     */
    var parcelData: ErecruitmentMonitoringSourceByDetailParcelData? = null


    @Composable
    fun RenderUI() {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (toolbar, content) = createRefs()
            ComposeTitleToolbarGeneral(
                Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onBack = { finish() },
                title = state.title,
                subtitle = parcelData?.let { stringResource(2132018626, it.date.toString("MMM yyyy")) }
            )
            // Content fills the space from the toolbar's bottom to the screen's bottom, with 24dp
            // on each side, because both dimensions fill to constraints.
            showData(
                Modifier.constrainAs(content) {
                    top.linkTo(toolbar.bottom)
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                state = state,
                userType = parcelData?.userType,
                context = this@ErecruitmentMonitoringSourceByDetailActivity
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent { RenderUI() }

        // Results move to the main thread because assigning state drives recomposition. Errors are
        // only logged, so the screen keeps its last state.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    state = it
                },
                {
                    Timber.e(it)
                }
            ).let {
                compositeDisposable.add(it)
            }

        // Without the parcel there is nothing to load, so the activity closes. parcelData is
        // stored before Reload is dispatched, so onResume can track the screen view.
        intent?.getParcelableExtra<ErecruitmentMonitoringSourceByDetailParcelData>("parcel_data")?.let { parcel: ErecruitmentMonitoringSourceByDetailParcelData ->
            parcelData = parcel
            viewModel.dispatch(ErecruitmentMonitoringSourceByDetailIntent.Reload(parcel.userType, parcel.agentCode, parcel.range, parcel.date))
        } ?: finish()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a screen view is sent each time the screen returns.
        // Nothing is sent when the parcel was missing.
        parcelData?.let { parcel: ErecruitmentMonitoringSourceByDetailParcelData ->
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                SCREENNAME to "monitoring_erecruitment-journey-detail",
                SCREENCATEGORY to "monitoring_erecruitment",
                SCREENSUBCATEGORY to "journey",
                TYPE_NAME to parcel.userType
            ))
        }
    }
}
