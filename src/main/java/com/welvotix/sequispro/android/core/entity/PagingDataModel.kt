package com.welvotix.sequispro.android.core.entity

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 *
 * This Class, is the base class/abstract class of the models and model's ViewHolder.
 * To use this implementation, you have to create two classes.
 * One of the classes should extend the [PagingDataModel] as the Model Class and one of the class
 * should extend the [PagingDataModel.ViewHolder] as the ViewHolder Class of the
 * extended PagingDataModel Class.
 *
 * After, you extend the [PagingDataModel], you have to implement the abstract method of the base
 * class and the getLayoutId. As an example you can refer to [PagingDivider] class.
 *
 * After, you extend the [PagingDataModel.ViewHolder], you have to implement the bind(PagingDataModel) function
 * where you have to bind the data from the PagingDataModel to the view. You may want to cast the
 * model back to the extended PagingDataModel. you can refer to [ViewHolderPagingDivider]
 */
abstract class PagingDataModel {
    /**
     * The Layout Resource Id of the expected view in Integer
     *
     * @return Layout Resource Id
     */
    abstract fun getLayoutId(): Int

    /**
     * The ViewHolder class which will handle binding the view, set listener, etc.
     *
     * @param itemView The inflated view of the @getLayoutId
     * @param callback The callback of every view holder which can be used to handle the event to the upper/parent layer
     *
     * @return The ViewHolder Object
     */
    abstract fun createViewHolder(itemView: View, callback: PagingDataCallback? = null): ViewHolder

    /**
     * The Base ViewHolder Class of every ViewHolder of the new Model
     *
     * @param itemView The inflated view of the @getLayoutId
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bind the data to the view
         *
         * @param model The model of current ViewHolder
         */
        abstract fun bind(model: PagingDataModel)
    }
}
