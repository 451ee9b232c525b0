/*
 * Reloads an ErecruitmentListFragment's list after an activity result or a pull-to-refresh by
 * dispatching ListIntent values to the fragment's viewModel.
 */
package com.welvotix.sequispro.android.erecruitment

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.welvotix.sequispro.android.erecruitment.list.ListIntent
import com.welvotix.sequispro.android.erecruitment.list.Type

class ErecruitmentListCallback(private val fragment: ErecruitmentListFragment) :
    ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: ActivityResult) {
        // Only an OK result switches the list to the ACTIVE type and then re-initialises it; any
        // other result code changes nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.run {
                viewModel.dispatch(ListIntent.UpdateType(Type.ACTIVE))
                viewModel.dispatch(ListIntent.init.INSTANCE)
            }
        }
    }

    override fun onRefresh() {
        fragment.run {
            // The spinner is stopped before the reload is dispatched. binding is force-unwrapped,
            // so this needs the fragment's view to still exist.
            binding!!.run {
                swipeRefresh.isRefreshing = false
            }
            viewModel.dispatch(ListIntent.init.INSTANCE)
        }
    }
}
