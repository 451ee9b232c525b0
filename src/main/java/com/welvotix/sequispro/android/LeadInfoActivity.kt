package com.welvotix.sequispro.android

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailIntent
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailState
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

/**
 * The older lead summary's info links (personal info, life status, product summary): each loads the lead the
 * summary shows, through the same LeadDetailViewModel, and lists its [rows] as label and value, "-" for a blank one.
 */
abstract class LeadInfoActivity(@StringRes private val titleId: Int) : BaseActivity() {
    private val viewModel by inject<LeadDetailViewModel>()

    abstract fun rows(lead: LeadContract, masterData: List<DBMasterData>): List<Pair<Int, String?>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(titleId)
        (viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::render) { showSnackBarNotification(true, StringUtil.getErrorMessage(it), textColor = R.color.white) })
            .autoDispose()
        viewModel.dispatch(LeadDetailIntent.Init(intent.getLongExtra(EXTRA_LEAD_ID, 0L)))
    }

    private fun render(states: List<LeadDetailState>) = states.forEach { state ->
        showLoading(state is LeadDetailState.Loading)
        when (state) {
            is LeadDetailState.ShowData -> {
                val list = requireViewById<LinearLayout>(R.id.rows)
                list.removeAllViews()
                rows(state.leadContract, state.listMasterData).forEach { (label, value) ->
                    val row = LayoutInflater.from(this).inflate(R.layout.item_lead_info, list, false)
                    row.requireViewById<TextView>(R.id.label).setText(label)
                    row.requireViewById<TextView>(R.id.value).text = value?.ifBlank { null } ?: "-"
                    list.addView(row)
                }
            }
            is LeadDetailState.Error -> showSnackBarNotification(true, state.error, textColor = R.color.white)
            LeadDetailState.ShowServerError ->
                showSnackBarNotification(true, getString(R.string.lead_summary_load_error), textColor = R.color.white)
            else -> {}
        }
    }

    companion object {
        const val EXTRA_LEAD_ID = "lead_id"
    }
}
