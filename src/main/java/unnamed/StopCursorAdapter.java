/*
 * Shows each cursor row as a list item with one label. getView does all the work, which leaves
 * newView and bindView empty. It inflates a row only when no view is recycled and caches the label
 * in a StopViewHolder tag. It then moves the constructor's cursor to the position and reads the
 * column at columnIndex.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StopCursorAdapter extends CursorAdapter {

    private final Logger log = LoggerFactory.getLogger(StopCursorAdapter.class);
    /**
     * Static, so every adapter reads the same column, and changing it affects all of them.
     */
    public static Integer columnIndex = 0;
    LayoutInflater inflater;
    private Cursor cursor;

    public StopCursorAdapter(Context context, Cursor items, boolean autoRequery) {
        super(context, items, autoRequery);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cursor = items;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_stop_item, parent, false);
            StopViewHolder holder = new StopViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.search_stop_label);
            convertView.setTag(holder);
        }
        StopViewHolder holder = (StopViewHolder) convertView.getTag();
        // The cursor is moved before reading because recycled rows can be bound to any position.
        cursor.moveToPosition(position);
        holder.label.setText(cursor.getString(columnIndex));
        return convertView;
    }
}
