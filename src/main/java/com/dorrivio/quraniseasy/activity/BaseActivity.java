/*
 * Provides a shared navigation-drawer screen that other activities extend. onCreate loads the
 * drawer layout and gets the AppManager singleton; a subclass then calls set() with menu titles
 * and optional icons to size the drawer list, fill it through NavDrawerListAdapter and attach an
 * ActionBarDrawerToggle to the toolbar. A tap on a drawer row goes to displayView, which records
 * in AppManager the target screen code paired with the current drawer code, starts the matching
 * activity with a fade, finishes this one and closes the drawer. The toggle is synced in
 * onPostCreate and fed configuration changes, so set() has to run before onPostCreate, in practice
 * inside the subclass's onCreate after super.onCreate.
 */
package com.dorrivio.quraniseasy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivio.quraniseasy.activity.array_list.NavDrawerItem;
import com.dorrivio.quraniseasy.util.ConnectionDetector;
import com.veltalix.quran.R;

import info.androidhive.customlistviewvolley.adater.NavDrawerListAdapter;
import info.androidhive.customlistviewvolley.app.AppManager;

import java.util.ArrayList;

/**
 * Lint's API-level warnings are suppressed for every method of the class, not just one call.
 */
@SuppressLint("NewApi")
public class BaseActivity extends ActionBarActivity {

    /**
     * Root drawer container, found by id in set(), so it stays null until set() runs.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * The left drawer's list. set() overwrites its width and height, and it is the view that the
     * home button and displayView open and close.
     */
    private ListView mDrawerList;
    /**
     * Created only in set(). onPostCreate and onConfigurationChanged both dereference it, so set()
     * must have been called before either runs.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Title shown while the drawer is open. It is set once in set() to the activity title at that
     * moment and is never changed afterwards.
     */
    private CharSequence mDrawerTitle;
    /**
     * Title restored whenever the drawer closes. setTitle() updates only this field.
     */
    private CharSequence mTitle;
    /**
     * Rows built from the titles passed to set(). The adapter below is backed by this list.
     */
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    /**
     * Protected so subclasses can reach these layouts. No method of this class assigns them.
     */
    protected RelativeLayout _activityLayout, _completeLayout;
    /**
     * Singleton from AppManager.getInstance, obtained in onCreate. It holds the screen codes that
     * displayView reads through getDrawerActivity and writes through savePrevActivity.
     */
    private AppManager mAppManager;


    // /*
    // *
    // * This is a toolbar in layout
    // *
    // */
    private Toolbar toolbar;
    String fontpath1;
    private String mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the shared drawer layout first, so the view ids that set() looks up exist by the
        // time a subclass calls it.
        setContentView(R.layout.drawer);
        // Obtained here so it is non-null before any drawer tap can reach displayView.
        mAppManager = AppManager.getInstance(BaseActivity.this);

        // Queries AppManager for the previous-activity entry stored under the "HOM" code.
        mAppManager.getPrevActivity("HOM");
        if (toolbar != null) {
            toolbar.setTitle("Understand Quran");
            int color = Color.parseColor("#0582f4");
            toolbar.setTitleTextColor(color);
            setSupportActionBar(toolbar);
        }

