package com.dorreno.htunaungphyoe6.rcstructure;

import android.support.v7.app.AppCompatActivity;

/**
 * An activity with no members, so all behaviour comes from AppCompatActivity.
 */
public class st_beam extends AppCompatActivity {
}
