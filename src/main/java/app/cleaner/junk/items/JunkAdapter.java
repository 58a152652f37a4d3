/*
 * Binds a caller-owned list of JunkItem to a RecyclerView. Each row is inflated from junk_item,
 * and its two views are found once in the holder. Every time the row is bound to a position, it
 * gets that item's icon and path.
 */
package app.cleaner.junk.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import home.techno.systemrepaire.R;

import java.util.List;

/**
 * Shows each JunkItem as a row with its icon and path. The list is the caller's own: it adds and
 * removes items and then notifies this adapter.
 */
public class JunkAdapter extends RecyclerView.Adapter<JunkAdapter.JunkViewHolder> {

    /**
     * The adapter keeps a reference to the caller's list and does not copy it, so getItemCount and
     * onBindViewHolder always read its current contents.
     */
    public List<JunkItem> junkItems;

    public JunkAdapter(List<JunkItem> junkItems) {
        this.junkItems = junkItems;
    }

    @Override
    public JunkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
        // parent still supplies the row's layout params.
        return new JunkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.junk_item, parent, false));
    }

    @Override
    public void onBindViewHolder(JunkViewHolder holder, int position) {
        JunkItem junkItem = this.junkItems.get(position);
        // A reused holder still shows the last item it was bound to, so both views are overwritten
        // on every bind.
        holder.icon.setImageDrawable(junkItem.icon);
        holder.path.setText(junkItem.path);
    }

    @Override
    public int getItemCount() {
        return this.junkItems.size();
    }

    public static class JunkViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView path;

        public JunkViewHolder(View view) {
            super(view);
            // The two views are found once per holder here, not on every bind.
            this.icon = view.findViewById(R.id.junk_icon);
            this.path = view.findViewById(R.id.junk_path);
        }
    }
}
