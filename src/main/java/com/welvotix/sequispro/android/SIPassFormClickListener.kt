/*
 * Routes the SI pass form's buttons. Continue and back send the activity's field groups and the
 * view pager's current page to the view model, which decides the navigation. Any other action
 * closes the screen.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.si.sipassform.SIPassFormIntent

class SIPassFormClickListener(val activity: SIPassFormActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            CONTINUE -> activity.viewModel.dispatch(SIPassFormIntent.ClickContinue(activity.fieldGroups,activity.binding.viewPager.currentItem))
            BACK -> activity.viewModel.dispatch(SIPassFormIntent.ClickBack(activity.fieldGroups,activity.binding.viewPager.currentItem))
            else-> activity.finish()
        }
    }

    companion object{
        const val CONTINUE = 0
        const val BACK = 1
    }
}
