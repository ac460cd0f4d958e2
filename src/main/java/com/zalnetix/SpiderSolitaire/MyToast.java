/*
 * Toast with a custom view: the message in white text, padded inside a rounded card tinted with
 * the toast_background color, shown for the long duration.
 */
package com.zalnetix.SpiderSolitaire;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class MyToast extends Toast {

    public MyToast(@NonNull final Context context, @NonNull final String message) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(context.getColor(R.color.white));
        // Padding and radius are in pixels, so they don't scale with screen density.
        textView.setPadding(30, 20, 30, 20);

        CardView cardView = new CardView(context, null);
        cardView.addView(textView);
        cardView.setCardBackgroundColor(context.getColor(R.color.toast_background));
        cardView.setRadius(20);

        setView(cardView);
        setDuration(LENGTH_LONG);
    }
}
