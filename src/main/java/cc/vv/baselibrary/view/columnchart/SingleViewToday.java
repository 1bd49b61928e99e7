/*
 * Draws a 24-slot bar chart with a baseline, three dashed gridlines labelled with the maximum and
 * its thirds, and an optional dashed target line. Each slot has one bar reaching the larger of two
 * values, with a differently coloured block for the smaller one. A setList overload stores the
 * data and scale and then calls invalidate. onDraw records each bar's rectangle in
 * selectIndexRectF, and onTouchEvent hit-tests a tap against those rectangles. A hit opens two
 * linked popups anchored to the outside view, a data box and a thin marker line, and closing
 * either one closes the other.
 */
package cc.vv.baselibrary.view.columnchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.server.HealthRecordPopupwindowServer;
import cc.vv.baselibrary.util.ColorUtil;
import cc.vv.baselibrary.util.LKCommonUtil;
import cc.vv.baselibrary.view.columnchart.bean.ShowPopwinDataObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 按24小时显示的自定义柱状图
 */
public class SingleViewToday extends View {

    private static final int CIRCLE_SIZE = 30;
    private Context context;
    private int mHeight;// 控件的高度
    /**
     * Horizontal step between hour slots (zongjuli / 24); onTouchEvent also uses it to limit how
     * far a tap may sit from a bar's centre.
     */
    private int mSize;// 每个的间隔
    private Paint mPaint;// 画笔
    /**
     * Width shared by the 24 slots: the view width minus the 100 px left margin where the gridline
     * labels are drawn.
     */
    private int zongjuli;
    /**
     * mChartWidth is the x of the current bar's centre and is advanced by one step per bar while
     * drawing.
     */
    private int mChartWidth, mStartWidth;// 开始柱状图的位置
    private int linesAndNumberSpace = 10;  // 每条线和数字的间隔     默认是10
    private int bottomSpace = 18 + 80; // 底线距离布局底部的距离    默认98
    private int lineColor;
    private int leftColor; // 完成柱状图的颜色
    private int lefrColorBottom;

    private Rect mBound;
    private Paint mChartPaint;// 画笔
    private double numMax = 100.0;	// 最大值       默认是100
    private double numMiddle = numMax * 2 / 3;
    private double numBottom = numMax / 3;
    private List<ShowPopwinDataObj> list = new ArrayList<>();
    private String unit = "";    // 单位
    /**
     * The target line is drawn only when this value is strictly between 0 and numMax.
     */
    private double targetNum = 0.0;// 代完成直线的位置
    private int defaultColor;
    private int selectLeftColor; // 选中的

    /**
     * One rectangle per drawn bar, rebuilt on every onDraw; entry i belongs to list entry i, which
     * onTouchEvent relies on.
     */
    private List<RectF> selectIndexRectF = new ArrayList<>();
    private View contentView;// 弹出框View
    private View contentViewline;

    private PopupWindow popupWindow;
    private PopupWindow popupWindowline;
    private TextView tv_hdp_data, tv_hdp_time, tv_hdp_value, tv_hdp_unitj;
    private View mOutView;
    private int x;
    private int y;
    /**
     * Index of the bar being hit-tested, read later by showPopupWindowLine.
     */
    private int position;

    /**
     * 清除弹窗
     */
    public void dismissPopuWindow() {
        // Both popups stay null until the first tap on a bar with a non-zero value.
        if (popupWindow != null && popupWindowline != null) {
            popupWindow.dismiss();
            popupWindowline.dismiss();
        }
    }

    /**
     * 设置数据，中间线为最大值的 2/3，底部线为最大值的 1/3
     *
     * @param list
     * @param numMax
     */
    // 1. 数据，2.最大值，3.弹窗依附的View
    public void setList(List<ShowPopwinDataObj> list, double numMax, View outView) {
        this.mOutView = outView;
        this.list = list;
        this.numMax = numMax;
        // For example, numMax 90 gives gridlines at 90, 60 and 30.
        this.numMiddle = 2 * numMax / 3;
        this.numBottom = numMax / 3;
        // 刷新onDraw方法
        invalidate();
    }

