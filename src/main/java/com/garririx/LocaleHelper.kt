package com.garririx

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Gives a context whose resources are in the chosen language. The JVM's default locale is left
 * alone, so Con.check's "hh:mm a" times and the dd-MM-yyyy dates keep their form in every language.
 */
object LocaleHelper {
    fun setLocale(context: Context, lang: String): Context {
        // The configuration is copied, so the base context's own configuration is left unchanged.
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale(lang))
        return context.createConfigurationContext(config)
    }
}
