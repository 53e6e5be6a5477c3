/*
 * Lets the user enter an alarm threshold, takes the first integer found in the text, saves it to
 * shared preferences and hands it to the onClickSave callback before closing. The save button runs
 * checkAlarmTriggerValue, which relies on getValueTrigger both to validate the input and, as a
 * side effect, to set minMagneticField, so the callback gets the number that call just parsed.
 */
package com.renviria.detectorapp.detectorapp.view.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.databinding.DialogSetAlarmTriggerBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseFragmentDialog
import com.renviria.detectorapp.detectorapp.widget.hideKeyboard
import com.renviria.detectorapp.detectorapp.widget.tap

class SetAlarmTriggerDialog(private val onClickSave: (Int) -> Unit) :
    BaseFragmentDialog<DialogSetAlarmTriggerBinding>(isCancel = true) {
    private var minMagneticField = -1

    override fun initView() {
        binding.tvSave.tap { checkAlarmTriggerValue() }
    }

    private fun checkAlarmTriggerValue() {
        // The returned string only serves as a success flag; a null result shows the format toast
        // and keeps the dialog open.
        val value = getValueTrigger(binding.edtAlarmTrigger.text.toString())
        if (value != null) {
            binding.edtAlarmTrigger.hideKeyboard()
            onClickSave(minMagneticField)
            dismiss()
        } else {
            Toast.makeText(
                context,
                R.string.notification_format_number_alarm_trigger,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun getValueTrigger(value: String): String? {
        val formattedString = value.trim()
        val regexValue = formattedString.getFirstNumberFromString()
        return if (context != null && regexValue != null) {
            minMagneticField = regexValue
            SharePrefUtils(requireContext()).alarmTrigger = regexValue
            getString(R.string.value_micro_tesla, regexValue)
        } else null
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSetAlarmTriggerBinding {
        return DialogSetAlarmTriggerBinding.inflate(inflater, container, false)
    }

    private fun String.getFirstNumberFromString(): Int? {
        // Example: "abc -12.5" yields -12; a digit run too long for Int makes toIntOrNull return
        // null, which rejects the input.
        val regex = Regex("-?\\d+")
        var number: Int? = null
        regex.find(this)?.let { value ->
            number = value.value.toIntOrNull()
        }

        return number
    }
}
