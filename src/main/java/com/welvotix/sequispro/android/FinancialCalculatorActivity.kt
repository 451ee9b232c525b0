/*
 * Hosts a screen built from its view-binding layout and makes the layout's toolbar the action bar,
 * with the up and home buttons shown.
 */
package com.welvotix.sequispro.android

import android.os.Bundle

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.databinding.ActivityFinancialcalculatorBinding

class FinancialCalculatorActivity: BaseActivity() {
    private lateinit var binding: ActivityFinancialcalculatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFinancialcalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // supportActionBar is nullable, so each setting goes through ?. and is skipped when there
        // is no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }
}
