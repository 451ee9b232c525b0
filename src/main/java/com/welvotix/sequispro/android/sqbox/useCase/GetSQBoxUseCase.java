package com.welvotix.sequispro.android.sqbox.useCase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Contract for loading SQBox entries as Rx Single pipelines.
 */
public interface GetSQBoxUseCase {

    Single getSQBoxes(String search, String cmic, String sort, String filter);
    Single getSQBoxByCode(String sqBoxCode);
    SingleMap loadSQBoxes();

    final class DefaultImpls {
    }
}
