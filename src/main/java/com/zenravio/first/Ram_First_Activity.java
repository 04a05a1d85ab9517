/*
 * Shows a fixed two-page main pager with a circle indicator, plus an auto-scrolling slider with
 * its own indicator. The slider's page count comes from the slide list in Ram_DataHoler, so that
 * list must be set before onCreate runs; both the slider adapter's getCount and the scroll
 * listener read its size. While the slider scrolls, its listener sets the slider's direction value
 * at the first and last pages and mirrors the selected page onto the indicator. A tap on the
 * slider opens this app's store listing.
 */
package com.zenravio.first;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gardatix.gaana.hindisadsongsdownload.free.R;

public class Ram_First_Activity extends FragmentActivity{
	ViewPager mainpager;
	private Ram_CirclePageIndicator mainindicator,mIndicator;
	private PagerAdapter mAdapter;
	/**
	 * This instance's slider; it stops scrolling when it leaves the window.
	 */
	public Ram_AutoScrollViewPager mPager;	
	Context con;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ram_first_page);
		

		con=this.getApplicationContext();

		mainpager = (ViewPager) findViewById(R.id.ram_shiva_shiva_shiva_shiv_pager1);
		// The adapter takes the activity's support fragment manager in its constructor, so it is
		// only valid inside this activity.
		mainpager.setAdapter(new SectionsPagerAdapter());

		mainindicator = (Ram_CirclePageIndicator) findViewById(R.id.ram_shiva_shiva_shiva_shiv_indicator1);
		mainindicator.setViewPager(mainpager);

		//slider
		mAdapter = new PagerAdapter(getSupportFragmentManager());
		mPager = (Ram_AutoScrollViewPager) findViewById( R.id.ram_shiva_shiva_shiva_shiv_pager);
		mPager.setAdapter(mAdapter);
		mIndicator = (Ram_CirclePageIndicator) findViewById( R.id.ram_shiva_shiva_shiva_shiv_indicator);
		mIndicator.setViewPager(mPager);
		// Auto-scrolling starts only after the adapter and indicator are attached, so the first
		// automatic step already has pages to move to.
		mPager.startAutoScroll();
		mPager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in=new Intent(Intent.ACTION_VIEW);
				// A market: URI needs a store app to handle it; with none installed the tap does
				// nothing.
				in.setData(Uri.parse("market://details?id="+getPackageName()));
				try {
					startActivity(in);
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Forwards each selected page to the indicator so its highlighted dot follows the
				// slider.
				mIndicator.setCurrentItem(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Only the two end pages change the direction value. With 5 slides, position 4
				// sets 0 and position 0 sets 1, while positions 1 to 3 keep whatever was set last.
				if(position==(Ram_DataHoler.getSlide().size()-1)){
					mPager.setDirection(0);
				}else if(position==0){
					mPager.setDirection(1);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}
	/**
	 * Always two pages. Position 0 becomes Ram_MainPage with argument 1, and position 1 becomes
	 * Ram_AddFragment with argument 2; the null from the default branch is never reached while
	 * getCount is 2.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		public SectionsPagerAdapter() {
			super(getSupportFragmentManager());
		}
		@Override
		public Fragment getItem(int arg0) {
			Fragment fragment = null;
			switch (arg0) {
			case 0:
				fragment = Ram_MainPage.create(arg0 + 1);
				break;
			case 1:
				fragment = Ram_AddFragment.create(arg0 + 1);
				break;
			default:
				break;
			}
			return fragment;
		}
		@Override
		public int getCount() {
			return 2;
		}
	}

	/**
	 * The state-saving adapter sizes itself from the slide list, so its length decides how many
	 * Ram_TestFragment pages exist, each built from its index.
	 */
	private class PagerAdapter extends FragmentStatePagerAdapter {
		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			return Ram_DataHoler.getSlide().size();
		}
		@Override
		public Fragment getItem(int position) {
			return Ram_TestFragment.create(position);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
