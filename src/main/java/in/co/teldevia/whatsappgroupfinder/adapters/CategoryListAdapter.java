/*
 * Builds the category list: row 0 is a fixed "ALL" entry, and each later row shows one category
 * name with an icon chosen by exact name match. The constructor fills and shuffles a list of 26
 * color resources once. Colors are keyed by a category's first letter, so they stay stable for
 * this adapter's life but can differ between adapter instances. Tapping a row starts
 * GroupListActivity with the category, its color and its icon as extras, which that activity reads
 * back under the same keys.
 */
package in.co.teldevia.whatsappgroupfinder.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.activities.GroupListActivity;
import in.co.teldevia.whatsappgroupfinder.helper.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    /**
     * Category names as shown; the adapter offsets them by one position to make room for the ALL
     * row.
     */
    private String[] mCategoryList;
    /**
     * 26 color resource ids, filled as A through Z and then shuffled, so the pairing of letter to
     * color is random for each adapter instance.
     */
    private ArrayList<Integer> mColorsArrayList = new ArrayList<>();
    /**
     * Holds only the last value computed by setColor.
     */
    private int mColorToBeSet;
    public CategoryListAdapter(Context context,String[] categoryList)
    {
        mContext = context;
        mCategoryList = categoryList;
        // Filling must come before the shuffle, and both must finish before setColor indexes the
        // list; an empty list would make get(0..25) throw.
        fillColorList();
        shuffleColorList();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item,parent,false);
        return new CategoryListAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
        final String category;

        // Position 0 is the synthetic ALL row, and any other position p shows mCategoryList[p-1].
        // With categories {"Movie","Songs"} there are 3 rows (ALL, Movie, Songs), and position 2
        // reads index 1, Songs.
        if(position==0)
        {
            category = "ALL";
            itemViewHolder.mCategory.setText("ALL");
        }
        else
        {
            category = mCategoryList[position-1];
            itemViewHolder.mCategory.setText(mCategoryList[position-1]);
        }


        // Only the first character picks the color, so names must be non-empty, since charAt(0)
        // throws on an empty string. Categories sharing an initial, such as Songs and Sports, get
        // the same color.
        final String categoryLetter = String.valueOf(category.charAt(0));

        itemViewHolder.mCategoryIcon.setImageResource(getDrawable(category));

        // The listener is replaced on every bind, so a recycled holder always opens the category
        // it currently shows; category and categoryLetter are captured as final locals for that
        // reason.
        itemViewHolder.mCategoryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent grpListIntent = new Intent(mContext, GroupListActivity.class);
                grpListIntent.putExtra("category",category);
                // The color is looked up at click time, but the shuffled list does not change
                // after the constructor, so every click on a row sends the same color.
                grpListIntent.putExtra("color",setColor(categoryLetter));
                grpListIntent.putExtra("icon",getDrawable(category));
                mContext.startActivity(grpListIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for ALL; with an empty category array the list still shows that single
        // row.
        return mCategoryList.length + 1;
    }

    /**
     * Looks up the card, icon and label once per inflated row so that onBindViewHolder can reuse
     * them on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private CardView mCategoryContainer;
        private ImageView mCategoryIcon;
        private TextView mCategory;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mCategoryContainer = (CardView)itemView.findViewById(R.id.category_container);
            mCategoryIcon = (ImageView) itemView.findViewById(R.id.cat_icon);
            mCategory = (TextView)itemView.findViewById(R.id.category_text);

        }
    }

    /**
     * Matching is exact and case-sensitive, so names must equal these labels character for
     * character. Any other name, including a lowercase variant, falls back to cat_hacking.
     * Love-Relationship and Relationships share one drawable. A null name would throw, as any
     * switch on a null String does.
     */
    private int getDrawable(String category)
    {
        int drawableId = R.drawable.cat_hacking;
        switch (category)
        {
            case "ALL":
                drawableId = R.drawable.cat_all;
                break;
            case "Random":
                drawableId = R.drawable.cat_random;
                break;
            case "Comedy Group":
                drawableId = R.drawable.cat_comedy_grp;
                break;
            case "Funny":
                drawableId = R.drawable.cat_funny;
                break;
            case "Movie":
                drawableId = R.drawable.cat_movies;
                break;
            case "Songs":
                drawableId = R.drawable.cat_songs;
                break;
            case "Actor-Actress":
                drawableId = R.drawable.cat_actor_actresses;
                break;
            case "Cricket":
                drawableId = R.drawable.cat_cricket;
                break;
            case "Love-Relationship":
                drawableId = R.drawable.cat_love_relationship;
                break;
            case "Android":
                drawableId = R.drawable.cat_android;
                break;
            case "GK":
                drawableId = R.drawable.cat_gk;
                break;
            case "Hindi":
                drawableId = R.drawable.cat_hindi;
                break;
            case "Animals And Pets":
                drawableId = R.drawable.cat_animals_pets;
                break;
            case "Art And Photograpy":
                drawableId = R.drawable.cat_art_photo;
                break;
            case "Business":
                drawableId = R.drawable.cat_business;
                break;
            case "Buy And Sell":
                drawableId = R.drawable.cat_buy_sell;
                break;
            case "Community":
                drawableId = R.drawable.cat_community;
                break;
            case "Fan Clubs":
                drawableId = R.drawable.cat_fans;
                break;
            case "Food":
                drawableId = R.drawable.cat_food;
                break;
            case "Games":
                drawableId = R.drawable.cat_games;
                break;
            case "Health And Fitness":
                drawableId = R.drawable.cat_health_fitness;
                break;
            case "Politics And News":
                drawableId = R.drawable.cat_politics_news;
                break;
            case "Relationships":
                drawableId = R.drawable.cat_love_relationship;
                break;
            case "Roleplay":
                drawableId = R.drawable.cat_roleplay;
                break;
            case "School And Education":
                drawableId = R.drawable.cat_school_and_education;
                break;
            case "Science And Tech":
                drawableId = R.drawable.cat_science_tech;
                break;
            case "Social And Friendship":
                drawableId = R.drawable.cat_social_friendship;
                break;
            case "Spiritual":
                drawableId = R.drawable.cat_spiritual;
                break;
            case "Sports":
                drawableId = R.drawable.cat_sports;
                break;
            case "Style":
                drawableId = R.drawable.cat_style;
                break;
            case "Travel":
                drawableId = R.drawable.cat_travel;
                break;
            case "+18":
                drawableId = R.drawable.cat_plus_18;
                break;
        }
        return  drawableId;
    }


    /**
     * Maps an uppercase letter A to Z onto positions 0 to 25 of the shuffled list and returns that
     * color resource id. For "Movie", the letter M reads index 12. A lowercase letter, a digit, or
     * a symbol such as the "+" of "+18" falls through to the default.
     */
    private int setColor(String letter)
    {
        switch (letter)
        {
            case "A":
                mColorToBeSet= mColorsArrayList.get(0);
                Logger.v("A color "+ mColorToBeSet);
                break;

            case "B":
                mColorToBeSet= mColorsArrayList.get(1);
                Logger.v("B color "+ mColorToBeSet);
                break;

            case "C":
                mColorToBeSet = mColorsArrayList.get(2);
                Logger.v("C color "+ mColorToBeSet);
                break;

            case "D":
                mColorToBeSet = mColorsArrayList.get(3);
                Logger.v("D color "+ mColorToBeSet);
                break;

            case "E":
                mColorToBeSet= mColorsArrayList.get(4);
                Logger.v("E color "+ mColorToBeSet);
                break;

            case "F":
                mColorToBeSet = mColorsArrayList.get(5);
                Logger.v("F color "+ mColorToBeSet);
                break;

            case "G":
                mColorToBeSet = mColorsArrayList.get(6);
                Logger.v("G color "+ mColorToBeSet);
                break;

            case "H":
                mColorToBeSet= mColorsArrayList.get(7);
                Logger.v("H color "+ mColorToBeSet);
                break;

            case "I":
                mColorToBeSet= mColorsArrayList.get(8);
                break;

            case "J":
                mColorToBeSet = mColorsArrayList.get(9);
                break;

            case "K":
                mColorToBeSet= mColorsArrayList.get(10);
                break;

            case "L":
                mColorToBeSet = mColorsArrayList.get(11);
                break;

            case "M":
                mColorToBeSet= mColorsArrayList.get(12);
                break;

            case "N":
                mColorToBeSet= mColorsArrayList.get(13);
                break;

            case "O":
                mColorToBeSet= mColorsArrayList.get(14);
                break;

            case "P":
                mColorToBeSet = mColorsArrayList.get(15);
                Logger.v("P color "+ mColorToBeSet);
                break;

            case "Q":
                mColorToBeSet = mColorsArrayList.get(16);
                break;

            case "R":
                mColorToBeSet= mColorsArrayList.get(17);
                Logger.v("R color "+ mColorToBeSet);
                break;

            case "S":
                mColorToBeSet= mColorsArrayList.get(18);
                Logger.v("S color "+ mColorToBeSet);
                break;

            case "T":
                mColorToBeSet= mColorsArrayList.get(19);
                Logger.v("T color "+ mColorToBeSet);
                break;

            case "U":
                mColorToBeSet = mColorsArrayList.get(20);
                break;

            case "V":
                mColorToBeSet = mColorsArrayList.get(21);
                break;

            case "W":
                mColorToBeSet = mColorsArrayList.get(22);
                break;

            case "X":
                mColorToBeSet = mColorsArrayList.get(23);
                break;

            case "Y":
                mColorToBeSet = mColorsArrayList.get(24);
                break;

            case "Z":
                mColorToBeSet = mColorsArrayList.get(25);
                break;

            // The same fallback color that GroupListActivity uses when no color extra arrives.
            default:
                mColorToBeSet = R.color.colorMiscellaneous;
                Logger.v("+ color "+ mColorToBeSet);
                break;
        }
        return mColorToBeSet;
    }

    private void shuffleColorList()
    {
        // Collections.shuffle uses its default random source, so the order changes each time an
        // adapter is constructed.
        Collections.shuffle(mColorsArrayList);// shuffling the values so that every time a random color is obtained
    }
    private void fillColorList()
    {
        // Insertion order sets the index before the shuffle: colorA at 0 through colorZ at 25,
        // exactly the 26 slots that setColor reads.
        mColorsArrayList.add(R.color.colorA);
        mColorsArrayList.add(R.color.colorB);
        mColorsArrayList.add(R.color.colorC);
        mColorsArrayList.add(R.color.colorD);
        mColorsArrayList.add(R.color.colorE);
        mColorsArrayList.add(R.color.colorF);
        mColorsArrayList.add(R.color.colorG);
        mColorsArrayList.add(R.color.colorH);
        mColorsArrayList.add(R.color.colorI);
        mColorsArrayList.add(R.color.colorJ);
        mColorsArrayList.add(R.color.colorK);
        mColorsArrayList.add(R.color.colorL);
        mColorsArrayList.add(R.color.colorM);
        mColorsArrayList.add(R.color.colorN);
        mColorsArrayList.add(R.color.colorO);
        mColorsArrayList.add(R.color.colorP);
        mColorsArrayList.add(R.color.colorQ);
        mColorsArrayList.add(R.color.colorR);
        mColorsArrayList.add(R.color.colorS);
        mColorsArrayList.add(R.color.colorT);
        mColorsArrayList.add(R.color.colorU);
        mColorsArrayList.add(R.color.colorV);
        mColorsArrayList.add(R.color.colorW);
        mColorsArrayList.add(R.color.colorX);
        mColorsArrayList.add(R.color.colorY);
        mColorsArrayList.add(R.color.colorZ);
    }
}
