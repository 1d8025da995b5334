package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view: the ads service is not rebuilt, so this view fetches and
 * shows no ad; it keeps the last request it was asked to load.
 */
public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** Pauses the view. */
    public void pause() {
    }

    /** Resumes the view. */
    public void resume() {
    }

    /** Destroys the view: the request is dropped. */
    public void destroy() {
        request = null;
    }
}
