/*
 * A LinearLayout subclass that adds only the two standard constructors, for creation from code or
 * from XML.
 */
package com.selbetor.blinkchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The chat input's emoji panel.
 */
public class EmojiWidget extends LinearLayout {
    public EmojiWidget(Context context) {
        super(context);
    }

    public EmojiWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
