/*
 * Shows the finished image from the shared AppHelper bitmap and shows an adaptive banner ad. It
 * also lets the user share the saved file through a content URI or move on to the folder screen.
 * onCreate inflates the layout, then SetView binds views and listeners, then BannerAds attaches
 * the ad; BannerAds must run after setContentView because it looks up its container in the
 * inflated layout. Going back finishes the editor, sticker-text and folder screens held in their
 * static fields before this screen closes.
 */
package com.ixvodor.myphotooncalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;

public class FinalActivity extends Activity {

    public Animation push_animation;

    //ID
    public ImageView img_back, final_im;
    public LinearLayout lin_share, lin_my_work;


    public AdView adViewone;

    public LinearLayout adContainerView;


    /**
     * Builds the banner view in code, adds it to the layout container and starts loading it; the
     * failure listener set afterwards takes no action on a failed load.
     */
    public void BannerAds(){
        adContainerView = findViewById(R.id.adsmultyViews);
        adViewone = new AdView(getApplicationContext());
        adViewone.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainerView.addView(adViewone);
        BannerLoad();

        adViewone.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        });

    }

    public final void BannerLoad() {
        AdRequest adRequest =
                new AdRequest.Builder().build();
        // The size is set before loadAd because an AdView needs its size fixed before its first
        // load.
        AdSize adSize = BannerGetSize();
        adViewone.setAdSize(adSize);
        adViewone.loadAd(adRequest);
    }

    public final AdSize BannerGetSize() {

        Display display =  getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent units, which the adaptive
        // size call expects; for example 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels/ density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);


        SetView();

        BannerAds();

    }

    public final void SetView() {

        push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);


        img_back = findViewById(R.id.img_back);
        final_im = findViewById(R.id.finalimage);
        lin_share = findViewById(R.id.share);
        lin_my_work = findViewById(R.id.folder);

        // A null AppHelper.edited_bitmap leaves the image view empty.
        final_im.setImageBitmap(AppHelper.edited_bitmap);

        lin_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                try{
                    Intent shareintent=new Intent(Intent.ACTION_SEND);
                    shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The URI authority is the package name plus .provider and must match the
                    // app's declared FileProvider; an unmatched authority or a path outside its
                    // roots makes getUriForFile throw, and the catch below only logs it.
                    shareintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FinalActivity.this,getApplicationContext().getPackageName()+".provider",new File(AppHelper.file_saved_image_path)));
                    shareintent.setType("image/*");
                    startActivity(shareintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        lin_my_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                startActivity(new Intent(FinalActivity.this, FolderActivity.class));
                // Finishing here means going back from the folder screen does not return to this
                // one.
                finish();
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // The other screens are closed first so the back press leaves the whole editing flow, not
        // just this screen.
        BackScreen();

        super.onBackPressed();
        // Passing 0, 0 removes the exit animation.
        overridePendingTransition(0, 0);
    }


    public void BackScreen() {

        FinishAllScreen();

        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Finishes each of the editor, sticker-text and folder screens whose static reference is set;
     * the null checks skip any that are not set.
     */
    public final void FinishAllScreen() {

        if (EditorActivity.edit_activity != null) {
            EditorActivity.edit_activity.finish();
        }
        if (StickerTextActivity.sticker_text_activity != null) {
            StickerTextActivity.sticker_text_activity.finish();
        }
        if (FolderActivity.folder_activity != null) {
            FolderActivity.folder_activity.finish();
        }
    }

}
