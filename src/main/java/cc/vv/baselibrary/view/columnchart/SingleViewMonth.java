/*
 * Draws a monthly column chart and shows a detail popup when a column is tapped. setList supplies
 * the data, scale maximum, day count, optional target and the anchor view for popups, then
 * invalidates. onDraw draws a baseline, three dashed gridlines with numeric labels, an optional
 * dashed target line, and day labels for days 1, 10, 20 and 30. It then draws one column per list
 * item and records each column's rectangle in selectIndexRectF. onTouchEvent hit-tests those
 * rectangles against list entries of the same index. On a hit it opens two linked PopupWindows, a
 * data card and a thin vertical line, and each one's dismiss listener closes the other.
 */
package cc.vv.baselibrary.view.columnchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.server.HealthRecordPopupwindowServer;
import cc.vv.baselibrary.util.ColorUtil;
import cc.vv.baselibrary.util.LKCommonUtil;
import cc.vv.baselibrary.util.LKLogUtil;
import cc.vv.baselibrary.view.columnchart.bean.ShowPopwinDataObj;

import java.util.ArrayList;
import java.util.List;

public class SingleViewMonth extends View {
	private View mOutView;

	/**
	 * Horizontal span shared by the columns and the day labels, recomputed on each draw as eleven
	 * twelfths of the view width.
	 */
	private int zongjuli;

	private Paint mPaint;

	private Paint mChartPaint;

	private int mStartWidth;

	private int mSize;

	private int mHeight;

	private static final int CIRCLE_SIZE = 20;

	private Rect mBound;

	private double numMax = 100; //最大数

	private double numMiddle = numMax / 2; //中间数

	private double numBottom = numMax / 3; //底部数


	private int linesAndNumberSpace = 10; //线条和数字的间隔

	/**
	 * The baseline sits this many pixels above the view's bottom; the bar code repeats the same 98
	 * as a literal.
	 */
	private int bottomSpace = 98;
	private int mChartWidth;
	private TextView tv_hdp_data;
	private TextView tv_hdp_value;
	private TextView tv_hdp_unitj;
	private TextView tv_hdp_time;
	private String unit = "";
	private Double taraetNum = 0.0;
	private int totalDays;
	private int x;
	private int y;

	private int defaultColor = ColorUtil.setBCColor(R.color.color_28BFA9);

	private int lineColor;
	private int leftColor;
	private int lefrColorBottom;
	private int selectLeftColor;

	/**
	 * Closes both popups only when both have been created at least once.
	 */
	public void dismissPopuWindow() {
		if (popupWindow != null && popupWindowline != null) {
			popupWindow.dismiss();
			popupWindowline.dismiss();
		}
	}

	private List<ShowPopwinDataObj> list = new ArrayList<>();

	/**
	 * Column bounds from the last draw, in list order, so index i here matches list index i during
	 * touch handling.
	 */
	private List<RectF> selectIndexRectF = new ArrayList<>();

	// 设置数据
	public void setList(List<ShowPopwinDataObj> list, double maxNum, View out, int totalDays) {
		// The list reference is stored as given, and later draws and taps read whatever it then
		// contains.
		mOutView = out;
		this.list = list;
		this.numMax = maxNum;
		// Gridlines sit at two thirds and one third of the maximum, e.g. maxNum 90 gives lines at
		// 60 and 30.
		numMiddle = maxNum * 2 / 3;
		numBottom = maxNum / 3;
		this.totalDays = totalDays;
		invalidate();
	}

	public void setList(List<ShowPopwinDataObj> list, double maxNum, View out, int totalDays, String todayTime) {
		mOutView = out;
		this.list = list;
		this.numMax = maxNum;
		numMiddle = maxNum * 2 / 3;
		numBottom = maxNum / 3;
		this.totalDays = totalDays;
		unit = todayTime;
		invalidate();
	}

