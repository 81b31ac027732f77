/*
 * Caches a group row's title and five flag icons for reuse when rebinding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {

    TextView title;
    ImageView flagIconOne;
    ImageView flagIconTwo;
    ImageView flagIconEight;
    ImageView flagIconFour;
    ImageView flagIconSixteen;
}
