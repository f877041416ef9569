// Stand-in for play-services-ads' AdManagerAdView, not the real library: a plain view that
// layouts can inflate; no ad is requested or shown.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdManagerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
