package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

/**
 * Holds the bitmap rotated by angle degrees, clockwise, about its centre. The rotation is in the
 * bitmap itself, because the map's bitmap conversion takes a BitmapDrawable's bitmap without
 * drawing it.
 */
class RotatedMarkerDrawable extends BitmapDrawable {
    final RouteOverlay overlay;
    final float angle;

    RotatedMarkerDrawable(RouteOverlay overlay, Resources resources, Bitmap bitmap, float angle) {
        super(resources, rotate(bitmap, angle));
        this.overlay = overlay;
        this.angle = angle;
    }

    private static Bitmap rotate(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The corners the rotation uncovers stay transparent
        rotated.setHasAlpha(true);
        return rotated;
    }
}
