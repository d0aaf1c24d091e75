/*
 * Gives BaseImageView an oval mask the size of the view when the shape is CIRCLE, the default; for
 * any other shape getBitmap returns null and the picture draws unmasked. The shape comes from the
 * styled attribute in the XML constructors or from the second int of the four-argument
 * constructor.
 */
package com.cytedex.pro.applib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.cytedex.pro.R;

public class CircleImageView extends BaseImageView {

	/**
	 * Shape codes as read from the attribute; only CIRCLE changes drawing here.
	 */
	public static class Shape {
		public static final int CIRCLE = 1;
		public static final int RECTANGLE = 2;
		public static final int SVG = 3;
	}
	private int mShape = Shape.CIRCLE;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sharedConstructor(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		sharedConstructor(context, attrs);
	}

	public CircleImageView(Context context, int resId, int resId1, int resId3) {
		this(context);
		this.setImageResource(resId);
		mShape = resId1;
	}

	private void sharedConstructor(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleInnnmageView);

		mShape = typedArray.getInt(R.styleable.CircleInnnmageView_shape, Shape.CIRCLE);

		typedArray.recycle();
	}

	/**
	 * An opaque black oval filling a transparent width-by-height bitmap; the mask uses only its
	 * alpha, so the colour never shows.
	 */
	public Bitmap getBitmap(int width, int height) {

		Bitmap output = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		canvas.drawOval(new RectF(0, 0, width, height), paint);

		return output;
	}

	@Override
	public Bitmap getBitmap() {

		switch (mShape) {
		case Shape.CIRCLE:
			return getBitmap(getWidth(), getHeight());
		}

		return null;
	}
}
