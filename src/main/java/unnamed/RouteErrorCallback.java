/*
 * When a route request fails, logs the error text and passes null to handleRouteResponse, which
 * then runs the local calculateRoute() path.
 */
package unnamed;

class RouteErrorCallback implements ErrorListener {

	final RouteFinder owner;
	
	RouteErrorCallback(RouteFinder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onError(RequestError error) {
		owner.log.debug("Error.Response: {}", error.getMessage());
		owner.handleRouteResponse(null);
	}

}
