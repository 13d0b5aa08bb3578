/*
 * Serves two fragment pages to a ViewPager through FragmentStatePagerAdapter: FragmentNewLeaveReq
 * at position 0 and FragmentOldLeaveReq at position 1. getItem builds a fresh fragment each time a
 * page is requested, and positions other than 0 and 1 return null. getCount reports the tab count
 * given to the constructor.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelsator.faithCalvaryinternationalschoolkosamba.fragments.FragmentNewLeaveReq;
import com.pelsator.faithCalvaryinternationalschoolkosamba.fragments.FragmentOldLeaveReq;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentNewLeaveReq();
            case 1:
                return new FragmentOldLeaveReq();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
