package com.melvomex.golf

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.wear.ambient.AmbientLifecycleObserver
import com.melvomex.golf.presentation.MelvoMexApp
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val ambientCallback = object : AmbientLifecycleObserver.AmbientLifecycleCallback {
        override fun onEnterAmbient(ambientDetails: AmbientLifecycleObserver.AmbientDetails) {
        }
        override fun onExitAmbient() { }
        override fun onUpdateAmbient() { }
    }

    /**
     * Built lazily because the observer takes this activity; it is first created when onCreate
     * registers it.
     */
    private val ambientObserver by lazy { AmbientLifecycleObserver(this, ambientCallback) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(ambientObserver)
        setContent {
            MelvoMexApp()
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, pairing the addObserver call in onCreate.
        lifecycle.removeObserver(ambientObserver)
        super.onDestroy()
    }
}
