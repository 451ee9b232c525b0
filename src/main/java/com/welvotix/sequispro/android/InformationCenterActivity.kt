/*
 * Inflates the information center layout through view binding and installs its toolbar as the
 * action bar with the up button shown.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.databinding.ActivityInformationcenterBinding

class InformationCenterActivity : BaseActivity() {

    lateinit var binding: ActivityInformationcenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so touching it before this assignment throws.
        binding = ActivityInformationcenterBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The toolbar must be set first, because the following calls act on whatever
        // supportActionBar is at that moment.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

}
