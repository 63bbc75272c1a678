/*
 * Launcher screen with no layout of its own: it injects its fields, starts NavigationActivity and
 * finishes at once, so pressing back on the navigation screen does not return here.
 */
package com.alvanix.free.feature.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.naviagation.NavigationActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * Launcher: opens the navigation screen and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    @Inject
    Repository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, NavigationActivity.class));
        finish();
    }
}
