/*
 * Fills a RecyclerView from a mutable list, and when the list is empty and the subclass reports a
 * sample file, shows one placeholder row that toasts a message when tapped. Subclasses supply the
 * binding and holder, and BaseVH.bind sends row clicks to onItemClickListener. addList and clear
 * redraw everything, while insertList uses a range notification unless the placeholder was on
 * screen.
 */
package com.renviria.detectorapp.detectorapp.view.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.widget.tap

abstract class BaseAdapter<VB : ViewBinding, M> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected var listData = mutableListOf<M>()
    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB
    protected abstract fun createVH(binding: VB): RecyclerView.ViewHolder
    /**
     * Decides whether an empty list shows one placeholder row or nothing.
     */
    protected abstract fun isHaveSampleFile(): Boolean

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: VB = createBinding(inflater, parent, viewType)
        return createVH(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires every holder from createVH to extend BaseVH, or binding fails with
        // ClassCastException.
        if (listData.size == 0 && isHaveSampleFile()) {
            (holder as BaseVH<*>).setViewFileSample()
            holder.itemView.apply {
                tap {
                    Toast.makeText(holder.itemView.context, R.string.this_is_item_sample, Toast.LENGTH_SHORT).show()
                }
            }
        }
        else if (listData.size > 0 && position < listData.size && position >= 0)
            (holder as BaseVH<M>).bind(listData[position])
    }

    override fun getItemCount(): Int {
        // For example, 3 items give 3, and 0 items give 1 with a sample file or 0 without.
        return if (listData.size > 0) listData.size
        else if (isHaveSampleFile()) 1
        else 0
    }

    open fun addList(newList: List<M>) {
        listData.clear()
        // The elements are copied, so later changes to the passed list do not reach the adapter.
        listData.addAll(newList)
        notifyDataSetChanged()
    }

    fun insertList(fromIdx: Int, insertedList: List<M>) {
        // The sample row goes away when real rows arrive, so the count does not grow by the
        // inserted size alone.
        val sampleShown = listData.isEmpty() && isHaveSampleFile()
        // fromIdx must be in 0..size, or addAll throws IndexOutOfBoundsException.
        listData.addAll(fromIdx, insertedList)
        if (sampleShown) notifyDataSetChanged() else notifyItemRangeInserted(fromIdx, insertedList.size)
    }

    fun clear() {
        listData.clear()
        notifyDataSetChanged()
    }

    abstract inner class BaseVH<M>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(data: M) {
            // The listener is set again on each bind, so a recycled row reports its current item.
            binding.root.setOnClickListener {
                this.onItemClickListener(data)
            }
        }

        open fun onItemClickListener(data: M) {}
        open fun setViewFileSample() {}
    }
}
