/*
 * Shows a one-page chart of randomly chosen optotype symbols inside a ViewPager. initView reads
 * the launching intent, wires the back arrow, builds the symbol pool and then calls loadData,
 * which fills testSymbols with random picks and writes the first title. The pager adapter reads
 * that list to fill the page's 32 text views, so loadData must run before the adapter is attached.
 * Both the on-screen back arrow and the system back key finish the activity with the same slide
 * animation.
 */
package com.app.eyepatient.activity.VTesting;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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
import java.util.Random;

public class PedsOptotypesTestingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Overwritten on every pass of the loadData loop, so once the loop ends it holds the last
     * random pick.
     */
    String currentSymbol;
    /**
     * Value of the "from" intent extra; stays 0 when the extra or the whole extras bundle is
     * absent.
     */
    int origin = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_detail_dynamic_peds);
        initView();
    }
    /**
     * Random symbol strings in display order; instantiateItem reads indices 0 through 31, so the
     * list must hold at least 32 entries before the pager builds its page.
     */
    ArrayList testSymbols;

    TextView titleView;
    /**
     * Pool of HTML character references; each entry is passed through Html.fromHtml before display
     * rather than being shown as raw text.
     */
    ArrayList symbols;

    private void initView() {
        try{
            // getExtras() returns null when the intent carries no extras; the resulting
            // NullPointerException is caught below and origin keeps its default of 0.
            origin = getIntent().getExtras().getInt("from");
        }catch (Exception e){
            e.printStackTrace();
        }
        // titleView must be found before loadData runs, because loadData writes the first title
        // into it.
        titleView = findViewById(R.id.textViewTitle);
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        // Five-entry pool; every pick in loadData chooses uniformly among these entries.
        symbols = new ArrayList();
        symbols.add("&#x2602");
        symbols.add("&#x25CB");
        symbols.add("&#x25A1");
        symbols.add("&#x2605");
        symbols.add("&#x2b");
        // loadData must come before setAdapter: the adapter builds its page from testSymbols,
        // which stays null until loadData creates it.
        loadData();
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this);
        ViewPager mViewPaper = findViewById(R.id.testing_image_flipper);
        mViewPaper.setAdapter(mCustomPagerAdapter);
        mViewPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The total is fixed at 1 to match getCount, so the only possible title here is
                // "Peds Optotypes(1/1)".
                titleView.setText("Peds Optotypes("+String.valueOf(position+1)+"/"+String.valueOf(1)+")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Draws each symbol independently with replacement, using an index in 0..symbols.size()-1
     * (0..4 with the five-entry pool), so repeats within the chart are expected; each call
     * replaces the list with a fresh one.
     */
    private void loadData(){
        testSymbols = new ArrayList();
        for(int i=0;i<37;i++){
            Random random = new Random();
            currentSymbol = (String) symbols.get(random.nextInt(symbols.size()));
            testSymbols.add(currentSymbol);
        }
        // Sets the first title directly, since the page listener is only added after this method
        // returns and would not fire for the initial page anyway.
        titleView.setText("Peds Optotypes(1/"+String.valueOf(1)+")");

    }


    /**
     * Supplies the single page: it inflates the dynamic pager layout, fills its 32 text views in
     * order from testSymbols, and removes that view again when the pager discards it.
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
            // One page only, so position is always 0 and onPageSelected can only report 1 of 1.
            return 1;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast requires the root of pager_item_dynamic to be a LinearLayout; any other
            // root type throws ClassCastException here and in destroyItem.
            return view == ((LinearLayout) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the view is added explicitly with addView below, as
            // PagerAdapter expects from instantiateItem.
            View itemView = mLayoutInflater.inflate(R.layout.pager_item_dynamic, container, false);

            TextView textView1 = itemView.findViewById(R.id.textView1);
            TextView textView2 = itemView.findViewById(R.id.textView2);
            TextView textView3 = itemView.findViewById(R.id.textView3);
            TextView textView4 = itemView.findViewById(R.id.textView4);
            TextView textView5 = itemView.findViewById(R.id.textView5);
            TextView textView6 = itemView.findViewById(R.id.textView6);
            TextView textView7 = itemView.findViewById(R.id.textView7);
            TextView textView8 = itemView.findViewById(R.id.textView8);
            TextView textView9 = itemView.findViewById(R.id.textView9);
            TextView textView10 = itemView.findViewById(R.id.textView10);
            TextView textView11 = itemView.findViewById(R.id.textView11);
            TextView textView12 = itemView.findViewById(R.id.textView12);
            TextView textView13 = itemView.findViewById(R.id.textView13);
            TextView textView14 = itemView.findViewById(R.id.textView14);
            TextView textView15 = itemView.findViewById(R.id.textView15);
            TextView textView16 = itemView.findViewById(R.id.textView16);
            TextView textView17 = itemView.findViewById(R.id.textView17);
            TextView textView18 = itemView.findViewById(R.id.textView18);
            TextView textView19 = itemView.findViewById(R.id.textView19);
            TextView textView20 = itemView.findViewById(R.id.textView20);
            TextView textView21 = itemView.findViewById(R.id.textView21);
            TextView textView22 = itemView.findViewById(R.id.textView22);
            TextView textView23 = itemView.findViewById(R.id.textView23);
            TextView textView24 = itemView.findViewById(R.id.textView24);
            TextView textView25 = itemView.findViewById(R.id.textView25);
            TextView textView26 = itemView.findViewById(R.id.textView26);
            TextView textView27 = itemView.findViewById(R.id.textView27);
            TextView textView28 = itemView.findViewById(R.id.textView28);
            TextView textView29 = itemView.findViewById(R.id.textView29);
            TextView textView30 = itemView.findViewById(R.id.textView30);
            TextView textView31 = itemView.findViewById(R.id.textView31);
            TextView textView32 = itemView.findViewById(R.id.textView32);


            // textViewN shows testSymbols entry N-1; for example textView32 reads index 31, the
            // highest index this method touches.
            textView1.setText(android.text.Html.fromHtml((String) testSymbols.get(0)));
            textView2.setText(android.text.Html.fromHtml((String) testSymbols.get(1)));

            textView3.setText(android.text.Html.fromHtml((String) testSymbols.get(2)));
            textView4.setText(android.text.Html.fromHtml((String) testSymbols.get(3)));

            textView5.setText(android.text.Html.fromHtml((String) testSymbols.get(4)));
            textView6.setText(android.text.Html.fromHtml((String) testSymbols.get(5)));

            textView7.setText(android.text.Html.fromHtml((String) testSymbols.get(6)));
            textView8.setText(android.text.Html.fromHtml((String) testSymbols.get(7)));

            textView9.setText(android.text.Html.fromHtml((String) testSymbols.get(8)));
            textView10.setText(android.text.Html.fromHtml((String) testSymbols.get(9)));

            textView11.setText(android.text.Html.fromHtml((String) testSymbols.get(10)));
            textView12.setText(android.text.Html.fromHtml((String) testSymbols.get(11)));

            textView13.setText(android.text.Html.fromHtml((String) testSymbols.get(12)));
            textView14.setText(android.text.Html.fromHtml((String) testSymbols.get(13)));

            textView15.setText(android.text.Html.fromHtml((String) testSymbols.get(14)));
            textView16.setText(android.text.Html.fromHtml((String) testSymbols.get(15)));

            textView17.setText(android.text.Html.fromHtml((String) testSymbols.get(16)));
            textView18.setText(android.text.Html.fromHtml((String) testSymbols.get(17)));

            textView19.setText(android.text.Html.fromHtml((String) testSymbols.get(18)));
            textView20.setText(android.text.Html.fromHtml((String) testSymbols.get(19)));

            textView21.setText(android.text.Html.fromHtml((String) testSymbols.get(20)));
            textView22.setText(android.text.Html.fromHtml((String) testSymbols.get(21)));

            textView23.setText(android.text.Html.fromHtml((String) testSymbols.get(22)));
            textView24.setText(android.text.Html.fromHtml((String) testSymbols.get(23)));

            textView25.setText(android.text.Html.fromHtml((String) testSymbols.get(24)));
            textView26.setText(android.text.Html.fromHtml((String) testSymbols.get(25)));

            textView27.setText(android.text.Html.fromHtml((String) testSymbols.get(26)));
            textView28.setText(android.text.Html.fromHtml((String) testSymbols.get(27)));

            textView29.setText(android.text.Html.fromHtml((String) testSymbols.get(28)));
            textView30.setText(android.text.Html.fromHtml((String) testSymbols.get(29)));

            textView31.setText(android.text.Html.fromHtml((String) testSymbols.get(30)));
            textView32.setText(android.text.Html.fromHtml((String) testSymbols.get(31)));

            // Returning the view itself as the page key is what lets isViewFromObject match pages
            // by identity.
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
        // Only the back arrow is registered with this listener in initView, so any other id falls
        // through with no action.
        switch (v.getId()){
            case R.id.imageBack:
                PedsOptotypesTestingActivity.this.finish();
                overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
                break;
        }

    }
}
