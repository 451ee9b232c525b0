/*
 * Draws one file row in a ConstraintLayout: a file-type icon on the left, the file name with the
 * formatted size under it, and a forward chevron or an empty spacer at the end, with a divider
 * below. Tapping anywhere on the row runs the handler that SQBoxFileDetailAction builds from the
 * action handler, the file detail and sendMessage. When hasAction is true, the chevron passes the
 * file's URL, content type, name with extension and type to the downloader. The name is bounded on
 * the right by the moreAction reference, so both branches place something under that reference.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SQBoxDetailFileActionHandler
import com.welvotix.sequispro.android.SqboxShareHandler
import com.welvotix.sequispro.android.core.server.contract.FileDetailAttribute
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun RenderFileDetail(
    modifier: Modifier,
    fileDetail: FileDetailAttribute,
    downloader: SqboxShareHandler,
    actionHandler: SQBoxDetailFileActionHandler,
    sendMessage: (String) -> Unit,
    hasAction: Boolean,
) {
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .clickable(onClick = SQBoxFileDetailAction(actionHandler, fileDetail, sendMessage))
    ) {
        // All references are created up front so a child can link to a sibling declared later, as
        // the name row does with moreAction.
        val (fileIcon, fileName, timeStamp, moreAction, divider) = createRefs()

        Image(
            painter = painterResource(id = iconForFileType(fileDetail.fileType)),
            contentDescription = null,
            Modifier.constrainAs(fileIcon) {
                start.linkTo(parent.start)
                // Linking to both the parent's top and bottom with equal 13dp margins centres the
                // icon vertically and keeps at least that much space around it.
                top.linkTo(parent.top, margin = 13.dp)
                bottom.linkTo(parent.bottom, margin = 13.dp)
            }
        )

        Row(
            Modifier.constrainAs(fileName) {
                start.linkTo(fileIcon.end, margin = 8.dp)
                end.linkTo(moreAction.start, margin = 8.dp)
                top.linkTo(parent.top, margin = 10.dp)
                // fillToConstraints sizes the row to exactly the gap between the icon and
                // moreAction, so a long name is cut off with an ellipsis instead of pushing the
                // chevron out of the row.
                width = Dimension.fillToConstraints
            }
        ) {
            // Empty parts are dropped before joining, so no dot is left dangling: "report" and
            // "pdf" give "report.pdf", "report" and "" give "report", and "" and "pdf" give "pdf".
            Text(
                text = "${
                    listOfNotNull(
                        fileDetail.fileName.ifEmpty { null },
                        fileDetail.fileExtension.ifEmpty { null }
                    ).joinToString(".")
                }",
                Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.BodyLarge.copy(color = SequisProColor.Gray),
            )
        }

        Text(
            text = try {
                FileUtil.formatFileSize(0, size = fileDetail.fileSize.toDouble())
            } catch (e: Exception) {
                ""
            },
            Modifier.constrainAs(timeStamp) {
                // The size label starts at the same edge as the name and sits directly under it.
                start.linkTo(fileName.start)
                top.linkTo(fileName.bottom)
            },
            style = SequisProText.LabelTiny.copy(color = SequisProColor.Gray),
        )

        if (hasAction) {
            Image(
                painter = painterResource(id = R.drawable.lg_chevron_forward),
                contentDescription = null,
                Modifier
                    .constrainAs(moreAction) {
                        // The chevron spans from the top of the name to the bottom of the size
                        // label, so it is vertically centred on the two text lines.
                        top.linkTo(fileName.top)
                        bottom.linkTo(timeStamp.bottom)
                        end.linkTo(parent.end)
                    }
                    .clickable(onClick = {
                        // url, content type, file name, file type (SqboxShareHandler's order)
                        downloader(
                            fileDetail.fileUrl,
                            fileDetail.fileContentType,
                            fileDetail.fileName + "." + fileDetail.fileExtension,
                            fileDetail.fileType,
                        )
                    })
            )
        } else {
            // The empty Spacer keeps moreAction laid out at the parent's end, so the name's end
            // link still resolves and the name can stretch almost to the right edge.
            Spacer(
                Modifier.constrainAs(moreAction) {
                    top.linkTo(fileName.top)
                    bottom.linkTo(timeStamp.bottom)
                    end.linkTo(parent.end)
                }
            )
        }

        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The divider spans the full width, 10dp below the size label, and is the
                    // bottom-most element of the row.
                    top.linkTo(timeStamp.bottom, 10.dp)
                }
        )
    }
}
