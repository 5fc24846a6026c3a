/*
 * Prefills the field with the last text kept in AppHelper.sticker_text. On Done, a non-blank entry
 * is stored back there and added through EditorActivity's static AddSticker.
 * EditorActivity.isAddText is then set before the screen finishes. The static field keeps the
 * instance reachable from other code.
 */
package com.ixvodor.myphotooncalendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Text entry screen opened by the editor's "Add text". Done adds the entered text to the editor as
 * a text sticker; an empty entry is refused with a message.
 */
public class StickerTextActivity extends Activity {

    public static Activity sticker_text_activity = null;
    public EditText et_sticker_text;
    public Button btn_stick_done;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_text);

        sticker_text_activity = this;

        et_sticker_text = findViewById(R.id.et_sticker_text);
        btn_stick_done = findViewById(R.id.btn_stick_done);
        et_sticker_text.setText(AppHelper.sticker_text);

        btn_stick_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_sticker_text.getText().toString();
                // Only the trimmed copy is tested, so leading and trailing spaces still go into
                // the stored and added text.
                if (text.trim().isEmpty()) {
                    EUGeneralClass.ShowErrorToast(StickerTextActivity.this, "Please enter text.");
                    return;
                }
                AppHelper.sticker_text = text;
                EditorActivity.AddSticker(text, getApplicationContext());
                // Opens the editor's colour, font and shadow controls.
                EditorActivity.isAddText = true;
                finish();
            }
        });
    }
}
