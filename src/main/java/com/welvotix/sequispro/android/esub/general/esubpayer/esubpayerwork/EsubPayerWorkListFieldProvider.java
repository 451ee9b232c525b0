package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork;

import S8.v_2;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import e9.a_2;

import io.reactivex.rxjava3.core.Single;

/**
 * Loads options for the work address cascade: 0 countries, 1 provinces, 2 cities, 3 kecamatan, and
 * any other id kelurahan. This order differs from the payer address provider.
 */
public final class EsubPayerWorkListFieldProvider implements a_2 {
   // Selects which list field this shared provider body loads options for.
   public final int switchId;

   public final EsubPayerWorkViewModelImpl viewModel;

   public EsubPayerWorkListFieldProvider(EsubPayerWorkViewModelImpl viewModel, int switchId) {
      this.switchId = switchId;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.switchId) {
         case 0:
            return this.viewModel.addressMasterDataUsecase.getCountries().c(EsubPayerWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$4$1.a);
         case 1:
            return this.viewModel.addressMasterDataUsecase.getProvinces().c(EsubPayerWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$6$1.a);
         case 2:
            // Each dependent list reads its parent from the view model at invoke time. A province
            // changed after setup is reflected on the next load.
            MasterParam province = this.viewModel.selectedProvince;
            Single cityList;
            if (province != null) {
               String provinceCode = province.getCustomCode();
               // A missing custom code becomes an empty code, and the lookup still runs.
               if (provinceCode == null) {
                  provinceCode = "";
               }

               cityList = this.viewModel.addressMasterDataUsecase.getCities(provinceCode).c(EsubPayerWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$8$1$1.a);
            } else {
               // With no parent selected there is no lookup; a fixed fallback Single is returned.
               cityList = Single.b(v_2.a);
            }

            return cityList;
         case 3:
            MasterParam city = this.viewModel.selectedCity;
            Single kecamatanList;
            if (city != null) {
               String cityCode = city.getCustomCode();
               if (cityCode == null) {
                  cityCode = "";
               }

               kecamatanList = this.viewModel.addressMasterDataUsecase.getKecamatans(cityCode).c(EsubPayerWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$10$1$1.a);
            } else {
               kecamatanList = Single.b(v_2.a);
            }

            return kecamatanList;
         default:
            MasterParam kecamatan = this.viewModel.selectedKecamatan;
            Single kelurahanList;
            if (kecamatan != null) {
               String kecamatanCode = kecamatan.getCustomCode();
               if (kecamatanCode == null) {
                  kecamatanCode = "";
               }

               kelurahanList = this.viewModel.addressMasterDataUsecase.getKelurahans(kecamatanCode).c(EsubPayerWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$12$1$1.a);
            } else {
               kelurahanList = Single.b(v_2.a);
            }

            return kelurahanList;
      }
   }
}
