/*
 * Button that, outside the layout editor, reads a font asset name from the first attribute of
 * AttrIds.fontAttrs and applies that asset as its typeface, falling back to Roboto-Regular.ttf
 * from the assets when the attribute is absent.
 */
package ru.zendavex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.di.AttrIds;

public class BaseButton extends AppCompatButton {

	public BaseButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (isInEditMode()) return; // return if uses in IDE

		TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.fontAttrs);
		String fontName = ta.getString(0);
		ta.recycle();

		Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		if (fontName != null) {
			tf = Typeface.createFromAsset(context.getAssets(), fontName);
		}
		if (tf != null) {
			setTypeface(tf);
		}
	}
}
