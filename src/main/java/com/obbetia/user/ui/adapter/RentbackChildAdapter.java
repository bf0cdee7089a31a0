/*
 * Pages over a fixed array of titles and creates a MessageChildFragment for each page, passing its
 * title under the "titlename" key. The same array gives the page count and the tab titles, so it
 * must hold one entry per page.
 */
package com.obbetia.user.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obbetia.user.ui.fragment.navigation.MessageChildFragment;

public class RentbackChildAdapter extends FragmentStatePagerAdapter {
    public String[] titles;

    public RentbackChildAdapter(@NonNull FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("titlename", titles[position]);
        MessageChildFragment fragment = MessageChildFragment.newInstance(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    /**
     * The empty body does not call super, so the base class never removes the page's fragment when
     * that page leaves the pager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
