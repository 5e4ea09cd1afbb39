/*
 * Builds the Koin module that wires the SDK's services together. The caller supplies the
 * environment, shared preferences and package info, which are passed straight to the definitions
 * that need them. Every get() resolves another registered definition by the requested type when
 * the instance is first created, so the order of declarations here does not matter.
 */
package com.galdalio.social_commerce_sdk.di

import android.content.SharedPreferences
import android.content.pm.PackageInfo

import com.galdalio.social_commerce_sdk.data.OrganizationServer
import com.galdalio.social_commerce_sdk.helpers.CookieManager
import com.galdalio.social_commerce_sdk.helpers.GsonConverter
import com.galdalio.social_commerce_sdk.helpers.JsonConverter
import com.galdalio.social_commerce_sdk.helpers.KeyValueStorage
import com.galdalio.social_commerce_sdk.helpers.Logger
import com.galdalio.social_commerce_sdk.helpers.LoggerImpl
import com.galdalio.social_commerce_sdk.helpers.PlayerConfigurationManager
import com.galdalio.social_commerce_sdk.helpers.SharedPreferencesStorage
import com.galdalio.social_commerce_sdk.helpers.TimeHelper
import com.galdalio.social_commerce_sdk.helpers.Tracker
import com.galdalio.social_commerce_sdk.helpers.TrackerImpl
import com.galdalio.social_commerce_sdk.network.HTTPClient
import com.galdalio.social_commerce_sdk.network.HTTPClientImpl
import com.galdalio.social_commerce_sdk.ui.components.live.LiveViewModel
import com.google.gson.Gson

import org.koin.dsl.module

internal fun sdkModule(
    environment: OrganizationServer,
    sharedPreferences: SharedPreferences,
    packageInfo: PackageInfo,
) = module {
    // Created once per Koin container, on first request. Its two get() calls are resolved by
    // parameter type.
    single<PlayerConfigurationManager> {
        PlayerConfigurationManager(
            get(),
            environment,
            get(),
            packageInfo,
        )
    }
    single { Gson() }
    single<Logger> { LoggerImpl() }
    single<JsonConverter> { GsonConverter(get()) }
    single<HTTPClient> { HTTPClientImpl(get(), get()) }
    single<Tracker> {
        TrackerImpl(get(), get(), packageInfo)
    }
    // Hides the caller's SharedPreferences behind the KeyValueStorage interface.
    single<KeyValueStorage> { SharedPreferencesStorage(sharedPreferences) }
    single { TimeHelper() }
    single { CookieManager(get(), get(), get()) }
    // Unlike single, factory builds a new LiveViewModel on every request, so no instance is shared
    // between requesters.
    factory {
        LiveViewModel(
            get(),
            get(),
            get(),
            get(),
            environment,
            get(),
        )
    }
}
