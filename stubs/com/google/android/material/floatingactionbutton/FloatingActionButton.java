/*
 * Unlike the material library's FloatingActionButton, this one draws only as a plain ImageButton:
 * no circular elevated background, and the fab attributes are ignored.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the material design library's floating action button (not served here): a plain
 * ImageButton.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
