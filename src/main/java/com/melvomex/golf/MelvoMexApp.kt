package com.melvomex.golf

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MelvoMexApp : Hilt_MelvoMexApp()
