/*
 * Binds the list of alert sounds, showing one image for a checked row and another for an unchecked
 * one, and keeps at most one row checked. lastPositionSelect is shared state: bind sets it from
 * data already marked checked, and a click reads it to uncheck the old row. Each click passes the
 * name and path up through selectItem.
 */
package com.renviria.detectorapp.detectorapp.view.feature.sound

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renviria.detectorapp.detectorapp.data.models.SoundModel
import com.renviria.detectorapp.detectorapp.databinding.LayoutItemSoundAlertBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseAdapter

class SoundAdapter(private val selectItem: (String, String) -> Unit) :
    BaseAdapter<LayoutItemSoundAlertBinding, SoundModel>() {
    /**
     * A value of -1 means no row is checked yet. getOrNull and the >= 0 guard below both depend on
     * this.
     */
    private var lastPositionSelect = -1
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutItemSoundAlertBinding {
        return LayoutItemSoundAlertBinding.inflate(inflater, parent, false)
    }

    override fun createVH(binding: LayoutItemSoundAlertBinding): RecyclerView.ViewHolder {
        return SoundVH(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is SoundVH) {
            // The listener is attached on every bind and uses the position from that bind.
            holder.itemView.setOnClickListener {
                // Unchecks the old row, if any, and checks the new one, then redraws both, so only
                // one row shows the checked image.
                listData.getOrNull(lastPositionSelect)?.checked = false
                listData[position].checked = true
                if (lastPositionSelect >= 0) notifyItemChanged(lastPositionSelect)
                lastPositionSelect = position
                notifyItemChanged(lastPositionSelect)
                // The name is built from the position plus one, so position 0 gives "sound_1".
                selectItem.invoke("sound_${position + 1}", listData[position].path)
            }
        }
    }

    override fun isHaveSampleFile(): Boolean {
        return false
    }

    inner class SoundVH(binding: LayoutItemSoundAlertBinding) : BaseVH<SoundModel>(binding) {
        override fun bind(data: SoundModel) {
            super.bind(data)
            if (data.checked) {
                // Records the row that starts checked, so the first click can uncheck it even
                // though no click has set this value.
                lastPositionSelect = adapterPosition
                binding.ivSound.setImageResource(data.imgChecked)
            } else binding.ivSound.setImageResource(data.imgUnchecked)
        }
    }
}
