package com.welvotix.sequispro.android.aep

class TipeEventSelectListener(private val fragment: CreateEventFragment) : TipeEventListener {
    override fun getSelectedId(): Int{
        // -1 stands for no event type selected yet.
        return fragment.state.selectedEventType?.id ?: -1
    }
}
