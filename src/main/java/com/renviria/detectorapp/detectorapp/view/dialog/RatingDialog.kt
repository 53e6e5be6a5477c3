/*
 * Rating dialog: the rating bar drives the icon and title as the user drags it, and Rate turns the
 * chosen stars into one action before closing. A rating of zero only shows a toast and leaves the
 * dialog open. Any other rating is saved as rated, then opens either the store listing or an email
 * draft, and then dismisses. Later just dismisses. Each close path reaches the overridden
 * onDismiss, which passes it on to the caller's callback.
 */
package com.renviria.detectorapp.detectorapp.view.dialog

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.databinding.DialogRatingBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseFragmentDialog
import com.renviria.detectorapp.detectorapp.widget.tap

/**
 * 4-5 stars open the store page, 1-3 stars an email for feedback. onDismiss runs once the dialog
 * has closed, however it closed.
 */
class RatingDialog(isCancel: Boolean, private val onDismiss: () -> Unit) :
    BaseFragmentDialog<DialogRatingBinding>(isCancel = isCancel) {
    /**
     * Indexed by the whole number of stars, so index 0 is the icon for no rating and index 5 the
     * icon for full marks.
     */
    private val stars = intArrayOf(
        R.drawable.ic_star_0, R.drawable.ic_star_1, R.drawable.ic_star_2,
        R.drawable.ic_star_3, R.drawable.ic_star_4, R.drawable.ic_star_5
    )

    override fun initView() {
        showRating(0)
        // toInt drops any fraction, so a bar reporting 3.5 stars shows icon index 3 and the
        // thank-you title.
        binding.rtb.setOnRatingBarChangeListener { _, rating, _ -> showRating(rating.toInt()) }
        binding.btnRate.tap { rate() }
        binding.btnLater.tap { dismiss() }
    }

    private fun showRating(rating: Int) {
        // coerceIn keeps the index inside the six icons even if the bar ever reports more than 5
        // stars.
        binding.imgIcon.setImageResource(stars[rating.coerceIn(0, 5)])
        binding.tvTitle.setText(if (rating == 0) R.string.Your_opinion_matter_to_us else R.string.thank_u)
    }

    private fun rate() {
        // Reads the bar at tap time rather than a value kept from the listener, so the action
        // matches what the bar shows.
        val rating = binding.rtb.rating.toInt()
        if (rating == 0) {
            Toast.makeText(requireContext(), R.string.please_give_rating, Toast.LENGTH_SHORT).show()
            return
        }
        // The rated flag is saved before either screen is started, so it is set even when no app
        // can open the store page or the email. Example: 3 stars leads to sendFeedback(3), and 4
        // or 5 stars leads to openStore.
        SharePrefUtils(requireContext()).isRated = true
        if (rating >= 4) openStore() else sendFeedback(rating)
        dismiss()
    }

    private fun openStore() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
        // When no app can open the link, the exception is caught and nothing is shown; rate still
        // dismisses the dialog afterwards.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun sendFeedback(rating: Int) {
        // The mailto with no address leaves the recipient for the user to fill in; for 2 stars the
        // body starts with "Rating: 2/5".
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            .putExtra(Intent.EXTRA_TEXT, "Rating: $rating/5\n")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Unlike openStore, a missing email app is reported to the user.
            Toast.makeText(requireContext(), R.string.There_is_no_email, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the base class has handled the dismissal.
        onDismiss.invoke()
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRatingBinding {
        return DialogRatingBinding.inflate(inflater, container, false)
    }
}