        fontpath1 = "fonts/Meera.ttf";
    }

    /**
     * Builds the drawer for a screen. navMenuTitles gives one row per entry, in order. When
     * navMenuIcons is non-null, it supplies the drawable resource id for the row at the same
     * index, or -1 when that index holds no resource. Call this after onCreate has set the content
     * view, since it looks views up by id, and before onPostCreate, which syncs the toggle created
     * here. Row order matters, because displayView maps positions 0 to 5 to fixed destinations.
     */
    public void set(String[] navMenuTitles, TypedArray navMenuIcons) {


        // Both titles start as the current activity title. Later setTitle calls change only
        // mTitle, so the open-drawer title stays as captured here.
        mTitle = mDrawerTitle = getTitle();

        // The toolbar is looked up here and handed to the drawer toggle below, which draws its
        // navigation icon on it.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // size the drawer list to the screen
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize reports the usable display size in pixels, which can exclude system decorations
        // such as a navigation bar.
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        System.out.println("hhhhh==" + height);
        // The threshold and both widths are raw pixels, not dp. A 1080x1920 screen gets a 450 px
        // drawer and a 480x800 screen gets 280 px. In both cases the height is the full reported
        // display height, 1920 or 800.
        if (width >= 720) {
            width = 450;
        } else {
            width = 280;
        }
        // The cast holds only while the list is a direct child of the DrawerLayout. Any other
        // parent yields a different params type and a ClassCastException.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) mDrawerList.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // Reassigning the params requests a new layout pass, so the computed size takes effect.
        mDrawerList.setLayoutParams(layoutParams);

        // A fresh list on every call, so calling set() again replaces the rows instead of
        // appending to them.
        navDrawerItems = new ArrayList<NavDrawerItem>();

        // adding nav drawer items to array
        if (navMenuIcons == null) {
            // Without an icon array, each row carries only its title.
            for (int i = 0; i < navMenuTitles.length; i++) {
                navDrawerItems.add(new NavDrawerItem(navMenuTitles[i]));
            }
        } else {
            // Icons are read at the same index as titles, so the icon array has to be ordered to
            // match the titles.
            for (int i = 0; i < navMenuTitles.length; i++) {
                navDrawerItems.add(new NavDrawerItem(navMenuTitles[i],
                        navMenuIcons.getResourceId(i, -1)));
            }
        }

        // Taps reach displayView with the row position, which must line up with the case numbers
        // there.
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems);
        // The adapter is given the application context rather than this activity, together with
        // the rows built above.
        mDrawerList.setAdapter(adapter);

        // Enables the home affordance that onOptionsItemSelected handles as android.R.id.home.
        // This needs an action bar to be present, because getSupportActionBar returns null without
        // one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toggle follows drawer slides and animates the toolbar's navigation icon. The two
        // string ids are the accessibility descriptions for the open and closed states.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {

            // Restores the screen title and invalidates the menu, so onPrepareOptionsMenu runs
            // again for the closed state.
            public void onDrawerClosed(View view) {

                getSupportActionBar().setTitle(mTitle);

                supportInvalidateOptionsMenu();
            }

            // Swaps in the drawer title while the drawer is open. The invalidation again re-runs
            // onPrepareOptionsMenu.
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(mDrawerTitle);
                supportInvalidateOptionsMenu();
            }
        };

        // Registering the toggle is what makes the overridden open and close callbacks above fire.
        // setDrawerListener replaces any earlier listener rather than adding to it.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown, but no items are added here; any items come from
        // subclasses.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens or closes the drawer directly, based on its current state, instead
        // of going through mDrawerToggle. Every item, home included, still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                mDrawerLayout.closeDrawer(mDrawerList);
            } else {
                mDrawerLayout.openDrawer(mDrawerList);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /* * Called when invalidateOptionsMenu() is triggered */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns the superclass result unchanged, so open and closed drawer states produce the
        // same menu.
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Forwards the tapped row's position to displayView. The view and id arguments are not used.
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item
            displayView(position);
        }
    }

    /**
     * Handles a drawer row by position: 0 score (code ME), 1 dictionary (DL), 2 workbook list
     * (WBL), 3 introduction (INTRO), 4 contact (CU), 5 donate (no code saved). Any other position
     * only updates the list and closes the drawer. For cases 0 to 4, savePrevActivity(target,
     * current) is called when the current drawer code is one of a fixed set. Every branch of a
     * chain makes the same call, so any listed code gives the same result and an unlisted code
     * saves nothing.
     */
    private void displayView(int position) {
        switch (position) {
            case 0:
                // Example: a current code of "UD" fails the HOM test, matches the second test, and
                // stores the pair ("ME", "UD").
                if (mAppManager.getDrawerActivity().equals("HOM")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("UD")) {

                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("BP")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("AUD")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("VID")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("PDF")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WB")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DWORD")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("CU")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("INTRO")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WBL")) {
                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DL")) {

                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("ME")) {

                    mAppManager.savePrevActivity("ME",
                            mAppManager.getDrawerActivity());
                }

                // Starts the score screen. overridePendingTransition then replaces the default
                // animation with a fade, and it has to follow startActivity or finish to apply to
                // that transition.
                Intent scoreIntent = new Intent(BaseActivity.this, MyScoreActivity.class);
                startActivity(scoreIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // Finishing removes this screen from the back stack, so Back from the new screen
                // does not return here.
                finish();
                break;
            // Position 1 opens UnitDictionaryActivity under "DL".
            case 1:
                // Same chain as position 0, except that the last test accepts either DL or ME.
                if (mAppManager.getDrawerActivity().equals("HOM")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("UD")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("BP")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("AUD")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("VID")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("PDF")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WB")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DWORD")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("CU")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("INTRO")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WBL")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DL") || mAppManager.getDrawerActivity().equals("ME")) {
                    mAppManager.savePrevActivity("DL",
                            mAppManager.getDrawerActivity());

                }
                Intent dictionaryIntent = new Intent(BaseActivity.this,
                        UnitDictionaryActivity.class);
                startActivity(dictionaryIntent);
                // Here finish comes before overridePendingTransition. The fade still applies
                // because the call follows both startActivity and finish.
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            case 2:
                new ConnectionDetector(BaseActivity.this);
                if (mAppManager.getDrawerActivity().equals("HOM")) {
                    // Target code WBL. The chain has the same shape as position 1, with the same
                    // accepted current codes.
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("UD")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("BP")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("AUD")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("VID")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("PDF")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WB")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DWORD")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("CU")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("INTRO")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WBL")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DL") || mAppManager.getDrawerActivity().equals("ME")) {
                    mAppManager.savePrevActivity("WBL",
                            mAppManager.getDrawerActivity());
                }
                // Opens the workbook list, then finishes this screen before setting the fade.
                Intent workBookIntent = new Intent(BaseActivity.this,
                        WorkBookListActivity.class);
                startActivity(workBookIntent);
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            case 3:
                if (mAppManager.getDrawerActivity().equals("HOM")) {
                    // Target code INTRO, again with the same accepted current codes as positions 1
                    // and 2.
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("UD")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("BP")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("AUD")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("VID")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("PDF")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WB")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DWORD")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("CU")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("INTRO")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WBL")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DL") || mAppManager.getDrawerActivity().equals("ME")) {
                    mAppManager.savePrevActivity("INTRO",
                            mAppManager.getDrawerActivity());
                }
                // Opens the introduction screen, then sets the fade before finishing.
                Intent introIntent = new Intent(BaseActivity.this,
                        IntroductionActivity.class);
                startActivity(introIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

                break;
            case 4:
                if (mAppManager.getDrawerActivity().equals("HOM")) {
                    // Target code CU. This pair is written before the extra CONT entry further
                    // down.
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("UD")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("BP")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("AUD")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                }

                else if (mAppManager.getDrawerActivity().equals("VID")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("PDF")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WB")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DWORD")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("CU")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("INTRO")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("WBL")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                } else if (mAppManager.getDrawerActivity().equals("DL") || mAppManager.getDrawerActivity().equals("ME")) {
                    mAppManager.savePrevActivity("CU",
                            mAppManager.getDrawerActivity());
                }

                Intent contactIntent = new Intent(BaseActivity.this, ContactUs.class);
                startActivity(contactIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // After the CU pair, the pair ("CONT", "HOM") is also saved, whatever screen the
                // user came from. Both writes happen before finish.
                mAppManager.savePrevActivity("CONT",
                        "HOM");
                finish();

                break;
            // Donate records no screen code, unlike cases 0 to 4, and goes straight to starting
            // the activity.
            case 5:
                Intent donateIntent = new Intent(BaseActivity.this, Donate.class);

                startActivity(donateIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

                break;

            // Positions above 5 or below 0 start nothing and leave this activity open.
            default:
                break;
        }

        // update selected item, then close the drawer
        mDrawerList.setItemChecked(position, true);
        // These run even after finish() above, so the checked row and the drawer closing apply to
        // an activity that is already finishing. In the default case they are the only effect.
        mDrawerList.setSelection(position);
        mDrawerLayout.closeDrawer(mDrawerList);

    }

    /**
     * Shows a purchase prompt. Continue stores the purchase flag in AppManager and restarts this
     * screen with its own intent, so it is rebuilt under the new flag. Cancel only dismisses the
     * dialog.
     */
    private void alertMsg() {

        new AlertDialog.Builder(BaseActivity.this).setTitle("Alert!")
                .setMessage("To get full course, purchase the app from appstore!")
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        mAppManager.saveIsAppPurchaseOn(true);
                        // The intent is read before finish, so the same screen, extras included,
                        // is started again.
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);

                        dialog.dismiss();

                    }

                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    /**
     * Shows the given text in a dialog with a single OK button. Only the TextView's text reaches
     * setMessage.
     */
    @SuppressWarnings("deprecation")
    private void alertmsg(String responce) {

        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        TextView myMsg = new TextView(BaseActivity.this);
        myMsg.setText(responce);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        // Not cancelable, so Back and taps outside leave it open; only OK closes it.
        builder.setMessage(myMsg.getText().toString()).setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Does not call super, so a new title reaches the action bar only the next time onDrawerClosed
     * runs.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    /**
     * When using the ActionBarDrawerToggle, you must call it during
     * onPostCreate() and onConfigurationChanged()...
     */

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // mDrawerToggle is created in set(), so set() must already have run when this is reached.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The toggle uses the configuration change to refresh its icon state, which again requires
        // set() to have run.
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
}
