/*
 * Has no layout: it decides the purchase in onCreate and finishes at once, so the caller receives
 * the result right away. It writes to the same preferences file as GlobalApplicationClass, and it
 * only ever sets InappDoneornot to true, never clears it.
 */
package com.vellanex.psychiatry;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.securepreferences.SecurePreferences;

/**
 * The purchase screen. It buys the current subject through the billing service; once paid it
 * stores InappDoneornot, which CustomGridAdapter turns into the subject's Inapp flag on the next
 * click, and returns RESULT_OK. Unpaid, it stores nothing and returns RESULT_CANCELED.
 */
public class InAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalApplicationClass gas = (GlobalApplicationClass) getApplicationContext();
        // GridTest drives this outcome through BillingStandIn.setPaid: false gives RESULT_CANCELED
        // and true gives RESULT_OK.
        if (BillingStandIn.purchase(gas.getSubjectkey())) {
            SharedPreferences.Editor editor = new SecurePreferences(this, "sharedPreferences_"
                    + getPackageName()).edit();
            editor.putBoolean("InappDoneornot", true);
            editor.commit();
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
