/*
 * Reads, saves and deletes GeneralMaster records keyed by name through the DAO.
 * ObjectConverterUsecase converts between the entity and its database row in both directions.
 */
package com.welvotix.sequispro.android.core.gateway.database

import com.welvotix.sequispro.android.core.database.dao.DaoGeneralMaster
import com.welvotix.sequispro.android.core.entity.GeneralMaster
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class GeneralMasterGatewayImpl(
    private val generalMasterDao: DaoGeneralMaster,
    private val objectConverterUsecase: ObjectConverterUsecase,
) : GeneralMasterGateway {

    override fun getMaster(name: String): Single<GeneralMaster> {
        // Only a success value reaches the converter; a DAO error goes downstream unchanged.
        return generalMasterDao.getByName(name).map { dbMaster -> objectConverterUsecase.toGeneralMaster(dbMaster) }
    }

    override fun saveMaster(master: GeneralMaster): Completable {
        // The conversion runs at call time, before anything subscribes to the returned
        // Completable.
        val dbMaster = objectConverterUsecase.toDBGeneralMaster(master)
        return generalMasterDao.insert(dbMaster)
    }

    override fun deleteMaster(name: String): Completable {
        // Deletes by name alone, without building or converting an entity.
        return generalMasterDao.deleteByName(name)
    }

}
