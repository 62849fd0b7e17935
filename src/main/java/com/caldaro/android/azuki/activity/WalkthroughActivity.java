/*
 * Shows an intro in a ViewPager and supplies each page's title, description and image through the
 * IWalkThroughItem methods, from three parallel id arrays. onStart loads the strings and drawables
 * and onStop drops them, while getImage reloads the icons on demand. setupPager, run once the
 * views are bound, highlights the label for the current page and shrinks and fades the skip bar
 * while the user drags past the last page. It also finishes the activity when the page after the
 * labels is selected. A start, each page change and a skip each send an analytics event, and
 * finish records in shared preferences that the walkthrough is done.
 */
package com.caldaro.android.Azuki.Activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldaro.android.Azuki.Activity.Walkthrough.WalkthroughFragment$IWalkThroughItem;
import com.caldaro.android.Azuki.ListAdapter.WalkthroughPagerAdapter;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.SlidingTabLayout;

import java.util.HashMap;

public class WalkthroughActivity extends BaseActivity implements
		WalkthroughFragment$IWalkThroughItem {
	/**
	 * Skip button text size in sp, applied again whenever the pager moves back from the last label
	 * page.
	 */
	static float textSize = 14.0F;

	ViewPager viewPager;
	SlidingTabLayout tabLayout;
	TextView firstLabel;
	TextView secondLabel;
	TextView thirdLabel;

	TextView skipButton;
	LinearLayout skipContainer;
	RelativeLayout container;

	/**
	 * titleIds, detailIds and iconIds are parallel arrays indexed by page. titleIds.length, which
	 * is 3, is also taken as the position that ends the walkthrough.
	 */
	int[] titleIds = {
			2131165616,
			2131165614,
			2131165618
	};

	private int[] detailIds = {
			2131165615,
			2131165613,
			2131165617
	};

	private int[] iconIds = {
			2130837724,
			2130837723,
			2130837725,

	};
	protected String[] titles;
	protected String[] details;
	private Drawable[] icons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		screenTracked = true;
		super.onCreate(savedInstanceState);

		// Translucent status requires KitKat or later; older versions keep the default status bar.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
		    // Translucent status bar
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
		            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Rebuilt on every start because onStop clears them; getTitle and getDescription depend on
		// this having run.
		titles = new String[titleIds.length];
		details = new String[detailIds.length];
		icons = new Drawable[iconIds.length];
		for (int i = 0; i < titles.length; i++) titles[i] = getString(titleIds[i]);
		for (int i = 0; i < details.length; i++) details[i] = getString(detailIds[i]);
		for (int i = 0; i < iconIds.length; i++) icons[i] = getResources().getDrawable(iconIds[i]);

		// Sent on every onStart, so coming back to the screen is counted again.
		HashMap<String, Object> parameters = new HashMap<>();
		parameters.put("gaEventCategory", "landing");
		parameters.put("gaEventAction", "walkthroughStart");
		parameters.put("gaEventLabel", "Walkthrough Start");
		parameters.put("gaEventValue", "0");
		parameters.put("screenName", "EventDetailsFragment");
		CaldaroApplication.trackEvent(this, parameters);
	}

	@Override
	protected void onStop()
	{
		// Drops the drawables and strings while the screen is hidden; getImage refills icons if a
		// page asks for one first.
		titles = null;
		details = null;
		icons = null;

		super.onStop();
	}

	void setupPager()
	{
		// Resolved once and captured by the listener below.
		final int active = getResources().getColor(R.color.transparent_blue);
		final int inactive = getResources().getColor(R.color.inactiveTextColor);

		viewPager.setAdapter(new WalkthroughPagerAdapter(getSupportFragmentManager(), this));

		tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Position 3, one past the last label, ends the walkthrough instead of
				// highlighting a label.
				if (position == titleIds.length) {
					HashMap<String, Object> parameters = new HashMap<>();
					String s = "walkthroughFinish";
					parameters.put("gaEventCategory", "walkthrough");
					parameters.put("gaEventAction", s);
					parameters.put("gaEventLabel", String.format("Walkthrough Finish", position));
					parameters.put("gaEventValue", "0");
					parameters.put("screenName", "Walkthrough");
					CaldaroApplication.trackEvent(WalkthroughActivity.this, parameters);

					finish();
				} else {
					// Exactly one label gets the active colour for positions 0 to 2; other
					// positions leave the colours as they are.
					switch (position) {
					case 0:
						firstLabel.setTextColor(active);
						secondLabel.setTextColor(inactive);
						thirdLabel.setTextColor(inactive);
						break;
					case 1:
						firstLabel.setTextColor(inactive);
						secondLabel.setTextColor(active);
						thirdLabel.setTextColor(inactive);
						break;
					case 2:
						firstLabel.setTextColor(inactive);
						secondLabel.setTextColor(inactive);
						thirdLabel.setTextColor(active);
						break;
					}

					HashMap<String, Object> parameters = new HashMap<>();
					String s = "walkthroughPage";
					parameters.put("gaEventCategory", "walkthrough");
					parameters.put("gaEventAction", s);
					// The position goes into the label, so position 1 gives "Walkthrough Page 1".
					parameters.put("gaEventLabel", String.format("Walkthrough Page %d", position));
					parameters.put("gaEventValue", "0");
					parameters.put("screenName", "Walkthrough");
					CaldaroApplication.trackEvent(WalkthroughActivity.this, parameters);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				ViewGroup.LayoutParams containerParams = skipContainer.getLayoutParams();
				ViewGroup.LayoutParams buttonParams = skipButton.getLayoutParams();

				// Views shrink and fade only while a drag moves off position 2 (titleIds.length -
				// 1); higher positions are left alone, and any other state resets them. For
				// example, an offset of 0.5 on a 1000 px container at 500 px gives a width of 500
				// and an alpha of 0.3.
				if (positionOffset != 0 && position >= titleIds.length - 1)
				{
					if (position == titleIds.length - 1)
					{
						containerParams.width = container.getWidth() - positionOffsetPixels;
						buttonParams.width = container.getWidth() - positionOffsetPixels;
						skipContainer.setLayoutParams(containerParams);
						skipButton.setLayoutParams(buttonParams);

						// Alpha starts from 0.8 rather than 1 once the drag begins, and reaches 0
						// at offset 0.8.
						viewPager.setAlpha(0.8f - positionOffset);
						skipContainer.setAlpha(0.8f - positionOffset);
						skipButton.setAlpha(0.8f - positionOffset);
					}
				} else {
					viewPager.setAlpha(1f);
					skipContainer.setAlpha(1f);
					skipButton.setAlpha(1f);

					skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
					// Gives the skip bar and button the full container width again.
					containerParams.width = buttonParams.width = container.getWidth();
					skipContainer.setLayoutParams(containerParams);
					skipButton.setLayoutParams(buttonParams);
				}
			}});

		tabLayout.setDistributeEvenly(true);
		tabLayout.setCustomTabView(R.layout.indicator_container_walkthrough, R.id.indicator);
		tabLayout.setViewPager(viewPager);

		// FontAwesome comes from the app's own Typeface utility, not from
		// android.graphics.Typeface.
		Typeface font = com.caldaro.android.Azuki.Util.Typeface.getFontAwesome(this);

		firstLabel.setTypeface(font);
		secondLabel.setTypeface(font);
		thirdLabel.setTypeface(font);

		// Sets the first page's highlight here, because the page listener only reacts to changes.
		firstLabel.setTextColor(active);
		secondLabel.setTextColor(inactive);
		thirdLabel.setTextColor(inactive);

		skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	@Override
	public void onBackPressed()
	{
		// Back is ignored; the screen closes through skip() or by paging past the last label.
		return;
	}

	void skip()
	{
		HashMap<String, Object> parameters = new HashMap<>();
		parameters.put("gaEventCategory", "walkThrough");
		parameters.put("gaEventAction", "walkthroughSkip");
		parameters.put("gaEventLabel", "Walkthrough Skip");
		parameters.put("gaEventValue", "0");
		parameters.put("screenName", "Walkthrough");
		CaldaroApplication.trackEvent(this, parameters);
		finish();
	}

	@Override
	public String getTitle(int position) {
		// Needs titles filled by onStart or by saved-state restore, and a position from 0 to 2.
		return titles[position];
	}

	@Override
	public String getDescription(int position) {
		return details[position];
	}

	@Override
	public Drawable getImage(int position) {
		// Unlike titles and details, icons are rebuilt here if onStop cleared them.
		if (icons == null || icons.length <= 0) {
			icons = new Drawable[iconIds.length];
			for (int i = 0; i < iconIds.length; i++) {
				icons[i] = getResources().getDrawable(iconIds[i]);
			}
		}
		return icons[position];
	}

	@Override
	public void finish()
	{
		// commit writes synchronously, so the flag is stored before the activity closes. Every
		// finish call, from skip, the last page or elsewhere, marks the walkthrough done.
		CaldaroApplication.getSharedPreferences().edit().putBoolean("WALKTHROUGH_DONE", true).commit();
		super.finish();
	}
}
