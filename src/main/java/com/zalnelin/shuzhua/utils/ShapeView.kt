/*
 * Draws one shape chosen by XML attributes: a rectangle, rounded rectangle, oval, horizontal line,
 * or a rectangle with only some corners rounded. The init block reads the color, stroke, radius,
 * fill style and an optional gradient. onSizeChanged builds the rect, corner path and gradient
 * shader from the size, and onDraw only renders them, so a radius change must rerun onSizeChanged.
 */
package com.zalnelin.shuzhua.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.zalnelin.shuzhua.R

class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: View(context, attrs, defStyleAttr) {

	private val mPaint = Paint()
	private var mColor = Color.WHITE
	private var mStroke = 3F
	private var mRadius = 0F
	/**
	 * Either null or holding at least two colors, so the gradient position step never divides by
	 * zero.
	 */
	private var mGradientColor: IntArray? = null
	/**
	 * Outline for the partial-round shapes, rebuilt in onSizeChanged.
	 */
	private val path: Path = Path()
	private var mRect = RectF()
	private var mShape: Shape? = null

	enum class Shape {
		Round, Circle, Line, TopRound, BotRound, LeftRound, RightRound, TLBRRound, TRBLRound, ExceptBLRound
	}

	companion object {
		/**
		 * Indexed by the svShape attribute value in this order, so the default 0 is Round.
		 */
		private val mShapeArray = arrayOf(Shape.Round, Shape.Circle, Shape.Line,
			Shape.TopRound, Shape.BotRound, Shape.LeftRound, Shape.RightRound,
			Shape.TLBRRound, Shape.TRBLRound, Shape.ExceptBLRound
		)
	}

