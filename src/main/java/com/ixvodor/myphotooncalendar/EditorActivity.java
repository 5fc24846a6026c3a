/*
 * Edits a calendar photo: the chosen picture sits in imageview_canvas under a frame overlay
 * (frameImage) and a StickerView layer. The user can swap the picture, pick a frame from four
 * asset sets, add image and text stickers, style the most recent text sticker, and apply one of
 * seventeen GPU colour filters. SetView, run from onCreate, finds the views and attaches the
 * listeners; each bottom-bar button toggles its own slide-in panel through expand and collapse,
 * collapsing a set of other panels first. Gallery and camera picks go through a crop step and land
 * in onActivityResult, which stores the crop in AppHelper.blend_bitmap, the bitmap that the filter
 * thumbnails, the filters and the Original thumb read. Saving draws mainLayout into a PNG under
 * DCIM, then opens FinalActivity, shows an interstitial ad if one has loaded, and finishes.
 */
package com.ixvodor.myphotooncalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixvodor.myphotooncalendar.adapter.BackgroundAdapter;
import com.ixvodor.myphotooncalendar.adapter.FontAdapter;
import com.ixvodor.myphotooncalendar.adapter.StickerBirthdayListAdapter;
import com.ixvodor.myphotooncalendar.adapter.StickerEmogiListAdapter;
import com.ixvodor.myphotooncalendar.adapter.StickerTextListAdapter;
import com.ixvodor.myphotooncalendar.classes.RecyclerItemClickListener;
import com.ixvodor.myphotooncalendar.filter.IF1977Filter;
import com.ixvodor.myphotooncalendar.filter.IFAmaroFilter;
import com.ixvodor.myphotooncalendar.filter.IFBrannanFilter;
import com.ixvodor.myphotooncalendar.filter.IFEarlybirdFilter;
import com.ixvodor.myphotooncalendar.filter.IFHefeFilter;
import com.ixvodor.myphotooncalendar.filter.IFHudsonFilter;
import com.ixvodor.myphotooncalendar.filter.IFInkwellFilter;
import com.ixvodor.myphotooncalendar.filter.IFLomoFilter;
import com.ixvodor.myphotooncalendar.filter.IFLordKelvinFilter;
import com.ixvodor.myphotooncalendar.filter.IFNashvilleFilter;
import com.ixvodor.myphotooncalendar.filter.IFRiseFilter;
import com.ixvodor.myphotooncalendar.filter.IFSierraFilter;
import com.ixvodor.myphotooncalendar.filter.IFSutroFilter;
import com.ixvodor.myphotooncalendar.filter.IFToasterFilter;
import com.ixvodor.myphotooncalendar.filter.IFValenciaFilter;
import com.ixvodor.myphotooncalendar.filter.IFWaldenFilter;
import com.ixvodor.myphotooncalendar.filter.IFXprollFilter;
import com.ixvodor.myphotooncalendar.stickerview.DrawableSticker;
import com.ixvodor.myphotooncalendar.stickerview.StickerView;
import com.ixvodor.myphotooncalendar.stickerview.TextSticker;
import com.ixvodor.myphotooncalendar.views.CircleImageView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.rtugeek.android.colorseekbar.OnColorChangeListener;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Several fields are static: stickerView, txtSticker_sticker, bmp_selectedFrame, edit_activity,
 * isAddText and filterIndex. They can be read from other classes and outlive this instance, and
 * each new onCreate overwrites edit_activity while SetView overwrites stickerView and
 * bmp_selectedFrame.
 */
public class EditorActivity extends AppCompatActivity {
    /**
     * Current text-shadow settings. Each shadow control stores one of these four and then
     * reapplies all four together, so a value keeps its starting number here until its own control
     * moves. For example, with the defaults, moving the X bar to 10 applies radius 6, x 10 and y
     * 4.
     */
    public int text_shadow_radius_progress = 6, text_shadow_x_progress = 5, text_shadow_y_progress = 4, text_shadow_color_progress = R.color.actionbar_color;
    /**
     * Asset bitmaps for the three sticker lists and the current frame set. Slot i holds the file
     * numbered i + 1, and a slot whose asset failed to load stays null.
     */
    public Bitmap[] sticker_list_emogi, sticker_list_bday, sticker_list_text, background_list;
    public ArrayList<View> mViews;
    public RecyclerView rv_stickeremogi_list, rv_stickersticker_list, rv_stickertext_list, rv_font_list, rv_background_list;
    public StickerEmogiListAdapter stickerEmogiListAdapter;
    public StickerBirthdayListAdapter stickerBirthdayListAdapter;
    public StickerTextListAdapter stickerTextListAdapter;
    public RelativeLayout rl_text_color, rl_text_shadow, rl_text_font;

    public String[] stringarray_typeface;
    public String[] stringarray_fontlist;
    /**
     * Frame overlay shown in frameImage. Each tap in a frame list reloads it from assets, and a
     * failed load leaves the previous frame in place.
     */
    public static Bitmap bmp_selectedFrame = null;
    public ColorSeekBar seekbar_txtcolor;
    public int selected_color;
    public FontAdapter fontAdapter;
    public boolean isPresent, isGradient = false, isFrame = false, isFrame4 = false;
    /**
     * The sticker layer, static so that the static AddSticker can reach it; it holds a usable view
     * only after SetView has looked it up.
     */
    public static StickerView stickerView;
    /**
     * Most recent text sticker made by AddSticker. The colour, font and shadow controls change
     * only this one, so an older text sticker keeps its style once a newer one is added.
     */
    public static TextSticker txtSticker_sticker;
    public static Activity edit_activity = null;
    public RelativeLayout rltv_stickertype_close, rltv_sticker_emogi_close, rltv_stickerlist_emogi, rltv_stickerlist_stik, rltv_stickerlist_text;
    public RelativeLayout rltv_frame1, rltv_frame2, rltv_frame3, rltv_frame4, rltv_background_close, rltv_backgroundlist, rltv_rv_backgroundlist_close, rltv_sticker_emoji, rltv_sticker_text, rltv_sticker_festival, rl_sticker_sticker_close, rltv_sticker_text_close, rl_add_text,
            rltv_txtcolor_close, rltv_txttype_close, rltv_txtshadow_close,
            rl_text_close;
    public SeekBar seekbar_txtshadow_radius, seekbar_txtshadow_x, seekbar_txtshadow_y;
    public ColorSeekBar colorSeekbar_txtshadow;
    public RelativeLayout rltv_open_gallery, rltv_open_camera,
            rltv_stickertype, edit_text_layout, add_text_layout;
    public Handler handler;
    public int thumbIndex;
    public BackgroundAdapter backgroundListAdapter;
    /**
     * Item-touch listener currently attached to the frame list, kept so that the next frame-set
     * button can remove it before adding its own.
     */
    public RecyclerItemClickListener frameClickListener;
    public boolean stickerText = false;
    /**
     * Gates the text colour, font and shadow panels; while it is false those three buttons only
     * show a toast.
     */
    public static boolean isAddText = false;
    public Bitmap icon;

