/*
 * Attaches a NativeAdView to an arbitrary view by moving the view inside it: the ad view goes into
 * an ame holder, and the holder takes the view's old slot in its parent. Ids 2309 on the ad view
 * and 1997 on the holder let the detaching method recognise this nesting and reverse it.
 */
package com.yandex.mobile.ads.mediation.nativeads.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAdView;

final class ama implements amc<View> {
    @Override
    public final void a(View mediatedView, NativeAdView ad, com.yandex.mobile.ads.mediation.a.amb adInfo) {
        // A view without a ViewGroup parent is left untouched and the ad is not attached.
        ViewGroup parent = b(mediatedView);
        if (parent != null) {
            Context context = mediatedView.getContext();
            // Index and layout params are captured before removal so the holder lands in the same
            // position with the same size.
            int index = parent.indexOfChild(mediatedView);
            ViewGroup.LayoutParams lp = mediatedView.getLayoutParams();
            // The view must leave its parent first, since Android refuses to add a child that
            // already has one.
            parent.removeView(mediatedView);

            ad.setId(2309);
            ad.addView(mediatedView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final ViewGroup holder = new ame(context);
            holder.setId(1997);
            holder.addView(ad, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            parent.addView(holder, index, lp);
        }
    }

    @Override
    public final void a(View mediatedView) {
        ViewGroup parent = b(mediatedView);
        ViewGroup holder;
        // Unwraps only when the parent has id 2309 and its parent has id 1997; otherwise nothing
        // changes.
        if (parent != null && 2309 == parent.getId()
                && null != (holder = b(parent))
                && 1997 == holder.getId()) {
            // not null
        } else {
            holder = null; // mediated view is not wrapped by the ad holder
        }
        if (holder != null) {
            parent = b(holder);
            if (parent != null) {
                int index = parent.indexOfChild(holder);
                ViewGroup.LayoutParams lp = holder.getLayoutParams();

                View adView = holder.findViewById(2309);
                if (adView != null && adView instanceof NativeAdView) {
                    NativeAdView ad = (NativeAdView) adView;
                    ad.removeView(mediatedView); // removing mediated from ad
                    holder.removeView(ad); // and ad from parent

                    ad.destroy();
                }

                parent.removeView(holder);
                // The holder's layout params are those taken from the view when wrapping, so the
                // view regains its original slot.
                parent.addView(mediatedView, index, lp);
            }
        }
    }

    private static ViewGroup b(View newView) {
        ViewParent wrapper = newView.getParent();
        if (wrapper == null || !(wrapper instanceof ViewGroup)) {
            return null;
        }

        return (ViewGroup) wrapper;
    }
}