	init {
		val ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
		mRadius = ta.getDimension(R.styleable.ShapeView_svRaduis, 0F)
		mColor = ta.getColor(R.styleable.ShapeView_svColor, Color.WHITE)
		mStroke = ta.getDimension(R.styleable.ShapeView_svStroke, 3F)
		mPaint.color = mColor
		mPaint.isAntiAlias = true
		mPaint.strokeWidth = mStroke
		// fillType 0 is stroke only, 1 is fill and 2 is both, so the default draws outlines.
		val fillTypeArray = arrayOf(Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.FILL_AND_STROKE)
		mPaint.style = fillTypeArray[ta.getInt(R.styleable.ShapeView_fillType, 0)]
		mShape = mShapeArray[ta.getInt(R.styleable.ShapeView_svShape, 0)]
		// The gradient is a comma-separated list of color strings, e.g. "#FF0000,#0000FF". A
		// single entry is ignored, and any entry that fails to parse discards the whole gradient.
		ta.getString(R.styleable.ShapeView_svGradient)?.let {
			if (!TextUtils.isEmpty(it)) {
				val list = it.split(",")
				if (list.size > 1) {
					try {
						mGradientColor = IntArray(list.size)
						for (i in 0 until mGradientColor!!.size) {
							mGradientColor!![i] = Color.parseColor(list[i])
						}
					} catch (e: Exception) {
						mGradientColor = null
						e.printStackTrace()
					}
				}
			}
		}
		ta.recycle()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		when (mShape) {
			Shape.Round -> {
				// A zero radius draws a plain rectangle.
				if (mRadius == 0F) {
					canvas.drawRect(mRect, mPaint)
				} else {
					canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint)
				}
			}
			Shape.Circle -> canvas.drawOval(mRect, mPaint)
			Shape.Line -> canvas.drawLine(0F, mRect.centerY(), mRect.right, mRect.centerY(), mPaint)
			Shape.TopRound,
			Shape.BotRound,
			Shape.LeftRound,
			Shape.RightRound,
			Shape.TLBRRound,
			Shape.TRBLRound,
			Shape.ExceptBLRound -> canvas.drawPath(path, mPaint)
			null -> {}
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Strokes are centered on the outline, so the rect is inset by half the stroke: stroke 3
		// and width 100 give left 1.5 and right 98.5.
		if (mPaint.style == Paint.Style.FILL) {
			mRect.set(0F, 0F, w.toFloat(), h.toFloat())
		} else {
			mRect.set(mStroke / 2, mStroke / 2, w - mStroke / 2, h - mStroke / 2)
		}
		path.reset()
		val radius = mRadius
		when (mShape) {
			Shape.TopRound -> {
				// The eight radii are x/y pairs for the top-left, top-right, bottom-right and
				// bottom-left corners, so this rounds only the top two.
				path.addRoundRect(mRect, floatArrayOf(
					radius, radius, radius, radius,
					0F, 0F, 0F, 0F
				), Path.Direction.CCW)
			}
			Shape.BotRound -> {
				path.addRoundRect(mRect, floatArrayOf(
					0F, 0F, 0F, 0F,
					radius, radius, radius, radius
				), Path.Direction.CCW)
			}
			Shape.LeftRound -> {
				path.addRoundRect(mRect, floatArrayOf(
					radius, radius, 0F, 0F,
					0F, 0F, radius, radius
				), Path.Direction.CCW)
			}
			Shape.RightRound -> {
				path.addRoundRect(mRect, floatArrayOf(
					0F, 0F, radius, radius,
					radius, radius, 0F, 0F
				), Path.Direction.CCW)
			}
			Shape.TLBRRound -> {
				path.addRoundRect(mRect, floatArrayOf(
					radius, radius, 0F, 0F,
					radius, radius, 0F, 0F
				), Path.Direction.CCW)
			}
			Shape.TRBLRound -> {
				path.addRoundRect(mRect, floatArrayOf(
					0F, 0F, radius, radius,
					0F, 0F, radius, radius
				), Path.Direction.CCW)
			}
			Shape.ExceptBLRound -> {
				path.addRoundRect(mRect, floatArrayOf(
					radius, radius, radius, radius,
					radius, radius, 0F, 0F
				), Path.Direction.CCW)
			}
			else -> {}
		}
		// Colors are spread evenly, with position i at i/(n-1), so three colors sit at 0, 0.5 and
		// 1 from left to right, clamped beyond the rect.
		if (mGradientColor != null) {
			val positions = FloatArray(mGradientColor!!.size)
			for (i in 0..positions.lastIndex) {
				positions[i] = i.toFloat() / (mGradientColor!!.size - 1)
			}
			mPaint.shader = LinearGradient(mRect.left, mRect.centerY(), mRect.right, mRect.centerY(), mGradientColor!!, positions, Shader.TileMode.CLAMP)
		}
	}

	/**
	 * While a gradient shader is set, it supplies the drawn colors instead of this one.
	 */
	fun setColor(color: Int) {
		mPaint.color = color
		invalidate()
	}

	/**
	 * An empty or single-entry colorStr reapplies any stored colors. Before layout mRect is empty,
	 * so onSizeChanged rebuilds the shader later. The view redraws only when refresh is true.
	 */
	fun setGradientColor(colorStr: String, refresh: Boolean = false) {
		if (!TextUtils.isEmpty(colorStr)) {
			val list = colorStr.split(",")
			if (list.size > 1) {
				try {
					mGradientColor = IntArray(list.size)
					for (i in 0 until mGradientColor!!.size) {
						mGradientColor!![i] = Color.parseColor(list[i])
					}
				} catch (e: Exception) {
					mGradientColor = null
					mPaint.shader = null
					e.printStackTrace()
				}
			}
		}
		if (mGradientColor != null) {
			val positions = FloatArray(mGradientColor!!.size)
			for (i in 0..positions.lastIndex) {
				positions[i] = i.toFloat() / (mGradientColor!!.size - 1)
			}
			mPaint.shader = LinearGradient(mRect.left, mRect.centerY(), mRect.right, mRect.centerY(), mGradientColor!!, positions, Shader.TileMode.CLAMP)
			if (refresh) {
				invalidate()
			}
		}
	}

	/**
	 * Replays onSizeChanged with the current size to rebuild the corner path.
	 */
	fun setRadius(radius: Float) {
		mRadius = radius
		onSizeChanged(width, height, width, height)
		invalidate()
	}
}
