// A plain stand-in for the sign-in service's screen: it only opens.
package com.dorreno.htunaungphyoe6;

import android.support.v7.app.AppCompatActivity;

/**
 * Declares nothing, so it sets no layout and handles no result; AppCompatActivity supplies all of
 * it.
 */
public class SignInActivity extends AppCompatActivity {
}
