/*
 * A Toolbar that sends its title, subtitle, logo, navigation icon and menu to child views found by
 * ViewIds in its own layout, not to Toolbar's built-in views. Each child is looked up by an ensure
 * method on first use and cached in a field. These calls therefore need the children to be in the
 * hierarchy already. Menu access and menu clicks go through the ActionMenuView, and the listener
 * is wrapped in MenuItemClickAdapter. showHomeLayout shows the home layout and hides the
 * apply/cancel actions layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomToolbar extends Toolbar {

    /**
     * Each cached child view is null until its ensure method first finds it.
     */
    private TextView titleView;
    private TextView subtitleView;
    private ImageView logoView;
    private ImageView navigationButton;
    private ActionMenuView actionMenuView;
    private View homeLayout;
    private View actionsLayout;
    private View applyButton;
    private View cancelButton;

    private void ensureTitleView() {
        // If findViewById returns null, the field stays null and the next call searches again.
        if (titleView == null) {
            titleView = (TextView) findViewById(ViewIds.title);
        }
    }

    private void ensureSubtitleView() {
        if (subtitleView == null) {
            subtitleView = (TextView) findViewById(ViewIds.sub_title);
        }
    }

    private void ensureLogoView() {
        if (logoView == null) {
            logoView = (ImageView) findViewById(ViewIds.logo);
        }
    }

    private void ensureNavigationButton() {
        if (navigationButton == null) {
            navigationButton = (ImageView) findViewById(ViewIds.navigation_button);
        }
    }

    private void ensureHomeLayout() {
        if (homeLayout == null) {
            homeLayout = findViewById(ViewIds.home_layout);
        }
    }

    private void ensureActionMenu() {
        if (actionMenuView == null) {
            actionMenuView = (ActionMenuView) findViewById(ViewIds.action_menu);
        }
    }

    @Override
    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        ensureActionMenu();
        // ActionMenuView has its own listener interface, so the Toolbar listener is wrapped; the
        // adapter forwards each click and its result.
        actionMenuView.setOnMenuItemClickListener(new MenuItemClickAdapter(this, listener));
    }

    public ActionMenuView getActionMenu() {
        ensureActionMenu();
        return actionMenuView;
    }

    @Override
    public Menu getMenu() {
        // Returns the custom ActionMenuView's menu, not Toolbar's built-in one, so items added
        // through getMenu appear in that view.
        return getActionMenu().getMenu();
    }

    @Override
    public void setTitle(int resId) {
        // Routed through the CharSequence overload so the empty-text check below applies to
        // resource titles too.
        setTitle(getContext().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        ensureTitleView();
        // A null or empty title sets the view to GONE, not blank, so it takes no layout space;
        // text is only set while visible.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    @Override
    public void setSubtitle(int resId) {
        setSubtitle(getContext().getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        ensureSubtitleView();
        // Same rule as the title: empty or null hides the subtitle view.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * Styles only titleView; setSubtitleTextAppearance does the same for subtitleView.
     */
    @Override
    public void setTitleTextAppearance(Context context, int appearanceResId) {
        ensureTitleView();
        titleView.setTextAppearance(context, appearanceResId);
    }

    @Override
    public void setTitleTextColor(int color) {
        ensureTitleView();
        titleView.setTextColor(color);
    }

    @Override
    public void setSubtitleTextAppearance(Context context, int appearanceResId) {
        ensureSubtitleView();
        subtitleView.setTextAppearance(context, appearanceResId);
    }

    @Override
    public void setSubtitleTextColor(int color) {
        ensureSubtitleView();
        subtitleView.setTextColor(color);
    }

    @Override
    public void setLogo(int resId) {
        ensureLogoView();
        // Any non-positive id, such as 0, hides the logo and clears its drawable, so an old image
        // does not reappear if the view is shown again.
        if (resId > 0) {
            logoView.setVisibility(VISIBLE);
            logoView.setImageResource(resId);
        } else {
            logoView.setVisibility(GONE);
            logoView.setImageDrawable(null);
        }
    }

    @Override
    public void setLogoDescription(int resId) {
        ensureLogoView();
        // getText keeps any styling from the string resource, which getString would drop.
        logoView.setContentDescription(getContext().getText(resId));
    }

    @Override
    public void setLogoDescription(CharSequence description) {
        ensureLogoView();
        logoView.setContentDescription(description);
    }

    @Override
    public void setNavigationContentDescription(int resId) {
        ensureNavigationButton();
        navigationButton.setContentDescription(getContext().getText(resId));
    }

    @Override
    public void setNavigationContentDescription(CharSequence description) {
        ensureNavigationButton();
        navigationButton.setContentDescription(description);
    }

    @Override
    public void setNavigationIcon(int resId) {
        ensureNavigationButton();
        // Unlike setLogo, there is no check on resId and no change to the button's visibility.
        navigationButton.setImageResource(resId);
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        ensureNavigationButton();
        navigationButton.setImageDrawable(icon);
    }

    public void setHomeOnClickListener(OnClickListener clickListener) {
        ensureNavigationButton();
        // The listener goes on the navigation button only, not on the home layout.
        navigationButton.setOnClickListener(clickListener);
    }

    private void ensureActionViews() {
        if (actionsLayout == null) {
            actionsLayout = findViewById(ViewIds.actions);
            // Both buttons are searched inside actionsLayout, so the actions view must be found on
            // the first call. The fields are cached only when actionsLayout is non-null.
            applyButton = actionsLayout.findViewById(ViewIds.apply);
            cancelButton = actionsLayout.findViewById(ViewIds.cancel);
        }
    }

    public void showHomeLayout() {
        ensureHomeLayout();
        ensureActionViews();
        // Both layouts are ensured first because either may not have been looked up yet.
        homeLayout.setVisibility(VISIBLE);
        actionsLayout.setVisibility(GONE);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        // The only constructor takes an AttributeSet, the form used when the toolbar is inflated
        // from XML.
        super(context, attrs);
    }
}
