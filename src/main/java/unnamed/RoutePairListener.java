/*
 * Handles a chosen stop pair. It sets the first stop as the FROM point and the second as the TO
 * point in the application's route point manager, then sends message code 7, with no data, to the
 * pager adapter's handler.
 */
package unnamed;

import com.pellatec.context.AvenueApplication;

class RoutePairListener implements BiCallback<Stop, Stop> {

    final RoutesPageFactory factory;

    RoutePairListener(RoutesPageFactory factory) {
        this.factory = factory;
    }

    @Override
    public void accept(Stop from, Stop to) {
        RoutePointManager config = ((AvenueApplication) factory.owner.activity.getApplicationContext()).getRoutePointManager();
        config.changePointType(new RouteGroup(from), Direction.FROM);
        config.changePointType(new RouteGroup(to), Direction.TO);

        factory.owner.handler.sendEmptyMessage(7);
    }
}
