/*
 * Popup dialog that shows one native ad with optional back and quit buttons. The constructor
 * strips the window title and background, then init inflates the layout, finds each required view
 * into binding and wires the close, back, quit and key handling. loadAd requests an ad and shows
 * the dialog when it arrives. showAd, quitAd, backAd and backAndQuitAd choose which buttons
 * appear, record that choice in showState and show the dialog only once an ad is attached.
 */
package com.galvira.myadmanager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.galvira.myadmanager.databinding.PopupNativeAdBinding;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.zalnetix.SpiderSolitaire.R;

import java.util.Objects;

public final class PopNativeAd extends Dialog{
    /**
     * What PopNativeAd's back or quit button does.
     */
    public interface DialogInterface {
        void OnClickListener();
    }

    /**
     * Replaced by each loadAd call.
     */
    public AdLoader adLoader;
    public final String nativeId;
    /**
     * Set by init; the show methods return early while it is null.
     */
    public PopupNativeAdBinding binding;
    public final AppCompatActivity activity;
    /**
     * Both listeners are read only inside init, so they must be assigned before init runs again
     * for the quit and back buttons to get click handlers.
     */
    public DialogInterface onQuitListener;
    public DialogInterface onBackListener;
    /**
     * The button mode last chosen: 1 none, 2 quit, 3 back, 4 both. init reapplies it when the
     * dialog is already showing.
     */
    public int showState = 1;

    public PopNativeAd(final AppCompatActivity activity, final String nativeId){
        super(activity);

        this.activity = activity;
        this.nativeId = nativeId;

        // Window features must be requested before setContentView, which init calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the window background so only the layout's own drawing shows; requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        init();
    }

    /**
     * Shows both buttons with the content scrolled to the top. Returns true when the dialog was
     * already visible, or when an ad is attached so it could be shown. Returns false when binding
     * is missing, or when no ad has loaded yet (showState is still set to 4 in that case).
     */
    public final boolean backAndQuitAd(){
        if(binding == null) return false;

        showState = 4;
        if(isShowing()){
            binding.scroll.scrollTo(0, 0);
            binding.back.setVisibility(View.VISIBLE);
            binding.quit.setVisibility(View.VISIBLE);
            return  true;
        }else {
            binding.scroll.scrollTo(0, 0);
            binding.back.setVisibility(View.VISIBLE);
            binding.quit.setVisibility(View.VISIBLE);

            if (binding.nativeAdView.getNativeAd() != null) {
                show();
                return  true;
            }
        }
        return  false;
    }

