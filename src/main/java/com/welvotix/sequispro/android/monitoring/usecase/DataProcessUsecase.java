package com.welvotix.sequispro.android.monitoring.usecase;

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam;
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType;

import java.util.List;

public abstract interface DataProcessUsecase
{
  /**
   * All six doubles share one type, so swapped arguments still compile; keep the call order exact.
   */
  public abstract double calculateProductValue(ExMonDataType paramExMonDataType, ExMonViewProductType paramExMonViewProductType, double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, double paramDouble5, double paramDouble6);
  
  public abstract double calculateValue(ExMonDataType paramExMonDataType, double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, double paramDouble5, double paramDouble6);
  
  public abstract boolean isDateValid(ExMonDataType paramExMonDataType, ExMonDateType paramExMonDateType);
  
  public abstract List<ExMonItemViewParam> sortItems(List<ExMonItemViewParam> paramList, ExMonSortType paramExMonSortType);
  
  public abstract double sumValues(List<ExMonItemViewParam> paramList);
}
