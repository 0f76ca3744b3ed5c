/*
 * Publishes the running Application as a static instance, assigned when onCreate runs.
 */
package com

import android.app.Application

class URApplication : Application() {

    companion object {
        lateinit var instance: URApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
