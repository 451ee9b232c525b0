package com.welvotix.sequispro.android

class SIListLambda(val activity: SIListActivity, val mode: Int) :
    Function1<Any?, Unit> {

    /**
     * MODE_PRODUCT ignores the argument. Otherwise the argument must be an Int or null: 0 passes
     * 3, and any other value or null passes 2.
     */
    override fun invoke(it: Any?) {
        when (mode) {
            MODE_PRODUCT -> {
                activity.binding.searchField.setText("")
            }

            else -> {
                activity.binding.actionButton.f(
                    when (it as Int?) {
                        0 -> 3
                        else -> 2
                    }
                )
            }
        }
    }

    companion object {
        const val MODE_PRODUCT = 0
        const val MODE_TAB = 1
    }
}
