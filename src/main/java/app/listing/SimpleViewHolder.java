/*
 * A RecyclerView holder that wraps an item view and adds no fields or binding of its own.
 */
package app.listing;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
