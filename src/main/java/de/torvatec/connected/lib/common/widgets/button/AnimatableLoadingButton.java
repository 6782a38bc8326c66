/*
 * Puts a spinner, a Button and a fallback TextView side by side in a horizontal LinearLayout.
 * setState drives all three from one call, and clicks() turns button presses into an Observable.
 */
package de.torvatec.connected.lib.common.widgets.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * A button that shows a spinning progress beside its text while loading, and then takes no clicks.
 * While the button is hidden, its text still shows on its own.
 */
public class AnimatableLoadingButton extends LinearLayout {

    private final ProgressBar progressBar;
    private final Button button;
    private final TextView label;

    public AnimatableLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Created in code with the small spinner style and hidden until setState reports loading.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        button = new Button(context);
        label = new TextView(context);
        addView(progressBar);
        addView(button);
        addView(label);
    }

    /**
     * @param visibility the button's visibility (View.VISIBLE, INVISIBLE or GONE)
     */
    public void setState(String text, int visibility, boolean loading) {
        button.setText(text);
        label.setText(text);
        // Example: setState("Send", GONE, true) shows the spinner, hides and disables the button,
        // and shows "Send" in the label; any visibility other than VISIBLE shows the label.
        button.setEnabled(!loading);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        button.setVisibility(visibility);
        label.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
    }

    /** Emits each click until disposed. */
    public Observable<Unit> clicks() {
        return Observable.create(emitter -> {
            // Setting a click listener replaces the button's previous one, so only the latest
            // subscriber gets clicks; the stream never completes on its own.
            button.setOnClickListener(view -> emitter.onNext(Unit.INSTANCE));
            emitter.setCancellable(() -> button.setOnClickListener(null));
        });
    }
}
