/*
 * Binds each LanguageModel to a row showing its name, a flag chosen by its code and a background
 * that marks whether it is active, and passes row taps to the onClick callback given at
 * construction. The items live in the base adapter's listData. setCheck rewrites which entries are
 * active and rebinds every row, and isSelect reports whether any entry is active, so a caller
 * marks a choice with setCheck before asking isSelect.
 */
package com.renviria.detectorapp.detectorapp.view.feature.language_start

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.models.LanguageModel
import com.renviria.detectorapp.detectorapp.databinding.ItemLanguageBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseAdapter

class LanguageStartAdapter(
    val context: Context,
    val onClick: (LanguageModel) -> Unit
) : BaseAdapter<ItemLanguageBinding, LanguageModel>() {

    override fun isHaveSampleFile(): Boolean {
        return false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemLanguageBinding {
        return ItemLanguageBinding.inflate(inflater, parent, false)
    }

    override fun createVH(binding: ItemLanguageBinding): RecyclerView.ViewHolder {
        return LanguageVH(binding)
    }

    /**
     * On click it runs the base handling first, then the adapter's onClick with the same item.
     */
    inner class LanguageVH(binding: ItemLanguageBinding) :
        BaseVH<LanguageModel>(binding) {
        override fun onItemClickListener(data: LanguageModel) {
            super.onItemClickListener(data)
            onClick(data)
        }

        override fun bind(data: LanguageModel) {
            super.bind(data)
            binding.txtName.text = data.name

            if (data.active) {
                binding.layoutItem.setBackgroundResource(R.drawable.border_item_language_select)
            } else {
                binding.layoutItem.setBackgroundResource(R.drawable.border_item_language_default)
            }

            // Codes not listed here set no image, so the icon keeps whatever drawable the view
            // already held.
            when (data.code) {
                "en" -> {
                    binding.icLang.setImageResource(R.drawable.flag_en)
                }
                "de" -> {
                    binding.icLang.setImageResource(R.drawable.flag_ger)
                }
                "es" -> {
                    binding.icLang.setImageResource(R.drawable.flag_span)
                }
                "hi" -> {
                    binding.icLang.setImageResource(R.drawable.flag_hindi)
                }
                "pt" -> {
                    binding.icLang.setImageResource(R.drawable.flag_port)
                }
                "fr" -> {
                    binding.icLang.setImageResource(R.drawable.flag_fra)
                }
                "in" -> {
                    binding.icLang.setImageResource(R.drawable.flag_indonesia)
                }
                "ko" -> {
                    binding.icLang.setImageResource(R.drawable.flag_korea)
                }
            }
        }
    }

    /**
     * Leaves active only the items whose code equals the argument. For example, setCheck("fr") on
     * en, fr, de leaves only fr active, and a code that no item has clears every mark.
     * notifyDataSetChanged rebinds all rows so their backgrounds match.
     */
    fun setCheck(code: String) {
        listData.forEach { languageModel ->
            languageModel.active = languageModel.code == code
        }
        notifyDataSetChanged()
    }
    /**
     * Returns true if at least one item is active; an empty list or a list with no active item
     * gives false.
     */
    fun isSelect():Boolean{
        var isSelect = false
        listData.forEach { languageModel ->
            if (languageModel.active){
                isSelect = true
            }
        }
        return isSelect
    }
}
