/*
 * Feeds the listing's tabs to a view pager. Page 0 builds a folder-grouped fragment and every
 * other page builds a flat-list fragment, while the page count and titles come straight from the
 * given title array.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlavex.sxcreation.Video_player.videolisting.swipetabfragments.ListFragement.presenter.ListFragmentImpl;
import com.zenlavex.sxcreation.Video_player.videolisting.swipetabfragments.folderlistfragment.presenter.FolderListFragmentImpl;

/**
 * Page 0 is the folders tab and page 1 the list tab, titled by the given names.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final CharSequence[] titles;

    public TabPagerAdapter(FragmentManager fm, CharSequence[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the list fragment, so a title array longer than two would
        // repeat the list tab for each extra title.
        return position == 0 ? new FolderListFragmentImpl() : new ListFragmentImpl();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
