/*
 * Runs an EFLK form screen. It inflates its layout and connects the section list to the adapter
 * from BaseEFLKFormActivity. Form logic goes to an injected EFLKOtherPresenter, and the same
 * instance is returned by both getPresenter and getEflkFormPresenter. Tapping submit calls
 * returnResult, the button is hidden when isReadOnly is true, and enableButton lets other code
 * switch the button on.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseEFLKFormActivity
import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkOtherBinding
import com.welvotix.sequispro.android.eflk.eflkindex.other.EFLKOtherPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.other.EFLKOtherView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKOtherActivity : BaseEFLKFormActivity(), EFLKOtherView {

    lateinit var binding: ActivityEflkOtherBinding
    /**
     * Koin resolves the presenter lazily on first access and passes this activity as the
     * construction parameter, so the presenter is built against this EFLKOtherView.
     */
    private val presenter by inject<EFLKOtherPresenter> { parametersOf(this) }

    override fun getPresenter(): BaseFormPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding and the toolbar are set up before super.onCreate, so the lateinit binding is
        // already assigned while the base class's onCreate runs.
        binding = ActivityEflkOtherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        super.onCreate(savedInstanceState)

        binding.submitBtn.setOnClickListener {
            returnResult()
        }

        with(binding.sectionList) {
            layoutManager = LinearLayoutManager(context)
            // The qualified reference is needed because inside with(binding.sectionList) a bare
            // adapter means the RecyclerView's own property, which would assign it to itself.
            adapter = this@EFLKOtherActivity.adapter
            addItemDecoration(
                DividerItem(
                    this@EFLKOtherActivity,
                    1,
                    16,
                    R.color.divider_light
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EFLKOtherActivity,
                    1,
                    6,
                    R.color.divider_light,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EFLKOtherActivity,
                    1,
                    6,
                    R.color.divider_light,
                    48
                )
            )
        }

        // This is read after super.onCreate, so the visibility follows whatever isReadOnly holds
        // once the base setup has run.
        binding.submitBtn.isVisible = !isReadOnly
    }

    override fun getEflkFormPresenter(): BaseEFLKFormPresenter = presenter

    fun enableButton() {
        binding.submitBtn.isEnabled = true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
