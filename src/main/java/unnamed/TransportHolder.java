/*
 * Binds one favorite route to a list row. The row shows the route's name as a title, its localized
 * name split into two parts by TimeFormatter.splitRange, and a favorite checkbox. A row click
 * sends the route to the adapter's select callback, and the end of a drag saves the adapter's
 * route list in its current order.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import com.pellatec.R;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class TransportHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

    private final Context context;
    private final View itemView;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView detailText;
    private final CheckBox favoriteCheck;

    final TransportsAdapter adapter;

    TransportHolder(TransportsAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        this.context = root.getContext();
        this.itemView = root;

        titleText = (TextView) root.findViewById(R.id.number);
        ViewUtils.applyRegularFont(titleText);
        subtitleText = (TextView) root.findViewById(R.id.transport_text);
        ViewUtils.applyRegularFont(subtitleText);
        detailText = (TextView) root.findViewById(R.id.subtext);
        ViewUtils.applyRegularFont(detailText);
        favoriteCheck = (CheckBox) root.findViewById(R.id.favorite_transport);
    }

    void bindTransport(Route transport) {
        itemView.setOnClickListener(new TransportClickListener(this, transport));

        titleText.setText(transport.getName());

        // Indexes 0 and 1 are both read, so splitRange must return at least two parts for every
        // route bound here.
        String[] parsedName = TimeFormatter.splitRange(transport.getLocalizedName());
        subtitleText.setText(parsedName[0]);
        detailText.setText(parsedName[1]);
        // The state is set with no listener, so binding reaches neither this route's listener nor
        // the previous row's.
        favoriteCheck.setOnCheckedChangeListener(null);
        favoriteCheck.setChecked(FavoritesUtils.isFavoriteRoute(context, transport));
        favoriteCheck.setOnCheckedChangeListener(new TransportFavoriteListener(context, transport, adapter.tag));
    }

    @Override
    public void onDragStarted() {
        // do nothing
    }

    @Override
    public void onDragFinished() {
        // onMove has already reordered this same list, so the routes are saved in their dragged
        // order.
        FavoritesUtils.saveFavoriteRoutes(context, adapter.transports);
    }
}
