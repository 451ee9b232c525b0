/*
 * Reads, saves and deletes EFLKCity records keyed by province id through the DAO.
 * ObjectConverterUsecase converts between the entity and its database form in each direction.
 */
package com.welvotix.sequispro.android.core.gateway.database

import com.welvotix.sequispro.android.core.database.dao.DaoEFLKCity
import com.welvotix.sequispro.android.core.entity.EFLKCity
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class EFLKCityGatewayImpl(
    private val eflkCityDao: DaoEFLKCity,
    private val objectConverterUsecase: ObjectConverterUsecase,
) : EFLKCityGateway {
    override fun getCity(provinceId: Long): Single<EFLKCity> {
        // Only a success value is converted; a DAO error passes through map unchanged.
        return eflkCityDao.getByProvinceId(provinceId).map { dbCity -> objectConverterUsecase.toEFLKCity(dbCity) }
    }

    override fun saveCity(city: EFLKCity): Completable {
        // Conversion runs when saveCity is called, before anything subscribes to the returned
        // Completable.
        val dbCity = objectConverterUsecase.toDBEFLKCity(city)
        return eflkCityDao.insert(dbCity)
    }

    override fun deleteCity(provinceId: Long): Completable {
        // Deletes by province id alone, without building or converting an entity.
        return eflkCityDao.deleteByProvinceId(provinceId)
    }

}
