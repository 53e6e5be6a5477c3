/*
 * Shows the privacy policy screen: a back button that closes it with an animation, and a web view
 * that loads a fixed policy page with JavaScript turned on. The two overrides give the base
 * activity the inflated layout binding and the plain CommonVM class, and initView wires up both
 * views.
 */
package com.renviria.detectorapp.detectorapp.view.feature.policy

import com.renviria.detectorapp.detectorapp.databinding.ActivityPolicyBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.widget.finishWithAnimation
import com.renviria.detectorapp.detectorapp.widget.tap

class PolicyActivity : BaseActivity<ActivityPolicyBinding, CommonVM>() {
    override fun setViewBinding(): ActivityPolicyBinding {
        return ActivityPolicyBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun initView() {
        binding.ivBack.tap {
            finishWithAnimation()
        }
        binding.viewPolicy.apply {
            settings.javaScriptEnabled = true
            loadUrl("https://policy.example/Privacy-Policy.html?alt=media&token=YOUR_TOKEN")
        }
    }
}
