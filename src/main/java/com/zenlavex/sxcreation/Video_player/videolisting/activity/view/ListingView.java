/*
 * Builds and drives the listing screen's view. It inflates the main layout, links a two-tab pager
 * to the tab bar, may add one banner ad, and installs the layout's toolbar as the activity's
 * action bar. Once bindSearchMenu has attached a SearchView from the options menu, every submitted
 * or changed query goes to the SearchListener given by setSearchListener. As scroll callbacks, it
 * slides the app bar up by at most the toolbar height while the user drags, and when the gesture
 * ends it snaps the bar fully shown or fully hidden. baseScrollY is shared between these scroll
 * callbacks.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.activity.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.zenlavex.sxcreation.Video_player.videolisting.activity.adapter.TabPagerAdapter;
import com.zenlavex.sxcreation.localAd.AdConfig;
import com.zenlavex.sxcreation.video_activities.Splace_Activity;

import sax.videoplayer.sxcreation.R;

public final class ListingView implements TabLayout.OnTabSelectedListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener, View.OnClickListener, ObservableScrollViewCallbacks {
    private SearchView searchView;
    private SearchListener listener;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Activity window, kept so onTabSelected can color the status bar.
     */
    private Window window;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    /**
     * Scroll position at which the current drag began; the bar's offset is measured from it, and
     * onUpOrCancelMotionEvent resets it to 0.
     */
    private int baseScrollY;
    private Context context;
    private View rootView;


    /**
     * True only when there is an active network that reports itself both available and connected;
     * any exception thrown while asking gives false.
     */
    private boolean isNetworkAvailable() {
        boolean networkAvailable = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                networkAvailable = true;
            }
            return networkAvailable;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * context must be an AppCompatActivity, because it is cast to one for the fragment manager,
     * the window and the action bar.
     */
    public ListingView(Context context, ViewGroup container) {
        this.context=context;
        AppCompatActivity  mActivity=(AppCompatActivity)context;
        rootView = LayoutInflater.from(context).inflate(R.layout.videoplayer_activity_main,null);

        viewPager =  rootView.findViewById(R.id.viewpager);
        this.viewPager.setCurrentItem(0);
        // Titles are given in the order folder tab, then list tab.
        CharSequence[] tabNames = new CharSequence[]{this.context.getResources().getString(R.string.folder_tab_name), this.context.getResources().getString(R.string.list_tab_name)};
        TabPagerAdapter adapter = new TabPagerAdapter(mActivity.getSupportFragmentManager(), tabNames);
        viewPager.setAdapter(adapter);
        this.viewPager.setCurrentItem(0);

//for ad
        if (AdConfig.adsEnabled && isNetworkAvailable()) {
            if (Splace_Activity.adSettings.get(0).adNetwork.equals("admob")) {
                // A failure while building or loading a banner is caught and ignored, so the
                // screen still shows without an ad.
                try {
                    if (AdConfig.admobBannerEnabled) {
                        AdView adView = new AdView(this.context);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.admobBannerId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(adRequest);
                        ((LinearLayout) rootView.findViewById(R.id.l_adview)).addView(adView);
                    }
                } catch (Exception ex) {
                }
            } else if (Splace_Activity.adSettings.get(0).adNetwork.equals("fb")) {
                try {
                    RelativeLayout adContainer = rootView.findViewById(R.id.adViewContainer);
                    // Facebook banner using the banner id from the same settings entry, at the
                    // 50-high banner size.
                    com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(this.context, Splace_Activity.adSettings.get(0).bannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    adContainer.addView(fbAdView);
                    fbAdView.loadAd();
                } catch (Exception e2) {
                }
            }
        }

        window = mActivity.getWindow();
        tabLayout =   rootView.findViewById(R.id.tablayout);
        appBarLayout =  rootView.findViewById(R.id.appBarLayout);
        // Links the tabs to the pager so that the titles come from the adapter and tapping a tab
        // switches pages.
        tabLayout.setupWithViewPager(viewPager);

        // The listener is registered only on API 21 and above, so on older versions onTabSelected
        // never runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.addOnTabSelectedListener(this);
        }

        toolbar = rootView.findViewById(R.id.tool_bar);
        // The activity calls getSupportActionBar right after constructing this view, which relies
        // on this call.
        mActivity.setSupportActionBar(toolbar);
    }
    public  View getRootView(){

        return rootView;
    }

    /**
     * Submit and change both forward the text; returning true marks the event handled, so the
     * SearchView takes no default action of its own.
     */
    @Override
    public final boolean onQueryTextSubmit(String newText) {

        listener.onQueryChanged(newText);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        listener.onQueryChanged(newText);
        return true;
    }


    public final void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }
    public final void bindSearchMenu(MenuItem searchItem) {
        // The menu item's action view has to be the support SearchView, since it is cast to one
        // here; it starts collapsed to its icon.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
    }
    /**
     * Every position sets the same primary color on the app bar; positions 0 and 1 also color the
     * status bar, which needs API 21.
     */
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case  0:
        this.appBarLayout.setBackgroundResource(R.color.colorPrimary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(this.context.getResources().getColor(R.color.colorPrimary));}
                break;
            case  1:
                this.appBarLayout.setBackgroundResource(R.color.colorPrimary);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.window.setStatusBarColor(this.context.getResources().getColor(R.color.colorPrimary));
                }
                break;
            default:
                this.appBarLayout.setBackgroundResource(R.color.colorPrimary);
                break;
        }
    }
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public final void onClick(View v) {
    }

    /**
     * Returning false lets the SearchView do its default close handling, which clears the text and
     * collapses the view.
     */
    public final boolean onClose() {
        return false;
    }

    // Snaps the app bar fully in or fully out when scrolling ends.
    public final void onUpOrCancelMotionEvent(ScrollState action) {
        // Resetting the base makes the next drag measure from its own starting point.
        this.baseScrollY = 0;
        // DOWN moves the bar to 0, fully shown; UP moves it to minus the toolbar height, so a
        // 56-pixel toolbar gives -56, fully hidden. Any animation still running is cancelled first
        // so that the new target wins.
        if (action == ScrollState.DOWN) {
            if (ViewHelper.getTranslationY(this.appBarLayout) != 0.0f) {
                ViewPropertyAnimator.animate(this.appBarLayout).cancel();
                ViewPropertyAnimator.animate(this.appBarLayout).translationY(0.0f).setDuration(200L).start();
            }
            // View.animate() starts by itself, so no start call is needed.
            this.appBarLayout.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(2.0f));
        } else if (action == ScrollState.UP) {
            float ty = ViewHelper.getTranslationY(this.appBarLayout);
            float minTranslationY = -this.toolbar.getHeight();
            if (ty != minTranslationY) {
                ViewPropertyAnimator.animate(this.appBarLayout).cancel();
                ViewPropertyAnimator.animate(this.appBarLayout).translationY(minTranslationY).setDuration(200L).start();
            }
        }
    }

    // Moves the app bar along with the content while it is dragged.
    public final void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Only finger drags move the bar; scroll changes without a drag leave it where it is.
        if (dragging) {
            int toolbarHeight = this.toolbar.getHeight();
            float ty = ViewHelper.getTranslationY(this.appBarLayout);
            // On the first scroll of a drag, if the bar is not fully hidden, the base becomes the
            // current position.
            if (firstScroll && -toolbarHeight < ty) {
                this.baseScrollY = scrollY;
            }
            // The offset is the negated distance scrolled since the base, clamped to the range
            // from minus the toolbar height to 0. With a 56-pixel toolbar and a base of 100,
            // scrollY 130 gives -30, scrollY 200 gives -100 clamped to -56, and scrollY 80 gives
            // 20 clamped to 0.
            float translationY = Math.min(0.0f, Math.max(-toolbarHeight, -(scrollY - this.baseScrollY)));
            // A snap animation still running is cancelled so it does not fight the position set
            // directly here.
            ViewPropertyAnimator.animate(this.appBarLayout).cancel();
            ViewHelper.setTranslationY(this.appBarLayout, translationY);
        }
    }
    public final void onDownMotionEvent() {
    }

}
