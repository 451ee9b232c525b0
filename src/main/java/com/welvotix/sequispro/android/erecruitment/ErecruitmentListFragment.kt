/*
 * Shows recruitment candidates on two tabs, stream and active, driven by a view model that emits
 * whole state snapshots. Tab clicks, scroll stops, candidate taps and the first load become
 * ListIntent dispatches. Each emitted state is stored in currentState and then drawn into the
 * adapter, tab selection, empty views, snackbar and any candidate-result dialog or detail screen.
 * The scroll handler, the tap handler and screen-view tracking all read currentState, so they act
 * on the last drawn state. Both Rx subscriptions share one CompositeDisposable that is cleared
 * with the view, and back or toolbar navigation leaves through exitToLauncher.
 */
package com.welvotix.sequispro.android.erecruitment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvotix.sequispro.android.LauncherActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.databinding.FragmentErecruitmentListBinding
import com.welvotix.sequispro.android.erecruitment.list.AlreadyTakenDialogFragment
import com.welvotix.sequispro.android.erecruitment.list.ERecruitmentListState
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListAdapter
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListListener
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListViewModel
import com.welvotix.sequispro.android.erecruitment.list.Item
import com.welvotix.sequispro.android.erecruitment.list.LimitMaxFragment
import com.welvotix.sequispro.android.erecruitment.list.ListIntent
import com.welvotix.sequispro.android.erecruitment.list.Type
import com.welvotix.sequispro.android.erecruitment.list.usecase.CandidateResult
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailActivity
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailParcelData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.koin.android.ext.android.inject

import timber.log.Timber

class ErecruitmentListFragment : BaseFragment(), ErecruitmentListListener {

  internal val viewModel: ErecruitmentListViewModel by inject()
  private val usecase: TrackerUsecase by inject()

  /**
   * Cleared rather than disposed in onDestroyView, so the same container can accept new
   * subscriptions when the view is created again.
   */
  private val disposable = CompositeDisposable()

  /**
   * Non-null only between onCreateView and onDestroyView; every binding!! below assumes that
   * window.
   */
  internal var binding: FragmentErecruitmentListBinding? = null

  private val listAdapter: ErecruitmentListAdapter by lazy {
    ErecruitmentListAdapter(listener = this)
  }

  /**
   * Start state before the first emission, on the stream tab with empty lists and
   * CandidateResult.None, so the tap and scroll handlers and tracking can read it early.
   */
  private var currentState: ERecruitmentListState = ERecruitmentListState(
    Type.STREAM, false, "", 0, 0, 0, 0, emptyList(), emptyList(), CandidateResult.None.instance, 0, 0
  )

