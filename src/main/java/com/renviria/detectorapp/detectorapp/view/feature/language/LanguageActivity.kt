/*
 * Lets the user pick an app language from a list that starts with the saved language highlighted,
 * and any pick is saved and applied at once. Tapping an item updates lang, moves the highlight
 * through the adapter and then calls selectLanguage. selectLanguage stores the locale, starts
 * MainActivity and closes every activity in the task, so the new locale applies from a fresh
 * start.
 */
package com.renviria.detectorapp.detectorapp.view.feature.language

import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.data.utils.system.SystemUtil
import com.renviria.detectorapp.detectorapp.databinding.ActivityLanguageBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import com.renviria.detectorapp.detectorapp.widget.finishWithAnimation
import com.renviria.detectorapp.detectorapp.widget.invisible
import com.renviria.detectorapp.detectorapp.widget.launchActivity
import com.renviria.detectorapp.detectorapp.widget.tap

class LanguageActivity : BaseActivity<ActivityLanguageBinding, CommonVM>() {
    private lateinit var adapter: LanguageAdapter
    /**
     * Stays "en" when the saved language matches no list entry, so the check button would then
     * save English.
     */
    var lang = "en"
    override fun setViewBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun initView() {


        loadBanner(binding.frBanner, RemoteConfigName.banner_all  )



        adapter = LanguageAdapter(this) {
            lang = it.code
            adapter.setCheck(it.code)
            selectLanguage()
        }

        binding.recyclerView.adapter = adapter
        binding.ivBack.tap {
            finishWithAnimation()
        }

        binding.ivCheck.tap {
            selectLanguage()
        }

        binding.ivCheck.invisible()




        // Marks the entry equal to the saved preference as active before the list reaches the
        // adapter; with no match, no row is highlighted.
        val list = SystemUtil.listLanguage()
        for (language in list) {
            if (language.code == SystemUtil.getPreLanguage(this)) {
                lang = language.code
                language.active = true
            }
        }

        adapter.addList(list)
    }



    private fun selectLanguage() {
        SystemUtil.saveLocale(baseContext, lang)
        launchActivity(MainActivity::class.java)
        finishAffinity()
    }
    

}
