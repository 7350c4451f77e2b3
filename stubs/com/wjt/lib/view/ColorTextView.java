/*
 * Stand-in for the maker's library com.wjt.lib (no registry serves it): a TextView that colours a
 * part of its text.
 */
package com.wjt.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ColorTextView extends TextView {

  public ColorTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setColorText(String text, String part) {
    SpannableString span = new SpannableString(text);
    int start = part == null ? -1 : text.indexOf(part);
    if (start >= 0) {
      span.setSpan(new ForegroundColorSpan(Color.rgb(230, 80, 0)), start, start + part.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    setText(span);
  }
}
