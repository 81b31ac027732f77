/*
 * Passes the text of a successful route request to RouteFinder.handleRouteResponse() for parsing.
 */
package unnamed;

class RouteResponseCallback implements ResponseListener<String> {

	final RouteFinder owner;
	
	RouteResponseCallback(RouteFinder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResponse(String response) {
		owner.handleRouteResponse(response);
	}

}
