/*
 * On launch, checks connectivity, asks for a token for the first Google account on the device and,
 * only once the token has arrived, asks for the category list and shows it as rows. Both steps
 * report through listeners that run on the main thread, so the callbacks can touch views directly.
 * A failure at either step shows the server's message in the main container instead of a list. The
 * add-group button is wired before the network check, so it works with no connection.
 */
package in.co.teldevia.whatsappgroupfinder.activities;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.adapters.CategoryListAdapter;
import in.co.teldevia.whatsappgroupfinder.helper.Logger;
import in.co.teldevia.whatsappgroupfinder.managers.ConnectionManager;
import in.co.teldevia.whatsappgroupfinder.managers.ServerDataManager;
import in.co.teldevia.whatsappgroupfinder.managers.TokenManager;
import in.co.teldevia.whatsappgroupfinder.models.responses.CategoryListResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.TokenResponse;

/**
 * The launcher: gets a token for the device's Google account, then lists the categories. The
 * button opens the add-group form.
 */
public class MainActivity extends AppCompatActivity
{
    private Context mContext;
    private RecyclerView mCategoryListRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Kept so the anonymous listeners below, which are not Contexts themselves, can build
        // intents, managers and adapters.
        mContext = this;

        mCategoryListRecycler = (RecyclerView) findViewById(R.id.category_list);
        // The list stays empty until getCategoryList sets an adapter, and no adapter is set on
        // failure.
        mCategoryListRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        findViewById(R.id.add_group_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(mContext, AddGroupActivity.class));
            }
        });

        // Only a connected device asks for the token; otherwise nothing is requested and the list
        // stays empty.
        if (ConnectionManager.isInternetAvailable(mContext, findViewById(R.id.main_container)))
        {
            getToken();
        }
    }

    private void getToken()
    {
        String email = AccountManager.get(mContext).getAccountsByType("com.google")[0].name;

        new TokenManager(mContext).getTokenFor(new TokenManager.TokenListener()
        {
            @Override
            public void onSuccess(TokenResponse response)
            {
                Logger.v("Token success");
                // Runs only after TokenManager has saved the token, which it does before calling
                // onSuccess, so the category request starts with the token already in preferences.
                getCategoryList();
            }

            @Override
            public void onFailed(String message)
            {
                Logger.v("Token failed");
                ConnectionManager.internetConnectionFailedMessage(mContext, message, findViewById(R.id.main_container));
            }
        }, email);
    }

    private void getCategoryList()
    {
        new ServerDataManager(mContext).getCategoryList(new ServerDataManager.CategoriesListener()
        {
            @Override
            public void onSuccess(CategoryListResponse response)
            {
                Logger.v("Category list succeeded");
                // getResponse().getData() is the array of category names taken from the reply's
                // data field.
                mCategoryListRecycler.setAdapter(new CategoryListAdapter(mContext, response.getResponse().getData()));
            }

            @Override
            public void onFailed(String message)
            {
                Logger.v("Category list failed");
                ConnectionManager.internetConnectionFailedMessage(mContext, message, findViewById(R.id.main_container));
            }
        });
    }
}
