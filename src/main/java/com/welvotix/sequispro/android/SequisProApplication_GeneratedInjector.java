/*
 * Empty interface. SingletonC in the Hilt components container extends it.
 */
package com.welvotix.sequispro.android;

public interface SequisProApplication_GeneratedInjector {
}
