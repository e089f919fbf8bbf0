/*
 * Text view that sets a typeface loaded from assets, named by the first attribute of
 * AttrIds.fontAttrs or, when absent, by the R.string.default_typeface resource, caching each
 * loaded typeface by asset name so later views reuse it.
 */
package ru.zendavex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.di.AttrIds;

import java.util.HashMap;

import ru.zendavex.app.R;

public class BaseTextView extends AppCompatTextView {

	/**
	 * Shared by all instances and keyed by asset name, so each font file is loaded from assets
	 * once and then reused.
	 */
	private static HashMap<String, Typeface> typeFaceMap = new HashMap<String, Typeface>();
	private static String defaultTypeFace;

	public BaseTextView(Context context) {
		super(context);
	}

	public BaseTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseTextView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);

		// Read once into a static field, and read even in the layout editor because it comes
		// before the early return.
		if (TextUtils.isEmpty(defaultTypeFace)) {
			defaultTypeFace = getResources().getString(R.string.default_typeface);
		}
		if (isInEditMode()) return; // return if uses inside custom preview

		TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.fontAttrs);
		String fontName = ta.getString(0);
		ta.recycle();
		if (fontName == null) fontName = defaultTypeFace;
		Typeface tf = typeFaceMap.get(fontName);
		if (tf == null) {
			tf = Typeface.createFromAsset(context.getAssets(), fontName);
			typeFaceMap.put(fontName, tf);
		}
		if (tf != null) {
			setTypeface(tf);
		}
	}
}
