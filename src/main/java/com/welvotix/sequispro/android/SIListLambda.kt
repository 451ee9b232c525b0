package com.welvotix.sequispro.android

class SIListLambda(val activity: SIListActivity, val mode: Int) :
    Function1<Any?, Unit>, androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)


    /**
     * MODE_PRODUCT ignores the argument. Otherwise the argument must be an Int or null: 0 (idle)
     * extends the new-SI button, any other value or null shrinks it.
     */
    override fun invoke(it: Any?) {
        when (mode) {
            MODE_PRODUCT -> {
                activity.binding.searchField.setText("")
            }

            else -> {
                when (it as Int?) {
                    0 -> activity.binding.newSIButton.extend()
                    else -> activity.binding.newSIButton.shrink()
                }
            }
        }
    }

    companion object {
        const val MODE_PRODUCT = 0
        const val MODE_TAB = 1
    }
}
