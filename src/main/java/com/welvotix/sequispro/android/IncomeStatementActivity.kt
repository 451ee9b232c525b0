package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.incomestatement.IncomeStatementIndexIntent
import com.welvotix.sequispro.android.incomestatement.IncomeStatementIndexResult
import com.welvotix.sequispro.android.incomestatement.IncomeStatementIndexState
import com.welvotix.sequispro.android.incomestatement.IncomeStatementIndexViewModel
import com.welvotix.sequispro.android.incomestatement.detail.IncomeStatementDetailActivity
import com.welvotix.sequispro.android.theme.SequisProTheme
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Income statement index: the statements paid in the chosen month, from the view model's state. Init sets the
 * current month, and each period set (Init or a period change) reloads the list. The month list stands in for the
 * original month picker.
 */
class IncomeStatementActivity : BaseActivity() {
    val viewModel: IncomeStatementIndexViewModel by inject()

    private val state = mutableStateOf(IncomeStatementIndexState())
    private val periodPickerShowing = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SequisProTheme { Screen(state.value) } }
        @Suppress("UNCHECKED_CAST")
        val d = (viewModel.listen() as Observable<IncomeStatementIndexState>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { newState ->
                state.value = newState
                val result = newState.lastIncomeStatementIndexResult
                if (result is IncomeStatementIndexResult.FinishInit || result is IncomeStatementIndexResult.FinishOnPeriodChange) {
                    viewModel.dispatch(IncomeStatementIndexIntent.ReloadIndexData(newState.periodSelect))
                }
                // a tapped statement opens its group's detail: the benefits in kind, or every other statement
                if (result is IncomeStatementIndexResult.OnClickDataResult) {
                    startActivity(Intent(this, IncomeStatementDetailActivity::class.java)
                        .putExtra("title", newState.titleData)
                        .putExtra("type", newState.listType)
                        .putParcelableArrayListExtra("listincomestatement", ArrayList(newState.selectedData)))
                }
            }
        disposables.add(d)
        viewModel.dispatch(IncomeStatementIndexIntent.Init)
    }

    @androidx.compose.runtime.Composable
    private fun Screen(state: IncomeStatementIndexState) {
        Column {
            Text(stringResource(R.string.income_statement), Modifier.padding(16.dp))
            Text(state.viewPeriodSelect, Modifier.fillMaxWidth().clickable { periodPickerShowing.value = true }.padding(16.dp))
            if (periodPickerShowing.value) {
                lastMonths().forEach { (period, label) ->
                    Text(label, Modifier.fillMaxWidth().clickable {
                        periodPickerShowing.value = false
                        viewModel.dispatch(IncomeStatementIndexIntent.OnPeriodChange(period))
                    }.padding(24.dp, 8.dp))
                }
            }
            when {
                state.showErrorRetry -> ComposeErrorRetry(Modifier.padding(16.dp)) {
                    viewModel.dispatch(IncomeStatementIndexIntent.ReloadIndexData(state.periodSelect))
                }
                state.showEmpty -> ComposeEmpty()
                else -> LazyColumn {
                    items(state.listIncomeStatementData) { data ->
                        // the benefits in kind are a group of their own; the detail lists every other statement together
                        val bik = data.voucherType == "bik"
                        Column(Modifier.fillMaxWidth().clickable {
                            viewModel.dispatch(IncomeStatementIndexIntent.OnClickData(
                                getString(if (bik) R.string.bik else R.string.income_statement),
                                if (bik) "bik" else "non_bik", state.listIncomeStatementData.filter { (it.voucherType == "bik") == bik }))
                        }.padding(16.dp, 8.dp)) {
                            Text(data.voucherTypeName)
                            Text(data.paymentDate)
                        }
                    }
                }
            }
        }
    }

    /** The twelve months up to this one, as "yyyy-MM" with a "MMMM yyyy" label. */
    private fun lastMonths(): List<Pair<String, String>> {
        val calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val period = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val label = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        return (0 until 12).map {
            (period.format(calendar.time) to label.format(calendar.time)).also { calendar.add(Calendar.MONTH, -1) }
        }
    }
}
