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
  public abstract String buildTitle(ExMonSortType paramExMonSortType, ExMonViewProductType paramExMonViewProductType, ExMonDataType paramExMonDataType);
  
  public abstract String formatDataType(ExMonDataType paramExMonDataType, ExMonDateType paramExMonDateType);
  
  public abstract String formatDate(ExMonDateType paramExMonDateType, DateTime paramDateTime);
  
  public abstract String formatViewBy(ExMonViewByType paramExMonViewByType);
  
  /**
   * Each fetch returns a raw Single, so the emitted type is not declared and subscribers must
   * cast.
   */
  public abstract Single fetchByDate(ExMonDateType paramExMonDateType, DateTime paramDateTime);
  
  /**
   * Argument order differs from the other fetch methods: the date comes first here and the date
   * type last.
   */
  public abstract Single fetchForDate(DateTime paramDateTime, String paramString, ExMonDateType paramExMonDateType);
  
  public abstract Single fetchSummary(ExMonDateType paramExMonDateType, DateTime paramDateTime);
  
  public abstract Single fetchTrend(ExMonDateType paramExMonDateType, DateTime paramDateTime);
  
  public abstract ExMonDataType getDataType();
  
  public abstract ExMonDateType getDateType();
  
  public abstract long getSelectedId();
  
  public abstract ExMonSortType getSortType();
  
  public abstract ExMonViewProductType getViewProductType();
  
  /**
   * Also a raw Single; the emitted type is not declared.
   */
  public abstract Single observeData();
  
  public abstract void setDataType(ExMonDataType paramExMonDataType);
  
  public abstract void setDateType(ExMonDateType paramExMonDateType);
  
  public abstract void setSelectedId(long paramLong);
  
  public abstract void setSortType(ExMonSortType paramExMonSortType);
  
  /**
   * There is no matching getter for the view-by type, unlike the other settings.
   */
  public abstract void setViewBy(ExMonViewByType paramExMonViewByType);
  
  public abstract void setViewProductType(ExMonViewProductType paramExMonViewProductType);
}
