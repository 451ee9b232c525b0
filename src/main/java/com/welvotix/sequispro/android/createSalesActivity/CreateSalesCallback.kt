package com.welvotix.sequispro.android.createSalesActivity

// kind 0..2 forward text changes to the context; otherwise the error text is only shown once the state allows it
internal class CreateSalesCallback(
    private val target: Any,
    private val kind: Int
) : Function1<String, Any> {
    override fun invoke(text: String): Any {
        // target must be a SalesActivityContext for kinds 0–2 and a CreateSalesActState otherwise,
        // or the cast throws ClassCastException.
        when(kind) {
            0 -> (target as SalesActivityContext).judulUpdated.invoke(text)
            1 -> (target as SalesActivityContext).lokasiUpdated.invoke(text)
            2 -> (target as SalesActivityContext).deskripsiUpdated.invoke(text)
            else -> return if (!(target as CreateSalesActState).alreadySent) "" else text
        }
        return Unit
    }
}
