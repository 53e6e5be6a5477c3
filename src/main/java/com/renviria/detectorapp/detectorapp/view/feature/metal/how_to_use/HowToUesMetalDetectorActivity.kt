/*
 * Instruction screen for the metal detector feature that inflates its binding, uses the shared
 * CommonVM, makes both the back icon and the confirm button close the screen with an animation,
 * and then requests a native ad into the ad frame.
 */
package com.renviria.detectorapp.detectorapp.view.feature.metal.how_to_use

import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.databinding.ActivityHowToUesMetalDetectorBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.widget.finishWithAnimation
import com.renviria.detectorapp.detectorapp.widget.tap

class HowToUesMetalDetectorActivity :
    BaseActivity<ActivityHowToUesMetalDetectorBinding, CommonVM>() {
    override fun setViewBinding(): ActivityHowToUesMetalDetectorBinding {
        return ActivityHowToUesMetalDetectorBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun initView() {
        binding.ivBack.tap { this.finishWithAnimation() }
        // Both exits run the same action, so confirming has no outcome of its own.
        binding.gotIt.tap { this.finishWithAnimation() }
        // The ad goes into frAds, keyed by two remote config names, with the shimmer layout passed
        // between two uses of the same native layout.
        loadNative(
            binding.frAds,
            RemoteConfigName.native_home,
            RemoteConfigName.native_all,
            R.layout.ads_native_language,
            R.layout.ads_shimmer_language,
            R.layout.ads_native_language
        )
    }
}
