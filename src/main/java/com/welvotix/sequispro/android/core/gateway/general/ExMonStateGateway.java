/*
 * Holds the monitoring view's selections as plain synchronous state: each getter or setter reads
 * or writes one choice (data type, date type, sort type, product view, view-by) with no reactive
 * wrapper, so a caller gets the value at once.
 */
package com.welvotix.sequispro.android.core.gateway.general;

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType;

public interface ExMonStateGateway {
    ExMonDataType getDataType();

    ExMonDateType getDateType();

    /**
     * Pairs with setLastRefresh, which takes the same long timestamp.
     */
    long getLastRefresh();

    ExMonSortType getSortType();

    ExMonViewProductType getViewProductType();

    void setDataType(ExMonDataType dataType);

    void setDateType(ExMonDateType dateType);

    void setLastRefresh(long timestamp);

    void setSortType(ExMonSortType sortType);

    void setViewBy(ExMonViewByType viewBy);

    void setViewProductType(ExMonViewProductType viewBy);
}
