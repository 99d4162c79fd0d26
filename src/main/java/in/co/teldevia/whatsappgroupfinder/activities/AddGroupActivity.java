package in.co.teldevia.whatsappgroupfinder.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.helper.Logger;
import in.co.teldevia.whatsappgroupfinder.helper.PreferenceManager;
import in.co.teldevia.whatsappgroupfinder.managers.ConnectionManager;
import in.co.teldevia.whatsappgroupfinder.managers.GroupManager;
import in.co.teldevia.whatsappgroupfinder.managers.ServerDataManager;
import in.co.teldevia.whatsappgroupfinder.models.responses.AddGroupResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.CategoryListResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.CheckLinkResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.LanguageListResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for submitting a new group. The activity is the item listener for both spinners and tells
 * them apart by view id.
 */
public class AddGroupActivity extends AppCompatActivity implements  AdapterView.OnItemSelectedListener
{


   //TODO : Store the imageIconLink in a queue of strings and to its corresponding(text of link) position set icon according to this link saved in queue using Gilde
   //TODO :check why spinner positions data getting mix


    //TODO : When adding logic of with list item get request for the corresponding group image and store it in a image variable(same icon url)





    //TODO : Change the text size of heading

    private Button mAddGrpBtn ;

    private EditText mGrpName ;
    private EditText mGrpLink ;
    private EditText mGrpTags ;

    private Spinner mGrpLanguage;

    private Spinner mGrpCategory;

    /**
     * These stay null until a spinner reports a selection. If a list request fails or is skipped
     * offline, the matching value is still null when the body is built.
     */
    private String mSelectedLanguage;
    private String mSelectedCategory;

    /**
     * Sent unchanged as "imageUrl" in every add request; nothing shown here reassigns it.
     */
    private String mImageUrl= "www.kjfboufhoe.fefwe/ddd11";


    private GroupManager mGroupManager;

    private ServerDataManager mServerDataManager;

    private String[] mCategoryList;

    private String[] mLanguageList;

    private ArrayAdapter<String> mCategoryAdapter ;

    private ArrayAdapter<String> mLanguageAdapter;


    private AwesomeValidation mAwesomeValidation;


    private JSONArray mLanguageJsonArray;

    private JSONArray mTagsJsonArray;

    private PreferenceManager mPreferenceManager;

