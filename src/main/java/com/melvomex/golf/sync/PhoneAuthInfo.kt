package com.melvomex.golf.sync

/** The phone's signed-in user. */
data class PhoneAuthInfo(
    val userId: String,
    val userName: String,
    val authToken: String,
)
