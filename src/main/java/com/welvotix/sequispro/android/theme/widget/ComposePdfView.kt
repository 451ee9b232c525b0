package com.welvotix.sequispro.android.theme.widget

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.github.barteksc.pdfviewer.PDFView

/**
 * A PDF file shown in the PDF view the app's previews use.
 */
@Composable
fun ComposePdfView(modifier: Modifier, uri: Uri) {
    AndroidView(factory = { context -> PDFView(context, null).apply { fromUri(uri).load() } }, modifier = modifier)
}
