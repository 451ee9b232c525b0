package com.welvotix.sequispro.android

// Content type lookup for the filter row: every item has a null content type.
internal class LazyRowItemKeys : Function1<Int, Any?> {
    private final var items: List<Any?>

    public constructor(items: List<Any?>) : super() {
        this.items = items
    }

    public override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        items.get(index)
        return null
    }
}
