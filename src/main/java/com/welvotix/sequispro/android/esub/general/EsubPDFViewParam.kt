package com.welvotix.sequispro.android.esub.general

/**
 * One PDF of a SPAJ (the SPAJ itself, the mother's maiden name statement or the SI) as a card: its [title] on a card
 * of colour [stringColorRes], the [policyHolderName] under it, the [url] it is fetched from, the [fileName] it is
 * saved under and, once saved, its [savedPath].
 */
data class EsubPDFViewParam(
    val type: Type,
    val url: String,
    val policyHolderName: String,
    val title: String,
    val stringColorRes: Int,
    val fileName: String,
    val savedPath: String,
) {
    enum class Type { SPAJ, MOTHER_MAIDEN_NAME, SI }

    /** The card's colour (EsubPdfAdapter). */
    val backgroundColor: Int get() = stringColorRes

    /** The line under the card's title (EsubPdfAdapter). */
    val subtitle: String get() = policyHolderName

    /** The address the PDF preview fetches (EsubDetailActivity). */
    val path: String get() = url

    /** The SPAJ whose PDF this is, as the SOFI detail keeps it in savedPath (a SOFI SPAJ lists its riders' SPAJs). */
    val applyNumber: String get() = savedPath
}
