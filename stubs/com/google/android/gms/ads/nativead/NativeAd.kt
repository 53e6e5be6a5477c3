// Stand-in for Google Mobile Ads' NativeAd: no ad content, only the response info callers read.
package com.google.android.gms.ads.nativead

open class NativeAd(val responseInfo: ResponseInfo? = null) {
    class ResponseInfo(val mediationAdapterClassName: String?)
}