    /**
     * Index into fList of the filter most recently applied by onclickFilterApply, or -1 before any
     * filter has been tapped.
     */
    public static int filterIndex = -1;
    /**
     * Checked in reponse_listener before posting and again on the UI thread before a thumb is
     * added; while it stays true each filter response that arrives becomes a thumb.
     */
    public boolean addEffectThumbsAsync = true;
    public int width;
    public int height;
    public HorizontalScrollView hsFilterList;
    public LinearLayout llHsList;

    public Bitmap mainBit;
    public File directory;
    public SharedPreferences prefs;
    public ImageView frameImage, ic_done;
    /**
     * Parent FrameLayouts of the thumbnail images, added in the same order as ivFilterEffect.
     */
    public ArrayList<FrameLayout> hsViewsFilterList = new ArrayList<FrameLayout>();
    public String cropPath;

    public RelativeLayout rl_txtcolor, rl_txttype, rl_txtshadow,
            rltv_sub_change_background, relSave;
    /**
     * Labels for the filter thumbnails, in the same order as addFilters fills fList. The seventeen
     * names pair with the seventeen filters by index, so reordering one list means reordering the
     * other.
     */
    public String[] thumbName = {"1977", "Amaro", "Brannan", "Earlybird", "Hefe"
            , "Hudson", "Inkwell", "Lomo",
            "Lord Kelvin", "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"};
    public ImageView imageview_canvas;
    public Activity activity;
    public Activity mContext;
    public LinearLayout ll_filter;
    public EditText et_sticker_text;
    public Button btn_stick_done;
    public RelativeLayout mainLayout;
    public LinearLayout btn_background, btn_add_img, btn_stickers, btn_text;
    /**
     * Filters in the order addFilters adds them; onclickFilterApply maps a thumb at list position
     * i to fList.get(i - 1).
     */
    public List<GPUImageFilter> fList = new ArrayList<GPUImageFilter>();
    /**
     * Clickable thumb containers in display order: index 0 is the Original thumb from
     * addDefaultThumb, followed by one container per filter response.
     */
    public ArrayList<LinearLayout> ivFilterEffect;
    public File destination;
    public Animation push_animation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        edit_activity = this;

