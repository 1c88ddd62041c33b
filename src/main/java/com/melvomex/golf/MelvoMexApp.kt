package com.melvomex.golf

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MelvoMexApp : Application()
