/*
 * Implements CustomGraphDetailViewModel.Factory, but create throws a NullPointerException through
 * throw null instead of returning a view model.
 */
package com.welvotix.sequispro.android.customgraph.detail;

public final class CustomGraphDetailViewModel_Factory_Impl implements CustomGraphDetailViewModel.Factory {
  @Override
  public CustomGraphDetailViewModel create(CustomGraphDetailParcelData parcelData) {
    throw null;
  }
}
