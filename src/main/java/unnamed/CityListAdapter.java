/*
 * Binds each CityConfig to a list row, showing its flag and localized name, and shows the subtitle
 * only on the row for the current city. Each newly inflated row keeps its child views in a holder
 * stored as its tag, so a recycled row skips the lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatec.R;

import java.util.List;

/**
 * Rows of the city list: flag and name, with the current city marked.
 */
public class CityListAdapter extends ArrayAdapter<CityConfig> {
    private final int rowLayout;
    private final CityConfig current;

    public CityListAdapter(Context context, int rowLayout, List<CityConfig> cities, CityConfig current) {
        super(context, rowLayout, cities);
        this.rowLayout = rowLayout;
        this.current = current;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets a holder; a recycled convertView already carries one in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
            CityViewHolder holder = new CityViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        }
        CityViewHolder holder = (CityViewHolder) convertView.getTag();
        CityConfig city = getItem(position);
        holder.iconView.setImageResource(city.getCountryFlagResId());
        holder.titleView.setText(city.getCityNameResId(getContext()));
        // Cities are matched by name, not by identity; a null current city marks no row.
        boolean isCurrent = current != null && current.getName().equals(city.getName());
        // GONE rather than INVISIBLE, so unmarked rows reserve no space for the subtitle.
        holder.subtitleView.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
