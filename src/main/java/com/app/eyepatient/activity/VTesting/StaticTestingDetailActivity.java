/*
 * Shows a fixed seven-page reading chart in a ViewPager, drawn from letters, digits or symbols
 * according to the "from" intent extra (0, 1 or 2). initView reads that extra into testType, wires
 * the close, previous and next buttons, and calls loadData, which fills three parallel lists of
 * four-item rows and sets the first title. The pager adapter then renders the row for each
 * position from the list that matches testType and gives each page its own text size and label.
 * The page listener and the button handler share testType and the row lists to keep the title
 * counter and arrows in step with the current page.
 */
package com.app.eyepatient.activity.VTesting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StaticTestingDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_detail);
        initView();
    }
    /**
     * Kept as a field so onClick can read and move the current page.
     */
    ViewPager viewPager;
    /**
     * Parallel lists of String[4] rows, one row per page; all three hold seven rows, so
     * alphabetRows.size() serves as the page count whatever testType is.
     */
    ArrayList alphabetRows, numberRows, symbolRows;
    /**
     * 0 selects letters, 1 digits and 2 symbols; any other value leaves the page text views
     * without text from this code and the title at the generic "Test(1/7)" set in loadData.
     */
    int testType = 0;

    TextView titleView;
    ImageView backButton, forwardButton;
    String alphabets = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String digits = "0123456789";
    List symbolNames;

    private void initView() {
        alphabetRows = new ArrayList();
        numberRows = new ArrayList<>();
        symbolRows = new ArrayList<>();
        try{
            // With no extras, getExtras() returns null and the caught exception leaves testType at
            // 0, so the letter chart is shown.
            testType = getIntent().getExtras().getInt("from");
        }catch (Exception e){
            e.printStackTrace();
        }
        // titleView must be found before loadData, which writes the first title into it.
        titleView = findViewById(R.id.textViewTitle);
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        backButton = findViewById(R.id.imageBackword);
        backButton.setOnClickListener(this);
        forwardButton = findViewById(R.id.imageForword);
        forwardButton.setOnClickListener(this);
        symbolNames = Arrays.asList(getResources().getStringArray(R.array.symbol_array));
        // Rows must be loaded before setAdapter, because getCount and instantiateItem read
        // alphabetRows as soon as the adapter is attached.
        loadData();
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this);
        viewPager = findViewById(R.id.testing_image_flipper);
        viewPager.setAdapter(mCustomPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(testType == 0){
                    // The size and ")" are joined into one string before valueOf, giving "7)"; for
                    // example position 3 with testType 1 shows "Numbers(4/7)".
                    titleView.setText(new StringBuilder().append("Alphabets(").append(String.valueOf(position+1)+"/").append(String.valueOf(alphabetRows.size()+")").toString()).toString());
                }else if(testType == 1){
                    titleView.setText(new StringBuilder().append("Numbers(").append(String.valueOf(position+1)+"/").append(String.valueOf(numberRows.size()+")").toString()).toString());
                }else if(testType == 2){
                    titleView.setText(new StringBuilder().append("Symbols(").append(String.valueOf(position+1)+"/").append(String.valueOf(symbolRows.size()+")").toString()).toString());
                }
                // Page 0 hides the back arrow, the last page (index 6, alphabetRows.size() - 1)
                // hides the forward arrow, and every page in between shows both.
                if(position == 0){
                    backButton.setVisibility(View.GONE);
                    forwardButton.setVisibility(View.VISIBLE);
                }else if(position == alphabetRows.size() -1){
                    backButton.setVisibility(View.VISIBLE);
                    forwardButton.setVisibility(View.GONE);
                }else{
                    backButton.setVisibility(View.VISIBLE);
                    forwardButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Each list is cleared first so a repeated call rebuilds the same seven rows instead of
     * appending a second set and doubling the page count.
     */
    private void loadData(){
        alphabetRows.clear();
        alphabetRows.add(new String[]{"Q","D" , "P", "K"});
        alphabetRows.add(new String[]{"Q","E" , "B", "K"});
        alphabetRows.add(new String[]{"N","Q" , "A", "J"});
        alphabetRows.add(new String[]{"I","B" , "N", "N"});
        alphabetRows.add(new String[]{"I","I" , "L", "Q"});
        alphabetRows.add(new String[]{"Z","S" , "Z", "D"});
        alphabetRows.add(new String[]{"G","R" , "J", "S"});

        numberRows.clear();
        numberRows.add(new String[]{"3","8" , "6", "8"});
        numberRows.add(new String[]{"7","7" , "6", "0"});
        numberRows.add(new String[]{"2","1" , "8", "7"});
        numberRows.add(new String[]{"9","8" , "9", "0"});
        numberRows.add(new String[]{"6","6" , "0", "9"});
        numberRows.add(new String[]{"8","4" , "0", "8"});
        numberRows.add(new String[]{"8","2" , "0", "3"});

        symbolRows.clear();
        symbolRows.add(new String[]{"□","○" , "+", "⚑"});
        symbolRows.add(new String[]{"⚑","⚑" , "○", "□"});
        symbolRows.add(new String[]{"○","+" , "□", "○"});
        symbolRows.add(new String[]{"⚑","+" , "+", "□"});
        symbolRows.add(new String[]{"⚑","⚑" , "+", "□"});
        symbolRows.add(new String[]{"★","+" , "□", "○"});
        symbolRows.add(new String[]{"○","⚑" , "+", "□"});
        // Generic title, replaced just below whenever testType is 0, 1 or 2.
        titleView.setText(new StringBuilder().append("Test(1/").append(String.valueOf(alphabetRows.size()+")").toString()).toString());

        if(testType == 0){
            titleView.setText(new StringBuilder().append("Alphabets(1/").append(String.valueOf(alphabetRows.size()+")").toString()).toString());
        }else if(testType == 1){
            // Every type's counter uses alphabetRows.size(); because each list has seven rows,
            // this still reads "Numbers(1/7)" or "Symbols(1/7)".
            titleView.setText(new StringBuilder().append("Numbers(1/").append(String.valueOf(alphabetRows.size()+")").toString()).toString());
        }else if(testType == 2){
            titleView.setText(new StringBuilder().append("Symbols(1/").append(String.valueOf(alphabetRows.size()+")").toString()).toString());
        }

    }

    /**
     * Builds each page from the row list chosen by testType and sets its text size and label by
     * position; it reports alphabetRows.size() pages, which is valid for the other lists only
     * while they keep the same row count.
     */
    class CustomPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return alphabetRows.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast requires the root of pager_item_testing to be a LinearLayout; any other
            // root type throws ClassCastException here and in destroyItem.
            return view == ((LinearLayout) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because addView below attaches the view, as PagerAdapter
            // expects from instantiateItem.
            View itemView = mLayoutInflater.inflate(R.layout.pager_item_testing, container, false);

            TextView textView1 = itemView.findViewById(R.id.textView1);
            TextView textView2 = itemView.findViewById(R.id.textView2);
            TextView textView3 = itemView.findViewById(R.id.textView3);
            TextView textView4 = itemView.findViewById(R.id.textView4);

            TextView textViewType = itemView.findViewById(R.id.textViewType);

            // Each row is read at indices 0 to 3 into the four text views, so every row must hold
            // at least four strings or this throws ArrayIndexOutOfBoundsException.
            if(testType == 0){
                textView1.setText(((String[]) alphabetRows.get(position))[0]);
                textView2.setText(((String[]) alphabetRows.get(position))[1]);
                textView3.setText((((String[]) alphabetRows.get(position))[2]));
                textView4.setText((((String[]) alphabetRows.get(position))[3]));
            }else if(testType == 1){
                textView1.setText(((String[]) numberRows.get(position))[0]);
                textView2.setText(((String[]) numberRows.get(position))[1]);
                textView3.setText((((String[]) numberRows.get(position))[2]));
                textView4.setText((((String[]) numberRows.get(position))[3]));
            }else if(testType == 2){
                textView1.setText(((String[]) symbolRows.get(position))[0]);
                textView2.setText(((String[]) symbolRows.get(position))[1]);
                textView3.setText((((String[]) symbolRows.get(position))[2]));
                textView4.setText((((String[]) symbolRows.get(position))[3]));
            }

            // Each page uses a smaller text size, labelled with its Jaeger and Snellen values
            if(position == 0){

                // Unit 0 is TypedValue.COMPLEX_UNIT_PX; getDimension already returns pixels, so
                // passing pixels keeps the resource size from being scaled a second time.
                textView1.setTextSize(0,getResources().getDimension(R.dimen.textsize_1));
                textView2.setTextSize(0,getResources().getDimension(R.dimen.textsize_1));
                textView3.setTextSize(0,getResources().getDimension(R.dimen.textsize_1));
                textView4.setTextSize(0,getResources().getDimension(R.dimen.textsize_1));
                textViewType.setText("J10  20/100");

            }
            else if(position == 1){

                textView1.setTextSize(0,getResources().getDimension(R.dimen.textsize_2));
                textView2.setTextSize(0,getResources().getDimension(R.dimen.textsize_2));
                textView3.setTextSize(0,getResources().getDimension(R.dimen.textsize_2));
                textView4.setTextSize(0,getResources().getDimension(R.dimen.textsize_2));

                textViewType.setText("J7  20/70");

            }
            else if(position == 2){

                textView1.setTextSize(0,getResources().getDimension(R.dimen.textsize_3));
                textView2.setTextSize(0,getResources().getDimension(R.dimen.textsize_3));
                textView3.setTextSize(0,getResources().getDimension(R.dimen.textsize_3));
                textView4.setTextSize(0,getResources().getDimension(R.dimen.textsize_3));

                textViewType.setText("J5  20/50");

            }
            else if(position == 3){

                textView1.setTextSize(0,getResources().getDimension(R.dimen.textsize_4));
                textView2.setTextSize(0,getResources().getDimension(R.dimen.textsize_4));
                textView3.setTextSize(0,getResources().getDimension(R.dimen.textsize_4));
                textView4.setTextSize(0,getResources().getDimension(R.dimen.textsize_4));

                textViewType.setText("J3  20/40");

            }
            else if(position == 4){

                textView1.setTextSize(0,getResources().getDimension(R.dimen.textsize_5));
                textView2.setTextSize(0,getResources().getDimension(R.dimen.textsize_5));
                textView3.setTextSize(0,getResources().getDimension(R.dimen.textsize_5));
                textView4.setTextSize(0,getResources().getDimension(R.dimen.textsize_5));
                textViewType.setText("J2  20/30");

            }
            else if(position == 5){

                textView1.setTextSize(0,getResources().getDimension(R.dimen.textsize_6));
                textView2.setTextSize(0,getResources().getDimension(R.dimen.textsize_6));
                textView3.setTextSize(0,getResources().getDimension(R.dimen.textsize_6));
                textView4.setTextSize(0,getResources().getDimension(R.dimen.textsize_6));
                textViewType.setText("J1  20/25");

            }
            else if(position == 6){

                // Position 6 is the last page, since getCount returns seven, so no later branch is
                // needed.
                textView1.setTextSize(0,getResources().getDimension(R.dimen.textsize_7));
                textView2.setTextSize(0,getResources().getDimension(R.dimen.textsize_7));
                textView3.setTextSize(0,getResources().getDimension(R.dimen.textsize_7));
                textView4.setTextSize(0,getResources().getDimension(R.dimen.textsize_7));
                textViewType.setText("J1+  20/20");
            }
            // The view is attached here and returned as the page key, which isViewFromObject
            // compares by identity.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as the key.
            container.removeView((LinearLayout) object);
        }
    }

    @Override
    public void onBackPressed() {
        // finish follows the superclass call so that the custom slide transition, which must be
        // set right after finish, applies to this exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        // The close icon ends the activity, while the two arrows step the pager by one page.
        switch (v.getId()){
            case R.id.imageBack:
                StaticTestingDetailActivity.this.finish();
                overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
                break;
            case R.id.imageBackword:
                // The guard keeps the index from going below 0; for example on page 0 the back
                // arrow does nothing, and on page 2 it moves to page 1.
                if(viewPager.getCurrentItem() != 0)
                    viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
                break;
            case R.id.imageForword:
                // The upper bound is the last page index, alphabetRows.size() - 1 = 6, so on page
                // 6 the forward arrow does nothing.
                if(viewPager.getCurrentItem() !=  alphabetRows.size()-1)
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                break;
        }

    }
}
