package com.welvotix.sequispro.android.monitoring.usecase;

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType;

import java.util.ArrayList;
import java.util.List;

public abstract interface DataProcessUsecase
{
  /**
   * All six doubles share one type, so swapped arguments still compile; keep the call order exact.
   */
  public abstract double calculateProductValue(ExMonDataType paramExMonDataType, ExMonViewProductType paramExMonViewProductType, double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, double paramDouble5, double paramDouble6);
  
  public abstract double calculateValue(ExMonDataType paramExMonDataType, double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, double paramDouble5, double paramDouble6);
  
  public abstract boolean isDateValid(ExMonDataType paramExMonDataType, ExMonDateType paramExMonDateType);
  
  /**
   * Raw List and ArrayList, so element types are not checked at compile time.
   */
  public abstract List sortItems(ArrayList paramArrayList, ExMonSortType paramExMonSortType);
  
  /**
   * Raw List; elements are not checked at compile time.
   */
  public abstract double sumValues(List paramList);
}
