/*
 * Shows a non-cancelable bottom sheet for picking a lead, rendered in Compose from a single
 * mutable state. UI callbacks in leadContext turn user actions into intents on the view model, and
 * the view model's emitted states are copied into that state on the main thread. In onViewCreated,
 * the subscription is set up before the Init intent is sent, so the results of Init reach the
 * screen. A chosen lead is reported to the host activity, and then the sheet dismisses itself.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.welvotix.sequispro.android.theme.SequisProTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeadListFragment : BottomSheetDialogFragment()
{
    private val viewModel  : LeadListViewmodel by viewModel()
    private val state       = mutableStateOf(LeadListState())
    private val disposables = CompositeDisposable()
    private var leadId      = ""

    companion object
    {
        // The host activity implements this to receive the picked lead.
        interface LeadSelected
        {
            fun onLeadSelected( leadId: String,leadName:String)
        }
    }

    private val leadContext = object : LeadListContext
    {
        override fun search(keyword: String)
        {
            // Keywords under 3 characters search as empty: "ab" becomes "", while "abc" is sent as
            // is.
            val toSearch           = if (keyword.length < 3) { "" } else { keyword }
            viewModel.intents.accept(LeadListIntent.Search(toSearch))
        }
        override fun clicked(leadId: String, leadName: String)
        {
            // Waits until the fragment is at least STARTED before touching the activity or
            // dismissing.
            lifecycleScope.launchWhenStarted {
                val parent = requireActivity()
                // If the host does not implement LeadSelected, the pick is dropped, but the sheet
                // still closes.
                if (parent is LeadSelected)
                {
                    parent.onLeadSelected(leadId,leadName)
                }
                dismissAllowingStateLoss()
            }
        }

        override fun dismiss()
        {
            dismissAllowingStateLoss()
        }

        override fun loadNextPage()
        {
            val state = this@LeadListFragment.state.value
            // A blank cursor marks the last page, so no request is sent; the current keyword is
            // kept so the next page matches the search.
            if (!state.nextPage.isBlank()) {
                viewModel.intents.accept(LeadListIntent.NextPage(state.keyword,state.nextPage))
            }
        }
    }

    @Composable private fun RenderContent()
    {
        PilihLeadView(leadContext,state.value)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return ComposeView(requireContext()).apply { setContent { SequisProTheme { RenderContent() } } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the sheet; only dismiss or a lead click does.
        setCancelable(false)
        val args = arguments
        // Missing arguments or a missing key give an empty lead id.
        leadId = args?.getString("LeadlistFragment_ID") ?: ""
        // skip(1) ignores the first emitted state, so the default LeadListState stays until the
        // next one arrives.
        disposables.add(
            viewModel.listen()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {    state.value = it
                    },
                    {
                        // An error is logged, and per Rx rules it ends this subscription, so later
                        // states are not shown.
                        Timber.e(it)
                    }
                )
        )
        viewModel.intents.accept(LeadListIntent.Init(leadId))
    }

    override fun onDestroyView()
    {
        // clear, not dispose, keeps the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
