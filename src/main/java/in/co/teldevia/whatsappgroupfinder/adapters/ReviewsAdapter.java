/*
 * A RecyclerView adapter whose item count is always zero, so RecyclerView never asks it to create
 * or bind a row.
 */
package in.co.teldevia.whatsappgroupfinder.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Lists a group's reviews. The API serves no reviews, so it has no rows.
 */
public class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public ReviewsAdapter(Context context)
    {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
    }

    @Override
    public int getItemCount()
    {
        // With zero rows, onCreateViewHolder and onBindViewHolder are never reached.
        return 0;
    }
}
