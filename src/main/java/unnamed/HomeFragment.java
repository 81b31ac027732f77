/*
 * Hosts the map page's panels and switches between them. Six controllers, one for each mode id
 * from 1 (home) to 6, share the inflated root view. showController hides the current controller,
 * records the new static controllerId, tracks its screen and shows it. A history stack of mode ids
 * lets goBack and resetToHome unwind earlier pushes, and the click listeners and CommandHandler
 * drive these moves. The fragment also runs a banner ad, keeps a time label in step with
 * DateTimeManager through TimeHandler, and places taxi calls after asking for the phone
 * permission.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.context.AvenueApplication;
import com.pellatec.frames.MainLayout;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

// Fragment class for the usual map page
public class HomeFragment extends Fragment {
    // Logger of this fragment
    final Logger logger = LoggerFactory.getLogger(HomeFragment.class);
    /**
     * Set in onCreateView. Every lookup of panel and button views goes through it, so initViews
     * and bindClickListeners need it assigned first.
     */
    private View rootView;
    // Constants for identifying different modes of map page to load respective controller
    // or screen
    public final int searchMode = 2;
    /**
     * These are final fields with constant initializers, so getCurrentController can use them as
     * case labels. Mode 1, home, has no constant; callers pass the literal 1.
     */
    public final int routeMode = 3;
    public final int favoritesMode = 4;
    public final int routeEditMode = 5;
    public final int taxiMode = 6;
    /**
     * Static, so the mode shown outlives this instance and the listeners read it directly.
     * createControllers sets it to null until the first showController.
     */
    static Integer controllerId;
    // History stack for map page modes
    public Stack<Integer> history = new Stack<>();
    // Reference to the respective controller instances for each screen
    HomeController homeController;
    // AlertDialog instance for confirming change of current date time
    AlertDialog dialog;
    private SearchPanel searchController;
    RoutePanel routeController;
    private FavoritesController favoritesController;
    RouteFinder routeEditController;
    private TaxiController taxiController;
    /**
     * Set in onViewCreated and nulled in onDestroyView. loadAds, hideAds, onResume and onPause all
     * use it, so they need the view alive.
     */
    AdView adView;
    MainLayout mainLayout;
    private TextView timeView;
    private DateTimeManager dateTimeManager;
    /**
     * Holds the contact name and number of a call waiting for the CALL_PHONE answer.
     * callWithPermission sets it, and onRequestPermissionsResult clears it once the call is placed
     * or dialled.
     */
    private Pair<String, String> pendingCall = null;

    /**
     * Both handlers are built with the fragment and bound to the looper of the thread that
     * constructs it. That lets createControllers and onCreateView hand commandHandler out before
     * any message is sent.
     */
    Handler commandHandler = new CommandHandler( this );
    /**
     * Registered with DateTimeManager as a change handler from onStart until onStop.
     */
    private Handler timeHandler = new TimeHandler( this );

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initViews();
        bindClickListeners();
        // Mode 1 is the home controller
        if (controllerId != null && controllerId == 1) {
            getCurrentController().show();
        } else {
            // resetToHome trims history down to a home entry and shows controller 1; while
            // controllerId is null there is nothing to hide first.
            resetToHome();
        }
        ((AvenueApplication) getActivity().getApplicationContext()).setHandler(commandHandler);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner is only configured here; loadAds sends the request, and AdLoadListener then
        // shows or hides the view.
        adView = view.findViewById(R.id.yandex_ad);
        adView.setBlockId("YOUR_YANDEX_BLOCK_ID");
        adView.setAdSize(AdSize.BANNER_320x50);
        adView.setAdEventListener(new AdLoadListener( this ));
    }

    /**
     * Builds a fresh parameter map for each banner request made in loadAds.
     */
    private Map<String, String> buildAdParams() {
        Map<String, String> params = new HashMap<>();
        params.put("adf_ownerid", "YOUR_ADFOX_OWNER_ID");
        params.put("adf_p1", "YOUR_ADFOX_P1");
        params.put("adf_p2", "YOUR_ADFOX_P2");
        params.put("adf_pt", "b");
        params.put("adf_pd", "");
        params.put("adf_pw", "");
        params.put("adf_pv", "");
        params.put("adf_prr", "");
        params.put("adf_pdw", "");
        params.put("adf_pdh", "");
        params.put("adf_puid1", "");
        params.put("adf_puid2", "");
        params.put("adf_puid3", "");
        return params;
    }

    /**
     * Marks AppConstants not ready and starts a banner request. Only when home is showing does it
     * also ask the home controller to show its ad area.
     */
    public void loadAds() {
        AppConstants.setReady(false);
        adView.loadAd(AdRequest.builder().withParameters(buildAdParams()).build());
        if (controllerId == 1) {
            homeController.showAds();
        }
    }

    /**
     * Undoes loadAds: marks AppConstants ready, hides the banner and hides the home controller's
     * ad area.
     */
    public void hideAds() {
        AppConstants.setReady(true);
        adView.setVisibility(View.GONE);
        homeController.hideAds();
    }

    /**
     * Each controller is null-checked, so this may run before createControllers.
     */
    public void clearSelection() {
        if (homeController != null) {
            homeController.setStop(null);
        }
        if (searchController != null) {
            searchController.clear();
        }
    }

    /**
     * The shared route points are reset before the controllers are created. timeView is assigned
     * before updateTime, which does nothing while it is null.
     */
    public void initViews() {
        ImageButton resetButton = rootView.findViewById(R.id.reset_selection);
        resetButton.setOnClickListener(new ResetSelectionClickListener( this ));
        RoutePointManager.getInstance().reset();
        createControllers();
        timeView = rootView.findViewById(R.id.menu_time);
        ViewUtils.applyLightFont(timeView);
        dateTimeManager = DateTimeManager.getInstance();
        updateTime();
    }

    /**
     * Every controller is built against the same root view and finds its own child views there.
     * Setting controllerId to null keeps an earlier instance's mode from being taken as current
     * for the new controllers.
     */
    private void createControllers() {
        ImageButton searchButton = rootView.findViewById(R.id.search_button);
        ImageButton settingsButton = rootView.findViewById(R.id.settings_button);
        ImageButton confirmDialogButton = rootView.findViewById(R.id.current_confirm_dialog);
        controllerId = null;
        homeController = new HomeController(getActivity(), searchButton, settingsButton, confirmDialogButton,
                rootView);
        searchController = new SearchPanel(getActivity(), commandHandler, rootView);
        routeController = new RoutePanel(getActivity(), rootView, commandHandler);
        favoritesController = new FavoritesController(getActivity(), commandHandler, rootView);
        routeEditController = new RouteFinder(getActivity(), commandHandler, rootView);
        // The lambda sends the taxi panel's call requests through the permission check in
        // callWithPermission.
        taxiController = new TaxiController(getActivity(), commandHandler, rootView,
                (contactName, phoneNumber) -> callWithPermission(contactName, phoneNumber));
    }

    /**
     * Calls at once if CALL_PHONE is granted. Otherwise it saves the call and requests the
     * permission with code 12, and onRequestPermissionsResult finishes the job.
     */
    private void callWithPermission(String contactName, String phoneNumber) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startCall(contactName, phoneNumber);
        } else {
            pendingCall = new Pair<>(contactName, phoneNumber);
            requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, 12);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResult) {

        // Only request code 12 comes from callWithPermission; any other code goes to the base
        // class.
        if (requestCode != 12) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResult);
            return;
        }

        // An empty result array is treated the same as a denial.
        if (grantResult.length > 0
                && grantResult[0] == PackageManager.PERMISSION_GRANTED) {

            if (pendingCall != null) {

                // If the call still throws SecurityException, the error is reported and the dialer
                // opens instead. The finally block clears pendingCall on every path, so a later
                // grant cannot replay the call.
                try {
                    startCall(pendingCall.first, pendingCall.second);
                } catch (SecurityException e) {
                    HelperLocator.getHelper(ErrorHandler.class).onError(e);
                    // Using fallback on startDial in case of SecurityException
                    startDial(pendingCall.first, pendingCall.second);
                } finally {
                    pendingCall = null;
                }

            }
        } else if (pendingCall != null) {
            // On denial the dialer opens with the number filled in, since ACTION_DIAL needs no
            // permission.
            startDial(pendingCall.first, pendingCall.second);
            pendingCall = null;
        }
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE. Both this method and startDial
     * record the same taxi phone event, labelled with the contact name.
     */
    private void startCall(String contactName, String phoneNumber) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        ((AvenueApplication) getActivity().getApplicationContext()).trackEvent("Taxi",
                new EventBuilder()
                        .setCategory("taxi")
                        .setAction("phone")
                        .setLabel(contactName)
                        .build());
    }

    private void startDial(String contactName, String phoneNumber) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        ((AvenueApplication) getActivity().getApplicationContext()).trackEvent("Taxi",
                new EventBuilder()
                        .setCategory("taxi")
                        .setAction("phone")
                        .setLabel(contactName)
                        .build());
    }

    /**
     * Always vibrates for 50 ms. Route points and the home panel are cleared, and the editor's
     * search panel opened, only when the editor is not showing or a reset is asked for. For
     * example, with the editor showing and resetSelection false, only the vibration happens.
     */
    public void finishRoute(Message msg, Boolean resetSelection) {
        RoutePointManager manager = ((AvenueApplication) getActivity().getApplicationContext()).getRoutePointManager();
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
        if (controllerId != routeEditMode || resetSelection) {
            manager.reset();
            homeController.clear();
            showController(routeEditMode);
            routeEditController.showSearchPanel();
        }
    }

    /**
     * The host activity must be a MainLayout; its main fragment serves as the map controller.
     */
    final MapController getMapController() {
        return ((MainLayout) getActivity()).getMainFragment();
    }

    public Handler getHandler() {
        return commandHandler;
    }

    /**
     * Maps controllerId to its controller, and any id outside 1 to 6 throws
     * IllegalArgumentException. controllerId must be set, because a null value cannot be unboxed
     * for the switch.
     */
    final BaseRouteFragment getCurrentController() {
        logger.debug("current controller: " + controllerId);
        switch (controllerId) {
            case 1:
                return homeController;
            case searchMode:
                return searchController;
            case routeMode:
                return routeController;
            case favoritesMode:
                return favoritesController;
            case routeEditMode:
                return routeEditController;
            case taxiMode:
                return taxiController;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Pushing home clears the history. Any other push saves the current mode unless it is home or
     * already in history, so each mode appears at most once. Example: from home, pushing 2 leaves
     * history empty; pushing 3 gives [2]; pushing 4 gives [2,3]; goBack then shows 3.
     */
    void pushController(int controller) {
        if (controller == 1) {
            history.clear();
        } else if (controllerId != 1 && !history.contains(controllerId)) {
            history.push(controllerId);
        }
        showController(controller);
    }

    /**
     * Example: with history [2,3] and 3 showing, the 3 is dropped and 2 is popped and shown,
     * leaving history empty; another back then shows home.
     */
    public void goBack() {
        // An entry equal to the mode shown is passed over, so back always changes the mode.
        while (history.size() > 0 && history.peek().equals(controllerId)) history.pop();
        if (history.size() > 0) {
            showController(history.pop());
        } else {
            showController(1);
        }
    }

    /**
     * pushController never pushes mode 1, so after its pushes this loop empties the history.
     */
    final void resetToHome() {
        while (history.size() > 0 && !history.peek().equals(1)) {
            history.pop();
        }
        showController(1);
    }

    /**
     * The old controller is hidden before controllerId changes, because getCurrentController reads
     * that field; the new one is tracked and shown afterwards.
     */
    void showController(int controller) {
        // If the specified controller to be shown is already the current controller - i.e the
        // specified controller matches with the controllerId - return
        if (controllerId != null && controller == controllerId) {
            return;
        }
        logger.debug("Controller was changed to: " + controller);
        // Calling hide on the current controller if it is not null
        if (controllerId != null) {
            getCurrentController().hide();
        }
        controllerId = controller;
        // Tracking the screen of the new controller
        ((AvenueApplication) getActivity().getApplication()).trackScreen(TrackerType.APP_TRACKER,
                getCurrentController().getTitle());
        // Calling show() on the new controller
        getCurrentController().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("Home page on Resume");
        // Only the current controller receives resume and pause; the other controllers get
        // neither.
        getCurrentController().onResume();
        adView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.debug("Home page on Pause");
        getCurrentController().onPause();
        adView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adView is nulled after destroy, so the ad methods must not run again until onViewCreated
        // sets it anew.
        adView.destroy();
        adView = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // The host must be a MainLayout; any other activity fails here with a message naming
            // the context.
            this.mainLayout = (MainLayout)context;
        }catch(ClassCastException e){
            throw new ClassCastException(context.toString() + " must be compatible with Map " +
                    "fragments");
        }
    }

    /**
     * Skips the update until the view exists and the fragment is added. The normal colour means
     * DateTimeManager is initialized, and the attention colour means it is not.
     */
    final void updateTime() {
        if (timeView != null && isAdded()) {
            timeView.setText(DateTimeManager.formatDateTime(getActivity()));
            if (DateTimeManager.isInitialized()) {
                timeView.setTextColor(getResources().getColor(R.color.normal_time));
            } else {
                timeView.setTextColor(
                        getResources().getColor(R.color.attention));
            }
        }
    }

    /**
     * Each register and add here is undone in onStop(). Keep the two lists in step.
     */
    @Override
    public void onStart() {
        super.onStart();
        dateTimeManager.register(getActivity());
        DateTimeManager.addMaskHandler(commandHandler);
        DateTimeManager.addChangeHandler(timeHandler);
        DateTimeManager.reinitialize();
        DateTimeManager.resetMask();
        getCurrentController().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        dateTimeManager.unregister(getActivity());
        DateTimeManager.removeMaskHandler(commandHandler);
        DateTimeManager.removeChangeHandler(timeHandler);
        getCurrentController().onStop();
    }

    /**
     * Both back icons share one id but are looked up inside different parents, the toolbar and the
     * navigation bar, so each gets its own listener. The time text opens settings.
     */
    private void bindClickListeners() {
        ImageButton searchButton = rootView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new SearchModeClickListener( this ));
        ImageButton settingsButton = rootView.findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(new SettingsClickListener( this ));
        TextView closeButton = rootView.findViewById(R.id.menu_time);
        closeButton.setOnClickListener(new SettingsCloseClickListener( this ));
        LinearLayout toolbarLayout = rootView.findViewById(R.id.activity_toolbar);
        ImageView backIcon = toolbarLayout.findViewById(R.id.activity_top_bar_back_icon);
        backIcon.setOnClickListener(new ToolbarBackClickListener( this ));
        RelativeLayout navBarLayout = rootView.findViewById(R.id.activity_navigation_bar);
        ImageView backButton = navBarLayout.findViewById(R.id.activity_top_bar_back_icon);
        backButton.setOnClickListener(new LayoutBackClickListener( this ));
        TextView navText = navBarLayout.findViewById(R.id.hint);
        navText.setOnClickListener(new NavBackClickListener( this ));
        ImageButton routeEditButton = rootView.findViewById(R.id.route_edit_button);
        routeEditButton.setOnClickListener(new RouteEditClickListener( this ));
        ImageButton favoritesButton = rootView.findViewById(R.id.favorites_button);
        favoritesButton.setOnClickListener(new FavoritesClickListener( this ));
        ImageButton taxiButton = rootView.findViewById(R.id.taxi_button);
        taxiButton.setOnClickListener(new TaxiClickListener( this ));
        ImageButton confirmDialogButton = rootView.findViewById(R.id.current_confirm_dialog);
        confirmDialogButton.setOnClickListener(new ConfirmDialogClickListener( this ));
    }

    /**
     * The showing check keeps one dialog at a time. The dialog is not cancelable, so only its
     * buttons close it, and their listeners set the field back to null.
     */
    public void showConfirmDialog() {
        // Return directly if a dialog is already showing
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style
                .Theme_Holo_Light))
                .setTitle(R.string.confirm_current_time_title)
                .setMessage(R.string.confirm_current_time_message)
                .setCancelable(false)
                .setNegativeButton(R.string.confirm_current_time_keep,
                        new NegativeDialogListener( this ))
                .setPositiveButton(R.string.confirm_current_time_use_current,
                        new PositiveDialogListener( this ))
                .show();
    }

    public Integer getCurrentControllerId() {
        return controllerId;
    }

    /**
     * Clears the home panel's stop, then lets the map handle a back press with redraw and returns
     * the map's result.
     */
    public boolean resetSelection() {
        homeController.setStop(null);
        return getMapController().handleBackPressed(true);
    }
}
