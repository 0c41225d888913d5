/*
 * Draws a pie of equal sectors, one per title, each with its label bent along the rim and an icon
 * nearer the middle. setText must run first: it stores the bitmaps and titles, sets each sector's
 * width to 360 divided by their count, and records each sector's centre angle. These angles start
 * at 270 degrees, straight up on an Android canvas, and go clockwise. onDraw takes its drawing
 * square from mDiameter, which the owner assigns, while onMeasure sizes the view from the display
 * alone.
 */
package com.renronex.luck.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.renronex.mxzdy.luck.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 类说明：幸运大转盘层
 */ 
public class Turnplate extends View {
	
	/**
	 * 圆分割的份数
	 */
	private int mCount;

	/**
	 * 显示的文字
	 */
	private List<String> listText;

	/**
	 * 文字与水平线的夹角
	 */
	private List<Float> listRadios;

	/** 0度对应的角度，默认270 */
	private final float StartLocation = 270;
	/** 直径 */
	public int mDiameter;
	/** 控件上下文 */
	private Context context;
	/** 画优弧的画笔 */
	private Paint paint;
	/** 每段圆弧的角度：用360除以总共的个数 */
	private float mRadios;
	/** 圆弧的颜色 */
	private List<Integer> listColor;
	/** 转盘上面的图片集合 */
	private List<Bitmap> mListBitmap = new ArrayList<Bitmap>();

	/**
	 * This constructor leaves paint and the lists null, so onDraw returns at its first check and
	 * setText throws inside its try and only logs.
	 */
	public Turnplate(Context context) {
		super(context);
	}

	public Turnplate(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		paint = new Paint();
		// 去除画笔锯齿
		paint.setAntiAlias(true);
		listText = new ArrayList<String>();
		listRadios = new ArrayList<Float>();
		listColor = new ArrayList<Integer>();
		
		// Sectors cycle through these three colours by index; nine sectors repeat the pattern
		// exactly three times.
		listColor.add(Color.rgb(0xff, 0x85, 0x84));
		listColor.add(Color.rgb(0xfe, 0x68, 0x69));
		listColor.add(Color.rgb(0xfd, 0x4b, 0x4e));
	}
	@SuppressLint({ "NewApi", "DrawAllocation" })
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(listText == null || listText.size() <= 0  ){
			return;
		}
		Paint mTextPaint = new Paint();
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setDither(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mTextPaint.setLetterSpacing(0.1f);
		}
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		float dimension = getResources().getDimension(R.dimen.text_size_14);
		mTextPaint.setTextSize(dimension);
		Typeface font = Typeface.create(Typeface.MONOSPACE,
				Typeface.NORMAL);
		mTextPaint.setTypeface(font);
		// 第一段圆弧以起始角度为中心
		float currentStartLocation = getStartRadios() - mRadios / 2;
		RectF mRectF = new RectF(0, 0, mDiameter, mDiameter);
		int radio = mDiameter / 2;
		for (int i = 0; i < listText.size(); i++) {
			paint.setColor(listColor.get(i % listColor.size()));
			Path mPath = new Path();
			mPath.addArc(mRectF, currentStartLocation, mRadios);
			float textWidth = mTextPaint.measureText(listText.get(i));
			Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
			float heightpx = fontMetrics.descent - fontMetrics.ascent;
			canvas.drawArc(mRectF, currentStartLocation, mRadios, true, paint);
			// The vertical offset of one text height pushes the label inward, below the arc it
			// follows.
			canvas.drawTextOnPath(listText.get(i), mPath, 0,
					heightpx, mTextPaint);			
			// The icon is placed on the sector's centre angle, the same angle that setText records
			// for this index.
			drawIcon(mDiameter / 2, mDiameter / 2, radio, currentStartLocation + mRadios / 2,
					mListBitmap.get(i), canvas);
			currentStartLocation += mRadios;
		}
		if(listRadios != null && listRadios.size() >0 ){
			for (int j = 0; j < listRadios.size(); j++) {
				Log.i("listRadios--i--" + j, "===" + listRadios.get(j));
			}
		}
	}
	/**
	 * 绘制图标
	 */
	private void drawIcon(int xx, int yy, int mRadius, float startAngle,
			Bitmap bitmap, Canvas mCanvas) {
		// For a diameter of 800, the radius is 400 and imgWidth is 100. The icon centre lies 400 /
		// 1.6 = 250 px from the middle, and the icon is drawn in a 150 px square, since 100 * 3 /
		// 4 = 75 on each side.
		int imgWidth = mRadius / 4;
		float angle = (float) Math.toRadians(startAngle);
		float x = (float) (xx + mRadius / 1.6f * Math.cos(angle));
		float y = (float) (yy + mRadius / 1.6f * Math.sin(angle));
		// 确定绘制图片的位置
		RectF mRect = new RectF(x - imgWidth * 3 / 4, y - imgWidth * 3 / 4, x
				+ imgWidth * 3 / 4, y + imgWidth * 3 / 4);
		mCanvas.drawBitmap(bitmap, null, mRect, null);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int parentWidth = manager.getDefaultDisplay().getWidth();
		@SuppressWarnings("deprecation")
		int parentHeight = manager.getDefaultDisplay().getHeight();
		int len = Math.min(parentWidth, parentHeight);
		// The measure specs are ignored: a 1080-wide portrait display gives 1080 - 216 = 864 px
		// square.
		len = len - len / 5;
		setMeasuredDimension(len, len);
	}

	/**
	 * 接受值，文字，字符串数组，自动分割角度，生成角度集合
	 */
	public void setText(List<String> text, List<Bitmap> bitmap) {
		try {
			// Bitmaps are replaced, but titles and angles are appended to the existing lists, so
			// the lists grow with each call.
			mListBitmap.clear();
			mListBitmap.addAll(bitmap);
            mCount = text.size();
            // Clamping to 1 keeps the division below from being by zero when the title list is
            // empty.
            if(mCount < 1){
            	mCount = 1;
            }
			for (int i = 0; i < text.size(); i++) {
				listText.add(text.get(i));
			}
			mRadios = 360f / mCount;
			Log.i("mRadios===", "" + mRadios);
			Log.i("mCount===", "" + mCount);
			for (int i = 0; i < listText.size(); i++) {
				// With nine titles, index 3 gives 270 + 120 = 390, which is stored as 30.
				float radios = StartLocation + mRadios * i;
				if (radios < 360) {
					listRadios.add(radios);
				} else {
					listRadios.add(radios - 360);
				}
			}
			invalidate();
		} catch (Exception e) {
			Log.e("Turnplate-setText-", "传入的字符串数组为空，请确认");
		}
	}

	public float getMyRadios() {
		return mRadios;
	}

	public float getStartRadios() {
		return StartLocation;
	}

	public List<Float> getRadioList() {
		return listRadios;
	}
}