	public void setList(List<ShowPopwinDataObj> list, Double targetNum, double maxNum, View out, int totalDays, String time) {
		mOutView = out;
		this.list = list;
		this.numMax = maxNum;
		numMiddle = maxNum * 2 / 3;
		numBottom = maxNum / 3;
		this.totalDays = totalDays;
		unit = time;
		// A target drawn as a line only when it lies strictly between 0 and maxNum; see onDraw.
		taraetNum = targetNum;
		invalidate();
	}

	private Context context;

	private PopupWindow popupWindow;
	private PopupWindow popupWindowline;
	private View contentView;
	private View contentViewline;

	public SingleViewMonth(Context context) {
		this(context, null);
	}

	public SingleViewMonth(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleViewMonth(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// init() inflates the popup layouts with this context, so it must be assigned before
		// init() runs.
		this.context = context;
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyle, 0);
		for (int i = 0; i < ta.getIndexCount(); i++) {
			int attr = ta.getIndex(i);
			if (attr == R.styleable.MyChartView_xyColor) {
				// 坐标尺点线颜色
				lineColor = ta.getColor(attr, defaultColor);
			} else if (attr == R.styleable.MyChartView_leftColor) {
				leftColor = ta.getColor(attr, defaultColor);
			} else if (attr == R.styleable.MyChartView_leftColorBottom) {
				lefrColorBottom = ta.getColor(attr, defaultColor);
			} else if (attr == R.styleable.MyChartView_selectLeftColor) {
				selectLeftColor = ta.getColor(attr, defaultColor);
			} else {
				// Any other declared attribute makes the view call bringToFront.
				bringToFront();
			}
		}

		// Releases the TypedArray once all colours are read; it must not be used after this.
		ta.recycle();
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without a day count there is no x spacing, so nothing is drawn, and selectIndexRectF
		// keeps its previous contents.
		if (totalDays == 0) {
			return;
		}
		mHeight = 0;
		mStartWidth = 0;
		zongjuli = 0;
		mSize = 0;
		mChartWidth = 0;
		mHeight = getHeight(); // 控件高度
		// E.g. width 1200 gives a span of 1100 px, starting 100 px from the left.
		zongjuli = getWidth() - getWidth() / 12; // 左右宽度
		mSize = list == null || list.isEmpty() ? 0 : zongjuli / list.size(); // 收缩比例 点与点距离
		mStartWidth = 100;
		mChartWidth = mStartWidth;
		mPaint.setColor(lineColor);
		// 底部线条
		canvas.drawLine(100, mHeight - bottomSpace, getWidth(), mHeight - bottomSpace, mPaint);

		// Pixels per unit; numMax*dataSape always equals mHeight-150, so the top gridline always
		// lands at y = 52 px whatever the height (e.g. height 600, max 100: 4.5 px/unit).
		double dataSape = (mHeight - 150.0) / numMax;// 条形区域百分比

		// 画出刻度线 点线
		Paint paint = new Paint();
		paint.setTextAlign(Paint.Align.CENTER); // 居中对齐
		paint.setStyle(Paint.Style.STROKE); // 空心
		paint.setColor(Color.parseColor("#CCCCCC"));
		paint.setTextSize(35);
		paint.setPathEffect(new DashPathEffect(new float[]{8, 8, 8, 8}, 1)); // 点线

		// The same Path accumulates every segment, so each later drawPath also redraws the earlier
		// gridlines.
		Path path = new Path();
		path.moveTo(mStartWidth, (float) (mHeight - bottomSpace) - (float) (numMax * dataSape)); // 初始路径
		path.lineTo(getWidth(), (float) (mHeight - bottomSpace) - (float) (numMax * dataSape));
		canvas.drawPath(path, paint);
		// Labels are truncated to int and drawn centred at x = 50, pushed 14 px down toward the
		// line; e.g. numMiddle 66.67 prints as 66.
		canvas.drawText(((int) numMax) + "", 50, (float) (mHeight - bottomSpace) - (float) (numMax * dataSape) + linesAndNumberSpace * 1.4f,
				paint);

		path.moveTo(mStartWidth, (float) (mHeight - bottomSpace) - (float) (numMiddle * dataSape)); // 初始路径
		path.lineTo(getWidth(), (float) (mHeight - bottomSpace) - (float) (numMiddle * dataSape));
		canvas.drawPath(path, paint);
		canvas.drawText(((int) numMiddle) + "", 50, (float) (mHeight - bottomSpace) - (float) (numMiddle * dataSape) + linesAndNumberSpace * 1.4f,
				paint);


		// 画出底部的线 点线
		path.moveTo(mStartWidth, (float) (mHeight - bottomSpace) - (float) (numBottom * dataSape)); // 初始路径
		path.lineTo(getWidth(), (float) (mHeight - bottomSpace) - (float) (numBottom * dataSape));
		canvas.drawPath(path, paint); // 结束
		canvas.drawText(((int) numBottom) + "", 50, (float) (mHeight - bottomSpace) - (float) (numBottom * dataSape) + linesAndNumberSpace * 1.4f,
				paint);


		//画目标完成线
		if (taraetNum < numMax && taraetNum > 0) {
			// A thicker dashed line in the default colour marks the target height across the full
			// width.
			Paint targetPaint = new Paint();
			targetPaint.setTextAlign(Paint.Align.CENTER); // 居中对齐
			targetPaint.setStyle(Paint.Style.STROKE); // 空心

			targetPaint.setColor(defaultColor);

			targetPaint.setStrokeWidth(5);
			targetPaint.setPathEffect(new DashPathEffect(new float[]{8, 8, 8, 8}, 1)); // 点线

			Path pathTarget = new Path();
			pathTarget.moveTo(mStartWidth, (float) (mHeight - bottomSpace) - (float) (taraetNum * dataSape)); // 初始路径
			pathTarget.lineTo(getWidth(), (float) (mHeight - bottomSpace) - (float) (taraetNum * dataSape));
			canvas.drawPath(pathTarget, targetPaint); // 结束
		}

		// 绘制底部的日期
		for (int i = 1; i <= totalDays; i++) {
			// Text bounds only supply a height to centre the labels vertically about 60 px above
			// the bottom.
			mPaint.setTextSize(30);
			mPaint.setTextAlign(Paint.Align.CENTER);
			mPaint.getTextBounds(i + 1 + "", 0, String.valueOf(i).length(), mBound);

			// Only days 1, 10, 20 and 30 get a label, and day 1 is padded to "01".
			if (i == 1 || i == 10 || i == 20 || i == 30) {
				if (i == 1) {
					canvas.drawText("0" + i, mStartWidth, mHeight - 60 + mBound.height() * 1 / 2, mPaint);
				} else {
					canvas.drawText(i + "", mStartWidth, mHeight - 60 + mBound.height() * 1 / 2, mPaint);
				}
			}

			// Integer division, e.g. 1100/31 = 35 px per day; columns below advance by
			// span/list.size(), so columns line up with the labels when the list has totalDays
			// entries.
			mStartWidth = mStartWidth + zongjuli / (totalDays);
		}

		double dataSapeK = (mHeight - 150.0) / numMax;// 条形区域百分比

		selectIndexRectF.clear();

		mChartPaint.setStyle(Paint.Style.FILL);
		mChartPaint.setColor(leftColor);

		// With no list, the axis and labels are drawn but no columns, and the cleared rectangle
		// list leaves nothing tappable.
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.size() > 0) {
				double leftNum = list.get(i).getValueData();
				double rightNum = list.get(i).getValueData_2();


				// Only an over-range first value triggers clamping, and it sets both values to
				// numMax+20 so the column pokes slightly above the top gridline.
				if (leftNum > numMax) {
					leftNum = numMax + 20;
					rightNum = numMax + 20;
				}

				double maxNum = Math.max(leftNum, rightNum);
				double minNum = Math.min(leftNum, rightNum);

				mChartPaint.setColor(defaultColor);
				RectF rectF = new RectF();
				rectF.left = mChartWidth - 10;
				rectF.right = mChartWidth + 10;
				rectF.bottom = mHeight - 98;

				// The column is 20 px wide around mChartWidth, rising from the baseline to the
				// larger of the two values.
				rectF.top = mHeight - 98 - (float) (maxNum * dataSapeK);
				canvas.drawRoundRect(rectF, 10, 10, mChartPaint);
				// Only this outer column rectangle is recorded, in the same order as the list, for
				// hit-testing.
				selectIndexRectF.add(rectF);

				// The smaller value is overlaid from the baseline in a second colour with square
				// corners.
				if (minNum > 0) {
					mChartPaint.setColor(Color.parseColor("#70C887"));
					RectF rectF11 = new RectF();
					rectF11.left = mChartWidth - 10;
					rectF11.right = mChartWidth + 10;
					rectF11.bottom = mHeight - 98;
					rectF11.top = mHeight - 98 - (float) (minNum * dataSapeK);
					canvas.drawRect(rectF11, mChartPaint);
				}
				//画出底部方形区域
				if (leftNum > 1) {
					// A 7 px square-cornered strip over the baseline covers the rounded bottom
					// corners, painted in whichever colour was set last.
					RectF rectFbottom = new RectF();
					rectFbottom.left = mChartWidth - 10;
					rectFbottom.right = mChartWidth + 10;
					rectFbottom.bottom = mHeight - 98;
					rectFbottom.top = mHeight - 105;
					canvas.drawRoundRect(rectFbottom, 0, 0, mChartPaint);
				}
				mChartWidth += zongjuli / (list.size());
			}
		}
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);

		mBound = new Rect();

		mChartPaint = new Paint();

		mChartPaint.setAntiAlias(true);

		// 初始化PopupWindow的布局
		contentView = View.inflate(context, R.layout.layout_pop_window_showdata, null);
		// The popup contents are inflated once and reused by every popup created later.
		tv_hdp_data = (TextView) contentView.findViewById(R.id.tv_hdp_data);
		tv_hdp_time = (TextView) contentView.findViewById(R.id.tv_hdp_time);
		tv_hdp_value = (TextView) contentView.findViewById(R.id.tv_hdp_value);
		tv_hdp_unitj = (TextView) contentView.findViewById(R.id.tv_hdp_unit);
		//垂直的布局
		contentViewline = View.inflate(context, R.layout.layout_pop_window_showdata_line, null);

	}
	private int position;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Coordinates are stored in fields, but the hit test below reads them straight back.
		x = (int) event.getX();
		y = (int) event.getY();


    	/*
    	 * 判断是否用点击到条形区域
    	 */

		if (list == null || list.size() == 0) {
			return super.onTouchEvent(event);
		}

		// Iterates the rectangles from the last draw and reads the list entry at the same index,
		// relying on both having matching order.
		for (int i = 0; i < selectIndexRectF.size(); i++) {

			ShowPopwinDataObj showPopwinDataObj = list.get(i);

			position = i;
			RectF rectF1 = selectIndexRectF.get(i);
			int rectLeftRow = (int) rectF1.left;
			int rectRightRow = (int) rectF1.right;
			int rectBottomRow = (int) rectF1.bottom;
			int rectTopRow = (int) rectF1.top;

			boolean isClickRow = false, isClickCol = false;

			// Expands each column's hit area by 20 px on every side, so narrow columns are easier
			// to tap.
			if (rectLeftRow - 20 < x && x < rectRightRow + 20) {
				isClickRow = true;
			}
			if (rectTopRow - 20 < y && y < rectBottomRow + 20) {
				isClickCol = true;
			}
			if (rectF1.contains(x, y) || isClickRow && isClickCol) {

				LKLogUtil.e("result答应数据==" + i);
				// The line popup is placed 1 dp left of the column's centre, and the data popup
				// starts 69 dp (less 4 px) further left.
				int centerLineleft = (int) (rectF1.left + (rectF1.right - rectF1.left) / 2) - LKCommonUtil.dip2px(1);
				int popLeft = centerLineleft - LKCommonUtil.dip2px(69) + 4;

				// numMax*((mHeight-150)/numMax) reduces to mHeight-150, so popTop is 52 px minus
				// 16 dp and lineTop is 52 px plus 16 dp; at density 3 that is 4 and 100.
				float popTop = (float) (mHeight - 98) - (float) (numMax * ((mHeight - 150.0) / numMax) + LKCommonUtil.dip2px(16));
				float lineTop = (float) (mHeight - 98) - (float) (numMax * ((mHeight - 150.0) / numMax) - LKCommonUtil.dip2px(16));
				// A tapped column with a zero value or no entry stops the search without showing
				// anything.
				if (showPopwinDataObj == null || showPopwinDataObj.getValueData() == 0) {
					break;
				}
				// A new pair is opened only when no data popup is currently showing; the first
				// matching column wins because of the break.
				if (popupWindow != null) {
					if (!popupWindow.isShowing()) {
						showPopupWindow(mOutView, (int) popLeft, (int) popTop, position);
						showPopupWindowLine(mOutView, centerLineleft, (int) lineTop);
					}
				} else {
					showPopupWindow(mOutView, (int) popLeft, (int) popTop, position);
					showPopupWindowLine(mOutView, centerLineleft, (int) lineTop);
				}

				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Fills the card's month text, lets HealthRecordPopupwindowServer fill the value and unit
	 * views, then opens a focusable popup offset from the anchor's bottom-left by (x, y) via
	 * showAsDropDown.
	 */
	private void showPopupWindow(View v, int x, int y, int position) {

		ShowPopwinDataObj popwinDataObj = list.get(position);

		if (popwinDataObj != null) {
			tv_hdp_data.setText(popwinDataObj.getMonthStr());
			HealthRecordPopupwindowServer.getInstance().setHealthRecordData(tv_hdp_value, tv_hdp_unitj, popwinDataObj, true);

			if (popwinDataObj.getValueData() == 0) {
				return;
			}
		}
		// 创建PopupWindow对象
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Focusable plus outside-touchable with a background lets a tap outside close the popup.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_background));
		// 设置pop在屏幕中的显示位置
		// 在(x,y)的位置下显示pop
		popupWindow.showAsDropDown(v, x, y);

		// Closing the card also closes the line; the isShowing check skips a line that is already
		// closed.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (popupWindowline != null && popupWindowline.isShowing()) {
					popupWindowline.dismiss();
				}
			}
		});

	}

	/**
	 * Opens the 3 dp wide vertical line popup, sized to the view height minus 98 px and 32 dp, for
	 * the entry at the position field set by onTouchEvent.
	 */
	private void showPopupWindowLine(View v, int x, int y) {

		ShowPopwinDataObj popwinDataObj = list.get(position);
		if (popwinDataObj != null && popwinDataObj.getValueData() == 0) {
			return;
		}
		// 创建PopupWindow对象
		popupWindowline = new PopupWindow(contentViewline, LKCommonUtil.dip2px(3), mHeight - 98 - LKCommonUtil.dip2px(32), true);
		popupWindowline.setOutsideTouchable(true);
		popupWindowline.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_background));
		// 设置pop在屏幕中的显示位置
		// 在(x,y)的位置下显示pop
		popupWindowline.showAsDropDown(v, x, y);

		// Mirrors the card's listener, so dismissing either popup closes both.
		popupWindowline.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

	}

}
