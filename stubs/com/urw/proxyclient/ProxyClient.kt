/*
 * Stand-in for the maker's proxy client library, which can't be had: it only holds the
 * configuration and language that the app hands it.
 */
package com.urw.proxyclient

import com.urw.proxyclient.model.remote.ConfigurationData

object ProxyClient {
    var appConfiguration: ConfigurationData? = null
    var lang: String? = null
}
