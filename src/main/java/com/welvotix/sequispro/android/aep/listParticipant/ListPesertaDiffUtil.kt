/*
 * Supplies the DiffUtil callback for participant rows; identity is checked per row type, and
 * contents by data-class equality, so any changed field triggers a rebind.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import androidx.recyclerview.widget.DiffUtil

fun getDiffUtil(): DiffUtil.ItemCallback<ListPesertaData> = object : DiffUtil.ItemCallback<ListPesertaData>() {
    override fun areItemsTheSame(oldItem: ListPesertaData, newItem: ListPesertaData): Boolean {
        if (oldItem is ListPesertaData.HeaderABP && newItem is ListPesertaData.HeaderABP) {
            return oldItem.id == newItem.id
        }
        if (oldItem is ListPesertaData.Peserta && newItem is ListPesertaData.Peserta) {
            return oldItem.code == newItem.code
        }
        // Loading is a singleton object, so two loading rows are always one item.
        if(oldItem is ListPesertaData.Loading && newItem is ListPesertaData.Loading){
            return true
        }
        if(oldItem is ListPesertaData.SelectedHeader && newItem is ListPesertaData.SelectedHeader){
            return oldItem.code == newItem.code
        }
        // Rows of different types never match, so a type change becomes a removal plus an
        // insertion.
        return false
    }

    override fun areContentsTheSame(oldItem: ListPesertaData, newItem: ListPesertaData): Boolean {
        return oldItem == newItem
    }
}
