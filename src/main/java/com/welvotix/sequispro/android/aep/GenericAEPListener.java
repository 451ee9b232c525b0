/*
 * Supplies a list screen's items, title and selected id, and receives clicked item ids.
 */
package com.welvotix.sequispro.android.aep;

import java.util.List;

public abstract interface GenericAEPListener {
   public abstract int getSelectedId();

   public abstract List getItems();

   public abstract String getTitle();

   public abstract void onItemClick(int id);
}
