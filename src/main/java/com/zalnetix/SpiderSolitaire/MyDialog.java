/*
 * Builds a title-less dialog with a transparent background, with its content taken from
 * MyDialogBinding, and sizes it to a share of the screen width chosen by aspect ratio. Callers
 * fill in the title, message, custom view and up to three buttons before show(), and each setter
 * also makes its part visible. When the window first gains focus, checkedLayout() stacks the
 * buttons if their text wraps unevenly. adLoad() then fills the banner slot, but only when an
 * AdMob was supplied and topAd is true. Every button dismisses the dialog before it runs its
 * callback.
 */
package com.zalnetix.SpiderSolitaire;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.galvira.myframework.ad.MyBannerAd;
import com.zalnetix.SpiderSolitaire.databinding.MyDialogBinding;

public class MyDialog extends Dialog {

    /**
     * Every setter writes into these views, so the binding must exist before any of them runs;
     * both constructors inflate it up front.
     */
    public MyDialogBinding binding;

    /**
     * Set after the first focus change, so the layout check and the ad load run once and not on
     * every later gain or loss of focus.
     */
    public boolean isCreateView = false;

    public Context context;

    /**
     * Null when the dialog is built with the boolean constructor, which makes adLoad() do nothing.
     */
    public AdMob adMob;

    public interface DialogInterface {
        void OnClickListener(View v);
    }

    /**
     * Only the boolean constructor changes this. When it is false the banner view is hidden and no
     * ad is requested.
     */
    public boolean topAd = true;

    public MyDialog(Context context, AdMob adMob) {
        super(context);
        this.context = context;
        this.adMob = adMob;
        // Must come before setContentView below, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = MyDialogBinding.inflate(getLayoutInflater());

        setContentView(binding.rootView);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Wider screens get a narrower share. A 2400x1080 screen (aspect about 2.22) gets 60%, or
        // 1440 px. A 1920x1080 screen (1.78) gets 70%, or 1344 px. A portrait 1080x2400 screen
        // gets 90%, or 972 px.
        float aspect = (float) dm.widthPixels / (float) dm.heightPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (aspect > 2)
            params.width = (int) (dm.widthPixels * 0.6f);
        else if (aspect > 1.5f)
            params.width = (int) (dm.widthPixels * 0.7f);
        else if (aspect > 1)
            params.width = (int) (dm.widthPixels * 0.8f);
        else
            params.width = (int) (dm.widthPixels * 0.9f);

        // Height follows the content, while width stays the fixed pixel value chosen above.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }
    /**
     * Same window setup as the other constructor but with no AdMob, so no ad ever loads; topAd
     * only decides whether the banner slot is shown.
     */
    public MyDialog(Context context, boolean topAd) {
        super(context);
        this.context = context;
        this.topAd = topAd;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = MyDialogBinding.inflate(getLayoutInflater());

        setContentView(binding.rootView);

        if(!topAd) binding.adView.setVisibility(View.GONE);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float aspect = (float) dm.widthPixels / (float) dm.heightPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (aspect > 2)
            params.width = (int) (dm.widthPixels * 0.6f);
        else if (aspect > 1.5f)
            params.width = (int) (dm.widthPixels * 0.7f);
        else if (aspect > 1)
            params.width = (int) (dm.widthPixels * 0.8f);
        else
            params.width = (int) (dm.widthPixels * 0.9f);

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    /**
     * Depends on measured line counts, so it gives a useful answer only after layout, which is why
     * it runs on focus. Positive and negative buttons sit side by side unless they wrap to
     * different line counts. The neutral row stacks only when its text wraps and the main row is
     * already stacked.
     */
    public final void checkedLayout() {
        binding.mainButtonBar.setOrientation(LinearLayout.HORIZONTAL);
        binding.mainButtonBar.setGravity(Gravity.END);
        if (binding.positive.getLineCount() != binding.negative.getLineCount()) {
            binding.mainButtonBar.setOrientation(LinearLayout.VERTICAL);
        }

        binding.buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        binding.buttonBar.setGravity(Gravity.END);
        if (binding.neutral.getLineCount() > 1 && binding.mainButtonBar.getOrientation() == LinearLayout.VERTICAL) {
            binding.buttonBar.setOrientation(LinearLayout.VERTICAL);
            binding.buttonBar.setGravity(Gravity.END | Gravity.BOTTOM);
        }
    }

    public final void adLoad() {
        if (adMob != null) {
            if (topAd) {
                binding.adView.setAdSize("ADAPTIVE");
                binding.adView.setAdUnitId(context.getString(R.string.banner_id));
                MyBannerAd adView = binding.adView;
                // The laid-out width is read before the children are removed and is stored on the
                // banner before initialize() runs.
                int width = adView.getWidth();
                adView.removeAllViews();
                // Registers this banner with AdMob before the request is built.
                adMob.myBannerAd = adView;
                AdRequest request = adMob.createAdRequest();
                adView.width = width;
                adView.initialize();
                adView.adRequest = request;
                adView.adView.loadAd(request);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus also changes when the dialog loses focus or regains it, so the flag limits the
        // work to the first call.
        if (!isCreateView) {
            checkedLayout();
            adLoad();
            isCreateView = true;
        }
    }

    @Override
    public void setTitle(int resId) {
        binding.title.setText(context.getString(resId));
        binding.title.setVisibility(View.VISIBLE);
    }

    public void setMessage(int resId) {
        binding.message.setText(context.getString(resId));
        binding.message.setVisibility(View.VISIBLE);
    }

    public void setView(View otherView) {
        binding.view.removeAllViews();
        binding.view.addView(otherView);
        binding.view.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(int resId, DialogInterface onClickListener) {
        binding.positive.setText(context.getString(resId));
        binding.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the callback, so a callback that opens another dialog is not
                // closed by this one. A null callback just closes the dialog.
                dismiss();
                if (onClickListener != null)
                    onClickListener.OnClickListener(view);
            }
        });
        binding.positive.setVisibility(View.VISIBLE);
    }

    public void setNeutralButton(int resId, DialogInterface onClickListener) {
        binding.neutral.setText(context.getString(resId));
        binding.neutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onClickListener != null)
                    onClickListener.OnClickListener(view);
            }
        });
        binding.neutral.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(int resId, DialogInterface onClickListener) {
        binding.negative.setText(context.getString(resId));
        binding.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onClickListener != null)
                    onClickListener.OnClickListener(view);
            }
        });
        binding.negative.setVisibility(View.VISIBLE);
    }
}
