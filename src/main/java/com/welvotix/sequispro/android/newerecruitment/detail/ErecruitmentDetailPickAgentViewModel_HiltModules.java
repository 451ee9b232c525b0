/*
 * Groups two empty nested classes: an abstract BindsModule and a final KeyModule.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

public final class ErecruitmentDetailPickAgentViewModel_HiltModules
{
  public abstract static class BindsModule {}
  
  public static final class KeyModule {}
}