    /**
     * 设置数据，中间线为最大值的 2/3，底部线为最大值的 1/3
     *
     * @param list
     * @param numMax
     */
    // 1. 数据，2.最大值，3.弹窗依附的View，4.单位
    public void setList(List<ShowPopwinDataObj> list, double numMax, View outView, String unit) {
        // Unlike the five-argument overload, this leaves any earlier targetNum in place.
        this.mOutView = outView;
        this.list = list;
        this.unit = unit;
        this.numMax = numMax;
        this.numMiddle = 2 * numMax / 3;
        this.numBottom = numMax / 3;
        // 刷新onDraw方法
        invalidate();
    }

    /**
     * 设置数据，中间线为最大值的 2/3，底部线为最大值的 1/3
     *
     * @param list
     * @param numMax
     */
    // 1. 数据，2.目标值，3.最大值，4.弹窗依附的View，5.单位
    public void setList(List<ShowPopwinDataObj> list, double targetNum, double numMax, View outView, String unit) {
        // The popups are not touched here; only the chart is redrawn.
        this.mOutView = outView;
        this.list = list;
        this.unit = unit;
        this.numMax = numMax;
        this.numMiddle = 2 * numMax / 3;
        this.numBottom = numMax / 3;
        this.targetNum = targetNum;
        // 刷新onDraw方法
        invalidate();
    }

    public SingleViewToday(Context context) {
        this(context, null);
    }

