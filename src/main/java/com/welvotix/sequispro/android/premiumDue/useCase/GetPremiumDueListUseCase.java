package com.welvotix.sequispro.android.premiumDue.useCase;

import com.welvotix.sequispro.android.core.server.contract.PremiumDueResponse;
import io.reactivex.rxjava3.core.Single;

/** GetPremiumDueListUseCase interface for usecase of PremiumDue list. */
public interface GetPremiumDueListUseCase {

  /**
   * The result arrives through a Single for the given agentCode.
   */
  Single<PremiumDueResponse> getPremiumDueList(String agentCode);
}
