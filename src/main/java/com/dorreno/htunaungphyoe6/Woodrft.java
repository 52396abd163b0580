package com.dorreno.htunaungphyoe6;

import android.support.v7.app.AppCompatActivity;

/**
 * Adds nothing to AppCompatActivity, so it sets no layout of its own.
 */
public class Woodrft extends AppCompatActivity {
}
