/*
 * A one-button screen that keeps no state beyond the shared CommonVM. The button finishes the
 * activity with a fade, which uncovers whatever activity lies below it in the task.
 */
package com.renviria.detectorapp.detectorapp.view.feature.welcome

import com.renviria.detectorapp.detectorapp.databinding.ActivityWelcomeBackBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.widget.finishWithAnimation
import com.renviria.detectorapp.detectorapp.widget.tap

/**
 * Started on top of the screen the user came back to, so closing it returns there.
 */
class WelcomeBackActivity : BaseActivity<ActivityWelcomeBackBinding, CommonVM>() {
    override fun setViewBinding(): ActivityWelcomeBackBinding {
        return ActivityWelcomeBackBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun initView() {
        // Only closes this screen and starts nothing, so the screen shown next is whichever one
        // sits below it in the task.
        binding.btnComeBack.tap { finishWithAnimation() }
    }
}
