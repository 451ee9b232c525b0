package com.welvotix.sequispro.android

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoIntent
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoParcelData
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoState
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoViewModel
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeListField
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Edits a lead's basic info (nickname, residence, dependants, hobby, yearly spending, note), opened
 * from NewLeadSummaryActivity with a NewLeadBasicInfoParcelData; a save reports RESULT_OK.
 */
class NewLeadBasicInfoActivity : BaseActivity(true) {
    companion object {
        const val defaultIndex = 0
    }

    private val viewModel: NewLeadBasicInfoViewModel by inject()

    private var state: NewLeadBasicInfoState by mutableStateOf(NewLeadBasicInfoState())

    @Composable
    fun renderUI() {
        ConstraintLayout(Modifier.fillMaxSize()) {
            val current = state
            val (toolbar, fieldList, snackBar, footer) = createRefs()

            ComposeTitleToolbarPresent(
                modifier = Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onClickBack = { finish() },
                title = stringResource(R.string.new_lead_basic_info_title),
            )

            ComposeListField(
                modifier = Modifier.constrainAs(fieldList) {
                    top.linkTo(toolbar.bottom)
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    bottom.linkTo(footer.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                listComposeFieldViewParam = current.listComposeFieldViewParam,
                onContentChange = {
                    viewModel.dispatch(
                        NewLeadBasicInfoIntent.OnComposeFieldContentChanged(state.listComposeFieldViewParam, it)
                    )
                },
            )

            Column(
                modifier = Modifier.constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    width = Dimension.fillToConstraints
                },
            ) {
                Spacer(modifier = Modifier.size(1.dp, 8.dp))
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(1F),
                    onClick = {
                        state.leadContract?.let { lead ->
                            viewModel.dispatch(NewLeadBasicInfoIntent.ClickSave(lead, state.listComposeFieldViewParam))
                        }
                    },
                    text = stringResource(R.string.save),
                )
                Spacer(modifier = Modifier.size(1.dp, 32.dp))
            }

            if (current.errorMessage.isNotEmpty()) {
                ComposeSnackBarMessage(
                    modifier = Modifier.constrainAs(snackBar) {
                        top.linkTo(toolbar.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    message = current.errorMessage,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { renderUI() }

        compositeDisposable.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val newState = it as NewLeadBasicInfoState
                    showLoading(newState.showLoading)
                    state = newState
                    if (newState.action == NewLeadBasicInfoState.Action.SUCCESS_SAVE) {
                        viewModel.dispatch(NewLeadBasicInfoIntent.ResetNextAction)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }, { Timber.e(it as Throwable) })
        )

        intent?.getParcelableExtra<NewLeadBasicInfoParcelData>("parcel_data")?.let {
            viewModel.dispatch(NewLeadBasicInfoIntent.Init(it.id))
        }
    }
}
