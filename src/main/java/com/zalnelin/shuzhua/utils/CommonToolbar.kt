/*
 * Toolbar subclass that reserves room for the status bar by adding its height to the measured
 * height, unless the parent fits system windows. It then pushes top- and center-aligned children
 * down by that amount. After the stock layout runs, onLayout places children again: left-gravity
 * children from the left padding, right-gravity children from the content inset, and the first
 * centered child across the full width. When an ImageButton child and a centered title both exist,
 * the button is aligned to the title's bottom. Its clicks go to the stored listener, or else to
 * the hosting Activity's back handling. onMeasure must run before onLayout so that mStateHeight is
 * set.
 */
package com.zalnelin.shuzhua.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import com.zalnelin.shuzhua.R

class CommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * While true, onMeasure adds the status-bar height to the height reported by super.
     */
    private var mAddHeight = true
    /**
     * Status-bar height in pixels, written by onMeasure. getChildTop adds it for top and center
     * gravity. It stays 0 until a measure pass runs with a parent that does not fit system
     * windows.
     */
    private var mStateHeight = 0
    private var mNavigationClickListener: OnClickListener? = null

    /**
     * The listener is kept so that handleNavigationClick can still reach it after onLayout
     * installs its own click handler on the button.
     */
    override fun setNavigationOnClickListener(listener: OnClickListener?) {
        mNavigationClickListener = listener
        super.setNavigationOnClickListener(listener)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        var childRight = width - paddingRight
        val contentRight: Int
        var childLeft = paddingLeft

        var titleView: View? = null
        var leftIcon: View? = null

        // Takes the first child whose class simple name contains "ImageButton", so subclasses such
        // as AppCompatImageButton match too.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val name = child.javaClass.simpleName
            if (name.contains("ImageButton")) {
                leftIcon = child
                break
            }
        }

        // For example, with width 1080, paddingRight 0 and a right inset of 48, contentRight is
        // 1032 and childRight becomes 1032.
        contentRight = childRight - currentContentInsetRight
        childRight = minOf(childRight, contentRight)

        // shouldLayout skips ImageButtons, so the navigation icon is not moved here. Each call
        // returns the x position where the next child starts.
        addCustomViewsWithGravity(mTempViews, Gravity.LEFT)
        for (i in mTempViews.indices) {
            childLeft = layoutChildLeft(mTempViews[i], childLeft, 0)
        }
        addCustomViewsWithGravity(mTempViews, Gravity.RIGHT)
        for (i in mTempViews.indices) {
            childRight = layoutChildRight(mTempViews[i], childRight, 0)
        }
        // Only the first centered child is placed, and it is centered on the full width, ignoring
        // padding. For example, width 1080 and child width 300 give left 390. Any other centered
        // children keep their stock positions.
        addCustomViewsWithGravity(mTempViews, Gravity.CENTER_HORIZONTAL)
        if (mTempViews.isNotEmpty()) {
            val view = mTempViews[0]
            titleView = view
            val measuredWidth = view.measuredWidth
            val measuredHeight = view.measuredHeight
            val childTop = getChildTop(view, 0)
            val left = (width - measuredWidth) / 2
            view.layout(left, childTop, left + measuredWidth, childTop + measuredHeight)
        }
        mTempViews.clear()

        // The icon keeps its left edge, and its bottom sits s2 above the title's bottom. For
        // example, title bottom 150, icon height 96 and s2 12 give top 42.
        if (leftIcon != null && titleView != null) {
            mNavButton = leftIcon
            val measuredHeight = leftIcon.measuredHeight
            val measuredWidth = leftIcon.measuredWidth
            val s2 = resources.getDimensionPixelSize(R.dimen.s2)
            val childTop = titleView.bottom - measuredHeight - s2
            leftIcon.layout(leftIcon.left, childTop, leftIcon.left + measuredWidth, childTop + measuredHeight)
            // Set on every layout pass; it calls the listener given to setNavigationOnClickListener.
            leftIcon.setOnClickListener {
                handleNavigationClick(this, it)
            }
        }
    }

    /**
     * Reused buffer, so no list is allocated on each layout pass. addCustomViewsWithGravity clears
     * it before filling, and onLayout clears it afterwards.
     */
    private val mTempViews = ArrayList<View>()

    private fun addCustomViewsWithGravity(views: MutableList<View> , gravity: Int ) {
        views.clear()
        val absoluteGravity = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this))
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // Every child must carry Toolbar.LayoutParams, or this cast throws ClassCastException.
            val lp = childAt.layoutParams as LayoutParams
            if (!shouldLayout(childAt)) continue
            val childHorizontalGravity = getChildHorizontalGravity(lp.gravity)
            if (childHorizontalGravity == absoluteGravity) {
                views.add(childAt)
            }
        }
    }

    /**
     * Returns false for ImageButton-named views, for GONE views and for views not parented
     * directly by this toolbar.
     */
    private fun shouldLayout(view: View): Boolean {
        val name = view::class.java.simpleName
        if (name.contains("ImageButton")) return false
        return view.parent === this && view.visibility != View.GONE
    }

    /**
     * For example, left 32, leftMargin 16, width 100 and rightMargin 8 place the child at 48..148
     * and return 156. A negative left margin counts as 0.
     */
    private fun layoutChildLeft(child: View, left: Int, alignmentHeight: Int): Int {
        val lp = child.layoutParams as LayoutParams
        val l = left + maxOf(0, lp.leftMargin)
        val childTop = getChildTop(child, alignmentHeight)
        val childWidth = child.measuredWidth
        child.layout(l, childTop, l + childWidth, childTop + child.measuredHeight)
        return l + childWidth + lp.rightMargin
    }

    /**
     * Mirror of layoutChildLeft. For example, right 1032, rightMargin 16, width 100 and leftMargin
     * 8 place the child at 916..1016 and return 908.
     */
    private fun layoutChildRight(child: View, right: Int, alignmentHeight: Int): Int {
        val lp =child.layoutParams as LayoutParams
        val r = right - maxOf(0, lp.rightMargin)
        val childTop = getChildTop(child, alignmentHeight)
        val childWidth = child.measuredWidth
        child.layout(r - childWidth, childTop, r, childTop + child.measuredHeight)
        return r - childWidth - lp.leftMargin
    }

    /**
     * Every caller in this class passes an alignmentHeight of 0, so alignmentOffset is 0.
     */
    private fun getChildTop(child: View, alignmentHeight: Int): Int {
        val lp = child.layoutParams as LayoutParams
        val measuredHeight = child.measuredHeight
        val alignmentOffset = if (alignmentHeight > 0) (measuredHeight - alignmentHeight) / 2 else 0

        return when (getChildVerticalGravity(lp.gravity)) {
            Gravity.TOP -> paddingTop + mStateHeight - alignmentOffset
            // Bottom gravity ignores mStateHeight and subtracts the bottom margin.
            Gravity.BOTTOM -> height - paddingBottom - measuredHeight - (lp.bottomMargin) - alignmentOffset
            else -> {
                // For example, height 216, zero padding, mStateHeight 48 and child height 96 give
                // space 168, spaceAbove 36 and spaceBelow 36, so the top is 84.
                val space = height - paddingTop - paddingBottom - mStateHeight
                var spaceAbove = (space - measuredHeight) / 2
                if (spaceAbove < lp.topMargin) {
                    spaceAbove = lp.topMargin
                } else {
                    val spaceBelow = height - paddingBottom - measuredHeight - spaceAbove - paddingTop - mStateHeight
                    if (spaceBelow < lp.bottomMargin) {
                        // If the bottom margin does not fit, the child moves up by the shortfall,
                        // but never above the padding and status bar.
                        spaceAbove = maxOf(0, spaceAbove - (lp.bottomMargin - spaceBelow))
                    }
                }
                paddingTop + mStateHeight + spaceAbove
            }
        }
    }

    /**
     * Returns LEFT, RIGHT or CENTER_HORIZONTAL. Unset or other gravity falls back to the leading
     * side of the layout direction.
     */
    private fun getChildHorizontalGravity(gravity: Int): Int {
        val ld = ViewCompat.getLayoutDirection(this)
        val absGrav = GravityCompat.getAbsoluteGravity(gravity, ld)
        return when (absGrav and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL, Gravity.LEFT, Gravity.RIGHT -> absGrav and Gravity.HORIZONTAL_GRAVITY_MASK
            else -> if (ld == ViewCompat.LAYOUT_DIRECTION_RTL) Gravity.RIGHT else Gravity.LEFT
        }
    }

    /**
     * The fallback matches none of TOP, BOTTOM or CENTER_VERTICAL, so getChildTop treats it as
     * centered.
     */
    private fun getChildVerticalGravity(gravity: Int): Int {
        return when (val v = gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER_VERTICAL -> v
            else -> Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity. Returns null if none is found.
     */
    private val activity: Activity?
        get() {
            var context = this.context
            while (context is ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            return null
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parent = parent
        // A parent that is not a View is treated as not fitting system windows.
        val viewFits = if (parent is View) parent.fitsSystemWindows else false
        if (!viewFits) {
            // When the parent does fit, mStateHeight keeps its earlier value.
            mStateHeight = getStatusBarHeight()
            if (mAddHeight) {
                setMeasuredDimension(measuredWidth, measuredHeight + mStateHeight)
            }
        }
    }

    private var mNavButton: View? = null

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        val resources = getResources()
        // getIdentifier returns 0 when the system dimen is missing, and the height is then 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    companion object {
        /**
         * The listener receives the toolbar, not the clicked view. With no listener and no
         * Activity found, nothing happens.
         */
        fun handleNavigationClick(toolbar: CommonToolbar, view: View ) {
            if (toolbar.mNavigationClickListener != null) {
                toolbar.mNavigationClickListener?.onClick(toolbar)
            } else {
                val activity = toolbar.activity
                activity?.onBackPressed()
            }
        }
    }
}
