package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Draws the bitmap rotated by angle degrees, clockwise, about the canvas origin (0,0) rather than
 * the bitmap's centre.
 */
class RotatedMarkerDrawable extends BitmapDrawable {
    final RouteOverlay overlay;
    final float angle;

    RotatedMarkerDrawable(RouteOverlay overlay, Resources resources, Bitmap bitmap, float angle) {
        super(resources, bitmap);
        this.overlay = overlay;
        this.angle = angle;
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the rotation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.rotate(angle, 0, 0);
        super.draw(canvas);
        canvas.restore();
    }

}
