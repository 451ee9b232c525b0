package com.welvotix.sequispro.android.lead.profilDetail;

/**
 * A marker interface with no members; implementations define their own API.
 */
public interface ProfilDetailViewmodel {
}
