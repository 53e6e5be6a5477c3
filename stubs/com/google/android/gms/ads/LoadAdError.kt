// Stand-in for Google Mobile Ads' LoadAdError: only the error code and message.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String)
