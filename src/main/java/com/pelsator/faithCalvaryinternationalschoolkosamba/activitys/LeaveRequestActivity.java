/*
 * Hosts the leave-request tabs. A TabLayout from the layout drives a ViewPager whose PagerAdapter
 * is given one page per declared tab. The two listeners keep them in step both ways, so swiping
 * moves the tab indicator and tapping a tab turns the page.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.pelsator.faithCalvaryinternationalschoolkosamba.PagerAdapter;
import com.pelsator.faithCalvaryinternationalschoolkosamba.R;

public class LeaveRequestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.pager);
        // The page count is the number of tabs declared in activity_leave_request, read before any
        // tab is added in code.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
