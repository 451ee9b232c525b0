/*
 * Declares the numeric work of the monitoring screens. Two calculators each take a data type with
 * raw figures and return one double. A date check takes a data type and a date type, and list
 * methods sort item rows by a sort type or sum their values.
 */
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
   * Takes the data type and product view type, then a pair of doubles for each of policy, fyapA
   * and fyapB, in that order, with the added figure before the base figure in each pair.
   */
  public abstract double calculateProductValue(ExMonDataType exMonDataType, ExMonViewProductType exMonViewProductType, double policyAdd, double policy, double fyapAAdd, double fyapA, double fyapBAdd, double fyapB);
  
  public abstract double calculateValue(ExMonDataType exMonDataType, double manPower, double activeAgent, double mapr, double maapr, double newHire, double activityRatio);
  
  public abstract boolean isDateValid(ExMonDataType exMonDataType, ExMonDateType exMonDateType);
  
  /**
   * Takes the rows and a sort type and returns a list.
   */
  public abstract List<ExMonItemViewParam> sortItems(List<ExMonItemViewParam> list, ExMonSortType exMonSortType);
  
  public abstract double sumValues(List<ExMonItemViewParam> list);
}