    public SingleViewToday(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleViewToday(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        defaultColor = ColorUtil.setBCColor(R.color.color_28BFA9);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MyChartView, defStyle, 0);
        // Only attributes set in XML are visited, so a colour that is not set stays 0, which is
        // fully transparent.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.MyChartView_xyColor) {
                lineColor = a.getColor(attr, defaultColor);
            } else if (attr == R.styleable.MyChartView_leftColor) {
                leftColor = a.getColor(attr, defaultColor);
            } else if (attr == R.styleable.MyChartView_leftColorBottom) {
                lefrColorBottom = a.getColor(attr, defaultColor);
            } else if (attr == R.styleable.MyChartView_selectLeftColor) {
                selectLeftColor = a.getColor(attr, defaultColor);
            } else {
                bringToFront();
            }
        }
        a.recycle();
        // init inflates the popup layouts with the context stored above, so it must run after that
        // assignment.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(lineColor);// 画笔颜色
        // These fields are recomputed on every draw because the view size may change between
        // frames.
        mHeight = 0;
        mStartWidth = 0;
        zongjuli = 0;
        mSize = 0;
        mChartWidth = 0;
        //百分比
        double bfb = 0; // 每个单位对应的高度


        // 控件的高度
        mHeight = getHeight();
        mStartWidth = 100;

        zongjuli = getWidth() - mStartWidth;

        // Example: with a width of 1060, zongjuli is 960, mSize is 40 and the first bar centre is
        // 40 + 68 = 108 px from the left edge of the slot area's start, so bars sit at 108, 148,
        // 188 and so on.
        mSize = zongjuli / 24;
        mChartWidth = zongjuli / 24 + zongjuli / 14;

        // 先绘制横纵的线
        canvas.drawLine(mStartWidth, mHeight - bottomSpace, getWidth(),
                mHeight - bottomSpace, mPaint);// "底线"

        /**
         * 1.总的距离为 mHeight-150 2.height-150 ----------最大值
         * bfb----------对应的数量
         */
        bfb = (mHeight - 150) / numMax;

        // 分成三段

        Paint paintText = new Paint();
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setStyle(Style.STROKE);
        paintText.setColor(Color.parseColor("#CCCCCC"));
        paintText.setTextSize(35);
        PathEffect effectText = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);// 画出来的虚线样式
        paintText.setPathEffect(effectText);
        Path pathText = new Path();
        // Top gridline, at y 52 in the example; its label is drawn at x 50 and moved down 14 px to
        // sit roughly centred on the line.
        pathText.moveTo(mStartWidth, (float) (mHeight - bottomSpace) - (float) (numMax * bfb));
        pathText.lineTo(getWidth(), (float) (mHeight - bottomSpace) - (float) (numMax * bfb));
        canvas.drawPath(pathText, paintText);
        canvas.drawText((int) numMax + "", 50, (float) (mHeight - bottomSpace) - (float) (numMax * bfb) + 14, paintText);

        // The same Path keeps its earlier segments, so each drawPath call also redraws the lines
        // added before it.
        pathText.moveTo(mStartWidth, (float) (mHeight - bottomSpace) - (float) (numMiddle * bfb));
        pathText.lineTo(getWidth(), (float) (mHeight - bottomSpace) - (float) (numMiddle * bfb));
        canvas.drawPath(pathText, paintText);
        canvas.drawText((int) numMiddle + "", 50, (float) (mHeight - bottomSpace) - (float) (numMiddle * bfb) + 14, paintText);

        pathText.moveTo(mStartWidth, (float) (mHeight - bottomSpace) - (float) (numBottom * bfb));
        pathText.lineTo(getWidth(), (float) (mHeight - bottomSpace) - (float) (numBottom * bfb));
        canvas.drawPath(pathText, paintText);
        canvas.drawText((int) numBottom + "", 50, (float) (mHeight - bottomSpace) - (float) (numBottom * bfb) + 14, paintText);

        if (targetNum < numMax && targetNum > 0) {
            Paint paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Style.STROKE);
            paint.setColor(defaultColor);
            paint.setStrokeWidth(5);
            PathEffect effect = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);// 画出来的虚线样式
            paint.setPathEffect(effect);
            Path path = new Path();
            path.moveTo(mStartWidth, (float) (mHeight - bottomSpace) - (float) (targetNum * bfb));
            path.lineTo(getWidth(), (float) (mHeight - bottomSpace) - (float) (targetNum * bfb));
            canvas.drawPath(path, paint);
        }


        /**
         * 画完底部线
         */

        // 比例
        double bfb_left = (mHeight - 150) / numMax;

        // 画底部的时间文字，每个间隔为 zongjuli/24，分成24份
        for (int i = 0; i < 24; i++) {
            // 画文字
            mPaint.setTextSize(35);
            mPaint.setTextAlign(Align.CENTER);
            // The measured bounds give the text height used to centre the hour labels around
            // mHeight - 60.
            mPaint.getTextBounds(i + 1 + "", 0, String.valueOf(i).length(), mBound);
            if (i == 0) {
                canvas.drawText("0时", mStartWidth, mHeight - 60 + mBound.height() * 1
                        / 2, mPaint);
            } else if (i == 6) {
                canvas.drawText("6时", mStartWidth , mHeight - 60 + mBound.height() * 1
                        / 2, mPaint);
            } else if (i == 12) {
                canvas.drawText("12时", mStartWidth, mHeight - 60 + mBound.height() * 1
                        / 2, mPaint);
            } else if (i == 18) {
                canvas.drawText("18时", mStartWidth, mHeight
                        - 60 + mBound.height() * 1 / 2, mPaint);
            } else if (i == 23) {
                // The 23 label is pulled left by linesAndNumberSpace so that it stays closer
                // inside the view.
                canvas.drawText("23时", mStartWidth - linesAndNumberSpace, mHeight - 60 + mBound.height() * 1	/ 2, mPaint);
            }
            // mStartWidth walks along the slots here, which is why onDraw resets it to 100 at the
            // start of each pass.
            mStartWidth = mStartWidth + zongjuli / 24;// 下一个位置
        }
        // A null list leaves just the axes and labels; the rectangle list is not cleared in that
        // case.
        if (list == null) {
            return;
        }
        selectIndexRectF.clear();
        mChartPaint.setStyle(Style.FILL);
        mChartPaint.setColor(leftColor);
        for (int i = 0; i < 24; i++) {
            // The loop reads indices 0 to 23, so a non-empty list needs at least 24 entries; an
            // empty list draws no bars.
            if (list.size() > 0) {
                double valueDatas = list.get(i).getValueData();
                double valueDatas_2 = list.get(i).getValueData_2();
                // Values above the maximum are capped at numMax + 10, so an overflowing bar rises
                // just 45 px above the top gridline in the example.
                if (valueDatas > numMax) {
                    valueDatas = numMax + linesAndNumberSpace;
                }
                if (valueDatas_2 > numMax) {
                    valueDatas_2 = numMax + linesAndNumberSpace;
                }
                // min and max make the drawing independent of which of the two values is larger.
                double bottomNum = Math.min(valueDatas, valueDatas_2);   // 下边低
                double topNum = Math.max(valueDatas, valueDatas_2);      // 上框高
                mChartPaint.setColor(defaultColor);
                RectF rectf = new RectF();// 用于定义的矩形
                rectf.left = mChartWidth - 10;// 左边的x轴位置
                rectf.right = mChartWidth + 10;// 右边的
                rectf.bottom = mHeight - bottomSpace;
                // The bar is 20 px wide, centred on mChartWidth, and runs from the baseline up to
                // the larger value.
                rectf.top = (float) (mHeight - bottomSpace) - (float) (topNum * bfb_left);   // 正常
                canvas.drawRoundRect(rectf, 10, 10, mChartPaint);// 第二个参数是x半径，第三个参数是y半径
                // The rounded outer bar is the one recorded for touch hit-testing, not the inner
                // blocks.
                selectIndexRectF.add(rectf);
                if (bottomNum > 0) {
                    mChartPaint.setColor(Color.parseColor("#70C887"));
                    RectF rectfBottom = new RectF();// 用于定义的矩形
                    rectfBottom.left = mChartWidth - 10;// 左边的x轴位置
                    rectfBottom.right = mChartWidth + 10;// 右边的
                    // mHeight - 98 matches the baseline only while bottomSpace keeps its default
                    // of 98.
                    rectfBottom.bottom = mHeight - 98;
                    rectfBottom.top = (float) (mHeight - 98) - (float) (bottomNum * bfb_left);   // 正常
                    canvas.drawRect(rectfBottom, mChartPaint);
                }
                // A 7 px block with square corners covers the baseline end of the bar, in
                // whichever colour was set last.
                if (valueDatas > 1) {
                    RectF rectfTop = new RectF();// 用于定义的矩形
                    rectfTop.left = mChartWidth - 10;// 左边的x轴位置
                    rectfTop.right = mChartWidth + 10;// 右边的
                    rectfTop.bottom = mHeight - bottomSpace;
                    rectfTop.top = mHeight - 105;   // 正常
                    canvas.drawRoundRect(rectfTop, 0, 0, mChartPaint);// 第二个参数是x半径，第三个参数是y半径
                }
                // The advance happens only inside the non-empty branch, so the bars stay aligned
                // with their list indices.
                mChartWidth = mChartWidth + zongjuli / 24;
            }
        }
    }

    /*
     * 一些默认设置。
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mBound = new Rect();
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        // Both popup layouts are inflated once here and reused by every popup created later.
        contentView = View.inflate(context, R.layout.layout_pop_window_showdata, null);
        tv_hdp_data = (TextView) contentView.findViewById(R.id.tv_hdp_data);
        tv_hdp_time = (TextView) contentView.findViewById(R.id.tv_hdp_time);
        tv_hdp_value = (TextView) contentView.findViewById(R.id.tv_hdp_value);
        tv_hdp_unitj = (TextView) contentView.findViewById(R.id.tv_hdp_unit);
        contentViewline = View.inflate(context, R.layout.layout_pop_window_showdata_line, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = (int) event.getX();
        y = (int) event.getY();
        // No data means no hit-testing; the event goes straight to the default View handling.
        if (list == null || list.size() == 0) {
            return super.onTouchEvent(event);
        }
        for (int i = 0; i < selectIndexRectF.size(); i++) {
            ShowPopwinDataObj dataObj = list.get(i);
            position = i;
            RectF rectF = selectIndexRectF.get(i);
            int left = (int) rectF.left;
            int right = (int) rectF.right;
            int bottom = (int) rectF.bottom;
            int top = (int) rectF.top;
            boolean xStatus = false;
            boolean yStatus = false;
            // The hit area extends CIRCLE_SIZE (30 px) beyond each side of the bar, so thin bars
            // can be tapped, but never past halfway to the neighbouring bar. The first matching
            // bar wins through the break below.
            if (left - CIRCLE_SIZE < x && x < right + CIRCLE_SIZE && Math.abs(2 * x - left - right) <= mSize) {
                xStatus = true;
            }
            // Vertically, a tap counts from 30 px above the bar top to 30 px below the baseline.
            if (top - CIRCLE_SIZE < y && y < bottom + CIRCLE_SIZE) {
                yStatus = true;
            }
            if (rectF.contains(x, y) || (xStatus && yStatus)) {// 点击点在对应矩形区域内
                // The bar's centre x is shifted left by 1 dp, and the popup's left edge is placed
                // 69 dp further left plus 4 px.
                int cellXCenter = (int) (rectF.left + (rectF.right - rectF.left) / (float) 2);
                cellXCenter = cellXCenter - LKCommonUtil.dip2px(1);

                int popWindowsLeft = cellXCenter - LKCommonUtil.dip2px(69) + 4;
                // numMax * ((mHeight - 150) / numMax) reduces to mHeight - 150, so this is 150 -
                // bottomSpace - 16 dp; with the default that is 52 px minus 16 dp, whatever the
                // view height.
                final int maxHeight = (int) ((float) (mHeight - bottomSpace) - (float) (numMax * ((mHeight - 150) / numMax) + LKCommonUtil.dip2px(16)));
                // The line's offset is the same height plus 16 dp, placing it 32 dp lower than the
                // data box.
                int lineHeight = (int) ((float) (mHeight - bottomSpace) - (float) (numMax * ((mHeight - 150) / numMax) - LKCommonUtil.dip2px(16)));
                // Bars whose first value is 0 are still matched, but they show nothing.
                if (dataObj != null && dataObj.getValueData() != 0) {
                    if (popupWindow != null) {
                        // While the data popup is showing, a new hit does not replace it.
                        if (!popupWindow.isShowing()) {
                            showPopupWindow(mOutView, popWindowsLeft, maxHeight, i);
                            showPopupWindowLine(mOutView, cellXCenter, lineHeight);
                        }
                    } else {
                        showPopupWindow(mOutView, popWindowsLeft, maxHeight, i);
                        showPopupWindowLine(mOutView, cellXCenter, lineHeight);
                    }
                }
                // The first matching bar ends the search, so overlapping padded areas resolve to
                // the lower index.
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Fills the shared content view for entry i and then shows it as a new popup offset from the
     * anchor view by X and Y.
     */
    private void showPopupWindow(View view, int X, int Y, int i) {
        ShowPopwinDataObj showObj = list.get(i);
        if (showObj != null) {
            tv_hdp_data.setText(showObj.getMonthStr());
            // Value and unit text are filled by HealthRecordPopupwindowServer from the same data
            // object.
            HealthRecordPopupwindowServer.getInstance().setHealthRecordData(tv_hdp_value, tv_hdp_unitj, showObj, false);
            if (showObj.getValueData() == 0) {
                return;
            }
        }
        // A new focusable PopupWindow is built on every call, replacing the reference to any
        // earlier one.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can close it.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_background));
        popupWindow.showAsDropDown(view, X, Y);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The isShowing check stops the two dismiss listeners from triggering each other
                // repeatedly.
                if (popupWindowline != null && popupWindowline.isShowing()) {
                    popupWindowline.dismiss();
                }
            }
        });
    }

    private void showPopupWindowLine(View view, int X, int Y) {
        // Uses the position field instead of a parameter, so onTouchEvent must set position before
        // calling this method.
        ShowPopwinDataObj dataObj = list.get(position);
        if (dataObj != null && dataObj.getValueData() == 0) {
            return;
        }
        // The marker is 3 dp wide and reaches from its offset down toward the baseline, 32 dp
        // shorter than the plotting height.
        popupWindowline = new PopupWindow(contentViewline, LKCommonUtil.dip2px(3), mHeight - bottomSpace - LKCommonUtil.dip2px(32), true);
        popupWindowline.setOutsideTouchable(true);
        popupWindowline.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_background));
        popupWindowline.showAsDropDown(view, X, Y);
        popupWindowline.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }
}
