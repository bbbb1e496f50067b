/*
 * Holds the icon and the three text views of one inflated page item, looked up by id once when the
 * holder is created so binding can set them without searching the view tree again.
 */
package app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.courses.R;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView bodyView;

    public PageViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.onboard_icon);
        titleView = itemView.findViewById(R.id.onboard_title);
        subtitleView = itemView.findViewById(R.id.onboard_subtitle);
        bodyView = itemView.findViewById(R.id.onboard_body);
    }
}
