package unnamed;

import android.content.DialogInterface;

import com.pellatec.activity.cityselection.CitySelection;

/**
 * OK on the city list's error dialog closes the screen, which has nothing to show.
 */
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    final CitySelection selection;

    public ErrorDialogListener(CitySelection selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection.finish();
    }
}
