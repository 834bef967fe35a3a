// Stand-in for the RichText library's com.ornach.richtext.RichText (a TextView with styled backgrounds
// and drawables, not served for this host): the layouts use it as a plain text view.
package com.ornach.richtext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RichText extends AppCompatTextView {
    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
