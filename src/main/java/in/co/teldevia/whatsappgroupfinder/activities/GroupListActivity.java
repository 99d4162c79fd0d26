/*
 * Shows the groups of one category and lets the user join one of them. onCreate reads the
 * category, color and icon extras, sets the toolbar and, if the connection check passes, shows a
 * progress dialog and requests the groups through GroupManager. The result fills a
 * GroupListAdapter, which reports row taps back through onGroupSelected. A tap starts a second
 * request by id, and the returned link goes to joinGroup to open in WhatsApp. The progress dialog
 * is one shared field, so showDialog must create it before the category callbacks change or
 * dismiss it.
 */
package in.co.teldevia.whatsappgroupfinder.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.adapters.GroupListAdapter;
import in.co.teldevia.whatsappgroupfinder.callbacks.GroupSelectedListener;
import in.co.teldevia.whatsappgroupfinder.helper.Logger;
import in.co.teldevia.whatsappgroupfinder.managers.ConnectionManager;
import in.co.teldevia.whatsappgroupfinder.managers.GroupManager;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByCategoryResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByIdResponse;

public class GroupListActivity extends AppCompatActivity implements GroupSelectedListener
{
    /**
     * The single progress dialog created by showDialog; the category callbacks turn it into a
     * success or warning dialog in place rather than opening a new one.
     */
    private SweetAlertDialog mSweetAlertDialog;
    /**
     * mGrpLink holds the link returned by the by-id request before it is passed to joinGroup.
     */
    private String mCategory,mGrpId,mGrpLink;
    /**
     * Resource ids, not resolved values: a color resource and a drawable resource, both passed on
     * unchanged to GroupListAdapter.
     */
    private int mGrpColor,mGrpIcon;
    private Context mContext;
    private GroupManager mGroupManager;
    private RecyclerView mGroupListRecycler;
    private GroupListAdapter mGroupListAdapter;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);

        // When an extra is missing the miscellaneous color and icon apply; mCategory then stays
        // null and is used as the toolbar title and as the category passed to the request.
        if(getIntent()!=null)
        {
            mCategory = getIntent().getStringExtra("category");
            mGrpColor = getIntent().getIntExtra("color",R.color.colorMiscellaneous);
            mGrpIcon= getIntent().getIntExtra("icon",R.drawable.miscellaneous);
        }


        Logger.v("Category Received : "+mCategory);

        // Setting Toolbar
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setTitle(mCategory);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // init must run before the connection check because it sets mContext and mGroupManager,
        // which the check and the request both use.
        init();
        // Only when the check returns true is the dialog shown and the request started; otherwise
        // no adapter is ever set on the list.
        if(ConnectionManager.isInternetAvailable(mContext,findViewById(R.id.group_list_container)))
        {
            showDialog();
            getGroupsByCategory();
        }
    }



    private void init()
    {
        mContext = this;
        mGroupManager = new GroupManager(mContext);
        mGroupListRecycler = (RecyclerView)findViewById(R.id.group_list);
    }


    /**
     * Getting group data of a particular selected Category
     * Categories and their respective Groups are loaded in GroupListAdapter
     */
    private void getGroupsByCategory()
    {
        mGroupManager.getGroupsThroughCategory(new GroupManager.GroupByCategoryListener() {
            @Override
            public void onSuccess(GroupByCategoryResponse groupByCategoryResponse)
            {
                Logger.v("Groups by category success");

                Logger.v("Group info : "+groupByCategoryResponse.getResponse().getData().length);
                final GroupByCategoryResponse.Response.Data[] groups = groupByCategoryResponse.getResponse().getData();

                // A non-empty result builds the adapter with this activity as the listener, so row
                // taps reach onGroupSelected; the dialog turns into a success dialog and
                // hideDialog closes it two seconds later.
                if(groups.length!=0)
                {
                    Logger.v("First Group : "+groups[0].getName());
                    Logger.v("First Group Id: "+groups[0].get_id());

                    mGroupListAdapter = new GroupListAdapter(mContext,groups, mGrpColor,GroupListActivity.this,mGrpIcon);
                    mGroupListRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    mGroupListRecycler.setAdapter(mGroupListAdapter);
                    if(mSweetAlertDialog !=null)
                    {

                        mSweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        mSweetAlertDialog.setTitleText("Success");
                        hideDialog();
                    }
                }
                else
                {
                    // Group list is empty
                    if(mSweetAlertDialog!=null)
                    {
                        mSweetAlertDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                        mSweetAlertDialog.setTitleText("Oops!!!");
                        mSweetAlertDialog.setContentText("Groups not found in this category");
                        mSweetAlertDialog.setCanceledOnTouchOutside(false);
                        // With no groups the dialog stays up as a warning; when the user dismisses
                        // it, onBackPressed leaves this screen because there is nothing to list.
                        mSweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                onBackPressed();
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailed(String message) {

                Logger.v("Groups by category failed");
                // Relies on showDialog having created the dialog before the request, which
                // onCreate ensures by calling the two in that order.
                mSweetAlertDialog.dismiss();
                ConnectionManager.internetConnectionFailedMessage(mContext,message,findViewById(R.id.group_list_container));
            }
        },mCategory);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onGroupSelected(String grpId)
    {
        // Stored in a field because getGroupByID takes no argument and reads mGrpId.
        mGrpId = grpId;
        Logger.v("Group ID : "+grpId);

        // Fetch the group by id to get its link, then open WhatsApp to join it
        if(ConnectionManager.isInternetAvailable(mContext,findViewById(R.id.group_list_container)))
            getGroupByID();
    }

    private void getGroupByID()
    {
        mGroupManager.getGroupThroughId(new GroupManager.GroupByIdListener() {
            @Override
            public void onSuccess(GroupByIdResponse groupByIdResponse) {

                Logger.v("GroupById Success");
                // No progress dialog is shown for this request; the link from the response goes
                // straight to joinGroup.
                mGrpLink= groupByIdResponse.getResponse().getData().getLink();
                Logger.v("GrpLink : "+mGrpLink);
                joinGroup(mGrpLink);
            }

            @Override
            public void onFailed(String message) {
                Logger.v("GroupById Failed");
                ConnectionManager.internetConnectionFailedMessage(mContext,message,findViewById(R.id.group_list_container));
            }
        },mGrpId);
    }

    /**
     * Joins a particular group
     * Can be achieved by dispatching a WhatsApp Intent
     * Call to this function  will dispatch a whatsapp intent to join group
     */
    private void joinGroup(String groupLink)
    {
        Intent i = new Intent(Intent.ACTION_VIEW);

        try {
            // Setting the package limits the chooser to the WhatsApp app; any exception thrown
            // while parsing the link or starting the chooser is caught and shown as the
            // not-installed toast.
            Uri uri = Uri.parse(groupLink);
            i.setData(uri);
            i.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(i, ""));
        } catch (Exception e) {
            Toast.makeText(this,"WhatsApp not Installed",Toast.LENGTH_SHORT).show();
        }
    }

    private void showDialog()
    {
        // Overwrites any earlier dialog reference; touching outside the dialog does not close it.
        mSweetAlertDialog = new SweetAlertDialog(mContext,SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.setTitleText("Loading");
        mSweetAlertDialog.setCanceledOnTouchOutside(false);
        mSweetAlertDialog.show();
    }

    private void hideDialog()
    {
        // Runs after 2000 ms on the main looper, unless onDestroy drops it first. It dismisses
        // whatever dialog mSweetAlertDialog refers to at that moment.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSweetAlertDialog.dismiss();
            }
        },2000);

    }

    @Override
    protected void onDestroy()
    {
        // A null token removes every pending runnable and message on this handler, so the delayed
        // dismiss cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
