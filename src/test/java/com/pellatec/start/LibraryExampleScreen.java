/*
 * A fragment screen holding one CheckableItem labelled "Show night buses", whose listener prints
 * each new checked state. Because the content is built in code, getLayoutId returns 0. As a
 * LabelProvider the screen gives "Settings" as its label, and it gives the same text as its
 * subtitle.
 */
package com.pellatec.start;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import by.dalviria.shared.widget.CheckableItem;
import unnamed.BaseFragment;
import unnamed.LabelProvider;

/** The example's one screen: a checkable setting. Its subtitle goes to the activity's toolbar. */
public class LibraryExampleScreen extends BaseFragment implements LabelProvider {

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout content = new LinearLayout(getContext());
        CheckableItem nightBuses = new CheckableItem(getContext());
        nightBuses.setText("Show night buses");
        nightBuses.setOnCheckedListener(checked -> System.out.println("Night buses: " + checked));
        // The item fills the width of the row and is as tall as its own content.
        content.addView(nightBuses, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return content;
    }

    @Override
    protected int getLayoutId() {
        return 0; // the content is built in createContentView
    }

    @Override
    public int getTitleId() {
        return 0; // no logo
    }

    @Override
    public String getSubtitle() {
        return "Settings";
    }

    @Override
    public String getLabel() {
        return "Settings";
    }
}
