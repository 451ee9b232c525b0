/*
 * Declares the monitoring screen's state and data access. Setters hold the selected data type,
 * date type, sort type, product view type, view-by choice and selected id, and every one but
 * view-by has a matching getter. Format methods turn these values into display strings. The fetch
 * and observe methods return RxJava Singles, and most of the fetch methods are keyed by a date
 * type and a Joda DateTime.
 */
package com.welvotix.sequispro.android.monitoring.usecase;

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType;

import io.reactivex.rxjava3.core.Single;

import org.joda.time.DateTime;

public abstract interface ExMonUsecase
{
  public abstract String buildTitle(ExMonSortType exMonSortType, ExMonViewProductType exMonViewProductType, ExMonDataType exMonDataType);
  
  public abstract String formatDataType(ExMonDataType exMonDataType, ExMonDateType exMonDateType);
  
  public abstract String formatDate(ExMonDateType exMonDateType, DateTime dateTime);
  
  public abstract String formatViewBy(ExMonViewByType exMonViewByType);
  
  /**
   * Every Single here is a raw type, so no emitted type is declared and subscribers must cast what
   * they receive.
   */
  public abstract Single fetchByDate(ExMonDateType exMonDateType, DateTime dateTime);
  
  /**
   * The parameters come in a different order from the other fetch methods: the DateTime comes
   * first, then a region id, and the date type comes last.
   */
  public abstract Single fetchForDate(DateTime dateTime, String regionId, ExMonDateType exMonDateType);
  
  public abstract Single fetchSummary(ExMonDateType exMonDateType, DateTime dateTime);
  
  public abstract Single fetchTrend(ExMonDateType exMonDateType, DateTime dateTime);
  
  public abstract ExMonDataType getDataType();
  
  public abstract ExMonDateType getDateType();
  
  public abstract long getSelectedId();
  
  public abstract ExMonSortType getSortType();
  
  public abstract ExMonViewProductType getViewProductType();
  
  public abstract Single observeData();
  
  public abstract void setDataType(ExMonDataType exMonDataType);
  
  public abstract void setDateType(ExMonDateType exMonDateType);
  
  public abstract void setSelectedId(long value);
  
  public abstract void setSortType(ExMonSortType exMonSortType);
  
  /**
   * View-by can only be written here; there is no getter, and formatViewBy takes the value as an
   * argument instead.
   */
  public abstract void setViewBy(ExMonViewByType exMonViewByType);
  
  public abstract void setViewProductType(ExMonViewProductType exMonViewProductType);
}
