/*
 * Supplies a title, items and the selected index, and receives the index the user selects.
 */
package com.welvotix.sequispro.android.lead.widget;

import java.util.List;

public interface GenericLeadListener {
    String getTitle();
    List<LeadGenericData> getItems();
    int getSelectedIndex();
    void onSelect(int index);
}
