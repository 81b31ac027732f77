/*
 * Dialog button listener whose onClick is empty, so a press only triggers the dialog's default
 * closing.
 */
package unnamed;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
  final RouteMapFragment fragment;

  NoOpClickListener(RouteMapFragment routeMapFragment) {
    this.fragment = routeMapFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    // empty method
  }
}
