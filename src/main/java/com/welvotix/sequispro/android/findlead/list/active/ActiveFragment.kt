/*
 * Shows the active leads as a paged list inside a swipe-to-refresh layout. onCreateView inflates
 * the layout and builds the view binding by hand, looking up each child by ID and failing at once
 * if one is absent. onViewCreated attaches a load-state listener, the adapter with a load-more
 * footer, and the swipe gesture. refresh runs on every resume and on every swipe: it clears the
 * list and asks the presenter to load. startPaging turns a data source into a stream of pages,
 * adds dividers and submits each page to the adapter. binding is non-null only between
 * onCreateView and onDestroyView.
 */
package com.welvotix.sequispro.android.findlead.list.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.databinding.FragmentFindleadActiveBinding
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import androidx.paging.CombinedLoadStates
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.viewbinding.ViewBindings
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ActiveFragment : BaseFragment(), ActiveView {

    /**
     * Koin resolves the presenter lazily and passes this fragment as its parameter. It is created
     * on the first read of value, which happens in the first refresh from onResume.
     */
    private val presenterLazy: Lazy<ActivePresenter> = inject { parametersOf(this) }

    /**
     * Set in onCreateView and cleared in onDestroyView. The !! reads in refresh and onViewCreated
     * depend on running inside that window.
     */
    var binding: FragmentFindleadActiveBinding? = null

    /**
     * Public because StartPagingMapper reads it. It is inserted between two neighbouring items,
     * with a height of 16.
     */
    val largeDivider = PagingDivider(height = 16, backgroundColor = R.color.recentSearch_background)
    /**
     * Private, yet the nested mapper can still read it through with(fragment). It is inserted
     * after the last item, with a height of 8.
     */
    private val smallDivider = PagingDivider(height = 8, backgroundColor = R.color.white)

    /**
     * Belongs to the fragment, not the view, so it survives view recreation. That is why its
     * listener has to be detached in onDestroyView.
     */
    val pagingAdapter = PagingAdapter(ActiveListViewParam.Comparator)

    /**
     * Holds the exact function instance that was registered. Removal only matches the same
     * reference, so a fresh lambda would leave the old listener attached.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * isVisible is false whenever the fragment has no view, so this check also keeps the !! on
     * binding from running after onDestroyView. Submitting an empty PagingData clears the old rows
     * before the new load arrives.
     */
    fun refresh() {
        if (isVisible) {
            binding!!.viewBankAccountTxtTitle3.isRefreshing = true
            pagingAdapter.submitData(lifecycle, PagingData.empty())
        }
        // Runs whether or not the fragment is visible, so a hidden fragment still requests data.
        presenterLazy.value.loadActiveLeads()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_findlead_active, container, false)
        val id3 = R.id.searchViewLoading
        // Each required child is checked here, so a layout without the ID fails while the view is
        // created, not on a later access.
        val view = ViewBindings.findChildViewById<View>(root, id3) ?: root.missing(id3)
        val id4 = R.id.searchViewLoading1
        val view2 = ViewBindings.findChildViewById<View>(root, id4) ?: root.missing(id4)
        val id5 = R.id.searchViewLoading2
        val view3 = ViewBindings.findChildViewById<View>(root, id5) ?: root.missing(id5)
        val id6 = R.id.searchViewLoading3
        val view4 = ViewBindings.findChildViewById<View>(root, id6) ?: root.missing(id6)
        val id7 = R.id.searchViewLoading4
        val view5 = ViewBindings.findChildViewById<View>(root, id7) ?: root.missing(id7)
        val id8 = R.id.searchViewLoading5
        val view6 = ViewBindings.findChildViewById<View>(root, id8) ?: root.missing(id8)
        val id9 = R.id.searchViewLoading6
        val view7 = ViewBindings.findChildViewById<View>(root, id9) ?: root.missing(id9)
        val id10 = R.id.searchViewLoading7
        val view8 = ViewBindings.findChildViewById<View>(root, id10) ?: root.missing(id10)
        val id11 = R.id.searchViewLoading8
        // A child that exists but has a different type throws ClassCastException. A missing child
        // still goes to missing.
        val constraintLayout = (ViewBindings.findChildViewById<View>(root, id11) as ConstraintLayout?) ?: root.missing(id11)
        // These lookups check presence and type only; their results are not passed to the binding.
        val id12 = R.id.shb1
        (ViewBindings.findChildViewById<View>(root, id12) as ImageView?) ?: root.missing(id12)
        val id13 = R.id.shb3
        (ViewBindings.findChildViewById<View>(root, id13) as TextView?) ?: root.missing(id13)
        val id14 = R.id.shb7
        (ViewBindings.findChildViewById<View>(root, id14) as TextView?) ?: root.missing(id14)
        val id15 = R.id.viewBankAccountCardLoading
        val view9 = ViewBindings.findChildViewById<View>(root, id15) ?: root.missing(id15)
        val id16 = R.id.viewBankAccountCardLoading1
        val view10 = ViewBindings.findChildViewById<View>(root, id16) ?: root.missing(id16)
        val id17 = R.id.viewBankAccountCardLoading2
        val view11 = ViewBindings.findChildViewById<View>(root, id17) ?: root.missing(id17)
        val id18 = R.id.viewBankAccountCardLoading4
        val view12 = ViewBindings.findChildViewById<View>(root, id18) ?: root.missing(id18)
        val id19 = R.id.viewBankAccountCardLoading5
        val view13 = ViewBindings.findChildViewById<View>(root, id19) ?: root.missing(id19)
        val id20 = R.id.viewBankAccountCardLoading6
        val view14 = ViewBindings.findChildViewById<View>(root, id20) ?: root.missing(id20)
        val id21 = R.id.viewBankAccountCardLoading7
        val view15 = ViewBindings.findChildViewById<View>(root, id21) ?: root.missing(id21)
        val id22 = R.id.viewBankAccountCardLoading8
        val view16 = ViewBindings.findChildViewById<View>(root, id22) ?: root.missing(id22)
        val id23 = R.id.viewBankAccountCardLoading9
        val view17 = ViewBindings.findChildViewById<View>(root, id23) ?: root.missing(id23)
        val id24 = R.id.viewBankAccountCardLoading10
        val view18 = ViewBindings.findChildViewById<View>(root, id24) ?: root.missing(id24)
        val id25 = R.id.viewBankAccountCardLoading11
        val view19 = ViewBindings.findChildViewById<View>(root, id25) ?: root.missing(id25)
        val id26 = R.id.viewBankAccountCardLoading12
        val view20 = ViewBindings.findChildViewById<View>(root, id26) ?: root.missing(id26)
        val id27 = R.id.viewBankAccountCardLoading13
        val view21 = ViewBindings.findChildViewById<View>(root, id27) ?: root.missing(id27)
        val id28 = R.id.viewBankAccountCardLoading14
        val view22 = ViewBindings.findChildViewById<View>(root, id28) ?: root.missing(id28)
        val id29 = R.id.viewBankAccountCardLoading15
        val view23 = ViewBindings.findChildViewById<View>(root, id29) ?: root.missing(id29)
        val id30 = R.id.viewBankAccountCardLoading16
        val view24 = ViewBindings.findChildViewById<View>(root, id30) ?: root.missing(id30)
        val id31 = R.id.viewBankAccountCardLoading17
        val view25 = ViewBindings.findChildViewById<View>(root, id31) ?: root.missing(id31)
        val id32 = R.id.viewBankAccountCardLoading18
        val view26 = ViewBindings.findChildViewById<View>(root, id32) ?: root.missing(id32)
        val id33 = R.id.viewBankAccountCardLoading19
        val view27 = ViewBindings.findChildViewById<View>(root, id33) ?: root.missing(id33)
        val id34 = R.id.viewBankAccountCardLoading20
        val view28 = ViewBindings.findChildViewById<View>(root, id34) ?: root.missing(id34)
        val id35 = R.id.viewBankAccountCardLoading21
        val view29 = ViewBindings.findChildViewById<View>(root, id35) ?: root.missing(id35)
        val id36 = R.id.viewBankAccountCardLoading22
        val view30 = ViewBindings.findChildViewById<View>(root, id36) ?: root.missing(id36)
        val id37 = R.id.viewBankAccountCardLoading23
        val view31 = ViewBindings.findChildViewById<View>(root, id37) ?: root.missing(id37)
        val id38 = R.id.viewBankAccountCardLoading24
        val view32 = ViewBindings.findChildViewById<View>(root, id38) ?: root.missing(id38)
        val id39 = R.id.viewBankAccountCardLoading25
        val view33 = ViewBindings.findChildViewById<View>(root, id39) ?: root.missing(id39)
        val id40 = R.id.viewBankAccountCardLoading26
        val view34 = ViewBindings.findChildViewById<View>(root, id40) ?: root.missing(id40)
        val id41 = R.id.viewBankAccountCardLoading27
        val view35 = ViewBindings.findChildViewById<View>(root, id41) ?: root.missing(id41)
        val id42 = R.id.viewBankAccountCardLoading28
        val view36 = ViewBindings.findChildViewById<View>(root, id42) ?: root.missing(id42)
        val id43 = R.id.viewBankAccountCardLoading29
        val view37 = ViewBindings.findChildViewById<View>(root, id43) ?: root.missing(id43)
        val id44 = R.id.viewBankAccountCardLoading30
        val view38 = ViewBindings.findChildViewById<View>(root, id44) ?: root.missing(id44)
        val id45 = R.id.viewBankAccountCardLoading31
        val view39 = ViewBindings.findChildViewById<View>(root, id45) ?: root.missing(id45)
        val id46 = R.id.viewBankAccountCardLoading32
        val view40 = ViewBindings.findChildViewById<View>(root, id46) ?: root.missing(id46)
        val id47 = R.id.viewBankAccountContentTitle
        (ViewBindings.findChildViewById<View>(root, id47) as ConstraintLayout?) ?: root.missing(id47)
        val id48 = R.id.viewBankAccountContentTitle1
        val constraintLayout2 = (ViewBindings.findChildViewById<View>(root, id48) as ConstraintLayout?) ?: root.missing(id48)
        val id49 = R.id.viewBankAccountTxtHeaderRight
        val textView6 = (ViewBindings.findChildViewById<View>(root, id49) as TextView?) ?: root.missing(id49)
        val id50 = R.id.viewBankAccountTxtTitle
        val recyclerView = (ViewBindings.findChildViewById<View>(root, id50) as RecyclerView?) ?: root.missing(id50)
        val id51 = R.id.viewBankAccountTxtTitle1
        (ViewBindings.findChildViewById<View>(root, id51) as ShimmerFrameLayout?) ?: root.missing(id51)
        val id52 = R.id.viewBankAccountTxtTitle2
        (ViewBindings.findChildViewById<View>(root, id52) as ConstraintLayout?) ?: root.missing(id52)
        val id53 = R.id.viewBankAccountTxtTitle3
        val customSwipeRefreshLayout = (ViewBindings.findChildViewById<View>(root, id53) as SwipeRefreshLayout?) ?: root.missing(id53)
        val id54 = R.id.viewBankAccountTxtTitleNotFound
        val constraintLayout4 = (ViewBindings.findChildViewById<View>(root, id54) as ConstraintLayout?) ?: root.missing(id54)
        // The arguments must follow the binding constructor's parameter order. The root cast
        // requires the layout's top element to be a ConstraintLayout.
        binding = FragmentFindleadActiveBinding(
            root as ConstraintLayout,
            view, view2, view3, view4, view5,
            view6, view7, view8, constraintLayout, view9,
            view10, view11, view12, view13, view14,
            view15, view16, view17, view18, view19,
            view20, view21, view22, view23, view24,
            view25, view26, view27, view28, view29,
            view30, view31, view32, view33, view34,
            view35, view36, view37, view38, view39,
            view40, constraintLayout2, textView6, recyclerView,
            customSwipeRefreshLayout, constraintLayout4
        )
        return root
    }

    /**
     * Each onViewCreated registers a new listener on the long-lived adapter. Without this removal,
     * listeners would pile up with every view recreation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadStateListener?.let { pagingAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        binding = null
    }

    /**
     * Refreshing on every resume means that coming back to the screen reloads the list from the
     * first page.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden at the start; the paged list and the swipe spinner are used instead.
        binding!!.loadinglayout.visibility = View.GONE
        // The second argument, 1, is passed as is. The object is called with every
        // CombinedLoadStates the adapter reports.
        val pagingListener = ActiveFunction(this, 1)

        // Wrapping it in a Kotlin function type gives one stable reference that can be both stored
        // and removed later.
        val listener: (CombinedLoadStates) -> Unit = { pagingListener(it) }
        loadStateListener = listener
        pagingAdapter.addLoadStateListener(listener)

        binding!!.viewBankAccountTxtTitle.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // withLoadStateFooter returns a ConcatAdapter. It shows LoadMoreAdapter below the rows
            // and drives it from the adapter's append load state.
            adapter = pagingAdapter.withLoadStateFooter(LoadMoreAdapter())
        }
        binding!!.viewBankAccountTxtTitle3.apply {
            // A swipe happens only while the view is visible, so this always shows the spinner and
            // clears the list before loading.
            setOnRefreshListener {
                refresh()
            }
        }
    }

    /** Shows the pages [source] loads, with the dividers between them (the presenter's load of the taken leads). */
    fun startPaging(source: SqproPagingDataSource) {
        // Pages hold 20 items with no placeholders. The subscription goes into the inherited
        // disposables, and an error ends the stream after StartPagingErrorConsumer handles it.
        disposables.add(
            Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) { source }.observable
                .map(StartPagingMapper(this))
                .subscribe(StartPagingConsumer(this), StartPagingErrorConsumer)
        )
    }

    /**
     * Returning Nothing lets each ?: expression keep the non-null view type. getResourceName gives
     * a package:id/name string, so the message names the exact view that is missing.
     */
    private fun View.missing(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    internal class StartPagingMapper(val fragment: ActiveFragment) : Function<PagingData<Any>, PagingData<Any>> {
        override fun apply(pagingData: PagingData<Any>): PagingData<Any> {
            // For items A, B, C the result is A, large, B, large, C, small. A null before with a
            // non-null after, which is the top of the list, adds nothing. A null after matches the
            // second branch even when before is also null.
            return pagingData.insertSeparators { before: Any?, after: Any? ->
                when {
                    before != null && after != null -> with(fragment) { largeDivider }
                    after == null -> with(fragment) { smallDivider }
                    else -> null
                }
            }
        }

    }

    internal class StartPagingConsumer(val fragment: ActiveFragment) : Consumer<PagingData<Any>> {

        override fun accept(pagingData: PagingData<Any>) {
            with(fragment) {
                // Uses the fragment's lifecycle, not the view's, to match the adapter's lifetime.
                // Each new submission replaces the one in progress.
                pagingAdapter.submitData(lifecycle, pagingData)
            }
        }

    }

    /**
     * Errors are only logged, so the list keeps whatever page data was last submitted.
     */
    object StartPagingErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable)  {
            timber.log.Timber.e(t)
        }
    }
}
