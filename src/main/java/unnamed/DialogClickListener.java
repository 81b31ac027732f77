/*
 * Handles the OK button of RouteFinder's no-routes alert; its onClick does nothing, so tapping OK
 * just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

	final RouteFinder owner;
	
	DialogClickListener(RouteFinder owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
