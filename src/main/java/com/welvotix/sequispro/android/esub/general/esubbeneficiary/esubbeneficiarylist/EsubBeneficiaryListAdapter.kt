/*
 * Shows each beneficiary as a card with a name line, a relation and age line, a percentage seek
 * bar and an error note, and passes taps and drags to a Callback. Binding stores the row's view
 * param in the seek bar and delete button tags. Listeners are attached once per holder and read
 * those tags, so a recycled holder reports the item it was last bound to. Rows change only through
 * submitList, which DiffCallback matches by id.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil

internal class EsubBeneficiaryListAdapter(
    private val listener: Callback
) : ListAdapter<EsubBeneficiaryViewParam, EsubBeneficiaryListAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Receives row events from the adapter's listeners; the adapter itself never edits the list.
     */
    interface Callback {
        fun onPercentageChanged(newPercentage: Int, id: Long)
        /**
         * Gets the tapped item together with the adapter's currently submitted list.
         */
        fun onDeleteClicked(viewParam: EsubBeneficiaryViewParam, currentList: List<EsubBeneficiaryViewParam>)
        fun onItemClick(viewParam: EsubBeneficiaryViewParam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_esub_beneficiary_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewParam = getItem(position)

        val resources = holder.itemView.resources

        // A null or empty error counts as valid: green stroke and hidden note. Any text turns the
        // stroke red and shows that text.
        val noError = viewParam.error.isNullOrEmpty()
        val colorStroke = resources.getColor(if (noError) R.color.green_sequis else R.color.red, null)
        holder.card.strokeColor = colorStroke

        holder.noteText.text = viewParam.error
        holder.noteText.visibility = if (noError) View.GONE else View.VISIBLE

        // The shared DeleteClickListener reads this tag to learn which item the row holds.
        holder.deleteButton.tag = viewParam
        holder.title.text = viewParam.name
        val age = viewParam.age
        // Three cases: relation and age give relation, " - ", then the age label; age alone gives
        // only the age label; with no age, the relation is shown alone, or empty text if it is
        // null too. For example, a null relation with age 30 shows label_age filled with "30".
        val ageString = if (!viewParam.relation.isNullOrEmpty() && age != null) {
            AepUtil.concatThree(viewParam.relation, " - ", resources.getString(R.string.label_age, age.toString()))
        } else if (viewParam.relation.isNullOrEmpty() && age != null) {
            resources.getString(R.string.label_age, age.toString())
        } else {
            viewParam.relation.orEmpty()
        }

        holder.subtitle.text = ageString

        val percentageString = "${viewParam.currentProgress}%"
        holder.percentageText.text = percentageString
        // Max is set before progress because SeekBar clamps progress to its current max, which may
        // still be a previous row's smaller value.
        holder.seekBar.max = viewParam.maxProgress
        holder.seekBar.progress = viewParam.currentProgress
        // Read back in onStopTrackingTouch to find the id to report.
        holder.seekBar.tag = viewParam

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: MaterialCardView = itemView.findViewById(R.id.card)!!
        val title: TextView = itemView.findViewById(R.id.title)!!
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)!!
        val deleteButton: ImageView = itemView.findViewById(R.id.deleteButton)!!
        val percentageText: TextView = itemView.findViewById(R.id.percentageText)!!
        val seekBar: SeekBar = itemView.findViewById(R.id.seekBar)!!
        val noteText: TextView = itemView.findViewById(R.id.noteText)!!

        init {
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Runs on every change, including the progress set in bind, so the label follows
                // the thumb before anything is reported.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    percentageText.text = "$progress%"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // do nothing
                }

                // Reports only when the drag is released, with the final progress; an item whose
                // id is null is reported as 0.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // trigger the event handler
                    val s = seekBar ?: return
                    if (s.tag is EsubBeneficiaryViewParam) {
                        listener.onPercentageChanged(
                            newPercentage = s.progress,
                            id = (s.tag as EsubBeneficiaryViewParam).id ?: 0L
                        )

                    }
                }
            })

            deleteButton.setOnClickListener(DeleteClickListener(this@EsubBeneficiaryListAdapter))
            // a tapped row is edited: the family picker replaces it
            card.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or is not yet laid
                // out, and such taps are dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(getItem(position))
            }
        }
    }

    /**
     * Finds the item through the view tag rather than a position, and sends it together with the
     * adapter's current list.
     */
    private class DeleteClickListener(val adapter: EsubBeneficiaryListAdapter) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (view?.tag is EsubBeneficiaryViewParam) {
                val viewParam = view.tag as EsubBeneficiaryViewParam
                adapter.listener.onDeleteClicked(viewParam, adapter.currentList)
            }
        }
    }


    class DiffCallback : DiffUtil.ItemCallback<EsubBeneficiaryViewParam>() {
        override fun areItemsTheSame(oldItem: EsubBeneficiaryViewParam, newItem: EsubBeneficiaryViewParam): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: EsubBeneficiaryViewParam, newItem: EsubBeneficiaryViewParam): Boolean {
            // Contents match only when both are the same instance. A copied object is rebound even
            // if its fields are equal, while an item kept as the same object is skipped.
            return System.identityHashCode(oldItem) == System.identityHashCode(newItem)
        }
    }
}
