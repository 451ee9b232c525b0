package com.welvotix.sequispro.android.createSalesActivity

// kind 0..2 forward text changes to the context; otherwise the error text is only shown once the state allows it
internal class CreateSalesCallback(
    private val target: Any,
    private val kind: Int
) : Function1<String, Any> {
    override fun invoke(it1: String): Any {
        // target must be a SalesActivityContext for kinds 0–2 and a CreateSalesActState otherwise,
        // or the cast throws ClassCastException.
        when(kind) {
            0 -> (target as SalesActivityContext).judulUpdated.invoke(it1)
            1 -> (target as SalesActivityContext).lokasiUpdated.invoke(it1)
            2 -> (target as SalesActivityContext).deskripsiUpdated.invoke(it1)
            else -> return if (!(target as CreateSalesActState).alreadySent) "" else it1
        }
        return Unit
    }
}
