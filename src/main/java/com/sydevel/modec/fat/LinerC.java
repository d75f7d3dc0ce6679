/*
 * Draws a horizontal bar: a full-width strip, then a coloured part chosen by mode with rotated
 * start and end labels. The constructor reads styled attributes through init. onAttachedToWindow
 * builds bounds, paints and the text baseline from the current fields, so colour, width and text
 * setters take effect only when they are called before the view is attached. The horizontal extent
 * comes from setw and the offsets from setValues, and onDraw reads both on every frame.
 * onDetachedFromWindow clears most of the paints and bounds, and the next attach builds them
 * again.
 */
package com.sydevel.modec.fat;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class LinerC extends View {
    /**
     * onDraw handles 0 and 2; any other value draws only the base strip.
     */
    private int mode;
    private int mOneValue = 0;
    private float mOneWidth;
    private float mTwoWidth;
    private float mThreeWidth;
    private int mOneColor;
    private int mTwoColor;
    private int mThreeColor;
    /**
     * Opaque white by default; it is replaced by attribute index 0 when the layout sets it.
     */
    private int mTextColor = 0xFFFFFFFF;
    private Paint mOnePaint;
    private RectF mOneBounds;
    private int mOneDegrees;
    private Paint mTwoPaint;
    private RectF mTwoBounds;
    private int mTwoDegrees;
    private Paint mThreePaint;
    private RectF mThreeBounds;
    private int mThreeDegrees;
    private int mBackgroundColor;
    private int mBackgroundCenter;
    private int mBackgroundRadius;
    private Paint mBackgroundPaint;
    private Paint mTextPaint;
    private Paint mTextbas;
    private Paint mTextson;
    private float mTextSize;
    private float mTextPosY;
    private Paint mMetricPaint;
    private Typeface mTypeface;
    private float mMetricSize;
    private float mMetricPaddingY;
    private String mMetricText;
    private float mMetricPosY;
    /**
     * Bar length in pixels, set only through setw; it is 0 until then, which gives strips with no
     * width.
     */
    private float genislik;
    /**
     * Distance of the coloured part's start from the strip's start; it is also the x anchor of the
     * "Begin" label.
     */
    float left;
    private float right;
    private float ikinci;
    private float dorduncu;
	/**
	 * Attribute index 5 gives it, defaulting to 100, and setRange can change it.
	 */
	private int mRange;
	float height;
    float width;
	 
    /**
     * The TypedArray is recycled right after init has copied every value it needs.
     */
    public LinerC(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularMeter);
            init(a);
            a.recycle();
    }
 
    /**
     * Keeps the new size in width and height; onDraw uses genislik and the layout params height
     * instead of these fields.
     */
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            this.width = width;
            this.height = height;
    }
 
    /**
     * setupTextPosition reads mOneBounds and mTextPaint, so it has to run after setupBounds and
     * setupPaints.
     */
    @Override
    protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            setupBounds();
            setupPaints();
            setupTextPosition();
    }
 
    @Override
    protected void onDetachedFromWindow() {
            // mThreePaint, mTextbas and mTextson keep their objects; the rest are rebuilt on the
            // next attach.
            super.onDetachedFromWindow();
 
            mOnePaint = null;
            mOneBounds = null;
            mTwoPaint = null;
            mTwoBounds = null;
            mBackgroundPaint = null;
            mTextPaint = null;
            mMetricPaint = null;
    }
 
    /**
     * Copies the colour, width, size and typeface fields as they stand at this moment; later
     * setter calls do not reach these Paint objects.
     */
    private void setupPaints() {
            mOnePaint = new Paint();
            mOnePaint.setColor(mOneColor);
            mOnePaint.setAntiAlias(true);
            mOnePaint.setStyle(Style.FILL);
            mOnePaint.setStrokeWidth(mThreeWidth);
            mTwoPaint = new Paint();
            mTwoPaint.setColor(mTwoColor);
            mTwoPaint.setAntiAlias(true);
            mTwoPaint.setStyle(Style.STROKE);
            mTwoPaint.setStrokeWidth(mTwoWidth);
            mThreePaint = new Paint();
            mThreePaint.setColor(mThreeColor);
            mThreePaint.setAntiAlias(true);
            mThreePaint.setStyle(Style.FILL);
            mThreePaint.setStrokeWidth(mThreeWidth);
            mBackgroundPaint = new Paint();
            mBackgroundPaint.setColor(mBackgroundColor);
            mBackgroundPaint.setAntiAlias(true);
            mBackgroundPaint.setStyle(Style.FILL);
            mTextbas = new Paint();
            mTextbas.setColor(mTextColor);
            mTextbas.setStyle(Style.FILL);
            mTextbas.setAntiAlias(true);
            mTextbas.setTextSize(mMetricSize);
            mTextbas.setTypeface(mTypeface);
            mTextbas.setTextAlign(Align.CENTER);
            mTextson = new Paint();
            mTextson.setColor(mTextColor);
            mTextson.setStyle(Style.FILL);
            mTextson.setAntiAlias(true);
            mTextson.setTextSize(mMetricSize);
            mTextson.setTypeface(mTypeface);
            mTextson.setTextAlign(Align.CENTER);
            mTextPaint = new Paint();
            mTextPaint.setColor(mTextColor);
            mTextPaint.setStyle(Style.FILL);
            mTextPaint.setAntiAlias(true);
            // Fixed size of 12 px; this paint is used only to measure the digit "1" for the label
            // baseline.
            mTextPaint.setTextSize(12);
            mTextPaint.setTypeface(mTypeface);
            mTextPaint.setTextAlign(Align.CENTER);
            mMetricPaint = new Paint();
            mMetricPaint.setColor(mTextColor);
            mMetricPaint.setStyle(Style.FILL);
            mMetricPaint.setAntiAlias(true);
            mMetricPaint.setTextSize(mMetricSize);
            mMetricPaint.setTypeface(mTypeface);
            mMetricPaint.setTextAlign(Align.CENTER);
    }
 
    /**
     * With a layout width of 200 and top padding 10, the centre is 100 and the radius is 90. Each
     * inner rectangle is inset by the stroke widths outside it plus half its own width.
     */
    private void setupBounds() {
            mBackgroundCenter = (getLayoutParams().width / 2);
            mBackgroundRadius = mBackgroundCenter - getPaddingTop();
            
            // The right edge of this rectangle comes from genislik, while the other two use the
            // layout width, so setw has to be called before attach for it to count.
            mOneBounds = new RectF(getPaddingTop() + mOneWidth / 2.0f, getPaddingLeft() + mOneWidth / 2.0f, genislik - getPaddingRight() - mOneWidth/2.0f, getLayoutParams().height - getPaddingBottom() - mOneWidth / 2.0f);
            mTwoBounds = new RectF(getPaddingTop() + mTwoWidth / 2.0f + mOneWidth, getPaddingLeft() + mTwoWidth / 2.0f + mOneWidth, getLayoutParams().width - getPaddingRight() - mTwoWidth / 2.0f - mOneWidth, getLayoutParams().height - getPaddingBottom() - mTwoWidth / 2.0f - mOneWidth);
            mThreeBounds = new RectF(getPaddingTop() + mThreeWidth / 2.0f + mTwoWidth + mOneWidth, getPaddingLeft() + mThreeWidth / 2.0f + mTwoWidth + mOneWidth, getLayoutParams().width - getPaddingRight() - mThreeWidth / 2.0f - mTwoWidth - mOneWidth, getLayoutParams().height - getPaddingBottom() - mThreeWidth / 2.0f - mTwoWidth - mOneWidth);
    }
 
    /**
     * With mOneBounds.centerY() at 20 and the digit 8 px tall, mTextPosY is 24, and mMetricPosY
     * adds mMetricPaddingY to that.
     */
    private void setupTextPosition() {
            Rect rect = new Rect();
            mTextPaint.getTextBounds("1", 0, 1, rect);
            mTextPosY = (mOneBounds.centerY() + (rect.height() / 2.0f));
            mMetricPosY = (mTextPosY + mMetricPaddingY);
    }
 
    /**
     * Reads the CircularMeter attributes by index: 0 text colour, 1 text size, 2 typeface asset
     * path, 3 metric size, 4 metric text, 5 range.
     */
    private void init(TypedArray a) {
            mTextSize = a.getDimension(1, getResources().getDimension(R.dimen.textSize));
            mTextColor = a.getColor(0, mTextColor);
            mMetricSize = a.getDimension(3, getResources().getDimension(R.dimen.metricSize));
            mMetricText = a.getString(4);
            mMetricPaddingY = getResources().getDimension(R.dimen.metricPaddingY);
            mRange = a.getInt(5, 100);
            // All three widths start from the same dimension resource; the
            // setFirst/Second/ThirdWidth setters can change them one by one.
            mOneWidth = getResources().getDimension(R.dimen.width);
            mTwoWidth = getResources().getDimension(R.dimen.width);
            mThreeWidth = getResources().getDimension(R.dimen.width);
            // Colours are fixed here and not read from attributes; the colour setters replace
            // them.
            mOneColor = 0xFFED7C5A;
            mTwoColor = 0xFF89C7C4;
            mThreeColor = 0xFFFFFFFF;
            mOneDegrees = 0;
            mTwoDegrees = 0;
            mThreeDegrees = 0;
            String aux = a.getString(2);
            // Without attribute 2, mTypeface stays null and the paints keep their default
            // typeface.
            if (aux != null) {
                    mTypeface = Typeface.createFromAsset(getResources().getAssets(), aux);
            }
    }
 
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    	Resources res = getResources();
        // Base strip across the whole length, inset on every side by a fifth of mThreeWidth.
        canvas.drawRect(getPaddingTop() + mThreeWidth / 5.0f, getPaddingLeft() + mThreeWidth / 5.0f, genislik - mThreeWidth / 5.0f - getPaddingRight(), getLayoutParams().height - getPaddingBottom() - mThreeWidth / 5.0f, mThreePaint);
        // With genislik 300, mThreeWidth 10, no padding, left 50 and right 100, mode 0 fills x
        // from 52 to 198.
        if (mode==0) {
        canvas.drawRect(getPaddingTop() + mThreeWidth / 5.0f + left, getPaddingLeft() + mThreeWidth / 5.0f, genislik - right - mThreeWidth / 5.0f - getPaddingRight(), getLayoutParams().height - getPaddingBottom() - mThreeWidth / 5.0f, mOnePaint);
        // save and restore keep the rotation for "Begin" from affecting the drawing that follows.
        canvas.save();
        canvas.rotate(90f, left, mTextPosY);
        canvas.drawText(res.getString(R.string.Begin), left, mTextPosY, mTextbas);
        canvas.restore();
        // This rotation is not restored, and it turns the "end" label about its own anchor at
        // genislik - right.
        canvas.rotate(90f, genislik - right, mTextPosY);
    	canvas.drawText(res.getString(R.string.end), genislik - right, mTextPosY, mTextson);
    	}
        else if (mode==2) {
        	canvas.drawRect(getPaddingTop() + mThreeWidth / 5.0f + left, getPaddingLeft() + mThreeWidth / 5.0f, genislik - mThreeWidth / 5.0f - getPaddingRight(), getLayoutParams().height - getPaddingBottom() - mThreeWidth / 5.0f, mOnePaint);
        	canvas.drawRect(getPaddingTop() + mThreeWidth / 5.0f, getPaddingLeft() + mThreeWidth / 5.0f, genislik - right - mThreeWidth / 5.0f - getPaddingRight(), getLayoutParams().height - getPaddingBottom() - mThreeWidth / 5.0f, mOnePaint);
        
           
            canvas.save();
            canvas.rotate(90f, left, mTextPosY);
            canvas.drawText(res.getString(R.string.Begin), left, mTextPosY, mTextbas);
            
            canvas.restore();
            canvas.rotate(90f, genislik - right, mTextPosY);
        	canvas.drawText(res.getString(R.string.end), genislik - right, mTextPosY, mTextson);
            
        }
    }
    
    /**
     * Fluent setters return this; they only change fields, so drawing changes only after attach
     * builds the paints again or onDraw reads the field.
     */
    public LinerC setRange(int range)
    {
            mRange = range;
            return this;
    }
 
    public LinerC setFirstWidth(float borders)
    {
            mOneWidth = borders;
            return this;
    }
 
    public LinerC setSecondWidth(float borders)
    {
            mTwoWidth = borders;
            return this;
    }
 
    public LinerC setThirdWidth(float borders)
    {
            mThreeWidth = borders;
            return this;
    }
     
    public LinerC setTextSize(float textSize)
    {
            mTextSize = textSize;
            return this;
    }
 
    public LinerC setMetricSize(float metricSize)
    {
            mMetricSize = metricSize;
            return this;
    }
     
    public LinerC setFirstColor(int firstColor)
    {
            mOneColor = firstColor;
            return this;
    }
 
    public LinerC setSecondColor(int secondColor)
    {
            mTwoColor = secondColor;
            return this;
    }
     
    public LinerC setThirdColor(int thirdColor)
    {
            mThreeColor = thirdColor;
            return this;
    }
     
    public LinerC setTextColor(int textColor)
    {
            mTextColor = textColor;
            return this;
    }
     
    public LinerC setMetricText(String metricText)
    {
            mMetricText = metricText;
            return this;
    }
     
    /**
     * Does not call View's version, so the view's own background stays unchanged and only
     * mBackgroundPaint's colour source is set.
     */
    public void setBackgroundColor(int backgroundColor)
    {
            mBackgroundColor = backgroundColor;
    }
 
    /**
     * Used by setupBounds at attach time and by onDraw on every frame.
     */
    public void setw(float gen) {
    	genislik = gen;
    }
    
	public LinerC setTypeface(Typeface typeface)
	{
	        mTypeface = typeface;
	        return this;
	}
	 
	/**
	 * onDraw reads leftOffset and rightOffset; a later invalidate is needed for the view to redraw
	 * with them.
	 */
	public void setValues(float leftOffset, float second, float rightOffset, float fourth) {
		left = leftOffset;
		ikinci = second;
		right = rightOffset;
		dorduncu = fourth;
	}
	
	/**
	 * Takes effect at the next onDraw; 0 draws one inner part and 2 draws two overlapping parts.
	 */
	public void setMode(int newMode) {
		mode = newMode;
	}
}
