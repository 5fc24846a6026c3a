/*
 * Holds a log tag and a static helper that shows a message as a short toast in the given context.
 */
package com.ixvodor.myphotooncalendar;

import android.content.Context;
import android.widget.Toast;

public class EUGeneralClass {

    public static String TAG  =  "EUGeneralClass: ";

    public static void ShowErrorToast(Context mContext, String toast_message) {
        Toast.makeText(mContext, toast_message, Toast.LENGTH_SHORT).show();
    }

}
