package com.talleto.wifi.heart.partner.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import uaa68.uab50;
import uaa68.uab51.ua9a1.ua86a;
import uaa68.uab51.ua9a1.uaa8b_2;
import uaa68.uab51.uaa67.ua822_2;
import uaa68.uab51.uaa67.uaabb_2;

public final class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {

    private ua86a<? super Activity,? super Bundle,uab50> onActivityCreated;

    private uaa8b_2<? super Activity,uab50> onActivityStarted;

    private uaa8b_2<? super Activity,uab50> onActivityResumed;

    private ua86a<? super Activity,? super Bundle,uab50> onActivitySaveInstanceState;

    private uaa8b_2<? super Activity,uab50> onActivityPaused;

    private uaa8b_2<? super Activity,uab50> onActivityStopped;

    private uaa8b_2<? super Activity,uab50> onActivityDestroyed;

    public ActivityLifecycleCallbacksAdapter()
    {
        this(null, null, null, null, null, null, null, 127, null);
    }

    public ActivityLifecycleCallbacksAdapter(ua86a<? super Activity, ? super Bundle, uab50> onActivityCreated, uaa8b_2<? super Activity, uab50> onActivityStarted, uaa8b_2<? super Activity, uab50> onActivityResumed, ua86a<? super Activity, ? super Bundle, uab50> onActivitySaveInstanceState, uaa8b_2<? super Activity, uab50> onActivityPaused, uaa8b_2<? super Activity, uab50> onActivityStopped, uaa8b_2<? super Activity, uab50> onActivityDestroyed)
    {
        this.onActivityCreated = onActivityCreated;
        this.onActivityStarted = onActivityStarted;
        this.onActivityResumed = onActivityResumed;
        this.onActivitySaveInstanceState = onActivitySaveInstanceState;
        this.onActivityPaused = onActivityPaused;
        this.onActivityStopped = onActivityStopped;
        this.onActivityDestroyed = onActivityDestroyed;
    }

    // Each set bit in the mask replaces the matching callback with null
    public ActivityLifecycleCallbacksAdapter(ua86a onActivityCreated, uaa8b_2 onActivityStarted, uaa8b_2 onActivityResumed, ua86a onActivitySaveInstanceState, uaa8b_2 onActivityPaused, uaa8b_2 onActivityStopped, uaa8b_2 onActivityDestroyed, int i, ua822_2 marker)
    {
        this((i & 1) != 0 ? null : onActivityCreated, (i & 2) != 0 ? null : onActivityStarted, (i & 4) != 0 ? null : onActivityResumed, (i & 8) != 0 ? null : onActivitySaveInstanceState, (i & 0x10) != 0 ? null : onActivityPaused, (i & 0x20) != 0 ? null : onActivityStopped, (i & 0x40) != 0 ? null : onActivityDestroyed);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle)
    {
        uaabb_2.ꠢ(activity, "activity");
        ua86a onactivitycreated = onActivityCreated;
        if (onactivitycreated != null)
        {
            onactivitycreated.invoke(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        uaabb_2.ꠢ(activity, "activity");
        uaa8b_2 callback = onActivityDestroyed;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        uaabb_2.ꠢ(activity, "activity");
        uaa8b_2 callback = onActivityPaused;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        uaabb_2.ꠢ(activity, "activity");
        uaa8b_2 callback = onActivityResumed;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
        uaabb_2.ꠢ(activity, "activity");
        uaabb_2.ꠢ(bundle, "outState");
        ua86a callback = onActivitySaveInstanceState;
        if (callback != null)
        {
            callback.invoke(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        uaabb_2.ꠢ(activity, "activity");
        uaa8b_2 callback = onActivityStarted;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        uaabb_2.ꠢ(activity, "activity");
        uaa8b_2 callback = onActivityStopped;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }
}
