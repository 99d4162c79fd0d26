/*
 * Renders the groups of one category, one row per element of the array it is given. Each bind sets
 * the name and wires click handlers to that row's id and link. It then derives an icon URL from
 * the link and has Glide load it, with the category icon as the placeholder. Row and join taps go
 * to the GroupSelectedListener, which in GroupListActivity looks up the link by id.
 */
package in.co.teldevia.whatsappgroupfinder.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.activities.GroupInfoActivity;
import in.co.teldevia.whatsappgroupfinder.callbacks.GroupSelectedListener;
import in.co.teldevia.whatsappgroupfinder.helper.Constants;
import in.co.teldevia.whatsappgroupfinder.helper.Logger;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByCategoryResponse;

/**
 * Binds group entries. Tapping the row or the join icon reports the group id to the listener, the
 * share icon sends the group's link as plain text, and the picture opens the group's page.
 */
public class GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    private GroupByCategoryResponse.Response.Data[] mGroups;
    private int mGrpColor,mGrpIcon;
    private GroupSelectedListener mGroupSelectedListener;
    /**
     * A scratch value written and read within one onBindViewHolder call, so each row's image uses
     * the URL derived from its own link.
     */
    private String mImgLink;

    /**
     * color and grpIcon are resource ids carried over from GroupListActivity; the array is kept as
     * given and indexed directly by position.
     */
    public GroupListAdapter(Context context, GroupByCategoryResponse.Response.Data[] groups,int color,GroupSelectedListener groupSelectedListener,int grpIcon)
    {
        mContext = context;
        mGroups = groups;
        mGrpColor = color;
        mGroupSelectedListener = groupSelectedListener;
        mGrpIcon = grpIcon;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_list_item,parent,false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
        final String grpName = mGroups[position].getName();
        final String grpId = mGroups[position].get_id();
        final String grpLink = mGroups[position].getLink();
        itemViewHolder.mGroupName.setText(grpName);

        // Handlers are reset on every bind and capture this position's final locals, so a recycled
        // row acts on the group it now shows.
        itemViewHolder.mJoinGrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                mGroupSelectedListener.onGroupSelected(grpId);
            }
        });

        // Derives the icon URL by inserting text at a fixed offset: 33 when "invite" appears
        // anywhere in the link, 26 otherwise. The link must be non-null and at least that long, or
        // contains or insert throws.
        if(grpLink.contains("invite"))
            mImgLink = new StringBuilder(grpLink).insert(33,"icon/").toString();
        else
            mImgLink = new StringBuilder(grpLink).insert(26,"invite/icon/").toString();
        Logger.v("Original link: "+ grpLink +" ImgLink: "+mImgLink);
        itemViewHolder.mGroupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGroupSelectedListener.onGroupSelected(grpId);
            }
        });

        itemViewHolder.mGrpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent grpInfoIntent = new Intent(mContext, GroupInfoActivity.class);
                // The group page receives the original link, not the derived icon URL, along with
                // the group id and the category icon.
                grpInfoIntent.putExtra(Constants.EXTRA_GRP_ID, grpId);
                grpInfoIntent.putExtra(Constants.EXTRA_GRP_ICON, mGrpIcon);
                grpInfoIntent.putExtra(Constants.EXTRA_GRP_ICON_LINK, grpLink);
                mContext.startActivity(grpInfoIntent);
            }
        });

        itemViewHolder.mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //share group link
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                // Sends the raw link as plain text; the chooser lets the user pick any app that
                // accepts it.
                i.putExtra(android.content.Intent.EXTRA_TEXT, grpLink);
                mContext.startActivity(Intent.createChooser(i, "Share Group URL"));
            }
        });

        // The category icon shows until the image at mImgLink loads; Glide.with(mContext) ties the
        // request to that context.
        Glide.with(mContext).load(mImgLink)
                .apply(new RequestOptions()
                        .placeholder(mGrpIcon)).into(itemViewHolder.mGrpImg);
    }

    @Override
    public int getItemCount() {
        // Zero groups gives an empty list, though GroupListActivity only builds this adapter when
        // the array is non-empty.
        return mGroups.length;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private RelativeLayout mGroupContainer;
        private LinearLayout mGroup;
        private ImageView mGrpImg,mJoinGrp,mShare;
        private TextView mGroupName;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mGroupContainer = (RelativeLayout)itemView.findViewById(R.id.grp_container);
            mGroup = (LinearLayout)itemView.findViewById(R.id.group);
            mGrpImg = (ImageView)itemView.findViewById(R.id.grp_img);
            mGroupName = (TextView) itemView.findViewById(R.id.grp_name);
            mJoinGrp = (ImageView)itemView.findViewById(R.id.join);
            mShare = (ImageView)itemView.findViewById(R.id.share);

        }
    }
}
