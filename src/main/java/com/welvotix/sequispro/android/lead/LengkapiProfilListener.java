package com.welvotix.sequispro.android.lead;

/**
 * What the complete-profile sheet tells its screen: the agent leaves the lead's profile for later.
 */
public interface LengkapiProfilListener {
    void onLaterToProfile();
}
