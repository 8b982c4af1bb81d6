/*
 * Builds GradientDrawable backgrounds in code: solid rounded rectangles, stroked ones, and
 * pressed/unpressed selectors made from two of them, plus helpers that read a pixel dimension and
 * check the device build and the screen orientation. Corner arrays follow GradientDrawable's
 * eight-value order of x/y radius pairs, starting at top-left and going clockwise.
 */
package com.hn.cc.report;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;

public class DrawableUtils {

	/**
	 * roundedType 0 rounds only the bottom-left corner (the last pair) and 1 only the bottom-right
	 * (the third pair); any other value leaves both drawables null. Because -state_pressed matches
	 * whenever the view is not pressed, the two entries never overlap.
	 */
	public static StateListDrawable createRoundedSelector(float radius, int normalColor, int pressedColor, int roundedType) {
		StateListDrawable selector = new StateListDrawable();

		Drawable normalDraw = null;
		Drawable pressedDraw = null;
		if (roundedType == 0) {
			normalDraw = createRoundRectByRadii(normalColor, new float[] { 0, 0, 0, 0, 0, 0, radius, radius });
			pressedDraw = createRoundRectByRadii(pressedColor, new float[] { 0, 0, 0, 0, 0, 0, radius, radius });
		} else if (roundedType == 1) {
			normalDraw = createRoundRectByRadii(normalColor, new float[] { 0, 0, 0, 0, radius, radius, 0, 0 });
			pressedDraw = createRoundRectByRadii(pressedColor, new float[] { 0, 0, 0, 0, radius, radius, 0, 0 });
		}

		selector.addState(new int[] { -android.R.attr.state_pressed }, normalDraw);
		selector.addState(new int[] { android.R.attr.state_pressed }, pressedDraw);
		return selector;
	}
	
	/**
	 * Applies one radius to all four corners.
	 */
	public static Drawable createRoundRect(int color, float radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		return drawable;
	}

	public static Drawable createRoundRectByRadii(int color, float[] radii) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadii(radii);
		drawable.setColor(color);
		return drawable;
	}

	/**
	 * radii needs eight values, in the same order as for createRoundRectByRadii; strokeWidth is in
	 * pixels.
	 */
	public static Drawable createStrokedRoundRect(int bgColor, float[] radii, int strokeWidth, int strokeColor) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadii(radii);
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setStroke(strokeWidth, strokeColor);
		drawable.setColor(bgColor);
		return drawable;
	}
	
	
	
	public static int getResourceDimension(Context activity){
		int identifier = activity.getResources().getIdentifier(
				StringDecoder2.decode(new byte[]{}, new byte[]{}),
				StringDecoder2.decode(new byte[]{}, new byte[]{}),
				StringDecoder2.decode(new byte[]{}, new byte[]{})
				);
		int navi = 0;
		// getIdentifier returns 0 when no resource matches, so navi stays 0 in that case.
		if (identifier > 0)
			navi = activity.getResources().getDimensionPixelSize(identifier);
		// On builds that isCompatibleRom accepts, the size is doubled; for example, 48 px becomes
		// 96 px.
		if (isCompatibleRom())
			navi *= 2;
		return navi;
	}
	
	/**
	 * Returns true only when Build.VERSION.RELEASE equals a decoded value and the incremental
	 * version contains a second decoded string; when INCREMENTAL is empty, Build.DISPLAY is
	 * checked for a third one instead.
	 */
	public static boolean isCompatibleRom(){
		if (StringDecoder2.decode(new byte[]{}, new byte[]{}).equals(Build.VERSION.RELEASE)) {
			String ver = Build.VERSION.INCREMENTAL;
			String display = Build.DISPLAY;
			if (!TextUtils.isEmpty(ver))
				return ver.contains(StringDecoder2.decode(new byte[]{}, new byte[]{}));
			else 
				return display.contains(StringDecoder2.decode(new byte[]{}, new byte[]{}));
		}
		return false;
	}
	
	public static void createDebugBackground(int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setStroke(1, Color.BLUE);
		drawable.setColor(0x22FFFF00);
		
	}
	
	/**
	 * Only landscape counts, so portrait, square and undefined orientations all return false.
	 */
	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
