/*
 * Draws three styles of compact Material3 button: a general-purpose button styled by
 * ComposeButtonType, a filter chip styled by ComposeButtonFilterState, and a small coloured tag.
 * Each one works out its colours, border, corner radius and text style from its parameters on
 * every composition. None of them keeps shared state. Each wraps its button in a
 * CompositionLocalProvider that turns off minimum touch-target enforcement, then sets a fixed
 * height on the modifier so the button keeps the size chosen here.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * Draws a single-line button whose look is set by type. NORMAL types are 40dp high with 10dp
 * corners and LabelMedium text. SMALL types are 32dp high with 8dp corners and LabelSmall
 * text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeButton(
    modifier: Modifier = Modifier,
    type: ComposeButtonType = ComposeButtonType.NORMAL_FILLED,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    containerColor: Color? = null,
    contentColor: Color? = null,
    textColor: Color? = null,
    border: Color? = null
) {
    // The containerColor override applies only while the button is enabled. For example,
    // NORMAL_FILLED with no override is Teal, and with Color.Red it is Red when enabled but
    // Background when disabled.
    val backgroundColor = containerColor ?: when(type) {
        ComposeButtonType.NORMAL_FILLED -> SequisProColor.Teal
        ComposeButtonType.NORMAL_OUTLINED -> Color.White
        ComposeButtonType.SMALL_FILLED -> SequisProColor.Teal
        ComposeButtonType.SMALL_OUTLINED -> Color.White
    }
    // This is chosen by type alone, so a caller's containerColor never reaches the disabled state.
    val disabledBackgroundColor = when(type) {
        ComposeButtonType.NORMAL_FILLED -> SequisProColor.Background
        ComposeButtonType.NORMAL_OUTLINED -> Color.White
        ComposeButtonType.SMALL_FILLED -> SequisProColor.Background
        ComposeButtonType.SMALL_OUTLINED -> Color.White
    }
    // The textColor override counts only while enabled, and a disabled button is always Gray
    // whatever the type or override. For example, SMALL_OUTLINED with no override is Teal when
    // enabled and Gray when disabled. This one value tints the text and both icons.
    val textColorValue = if (enabled) textColor ?: when(type) {
        ComposeButtonType.NORMAL_FILLED -> Color.White
        ComposeButtonType.NORMAL_OUTLINED -> SequisProColor.Teal
        ComposeButtonType.SMALL_FILLED -> Color.White
        ComposeButtonType.SMALL_OUTLINED -> SequisProColor.Teal
    } else {
        SequisProColor.Gray
    }
    // This is applied with Modifier.height after the caller's modifier, so it replaces any height
    // the caller set.
    val height = when(type) {
        ComposeButtonType.NORMAL_FILLED -> 40.dp
        ComposeButtonType.NORMAL_OUTLINED -> 40.dp
        ComposeButtonType.SMALL_FILLED -> 32.dp
        ComposeButtonType.SMALL_OUTLINED -> 32.dp
    }
    // This depends only on enabled: Teal when enabled, LightGray when disabled.
    val borderColor = if (enabled) SequisProColor.Teal else SequisProColor.LightGray
    // Only OUTLINED types draw a border, 2dp for normal and 1dp for small. FILLED types have
    // none, so borderColor has no effect on them.
    val borderStroke = when(type) {
        ComposeButtonType.NORMAL_FILLED -> null
        ComposeButtonType.NORMAL_OUTLINED -> BorderStroke(2.dp, borderColor)
        ComposeButtonType.SMALL_FILLED -> null
        ComposeButtonType.SMALL_OUTLINED -> BorderStroke(1.dp, borderColor)
    }
    val textStyle = when(type) {
        ComposeButtonType.NORMAL_FILLED -> SequisProText.LabelMedium
        ComposeButtonType.NORMAL_OUTLINED -> SequisProText.LabelMedium
        ComposeButtonType.SMALL_FILLED -> SequisProText.LabelSmall
        ComposeButtonType.SMALL_OUTLINED -> SequisProText.LabelSmall
    }
    val cornerRadius = when(type) {
        ComposeButtonType.NORMAL_FILLED -> 10.dp
        ComposeButtonType.NORMAL_OUTLINED -> 10.dp
        ComposeButtonType.SMALL_FILLED -> 8.dp
        ComposeButtonType.SMALL_OUTLINED -> 8.dp
    }
    // The padding is horizontal only, so top and bottom are zero and the content is centred within
    // the fixed height.
    val contentPadding = PaddingValues(
        start = 12.dp,
        end = 12.dp
    )
    // Both icon slots share this 16dp size.
    val iconSize = 16.dp
    // The leading icon slot is wired to the leadingIcon parameter.
    val startIcon: Int? = leadingIcon
    // With enforcement off, Material3 does not pad the button out to its minimum touch target, so
    // the 40dp or 32dp height holds.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The fill comes from buttonColors rather than the outlined defaults, so FILLED types get
        // a solid background. Elevation is zero both at rest and when pressed, which keeps every
        // type flat.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.defaultMinSize(1.dp, 1.dp).height(height),
            enabled = enabled,
            shape = RoundedCornerShape(cornerRadius),
            colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor,
                disabledContainerColor = disabledBackgroundColor
            ),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            border = borderStroke,
            contentPadding = contentPadding
        ) {
            // A leading icon brings its own 8dp spacer, so with no icon the text starts right at
            // the 12dp padding. With both icons the order is icon, 8dp, text, 8dp, icon.
            startIcon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = textColorValue
                )
                Spacer(Modifier.width(8.dp))
            }
            // A single line with Ellipsis keeps long labels from wrapping past the fixed height.
            // The text is cut short instead.
            Text(
                text = text,
                modifier = Modifier,
                color = textColorValue,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
            // The spacer comes before the trailing icon here, mirroring the leading slot.
            trailingIcon?.let {
                Spacer(Modifier.width(8.dp))
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = textColorValue
                )
            }
        }
    }
}

/**
 * Draws a 32dp outlined filter chip with 8dp corners and a transparent fill, whose border and text
 * colour show the filter state. An icon follows the text in every state except DISABLED.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeButtonFilter(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    state: ComposeButtonFilterState,
    textPadding: Dp? = null
) {
    // CHANGED is the only state with a Teal border. NOT_CHANGED and DISABLED share the
    // LightGray border and differ only in text color.
    val borderColor = when(state) {
        ComposeButtonFilterState.NOT_CHANGED -> SequisProColor.LightGray
        ComposeButtonFilterState.CHANGED -> SequisProColor.Teal
        ComposeButtonFilterState.DISABLED -> SequisProColor.LightGray
    }
    // For example, CHANGED shows Teal text on a Teal border, and NOT_CHANGED shows Charcoal text
    // on a LightGray border.
    val textColor = when(state) {
        ComposeButtonFilterState.NOT_CHANGED -> SequisProColor.Charcoal
        ComposeButtonFilterState.CHANGED -> SequisProColor.Teal
        ComposeButtonFilterState.DISABLED -> SequisProColor.Gray
    }
    // This gives 12dp on the left and right and none vertically.
    val contentPadding = PaddingValues(12.dp, 0.dp)
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The button is never disabled, so its colors never dim. A DISABLED filter keeps its
        // look but ignores clicks.
        OutlinedButton(
            onClick = { if (state != ComposeButtonFilterState.DISABLED) onClick() },
            modifier = modifier.defaultMinSize(1.dp, 1.dp).height(32.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            border = BorderStroke(1.dp, borderColor),
            contentPadding = contentPadding
        ) {
            // The Row centres the text and the optional icon on one vertical line.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = text,
                    modifier = textPadding?.let { Modifier.padding(vertical = it) } ?: Modifier,
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.LabelSmall
                )
                // This condition is what keeps the icon and its spacer off a DISABLED filter. In
                // other states the icon comes from a fixed drawable id and takes the text's tint.
                if (state != ComposeButtonFilterState.DISABLED) {
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(2131231039),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = textColor
                    )
                }
            }
        }
    }
}

/**
 * Draws a 22dp-high label filled with color, with 4dp corners and LabelTiny text. Its onClick is
 * empty, so pressing it does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeButtonTag(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    textColor: Color = SequisProColor.Charcoal
) {
    // Tags get 6dp of horizontal padding and none vertically, tighter than the other two buttons.
    val contentPadding = PaddingValues(6.dp, 0.dp)
    // As with the other buttons, enforcement is off so the 22dp height is not padded out to a
    // touch target.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Button(
            onClick = {},
            modifier = modifier.defaultMinSize(1.dp, 1.dp).height(22.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = color),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            contentPadding = contentPadding
        ) {
            // One line with Ellipsis keeps long text inside the 22dp height.
            Text(
                text = text,
                modifier = Modifier,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.LabelTiny
            )
        }
    }
}
