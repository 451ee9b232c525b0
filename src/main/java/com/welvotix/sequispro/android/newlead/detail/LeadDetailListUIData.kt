package com.welvotix.sequispro.android.newlead.detail

/**
 * The profile's sections as NewLeadDetailViewModelImpl builds them and NewLeadDetailActivity draws
 * them: a column per section with its rows and its address cards.
 */
sealed class LeadDetailListUIData {

    data class LineItem(val title: String, val value: String?) : LeadDetailListUIData() {
        val content: String? get() = value
    }

    data class ColumnList(
        val type: Type,
        val title: String,
        val statusLabel: String,
        val items: List<LineItem>,
        val addresses: List<CardItem?>,
    ) : LeadDetailListUIData() {
        val actionText: String get() = statusLabel
        val lineItems: List<LineItem> get() = items
        val cardItems: List<CardItem> get() = addresses.filterNotNull()

        enum class Type { SELF_DATA, WORK }

        data class CardItem(
            val icon: Int,
            val title: String,
            val address: String? = null,
            val type: String,
            val typeCard: Type,
        ) {
            val id: String get() = type
            val subtitle: String? get() = address

            enum class Type { NEW, EXIST }
        }
    }
}
