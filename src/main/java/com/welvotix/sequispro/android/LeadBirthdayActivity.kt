/*
 * Shows leads' birthdays in a list. The view model's state stream drives the loading indicator,
 * error messages, the list and the empty view. Adapter clicks open a lead's detail, record a
 * contact tap, or share a birthday card image. The stream is subscribed to before viewModel.init()
 * is called, and the subscription is released through autoDispose. A screen view is tracked on
 * every resume.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityLeadBirthdayBinding
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayAdapter
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayState
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayViewModel
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class LeadBirthdayActivity : BaseActivity() {

    private val viewModel by inject<LeadBirthdayViewModel>()

    /**
     * Bound to this activity, so the adapter reports each click with the clicked view and that
     * row's lead id.
     */
    private val adapter = LeadBirthdayAdapter(this::handleAdapterAction)

    /**
     * Assigned in onCreate; any access before that throws.
     */
    private lateinit var binding: ActivityLeadBirthdayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLeadBirthdayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Each emission is a batch of states rendered in order, so a later state overrides the
        // loading flag and visibility set by an earlier one.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { states ->
                    states.forEach { state ->
                        Timber.tag("kos").d("render ${state::class.java.simpleName}")

                        // Any state other than Loading hides the indicator, including Error.
                        showLoading(state is LeadBirthdayState.Loading)

                        when (state) {
                            is LeadBirthdayState.Error -> showSnackBar(state.error)
                            is LeadBirthdayState.ShowData -> {
                                // ShowData hides the empty view even when its list is empty.
                                // ShowEmpty shows the empty view but leaves the last submitted
                                // list in the adapter.
                                binding.emptyView.isVisible = false
                                adapter.submitList(state.listLeadBirthdayViewParam)
                            }
                            LeadBirthdayState.ShowEmpty -> binding.emptyView.isVisible = true
                            else -> {}
                        }
                    }
                }, { error ->
                    showSnackBar(StringUtil.getErrorMessage(error))
                }
            ).autoDispose()

        // Called after the subscription above exists.
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a lead's detail or the share chooser counts as
        // another screen view.
        trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(TrackerParamKey.SCREENNAME to "bithday-list", TrackerParamKey.SCREENCATEGORY to "bithday", TrackerParamKey.SCREENSUBCATEGORY to "list"))
    }

    private fun handleAdapterAction(v: View, leadId: String) {
        // Clicks are dispatched on the view id: the row, the share, the WhatsApp and the call buttons.
        when (v.id) {
            // leadId.toLong() throws NumberFormatException when the id is not numeric.
            R.id.main -> moveTo<LeadDetailActivity> {
                putExtra("parcel_data", NewLeadDetailParcelData(leadId.toLong()))
            }
            // These two ids only send a click event here. The label is chosen by id, and nothing
            // else is done for them in this method.
            R.id.primary_action, R.id.secondary_action -> trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, mapOf(
                TrackerParamKey.EVENTLABEL to if (v.id == R.id.primary_action) "whatsapp" else "call",
                TrackerParamKey.EVENTCATEGORY to "bithday-list", TrackerParamKey.SCREENCATEGORY to "bithday",
                TrackerParamKey.SCREENSUBCATEGORY to "list"))
            R.id.command_share -> shareBirthdayCard(v, leadId)
        }
    }

    private fun shareBirthdayCard(v: View, leadId: String) {
        // The card is built from the clicked view and the lead id. A failure shows its message, and
        // nothing is shared.
        viewModel.createBirthdayCard(v, leadId).subscribe({ image ->
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                    // A wildcard image type lets the chooser offer any app that accepts images.
                    type = "image/*"
                    // The image value from createBirthdayCard is sent as the shared stream.
                    putExtra(Intent.EXTRA_STREAM, image)
                    // flags is assigned, not added to, so this read grant is the only flag on the
                    // send intent.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }, null))
            }, { error -> showSnackBar(StringUtil.getErrorMessage(error)) }).autoDispose()
    }

}
