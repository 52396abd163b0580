package com.dorreno.htunaungphyoe6.ceminitools;

import android.support.v7.app.AppCompatActivity;

/**
 * Adds nothing to AppCompatActivity, so it sets no layout of its own.
 */
public class Metal_main extends AppCompatActivity {
}
