package com.dorreno.htunaungphyoe6.userguide;

import android.support.v7.app.AppCompatActivity;

/**
 * Started by the home screen's third guide button, b3Start2, and declares no members.
 */
public class ugc extends AppCompatActivity {
}
