/*
 * Draws one vertical bar whose height is proportional to a value over a maximum, with a filled
 * half-ellipse cap on top. A caller passes the value, a selected flag and the maximum through
 * setDate, which triggers a redraw. onLayout caches the view's size, and onDraw uses the cached
 * height to scale the bar. The bar occupies a fixed 26–34 dp horizontal band, and a zero value
 * draws nothing.
 */
package cc.vv.baselibrary.view.columnchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.util.ColorUtil;

public class GraphView extends View {
	private int leftColor =  ColorUtil.setBCColor(R.color.color_28BFA9);
	private int lefrColorBottom =  ColorUtil.setBCColor(R.color.color_28BFA9);


	private int mWidth = 60;
	private float mValue;
	private float mMaxTime=100;
	private Paint mChartPaint;
	private int mHeight;
	private boolean mIsSelete ;
	private int leftInt = 26;
	private int rightInt = 34;
	private int circleRadius = 5;

	public GraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public GraphView(Context context) {
		this(context, null);
	}

	public GraphView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Stores the bar's inputs and schedules a redraw; a zero maxTime is ignored so the previous
	 * maximum (initially 100) stays, which avoids dividing by zero in onDraw.
	 */
	public void setDate(float value, boolean isSelete, float maxTime) {
		mValue = value;
		mIsSelete = isSelete;
		if (maxTime!=0){
			mMaxTime=maxTime;
		}
		invalidate();
	}

	{

		// An instance initializer runs after super() for every constructor, so the paint exists
		// before any draw.
		init();
	}

	private void init() {
		mChartPaint = new Paint();
		mChartPaint.setAntiAlias(true);
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// onDraw reads mHeight, so drawing relies on a layout pass having run first.
		mHeight = getHeight();
		mWidth = getWidth();

	}

	private int pillarWidth = 8;

	@Override
	protected void onDraw(Canvas canvas) {
		// dataSape is pixels per unit, reserving circleRadius+4 dp at the top for the cap; e.g.
		// height 200 px at density 2 gives (200-18)/100 = 1.82, so value 50 reaches 91 px up.
		super.onDraw(canvas);
		//条形区域百分比
		double dataSape =(mHeight - dip2px(circleRadius+4)) / mMaxTime ;

		mChartPaint.setStyle(Paint.Style.FILL);
		RectF rectF = new RectF();
		rectF.left = dip2px(leftInt);
		rectF.right = dip2px(rightInt);
		rectF.bottom = mHeight ;

		if (mValue!=0)
		{
			// The extra 1 px pulls the top up so the bar meets the cap drawn centred on the same
			// y.
			rectF.top = mHeight - (float) (mValue * dataSape) -1;
			// Selected bars use a single-colour gradient; unselected ones blend from leftColor at
			// the top to lefrColorBottom at the base.
			if (mIsSelete)
			{
				LinearGradient shaderL = new LinearGradient(
						dip2px(leftInt),
						mHeight - (float) (mValue * dataSape),

						dip2px(leftInt),
						mHeight,



						leftColor,
						leftColor,
						Shader.TileMode.MIRROR);
				mChartPaint.setShader(shaderL);
			}else {
				LinearGradient shaderL = new LinearGradient(
						dip2px(leftInt),
						mHeight - (float) (mValue * dataSape),

						dip2px(leftInt),
						mHeight,



						leftColor,
						lefrColorBottom,
						Shader.TileMode.MIRROR);
				mChartPaint.setShader(shaderL);
			}
			mChartPaint.setColor( leftColor);
			canvas.drawRoundRect(rectF, 0, 0, mChartPaint);


			// The cap's bounds span the bar's width and extend circleRadius dp above and below the
			// bar top.
			RectF rect = new RectF(dip2px(leftInt),mHeight - (float) (mValue* dataSape) - dip2px(circleRadius),
					dip2px(rightInt), mHeight - (float) (mValue* dataSape) + dip2px(circleRadius));

			LinearGradient dLshaderL = new LinearGradient(
					dip2px(15),
					mHeight - (float) (mValue * dataSape) - dip2px(circleRadius),

					dip2px(15),
					mHeight - (float) (mValue * dataSape),



					leftColor,
					leftColor,
					Shader.TileMode.MIRROR);
			mChartPaint.setShader(dLshaderL);


			// Starting at 180° and sweeping 180° clockwise traces the upper half; with FILL style
			// and no centre it fills that half-ellipse.
			canvas.drawArc(rect, 180, 180, false, mChartPaint);

		}
	}

	/**
	 * Converts dp to pixels using display density, adding 0.5 so the int cast rounds to nearest,
	 * e.g. 9 dp at density 2 gives 18.
	 */
	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
