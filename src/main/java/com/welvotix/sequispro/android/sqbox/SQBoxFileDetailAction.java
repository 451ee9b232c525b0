/*
 * Wraps a file-detail request as a no-argument action: invoke passes the captured
 * FileDetailAttribute and result callback to the fetcher and returns Unit.
 */
package com.welvotix.sequispro.android.sqbox;

import com.welvotix.sequispro.android.SQBoxDetailFileActionHandler;
import com.welvotix.sequispro.android.core.server.contract.FileDetailAttribute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SQBoxFileDetailAction implements Function0<Unit> {

    public final SQBoxDetailFileActionHandler fetcher;
    public final FileDetailAttribute attribute;
    public final Function1 onResult;

    public SQBoxFileDetailAction(SQBoxDetailFileActionHandler fetcher, FileDetailAttribute attribute, Function1 onResult) {
        this.fetcher = fetcher;
        this.attribute = attribute;
        this.onResult = onResult;
    }

    @Override
    public final Unit invoke() {
        // The fetcher decides when onResult runs; this action returns once the fetcher call
        // returns.
        this.fetcher.invoke(this.attribute, this.onResult);
        return Unit.INSTANCE;
    }
}
