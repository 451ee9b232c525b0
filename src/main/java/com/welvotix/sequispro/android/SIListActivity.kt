/*
 * Hosts two lists, traditional and unit link, in a swipeable pager with a tab for each, plus a
 * search field, a clear button and a new-SI button. The view model is shared state: the search
 * stream writes its keyword, and the activity observes its resumed-type and scroll-state values.
 * onCreate wires observers, click handlers and the search stream before attaching the adapter and
 * choosing the first page. The adapter builds each page's fragment from its position, passing the
 * product type in its arguments.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivitySiListBinding
import com.welvotix.sequispro.android.si.silist.SIListFragment
import com.welvotix.sequispro.android.si.silist.SIListObservableViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SIListActivity : BaseActivity(), BaseView {
    lateinit var binding: ActivitySiListBinding

    /**
     * Created lazily and scoped to this activity, so it is first built when onCreate attaches the
     * observers below.
     */
    private val viewModel: SIListObservableViewModel by viewModels()

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; the callback ignores any result.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Index 0 marks the traditional tab and 1 the unit-link tab; any other index deselects both
     * but is still passed to the pager, which scrolls smoothly.
     */
    fun selectPage(index: Int) {
        binding.tabTraditional.isSelected = index == 0
        binding.tabUnitLink.isSelected = index == 1
        binding.siPager.setCurrentItem(index, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySiListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar exists only after the binding is inflated and set as content, so this call
        // must follow those two lines.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A page coming to the front clears the search; scrolling shrinks the new-SI button, rest extends it.
        viewModel.resumedType.observe(this, SIListLambda(this@SIListActivity, SIListLambda.MODE_PRODUCT))
        viewModel.scrollState.observe(this, SIListLambda(this@SIListActivity, SIListLambda.MODE_TAB))

        // The values 0 and 1 match the page indices used by selectPage and the adapter; 2 and 3
        // identify the clear-search and new-SI buttons.
        binding.tabTraditional.setOnClickListener(SIListClickListener(this@SIListActivity, 0))

        binding.tabUnitLink.setOnClickListener(SIListClickListener(this@SIListActivity, 1))

        binding.clearSearch.setOnClickListener(SIListClickListener(this@SIListActivity, 2))

        binding.newSIButton.setOnClickListener(SIListClickListener(this@SIListActivity, 3))

        // skipInitialValue keeps the current text from firing at subscription. debounce
        // forwards the latest change once 300 ms pass without another change.
        disposables.add(
            binding.searchField.textChanges()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { r ->
                        with(r.toString()) {
                            // An empty string is stored as well, so erasing the text resets the
                            // keyword. Clear and search icons swap, keeping exactly one visible.
                            viewModel.searchKeyword.value = this
                            binding.clearSearch.visibility =
                                if(this.isNotEmpty()) View.VISIBLE else View.GONE
                            binding.searchIcon.visibility =
                                if(this.isEmpty()) View.VISIBLE else View.GONE
                        }
                    },
                    { throwable ->
                        showSnackBar(StringUtil.getErrorMessage(throwable))
                    }
                )
        )

        // With this behavior only the page on screen reaches the resumed state, so a page resumes
        // each time it comes to the front.
        val pagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.siPager.adapter = pagerAdapter

        // A missing intent or extra falls back to page 0; for example, page_idx 1 opens on the
        // unit-link tab.
        selectPage(intent?.getIntExtra("page_idx", 0) ?: 0)
    }

    inner class ScreenSlidePagerAdapter(fm: FragmentManager, behavior: Int): FragmentStatePagerAdapter(fm, behavior) {
        /**
         * The state adapter may destroy and recreate pages, so the product type travels in the
         * arguments rather than in fields. Positions are always 0 or 1 because getCount returns 2.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = SIListFragment()
            fragment.arguments = Bundle().apply {
                when (position) {
                    0 -> {
                        putParcelable("product_type", ProductType.TRADITIONAL)
                    }
                    1 -> {
                        putParcelable("product_type", ProductType.UNIT_LINK)
                    }
                    else -> throw Exception("Invalid position")
                }
            }
            return fragment
        }

        /**
         * Must stay equal to the number of branches in getItem, or the pager would request a
         * position that throws.
         */
        override fun getCount(): Int {
            return 2
        }
    }

    companion object
}
