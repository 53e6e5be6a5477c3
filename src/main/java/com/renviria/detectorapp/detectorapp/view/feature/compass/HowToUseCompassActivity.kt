/*
 * Shows a static guide screen for the compass with a native ad below it, where the back icon and
 * the confirm button both close the screen with the exit animation.
 */
package com.renviria.detectorapp.detectorapp.view.feature.compass

import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.databinding.ActivityHowToUseCompassBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.widget.finishWithAnimation
import com.renviria.detectorapp.detectorapp.widget.tap

class HowToUseCompassActivity : BaseActivity<ActivityHowToUseCompassBinding, CommonVM>() {
    override fun setViewBinding(): ActivityHowToUseCompassBinding {
        return ActivityHowToUseCompassBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun initView() {
        binding.ivBack.tap {
            finishWithAnimation()
        }
        binding.gotIt.tap {
            finishWithAnimation()
        }
        // Fills frAds from the home and shared native ad keys, using the language ad layout and
        // its shimmer layout as the loading placeholder.
        loadNative(binding.frAds, RemoteConfigName.native_home,RemoteConfigName.native_all, R.layout.ads_native_language,
            R.layout.ads_shimmer_language, R.layout.ads_native_language)
    }
}
