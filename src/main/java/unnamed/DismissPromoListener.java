package unnamed;

import com.pellatec.R;
import android.view.View;

import com.pellatec.context.AvenueApplication;

/**
 * Hides the promo banner and turns the hint setting off, then calls saveGeneralSettings() on the
 * application.
 */
class DismissPromoListener implements View.OnClickListener {

	final RouteFinder owner;
	
	DismissPromoListener(RouteFinder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.rootView.findViewById(R.id.freePromo).setVisibility(View.GONE);
		((AvenueApplication)owner.activity.getApplicationContext()).getGeneralSettings().setHintEnabled(false);
		((AvenueApplication)owner.activity.getApplicationContext()).saveGeneralSettings();
	}

}
