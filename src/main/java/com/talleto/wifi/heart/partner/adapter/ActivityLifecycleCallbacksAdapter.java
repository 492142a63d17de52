/*
 * Lets callers react to only the activity lifecycle events they need by passing optional Kotlin
 * function values instead of overriding every method. The constructors store up to seven callbacks
 * once, and nothing shown changes them later. Each overridden lifecycle method first null-checks
 * its framework arguments. It then reads the matching field and invokes it only when it is set, so
 * a null field turns that event into a no-op.
 */
package com.talleto.wifi.heart.partner.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {

    /**
     * Each callback field may be null, meaning its event is ignored; the fields are written only
     * by the constructors.
     */
    private Function2<? super Activity,? super Bundle,Unit> onActivityCreated;

    private Function1<? super Activity,Unit> onActivityStarted;

    private Function1<? super Activity,Unit> onActivityResumed;

    private Function2<? super Activity,? super Bundle,Unit> onActivitySaveInstanceState;

    private Function1<? super Activity,Unit> onActivityPaused;

    private Function1<? super Activity,Unit> onActivityStopped;

    private Function1<? super Activity,Unit> onActivityDestroyed;

    public ActivityLifecycleCallbacksAdapter()
    {
        // The mask 127 is 0x7F, which sets all seven low bits, so every callback becomes null and
        // this adapter ignores every lifecycle event.
        this(null, null, null, null, null, null, null, 127, null);
    }

    /**
     * Stores the callbacks exactly as given; any argument may be null.
     */
    public ActivityLifecycleCallbacksAdapter(Function2<? super Activity, ? super Bundle, Unit> onActivityCreated, Function1<? super Activity, Unit> onActivityStarted, Function1<? super Activity, Unit> onActivityResumed, Function2<? super Activity, ? super Bundle, Unit> onActivitySaveInstanceState, Function1<? super Activity, Unit> onActivityPaused, Function1<? super Activity, Unit> onActivityStopped, Function1<? super Activity, Unit> onActivityDestroyed)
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
    public ActivityLifecycleCallbacksAdapter(Function2 onActivityCreated, Function1 onActivityStarted, Function1 onActivityResumed, Function2 onActivitySaveInstanceState, Function1 onActivityPaused, Function1 onActivityStopped, Function1 onActivityDestroyed, int i, DefaultConstructorMarker marker)
    {
        // Bits run in declaration order, from 1 for created to 0x40 for destroyed. For example, a
        // mask of 5 (1 | 4) drops created and resumed and keeps the other five callbacks as
        // passed.
        this((i & 1) != 0 ? null : onActivityCreated, (i & 2) != 0 ? null : onActivityStarted, (i & 4) != 0 ? null : onActivityResumed, (i & 8) != 0 ? null : onActivitySaveInstanceState, (i & 0x10) != 0 ? null : onActivityPaused, (i & 0x20) != 0 ? null : onActivityStopped, (i & 0x40) != 0 ? null : onActivityDestroyed);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle)
    {
        // Fails with an exception before any callback runs if the framework ever passes a null
        // activity.
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Copying the field to a local makes the null check and the invoke use the same value.
        Function2 callback = onActivityCreated;
        if (callback != null)
        {
            // The bundle is passed through without a null check, because it is null when the
            // activity is created fresh rather than restored.
            callback.invoke(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Function1 callback = onActivityDestroyed;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Function1 callback = onActivityPaused;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Function1 callback = onActivityResumed;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Unlike the created bundle, outState is required to be non-null here.
        Intrinsics.checkNotNullParameter(bundle, "outState");
        Function2 callback = onActivitySaveInstanceState;
        if (callback != null)
        {
            callback.invoke(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Function1 callback = onActivityStarted;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Function1 callback = onActivityStopped;
        if (callback != null)
        {
            callback.invoke(activity);
        }
    }
}
