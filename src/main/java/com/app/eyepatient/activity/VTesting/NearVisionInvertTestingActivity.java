/*
 * Builds a five-page swipeable chart screen: on creation it draws five random symbol sequences
 * once, then a pager adapter lays them into the same grid of 32 text views on each page. Setup
 * order matters: the layout is set first, then the views and the pool of rotation angles are
 * prepared, loadData fills the lists and the first title, and only then is the adapter attached.
 * Page 0 shows random letters, page 1 digits, page 2 X/O symbols, and pages 3 and 4 a fixed E or
 * C, each turned by a random multiple of 90 degrees. Swipes and the arrow buttons both move the
 * pager, and the page change listener keeps the title counter and arrow visibility matched to the
 * current page.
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
import java.util.Random;

/**
 * The activity is its own click listener, so onClick handles the close button and both arrow
 * buttons by switching on the view id.
 */
public class NearVisionInvertTestingActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;
    ImageView backwardButton;
    ImageView forwardButton;
    /**
     * Shared by the click handler and the page listener; it is only assigned in initView, so
     * neither may run before initView has finished.
     */
    ViewPager cardPager;

    /**
     * Keeps the integer passed under the "from" extra, or 0 if reading the extras failed.
     */
    int origin = 0;
    /**
     * A list view of the resource string array, so its size is fixed by the resource and it cannot
     * be added to or removed from.
     */
    List unitNames;

    /**
     * Called once from onCreate after the content view is set, because every findViewById here
     * needs the inflated layout. Steps run in a set order: titleView and rotationAngles must exist
     * before loadData, which writes the title and samples the angles.
     */
    private void initView() {

        try {
            // If the activity was started without extras, getExtras returns null and the next line
            // throws; the catch below absorbs that and origin stays at its default 0.
            Bundle extras = getIntent().getExtras();
            this.origin = extras.getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Assigned before loadData runs, since loadData sets the first title text on this view.
        this.titleView = findViewById(R.id.textViewTitle);
        findViewById(R.id.imageBack).setOnClickListener(this);

        // The array is read from resources on each creation, so a recreated activity reloads it.
        this.unitNames = Arrays.asList(getResources().getStringArray(R.array.unit_array));

        // The pool from which every E and C rotation is picked: four right-angle turns, so a
        // symbol is always upright or turned a quarter, half or three-quarter turn. It has to be
        // filled before loadData, which indexes it with nextInt(size); an empty pool would make
        // nextInt(0) throw.
        this.rotationAngles = new ArrayList<>();
        this.rotationAngles.add(0);
        this.rotationAngles.add(90);
        this.rotationAngles.add(180);
        this.rotationAngles.add(270);


        // The arrow buttons are looked up and wired before the pager exists, but a click only
        // reads cardPager once the user taps, by which time initView has assigned it.
        this.backwardButton = findViewById(R.id.imageBackword);
        this.backwardButton.setOnClickListener(this);
        this.forwardButton = findViewById(R.id.imageForword);
        this.forwardButton.setOnClickListener(this);


        // All random content is drawn here once per activity creation; the adapter only reads
        // these lists, so a page that the pager destroys and later rebuilds shows the same symbols
        // as before.
        loadData();

        //------ViewPager

        CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(this);
        // The pager calls instantiateItem for the first pages as soon as the adapter is set, so
        // the lists from loadData must already be filled at this point.
        cardPager = findViewById(R.id.testing_image_flipper);
        cardPager.setAdapter(pagerAdapter);

        // Each page change, whether from a swipe or from setCurrentItem in onClick, runs
        // onPageSelected, which is the only place the title counter and arrow visibility are
        // updated after the first page.
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pager positions start at 0 while the counter starts at 1; for example position 2
                // gives the text "Near Vision Cards Inverted(3/5)".
                titleView.setText("Near Vision Cards Inverted(" + String.valueOf(position + 1) + "/" + PAGER_COUNT + ")");

                // Three cases: on the first page the backward arrow hides, on the last page
                // (position PAGER_COUNT-1, which is 4) the forward arrow hides, and on any middle
                // page both show. With five pages, positions 1 to 3 take the last branch.
                if (position == 0 ) {
                    backwardButton.setVisibility(View.GONE);
                    forwardButton.setVisibility(View.VISIBLE);
                } else if (position == PAGER_COUNT-1) {
                    backwardButton.setVisibility(View.VISIBLE);
                    forwardButton.setVisibility(View.GONE);
                } else {
                    backwardButton.setVisibility(View.VISIBLE);
                    forwardButton.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 26 upper-case letters; each letter entry is picked uniformly from this string by index.
     */
    String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // source array for letters
    /**
     * 10 digits, so each digit entry has a one in ten chance for any value.
     */
    String digits   = "0123456789"; // source array for digits
    /**
     * Two symbols, so each X/O entry is an even pick between X and O.
     */
    String xoSymbols = "XO"; // source array for xo symbols

    /**
     * Holds the most recent character drawn; it is overwritten on every loop pass, so after
     * loadData it holds the last X/O symbol drawn.
     */
    char     lastChar;
    /**
     * Holds the most recent angle drawn; after loadData it holds the last C rotation.
     */
    int     lastRotation;

    /**
     * Filled with boxed Integer values in initView; loadData casts each picked element back to
     * Integer, so adding any other type here would make that cast throw.
     */
    ArrayList rotationAngles;

    /**
     * The three symbol lists hold one-character Strings, which the adapter casts to CharSequence
     * for setText.
     */
    ArrayList letterRows;
    ArrayList digitRows;
    ArrayList xoRows;
    /**
     * The two rotation lists hold boxed Float values; the adapter's (float) cast unboxes them and
     * would throw if an Integer were stored instead.
     */
    ArrayList eRotations;
    ArrayList cRotations;

    /**
     * Fills five lists of 37 entries each, in a fixed order: letters, digits, X/O, E angles, C
     * angles, then sets the title for the first page. Every entry is drawn independently, so
     * repeats are allowed and one value can fill a whole row by chance. The adapter reads indices
     * 0 to 31 of each list, so any list must hold at least 32 entries or a page throws
     * IndexOutOfBoundsException when built.
     */
    private void loadData() {

        //---Letter---

        this.letterRows = new ArrayList();

        // Each of the 37 passes adds exactly one entry, so the list size equals the loop bound.
        for (int i = 0; i < 37; i++) {
            // A new Random is made on every pass; each draw is still uniform over the string's
            // length.
            Random rand = new Random();
            // For example, if nextInt(26) returns 4, charAt gives 'E' and the entry stored is the
            // String "E".
            char randomLetter = alphabet.charAt(rand.nextInt(alphabet.length()));  // Create a random character within the string
            // String.valueOf turns the char into a one-character String, because the adapter casts
            // entries to CharSequence and a boxed Character would fail that cast.
            lastChar = randomLetter;
            String str = String.valueOf(lastChar);

            letterRows.add(str);
        }


        //---Digit---

        this.digitRows = new ArrayList();

        // Same pattern as the letters but over the digit string; for example nextInt(10) returning
        // 7 stores "7".
        for (int i = 0; i < 37; i++) {
            Random rand = new Random();
            char randomNumber = digits.charAt(rand.nextInt(digits.length()));  // Create a random character within the string
            lastChar = randomNumber;
            String str = String.valueOf(lastChar);

            digitRows.add(str);
        }


        //---XO---

        this.xoRows = new ArrayList();

        // Same pattern over "XO"; nextInt(2) returns 0 or 1, giving "X" or "O".
        for (int i = 0; i < 37; i++) {
            Random rand = new Random();
            char randomXo = xoSymbols.charAt(rand.nextInt(xoSymbols.length()));  // Create a random character within the string
            lastChar = randomXo;
            String str = String.valueOf(lastChar);

            xoRows.add(str);
        }


        //--- Rotated E---

        this.eRotations = new ArrayList();

        // Draws 37 angles for the E page; only the first 32 are used, one per text view.
        for (int i = 0; i < 37; i++) {
            Random rand = new Random();
            // nextInt(size) returns an index from 0 to 3 into the four-angle pool; for example
            // index 2 picks 180.
            int intRandom = (Integer) rotationAngles.get(rand.nextInt(rotationAngles.size()));
            lastRotation = intRandom;
            // The int is turned into a Float by way of its text: 180 becomes "180", which parses
            // to 180.0f and is stored boxed. The adapter relies on the element being a Float.
            this.eRotations.add(Float.parseFloat(String.valueOf(lastRotation)));
        }


        //--- Rotated C---

        this.cRotations = new ArrayList();

        // Same drawing as the E angles but kept in a separate list, so the C page gets its own
        // independent rotations.
        for (int i = 0; i < 37; i++) {
            Random rand = new Random();
            int fRandom = (Integer) rotationAngles.get(rand.nextInt(rotationAngles.size()));
            lastRotation = fRandom;
            this.cRotations.add(Float.parseFloat(String.valueOf(lastRotation)));
        }


        // Sets the counter for the first page here because the page change listener is not called
        // for the page shown when the adapter is first attached.
        String fullTitle = "Near Vision Cards Inverted(1/" + PAGER_COUNT + ")";
        this.titleView.setText(fullTitle);
    }

    /**
     * After the default handling, the close call and the reverse slide animation match what the
     * close button does in onClick, so both exits look the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Dispatches on the id of the view that was tapped; ids not listed fall through the switch and
     * nothing happens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                // Returns at once, since nothing below the switch needs to run after the activity
                // is closing.
                return;

            case R.id.imageBackword:

                // At the first page there is nowhere to go back to, so the tap is ignored;
                // otherwise the pager moves one page left and onPageSelected updates the title and
                // arrows.
                if (cardPager.getCurrentItem() == 0) return;

                cardPager.setCurrentItem(cardPager.getCurrentItem() - 1);
                break;

            case R.id.imageForword:
                // At the last page (index PAGER_COUNT-1) the tap is ignored, so the index never
                // goes past the adapter's count; otherwise the pager moves one page right.
                if (cardPager.getCurrentItem() == PAGER_COUNT-1) return;

                cardPager.setCurrentItem((cardPager.getCurrentItem() + 1));
                break;
        }
    }

    /**
     * Entry point of the activity; all setup runs from here through initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, because every view lookup in initView searches
        // this layout.
        setContentView(R.layout.activity_testing_detail_dynamic_invert);
        initView();
    }


    /**
     * Number of pages; it is read by the adapter's count, the title text and the arrow limits. The
     * adapter fills content only for positions 0 to 4, so raising this value adds pages whose text
     * views keep their layout defaults.
     */
    final static int PAGER_COUNT = 5;

    /**
     * An inner class, so it reads the activity's symbol and rotation lists directly rather than
     * receiving them as arguments.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;


        /**
         * The context passed in is the activity, which supplies the layout inflater used to build
         * each page.
         */
        public CustomPagerAdapter(Context context) {
            mContext = context;
            // Kept once and reused for every page the pager asks the adapter to build.
            mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The pager calls this to know how many pages exist; it must agree with the branches in
         * instantiateItem and the limits in onClick.
         */
        @Override
        public int getCount() {
            return PAGER_COUNT;
        }

        /**
         * Matches a page view to the key returned by instantiateItem by identity. Because that key
         * is the page's root view, the cast assumes the page layout's root is a LinearLayout; any
         * other root type would throw ClassCastException here.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }

        /**
         * Called by the pager whenever a page comes into range, including again after destroyItem
         * dropped it. Each call inflates a fresh page view, fills its 32 text views from the
         * shared lists for that position, adds it to the container and returns it as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated with attachToRoot false, so the view is not added yet; it is added to the
            // container by hand below, and the pager needs that same view returned as the key.
            View itemView = mLayoutInflater.inflate(R.layout.pager_item_dynamic_invert, container,
                    false);

            // These 32 lookups expect the page layout to contain views with ids textView1 to
            // textView32; a missing id returns null and the first setText on it throws.
            TextView letterTextView1 = itemView.findViewById(R.id.textView1);
            TextView letterTextView2 = itemView.findViewById(R.id.textView2);
            TextView letterTextView3 = itemView.findViewById(R.id.textView3);
            TextView letterTextView4 = itemView.findViewById(R.id.textView4);
            TextView letterTextView5 = itemView.findViewById(R.id.textView5);
            TextView letterTextView6 = itemView.findViewById(R.id.textView6);
            TextView letterTextView7 = itemView.findViewById(R.id.textView7);
            TextView letterTextView8 = itemView.findViewById(R.id.textView8);
            TextView letterTextView9 = itemView.findViewById(R.id.textView9);

            TextView letterTextView10 = itemView.findViewById(R.id.textView10);
            TextView letterTextView11 = itemView.findViewById(R.id.textView11);
            TextView letterTextView12 = itemView.findViewById(R.id.textView12);
            TextView letterTextView13 = itemView.findViewById(R.id.textView13);
            TextView letterTextView14 = itemView.findViewById(R.id.textView14);
            TextView letterTextView15 = itemView.findViewById(R.id.textView15);
            TextView letterTextView16 = itemView.findViewById(R.id.textView16);
            TextView letterTextView17 = itemView.findViewById(R.id.textView17);
            TextView letterTextView18 = itemView.findViewById(R.id.textView18);
            TextView letterTextView19 = itemView.findViewById(R.id.textView19);
            TextView letterTextView20 = itemView.findViewById(R.id.textView20);
            TextView letterTextView21 = itemView.findViewById(R.id.textView21);
            TextView letterTextView22 = itemView.findViewById(R.id.textView22);
            TextView letterTextView23 = itemView.findViewById(R.id.textView23);
            TextView letterTextView24 = itemView.findViewById(R.id.textView24);
            TextView letterTextView25 = itemView.findViewById(R.id.textView25);
            TextView letterTextView26 = itemView.findViewById(R.id.textView26);
            TextView letterTextView27 = itemView.findViewById(R.id.textView27);

            TextView letterTextView28 = itemView.findViewById(R.id.textView28);
            TextView letterTextView29 = itemView.findViewById(R.id.textView29);
            TextView letterTextView30 = itemView.findViewById(R.id.textView30);
            TextView letterTextView31 = itemView.findViewById(R.id.textView31);
            TextView letterTextView32 = itemView.findViewById(R.id.textView32);


            // Positions select the content: 0 letters, 1 digits, 2 X/O, 3 rotated E, 4 rotated C.
            // Text view n always takes list index n-1, so for example textView10 shows entry 9 of
            // the chosen list.
            if (position == 0) {
                letterTextView1.setText((CharSequence) letterRows.get(0));
                letterTextView2.setText((CharSequence) letterRows.get(1));
                letterTextView3.setText((CharSequence) letterRows.get(2));
                letterTextView4.setText((CharSequence) letterRows.get(3));
                letterTextView5.setText((CharSequence) letterRows.get(4));
                letterTextView6.setText((CharSequence) letterRows.get(5));
                letterTextView7.setText((CharSequence) letterRows.get(6));
                letterTextView8.setText((CharSequence) letterRows.get(7));
                letterTextView9.setText((CharSequence) letterRows.get(8));

                letterTextView10.setText((CharSequence) letterRows.get(9));
                letterTextView11.setText((CharSequence) letterRows.get(10));
                letterTextView12.setText((CharSequence) letterRows.get(11));
                letterTextView13.setText((CharSequence) letterRows.get(12));
                letterTextView14.setText((CharSequence) letterRows.get(13));
                letterTextView15.setText((CharSequence) letterRows.get(14));
                letterTextView16.setText((CharSequence) letterRows.get(15));
                letterTextView17.setText((CharSequence) letterRows.get(16));
                letterTextView18.setText((CharSequence) letterRows.get(17));
                letterTextView19.setText((CharSequence) letterRows.get(18));
                letterTextView20.setText((CharSequence) letterRows.get(19));
                letterTextView21.setText((CharSequence) letterRows.get(20));
                letterTextView22.setText((CharSequence) letterRows.get(21));
                letterTextView23.setText((CharSequence) letterRows.get(22));
                letterTextView24.setText((CharSequence) letterRows.get(23));
                letterTextView25.setText((CharSequence) letterRows.get(24));
                letterTextView26.setText((CharSequence) letterRows.get(25));
                letterTextView27.setText((CharSequence) letterRows.get(26));

                letterTextView28.setText((CharSequence) letterRows.get(27));
                letterTextView29.setText((CharSequence) letterRows.get(28));
                letterTextView30.setText((CharSequence) letterRows.get(29));
                letterTextView31.setText((CharSequence) letterRows.get(30));
                letterTextView32.setText((CharSequence) letterRows.get(31));

            } else if (position == 1) {
                letterTextView1.setText((CharSequence) digitRows.get(0));
                letterTextView2.setText((CharSequence) digitRows.get(1));
                letterTextView3.setText((CharSequence) digitRows.get(2));
                letterTextView4.setText((CharSequence) digitRows.get(3));
                letterTextView5.setText((CharSequence) digitRows.get(4));
                letterTextView6.setText((CharSequence) digitRows.get(5));
                letterTextView7.setText((CharSequence) digitRows.get(6));
                letterTextView8.setText((CharSequence) digitRows.get(7));
                letterTextView9.setText((CharSequence) digitRows.get(8));

                letterTextView10.setText((CharSequence) digitRows.get(9));
                letterTextView11.setText((CharSequence) digitRows.get(10));
                letterTextView12.setText((CharSequence) digitRows.get(11));
                letterTextView13.setText((CharSequence) digitRows.get(12));
                letterTextView14.setText((CharSequence) digitRows.get(13));
                letterTextView15.setText((CharSequence) digitRows.get(14));
                letterTextView16.setText((CharSequence) digitRows.get(15));
                letterTextView17.setText((CharSequence) digitRows.get(16));
                letterTextView18.setText((CharSequence) digitRows.get(17));
                letterTextView19.setText((CharSequence) digitRows.get(18));
                letterTextView20.setText((CharSequence) digitRows.get(19));
                letterTextView21.setText((CharSequence) digitRows.get(20));
                letterTextView22.setText((CharSequence) digitRows.get(21));
                letterTextView23.setText((CharSequence) digitRows.get(22));
                letterTextView24.setText((CharSequence) digitRows.get(23));
                letterTextView25.setText((CharSequence) digitRows.get(24));
                letterTextView26.setText((CharSequence) digitRows.get(25));
                letterTextView27.setText((CharSequence) digitRows.get(26));

                letterTextView28.setText((CharSequence) digitRows.get(27));
                letterTextView29.setText((CharSequence) digitRows.get(28));
                letterTextView30.setText((CharSequence) digitRows.get(29));
                letterTextView31.setText((CharSequence) digitRows.get(30));
                letterTextView32.setText((CharSequence) digitRows.get(31));

            } else if (position == 2) {
                letterTextView1.setText((CharSequence) xoRows.get(0));
                letterTextView2.setText((CharSequence) xoRows.get(1));
                letterTextView3.setText((CharSequence) xoRows.get(2));
                letterTextView4.setText((CharSequence) xoRows.get(3));
                letterTextView5.setText((CharSequence) xoRows.get(4));
                letterTextView6.setText((CharSequence) xoRows.get(5));
                letterTextView7.setText((CharSequence) xoRows.get(6));
                letterTextView8.setText((CharSequence) xoRows.get(7));
                letterTextView9.setText((CharSequence) xoRows.get(8));

                letterTextView10.setText((CharSequence) xoRows.get(9));
                letterTextView11.setText((CharSequence) xoRows.get(10));
                letterTextView12.setText((CharSequence) xoRows.get(11));
                letterTextView13.setText((CharSequence) xoRows.get(12));
                letterTextView14.setText((CharSequence) xoRows.get(13));
                letterTextView15.setText((CharSequence) xoRows.get(14));
                letterTextView16.setText((CharSequence) xoRows.get(15));
                letterTextView17.setText((CharSequence) xoRows.get(16));
                letterTextView18.setText((CharSequence) xoRows.get(17));
                letterTextView19.setText((CharSequence) xoRows.get(18));
                letterTextView20.setText((CharSequence) xoRows.get(19));
                letterTextView21.setText((CharSequence) xoRows.get(20));
                letterTextView22.setText((CharSequence) xoRows.get(21));
                letterTextView23.setText((CharSequence) xoRows.get(22));
                letterTextView24.setText((CharSequence) xoRows.get(23));
                letterTextView25.setText((CharSequence) xoRows.get(24));
                letterTextView26.setText((CharSequence) xoRows.get(25));
                letterTextView27.setText((CharSequence) xoRows.get(26));

                letterTextView28.setText((CharSequence) xoRows.get(27));
                letterTextView29.setText((CharSequence) xoRows.get(28));
                letterTextView30.setText((CharSequence) xoRows.get(29));
                letterTextView31.setText((CharSequence) xoRows.get(30));
                letterTextView32.setText((CharSequence) xoRows.get(31));

            } else if (position == 3) {
                // On the E page the text is fixed and only the turn varies; each view takes the
                // angle at the same index as its number minus one.
                letterTextView1.setText("E");
                // setRotation takes degrees clockwise about the view's pivot, so an entry of 90.0f
                // turns this E a quarter turn clockwise and 0.0f leaves it upright.
                letterTextView1.setRotation((float)eRotations.get(0));

                letterTextView2.setText("E");
                letterTextView2.setRotation((float)eRotations.get(1));

                letterTextView3.setText("E");
                letterTextView3.setRotation((float)eRotations.get(2));

                letterTextView4.setText("E");
                letterTextView4.setRotation((float)eRotations.get(3));

                letterTextView5.setText("E");
                letterTextView5.setRotation((float)eRotations.get(4));

                letterTextView6.setText("E");
                letterTextView6.setRotation((float)eRotations.get(5));

                letterTextView7.setText("E");
                letterTextView7.setRotation((float)eRotations.get(6));

                letterTextView8.setText("E");
                letterTextView8.setRotation((float)eRotations.get(7));

                letterTextView9.setText("E");
                letterTextView9.setRotation((float)eRotations.get(8));

                letterTextView10.setText("E");
                letterTextView10.setRotation((float)eRotations.get(9));

                letterTextView11.setText("E");
                letterTextView11.setRotation((float)eRotations.get(10));

                letterTextView12.setText("E");
                letterTextView12.setRotation((float)eRotations.get(11));

                letterTextView13.setText("E");
                letterTextView13.setRotation((float)eRotations.get(12));

                letterTextView14.setText("E");
                letterTextView14.setRotation((float)eRotations.get(13));

                letterTextView15.setText("E");
                letterTextView15.setRotation((float)eRotations.get(14));

                letterTextView16.setText("E");
                letterTextView16.setRotation((float)eRotations.get(15));

                letterTextView17.setText("E");
                letterTextView17.setRotation((float)eRotations.get(16));

                letterTextView18.setText("E");
                letterTextView18.setRotation((float)eRotations.get(17));

                letterTextView19.setText("E");
                letterTextView19.setRotation((float)eRotations.get(18));

                letterTextView20.setText("E");
                letterTextView20.setRotation((float)eRotations.get(19));

                letterTextView21.setText("E");
                letterTextView21.setRotation((float)eRotations.get(20));

                letterTextView22.setText("E");
                letterTextView22.setRotation((float)eRotations.get(21));

                letterTextView23.setText("E");
                letterTextView23.setRotation((float)eRotations.get(22));

                letterTextView24.setText("E");
                letterTextView24.setRotation((float)eRotations.get(23));

                letterTextView25.setText("E");
                letterTextView25.setRotation((float)eRotations.get(24));

                letterTextView26.setText("E");
                letterTextView26.setRotation((float)eRotations.get(25));

                letterTextView27.setText("E");
                letterTextView27.setRotation((float)eRotations.get(26));

                letterTextView28.setText("E");
                letterTextView28.setRotation((float)eRotations.get(27));

                letterTextView29.setText("E");
                letterTextView29.setRotation((float)eRotations.get(28));

                letterTextView30.setText("E");
                letterTextView30.setRotation((float)eRotations.get(29));

                letterTextView31.setText("E");
                letterTextView31.setRotation((float)eRotations.get(30));

                letterTextView32.setText("E");
                letterTextView32.setRotation((float)eRotations.get(31));

            } else if (position == 4) {
                // Same layout as the E page but with C and the cRotations list, so the two pages
                // have independent sets of angles.
                letterTextView1.setText("C");
                letterTextView1.setRotation((float)cRotations.get(0));

                letterTextView2.setText("C");
                letterTextView2.setRotation((float)cRotations.get(1));

                letterTextView3.setText("C");
                letterTextView3.setRotation((float)cRotations.get(2));

                letterTextView4.setText("C");
                letterTextView4.setRotation((float)cRotations.get(3));

                letterTextView5.setText("C");
                letterTextView5.setRotation((float)cRotations.get(4));

                letterTextView6.setText("C");
                letterTextView6.setRotation((float)cRotations.get(5));

                letterTextView7.setText("C");
                letterTextView7.setRotation((float)cRotations.get(6));

                letterTextView8.setText("C");
                letterTextView8.setRotation((float)cRotations.get(7));

                letterTextView9.setText("C");
                letterTextView9.setRotation((float)cRotations.get(8));

                letterTextView10.setText("C");
                letterTextView10.setRotation((float)cRotations.get(9));

                letterTextView11.setText("C");
                letterTextView11.setRotation((float)cRotations.get(10));

                letterTextView12.setText("C");
                letterTextView12.setRotation((float)cRotations.get(11));

                letterTextView13.setText("C");
                letterTextView13.setRotation((float)cRotations.get(12));

                letterTextView14.setText("C");
                letterTextView14.setRotation((float)cRotations.get(13));

                letterTextView15.setText("C");
                letterTextView15.setRotation((float)cRotations.get(14));

                letterTextView16.setText("C");
                letterTextView16.setRotation((float)cRotations.get(15));

                letterTextView17.setText("C");
                letterTextView17.setRotation((float)cRotations.get(16));

                letterTextView18.setText("C");
                letterTextView18.setRotation((float)cRotations.get(17));

                letterTextView19.setText("C");
                letterTextView19.setRotation((float)cRotations.get(18));

                letterTextView20.setText("C");
                letterTextView20.setRotation((float)cRotations.get(19));

                letterTextView21.setText("C");
                letterTextView21.setRotation((float)cRotations.get(20));

                letterTextView22.setText("C");
                letterTextView22.setRotation((float)cRotations.get(21));

                letterTextView23.setText("C");
                letterTextView23.setRotation((float)cRotations.get(22));

                letterTextView24.setText("C");
                letterTextView24.setRotation((float)cRotations.get(23));

                letterTextView25.setText("C");
                letterTextView25.setRotation((float)cRotations.get(24));

                letterTextView26.setText("C");
                letterTextView26.setRotation((float)cRotations.get(25));

                letterTextView27.setText("C");
                letterTextView27.setRotation((float)cRotations.get(26));

                letterTextView28.setText("C");
                letterTextView28.setRotation((float)cRotations.get(27));

                letterTextView29.setText("C");
                letterTextView29.setRotation((float)cRotations.get(28));

                letterTextView30.setText("C");
                letterTextView30.setRotation((float)cRotations.get(29));

                letterTextView31.setText("C");
                letterTextView31.setRotation((float)cRotations.get(30));

                letterTextView32.setText("C");
                letterTextView32.setRotation((float)cRotations.get(31));

            }


            // The page has to be added to the container before it is returned, or the pager would
            // hold a key whose view never appears.
            container.addView(itemView);

            // The view itself serves as the page key that isViewFromObject and destroyItem later
            // receive.
            return itemView;
        }

        /**
         * Called by the pager when a page leaves its retained range; the view is removed, and if
         * it comes back into range instantiateItem rebuilds it from the same lists.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the key returned by instantiateItem, the page's root view, so removing
            // it detaches exactly the page that was added; the cast carries the same LinearLayout
            // requirement as isViewFromObject.
            container.removeView((LinearLayout) object);
        }
    }

}
