/*
 * Shows two lead lists in a view pager, a stream page and an active page, with two filter labels
 * whose selected state follows the current page. onCreate inflates the binding, gives each label a
 * FindLeadFilterClickListener with its page index, installs the adapter and opens the page named
 * by the PAGE_IDX extra. Each resume starts the presenter and logs a screen view for whichever
 * page is showing. An OK result for FORCED_STATUS_REQUEST sends the pager back to the stream page.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityFindleadBinding
import com.welvotix.sequispro.android.findlead.list.FindLeadPresenter
import com.welvotix.sequispro.android.findlead.list.FindLeadView
import com.welvotix.sequispro.android.findlead.list.active.ActiveFragment
import com.welvotix.sequispro.android.findlead.list.stream.StreamFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FindLeadActivity: BaseActivity(),
    FindLeadView {

    lateinit var binding: ActivityFindleadBinding
    /**
     * Koin resolves the presenter lazily, passing this activity as its view, so it is first
     * created when onResume calls onStart.
     */
    private val presenter: FindLeadPresenter by inject { parametersOf(this) }

    companion object {
        const val FORCED_STATUS_REQUEST = 100
        const val PAGE_IDX = "page_idx"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFindleadBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)


        // The indices given here match the page positions used by selectPage and the adapter.
        binding.tvOnlineLeads.setOnClickListener(FindLeadFilterClickListener(this, 0))
        binding.tvMoreInterestedLeads.setOnClickListener(FindLeadFilterClickListener(this, 1))

        binding.viewPager.adapter = ScreenSlidePagerAdapter(supportFragmentManager, 0)
        // A missing intent or missing extra both fall back to the stream page.
        val pageIdx = intent?.getIntExtra(PAGE_IDX, 0) ?: 0
        selectPage(pageIdx)

    }

    /**
     * Any position other than 0 or 1 leaves both labels unselected.
     */
    fun selectPage(position: Int) {
        binding.tvOnlineLeads.isSelected = position == 0
        binding.tvMoreInterestedLeads.isSelected = position == 1
        binding.viewPager.setCurrentItem(position, true)
    }


    /** Reloads the lists of both pages, so a lead taken from the stream shows among the taken ones. */
    fun refresh() {
        // Only fragments currently held by the fragment manager are refreshed.
        supportFragmentManager.fragments.forEach {
            (it as? StreamFragment)?.refresh()
            (it as? ActiveFragment)?.refresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FORCED_STATUS_REQUEST && resultCode == Activity.RESULT_OK) {
          // Every other request code or result goes to the base class.
          selectPage(0)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    inner class ScreenSlidePagerAdapter(fm: FragmentManager, behavior: Int) :
        FragmentPagerAdapter(fm, behavior) {

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
         * page is not rebuilt on every swipe.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> StreamFragment()
                1 -> ActiveFragment()
               else -> throw Exception("invalid position")
            }
        }

        /** The stream and the taken leads. */
        override fun getCount(): Int = 2

    }

    override fun onResume() {
        super.onResume()
        presenter.onStart()
        trackScreenView()
    }

    private fun trackScreenView() {

        // The names follow the page showing at resume, so page 1 logs "online_leads-active" with
        // subcategory "active"; switching pages later logs nothing until the next resume.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to when (binding.viewPager.currentItem) {
                    0 -> "online_leads-stream"
                    1 -> "online_leads-active"
                    else -> ""
                },
                TrackerParamKey.SCREENCATEGORY to "online_leads",
                TrackerParamKey.SCREENSUBCATEGORY to when (binding.viewPager.currentItem) {
                    0 -> "stream"
                    1 -> "active"
                    else -> ""
                }
            )
        )
    }

}
