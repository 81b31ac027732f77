/*
 * Binds one favorite stop to a list row. The row shows the stop's name, a comma-separated list of
 * the distinct route labels at the stop, extra columns filled by ViewHelper, and a favorite
 * checkbox. A row click sends the stop to the adapter's select callback, and the end of a drag
 * saves the adapter's stop list in its current order.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import com.pellatec.R;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

class StopHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

    private final Context context;
    private final View itemView;
    private final TextView nameText;
    private final TextView routesText;
    private final CheckBox favoriteCheck;

    final StopsAdapter adapter;

    StopHolder(StopsAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        this.context = root.getContext();
        this.itemView = root;

        nameText = (TextView) root.findViewById(R.id.name);
        ViewUtils.applyRegularFont(nameText);
        routesText = (TextView) root.findViewById(R.id.routes);
        ViewUtils.applyRegularFont(routesText);
        favoriteCheck = (CheckBox) root.findViewById(R.id.favorite);
    }

    void bindStop(Stop stop) {
        itemView.setOnClickListener(new StopClickListener(this, stop));
        // The set drops repeated labels, so routes sharing a label show once. Because it is a
        // HashSet, the labels need not appear in the children's order.
        Set<String> subtextSet = new HashSet<>();
        StringBuilder transportsText = new StringBuilder();
        for (int i = 0; i < stop.getChildren().size(); i++) {
            // Part 1 of each child route's split localized name is kept.
            String transportText = TimeFormatter.splitRange(stop.getChildren().get(i).getLocalizedName())[1];
            subtextSet.add(transportText.trim());
        }
        for (String subtext : subtextSet) {
            // Every label is prefixed with a comma and a space, and the first two characters are
            // cut off below. For labels X and Y the builder may hold ", X, Y", which is shown as
            // "X, Y".
            transportsText.append(", ").append(subtext);
        }

        nameText.setText(stop.getName());
        ViewHelper.fillColumns(itemView, stop);
        // With no child routes, the text is cleared.
        routesText.setText(transportsText.length() > 0 ? transportsText.substring(2) : "");
        // The state is set with no listener, so binding reaches neither this stop's listener nor the
        // previous row's.
        favoriteCheck.setOnCheckedChangeListener(null);
        favoriteCheck.setChecked(FavoritesUtils.isFavoriteStop(context, stop.getId()));
        favoriteCheck.setOnCheckedChangeListener(new StopFavoriteListener(context, stop.getId(), adapter.tag));
    }

    @Override
    public void onDragStarted() {
        // do nothing
    }

    @Override
    public void onDragFinished() {
        // onMove has already swapped entries in this same list, so the stops are saved in their
        // dragged order.
        FavoritesUtils.saveFavoriteStops(context, adapter.stops);
    }
}
