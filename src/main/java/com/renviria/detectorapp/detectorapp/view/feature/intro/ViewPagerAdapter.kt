/*
 * Supplies the pages of an intro pager, mixing content pages from the list with native-ad pages.
 * Building the adapter starts two native ad loads at once. Each load's callback stores its ad, or
 * null on failure, and asks the adapter to rebind the page meant to hold it. The first ad goes to
 * position 1, and the second to position 3 when the native_intro_full1 condition holds, otherwise
 * to position 2, so the list must put its ad placeholders at those positions. Each ad page shows a
 * shimmer first, and swaps in the filled ad view only when an ad is present and its remote config
 * condition passes.
 */
package com.renviria.detectorapp.detectorapp.view.feature.intro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.callback.NativeCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.data.models.IntroModel
import com.renviria.detectorapp.detectorapp.databinding.ItemIntroAdsNativeBinding
import com.renviria.detectorapp.detectorapp.databinding.ItemIntroBinding
import java.util.Locale

class ViewPagerAdapter(
    val activity: Activity,
    private val list: List<IntroModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes: getItemViewType returns 0 for ad pages and 1 for content pages, and
     * onCreateViewHolder branches on the same values.
     */
    private var typeAds = 0
    private val typeItem = 1
    /**
     * Latest loaded ads. Each stays null until its load succeeds, and is set back to null when a
     * load fails, in which case its page keeps only the shimmer.
     */
    private var nativeAdFullScreen1: NativeAd? = null
    private var nativeAdFullScreen2: NativeAd? = null

    /**
     * Loads start before the pager binds anything. A callback that arrives after the first bind
     * still reaches the page, because each setter calls notifyItemChanged and so runs bindData
     * again.
     */
    init {
        loadNativeIntroFull1()
        loadNativeIntroFull2()
    }

    fun setNativeAdFullScreen1(nativeAd: NativeAd?) {
        nativeAdFullScreen1 = nativeAd
        notifyItemChanged(1)
    }

    fun setNativeAdFullScreen2(nativeAd: NativeAd?) {
        nativeAdFullScreen2 = nativeAd
        // This must use the same condition as the position checks in ViewHolderAds.bindData. For
        // example, when it is true the ad is drawn at 3 and page 3 is refreshed, but when it is
        // false both become 2. If the two disagree, the refreshed page is not the one that shows
        // the ad.
        if (Admob.getInstance().checkCondition(activity, RemoteConfigName.native_intro_full1)) {
            notifyItemChanged(3)
        } else {
            notifyItemChanged(2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeAds) {
            val binding = ItemIntroAdsNativeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ViewHolderAds(binding)
        } else {
            val binding =
                ItemIntroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            IntroVH(binding)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Pages whose title is 2025 are placeholders for native ads
    override fun getItemViewType(position: Int): Int {
        return if (list[position].title == 2025) {
            typeAds
        } else {
            typeItem
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // Dispatches on the holder class chosen in onCreateViewHolder, so a content page never
        // reads the ad fields.
        if (holder is IntroVH) {
            holder.bindData(list[position])
        } else if (holder is ViewHolderAds) {
            holder.bindData()
        }
    }

    inner class IntroVH(
        val binding: ItemIntroBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: IntroModel) {
            binding.ivIntro.setImageResource(data.image)
            binding.tvTitle.setText(data.title)
            binding.tvContent.setText(data.content)
        }
    }

    inner class ViewHolderAds(var binding: ItemIntroAdsNativeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            when {
                // Uses the holder's own position. An ad placeholder at any other position, or at 2
                // or 3 when the condition does not match, falls through every branch and leaves
                // frAds as it was from any earlier bind.
                position == 1 -> {
                    showNativeFullScreen1(
                        nativeAdFullScreen1,
                        R.layout.layout_native_intro_full,
                        R.layout.layout_native_intro_full,
                        binding.frAds,
                        activity
                    )
                }

                position == 3 && Admob.getInstance()
                    .checkCondition(activity, RemoteConfigName.native_intro_full1) -> {
                    showNativeFullScreen2(
                        nativeAdFullScreen2,
                        R.layout.layout_native_intro_full,
                        R.layout.layout_native_intro_full,
                        binding.frAds,
                        activity
                    )
                }

                position == 2 && !Admob.getInstance()
                    .checkCondition(activity, RemoteConfigName.native_intro_full1) -> {
                    showNativeFullScreen2(
                        nativeAdFullScreen2,
                        R.layout.layout_native_intro_full,
                        R.layout.layout_native_intro_full,
                        binding.frAds,
                        activity
                    )
                }
            }
        }
    }

    private fun loadNativeIntroFull1() {
        // Ad unit ids come from AdmobApi by the native_intro_full1 name, and the same name is
        // passed as the last argument. Success and failure both go through the setter, so the page
        // is rebound either way.
        Admob.getInstance().loadNativeAds(
            activity, AdmobApi.getInstance().getListIDByName(RemoteConfigName.native_intro_full1),
            object : NativeCallback() {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    setNativeAdFullScreen1(nativeAd)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    setNativeAdFullScreen1(null)
                }
            }, RemoteConfigName.native_intro_full1
        )
    }

    private fun loadNativeIntroFull2() {
        // Same as the first load, but uses the native_intro_full name and feeds the second ad
        // slot.
        Admob.getInstance().loadNativeAds(
            activity, AdmobApi.getInstance().getListIDByName(RemoteConfigName.native_intro_full),
            object : NativeCallback() {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    setNativeAdFullScreen2(nativeAd)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    setNativeAdFullScreen2(null)
                }
            }, RemoteConfigName.native_intro_full
        )
    }

    @SuppressLint("InflateParams")
    private fun showNativeFullScreen1(
        nativeAd: NativeAd?,
        layoutNative: Int,
        layoutNativeMeta: Int,
        frAds: ViewGroup,
        context: Context
    ) {
        // The shimmer is inflated with no parent, which the SuppressLint covers, and is added
        // right after clearing the frame. It stays visible whenever the ad is null or the
        // condition fails.
        val shimmer = LayoutInflater.from(context).inflate(R.layout.shimmer_native_full_screen, null)
        frAds.removeAllViews()
        frAds.addView(shimmer)
        if (nativeAd != null) {
            if (Admob.getInstance().checkCondition(context, RemoteConfigName.native_intro_full1)) {
                val adView: NativeAdView = when {
                    // When the mediation adapter class name, lowercased, contains "facebook",
                    // layoutNativeMeta is inflated, and otherwise layoutNative is. Both callers
                    // pass the same layout id for the two, so either branch inflates that layout.
                    nativeAd.responseInfo?.mediationAdapterClassName?.lowercase(
                        Locale.getDefault()
                    )?.contains("facebook") == true -> {
                        activity.layoutInflater.inflate(
                            layoutNativeMeta,
                            frAds, false
                        ) as NativeAdView
                    }

                    else -> {
                        activity.layoutInflater.inflate(
                            layoutNative,
                            frAds,
                            false
                        ) as NativeAdView
                    }
                }
                // Clears the shimmer so the frame holds exactly one child, the ad view.
                frAds.removeAllViews()
                frAds.addView(adView)
                // Fills the ad view only after it is attached to frAds.
                Admob.getInstance().populateNativeAdView(nativeAd, adView)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showNativeFullScreen2(
        nativeAd: NativeAd?,
        layoutNative: Int,
        layoutNativeMeta: Int,
        frAds: ViewGroup,
        context: Context
    ) {
        val shimmer = LayoutInflater.from(context).inflate(R.layout.shimmer_native_full_screen, null)
        frAds.removeAllViews()
        frAds.addView(shimmer)
        if (nativeAd != null) {
            // Same flow as showNativeFullScreen1, except that it gates on the native_intro_full
            // condition rather than native_intro_full1.
            if (Admob.getInstance().checkCondition(context, RemoteConfigName.native_intro_full)) {
                val adView: NativeAdView = when {
                    nativeAd.responseInfo?.mediationAdapterClassName?.lowercase(
                        Locale.getDefault()
                    )?.contains("facebook") == true -> {
                        activity.layoutInflater.inflate(
                            layoutNativeMeta,
                            frAds, false
                        ) as NativeAdView
                    }

                    else -> {
                        activity.layoutInflater.inflate(
                            layoutNative,
                            frAds,
                            false
                        ) as NativeAdView
                    }
                }
                // Clears the shimmer before adding the ad, as in the first ad slot.
                frAds.removeAllViews()
                frAds.addView(adView)
                Admob.getInstance().populateNativeAdView(nativeAd, adView)
            }
        }
    }
}