        SetView();
        InterstitialLoad();
    }

    public GPUImage mGpuImage;
    public ImageView back;

    public final void SetView() {
        // Screen size in pixels; width later sizes the touch handler attached in onResume.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Default text for a text sticker; AddTextScreen clears it to an empty string before
        // opening the text screen.
        AppHelper.sticker_text = "Enter Text";
        mainLayout = findViewById(R.id.main_layout);
        frameImage = findViewById(R.id.frameImage);
        relSave = findViewById(R.id.relSave);
        back = findViewById(R.id.back);

        ic_done = findViewById(R.id.ic_done);
        stickerView = findViewById(R.id.sticker_view);
        imageview_canvas = findViewById(R.id.imageview_canvas);

        rltv_frame3 = findViewById(R.id.rltv_frame3);
        rltv_frame4 = findViewById(R.id.rltv_frame4);

        hsFilterList = findViewById(R.id.hsFilterList);
        llHsList = findViewById(R.id.llhsList);

        ll_filter = findViewById(R.id.ll_filter);


        // destination_crop is assigned twice here. The second assignment, a dot-prefixed folder
        // under the external storage root, is the value onActivityResult reads when it builds
        // cropPath.
        StartActivity.destination_crop = new File(getExternalFilesDir(getString(R.string.app_name)), ".CropFolder");
        if (!StartActivity.destination_crop.exists()) {
            StartActivity.destination_crop.mkdirs();
        }
        StartActivity.destination_crop = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + "/.Crop Folder");
        if (!StartActivity.destination_crop.exists()) {
            StartActivity.destination_crop.mkdirs();
        }

        // Folder for photos taken through the add-image dialog; showDialog names camera files
        // inside it.
        directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "CalendarCamera/img");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Builds the filter thumbnails once the layout has settled
        handler = new Handler(Looper.getMainLooper());
        // The delayed Runnable runs on the main thread, so effect and the thumbnail task's
        // onPreExecute both touch views from the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // fList is filled first, since the thumbs are built from it in the background.
                effect();
                // Skips the build when the strip already has children, so a second run cannot add
                // a second Original thumb and a second set of filter thumbs.
                if (llHsList.getChildCount() < 1)
                    new addThumbToHs2().execute();
            }
        }, 500);

        // The tick button only asks for confirmation; the save itself happens on Yes in
        // SaveDailog.
        ic_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				SaveDailog();
            }
        });

        add_text_layout = findViewById(R.id.add_text_layout);
        rl_add_text = findViewById(R.id.rl_add_text);
        rltv_sub_change_background = findViewById(R.id.rltv_sub_change_background);

        rl_txtcolor = findViewById(R.id.rl_txtcolor);
        rl_txttype = findViewById(R.id.rl_txttype);
        rl_txtshadow = findViewById(R.id.rl_txtshadow);
        rl_text_color = findViewById(R.id.rl_text_color);
        rl_text_font = findViewById(R.id.rl_text_font);
        rl_text_shadow = findViewById(R.id.rl_text_shadow);
        rl_text_close = findViewById(R.id.rl_text_close);

        rltv_sub_change_background = findViewById(R.id.rltv_sub_change_background);
        rltv_open_camera = findViewById(R.id.rltv_open_camera);
        rltv_open_gallery = findViewById(R.id.rltv_open_gallery);

        rltv_frame1 = findViewById(R.id.rltv_frame1);
        rltv_frame2 = findViewById(R.id.rltv_frame2);


        rltv_background_close = findViewById(R.id.rltv_background_close);
        rltv_backgroundlist = findViewById(R.id.rltv_backgroundlist);
        rv_background_list = findViewById(R.id.rv_background_list);
        rltv_rv_backgroundlist_close = findViewById(R.id.rltv_rv_backgroundlist_close);

        rv_background_list.hasFixedSize();
        // Frame thumbnails scroll horizontally; the list has no adapter until one of the four
        // frame-set buttons sets one.
        rv_background_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // StickerBind finds the sticker panels named in the collapse calls of the listeners below.
        // Those listeners read the fields only when tapped, and by then SetView has assigned them.
        StickerBind();
        // Closing the frame list goes back one level by reopening the change-background panel
        // instead of leaving no panel open.
        rltv_rv_backgroundlist_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse(rltv_backgroundlist);
                expand(rltv_sub_change_background);
            }
        });

        // Camera for the background photo: is_bg_pick is set so the cropped result replaces the
        // canvas image. The capture file is named by the current time in milliseconds under
        // StartActivity.destination_camera and handed to the camera app through this app's
        // FileProvider, whose authority is the package name plus .provider.
        rltv_open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_bg_pick = true;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				StartActivity.cameraPath = StartActivity.destination_camera + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg";
                Uri outPutfileUri = FileProvider.getUriForFile(EditorActivity.this, getApplicationContext().getPackageName() + ".provider", new File(StartActivity.cameraPath));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                // Request code 102 tells onActivityResult to crop the file at
                // StartActivity.cameraPath; 101 below is the gallery pick, whose chosen Uri comes
                // back in the result Intent.
                startActivityForResult(intent, 102);
            }
        });

        rltv_open_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_bg_pick = true;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
            }
        });

        // First frame set, frame_2024. The four frame buttons share one pattern: set the flags
        // that record which set was opened, load the set's thumbnails, swap the list's adapter and
        // click listener, then toggle the frame list panel.
        rltv_frame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGradient = false;
                isFrame = false;
                isFrame4 = false;
                // Twelve frames, read from frame_2024/1.png to frame_2024/12.png; a file that
                // fails to load leaves its slot null and the loop carries on.
                background_list = new Bitmap[12];

                for (int i = 0; i < background_list.length; i++) {
                    try {
                        background_list[i] = getBitmapFromAssets("frame_2024/" + (i + 1) + ".png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                backgroundListAdapter = new BackgroundAdapter(EditorActivity.this, background_list);
                rv_background_list.setAdapter(backgroundListAdapter);
                // Only the shown set's listener stays, since the list hands a tap to the first
                // listener that takes it.
                rv_background_list.removeOnItemTouchListener(frameClickListener);
                rv_background_list.addOnItemTouchListener(frameClickListener = new RecyclerItemClickListener(EditorActivity.this, rv_background_list, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // Position p maps to file p + 1, so the first thumb loads
                            // frame_2024/1.png. The full frame is read from assets again here; if
                            // the read throws, bmp_selectedFrame keeps its previous frame and that
                            // one is shown again.
                            bmp_selectedFrame = getBitmapFromAssets("frame_2024/" + (position + 1) + ".png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        frameImage.setImageBitmap(bmp_selectedFrame);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

                // Tapping while the list is open closes it; otherwise the other panels are
                // collapsed before the list expands. The check still sees VISIBLE during a
                // collapse animation, because collapse sets GONE only at its last frame.
                if (rltv_backgroundlist.getVisibility() == View.VISIBLE) {
                    collapse(rltv_backgroundlist);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtshadow);
                    collapse(rl_txtcolor);
                    collapse(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);
                    collapse(rltv_stickerlist_text);
                    collapse(rltv_stickerlist_emogi);
                    collapse(hsFilterList);
                    expand(rltv_backgroundlist);
                }
            }
        });
        // Same steps as the first set, but with the frame_2025 folder and isGradient set.
        rltv_frame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGradient = true;
                isFrame = false;
                isFrame4 = false;
                background_list = new Bitmap[12];

                for (int i = 0; i < background_list.length; i++) {
                    try {
                        background_list[i] = getBitmapFromAssets("frame_2025/" + (i + 1) + ".png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                backgroundListAdapter = new BackgroundAdapter(EditorActivity.this, background_list);
                rv_background_list.setAdapter(backgroundListAdapter);
                rv_background_list.removeOnItemTouchListener(frameClickListener);
                rv_background_list.addOnItemTouchListener(frameClickListener = new RecyclerItemClickListener(EditorActivity.this, rv_background_list, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            bmp_selectedFrame = getBitmapFromAssets("frame_2025/" + (position + 1) + ".png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        frameImage.setImageBitmap(bmp_selectedFrame);

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

                if (rltv_backgroundlist.getVisibility() == View.VISIBLE) {
                    collapse(rltv_backgroundlist);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtshadow);
                    collapse(rl_txtcolor);
                    collapse(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);
                    collapse(rltv_stickerlist_text);
                    collapse(rltv_stickerlist_emogi);
                    collapse(hsFilterList);
                    expand(rltv_backgroundlist);
                }
            }
        });

        // Third set, frame_2026. Unlike the first two buttons, this one leaves isGradient as it
        // was.
        rltv_frame3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFrame = true;
                isFrame4 = false;
                background_list = new Bitmap[12];

                for (int i = 0; i < background_list.length; i++) {
                    try {
                        background_list[i] = getBitmapFromAssets("frame_2026/" + (i + 1) + ".png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                backgroundListAdapter = new BackgroundAdapter(EditorActivity.this, background_list);
                rv_background_list.setAdapter(backgroundListAdapter);
                rv_background_list.removeOnItemTouchListener(frameClickListener);
                rv_background_list.addOnItemTouchListener(frameClickListener = new RecyclerItemClickListener(EditorActivity.this, rv_background_list, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            bmp_selectedFrame = getBitmapFromAssets("frame_2026/" + (position + 1) + ".png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        frameImage.setImageBitmap(bmp_selectedFrame);

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

                if (rltv_backgroundlist.getVisibility() == View.VISIBLE) {
                    collapse(rltv_backgroundlist);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtshadow);
                    collapse(rl_txtcolor);
                    collapse(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);
                    collapse(rltv_stickerlist_text);
                    collapse(rltv_stickerlist_emogi);
                    collapse(hsFilterList);
                    expand(rltv_backgroundlist);
                }
            }
        });

        // Fourth set: seven frames read from custom/1.png to custom/7.png, so its list shows seven
        // thumbs instead of twelve.
        rltv_frame4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFrame = false;
                isFrame4 = true;
                background_list = new Bitmap[7];

                for (int i = 0; i < background_list.length; i++) {
                    try {
                        background_list[i] = getBitmapFromAssets("custom/" + (i + 1) + ".png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                backgroundListAdapter = new BackgroundAdapter(EditorActivity.this, background_list);
                rv_background_list.setAdapter(backgroundListAdapter);
                rv_background_list.removeOnItemTouchListener(frameClickListener);
                rv_background_list.addOnItemTouchListener(frameClickListener = new RecyclerItemClickListener(EditorActivity.this, rv_background_list, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            bmp_selectedFrame = getBitmapFromAssets("custom/" + (position + 1) + ".png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        frameImage.setImageBitmap(bmp_selectedFrame);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

                if (rltv_backgroundlist.getVisibility() == View.VISIBLE) {
                    collapse(rltv_backgroundlist);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtshadow);
                    collapse(rl_txtcolor);
                    collapse(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);
                    collapse(rltv_stickerlist_text);
                    collapse(rltv_stickerlist_emogi);
                    collapse(hsFilterList);
                    expand(rltv_backgroundlist);
                }
            }
        });

        // Closes only the change-background panel; the frame list, if open, stays open.
        rltv_background_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse(rltv_sub_change_background);
            }
        });
        rl_text_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse(add_text_layout);
            }
        });

        btn_background = findViewById(R.id.btn_background);
        btn_add_img = findViewById(R.id.btn_img);
        btn_stickers = findViewById(R.id.btn_stickers);
        btn_text = findViewById(R.id.btn_text);

        edit_text_layout = findViewById(R.id.edit_text_layout);
        et_sticker_text = findViewById(R.id.et_sticker_text);
        btn_stick_done = findViewById(R.id.btn_stick_done);


        seekbar_txtcolor = findViewById(R.id.seekbar_txtcolor);
        rltv_txtcolor_close = findViewById(R.id.rltv_txtcolor_close);
        rltv_txtcolor_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse(rl_txtcolor);
            }
        });

        rv_font_list = findViewById(R.id.rv_font_list);

        rv_font_list.hasFixedSize();
        rv_font_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rltv_txttype_close = findViewById(R.id.rltv_txttype_close);
        rltv_txttype_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse(rl_txttype);
            }
        });

        seekbar_txtshadow_radius = findViewById(R.id.seekbar_txtshadow_radius);
        seekbar_txtshadow_x = findViewById(R.id.seekbar_txtshadow_x);
        seekbar_txtshadow_y = findViewById(R.id.seekbar_txtshadow_y);
        colorSeekbar_txtshadow = findViewById(R.id.colorSeekbar_txtshadow);
        rltv_txtshadow_close = findViewById(R.id.rltv_txtshadow_close);

        rltv_txtshadow_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse(rl_txtshadow);
            }
        });


        // The starting shadow colour is the colour itself, not its resource id.
        text_shadow_color_progress = getResources().getColor(R.color.actionbar_color);
        // These three attach the colour, shadow and font controls and need the seek bars and
        // rv_font_list found above. openTextStyleLayout also gives rv_font_list its adapter, built
        // from the font asset folder.
        openTextColorLayout();
        openTextShadowLayout();
        openTextStyleLayout();

        // Runs after StickerBind and after the font list is set up, because it relies on the
        // RecyclerViews found there. It sets bmp_selectedFrame to the transparent sticker
        // background, and that value is then replaced by the first frame just below.
        StaticData();

        // Shows the first frame of the 2024 set at start, so a frame is in place before any frame
        // button is tapped.
        try {
            bmp_selectedFrame = getBitmapFromAssets("frame_2024/1.png");
            frameImage.setImageBitmap(bmp_selectedFrame);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The text colour, font and shadow buttons share one pattern: while isAddText is false
        // they show a toast; otherwise they toggle their own panel, and opening it collapses the
        // other panels.
        rl_text_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAddText) {
                    if (rl_txtcolor.getVisibility() == View.VISIBLE) {
                        collapse(rl_txtcolor);
                    } else {
                        collapse(rl_txttype);
                        collapse(rl_txtshadow);
                        expand(rl_txtcolor);
                        collapse(rltv_sub_change_background);
                        collapse(rltv_stickertype);
                        collapse(edit_text_layout);
                        collapse(add_text_layout);

                        collapse(rltv_stickerlist_emogi);
                        collapse(rltv_stickerlist_text);
                        collapse(rltv_stickerlist_stik);

                        collapse(rltv_backgroundlist);
                        collapse(hsFilterList);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please add text first.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_text_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAddText) {
                    if (rl_txttype.getVisibility() == View.VISIBLE) {
                        collapse(rl_txttype);
                    } else {
                        expand(rl_txttype);
                        collapse(rl_txtshadow);
                        collapse(rl_txtcolor);
                        collapse(rltv_sub_change_background);
                        collapse(rltv_stickertype);
                        collapse(edit_text_layout);
                        collapse(rltv_stickerlist_emogi);
                        collapse(rltv_stickerlist_text);

                        collapse(add_text_layout);
                        collapse(rltv_stickerlist_stik);
                        collapse(rltv_backgroundlist);
                        collapse(hsFilterList);


                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please add text first.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_text_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddText) {
                    if (rl_txtshadow.getVisibility() == View.VISIBLE) {
                        collapse(rl_txtshadow);
                    } else {
                        collapse(rl_txttype);
                        expand(rl_txtshadow);
                        collapse(rl_txtcolor);
                        collapse(rltv_sub_change_background);
                        collapse(rltv_stickertype);
                        collapse(edit_text_layout);
                        collapse(rltv_stickerlist_emogi);
                        collapse(add_text_layout);

                        collapse(rltv_stickerlist_text);
                        collapse(rltv_stickerlist_stik);
                        collapse(rltv_backgroundlist);
                        collapse(hsFilterList);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please add text first.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opening the change-background panel collapses the text, sticker, frame and filter panels
        // first; the sticker, text and filter buttons below use the same toggle pattern for their
        // own panels.
        btn_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rltv_sub_change_background.getVisibility() == View.VISIBLE) {
                    collapse(rltv_sub_change_background);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtshadow);
                    collapse(rl_txtcolor);
                    collapse(rl_txttype);
                    expand(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);

                    collapse(rltv_stickerlist_stik);
                    collapse(rltv_stickerlist_text);
                    collapse(rltv_stickerlist_emogi);

                    collapse(rltv_backgroundlist);
                    collapse(hsFilterList);
                }
            }
        });

        btn_stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rltv_stickertype.getVisibility() == View.VISIBLE) {
                    collapse(rltv_stickertype);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtcolor);
                    collapse(rl_txttype);
                    collapse(rltv_sub_change_background);
                    expand(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);
                    collapse(rl_txtshadow);
                    collapse(rltv_stickerlist_emogi);

                    collapse(rltv_stickerlist_stik);
                    collapse(rltv_stickerlist_text);
                    collapse(rltv_backgroundlist);
                    collapse(hsFilterList);
                }
            }
        });

        // Opens the add-text bar, from which rl_add_text starts the text entry screen.
        btn_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (add_text_layout.getVisibility() == View.VISIBLE) {
                    collapse(add_text_layout);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtcolor);
                    collapse(rl_txttype);
                    collapse(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    expand(add_text_layout);
                    collapse(rl_txtshadow);
                    collapse(rltv_stickerlist_stik);
                    collapse(rltv_stickerlist_emogi);
                    collapse(rltv_stickerlist_text);
                    collapse(rltv_backgroundlist);
                    collapse(hsFilterList);
                }
            }
        });

        // Filter strip toggle. The strip is filled asynchronously after the 500 ms delay, so
        // opening it earlier can show it empty or only partly filled.
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hsFilterList.getVisibility() == View.VISIBLE) {
                    collapse(hsFilterList);
                } else {
                    expand(hsFilterList);
                    collapse(rl_txttype);
                    collapse(rl_txtcolor);
                    collapse(rl_txttype);
                    collapse(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);
                    collapse(rl_txtshadow);
                    collapse(rltv_stickerlist_stik);
                    collapse(rltv_stickerlist_emogi);
                    collapse(rltv_stickerlist_text);
                    collapse(rltv_backgroundlist);
                }
            }
        });

        rl_add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTextScreen();
            }
        });

        // The back arrow and the system back key both go through backDialog, so leaving by either
        // route asks first.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog(EditorActivity.this);

            }
        });

        // Add-image dialog: unlike the change-background entries, its choices clear is_bg_pick, so
        // the crop result goes through addImage.
        btn_add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        // Shows the bitmap already in AppHelper.blend_bitmap as the starting canvas image; the
        // filter thumbs and filters read the same bitmap later.
        addImage(AppHelper.blend_bitmap);
        // The first-run hint shows while the preference dialog is true, which is its default;
        // AlertDailog writes false when the user taps its button.
        AppHelper.isOpen = prefs.getBoolean("dialog", true);

        if (AppHelper.isOpen) {
            AlertDailog();
        }
    }

    /**
     * Confirmation dialog reusing the dialog_rate layout with its header, message and button
     * labels rewritten. Yes runs captureImage and then dismisses; No only dismisses.
     */
    public void SaveDailog() {
        final Dialog dialog = new Dialog(EditorActivity.this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        Button btn_yes = dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView txt_header = dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = dialog.findViewById(R.id.dialog_conform_txt_message);

        txt_header.setText("Save Changes");
        txt_message.setText("Do you want to Save this Image?");
        btn_yes.setText("Yes");
        btn_no.setText("No");


        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage();
                dialog.dismiss();
            }

        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * First-run hint. Only its button stores dialog as false; closing it by touching outside
     * leaves the preference true, so the hint appears again the next time this screen opens.
     */
    public void AlertDailog() {
        final Dialog dialog = new Dialog(EditorActivity.this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Button btn_yes = dialog.findViewById(R.id.dialog_conform_btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putBoolean("dialog", false).apply();
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    public void captureImage() {
        if (stickerView != null) {
            // The sticker view is locked before the layout is drawn. The activity finishes right
            // after a save, so it is unlocked only when the save fails.
            stickerView.setLocked(true);
        }
        // Draws mainLayout and the views inside it into one bitmap. The result is also kept in
        // AppHelper.edited_bitmap before saving, so it is stored even when the write then fails.
        Bitmap edited_bitmap = loadBitmapFromView(mainLayout);
        AppHelper.edited_bitmap = edited_bitmap;
        // The file name is the current time in milliseconds plus .png; success moves on to
        // FinalScreen, which finishes this activity.
        if (saveImg(edited_bitmap, String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".png")) {
            FinalScreen();
        } else {
            stickerView.setLocked(false);
            Toast.makeText(getApplicationContext(), "Image could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap the size of the view. A view that has not been
     * measured yet is measured and laid out at the origin first; one already laid out is drawn at
     * its current size. Any exception, for example from a zero width passed to createBitmap, is
     * printed and null is returned.
     */
    public static Bitmap loadBitmapFromView(View v) {
        try {
            if (v.getMeasuredHeight() <= 0) {
                v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                v.draw(c);
                return b;
            }
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(c);
            return b;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes into DCIM/CalendarPhoto, creating the folder if needed. The file is then broadcast to
     * the media scanner so it appears in gallery apps. Returns false, storing and scanning nothing,
     * when the write fails.
     */
    public boolean saveImg(Bitmap bmpImg, String filename) {
        File file;
        String path = null;
        // The folder is DCIM/CalendarPhoto on shared storage. If it cannot be created, opening the
        // stream throws FileNotFoundException and the method returns false.
        file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "CalendarPhoto/");

        if (!file.exists()) {
            file.mkdirs();
        }
        path = file.toString() + File.separator + filename;
        // The streams are closed on leaving the block, also when the write fails.
        try (FileOutputStream fOut = new FileOutputStream(path);
             BufferedOutputStream bos = new BufferedOutputStream(fOut)) {

            // PNG is lossless, so the quality argument 100 does not change the output.
            bmpImg.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();

        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        }
        // Only a successful write reaches this point, so AppHelper.file_saved_image_path holds the
        // path of the last saved image.
        AppHelper.file_saved_image_path = path;
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        return true;
    }

    /**
     * Finds the sticker-type menu and the three sticker list panels, wires their open and close
     * taps, and gives each sticker RecyclerView a horizontal layout. Adapters and item taps for
     * these lists are added later in StaticData.
     */
    public final void StickerBind() {

        rltv_stickertype = findViewById(R.id.rltv_stickertype);
        rltv_sticker_emoji = findViewById(R.id.rltv_sticker_emogi);
        rltv_sticker_festival = findViewById(R.id.rltv_sticker_festival);
        rltv_sticker_text = findViewById(R.id.rltv_sticker_text);

        rltv_stickertype_close = findViewById(R.id.rltv_stickertype_close);
        rltv_stickerlist_emogi = findViewById(R.id.rltv_stickerlist_emogi);
        // Each sticker category collapses the sticker-type menu and the other panels before
        // expanding its own list, so the list takes the menu's place instead of stacking on it.
        rltv_sticker_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (rltv_stickerlist_emogi.getVisibility() == View.VISIBLE) {
                    collapse(rltv_stickerlist_emogi);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtcolor);
                    collapse(rl_txttype);
                    collapse(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);
                    collapse(rl_txtshadow);

                    collapse(rltv_stickerlist_text);
                    collapse(rltv_backgroundlist);
                    collapse(rltv_stickerlist_stik);
                    collapse(hsFilterList);
                    expand(rltv_stickerlist_emogi);
                }
            }
        });

        rltv_sticker_festival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rltv_stickerlist_stik.getVisibility() == View.VISIBLE) {
                    collapse(rltv_stickerlist_stik);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtcolor);
                    collapse(rl_txttype);
                    collapse(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);
                    collapse(rl_txtshadow);
                    collapse(rltv_backgroundlist);
                    collapse(rltv_stickerlist_text);
                    collapse(rltv_stickerlist_emogi);
                    collapse(hsFilterList);
                    expand(rltv_stickerlist_stik);
                }
            }
        });

        rltv_sticker_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rltv_stickerlist_text.getVisibility() == View.VISIBLE) {
                    collapse(rltv_stickerlist_text);
                } else {
                    collapse(rl_txttype);
                    collapse(rl_txtcolor);
                    collapse(rl_txttype);
                    collapse(rltv_sub_change_background);
                    collapse(rltv_stickertype);
                    collapse(edit_text_layout);
                    collapse(add_text_layout);
                    collapse(rl_txtshadow);
                    collapse(rltv_backgroundlist);
                    collapse(rltv_stickerlist_emogi);
                    collapse(rltv_stickerlist_stik);
                    collapse(hsFilterList);
                    expand(rltv_stickerlist_text);
                }
            }
        });

        rltv_stickertype_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse(rltv_stickertype);
            }
        });

        rv_stickeremogi_list = findViewById(R.id.rv_stickeremogi_list);
        rv_stickeremogi_list.hasFixedSize();
        rv_stickeremogi_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rltv_sticker_emogi_close = findViewById(R.id.rltv_sticker_emogi_close);
        // This close button checks visibility before collapsing, while the other close buttons
        // collapse without checking.
        rltv_sticker_emogi_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rltv_stickerlist_emogi.getVisibility() == View.VISIBLE) {
                    collapse(rltv_stickerlist_emogi);
                }
            }
        });

        rltv_stickerlist_stik = findViewById(R.id.rltv_stickerlist_stik);
        rv_stickersticker_list = findViewById(R.id.rv_stickersticker_list);
        rv_stickersticker_list.hasFixedSize();
        rv_stickersticker_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rl_sticker_sticker_close = findViewById(R.id.rl_sticker_sticker_close);
        rl_sticker_sticker_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse(rltv_stickerlist_stik);
            }
        });

        rltv_stickerlist_text = findViewById(R.id.rltv_stickerlist_text);
        rv_stickertext_list = findViewById(R.id.rv_stickertext_list);
        rv_stickertext_list.hasFixedSize();
        rv_stickertext_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rltv_sticker_text_close = findViewById(R.id.rltv_sticker_text_close);
        rltv_sticker_text_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse(rltv_stickerlist_text);
            }
        });
    }

    /**
     * Loads the three sticker sets from assets into their arrays, gives each list an adapter and a
     * tap handler that adds the tapped bitmap to stickerView as a DrawableSticker, and then picks
     * the app's storage folder.
     */
    public final void StaticData() {
        selected_color = getResources().getColor(R.color.white);
        bmp_selectedFrame = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_transparent_background);
        mViews = new ArrayList<View>();

        // 71 emoji files, emotion_1.png to emotion_71.png; a file that fails to load leaves its
        // slot null.
        sticker_list_emogi = new Bitmap[71];


        for (int i = 0; i < sticker_list_emogi.length; i++) {
            try {
                sticker_list_emogi[i] = getBitmapFromAssets("sticker_emogi/emotion_" + (i + 1) + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stickerEmogiListAdapter = new StickerEmogiListAdapter(this, sticker_list_emogi);
        rv_stickeremogi_list.setAdapter(stickerEmogiListAdapter);
        rv_stickeremogi_list.addOnItemTouchListener(new RecyclerItemClickListener(EditorActivity.this, rv_stickeremogi_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap wraps the same array bitmap in a new BitmapDrawable, so adding one
                // emoji twice gives two stickers that share one Bitmap.
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), sticker_list_emogi[position])));
                Log.e("clicked emogi :", "clicked emogi");

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        // 15 festival stickers, festival_1.png to festival_15.png.
        sticker_list_bday = new Bitmap[15];


        for (int i = 0; i < sticker_list_bday.length; i++) {
            try {
                sticker_list_bday[i] = getBitmapFromAssets("sticker_festival/festival_" + (i + 1) + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stickerBirthdayListAdapter = new StickerBirthdayListAdapter(this, sticker_list_bday);
        rv_stickersticker_list.setAdapter(stickerBirthdayListAdapter);
        rv_stickersticker_list.addOnItemTouchListener(new RecyclerItemClickListener(EditorActivity.this, rv_stickersticker_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), sticker_list_bday[position])));
                Log.e("clicked bday :", "clicked bday");

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        // 34 text stickers, text_1.png to text_34.png.
        sticker_list_text = new Bitmap[34];

        for (int i = 0; i < sticker_list_text.length; i++) {
            try {
                sticker_list_text[i] = getBitmapFromAssets("sticker_text/text_" + (i + 1) + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stickerTextListAdapter = new StickerTextListAdapter(this, sticker_list_text);
        rv_stickertext_list.setAdapter(stickerTextListAdapter);
        rv_stickertext_list.addOnItemTouchListener(new RecyclerItemClickListener(EditorActivity.this, rv_stickertext_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("clicked text :", "clicked text");
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), sticker_list_text[position])));

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // When external storage is mounted, destination is a folder named after the app at the
        // external storage root; otherwise it is a private app directory from getDir.
        isPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isPresent) {
            destination = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name));
            if (!destination.exists()) {
                destination.mkdirs();
            }
        } else {
            destination = getDir(getString(R.string.app_name), MODE_PRIVATE);
        }
    }

    /**
     * Clears the shared sticker text and opens StickerTextActivity with a zoom transition; this
     * activity is not finished and stays underneath.
     */
    public void AddTextScreen() {
        AppHelper.sticker_text = "";
        Intent i = new Intent(EditorActivity.this, StickerTextActivity.class);
        startActivity(i);

        Bungee.zoom(this);
    }

    /**
     * Opens an asset by its path inside the assets folder and decodes it. A missing file makes
     * open throw IOException; the stream is closed when the method leaves, and a file that is not
     * a decodable image gives null.
     */
    public Bitmap getBitmapFromAssets(String filename) throws IOException {
        AssetManager assetManager = getAssets();
        try (InputStream istr = assetManager.open(filename)) {
            return BitmapFactory.decodeStream(istr);
        }
    }

    /**
     * Builds a text sticker on the given Context with black, centred text over the transparent
     * background drawable, fits it with resizeText, and adds it to the static stickerView. It also
     * becomes txtSticker_sticker, so the colour, font and shadow controls act on it from now on.
     * stickerView must already have been set by SetView.
     */
    public static void AddSticker(String st, Context ctx) {
        txtSticker_sticker = new TextSticker(ctx);
        txtSticker_sticker.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.sticker_transparent_background));
        txtSticker_sticker.setText(st);
        txtSticker_sticker.setTextColor(Color.BLACK);

        txtSticker_sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        txtSticker_sticker.resizeText();
        stickerView.addSticker(txtSticker_sticker);

    }


    /**
     * True when the picked photo comes from the change-background panel and false when it comes
     * from the add-image dialog; onActivityResult reads it after the crop returns.
     */
    public boolean is_bg_pick;

    /**
     * Camera-or-gallery dialog for the add-image button, with a transparent window background.
     * Both choices dismiss it, clear is_bg_pick, and start the same request codes as the
     * background entries, 102 for the camera and 101 for the gallery.
     */
    public void showDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.camera_gallery_dialog);

            RelativeLayout rel_cam, rel_gallery;
            rel_cam = dialog.findViewById(R.id.rel_camera);
            rel_gallery = dialog.findViewById(R.id.rel_gallery);
            rel_cam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    is_bg_pick = false;
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // onActivityResult crops the photo at cameraPath, as for rltv_open_camera.
                    StartActivity.cameraPath = directory + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg";
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(EditorActivity.this, getApplicationContext().getPackageName() + ".provider", new File(StartActivity.cameraPath)));
                    startActivityForResult(intent, 102);
                }
            });
            rel_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    is_bg_pick = false;
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void openTextColorLayout() {
        seekbar_txtcolor.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int progress, int color) {
                // Only the latest text sticker changes; before any text sticker exists the colour
                // move has no effect.
                if (txtSticker_sticker != null) {
                    txtSticker_sticker.setTextColor(color);
                    stickerView.invalidate();
                }
            }
        });
    }

    /**
     * Lists the font asset folder and turns each name into an asset path, so a listed a.ttf
     * becomes font/a.ttf. FontAdapter receives those paths, and a tap loads the Typeface at the
     * tapped position and sets it on the latest text sticker.
     */
    public void openTextStyleLayout() {
        stringarray_fontlist = new String[30];
        try {
            stringarray_fontlist = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        stringarray_typeface = new String[stringarray_fontlist.length];
        for (int i = 0; i < stringarray_fontlist.length; i++) {
            stringarray_typeface[i] = ("font/" + stringarray_fontlist[i]);
        }

        fontAdapter = new FontAdapter(this, stringarray_typeface);
        rv_font_list.setAdapter(fontAdapter);
        rv_font_list.addOnItemTouchListener(new RecyclerItemClickListener(EditorActivity.this, rv_font_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The Typeface is created on each tap, including taps made before any text sticker
                // exists to take it.
                Typeface tf = Typeface.createFromAsset(getAssets(), stringarray_typeface[position]);

                if (txtSticker_sticker != null) {
                    txtSticker_sticker.setTypeface(tf);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Four controls feed one shadow: radius, X offset, Y offset and colour. Each listener stores
     * its own value, calls setTextShadowLayer with all four current values on the latest text
     * sticker, and redraws stickerView.
     */
    public void openTextShadowLayout() {
        seekbar_txtshadow_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text_shadow_radius_progress = seekbar_txtshadow_radius.getProgress();

                if (txtSticker_sticker != null) {
                    txtSticker_sticker.setTextShadowLayer(text_shadow_radius_progress, text_shadow_x_progress, text_shadow_y_progress, text_shadow_color_progress);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_txtshadow_x.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text_shadow_x_progress = seekbar_txtshadow_x.getProgress();

                if (txtSticker_sticker != null) {
                    txtSticker_sticker.setTextShadowLayer(text_shadow_radius_progress, text_shadow_x_progress, text_shadow_y_progress, text_shadow_color_progress);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_txtshadow_y.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text_shadow_y_progress = seekbar_txtshadow_y.getProgress();

                if (txtSticker_sticker != null) {
                    txtSticker_sticker.setTextShadowLayer(text_shadow_radius_progress, text_shadow_x_progress, text_shadow_y_progress, text_shadow_color_progress);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        colorSeekbar_txtshadow.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int progress, int color) {
                // Reads the colour from the bar itself rather than from the callback's color
                // argument.
                text_shadow_color_progress = colorSeekbar_txtshadow.getColor();

                if (txtSticker_sticker != null) {
                    txtSticker_sticker.setTextShadowLayer(text_shadow_radius_progress, text_shadow_x_progress, text_shadow_y_progress, text_shadow_color_progress);
                    stickerView.invalidate();
                }
            }
        });
    }

    /**
     * Handles three results: 101 is a gallery pick, 102 a camera capture, and UCrop.REQUEST_CROP
     * the cropped image. The first two only start the crop step; the third loads the crop. A
     * cancelled result matches none of the branches and changes nothing, and any exception shows a
     * toast instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The gallery returns the chosen image's Uri in data; the camera branch below needs no
            // data because the photo was written to StartActivity.cameraPath.
            if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();

                String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
                // cropPath is set to a same-named file under destination_crop, while the crop
                // itself is written to the cache directory under the time-stamped name.
                cropPath = StartActivity.destination_crop + File.separator + timeStamp;
                UCrop.Options options = new UCrop.Options();
                options.setFreeStyleCropEnabled(true);
                options.setToolbarColor(getResources().getColor(R.color.actionbar_color_dark));
                options.setStatusBarColor(getResources().getColor(R.color.actionbar_color_dark));
                // The crop allows a free aspect ratio and caps the output at the screen's pixel
                // size, for example 1080 by 2340 on a screen of that size.
                UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), timeStamp)))
                        .withMaxResultSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)
                        .withOptions(options)
                        .start(EditorActivity.this);
            } else if (resultCode == RESULT_OK && requestCode == 102) {
                String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
                cropPath = StartActivity.destination_crop + File.separator + timeStamp;
                UCrop.Options options = new UCrop.Options();
                options.setFreeStyleCropEnabled(true);
                options.setToolbarColor(getResources().getColor(R.color.actionbar_color_dark));
                options.setStatusBarColor(getResources().getColor(R.color.actionbar_color_dark));
                options.setFreeStyleCropEnabled(true);
                UCrop.of(Uri.fromFile(new File(StartActivity.cameraPath)), Uri.fromFile(new File(getCacheDir(), timeStamp)))
                        .withMaxResultSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)
                        .withOptions(options)
                        .start(EditorActivity.this);
            } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                // UCrop.getOutput gives back the cache-file Uri that was passed to UCrop.of in the
                // two branches above.
                final Uri resultUri = UCrop.getOutput(data);

                // Either branch replaces AppHelper.blend_bitmap, so later filter taps and the
                // Original thumb use the new photo, while the thumbnails already in the strip
                // still show the earlier one.
                if (is_bg_pick) {
                    AppHelper.blend_bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    imageview_canvas.setImageBitmap(AppHelper.blend_bitmap);
                } else {
                    AppHelper.blend_bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    addImage(AppHelper.blend_bitmap);
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image could not be loaded.", Toast.LENGTH_SHORT).show();
        }
    }

    public void addImage(Bitmap newImage) {
        imageview_canvas.setImageBitmap(newImage);
    }

    /**
     * Slides a view open over 500 ms by growing its height from 1 pixel to its measured height.
     * For a measured height of 240, the height is 60 a quarter of the way in and 120 at half way;
     * at the last frame it becomes WRAP_CONTENT so content that changed size meanwhile is not
     * clipped.
     */
    public static void expand(final View v) {
        v.measure(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Setting the height to 1 before making the view visible lets the panel start closed
        // instead of appearing at its old height before the first frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(500);
        v.startAnimation(a);
    }

    /**
     * Slides a view shut over 500 ms from its last measured height toward 0, then hides it with
     * GONE. For an initial height of 240, the height is 180 a quarter of the way in and 120 at
     * half way. It is also called on panels that are already hidden; their animation runs and ends
     * by setting GONE again. The height parameter keeps its last value, and expand sets a new one
     * before reopening.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight
                            - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(500);
        v.startAnimation(a);
    }

    /**
     * Builds the filter thumbnail strip. onPreExecute, on the UI thread, resets ivFilterEffect and
     * adds the Original thumb; doInBackground runs the filters on one small thumbnail; each
     * filtered result is posted back to the UI thread, where a labelled, tagged, clickable thumb
     * is appended.
     */
    public class addThumbToHs2 extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ivFilterEffect = new ArrayList<LinearLayout>();
            addDefaultThumb();
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // Resets the label counter when the background work has finished, so a later run would
            // label from thumbName[0] again.
            thumbIndex = 0;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // extractThumbnail centre-crops and scales AppHelper.blend_bitmap to 100 by 100, so
            // each filter works on a small copy. The labels assume the results come back in fList
            // order, one per filter.
            GPUImage.getBitmapForMultipleFilters(ThumbnailUtils.extractThumbnail(AppHelper.blend_bitmap, 100, 100), fList, reponse_listener);
            return null;
        }

        public GPUImage.ResponseListener<Bitmap> reponse_listener = new GPUImage.ResponseListener<Bitmap>() {
            @Override
            public void response(final Bitmap item) {
                // Views may only be changed on the UI thread, so each filtered thumb is built
                // inside runOnUiThread.
                if (addEffectThumbsAsync) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each filtered thumb gets a wrapping LinearLayout with the same
                            // padding, from dimension resources, as the Original thumb in
                            // addDefaultThumb.
                            final LinearLayout ll = new LinearLayout(getApplicationContext());
                            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            ll.setGravity(Gravity.CENTER);
                            int padding = (int) getResources().getDimension(R.dimen.effect_thumb_padding);
                            int padding_left = (int) getResources().getDimension(R.dimen.effect_thumb_padding_left);
                            ll.setPadding(padding_left, padding, padding_left, padding);
                            View vv = getLayoutInflater().inflate(R.layout.lay_thumb, null);
                            final LinearLayout llThumb = vv.findViewById(R.id.llThumb);
                            CircleImageView ivThumb = vv.findViewById(R.id.ivThumb);
                            ivThumb.setImageBitmap(item);
                            TextView tvEffectName = vv.findViewById(R.id.tvEffectName);
                            // thumbIndex indexes thumbName while responses arrive, and it also
                            // numbers the tags. The first filter thumb is labelled thumbName[0]
                            // and, after the pre-increment, tagged 1.
                            tvEffectName.setText(thumbName[thumbIndex]);

                            llThumb.setTag(++thumbIndex);
                            llThumb.setOnClickListener(onclickFilterApply);
                            if (addEffectThumbsAsync) {
                                ivFilterEffect.add(llThumb);
                                ll.addView(vv);
                                // The image's parent in lay_thumb is cast to FrameLayout, so that
                                // layout has to keep a FrameLayout around ivThumb.
                                hsViewsFilterList.add((FrameLayout) ivThumb.getParent());
                                llHsList.addView(ll);
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Adds the first thumb, labelled Original and showing the unfiltered 100 by 100 thumbnail. Its
     * container is tagged 0 and sits at index 0 of ivFilterEffect, which onclickFilterApply skips;
     * restoring the photo comes from the separate click listener on the image itself, which shows
     * AppHelper.blend_bitmap again.
     */
    public void addDefaultThumb() {
        final LinearLayout ll = new LinearLayout(getApplicationContext());
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ll.setGravity(Gravity.CENTER);
        int padding = (int) getResources().getDimension(R.dimen.effect_thumb_padding);
        int padding_left = (int) getResources().getDimension(R.dimen.effect_thumb_padding_left);
        ll.setPadding(padding_left, padding, padding_left, padding);
        View vv = getLayoutInflater().inflate(R.layout.lay_thumb, null);
        final LinearLayout llThumb = vv.findViewById(R.id.llThumb);
        CircleImageView ivThumb = vv.findViewById(R.id.ivThumb);
        ivThumb.setImageBitmap(ThumbnailUtils.extractThumbnail(AppHelper.blend_bitmap, 100, 100));
        TextView tvEffectName = vv.findViewById(R.id.tvEffectName);
        tvEffectName.setText("Original");

        ivThumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imageview_canvas.setImageBitmap(AppHelper.blend_bitmap);
            }
        });
        llThumb.setTag(0);
        llThumb.setOnClickListener(onclickFilterApply);
        ivFilterEffect.add(llThumb);
        ll.addView(vv);
        hsViewsFilterList.add((FrameLayout) ivThumb.getParent());
        llHsList.addView(ll);
    }

    /**
     * Prepares filtering: fills fList, creates the GPUImage used by onclickFilterApply, and brings
     * the filter strip to the front so it draws above its siblings. It has to run before the
     * thumbnail task, which reads fList.
     */
    public void effect() {
        addFilters();
        mContext = EditorActivity.this;
        activity = EditorActivity.this;
        mGpuImage = new GPUImage(this);

        llHsList = findViewById(R.id.llhsList);
        hsFilterList.bringToFront();
    }

    public void addFilters() {
        fList.add(new IF1977Filter(getApplicationContext()));
        fList.add(new IFAmaroFilter(getApplicationContext()));
        fList.add(new IFBrannanFilter(getApplicationContext()));
        fList.add(new IFEarlybirdFilter(getApplicationContext()));
        fList.add(new IFHefeFilter(getApplicationContext()));
        fList.add(new IFHudsonFilter(getApplicationContext()));
        fList.add(new IFInkwellFilter(getApplicationContext()));
        fList.add(new IFLomoFilter(getApplicationContext()));
        fList.add(new IFLordKelvinFilter(getApplicationContext()));
        fList.add(new IFNashvilleFilter(getApplicationContext()));
        fList.add(new IFRiseFilter(getApplicationContext()));
        fList.add(new IFSierraFilter(getApplicationContext()));
        fList.add(new IFSutroFilter(getApplicationContext()));
        fList.add(new IFToasterFilter(getApplicationContext()));
        fList.add(new IFValenciaFilter(getApplicationContext()));
        fList.add(new IFWaldenFilter(getApplicationContext()));
        fList.add(new IFXprollFilter(getApplicationContext()));
        // Seventeen filters, matching thumbName by index; thumbIndex restarts at 0 for labelling.
        thumbIndex = 0;
    }

    /**
     * Finds the tapped container by identity in ivFilterEffect and applies the matching filter to
     * the full-size AppHelper.blend_bitmap, not to the thumbnail. For example, the Amaro thumb
     * sits at index 2, so pos is 1 and fList.get(1) is the Amaro filter. Each tap filters the
     * unfiltered photo, so filters do not stack, and the result replaces the canvas image.
     */
    public View.OnClickListener onclickFilterApply = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Index 0 is the "Original" thumb; filters start at index 1
            for (int i = 1; i < ivFilterEffect.size(); i++) {
                if (v == ivFilterEffect.get(i)) {
                    int pos;
                    pos = i - 1;
                    filterIndex = pos;
                    if (i != 0) {
                        icon = mainBit;
                    } else {
                        icon = mainBit;
                    }
                    // The filter is rendered here on the UI thread, inside the click handler.
                    mGpuImage.setFilter(fList.get(pos));
                    mGpuImage.setImage(AppHelper.blend_bitmap);
                    icon = mGpuImage.getBitmapWithFilterApplied();
                    imageview_canvas.setImageBitmap(icon);
                }
            }
        }
    };

    /**
     * A new MultiTouch handler is attached on each resume, built with width / 3; on a
     * 1080-pixel-wide screen that is 360. SetView sets width during onCreate, which runs before
     * the first onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        MultiTouch multiTouch = new MultiTouch(imageview_canvas, width / 3, 500);
        imageview_canvas.setOnTouchListener(multiTouch);
    }

    @Override
    public void onBackPressed() {
        backDialog(EditorActivity.this);
    }

    /**
     * Exit confirmation. Yes finishes the activity through BackScreen without saving; No and
     * tapping outside only close the dialog.
     */
    public void backDialog(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage("Are you sure you want to exit without save changes?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        BackScreen();
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void BackScreen() {
        finish();
    }

    /**
     * Starts loading one interstitial ad when the screen opens, after setting the test device list
     * on MobileAds. On success the ad is kept in mMobInterstitialAds with empty full-screen
     * callbacks; on failure the field stays null and ShowFunUAds shows nothing.
     */
    public void InterstitialLoad() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build();
        MobileAds.setRequestConfiguration(configuration);
        InterstitialAd.load(getApplicationContext(), getString(R.string.AdMob_Interstitial), interstitialRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mMobInterstitialAds = interstitialAd;
                        mMobInterstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {}

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {}

                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {}
                });
    }
    public InterstitialAd mMobInterstitialAds;

    /**
     * Shows the loaded ad over this activity; with no loaded ad it does nothing.
     */
    public final void ShowFunUAds() {
        if (mMobInterstitialAds != null) {
            mMobInterstitialAds.show(EditorActivity.this);
        }
    }

    /**
     * Runs after a successful save: opens FinalActivity, shows the ad if one loaded, then
     * finishes, so this editor is removed from the back stack.
     */
    public final void FinalScreen() {
		Intent i= new Intent(EditorActivity.this, FinalActivity.class);
		startActivity(i);
		ShowFunUAds();
		finish();
    }

}
