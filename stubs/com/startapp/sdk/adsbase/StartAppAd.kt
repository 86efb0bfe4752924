// Stand-in for the StartApp ads SDK, an ad service that is not rebuilt: it keeps what it is told and
// shows no ad.
package com.startapp.sdk.adsbase

/**
 * Holds no settings, unlike the SDK's interstitial preferences.
 */
class AutoInterstitialPreferences

object StartAppAd {
    var autoInterstitialEnabled = false
    var preferences: AutoInterstitialPreferences? = null

    fun enableAutoInterstitial() {
        autoInterstitialEnabled = true
    }

    fun setAutoInterstitialPreferences(preferences: AutoInterstitialPreferences) {
        this.preferences = preferences
    }
}