    public final void init(){
        View root = getLayoutInflater().inflate(R.layout.popup_native_ad, null, false);

        // missingId always names the view being looked up, so the exception below reports the
        // first one not found; for example, if close is absent the message names R.id.close.
        int missingId = R.id.back;
        ImageView backButton = (ImageView) root.findViewById(R.id.back);
        if (backButton != null) {
            // bottom_layout must exist even though binding does not keep it.
            missingId = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) root.findViewById(R.id.bottom_layout);
            if (bottomLayout != null) {
                missingId = R.id.close;
                ImageView closeButton = (ImageView) root.findViewById(R.id.close);
                if (closeButton != null) {
                    missingId = R.id.native_ad_large_view;
                    NativeTemplateView nativeAdView =
                            (NativeTemplateView) root.findViewById(R.id.native_ad_large_view);
                    if (nativeAdView != null) {
                        missingId = R.id.quit;
                        ImageView quitButton = (ImageView) root.findViewById(R.id.quit);
                        if (quitButton != null) {
                            missingId = R.id.scroll;
                            NestedScrollView scrollView =
                                    (NestedScrollView) root.findViewById(R.id.scroll);
                            if (scrollView != null) {
                                // The layout root must itself be a LinearLayout, or this cast
                                // throws.
                                LinearLayout rootLayout = (LinearLayout) root;
                                PopupNativeAdBinding views = new PopupNativeAdBinding();
                                views.back = backButton;
                                views.close = closeButton;
                                views.nativeAdView = nativeAdView;
                                views.quit = quitButton;
                                views.scroll = scrollView;
                                binding = views;

                                setContentView(rootLayout);

                                // When init runs again on a visible dialog, the saved showState is
                                // reapplied to the new views.
                                if(isShowing()){
                                    switch (showState){
                                        case 1:
                                            showAd();
                                            break;
                                        case 2:
                                            quitAd();
                                            break;
                                        case 3:
                                            backAd();
                                            break;
                                        case 4:
                                            backAndQuitAd();
                                            break;
                                    }
                                }

                                binding.close.setOnClickListener(v -> dismiss());

                                if(onQuitListener != null){
                                    final DialogInterface tempOnQuitListener = onQuitListener;
                                    binding.quit.setOnClickListener(v -> tempOnQuitListener.OnClickListener());
                                }

                                if(onBackListener != null){
                                    final DialogInterface tempOnBackListener = onBackListener;
                                    binding.back.setOnClickListener(v -> tempOnBackListener.OnClickListener());
                                }

                                // Back presses and outside touches no longer dismiss the dialog;
                                // the close button and the volume-down key below still do.
                                setCancelable(false);

                                OnKeyListener keyListener = (dialog, keyCode, event) -> {
                                    // Only the key-down half of volume-down dismisses; all other
                                    // keys fall through to default handling.
                                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                                        dialog.dismiss();
                                        return true;
                                    }
                                    return false;
                                };
                                setOnKeyListener(keyListener);
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    public final void loadAd(){
        // Without an ad unit id no request is made.
        if(nativeId == null) return;

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoader = new AdLoader.Builder(activity, nativeId)
            .forNativeAd(nativeAd -> {
                // The ad arrived after the activity was destroyed, so it is released instead of
                // shown.
                if (activity.isDestroyed()) {
                    nativeAd.destroy();
                    return;
                }

                // The dialog is shown with whatever button mode was last set.
                binding.nativeAdView.setNativeAd(nativeAd);
                ((PopNativeAd)this).show();
            })
            .withNativeAdOptions(adOptions)
            .withAdListener(new com.google.android.gms.ads.AdListener(){
                // A failed load is ignored: the dialog stays hidden and no retry is made.
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }
            })
            .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Like quitAd but for the back button; quit keeps whatever visibility it had.
     */
    private void backAd(){
        if(binding == null) return;
        showState = 3;
        if(isShowing()){
            binding.scroll.scrollTo(0, 0);
            binding.back.setVisibility(View.VISIBLE);
        }else {
            binding.scroll.scrollTo(0, 0);
            binding.back.setVisibility(View.VISIBLE);

            if (binding.nativeAdView.getNativeAd() != null) {
                show();
            }
        }
    }

    /**
     * Shows the quit button with the content at the top; back keeps its visibility. Returns true
     * if the dialog is visible afterwards, and false when binding is missing or no ad has loaded.
     */
    public final boolean quitAd(){
        if(binding == null) return false;
        showState = 2;
        if(isShowing()){
            binding.scroll.scrollTo(0, 0);
            binding.quit.setVisibility(View.VISIBLE);
            return  true;
        }else {
            binding.scroll.scrollTo(0, 0);
            binding.quit.setVisibility(View.VISIBLE);

            if (binding.nativeAdView.getNativeAd() != null) {
                show();
                return  true;
            }
        }
        return false;
    }

    /**
     * Hides both buttons and shows the ad alone, but only once an ad has been attached.
     */
    public final void showAd(){
        if(binding == null) return;
        showState = 1;
        if(isShowing()){
            binding.scroll.scrollTo(0, 0);
            binding.back.setVisibility(View.GONE);
            binding.quit.setVisibility(View.GONE);
        }else {
            binding.scroll.scrollTo(0, 0);
            binding.back.setVisibility(View.GONE);
            binding.quit.setVisibility(View.GONE);

            if (binding.nativeAdView.getNativeAd() != null) {
                show();
            }
        }
    }
}
