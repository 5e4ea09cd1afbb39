package com.brisadex.repositories.repository.settings

import com.brisadex.repositories.config.Mandator

/** The brand chosen in the settings, in the property form the search screens read. */
val SettingsRepository.brand: Brand get() = getBrand()

/** The market (mandator) in use; its code names the country in screen names. */
val SettingsRepository.country: Mandator get() = getMandator()