  /**
   * Registered while the fragment is being constructed, since the Activity Result API requires
   * registration before the fragment starts; results go to ErecruitmentListCallback.
   */
  private val detailLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ErecruitmentListCallback(this))

  /**
   * Eight skeleton rows that replace either tab's data while the state reports loading.
   */
  private val placeholderItems: List<Item> by lazy {
    listOf(
      Item.Placeholder,
      Item.Placeholder,
      Item.Placeholder,
      Item.Placeholder,
      Item.Placeholder,
      Item.Placeholder,
      Item.Placeholder,
      Item.Placeholder
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val inflatedBinding = FragmentErecruitmentListBinding.inflate(inflater, container, false)
    binding = inflatedBinding
    return inflatedBinding.root
  }

  override fun onDestroyView() {
    // The adapter is a fragment-level lazy value that outlives the view, so the RecyclerView's
    // reference to it is dropped here.
    binding!!.recyclerView.adapter = null
    binding = null
    disposable.clear()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.streamTab.setOnClickListener {
      viewModel.dispatch(ListIntent.UpdateType(Type.STREAM))
    }
    binding!!.activeTab.setOnClickListener {
      viewModel.dispatch(ListIntent.UpdateType(Type.ACTIVE))
    }

    binding!!.swipeRefresh.setOnRefreshListener(ErecruitmentListCallback(this))

    binding!!.recyclerView.adapter = listAdapter
    binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())

    // On the active tab, request the next page once scrolling stops on the load-more row
    val disposableScroll = binding!!.recyclerView.autoScrollEvents()
        .filter { it == 0 && currentState.type == Type.ACTIVE }
        .subscribe(
            {
              val isActiveTab = currentState.type == Type.ACTIVE

              val layoutManager = binding!!.recyclerView.layoutManager
              val adapter = binding!!.recyclerView.adapter

              if (layoutManager is LinearLayoutManager && isActiveTab) {
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Falls back to -1 when there is no adapter; that value never equals a layout id,
                // so no page is requested.
                val lastViewType = adapter?.getItemViewType(lastVisiblePosition) ?: -1

                // View types are compared with layout ids. The load-more row exists only while
                // activeCurrentPage < activeNextPage, so the next page is requested only if one
                // remains.
                if (lastViewType == R.layout.viewholder_loadmore) {
                  viewModel.dispatch(ListIntent.LoadMore(currentState.activeNextPage))
                }
              }
            },
            { error -> Timber.e(error) }
        )

    disposable.add(disposableScroll)

    binding!!.toolbar.setNavigationOnClickListener {
      exitToLauncher()
    }

    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          exitToLauncher()
        }
      }
    )

    // Observed on the main thread because the handler writes to views.
    val disposableState = viewModel.listen()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { stateDto ->
          val oldType = currentState.type
          val newType = stateDto.type
          // Stored before trackScreenView runs, because that method reads currentState.type.
          currentState = stateDto

          // Tracking fires only on a tab change, so repeated emissions for the same tab send no
          // extra screen views.
          if (oldType != newType) {
            trackScreenView()
          }

          when (newType) {
            Type.ACTIVE -> {
              binding!!.activeTab.isSelected = true
              binding!!.streamTab.isSelected = false
            }

            else -> {
              binding!!.activeTab.isSelected = false
              binding!!.streamTab.isSelected = true
            }
          }

          val streamData = stateDto.listStream
          val activeData = stateDto.listActive
          val isLoading = stateDto.isLoading

          // Loading takes priority over both tabs' data.
          if (isLoading) {
            listAdapter.submitList(placeholderItems)
          } else if (newType == Type.STREAM) {
            listAdapter.submitList(streamData)
          } else if (newType == Type.ACTIVE) {
            val loadMoreItem = when {
              // Example: current page 1 and next page 2 add a LoadMore row; when both are 2, no
              // row is added.
              stateDto.activeCurrentPage < stateDto.activeNextPage -> listOf(Item.LoadMore)
              else -> listOf()
            }

            val itemTakenMax = listOf(
              Item.TakenMax(
                current = stateDto.currentTaken,
                max = stateDto.maxTaken
              )
            )

            // Active tab order is the TakenMax header, then the candidates, then the optional
            // load-more row. The header keeps the adapter non-empty, so emptiness is judged from
            // activeData instead.
            val combinedList = itemTakenMax + activeData + loadMoreItem
            listAdapter.submitList(combinedList)
          }

          // At most one empty view is visible, and only when the shown tab's own list is empty and
          // nothing is loading.
          if (newType == Type.STREAM && streamData.isEmpty() && !isLoading) {
            binding!!.streamEmpty.contentLayout.visibility = View.VISIBLE
            binding!!.activeEmpty.contentLayout.visibility = View.INVISIBLE
          } else if (newType == Type.ACTIVE && activeData.isEmpty() && !isLoading) {
            binding!!.streamEmpty.contentLayout.visibility = View.INVISIBLE
            binding!!.activeEmpty.contentLayout.visibility = View.VISIBLE
          } else {
            binding!!.streamEmpty.contentLayout.visibility = View.INVISIBLE
            binding!!.activeEmpty.contentLayout.visibility = View.INVISIBLE
          }

          when (val result = stateDto.candidateResult) {
            CandidateResult.None.instance -> {
            }

            // Dispatches ClearCandidate before showing the already-taken dialog.
            CandidateResult.Failed.instance -> {
              viewModel.dispatch(ListIntent.ClearCandidate.INSTANCE)
              AlreadyTakenDialogFragment().show(parentFragmentManager, "takenFragment")
            }

            is CandidateResult.Success -> {
              // Dispatches SuccessShown before opening the detail screen for the chosen id.
              viewModel.dispatch(ListIntent.SuccessShown.INSTANCE)

              val intent = Intent(requireContext(), ErecruitmentDetailActivity::class.java).apply {
                val parcel = ErecruitmentDetailParcelData(result.id)
                putExtra("parcel_data", parcel)
              }
              detailLauncher.launch(intent)

              // Asks the view model to reload the list after the detail screen is launched.
              viewModel.dispatch(ListIntent.init.INSTANCE)
            }
          }

          // A non-empty error string shows the snackbar with that text, and an empty one hides it.
          val visibility = if (stateDto.error.isNotEmpty()) View.VISIBLE else View.INVISIBLE
          binding!!.snackBar.messageText.text = stateDto.error
          binding!!.snackBar.rootLayout.visibility = visibility
        },
        { error ->
          Timber.e(error)
        }
      )
    disposable.add(disposableState)

    // Dispatched after the state subscription exists, so the states that result from the first
    // load are drawn.
    viewModel.dispatch(ListIntent.init.INSTANCE)

    // Any value posted under "fromDetail" to this back-stack entry's saved state switches to the
    // stream tab; the value itself is ignored.
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("fromDetail")
      ?.observe(viewLifecycleOwner) { isBack ->
        viewModel.dispatch(ListIntent.UpdateType(Type.STREAM))
      }

    // Read through Safe Args and false when the fragment has no arguments; when true, the fragment
    // opens on the active tab.
    val showTaken = arguments?.let { ErecruitmentListFragmentArgs.fromBundle(it).showTaken } ?: false
    if (showTaken) {
      viewModel.dispatch(ListIntent.UpdateType(Type.ACTIVE))
    }

  }

  override fun onResume() {
    super.onResume()

    // Sends a screen view on every resume, in addition to the ones sent on tab changes.
    trackScreenView()
  }

  /**
   * Only sends a click tracking event with the fixed labels below; it dispatches no intent.
   */
  override fun onRefresh() {
    trackerUsecase.trackEvent(
      TrackerEvent.CLICK_BUTTON,
      mapOf(
        TrackerParamKey.EVENTLABEL to "whatsapp",
        TrackerParamKey.EVENTCATEGORY to "erecruitment-active",
        TrackerParamKey.SCREENCATEGORY to "erecruitment",
        TrackerParamKey.SCREENSUBCATEGORY to "active"
      )
    )
  }

  /**
   * Like onRefresh, this only sends a tracking event and requests no page; paging is driven by the
   * scroll handler.
   */
  override fun onLoadMore() {
    trackerUsecase.trackEvent(
      TrackerEvent.CLICK_BUTTON,
      mapOf(
        TrackerParamKey.EVENTLABEL to "call",
        TrackerParamKey.EVENTCATEGORY to "erecruitment-active",
        TrackerParamKey.SCREENCATEGORY to "erecruitment",
        TrackerParamKey.SCREENSUBCATEGORY to "active"
      )
    )
  }

  override fun onCandidateSelected(id: Int) {
    val confirmationFragment = ConfirmationFragment()

    // Uses equality, so 3 of 3 opens the limit dialog while 2 of 3 continues to the confirmation
    // dialog.
    val isMaxTaken = currentState.currentTaken == currentState.maxTaken
    if (isMaxTaken) {
      val limitFragment = LimitMaxFragment()
      limitFragment.show(parentFragmentManager, "max")
      return
    }

    // TakeCandidate is sent only after the user confirms, and its outcome returns later as
    // candidateResult in a new state.
    confirmationFragment.listener = object : ConfirmationListener {
      override fun onConfirmed() {
        viewModel.dispatch(ListIntent.TakeCandidate(id))
      }
    }

    confirmationFragment.show(parentFragmentManager, "confirmationDialog")
  }

  /**
   * Opens the detail screen directly for an already taken candidate, with no confirmation step.
   */
  override fun onCandidateTaken(id: Int) {
    val intent = Intent(requireContext(), ErecruitmentDetailActivity::class.java).apply {
      val parcel = ErecruitmentDetailParcelData(id)
      putExtra("parcel_data", parcel)
    }
    detailLauncher.launch(intent)
  }

  private fun exitToLauncher() {
    // If this activity is the task root, the launcher is started first so that finishing does not
    // leave the task empty.
    if (requireActivity().isTaskRoot) {
      val intent = Intent(requireActivity(), LauncherActivity::class.java)
      requireActivity().startActivity(intent)
    }
    requireActivity().finish()
  }

  /**
   * Picks the screen name from currentState.type; for example, ACTIVE sends erecruitment-active
   * with subcategory active.
   */
  private fun trackScreenView() {
    when (currentState.type) {
      Type.STREAM -> {
        trackerUsecase.trackEvent(
          TrackerEvent.SCREENVIEW,
          mutableMapOf(
            TrackerParamKey.SCREENNAME to "erecruitment-stream",
            TrackerParamKey.SCREENCATEGORY to "erecruitment",
            TrackerParamKey.SCREENSUBCATEGORY to "stream"
          )
        )
      }

      Type.ACTIVE -> {
        trackerUsecase.trackEvent(
          TrackerEvent.SCREENVIEW,
          mutableMapOf(
            TrackerParamKey.SCREENNAME to "erecruitment-active",
            TrackerParamKey.SCREENCATEGORY to "erecruitment",
            TrackerParamKey.SCREENSUBCATEGORY to "active"
          )
        )
      }
    }
  }
}
