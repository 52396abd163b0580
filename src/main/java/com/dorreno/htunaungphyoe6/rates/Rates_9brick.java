package com.dorreno.htunaungphyoe6.rates;

import android.support.v7.app.AppCompatActivity;

/**
 * An activity with no members of its own; everything comes from AppCompatActivity.
 */
public class Rates_9brick extends AppCompatActivity {
}
