/*
 * Draws a rounded progress bar: a solid background pill and, over it, a gradient pill whose width
 * is currentCount / maxCount of the measured width. The background and gradient end colours come
 * from styleable attributes, and each defaults to 0 when missing. setCurrentCount caps the value
 * at maxCount and triggers a redraw. onMeasure fixes the size that onDraw reads back through
 * mWidth and mHeight.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.renlevel.huayuancrm.R;

import java.text.DecimalFormat;

/**
 * progress
 */
public class CustomizedProgressBar extends View {

    //view的宽高
    private int mWidth,mHeight;

    /**
     * Divisor for the fill fraction; currentCount is capped against it.
     */
    private float maxCount = 100;
    //当前数值
    private float currentCount;
    //背景色及渐变色
    private int mFgColor, startColor, endColor;
    //文字颜色
    private int mTextColor;

    /**
     * Built lazily on the first draw and reused afterwards, so it keeps the colours and width it
     * was first built with.
     */
    private LinearGradient linearGradient;


    private Context mContext;
    //后缀 “%”
    private String mSuffix = "%";
    //前缀
    private String mPrefix = "";
    //是否显示百分比数值，默认 true 显示
    private boolean mTextVisibility = true;

    public CustomizedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the colour attributes; any that is absent stays 0.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomizedProgressBar);
        mFgColor = array.getColor(R.styleable.CustomizedProgressBar_cpb_color_background, 0);
        startColor = array.getColor(R.styleable.CustomizedProgressBar_cpb_color_startColor, 0);
        endColor = array.getColor(R.styleable.CustomizedProgressBar_cpb_color_endColor, 0);
        mTextColor = array.getColor(R.styleable.CustomizedProgressBar_cpb_text_color, 0);
        initView(context);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedProgressBar(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);//加抗锯齿

        // Using half the height as the corner radius rounds the ends into semicircles.
        int half = mHeight / 2;
        //画背景
        mPaint.setColor(mFgColor);
        RectF newRectF1 = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(newRectF1, half, half, mPaint);
        // Example: currentCount 30 of maxCount 100 gives 0.3, so the foreground spans 30% of
        // mWidth.
        float width = currentCount/maxCount;
        RectF newRectF2 = new RectF(0, 0, mWidth *width, mHeight);
        Log.e("CustomizedProgressBar",currentCount+"");
        Log.e("CustomizedProgressBar",width+"");
        mPaint.setColor(getResources().getColor(R.color.white));
        // With a shader set, the gradient rather than the white colour supplies the fill.
        mPaint.setShader(getLinearGradient());
        //画前景
        canvas.drawRoundRect(newRectF2, half, half, mPaint);

        //文字画笔
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(this.mHeight * 0.6f);

        DecimalFormat fnum = new DecimalFormat("#");
        String show = fnum.format(currentCount * 100 / maxCount);
    }

    private LinearGradient getLinearGradient() {
        if (linearGradient == null) {
            // Runs horizontally from endColor on the left to startColor on the right across the
            // view's width, clamped beyond the ends.
            linearGradient = new LinearGradient(0, 0, getWidth(), mHeight,
                    new int[]{endColor,
                            startColor},
                    null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    //dp 转化 px
    private int dipToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 18 dp at density 2.75 is 49.5 + 0.5, which gives 50 px.
        int px = (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
        return px;
    }

    public int getmFgColor() {
        return mFgColor;
    }

    public void setmFgColor(int mFgColor) {
        this.mFgColor = mFgColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**
     * Takes effect at the next draw; currentCount is not re-capped here.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;

    }

    public void setCurrentCount(float currentCount) {
        // Example: with max 100, setting 150 stores 100 and draws a full bar; values below zero
        // are not capped.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        //width
        if (widthMode == MeasureSpec.EXACTLY) {//插入 明确数值 或 match_parent
            mWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {//wrap_content
            // AT_MOST takes the whole available width rather than a content width.
            mWidth = widthSize;
        } else {
            // UNSPECIFIED gives a width of 0, which draws nothing.
            mWidth = 0;
        }

        //height
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {//wrap_content  自定义高度18dp
            // Wrap-content or unconstrained height falls back to 18 dp.
            mHeight = dipToPx(18);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
