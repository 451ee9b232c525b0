/*
 * Shows a paged list of SI records for one product type, with pull-to-refresh, search-driven
 * reloads and deletion through two chained dialogs. reload() checks the shared search keyword and
 * sends a Reload intent to SIListViewModel. That view model's state stream, subscribed in
 * onViewCreated, answers with StartPaging, which builds a new Pager over the supplied data source
 * and feeds its pages to the adapter. Keyword, reload trigger, scroll state and the visible
 * product type are shared through the activity-scoped SIListObservableViewModel. productType is
 * lateinit and is read by onViewCreated, onResume and reload, so the "product_type" argument must
 * be present.
 */
package com.welvotix.sequispro.android.si.silist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SIIndexActivity
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.GetSIListResponse
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialogData
import com.welvotix.sequispro.android.databinding.FragmentSiListBinding
import com.welvotix.sequispro.android.si.siindex.SIIndexParcel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

class SIListFragment : BaseFragment() {

   /**
    * Scoped to the host activity, so the activity and other fragments in it share the same
    * keyword, reload trigger and scroll state.
    */
   val observableViewModel by activityViewModels<SIListObservableViewModel>()
   /**
    * Kept as a Lazy, so Koin resolves the view model on the first .value access rather than at
    * construction.
    */
   private val listViewModelLazy = inject<SIListViewModel>()
   private var binding: FragmentSiListBinding? = null
   /**
    * Held so the previous listener can be removed before a new paging session adds its own;
    * otherwise listeners would pile up across reloads.
    */
   private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
   /**
    * The current pager subscription, tracked so it can be dropped from disposables when a newer
    * session replaces it.
    */
   private var pagerDisposable: Disposable? = null

