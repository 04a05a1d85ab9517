/*
 * Fragment for the first page of the main pager. It inflates the start screen, starts
 * Ram_ram_DownloadService, and gives the start, my-music and search buttons each a pulse
 * animation, a spinning line image and an activity launch. A "more" button opens a drop-down popup
 * with share, rate and more-apps entries, each of which dismisses the popup. create packs the page
 * number into the arguments, and onCreate reads it back into mPage.
 */
package com.zenravio.first;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.Ram_Start_Activity;
import com.gardatix.gaana.hindisadsongsdownload.free.download.Ram_SaveMusicFragment;
import com.gardatix.gaana.hindisadsongsdownload.free.download.Ram_ram_DownloadService;

public class Ram_MainPage extends Fragment{

	Button btnStart,btnMyMusic;
	public static final String ARG_PAGE = "ARG_PAGE";
	private int mPage;
	private PopupWindow pwindow;
	OnClickListener onclickbtnStart=new OnClickListener() {
		@Override
		public void onClick(View arg0) {		
			startActivity(new Intent(getActivity(), Ram_Start_Activity.class));
		}
	};

	/**
	 * The page number goes into the arguments bundle rather than a constructor, so the framework
	 * can restore it when it recreates the fragment. Ram_First_Activity passes 1.
	 */
	public static Ram_MainPage create(int i) {
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, i);
		Ram_MainPage fragment = new Ram_MainPage();
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires a fragment built through create; without arguments, getArguments returns null
		// and this line throws.
		mPage = getArguments().getInt(ARG_PAGE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ram_activity_start, container, false);  
		// Runs each time the view is created, so rotation or re-creation sends the service another
		// start request.
		getActivity().startService(new Intent(getActivity(), Ram_ram_DownloadService.class));
		btnStart = (Button) view.findViewById(R.id.ram_btnStart);
		// Each animated view loads its own Animation instance from the shared resource rather than
		// reusing one object.
		Animation startPulse=AnimationUtils.loadAnimation(getActivity(), R.anim.ram_scale_up_down);
		btnStart.startAnimation(startPulse);
		ImageView startLine=(ImageView)view.findViewById(R.id.ram_imageView_start);
		Animation startLineSpin=AnimationUtils.loadAnimation(getActivity(), R.anim.ram_rotate_line);
		startLine.startAnimation(startLineSpin);
		btnStart.setOnClickListener(onclickbtnStart);
		btnMyMusic=(Button)view.findViewById(R.id.ram_btnMyVideos);
		Animation myMusicPulse=AnimationUtils.loadAnimation(getActivity(), R.anim.ram_scale_up_down);
		btnMyMusic.startAnimation(myMusicPulse);
		ImageView myMusicLine=(ImageView)view.findViewById(R.id.ram_imageView_start2);
		Animation myMusicLineSpin=AnimationUtils.loadAnimation(getActivity(), R.anim.ram_rotate_line);
		myMusicLine.startAnimation(myMusicLineSpin);


		Button search=(Button)view.findViewById(R.id.search);
		Animation searchPulse=AnimationUtils.loadAnimation(getActivity(), R.anim.ram_scale_up_down);
		search.startAnimation(searchPulse);
		ImageView searchLine=(ImageView)view.findViewById(R.id.hanger_serach);
		Animation searchLineSpin=AnimationUtils.loadAnimation(getActivity(), R.anim.ram_rotate_line);
		searchLine.startAnimation(searchLineSpin);

		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {			
				startActivity(new Intent(getActivity(), Ram_SearchMusicFragment.class));
			}
		});
		btnMyMusic.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), Ram_SaveMusicFragment.class));				
			}
		});
		view.findViewById(R.id.ram_btnMore).setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// A new popup is built on every tap and stored in pwindow, so the entry listeners
				// dismiss the window that is currently showing.
				pwindow = new PopupWindow(getActivity());
				// Setting a background drawable lets PopupWindow close when touched outside,
				// together with setOutsideTouchable below.
				pwindow.setBackgroundDrawable(new BitmapDrawable());
				View layout = getActivity().getLayoutInflater().inflate(R.layout.ram_pop_window, null);
				pwindow.setContentView(layout);
				LinearLayout llShare=(LinearLayout)layout.findViewById(R.id.ram_llSetting);
				LinearLayout llRate=(LinearLayout)layout.findViewById(R.id.ram_llRate);
				LinearLayout llMore=(LinearLayout)layout.findViewById(R.id.ram_llMore);
				llShare.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						// The shared text combines the app name resource with a store link built
						// from this package's id.
						String shareBody = "Get "+getActivity().getResources().getString(R.string.ram_app_name)+" App. "+" http://play.google.com/store/apps/details?id="+getActivity().getPackageName();
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						startActivity(Intent.createChooser(sharingIntent, "Share using"));	
						pwindow.dismiss();
					}
				});
				llRate.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						pwindow.dismiss();						
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+getActivity().getPackageName())));
					}
				});
				llMore.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						pwindow.dismiss();						
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
					}
				});
				// A focusable popup receives key events, so Back closes it before reaching the
				// activity.
				pwindow.setFocusable(true);
				pwindow.setWindowLayoutMode(
						WindowManager.LayoutParams.WRAP_CONTENT, 
						WindowManager.LayoutParams.WRAP_CONTENT);
				pwindow.setOutsideTouchable(true);
				// Anchored under the tapped "more" button with a 10-pixel downward offset.
				pwindow.showAsDropDown(v, 0,10);
			}
		});
		return view;
	}
}
