package com.TalvoVex.bohomm.base;

import android.support.v4.app.FragmentActivity;

/** The base of the app's screens; each screen binds its own views. */
public class BaseActivity extends FragmentActivity {
}