   /**
    * Any return from the launched screen, whatever the result code, reloads the list so changes
    * made there appear.
    */
   private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      reload()
   }

   lateinit var productType: ProductType
   var keyword: String? = null

   private val pagingAdapter = PagingAdapter(
      diffCallback = GetSIListResponse.DiffCallback(),
      callback = object : SIListCallback {
         // Opens SIIndexActivity for the tapped item, passing its SI number and the current
         // product type; the return is handled by activityLauncher.
         override fun onListRefreshed(response: GetSIListResponse) {
            activityLauncher.launch(
               Intent(requireContext(), SIIndexActivity::class.java).apply {
                  putExtra("parcel_data", SIIndexParcel(response.siNumber, productType))
               }
            )
         }

         // The delete dialog only opens a confirm dialog; DeleteSI is dispatched only after
         // confirmation, with null keyword or SI number sent as empty strings.
         override fun onClickOption(response: GetSIListResponse) {
            DeleteDialog().also { dialog ->
               dialog.data = DeleteDialogData(object : DeleteDialog.Callback {
                  override fun onDelete() {
                     ConfirmDialog().also { dialog ->
                        dialog.data = ConfirmDialogData(
                           title = getString(R.string.delete_title),
                           iconId = R.drawable.ic_delete_60,
                           text = getString(R.string.delete_deleteConfirmMessage),
                           buttonString = getString(R.string.common_continue),
                           callback = object : ConfirmDialog.Callback {
                              override fun onConfirm() {
                                 listViewModelLazy.value.dispatch(
                                    SIListIntent.DeleteSI(
                                       productType = productType,
                                       keyword = observableViewModel.searchKeyword.value ?: "",
                                       siNumber = response.siNumber ?: ""
                                    )
                                 )
                              }
                           }
                        )
                     }.show(
                        requireActivity().supportFragmentManager,
                        ""
                     )
                  }
               })
            }.show(requireActivity().supportFragmentManager, "")
         }
      }
   )

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      return FragmentSiListBinding.inflate(inflater, container, false).also { binding = it }.root
   }

   /**
    * The binding is cleared because the fragment outlives its view; later binding!! uses assume
    * the view still exists.
    */
   override fun onDestroyView() {
      super.onDestroyView()
      binding = null
   }

   override fun onResume() {
      super.onResume()

      Timber.d("SIListFragment onResume ${productType.name}")

      trackerUsecase.trackEvent(
         TrackerEvent.SCREENVIEW,
         mapOf(
            TrackerParamKey.SCREENNAME to when (productType) {
               ProductType.TRADITIONAL -> "sales_si-list-traditional"
               ProductType.UNIT_LINK -> "sales_si-list-unit_link"
            },
            TrackerParamKey.SCREENCATEGORY to "sales_si",
            TrackerParamKey.SCREENSUBCATEGORY to "list"
         )
      )

      // Tells the shared view model which product type is on screen.
      observableViewModel.resumedType.value = productType
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val bind = requireNotNull(binding)

      bind.recyclerView.apply {
         layoutManager = LinearLayoutManager(requireContext())
         // The footer reflects the adapter's append load state, shown below the items while the
         // next page loads.
         adapter = pagingAdapter.withLoadStateFooter(LoadMoreAdapter())
         addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
               override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                  // Forwards every scroll state change to the shared view model as a raw
                  // RecyclerView state int.
                  observableViewModel.scrollState.value = newState
               }
            }
         )
      }

      bind.swipeRefreshLayout.apply {
         setOnRefreshListener { reload() }
      }

      bind.button.apply {
         setOnClickListener { reload() }
      }

      // productType is assigned only when the argument exists; without it, the first read of the
      // lateinit property throws.
      arguments?.getParcelable<ProductType>("product_type")?.also {
         productType = it
      }

      observableViewModel.apply {
         // If the LiveData already holds a value, it is delivered once the view lifecycle starts,
         // which triggers a load right away.
         searchKeyword.observe(viewLifecycleOwner) { this@SIListFragment.reload() }
         reload.observe(viewLifecycleOwner) { this@SIListFragment.reload() }
      }

      listViewModelLazy.value.listen()
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(
            { states ->
               states.forEach { s ->
                  Timber.d("render ${s.javaClass.simpleName}")
                  // Runs for every state, so the indicator is on for Loading and switched off by
                  // any other state.
                  showLoading((s is SIListState.Loading))

                  when (s) {
                     is SIListState.Error -> showDefaultSnackBar(s.error)
                     is SIListState.StartPaging -> {
                        // Empties the list first so rows from the previous search are not shown
                        // while the new pager starts.
                        pagingAdapter.submitData(lifecycle, PagingData.empty())
                        loadStateListener?.let { pagingAdapter.removeLoadStateListener(it) }
                        loadStateListener = { loadStates: CombinedLoadStates ->
                           showLoading(loadStates.refresh is LoadState.Loading)
                        }.also { pagingAdapter.addLoadStateListener(it) }
                        pagerDisposable?.let { disposables.remove(it) }
                        // Each StartPaging builds a new Pager over that state's data source with
                        // 20-item pages; without placeholders, only loaded items take up rows.
                        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) { s.sqproPagingDataSource }
                           .observable
                           .map {
                              // Wide divider between two items, narrow one at the list ends
                              it.insertSeparators { before, after ->
                                 if (before != null && after != null) dividerLarge else dividerSmall
                              }
                           }
                           .subscribe(
                              {
                                 pagingAdapter.submitData(
                                    lifecycle,
                                    it
                                 )
                                 // The refresh spinner stops when the first PagingData arrives,
                                 // not when its first page finishes loading.
                                 binding!!.swipeRefreshLayout.isRefreshing = false
                              },
                              {
                                 // A pager error is only logged, and the spinner is stopped.
                                 Timber.e(it)
                                 binding!!.swipeRefreshLayout.isRefreshing = false
                              }
                           ).also {
                              pagerDisposable = it
                              disposables.add(it)
                           }
                     }
                     else -> {}
                  }
               }
            },
            {
               // An error in the state stream ends this subscription, so later states are no
               // longer rendered.
               showDefaultSnackBar(StringUtil.getErrorMessage(it))
            }
         )
         .also { disposables.add(it) }

      Timber.d("SIListFragment onViewCreated ${productType.name}")
   }

   /**
    * Placed between two items by the separator lambda above.
    */
   private val dividerLarge = PagingDivider(
      height = 20,
      backgroundColor = R.color.separator
   )

   /**
    * Used where one side of a separator is null, which means at the start or end of the list.
    */
   private val dividerSmall = PagingDivider(
      height = 10,
      backgroundColor = R.color.cellBackground
   )

   /**
    * Example: a keyword of "ab" (length 2) only stops the spinner, while "" or "abc" dispatches
    * Reload; a null keyword counts as empty.
    */
   fun reload() {
      val keyword = observableViewModel.searchKeyword.value ?: ""
      if (keyword.isEmpty() || keyword.length >= 3) {
         // Stores the keyword that was actually sent, so the keyword property reflects the most
         // recent accepted search.
         this.keyword = keyword
         listViewModelLazy.value.dispatch(
            SIListIntent.Reload(
               keyword,
               productType
            )
         )
      } else {
         binding!!.swipeRefreshLayout.isRefreshing = false
      }
   }

   companion object {
   }
}
