/*
 * Empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.welvotix.sequispro.android.core.entity;

public interface PagingDataCallback {
}
