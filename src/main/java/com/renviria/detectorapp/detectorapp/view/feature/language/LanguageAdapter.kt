/*
 * Shows each language as a row with its name, a flag and a selected or default border, and
 * forwards row taps to the owning screen. The screen decides what a tap means. setCheck is the
 * only method here that rewrites the active flags, and it then rebinds every row so the borders
 * follow the new choice.
 */
package com.renviria.detectorapp.detectorapp.view.feature.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.models.LanguageModel
import com.renviria.detectorapp.detectorapp.databinding.ItemLanguageBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseAdapter

class LanguageAdapter(
    val context: Context,
    val onClick: (LanguageModel) -> Unit
) : BaseAdapter<ItemLanguageBinding, LanguageModel>() {
    override fun isHaveSampleFile(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemLanguageBinding {
        return ItemLanguageBinding.inflate(inflater, parent, false)
    }

    override fun createVH(binding: ItemLanguageBinding): RecyclerView.ViewHolder {
        return LanguageVH(binding)
    }

    inner class LanguageVH(binding: ItemLanguageBinding) : BaseVH<LanguageModel>(binding) {
        override fun bind(data: LanguageModel) {
            super.bind(data)
            binding.txtName.text = data.name
            // The border comes only from data.active, so changing the selection means updating the
            // models and rebinding, not changing views directly.
            if (data.active) {
                binding.layoutItem.setBackgroundResource(R.drawable.border_item_language_select)
            } else {
                binding.layoutItem.setBackgroundResource(R.drawable.border_item_language_default)
            }
            // Only these eight codes get a flag, and for any other code no image is set here.
            when(data.code) {
                "en" -> binding.icLang.setImageResource(R.drawable.flag_en)
                "de" -> binding.icLang.setImageResource(R.drawable.flag_ger)
                "fr" -> binding.icLang.setImageResource(R.drawable.flag_fra)
                "hi" -> binding.icLang.setImageResource(R.drawable.flag_hindi)
                "ko" -> binding.icLang.setImageResource(R.drawable.flag_korea)
                "es" -> binding.icLang.setImageResource(R.drawable.flag_span)
                "pt" -> binding.icLang.setImageResource(R.drawable.flag_port)
                "in" -> binding.icLang.setImageResource(R.drawable.flag_indonesia)
            }
        }

        override fun onItemClickListener(data: LanguageModel) {
            super.onItemClickListener(data)
            onClick.invoke(data)
        }
    }

    /**
     * Makes the entry whose code equals the argument the only active one; for example,
     * setCheck("fr") on en, fr, de leaves only fr active, and an unknown code clears them all.
     */
    fun setCheck(code : String) {
        for (i in 0 until listData.size) {
            listData[i].active = listData[i].code == code
        }
        notifyDataSetChanged()
    }


}
