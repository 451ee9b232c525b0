/*
 * Implements GeneralRepository, which declares no methods, so there is nothing to override.
 */
package com.welvotix.sequispro.android.ruby.core.repository;

public final class GeneralRepositoryImpl implements GeneralRepository {
}
