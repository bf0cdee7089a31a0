/*
 * Supplies one MessageChildFragment per title for a view pager. Each fragment receives its title
 * in a bundle under "titlename", and the same string is the page title.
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

/**
 * 消息子适配器
 */
public class MessageChildAdapter extends FragmentStatePagerAdapter {


    public String[] titles;

    public MessageChildAdapter(@NonNull FragmentManager fm, String[] arrays) {

        super(fm);
        this.titles = arrays;
    }

    @Override
    public int getCount() {
        // The page count is the length of the titles array, which must not be null.
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {


        Bundle bundle = new Bundle();
        bundle.putString("titlename", titles[position]);

        // Each call creates a new fragment instance.
        return MessageChildFragment.newInstance(bundle);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * The empty body skips the superclass's fragment removal and state saving.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

}
