package com.welvora.library.ads.splash_ads

import android.util.Log
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads up to 1 MiB from the URL and delivers the speed in Mbps on the main thread, or
 * reportZeroDownloadSpeed if anything throws.
 */
suspend fun AsyncSplash.measureDownloadSpeed(urlCheckInternetSpeed: String, onResult: (Double) -> Unit) {
    try {
        val url = URL(urlCheckInternetSpeed)
        val connection = url.openConnection()
        connection.connect()
        val inputStream = connection.getInputStream()
        val buffer = ByteArray(8192)
        var bytesRead: Int
        var totalBytesRead: Long = 0
        val startTime = System.currentTimeMillis()

        // Stop after 1 MiB has been downloaded. use closes the stream even when a read throws.
        inputStream.use {
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                totalBytesRead += bytesRead
                // Can overshoot 1 MiB by up to one 8192-byte buffer before stopping.
                if (totalBytesRead >= 1024L * 1024) break
            }
        }
        val endTime = System.currentTimeMillis()
        val elapsedTime = endTime - startTime

        val downloadSpeed = totalBytesRead.toDouble() / (elapsedTime.toDouble() / 1000)
        // Bytes per second times 8 over 1048576; 1 MiB in 2000 ms gives 4.0.
        val downloadSpeedMbps = downloadSpeed * 8 / (1024 * 1024)

        withContext(Dispatchers.Main) {
            reportDownloadSpeed(downloadSpeedMbps, onResult)
        }
    } catch (e: Exception) {
        Log.d(TAG, "measureDownloadSpeed: ${e.message}")
        withContext(Dispatchers.Main) {
            reportZeroDownloadSpeed(onResult)
        }
    }
}
