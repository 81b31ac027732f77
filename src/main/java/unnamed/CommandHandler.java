/*
 * Runs commands posted to the home fragment's command handler. The code in msg.what picks an
 * action: switching the visible controller, loading a route or stop from TransportRepository, or
 * refreshing the map points. Codes not listed are ignored. The handler reads and changes the
 * fragment's fields directly, so the fragment's controllers must already exist when a message
 * arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CommandHandler extends Handler {

    final HomeFragment fragment;

    CommandHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // arg1 carries the route id, arg2 the stop to select on it, and obj a stop id that is
            // cast to Integer, so obj must hold an Integer.
            case 1:
                fragment.logger.debug("Command to show route. id:" + msg.arg1);
                Route route = TransportRepository.getRoute(fragment.getActivity(),
                        msg.arg1, true);
                fragment.routeController.setRoute(route);
                fragment.routeController.selectStop(msg.arg2);
                fragment.routeController.setStopId((Integer) msg.obj);
                fragment.pushController(fragment.routeMode);
                break;
            case 3:
                fragment.logger.debug("Command to show Stop. id:" + msg.arg1);
                // While the route editor is showing, the stop id goes to it as a place, and the
                // view is not reset to home.
                if (fragment.routeEditMode == HomeFragment.controllerId) {
                    fragment.routeEditController.setPlaceById(msg.arg1);
                } else {
                    fragment.resetToHome();
                    Stop stop = TransportRepository.getStop(fragment.getActivity(), msg.arg1, true);
                    fragment.getMapController().showStop(stop);
                    fragment.homeController.setStop(stop);
                }
                break;
            case 5:
                fragment.logger.debug("Command to show default controller.");
                fragment.resetToHome();
                break;
            case 4:
                fragment.logger.debug("Command to show previous controller.");
                fragment.goBack();
                break;
            case 6:
                // The selection is cleared before going home, so home opens with no stop set.
                fragment.logger.debug("Command to show default controller and reset selected stop.");
                fragment.resetSelection();
                fragment.resetToHome();
                break;
            case 7:
                fragment.logger.debug("Command to show calculates from favorites.");
                // The route editor is shown first, then asked for a route right away.
                fragment.showController(fragment.routeEditMode);
                fragment.routeEditController.requestRoute();
                break;
            case 10002:
                fragment.logger.debug("Refresh points on the map");
                // Goes through the main layout's content fragment rather than through
                // getMapController.
                fragment.mainLayout.getContentFragment().refreshPoints();
                break;
        }
    }
}
