/*
 * Callback that receives a float scale while it is changing.
 */
package com.TalvoVex.bohomm.callback;

public interface RulerCallback {

    void onScaleChanging(float scale);
}
