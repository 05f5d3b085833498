package com.zalnelin.shuzhua

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalnelin.shuzhua.dialog.PermissionStatementDialog
import com.zalnelin.shuzhua.dialog.PrivacyDialog
import com.zalnelin.shuzhua.moudle.WebViewActivity
import com.zalnelin.shuzhua.utils.CommonToolbar
import com.zalnelin.shuzhua.utils.ShapeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app get() = TestHost.app()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun webPageScreenLoadsUnderItsTitleAndGoesBack() {
        WebViewActivity.start(app, "https://h5.example/a", "标题")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)!!
        assertEquals("https://h5.example/a", shadowOf(webView).lastLoadedUrl)
        assertEquals("标题", activity.findViewById<TextView>(R.id.title)!!.text)

        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)!!
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
        assertEquals(40, progressBar.progress)
        assertEquals(View.VISIBLE, progressBar.visibility)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progressBar.visibility)

        val toolbar = activity.findViewById<CommonToolbar>(R.id.toolbar)!!
        val nav = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        var clicked: View? = null
        toolbar.setNavigationOnClickListener { clicked = it }
        toolbar.requestLayout()
        idle()
        nav.performClick()
        assertEquals(toolbar, clicked)
        assertFalse(activity.isFinishing)
        toolbar.setNavigationOnClickListener(null)
        toolbar.requestLayout()
        idle()
        nav.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacySpansOpenTheirProtocols() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PrivacyDialog.newInstance()
        dialog.show(host.supportFragmentManager, "privacy")
        idle()
        val content = dialog.getViewBinding()!!.tvContent
        val text = content.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf(app.getString(R.string.user_agreement), app.getString(R.string.privacy_policy)),
            spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        for ((span, type) in spans.zip(listOf("type=0", "type=1"))) {
            span.onClick(content)
            val intent = shadowOf(host).nextStartedActivity
            assertTrue(intent.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith(type))
        }
    }

    @Test
    fun permissionStatementShowsEachTypeAndConfirmCloses() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val titles = PermissionStatementDialog.PermissionType.values().map { type ->
            var confirmed = false
            val dialog = PermissionStatementDialog.newInstance().setPermissionType(type).setOnConfirmListener { confirmed = true }
            dialog.show(host.supportFragmentManager, type.name)
            idle()
            val binding = dialog.getViewBinding()!!
            val title = binding.tvTitle.text.toString()
            assertTrue(binding.tvContent.text.isNotEmpty())
            binding.btnConfirm.performClick()
            idle()
            assertTrue(confirmed)
            assertNull(host.supportFragmentManager.findFragmentByTag(type.name))
            title
        }
        assertEquals(listOf("文件访问申明", "相机权限申明", "位置权限申明", "麦克风权限申明"), titles)
    }

    private fun shapeView(shape: String, fill: String, gradient: String): ShapeView {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.svShape, shape).addAttribute(R.attr.fillType, fill)
            .addAttribute(R.attr.svColor, "#ff0000").addAttribute(R.attr.svRaduis, "10px")
            .addAttribute(R.attr.svStroke, "4px").addAttribute(R.attr.svGradient, gradient).build()
        return ShapeView(app, attrs).apply { layout(0, 0, 100, 40) }
    }

    private fun <T> ShapeView.field(name: String): T =
        @Suppress("UNCHECKED_CAST") (ShapeView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T)

    private fun ShapeView.region() = Region().apply { setPath(field<Path>("path"), Region(0, 0, 100, 40)) }

    @Test
    fun shapeViewTakesItsAttributes() {
        val view = shapeView("exceptBLRound", "fill", "#ff0000,#0000ff")
        val paint = view.field<Paint>("mPaint")
        assertEquals(Paint.Style.FILL, paint.style)
        assertEquals(4f, paint.strokeWidth)
        assertTrue(paint.shader is LinearGradient)
        val region = view.region()
        // every corner is rounded but the bottom-left one
        assertTrue(region.contains(0, 39))
        assertFalse(region.contains(0, 0))
        assertFalse(region.contains(99, 0))
        assertFalse(region.contains(99, 39))
        view.setRadius(0f)
        assertTrue(view.region().contains(0, 0))

        val stroked = shapeView("circle", "stroke", "#ff0000,notacolor")
        val strokePaint = stroked.field<Paint>("mPaint")
        assertEquals(Paint.Style.STROKE, strokePaint.style)
        assertNull(strokePaint.shader)
        assertEquals(Color.RED, strokePaint.color)
    }

    @Test
    fun commonToolbarCentresItsTitleAndAddsTheStatusBar() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val statusBar = app.resources.getDimensionPixelSize(app.resources.getIdentifier("status_bar_height", "dimen", "android"))
        val heights = listOf(false, true).map { fits ->
            val parent = FrameLayout(activity).apply { fitsSystemWindows = fits }
            val toolbar = activity.layoutInflater.inflate(R.layout.activity_web_view, parent, false)
                .findViewById<CommonToolbar>(R.id.toolbar)!!
            (toolbar.parent as ViewGroup).removeView(toolbar)
            parent.addView(toolbar)
            activity.setContentView(parent)
            idle()
            val title = toolbar.findViewById<TextView>(R.id.title)!!
            assertEquals((toolbar.width - title.width) / 2, title.left)
            val nav = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
            assertEquals(title.bottom - app.resources.getDimensionPixelSize(R.dimen.s2), nav.bottom)
            toolbar.height
        }
        assertTrue(statusBar > 0)
        assertEquals(heights[1] + statusBar, heights[0])
    }
}
