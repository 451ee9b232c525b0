/*
 * Turns a filter-type string into a Job by passing a FilterReviewClicked, built from the fragment
 * and type, through c0_2.j and d.
 */
package com.welvotix.sequispro.android.salesActivity.filterReview

import androidx.lifecycle.c0_2
import kotlinx.coroutines.Job

class FilterTypeClickHandler(private val instance:FilterReviewFragment) : (String)->Job
{
    override fun invoke(type: String): Job
    {
        return c0_2.j(instance).d(FilterReviewClicked(instance,type))
    }
}