    private Context mContext;







    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);

        //setting up the toolbar
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle("Add a Group");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        //initialising the views
        init();

        //setting the listeners
        setListeners();


        //adding the languages to the spinner
        //checking before adding items to spinners whether internet is available or not

        if (ConnectionManager.isInternetAvailable(mContext, findViewById(R.id.add_group_container)))
        {
            // Each list is loaded only if its own connectivity check passes. When offline, the
            // spinner gets no adapter and its selection stays null.
            getLanguageList();

        }

        //adding the items to the category spinner
        if (ConnectionManager.isInternetAvailable(mContext, findViewById(R.id.add_group_container)))
        {
            getCategoryList();

        }


    }



    //to initialise the views
    private void init()
    {
        mContext =AddGroupActivity.this;


        //initialisation of validations rules
        mAwesomeValidation = new AwesomeValidation( ValidationStyle.UNDERLABEL);
        // The context is set before init() calls addValidation().
        mAwesomeValidation.setContext(mContext);

        //initialising the prefererence manager
        mPreferenceManager = PreferenceManager.getInstance(mContext);

        //initialising the group Manager
        mGroupManager = new GroupManager(AddGroupActivity.this);

        //initialising the category and language manager
        mServerDataManager = new ServerDataManager(AddGroupActivity.this);

        //initialising the views

        mGrpName = (EditText) findViewById (R.id.grp_name);
        mGrpLink = (EditText) findViewById (R.id.grp_link);
        mGrpTags = (EditText) findViewById (R.id.grp_tags);

        mGrpLanguage = (Spinner) findViewById(R.id.grp_language);
        mGrpCategory = (Spinner) findViewById(R.id.grp_category);

        // All fields must be looked up before addValidation() below, which binds its rules to
        // these EditTexts.
        mAddGrpBtn = (Button) findViewById (R.id.add_grp_button);



       //ading validation for all the views
        addValidation();



    }




    //to set the listeners for the views
    private void setListeners()
    {
        // Sends one checkLink request per text change while the field is non-empty and online.
        // Each reply shows its own toast.
        mGrpLink.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // An empty field sends no request. So clearing the link field, as the success
                // dialog does, fires this watcher without a network call.
                if (charSequence!=null && !mGrpLink.getText().toString().isEmpty())
                if (ConnectionManager.isInternetAvailable(mContext, findViewById(R.id.add_group_container)))
                {
                    //doing the checkGroup Link
                    mGroupManager.checkLink(new GroupManager.CheckLinkListener()
                    {
                        @Override
                        public void onSuccess(CheckLinkResponse response)
                        {
                            Logger.v("Success grpLink");

                            // The server's data is compared as the string "false", meaning the
                            // link is not registered yet. Any other value is treated as an
                            // existing group.
                            if (response.getResponse().getData().equals("false"))
                            {
                                Logger.v("Link existence : " + response.getResponse().getData());
                                Toast.makeText(mContext, "Group Unique. You may proceed to add this group", Toast.LENGTH_SHORT).show();

                            }
                            else
                            {
                                Toast.makeText(mContext, "This Group already exists", Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailed(String message)
                        {
                            Logger.v("Failed grpLink");

                            //showing the error
                            ConnectionManager.internetConnectionFailedMessage(mContext, message, findViewById(R.id.add_group_container));


                        }
                    }, mGrpLink.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });


        mGrpLanguage.setOnItemSelectedListener(this);
        mGrpCategory.setOnItemSelectedListener(this);

        mAddGrpBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Validation runs first. Because && short-circuits, the connectivity check happens
                // only once all three fields pass.
                if (mAwesomeValidation.validate() && ConnectionManager.isInternetAvailable(mContext, findViewById(R.id.add_group_container)))
                {
                  // The body is built at click time, from whatever language and category are
                  // selected at that moment.
                  mGroupManager.addGroupRequest(generateRawData(), new GroupManager.AddGroupListener()
                    {
                        @Override
                        public void onSuccess(AddGroupResponse response)
                        {
                            Logger.v("Group added successfully");

                            //show success alert sweet dialog
                            showGroupAdditionSuccessDialog();


                        }

                        @Override
                        public void onFailed(String message)
                        {
                            // A failure shows both the connection message and a non-cancelable
                            // warning dialog.
                            Logger.v("Group could not be added");
                            //TODO : set title accordingly coming from the server
                            //show error
                            ConnectionManager.internetConnectionFailedMessage(mContext, message, findViewById(R.id.add_group_container));


                            // show error alert sweet dialog
                            showGroupAdditionFailedDialog();
                            //TODO : according to message changing the required variable values
                        }
                    });


                }
            }
        });
    }




    private void getLanguageList()
    {
        mServerDataManager.getLanguageList(new ServerDataManager.LanguagesListener()
        {
            @Override
            public void onSuccess(LanguageListResponse response)
            {
                Logger.v("Language list succeeded");

                // The response array is used directly as the adapter's backing data.
                mLanguageList =  response.getResponse().getData();

                //setting the lnaguages list in the spinner
                mLanguageAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mLanguageList);
                mLanguageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mGrpLanguage.setAdapter(mLanguageAdapter);


            }

            @Override
            public void onFailed(String message)
            {
                Logger.v("Language list failed");
                ConnectionManager.internetConnectionFailedMessage(mContext, message, findViewById(R.id.add_group_container));


            }
        });



    }



    private void getCategoryList()
    {
        mServerDataManager.getCategoryList(new ServerDataManager.CategoriesListener()
        {
            @Override
            public void onSuccess(CategoryListResponse response)
            {
                Logger.v("Category list succeeded");

                mCategoryList =  response.getResponse().getData();
                // Indexing [0] needs the server to return at least one category.
                Logger.v("First element "+mCategoryList[0]);

                //setting the category list in the spinner
                mCategoryAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mCategoryList);
                mCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mGrpCategory.setAdapter(mCategoryAdapter);
            }

            @Override
            public void onFailed(String message)
            {
                Logger.v("Category list failed");
                ConnectionManager.internetConnectionFailedMessage(mContext, message, findViewById(R.id.add_group_container));

            }
        });
    }
    /**
     * Builds the JSON body from the form, for example
     * {"groupName":"x","link":"...","language":["English"],"category":"Travel","tags":["food","trips"],"imageUrl":"..."}.
     */
    private String generateRawData()
    {
        JSONObject jsonBody = new JSONObject();
        // Fresh arrays on every call, so pressing the button again does not pile up tags or
        // languages from the earlier attempt.
        mLanguageJsonArray = new JSONArray();
        mTagsJsonArray = new JSONArray();


        //TODO :remove the whitespace, multple spaces betwn tags should raise error
        //path : \s*((?:[^, ]+,\s*)*[^, ]+)\s*
        String[] tags = mGrpTags.getText().toString().trim().split("\\s+");

        //saving the tags into the array variable
        for(String tag : tags)
        {
            // Tags are split on runs of whitespace after trimming, so " food  travel " gives
            // ["food","travel"] and no tag is empty.
            mTagsJsonArray.put(tag);
            Logger.v("Tags :"+tag);
        }





        //TODO : extend to more than one language from spinner
        mLanguageJsonArray.put(mSelectedLanguage);

        // With org.json, putting a null value removes the key, so a null category leaves
        // "category" out of the body. The language array instead holds a null element.
        try
        {
            jsonBody.put("groupName", mGrpName.getText().toString());
            jsonBody.put("link", mGrpLink.getText().toString());
            jsonBody.put("language", mLanguageJsonArray);
            jsonBody.put("category", mSelectedCategory);
            jsonBody.put("tags", mTagsJsonArray);
            jsonBody.put("imageUrl", mImageUrl);

        }
        catch (JSONException eJsonException)
        {
            // On an exception, the body built up to that point is still returned and sent.
            eJsonException.printStackTrace();
        }

        String requestBody = jsonBody.toString();
        Logger.v("rawData string generated from data in activity:  " + requestBody);

        return requestBody;
    }

    /**
     * Any spinner other than the language one is treated as the category spinner.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {

        Logger.v("Clicked item : " + adapterView.getItemAtPosition(i));

        if (adapterView.getId() == R.id.grp_language)
        {
            //TODO : use a stringBuilder to accommodate more than one language
            mSelectedLanguage = adapterView.getItemAtPosition(i).toString();
        }
        else
            mSelectedCategory =adapterView.getItemAtPosition(i).toString();
        }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
        //nothing to do here

    }



    /**
     * The name and tag rules need at least one non-whitespace character. "   " fails, " a "
     * passes, and (?m) lets ^ and $ match at line breaks in multi-line input. Patterns.WEB_URL
     * also accepts links without a scheme.
     */
    private void addValidation()
    {
        mAwesomeValidation.addValidation(mGrpName, "(?m)^\\s*\\S+[\\s\\S]*$", "Group Name field is empty");
        mAwesomeValidation.addValidation(mGrpLink, Patterns.WEB_URL, "Group Link Improper");
        mAwesomeValidation.addValidation(mGrpTags, "(?m)^\\s*\\S+[\\s\\S]*$", "Group Tag field is empty");

    }


    //To display the SweetAlert showing that the group has been added
    private void showGroupAdditionSuccessDialog()
    {
        // Confirm closes this screen. Cancel clears the form and recreates the activity, which
        // reloads both lists and resets the selections.
        final SweetAlertDialog successAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);

        successAlertDialog.setTitleText("Group created successfully");

        successAlertDialog.setConfirmText("Main Screen");
        successAlertDialog.setCancelText("Add group");

        successAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                Logger.v("User wants to go to main screen");
                successAlertDialog.dismiss();

                //going to the main screen
                finish();
            }
        });
        successAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                Logger.v("User wants to create another group");

                successAlertDialog.dismiss();


                mGrpName.getText().clear();
                mGrpLink.getText().clear();
                mGrpTags.getText().clear();

               // recreate() runs onCreate again, so the lists are fetched anew. The cleared text
               // is not carried over.
               recreate();

             }
        });


        // Back press and outside touch do not dismiss it, so the user must pick one of the two
        // buttons.
        successAlertDialog.setCancelable(false);

        // Shown first: the dialog builds its buttons only when it is shown.
        successAlertDialog.show();

        Button confirmViewGroup = (Button) successAlertDialog.findViewById(R.id.confirm_button);
        Button cancelViewGroup  =(Button) successAlertDialog.findViewById(R.id.cancel_button);

        // The colours are applied only if both buttons are found. Otherwise the dialog keeps its
        // default button colours.
        if (confirmViewGroup != null && cancelViewGroup !=null)
        {
            confirmViewGroup.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_btn_bg_color));
            cancelViewGroup.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_btn_bg_color));
        }
    }


    //To display the SweetAlert showing that the group could not be added
    private void showGroupAdditionFailedDialog()
    {
        final SweetAlertDialog failedAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);

        failedAlertDialog.setTitleText("Group could not be created!");
        failedAlertDialog.setContentText("There was some error ");

        // Back press does not dismiss the warning.
        failedAlertDialog.setCancelable(false);

        failedAlertDialog.show();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar up arrow behaves the same as the back button.
            case android.R.id.home:

                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

 }
