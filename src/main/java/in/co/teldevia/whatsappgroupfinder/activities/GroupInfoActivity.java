package in.co.teldevia.whatsappgroupfinder.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.adapters.ReviewsAdapter;
import in.co.teldevia.whatsappgroupfinder.helper.Logger;
import in.co.teldevia.whatsappgroupfinder.managers.ConnectionManager;
import in.co.teldevia.whatsappgroupfinder.managers.GroupManager;
import in.co.teldevia.whatsappgroupfinder.models.responses.DeleteGroupResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByIdResponse;

/**
 * Shows one group. The id comes from the intent, and the name and link are fetched from the
 * server.
 */
public class GroupInfoActivity extends AppCompatActivity
{

    //TODO : Need to increase and decrease the size of text acc to reachability to min and max texts
    //TODO : Change the size of text
    private ReviewsAdapter mReviewsAdapter;
    private RecyclerView mReviewsListRecycler;

    private Context mContext;//for using glide


    private GroupManager mGroupManager;


    private Button mJoinGrp;

    private int mGrpIcon;

    private String mGrpIconLink;

    private ImageView mGrpImg;

    private String mGrpId;
    private String mGrpLink;
    private String mGrpName;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);


        if (getIntent()!=null)
        {
            mGrpId = getIntent() .getStringExtra("id") ;
            // The "icon" extra falls back to R.drawable.miscellaneous and is used as the Glide
            // placeholder.
            mGrpIcon = getIntent().getIntExtra("icon",R.drawable.miscellaneous);
            mGrpIconLink = getIntent().getStringExtra("link");

            //just for logging
            Logger.v("Grp Id : "+mGrpId);


        }

        init();
        setListeners();

    }








    //initialising the views
    private void init()
    {
        // init also derives the icon URL from the "link" extra. If the link contains "invite",
        // "icon/" is inserted at offset 33; otherwise "invite/icon/" is inserted at offset 26.
        // This needs the extra to be present and at least that long, or contains() and insert()
        // throw.
        mContext = GroupInfoActivity.this;

        //initialising the groupManager
        mGroupManager = new GroupManager(mContext);



        mJoinGrp = (Button) findViewById(R.id.join_grp_btn);
        //initialising the reviews list

        mReviewsListRecycler = (RecyclerView) findViewById(R.id.reviews_list);

        //adapter set
        mReviewsAdapter = new ReviewsAdapter(mContext);

        // defining the list layout
        mReviewsListRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
       //setting the adapter to the views
        mReviewsListRecycler.setAdapter(mReviewsAdapter);

        //initialising the group image
        mGrpImg = (ImageView) findViewById(R.id.profile_pic);




        //calling the api to get the details of the group
        if (mGrpId!=null && ConnectionManager.isInternetAvailable(mContext, findViewById(R.id.group_info_container)))
        {
            // The fetch runs only with an id and a connection. Until it succeeds, mGrpLink and the
            // title stay unset, and sharing puts a null text extra.
            getGroupByID();
        }


        //TODO : add this picture to some group preference and get them using recycler view


        //building the icon link from the group link

        if (mGrpIconLink.contains("invite"))
         mGrpIconLink =  new StringBuilder(mGrpIconLink).insert(33, "icon/").toString();
        else
         mGrpIconLink =  new StringBuilder(mGrpIconLink).insert(26, "invite/icon/").toString();


        //Loading the image
        Glide.with(mContext)
                .load(mGrpIconLink)
                .apply(new RequestOptions().placeholder(mGrpIcon))
                .into(mGrpImg);
    }



    //setting the listeners
    private void setListeners()
    {
        //join the group
        mJoinGrp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                joinGroup();
            }
        });
    }








 /**
  * The title and the up arrow are set only after a successful fetch.
  */
 private void getGroupByID()
  {
        mGroupManager.getGroupThroughId(new GroupManager.GroupByIdListener()
        {
            @Override
            public void onSuccess(GroupByIdResponse response)
            {
                Logger.v("GroupById Success");
                mGrpLink = response.getResponse().getData().getLink();
                mGrpName =response.getResponse().getData().getName();

                Logger.v("GrpLink : "+mGrpLink);
                Logger.v("GrpName : "+mGrpName);


                if (getSupportActionBar() != null)
                {
                    getSupportActionBar().setTitle(mGrpName);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }


            }

            @Override
            public void onFailed(String message)
            {
                Logger.v("GroupById Failed");
                ConnectionManager.internetConnectionFailedMessage(mContext, message, findViewById(R.id.group_info_container));


            }
        }, mGrpId);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        boolean result=true;

        switch (item.getItemId())
        {
            case android.R.id.home:

                onBackPressed();
                break;

            case R.id.action_favorite:
                Logger.v("Clicked favorite");

                break;

            case R.id.action_share:
                Logger.v("Click shared");
                shareIntent();

                break;
            case R.id.action_delete:
                Logger.v("Clicked Delete");
                // Delete runs only when online. Success only logs, and this screen stays open.
                if (ConnectionManager.isInternetAvailable(mContext, findViewById(R.id.group_info_container)))
                {
                    deleteGroup();
                }

                break;

            default :
                result = super.onOptionsItemSelected(item);
        }

             return result;
    }

    private void deleteGroup()
    {
        mGroupManager.deleteGroupRequest(new GroupManager.DeleteGroupListener()
        {
            @Override
            public void onSuccess(DeleteGroupResponse response)
            {
                Logger.v("Deleting group success");

            }

            @Override
            public void onFailed(String message)
            {
                Logger.v("Deleting group failed");
                ConnectionManager.internetConnectionFailedMessage(mContext, message, findViewById(R.id.group_info_container));

            }
        }, mGrpId);

    }





   /**
    * Shares mGrpLink as plain text through a chooser.
    */
   public void shareIntent(){
       Intent shareIntent = new Intent(Intent.ACTION_SEND);
       shareIntent.setType("text/plain");
       shareIntent.putExtra(Intent.EXTRA_TEXT, mGrpLink);

       startActivity(Intent.createChooser(shareIntent,"Sharing Options"));
  }

    /**
     * Sends the group link as plain text aimed only at the com.whatsapp package, or shows a toast
     * if that package is not installed.
     */
    private void joinGroup()
    {

        PackageManager pm = getPackageManager();

        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");  // Whatever Required


            // Called only for its exception; the returned info is discarded. NameNotFoundException
            // jumps to the toast before setPackage or startActivity run.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called

            waIntent.setPackage("com.whatsapp");




            waIntent.putExtra(Intent.EXTRA_TEXT, mGrpLink);    // Optional


            startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
