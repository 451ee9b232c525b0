/*
 * Shows investment funds as rows, each with a name, a seek bar and a percentage label, bound from
 * SIInvestmentFundViewParam items. Binding stores the row's param in the seek bar tag, so the
 * listener, created once per holder, can tell which fund a drag belongs to. While dragging, only
 * the label changes; when the touch ends, the callback gets the seek bar, its progress and the
 * param. Items are typed Any, but every submitted item must be a SIInvestmentFundViewParam, or the
 * casts throw ClassCastException.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R

class SIInvestmentFundAdapter(
    val callback: Callback
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    DiffCallback()
) {

    class DiffCallback : ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Rows count as the same item when their fundCode matches, so a reordered list moves
            // rows instead of recreating them.
            return (oldItem as SIInvestmentFundViewParam).fundCode == (newItem as SIInvestmentFundViewParam).fundCode
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Compares identity hash codes, so a freshly built param with equal fields is normally
            // treated as changed and its row is rebound.
            return System.identityHashCode(oldItem as SIInvestmentFundViewParam) == System.identityHashCode(
                newItem as SIInvestmentFundViewParam
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it twice.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.file_si_investment_fund_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as ViewHolder)) {
            with(getItem(position) as SIInvestmentFundViewParam) {
                nameView.text = fundName
                seekBar.max = maxProgress
                seekBar.progress = currentProgress
                // each seek step stands for 5%
                percentView.text = "${currentProgress * 5}%"
                // The tag is reset on every bind because recycled holders move between funds, and
                // the stop-touch listener reads it.
                seekBar.tag = this
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the layout lacks this id, instead of returning null.
         */
        val nameView = view.requireViewById<TextView>(R.id.fundName)
        val percentView = view.requireViewById<TextView>(R.id.fundPercent)
        val seekBar = view.requireViewById<SeekBar>(R.id.fundSeekBar)

        init {
            // Set in init so each holder gets one listener, not a new one on every bind.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Also runs when bind assigns seekBar.progress, keeping the label in step with
                    // programmatic changes.
                    percentView.text = "${progress * 5}%"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Skips the callback for a seek bar whose tag was never set by a bind.
                    if (
                        seekBar != null &&
                        seekBar.tag is SIInvestmentFundViewParam
                    ) {
                        callback.proceedPercentageChange(
                            seekBar,
                            seekBar.progress,
                            seekBar.tag as SIInvestmentFundViewParam
                        )
                    }
                }
            })
        }
    }

    interface Callback {
        fun proceedPercentageChange(seekBar: SeekBar, progress: Int, param: SIInvestmentFundViewParam)
    }
}
