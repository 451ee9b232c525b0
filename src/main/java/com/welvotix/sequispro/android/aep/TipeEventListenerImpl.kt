/*
 * Gives the adapter's rows a handle to the fragment that hosts them.
 */
package com.welvotix.sequispro.android.aep

class TipeEventListenerImpl(val fragment: TipeEventFragment) : TipeEventListener
