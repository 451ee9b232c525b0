package com.welvotix.sequispro.android.incomestatement

import com.welvotix.sequispro.android.core.ServerConstant
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.incomestatement.detail.IncomeStatementDetailViewModelImpl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// Mode 0 builds the API, 1 the gateway, 2 the use case, 3 the index view model, any other the detail view model.
class IncomeStatementDefinitionFactory(private val mode: Int) :
    (Scope, ParametersHolder) -> Any {

    /**
     * The scope resolves dependencies; the parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (mode) {
            // This needs an OkHttpClient already registered in the scope. Retrofit rejects a base
            // URL that does not end in '/'; the base URL setting does.
            0 -> Retrofit.Builder()
                .client(scope.get<OkHttpClient>())
                .baseUrl(ServerConstant.BASE_URL)
                .addConverterFactory(
                    GsonConverterFactory.create()
                )
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(
                    IncomeStatementApi::class.java
                )

            // Modes 1 to 4 each resolve an earlier mode's product, so all of them must be
            // registered together.
            1 -> IncomeStatementApiGatewayImpl(
                scope.get<IncomeStatementApi>()
            )

            2 -> IncomeStatementUsecaseImpl(
                scope.get<IncomeStatementApiGateway>()
            )

            3 -> IncomeStatementIndexViewModelImpl(
                scope.get<IncomeStatementUsecase>()
            )

            else -> IncomeStatementDetailViewModelImpl(
                scope.get<IncomeStatementUsecase>(), scope.get<DownloadFileUsecase>()
            )
        }
    }

}
