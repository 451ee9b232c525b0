/*
 * Shows a review as a Compose bottom sheet driven by a view model's RxJava state stream. Arguments
 * give the id, initial status and description. The fragment subscribes to states and mirrors each
 * into a Compose MutableState so the sheet redraws, then sends the init intent. A finished state
 * notifies the host activity and closes the sheet.
 */
package com.welvotix.sequispro.android.salesActivity.review

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import timber.log.Timber
import com.welvotix.sequispro.android.theme.SequisProTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ReviewFragment : BottomSheetDialogFragment() {

    /**
     * Replacing this value inside the subscription makes the composition, which reads it in
     * setContent, redraw.
     */
    private val state:MutableState<ReviewState> = mutableStateOf(ReviewState())

    val viewModel: ReviewViewModel by viewModel()
    private val disposables = CompositeDisposable()
    var reviewing = false
    var reviewId = ""
    // the names the sheet's view reads them under
    val reviewState get() = state
    val reviewTarget get() = reviewId

    /**
     * Passed to ReviewView so the sheet can send status choices to the view model; get_fragment
     * yields null once the fragment is detached.
     */
    private val reviewContext = object: ReviewContext{
        override fun updateStatus(status: String) {
            viewModel.proccessIntent(ReviewIntent.StatusUpdate(status))
        }

        override fun get_fragment() = this@ReviewFragment.takeIf { isAdded }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(inflater.context)
        view.setContent {
            SequisProTheme {
               ReviewView(reviewContext, state.value, reviewing)
            }
        }
        return view
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reviewId = arguments?.getString("reviewfragment_id") ?: ""
        val initialStatus = arguments?.getString("reviewfragment_status") ?: ""
        val initialDesc = arguments?.getString("reviewfragment_desc") ?: ""
        // Any status but "not_review", including the empty default when the argument is absent,
        // counts as reviewing.
        reviewing = initialStatus != "not_review"
        // Subscribing before the init intent below lets its resulting states arrive; skip(1) drops
        // the stream's first emission.
        disposables.add(viewModel.listen()
            .skip(1)
           .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state->
                this.state.value = state
                if(state.finished){
                    // Deferred until the fragment is started, so the activity callback and
                    // dismissal don't run while it is stopped.
                    lifecycleScope.launchWhenStarted {
                        val activity = requireActivity()
                        if(activity is ReviewUpdated) activity.onReviewFinished()
                        dismissAllowingStateLoss()
                    }
                }
            }){
                Timber.e(it)
            })
        viewModel.proccessIntent(ReviewIntent.InitIntent(initialStatus,initialDesc))
    }

    interface ReviewUpdated{
        fun onReviewFinished()
    }

     companion object
}
