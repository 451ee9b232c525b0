package com.welvotix.sequispro.android.premiumDue.useCase;

import io.reactivex.rxjava3.core.Single;

/** GetPremiumDueListUseCase interface for usecase of PremiumDue list. */
public interface GetPremiumDueListUseCase {

  /**
   * The result arrives through a Single for the given agentCode.
   */
  Single getPremiumDueList(String agentCode);
}
