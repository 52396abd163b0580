package com.dorreno.htunaungphyoe6.rcstructure;

import android.support.v7.app.AppCompatActivity;

/**
 * Adds nothing to AppCompatActivity, so it sets no layout of its own.
 */
public class Str_stair extends AppCompatActivity {
}
