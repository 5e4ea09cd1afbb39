/*
 * Registers Koin singletons for the analytics code and one return-period check. Each analytics use
 * case gets a Logger resolved with its own interface class as the parameter, plus a repository.
 * AnalyticsTracker is then built from the three use case singletons defined here, so it shares
 * their instances. AsyncUseCase<Request2, Boolean> is bound to ReturnPeriodChecker.
 */
package app.di

import app.analytics7.AnalyticsTracker
import app.analytics7.AnalyticsTrackerImpl
import app.analytics7.GetAnalyticsUserDataUseCase
import app.analytics7.GetAnalyticsUserDataUseCaseImpl
import app.analytics7.GetAppSettingsUseCase
import app.analytics7.GetAppSettingsUseCaseImpl
import app.analytics7.GetUserLoginStatusUseCase
import app.analytics7.GetUserLoginStatusUseCaseImpl
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import interactor.AsyncUseCase
import interactor.ReturnPeriodChecker
import logging.Logger
import model.Request2
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val koinModule = module {
    single<AsyncUseCase<Request2, Boolean>> {
        ReturnPeriodChecker()
    }
    single<GetUserLoginStatusUseCase> {
        GetUserLoginStatusUseCaseImpl(
            get<Logger> { parametersOf(GetUserLoginStatusUseCase::class.java) },
            get<CustomerRepository>(),
        )
    }
    single<GetAnalyticsUserDataUseCase> {
        GetAnalyticsUserDataUseCaseImpl(
            get<Logger> { parametersOf(GetAnalyticsUserDataUseCase::class.java) },
            get<CustomerRepository>()
        )
    }
    single<GetAppSettingsUseCase> {
        GetAppSettingsUseCaseImpl(
            get<Logger> { parametersOf(GetAppSettingsUseCase::class.java) },
            get<SettingsRepository>()
        )
    }
    // Koin resolves these three use cases when the tracker is first created, so their definitions
    // above must be in a loaded module.
    single<AnalyticsTracker> {
        AnalyticsTrackerImpl(
            get<GetUserLoginStatusUseCase>(),
            get<GetAnalyticsUserDataUseCase>(),
            get<GetAppSettingsUseCase>()
        )
    }
}
