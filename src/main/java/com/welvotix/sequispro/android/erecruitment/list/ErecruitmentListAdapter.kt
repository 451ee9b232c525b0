/*
 * Shows the e-recruitment list in a RecyclerView, where each row is a candidate, an active
 * candidate, a loading placeholder, a load-more row or a taken-max row. getItemViewType maps each
 * Item subtype to a layout resource id, onCreateViewHolder turns that id back into the matching
 * view holder, and onBindViewHolder passes the item to that holder's bind. ListAdapter diffs each
 * submitted list against the previous one using the callback at the end of the file. Only the
 * candidate and active-candidate holders receive the listener.
 */
package com.welvotix.sequispro.android.erecruitment.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.ViewholderErecruitmentActiveBinding
import com.welvotix.sequispro.android.databinding.ViewholderErecruitmentItemDataBinding
import com.welvotix.sequispro.android.databinding.ViewholderErecruitmentItemLoadingBinding
import com.welvotix.sequispro.android.databinding.ViewholderLoadmoreBinding
import com.welvotix.sequispro.android.databinding.ViewholderTakenMaxBinding
import com.welvotix.sequispro.android.erecruitment.list.viewholder.ViewHolderItemActive
import com.welvotix.sequispro.android.erecruitment.list.viewholder.ViewHolderItemData
import com.welvotix.sequispro.android.erecruitment.list.viewholder.ViewHolderItemLoadMore
import com.welvotix.sequispro.android.erecruitment.list.viewholder.ViewHolderItemLoading
import com.welvotix.sequispro.android.erecruitment.list.viewholder.ViewHolderItemTakenMax

class ErecruitmentListAdapter(
  val listener: ErecruitmentListListener
) : ListAdapter<Item, ListItemViewHolder<*>>(getItemCallback()) {

  /**
   * The layout ids double as view types. The when covers every subclass of the sealed Item, so a
   * new subtype fails to compile until it gets a branch here, and it also needs a branch in
   * onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is Item.Candidate -> R.layout.viewholder_erecruitment_item_data
      is Item.CandidateActive -> R.layout.viewholder_erecruitment_active
      is Item.Loading -> R.layout.viewholder_erecruitment_item_loading
      is Item.LoadMore -> R.layout.viewholder_loadmore
      is Item.TakenMax -> R.layout.viewholder_taken_max
    }
  }

  override fun onBindViewHolder(holder: ListItemViewHolder<*>, position: Int) {
    // The holder is star-projected, so this relies on the view type chosen for this position
    // having created the holder that expects this item's subtype.
    holder.bind(getItem(position))
  }

  /**
   * Every branch inflates with attachToParent false because RecyclerView attaches the row view
   * itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder<*> =
      when (viewType) {
        R.layout.viewholder_erecruitment_item_loading -> {
          val view = ViewholderErecruitmentItemLoadingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          ).rootLayout
          ViewHolderItemLoading(view)
        }

        R.layout.viewholder_erecruitment_item_data -> {
          val binding = ViewholderErecruitmentItemDataBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          )
          // The listener goes to this holder so that actions on a candidate row reach the
          // adapter's caller.
          ViewHolderItemData(binding, listener)
        }

        R.layout.viewholder_erecruitment_active -> {
          val binding = ViewholderErecruitmentActiveBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          )
          ViewHolderItemActive(binding, listener)
        }

        R.layout.viewholder_loadmore -> {
          val view = ViewholderLoadmoreBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          ).root

          ViewHolderItemLoadMore(view)
        }

        R.layout.viewholder_taken_max -> {
          val binding = ViewholderTakenMaxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          )
          // The taken-max holder gets the binding but no listener, so this row has no callbacks
          // into the listener.
          ViewHolderItemTakenMax(binding)
        }

        else -> {
          // An unknown view type falls back to a loading row instead of throwing.
          val view = ViewholderErecruitmentItemLoadingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          ).rootLayout
          ViewHolderItemLoading(view)
        }
      }
}

/**
 * Candidate and active rows match by candidateData.id, and any two Loading rows always match.
 * TakenMax rows match only when current is equal, so a change in current is handled as a remove
 * plus an insert rather than an in-place update. LoadMore pairs and pairs of different subtypes
 * fall to false, so a candidate that moves between Candidate and CandidateActive is also removed
 * and re-inserted.
 */
private fun getItemCallback() = object : DiffUtil.ItemCallback<Item>() {
  override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
    return when {
      oldItem is Item.Candidate && newItem is Item.Candidate -> {
        oldItem.candidateData.id == newItem.candidateData.id
      }

      oldItem is Item.CandidateActive && newItem is Item.CandidateActive -> {
        oldItem.candidateData.id == newItem.candidateData.id
      }

      oldItem is Item.Loading && newItem is Item.Loading -> true

      oldItem is Item.TakenMax && newItem is Item.TakenMax -> {
        oldItem.current == newItem.current
      }

      else -> false
    }
  }

  // DiffUtil calls this only for pairs that areItemsTheSame accepted. TakenMax compares the whole
  // data class, so a change in max alone with the same current still triggers a rebind.
  override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
    return when {
      oldItem is Item.Candidate && newItem is Item.Candidate -> {
        oldItem.candidateData == newItem.candidateData
      }

      oldItem is Item.CandidateActive && newItem is Item.CandidateActive -> {
        oldItem.candidateData == newItem.candidateData
      }

      oldItem is Item.Loading && newItem is Item.Loading -> true

      oldItem is Item.TakenMax && newItem is Item.TakenMax -> {
        oldItem == newItem
      }

      else -> false
    }
  }
}
