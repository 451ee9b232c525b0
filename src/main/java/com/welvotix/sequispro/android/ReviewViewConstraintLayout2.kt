/*
 * Composes an activity's review block inside a ConstraintLayout. The block has a fixed title, an
 * optional rating icon, a rating label in the top-end corner, and the comment under the title when
 * the comment is not empty. The rating string good chooses the icon, the label and its colour
 * together. The helper hash is compared before and after reset to decide whether onMeasured must
 * run.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

class ReviewViewConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onMeasured: () -> Unit,
    private val good: String,
    private val comment: String
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11 xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val previousHash: Int = scope.helpersHashCode
        scope.reset()
        val titleRef = scope.createRef()
        val iconRef = scope.createRef()
        val rowRef = scope.createRef()
        val commentRef = scope.createRef()

        // Only "good" and "bad" map to a drawable. Any other value gives null, which hides the
        // icon and lets the title stretch to the parent's end.
        val icon = when (good) {
            "good" -> R.drawable.ic_review_good
            "bad" -> R.drawable.ic_review_bad
            else -> null
        }
        // An unrecognised rating gives an empty label, so the label still composes in its corner
        // but shows no text.
        val text = when (good) {
            "good" -> stringResource(2132018820)
            "bad" -> stringResource(2132018830)
            else -> ""
        }
        // Red is used only for "bad"; "good" and every other value use Teal.
        val color = if (good == "bad") SequisProColor.Red else SequisProColor.Teal

        androidx.compose.material3.Text(
            modifier = Modifier.constrainAs(titleRef, ReviewViewConstrainGoodBad(icon, iconRef)),
            text = "Komentar Activity",
            style = SequisProText.BodyLarge
        )

        // Rating icon and label
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.constrainAs(iconRef, ReviewViewConstrainImage(rowRef))
            )
        }

        androidx.compose.material3.Text(
            modifier = Modifier.constrainAs(rowRef, ReviewViewConstrainDate),
            text = text ?: "",
            style = SequisProText.CaptionLarge.copy(color = color)
        )

        // Comment
        if (comment.isNotEmpty()) {
            // An empty comment skips this Text entirely, so commentRef gets no constraints and
            // nothing is drawn under the title.
            val commentStyle = SequisProText.LabelSmall.copy(color = SequisProColor.Gray)
            androidx.compose.material3.Text(
                modifier = Modifier.constrainAs(commentRef, ReviewViewConstrainComment(titleRef)),
                text = comment,
                style = commentStyle
            )
        }

        if (previousHash != scope.helpersHashCode) {
            onMeasured()
        }
    }
}
