package com.mivevio.live.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.mivevio.anchor.ApplicationKt

/**
 * The live's place: the device's last known position, named by the platform Geocoder. There is
 * no location service behind it, so the city code is always null; with no position or no name the
 * place is "定位失败".
 */
object LocationTool {

    /** Calls [callback] on the main thread with the place name and the city code. */
    fun getLocation(callback: (place: String, cityCode: String?) -> Unit) {
        val context = ApplicationKt.CONTEXT
        // The Geocoder may go to the network, so the lookup runs off the main thread.
        Thread {
            val place = lastLocation(context)?.let { placeName(context, it) }
            Handler(Looper.getMainLooper()).post { callback(place ?: "定位失败", null) }
        }.start()
    }

    @SuppressLint("MissingPermission")
    private fun lastLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        return try {
            manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            // The location permission was refused.
            null
        }
    }

    @Suppress("DEPRECATION")
    private fun placeName(context: Context, location: Location): String? {
        if (!Geocoder.isPresent()) return null
        return try {
            val address = Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull() ?: return null
            address.locality ?: address.subAdminArea ?: address.adminArea
        } catch (e: Exception) {
            null
        }
    }
}
