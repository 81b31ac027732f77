package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Utility method class
 */
public class ViewUtils
{
	//regular font typeface
	private static Typeface fontRegular;
	//black font typeface
	private static Typeface fontBlack;
	//light font typeface
	private static Typeface fontLight;

	// save a specific view as a drawable
	public static Drawable captureViewAsDrawable(Activity activity, View view)
	{
		view.setDrawingCacheEnabled(true);
	    // this is the important code :)  
	    // Without it the view will have a dimension of 0,0 and the bitmap will be null          
	    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
	                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

	    // The bitmap is built from the cache before caching is turned off on the next line.
	    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(false));
	    view.setDrawingCacheEnabled(false);
		return new BitmapDrawable(activity.getResources(), bitmap);
	}

	// load the selected fonts
	public static void loadFonts(Context context)
	{
		fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/362076.ttf");
		fontBlack = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");
		fontLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
	}
	
	// apply regular font to textview
	public static void applyRegularFont(TextView view)
	{
		view.setTypeface(fontRegular);
	}

	// apply black font to textview
	public static void applyBlackFont(TextView view)
	{
		view.setTypeface(fontBlack);
	}	
	
	// apply light font to textview
	public static void applyLightFont(TextView view)
	{
		view.setTypeface(fontLight);
	}
	
	// apply regular font to button
	public static void applyRegularFontToButton(Button view)
	{
		view.setTypeface(fontRegular);
	}
}
