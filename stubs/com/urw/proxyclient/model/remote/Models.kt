/*
 * Stand-ins for the proxy client library's models, read by Gson from the stored JSON: only the
 * members that the app reads.
 */
package com.urw.proxyclient.model.remote

class ConfigurationData(val details: ConfigurationDetails? = null)

class ConfigurationDetails(val isWestfield: Boolean = false)

class Language(val code: String? = null, val defaultLanguage: Boolean = false)

class CenterLexical

class CenterLoyaltyConfig
