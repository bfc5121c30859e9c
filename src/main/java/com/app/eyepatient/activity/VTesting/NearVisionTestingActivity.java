/*
 * Presents five swipeable near-vision cards: random capital letters, random digits, random X and
 * O, rotated E shapes and rotated C shapes. onCreate sets the layout and calls initView, which
 * wires the buttons, fills the four allowed angles and calls loadData to draw 37 random entries
 * into each of five lists. Only after that does it attach the pager adapter, which builds each
 * page on demand and fills its 32 text views from the list for that page. The pager listener and
 * the arrow buttons share the fixed page range 0 to 4, keeping the title counter and arrow
 * visibility in step with the current card.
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
import java.util.Random;

/**
 * Activity hosting the cards; it is its own click listener for the back icon and both arrow
 * buttons, and onClick tells them apart by view id.
 */
public class NearVisionTestingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pager holding the five cards; its current item, 0 to 4, drives both arrow buttons and the
     * title counter.
     */
    ViewPager cardPager;
    /**
     * Back arrow; the page listener hides it on the first card.
     */
    ImageView prevButton;
    ImageView nextButton;
    TextView titleText;
    /**
     * Raw lists built in loadData. The three symbol lists hold one-character Strings, the two
     * rotation lists hold Float degrees, and rotationAngles holds boxed Integers 0, 90, 180 and
     * 270. instantiateItem casts entries to CharSequence or Float, so the element types must match
     * those casts.
     */
    ArrayList letterRow, digitRow, xoRow, eRotations, cRotations, rotationAngles;
    /**
     * Pools drawn from with a uniform random index; for example nextInt(2) over "XO" yields 0 for
     * X or 1 for O.
     */
    String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String digits = "0123456789";
    String xoChars = "XO";
    /**
     * Value of the "from" intent extra; it stays 0 when the extra or the extras bundle is missing,
     * because the lookup failure is caught.
     */
    int fromExtra = 0;
    /**
     * Overwritten on every draw in loadData, so after it returns these hold the last symbol drawn
     * (from the X/O pool) and the last angle drawn (for the C card).
     */
    char lastChar;
    int lastAngle;


    /**
     * Reads the launch extra, binds views, fills the angle pool, loads the random data and sets up
     * the pager. The order matters: titleText and rotationAngles must be ready before loadData,
     * which writes the title and picks angles. loadData must also run before setAdapter, since the
     * adapter reads the lists when it builds pages.
     */
    private void initView() {

        try {
            // getExtras() returns null when the intent carries no extras; the resulting exception
            // is caught and printed, leaving fromExtra at 0, so the screen still opens.
            fromExtra = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleText = findViewById(R.id.textViewTitle);
        findViewById(R.id.imageBack).setOnClickListener(this);
        // Only these four quarter-turn angles are offered, so each E and C is shown in one of four
        // orientations.
        rotationAngles = new ArrayList();
        rotationAngles.add(0);
        rotationAngles.add(90);
        rotationAngles.add(180);
        rotationAngles.add(270);

        prevButton = findViewById(R.id.imageBackword);
        prevButton.setOnClickListener(this);
        nextButton = findViewById(R.id.imageForword);
        nextButton.setOnClickListener(this);
        loadData();
        // The adapter takes the activity as its Context so it can get a LayoutInflater.
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this);
        cardPager = findViewById(R.id.testing_image_flipper);
        cardPager.setAdapter(mCustomPagerAdapter);
        // Keeps the title counter and arrow buttons in sync after each page change, whether it
        // comes from a swipe or from setCurrentItem in onClick.
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a one-based counter against the fixed total of 5; for example position 2
                // gives "Near Vision Cards(3/5)".
                titleText.setText("Near Vision Cards" +
                        "(" + String.valueOf(position + 1) + "/5)");

                // The first card hides the back arrow and falls through to showing the forward
                // arrow. The last card shows back, hides forward and returns early so the trailing
                // line cannot show forward again. Middle cards show both.
                if (position == 0) {
                    prevButton.setVisibility(View.GONE);
                } else if (position == 4) {
                    prevButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                    return;
                } else {
                    prevButton.setVisibility(View.VISIBLE);
                }
                nextButton.setVisibility(View.VISIBLE);

            }
        });


    }

    /**
     * Fills the five card lists with 37 entries each, drawn independently and uniformly, so
     * symbols may repeat. It runs once per activity creation, so the cards keep the same content
     * while the user swipes back and forth.
     */
    private void loadData() {
        letterRow = new ArrayList<String>();
        for (int i = 0; i < 37; i++) {
            Random rand = new Random();
            // nextInt(26) returns 0 to 25, so every letter A to Z is reachable and charAt stays in
            // range.
            lastChar = letters.charAt(rand.nextInt(letters.length()));
            letterRow.add(String.valueOf(lastChar));
        }

        digitRow = new ArrayList<String>();
        for (int i = 0; i < 37; i++) {
            Random rand = new Random();
            lastChar = digits.charAt(rand.nextInt(digits.length()));
            digitRow.add(String.valueOf(lastChar));
        }
        // Each draw has equal odds of X or O.
        xoRow = new ArrayList<String>();
        for (int i = 0; i < 37; i++) {
            Random rand = new Random();
            lastChar = xoChars.charAt(rand.nextInt(xoChars.length()));
            xoRow.add(String.valueOf(lastChar));
        }

        eRotations = new ArrayList();
        for (int i = 0; i < 37; i++) {
            Random rand = new Random();
            // Picks one of the four boxed angles and unboxes it; for example index 1 gives 90.
            lastAngle = (int) rotationAngles.get(rand.nextInt(rotationAngles.size()));
            // The angle goes from int to String to Float, for example 90 to "90" to 90.0f. The
            // list therefore holds Float objects that the (Float) casts in instantiateItem accept;
            // a boxed Integer here would make those casts throw.
            eRotations.add(Float.parseFloat(String.valueOf(lastAngle)));
        }

        cRotations = new ArrayList();
        for (int i = 0; i < 37; i++) {
            Random rand = new Random();
            lastAngle = (int) rotationAngles.get(rand.nextInt(rotationAngles.size()));
            cRotations.add(Float.parseFloat(String.valueOf(lastAngle)));
        }

        // Sets the counter for the first card; the page listener updates it from then on.
        titleText.setText("Near Vision Cards" +
                "(1/" + "5)");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there looks in this
        // content view.
        setContentView(R.layout.activity_testing_detail_dynamic);
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the screen with the same slide animation pair as the back icon in onClick.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; initView registered each of the three handled ids.
        switch (v.getId()) {
            case R.id.imageBackword:
                // Steps back one card unless already on the first, so the index never drops below
                // 0; the resulting page change updates the title and arrows through the listener.
                if (cardPager.getCurrentItem() != 0) {
                    cardPager.setCurrentItem(cardPager.getCurrentItem() - 1);
                }
                break;
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageForword:
                // The bound 4 is getCount() minus 1, so stepping forward from card 4 does nothing.
                // Changing the card count means changing this bound, the listener's checks and the
                // "/5" titles together.
                if (cardPager.getCurrentItem() != 4) {
                    cardPager.setCurrentItem(cardPager.getCurrentItem() + 1);
                }
                break;
        }
    }

    /**
     * Builds each card's view on demand from pager_item_dynamic and returns that view itself as
     * the page key, which isViewFromObject compares against and destroyItem removes.
     */
    class CustomPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;

        public CustomPagerAdapter(Context context) {
            this.context = context;
            // Obtained once from the activity context and reused for every page inflation.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Fixed at five cards, matching the five lists filled by loadData and the position
            // checks in instantiateItem.
            return 5;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity comparison works because instantiateItem returns the inflated view
            // itself; the cast requires the root of pager_item_dynamic to be a LinearLayout.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false so the container supplies layout parameters without
            // attaching; the view is added explicitly below. Because each call makes a fresh view,
            // rotations set for cards 3 and 4 never carry over to other cards.
            View itemView = inflater.inflate(R.layout.pager_item_dynamic, container, false);
            // The 32 slots are filled in order from list indices 0 to 31, textView1 from index 0
            // up to textView32 from index 31.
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


            // The position selects the data: 0 letters, 1 digits, 2 X/O, 3 rotated E, 4 rotated C.
            // Each branch reads fixed indices, so a page rebuilt after being destroyed shows the
            // same symbols as before.
            if (position == 0) {
                textView1.setText((CharSequence) letterRow.get(0));
                textView2.setText((CharSequence) letterRow.get(1));
                textView3.setText((CharSequence) letterRow.get(2));
                textView4.setText((CharSequence) letterRow.get(3));
                textView5.setText((CharSequence) letterRow.get(4));
                textView6.setText((CharSequence) letterRow.get(5));
                textView7.setText((CharSequence) letterRow.get(6));
                textView8.setText((CharSequence) letterRow.get(7));

                textView9.setText((CharSequence) letterRow.get(8));
                textView10.setText((CharSequence) letterRow.get(9));
                textView11.setText((CharSequence) letterRow.get(10));
                textView12.setText((CharSequence) letterRow.get(11));
                textView13.setText((CharSequence) letterRow.get(12));
                textView14.setText((CharSequence) letterRow.get(13));
                textView15.setText((CharSequence) letterRow.get(14));
                textView16.setText((CharSequence) letterRow.get(15));

                textView17.setText((CharSequence) letterRow.get(16));
                textView18.setText((CharSequence) letterRow.get(17));
                textView19.setText((CharSequence) letterRow.get(18));
                textView20.setText((CharSequence) letterRow.get(19));
                textView21.setText((CharSequence) letterRow.get(20));
                textView22.setText((CharSequence) letterRow.get(21));
                textView23.setText((CharSequence) letterRow.get(22));
                textView24.setText((CharSequence) letterRow.get(23));

                textView25.setText((CharSequence) letterRow.get(24));
                textView26.setText((CharSequence) letterRow.get(25));
                textView27.setText((CharSequence) letterRow.get(26));
                textView28.setText((CharSequence) letterRow.get(27));
                textView29.setText((CharSequence) letterRow.get(28));
                textView30.setText((CharSequence) letterRow.get(29));
                textView31.setText((CharSequence) letterRow.get(30));
                textView32.setText((CharSequence) letterRow.get(31));


            } else if (position == 1) {
                // Digit card; each slot shows one of 0 to 9 from digitRow.
                textView1.setText((CharSequence) digitRow.get(0));
                textView2.setText((CharSequence) digitRow.get(1));
                textView3.setText((CharSequence) digitRow.get(2));
                textView4.setText((CharSequence) digitRow.get(3));
                textView5.setText((CharSequence) digitRow.get(4));
                textView6.setText((CharSequence) digitRow.get(5));
                textView7.setText((CharSequence) digitRow.get(6));
                textView8.setText((CharSequence) digitRow.get(7));

                textView9.setText((CharSequence) digitRow.get(8));
                textView10.setText((CharSequence) digitRow.get(9));
                textView11.setText((CharSequence) digitRow.get(10));
                textView12.setText((CharSequence) digitRow.get(11));
                textView13.setText((CharSequence) digitRow.get(12));
                textView14.setText((CharSequence) digitRow.get(13));
                textView15.setText((CharSequence) digitRow.get(14));
                textView16.setText((CharSequence) digitRow.get(15));

                textView17.setText((CharSequence) digitRow.get(16));
                textView18.setText((CharSequence) digitRow.get(17));
                textView19.setText((CharSequence) digitRow.get(18));
                textView20.setText((CharSequence) digitRow.get(19));
                textView21.setText((CharSequence) digitRow.get(20));
                textView22.setText((CharSequence) digitRow.get(21));
                textView23.setText((CharSequence) digitRow.get(22));
                textView24.setText((CharSequence) digitRow.get(23));

                textView25.setText((CharSequence) digitRow.get(24));
                textView26.setText((CharSequence) digitRow.get(25));
                textView27.setText((CharSequence) digitRow.get(26));
                textView28.setText((CharSequence) digitRow.get(27));
                textView29.setText((CharSequence) digitRow.get(28));
                textView30.setText((CharSequence) digitRow.get(29));
                textView31.setText((CharSequence) digitRow.get(30));
                textView32.setText((CharSequence) digitRow.get(31));


            } else if (position == 2) {
                // X/O card; each slot is X or O, drawn with equal odds in loadData.
                textView1.setText((CharSequence) xoRow.get(0));
                textView2.setText((CharSequence) xoRow.get(1));
                textView3.setText((CharSequence) xoRow.get(2));
                textView4.setText((CharSequence) xoRow.get(3));
                textView5.setText((CharSequence) xoRow.get(4));
                textView6.setText((CharSequence) xoRow.get(5));
                textView7.setText((CharSequence) xoRow.get(6));
                textView8.setText((CharSequence) xoRow.get(7));

                textView9.setText((CharSequence) xoRow.get(8));
                textView10.setText((CharSequence) xoRow.get(9));
                textView11.setText((CharSequence) xoRow.get(10));
                textView12.setText((CharSequence) xoRow.get(11));
                textView13.setText((CharSequence) xoRow.get(12));
                textView14.setText((CharSequence) xoRow.get(13));
                textView15.setText((CharSequence) xoRow.get(14));
                textView16.setText((CharSequence) xoRow.get(15));

                textView17.setText((CharSequence) xoRow.get(16));
                textView18.setText((CharSequence) xoRow.get(17));
                textView19.setText((CharSequence) xoRow.get(18));
                textView20.setText((CharSequence) xoRow.get(19));
                textView21.setText((CharSequence) xoRow.get(20));
                textView22.setText((CharSequence) xoRow.get(21));
                textView23.setText((CharSequence) xoRow.get(22));
                textView24.setText((CharSequence) xoRow.get(23));

                textView25.setText((CharSequence) xoRow.get(24));
                textView26.setText((CharSequence) xoRow.get(25));
                textView27.setText((CharSequence) xoRow.get(26));
                textView28.setText((CharSequence) xoRow.get(27));
                textView29.setText((CharSequence) xoRow.get(28));
                textView30.setText((CharSequence) xoRow.get(29));
                textView31.setText((CharSequence) xoRow.get(30));
                textView32.setText((CharSequence) xoRow.get(31));


            } else if (position == 3) {
                // The E card keeps the same glyph and varies only the rotation. Each slot takes
                // its angle from eRotations; for example 270.0f turns the view three quarters
                // clockwise about its pivot.
                textView1.setText("E");
                textView1.setRotation((Float) eRotations.get(0));
                textView2.setText("E");
                textView2.setRotation((Float) eRotations.get(1));
                textView3.setText("E");
                textView3.setRotation((Float) eRotations.get(2));
                textView4.setText("E");
                textView4.setRotation((Float) eRotations.get(3));
                textView5.setText("E");
                textView5.setRotation((Float) eRotations.get(4));
                textView6.setText("E");
                textView6.setRotation((Float) eRotations.get(5));
                textView7.setText("E");
                textView7.setRotation((Float) eRotations.get(6));
                textView8.setText("E");
                textView8.setRotation((Float) eRotations.get(7));

                textView9.setText("E");
                textView9.setRotation((Float) eRotations.get(8));
                textView10.setText("E");
                textView10.setRotation((Float) eRotations.get(9));
                textView11.setText("E");
                textView11.setRotation((Float) eRotations.get(10));
                textView12.setText("E");
                textView12.setRotation((Float) eRotations.get(11));
                textView13.setText("E");
                textView13.setRotation((Float) eRotations.get(12));
                textView14.setText("E");
                textView14.setRotation((Float) eRotations.get(13));
                textView15.setText("E");
                textView15.setRotation((Float) eRotations.get(14));
                textView16.setText("E");
                textView16.setRotation((Float) eRotations.get(15));

                textView17.setText("E");
                textView17.setRotation((Float) eRotations.get(16));
                textView18.setText("E");
                textView18.setRotation((Float) eRotations.get(17));
                textView19.setText("E");
                textView19.setRotation((Float) eRotations.get(18));
                textView20.setText("E");
                textView20.setRotation((Float) eRotations.get(19));
                textView21.setText("E");
                textView21.setRotation((Float) eRotations.get(20));
                textView22.setText("E");
                textView22.setRotation((Float) eRotations.get(21));
                textView23.setText("E");
                textView23.setRotation((Float) eRotations.get(22));
                textView24.setText("E");
                textView24.setRotation((Float) eRotations.get(23));

                textView25.setText("E");
                textView25.setRotation((Float) eRotations.get(24));
                textView26.setText("E");
                textView26.setRotation((Float) eRotations.get(25));
                textView27.setText("E");
                textView27.setRotation((Float) eRotations.get(26));
                textView28.setText("E");
                textView28.setRotation((Float) eRotations.get(27));
                textView29.setText("E");
                textView29.setRotation((Float) eRotations.get(28));
                textView30.setText("E");
                textView30.setRotation((Float) eRotations.get(29));
                textView31.setText("E");
                textView31.setRotation((Float) eRotations.get(30));
                textView32.setText("E");
                textView32.setRotation((Float) eRotations.get(31));


            } else if (position == 4) {
                // Same pattern as the E card, with C glyphs and angles from cRotations, which
                // loadData drew separately from the E angles.
                textView1.setText("C");
                textView1.setRotation((Float) cRotations.get(0));
                textView2.setText("C");
                textView2.setRotation((Float) cRotations.get(1));
                textView3.setText("C");
                textView3.setRotation((Float) cRotations.get(2));
                textView4.setText("C");
                textView4.setRotation((Float) cRotations.get(3));
                textView5.setText("C");
                textView5.setRotation((Float) cRotations.get(4));
                textView6.setText("C");
                textView6.setRotation((Float) cRotations.get(5));
                textView7.setText("C");
                textView7.setRotation((Float) cRotations.get(6));
                textView8.setText("C");
                textView8.setRotation((Float) cRotations.get(7));

                textView9.setText("C");
                textView9.setRotation((Float) cRotations.get(8));
                textView10.setText("C");
                textView10.setRotation((Float) cRotations.get(9));
                textView11.setText("C");
                textView11.setRotation((Float) cRotations.get(10));
                textView12.setText("C");
                textView12.setRotation((Float) cRotations.get(11));
                textView13.setText("C");
                textView13.setRotation((Float) cRotations.get(12));
                textView14.setText("C");
                textView14.setRotation((Float) cRotations.get(13));
                textView15.setText("C");
                textView15.setRotation((Float) cRotations.get(14));
                textView16.setText("C");
                textView16.setRotation((Float) cRotations.get(15));

                textView17.setText("C");
                textView17.setRotation((Float) cRotations.get(16));
                textView18.setText("C");
                textView18.setRotation((Float) cRotations.get(17));
                textView19.setText("C");
                textView19.setRotation((Float) cRotations.get(18));
                textView20.setText("C");
                textView20.setRotation((Float) cRotations.get(19));
                textView21.setText("C");
                textView21.setRotation((Float) cRotations.get(20));
                textView22.setText("C");
                textView22.setRotation((Float) cRotations.get(21));
                textView23.setText("C");
                textView23.setRotation((Float) cRotations.get(22));
                textView24.setText("C");
                textView24.setRotation((Float) cRotations.get(23));

                textView25.setText("C");
                textView25.setRotation((Float) cRotations.get(24));
                textView26.setText("C");
                textView26.setRotation((Float) cRotations.get(25));
                textView27.setText("C");
                textView27.setRotation((Float) cRotations.get(26));
                textView28.setText("C");
                textView28.setRotation((Float) cRotations.get(27));
                textView29.setText("C");
                textView29.setRotation((Float) cRotations.get(28));
                textView30.setText("C");
                textView30.setRotation((Float) cRotations.get(29));
                textView31.setText("C");
                textView31.setRotation((Float) cRotations.get(30));
                textView32.setText("C");
                textView32.setRotation((Float) cRotations.get(31));


            }


            // The pager shows only views that instantiateItem places in the container, so this add
            // is required before returning the key.
            container.addView(itemView);
            return itemView;
        }

        /**
         * Called when a page leaves the pager's offscreen range; removing the view lets
         * instantiateItem rebuild it later from the unchanged lists.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }
}
