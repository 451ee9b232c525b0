/*
 * Bundles many small deferred actions into one callable. A ClickLambda holds a target and an
 * integer selector, and each invoke casts the target to the type that the selector's branch
 * expects and runs one action on it. Some branches only have side effects and return Unit, such as
 * dismissing a dialog, finishing an activity or invalidating a view. Others build and return a
 * value: Koin parameters, an adapter, Compose state or a flag. A selector paired with a target of
 * the wrong type fails only when invoke runs, not at construction.
 */
package app.render.svg

import callbacks.CustomGraphListCallback
import org.koin.core.parameter.parametersOf
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.welvotix.sequispro.android.SequisProApplication
import com.welvotix.sequispro.android.changePassword.ChangePasswordActivity
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.service.SequisProFirebaseMessagingService
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.erecruitment.ErecruitmentListFragment
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListAdapter
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailListPager
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.SourceByDetailListPagerSource
import com.welvotix.sequispro.android.launcher.LauncherPresenterImpl
import com.welvotix.sequispro.android.lead.widget.GenericLeadAdapter
import com.welvotix.sequispro.android.lead.widget.GenericLeadAdapterListener
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomDialog
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataDialog
import com.welvotix.sequispro.android.monitoring.choosedate.ChooseDateComposeDialog
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate
import com.welvotix.sequispro.android.ruby.core.util.dismissKeyboard
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionViewModel
import com.welvotix.sequispro.android.theme.widget.TrailingViewData
import android.app.Activity
import android.view.View

/**
 * target is nullable, but every branch casts it with a non-null as, so a null target throws on
 * invoke.
 */
class ClickLambda(val target: Any?, val selector: Int) : () -> Any? {
    /**
     * Selectors with no branch, such as 1, 16, 17 or anything above 20, fall to the else branch
     * and need a View target.
     */
    override fun invoke(): Any? = when (this.selector) {
        0 -> { parametersOf(target as SequisProFirebaseMessagingService) }
        10 -> { (target as PresalesActivityMonitoringIndexSortByDialog).dismiss() }
        18 -> { GenericLeadAdapter(GenericLeadAdapterListener(target as GenericLeadListFragment)) }
        12 -> { (target as CustomGraphListCallback).perform() }
        13 -> { (target as ComposePickOptionViewModel).uiState.value.selectedOption }
        15 -> { (target as TrailingViewData).onClick.invoke() }
        // Widens through Number, so a State holding the Int 3 yields 3.0f, while a non-numeric
        // value throws.
        14 -> { ((target as State<*>).value as Number).toFloat() }
        5 -> { ErecruitmentListAdapter(target as ErecruitmentListFragment) }
        6 -> { SourceByDetailListPagerSource(target as ErecruitmentMonitoringSourceByDetailListPager) }
        20 -> { parametersOf(target as TelsaRenDialog) }
        19 -> { parametersOf(target as ChooseCustomDialog) }
        3 -> { parametersOf(target as ChooseLocationDialog) }
        // Only checks the type and returns the target itself.
        4 -> { target as SqproPagingDataSource }
        8 -> { parametersOf(target as ChooseDataDialog) }
        // With structural equality, writing a date that equals the current one does not notify
        // readers of the state.
        11 -> { mutableStateOf(target as SequisProDate, structuralEqualityPolicy()) }
        9 -> {
            (target as ChooseDateComposeDialog).dismiss()
        }
        7 -> {
            // Stays false when the application is not a SequisProApplication.
            var debugEnabled = false
            val activity: Activity = (target as LauncherPresenterImpl).activity
            // The is check, not a cast, lets another Application type yield false instead of
            // throwing.
            if (activity.getApplication() is SequisProApplication) {
                val application = activity.getApplication()
                debugEnabled = (application as SequisProApplication).debugEnabled
            }
            debugEnabled
        }
        2 -> {
            // Typed as BaseActivity, the activity gets dismissKeyboard before finish, and the
            // branch returns finish's Unit.
            val becauseError: BaseActivity = (target as ChangePasswordActivity)
            becauseError.dismissKeyboard()
            becauseError.finish()
        }
        else -> {
            (target as View).invalidate()
        }
    }
}
