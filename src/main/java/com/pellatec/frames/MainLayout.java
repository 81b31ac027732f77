package com.pellatec.frames;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pellatec.R;

/**
 * The main screen of the current city.
 */
public class MainLayout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
