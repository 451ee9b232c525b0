package com.welvotix.sequispro.android.premiumDue;

/** PremiumDueViewModel interface for ViewModel. */
public interface PremiumDueViewModel {
}
