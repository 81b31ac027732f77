/*
 * Search button listener that starts the network route request through RouteFinder.requestRoute().
 */
package unnamed;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final RouteFinder owner;
	
	SearchClickListener(RouteFinder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.requestRoute();
	}

}
