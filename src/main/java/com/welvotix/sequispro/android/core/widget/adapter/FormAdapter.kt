/*
 * Shows a form built from FormViewParam entries and skips those whose visible flag is false. Every
 * count, type lookup and bind filters the items again, so positions always refer to the visible
 * subset. Each entry supplies its own view type, layout and holder.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.NoSuchElementException

class FormAdapter(val items: ArrayList<FormViewParam>, private val disposable: CompositeDisposable) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A new filtered list is built on each call, so a change to visible takes effect only after
     * the adapter is notified.
     */
    fun getVisibleItems(): ArrayList<FormViewParam> = items.filter { it.visible } as ArrayList<FormViewParam>

    override fun getItemCount(): Int = getVisibleItems().size

    override fun getItemViewType(position: Int): Int = getVisibleItems()[position].getViewType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FormBaseViewHolder).bind(getVisibleItems()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormBaseViewHolder {
        // The first visible entry with the requested view type supplies the layout and creates the
        // holder, which is then stored on that entry. RecyclerView may reuse the holder for other
        // entries of the same type.
        getVisibleItems().find { it.getViewType() == viewType }?.let {

            val v = LayoutInflater.from(parent.context).inflate(
                it.getLayoutRes(),
                parent,
                false
            )

            v.tag = it

            val holder = it.createViewHolder(v, disposable)

            it.holder = holder

            return holder
        }

        // This is reached when no visible entry has the requested view type.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

}
