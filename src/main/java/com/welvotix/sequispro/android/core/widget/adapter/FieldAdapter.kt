/*
 * Renders a list of FieldViewParam, where each param supplies its own layout and view holder and
 * its viewType serves as the adapter's view type. onCreateViewHolder looks up a param of the
 * requested type in currentList to build the holder. onBindViewHolder then hands the param at each
 * position to FieldBaseViewHolder.bind. The shared CompositeDisposable and callback go to every
 * holder that is created.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class FieldAdapter(
    val compositeDisposable: CompositeDisposable,
    val callback: FieldViewParamCallback
) : ListAdapter<FieldViewParam, RecyclerView.ViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<FieldViewParam>() {
        /**
         * Items are matched by view type alone, so two fields with the same viewType count as the
         * same item.
         */
        override fun areItemsTheSame(oldFieldViewParam: FieldViewParam, newFieldViewParam: FieldViewParam): Boolean {
            return oldFieldViewParam.viewType == newFieldViewParam.viewType
        }

        override fun areContentsTheSame(oldFieldViewParam: FieldViewParam, newFieldViewParam: FieldViewParam): Boolean {
            // Compares identity hash codes, so a newly created param counts as changed and is
            // rebound even when its values are equal, while the same instance is not rebound.
            return System.identityHashCode(oldFieldViewParam) == System.identityHashCode(newFieldViewParam)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FieldBaseViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        Timber.d("onCreateViewHolder viewType=${viewType}")

        // The first param with this view type supplies the layout and the holder factory. If
        // currentList has no param of this type, an exception is thrown.
        val viewParam = currentList.find { it.viewType == viewType }

        if (viewParam != null) {

            val layout = LayoutInflater.from(parent.context)
                .inflate(viewParam.itemViewType, parent, false)

            val viewHolder = viewParam.createViewHolder(layout, compositeDisposable, callback)
            return viewHolder
        } else {
            val ex = Exception("invalid field view param")
            throw ex
        }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        Timber.d("onFailedToRecycleView")
        return super.onFailedToRecycleView(holder as FieldBaseViewHolder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        Timber.d("onViewRecycled")
        super.onViewRecycled(holder as FieldBaseViewHolder)
    }
}
