/*
 * Shows a fixed list of about-screen rows in a RecyclerView and acts on taps. setupViews builds
 * the gesture detector, the row array and one adapter, reusing each if it already exists, then
 * attaches the list. Taps are caught in onInterceptTouchEvent, where the tapped row's adapter
 * position picks a web page, the license screen or the message form, so positions must stay in
 * step with the ITEM_ constants in AboutItem. The message form is started for result with request
 * code 6, and showResultToast turns that result into a toast.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.Azuki.Activity.MessageFormActivity_$IntentBuilder_;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * About Activity
 */
public class AboutActivity extends BaseActivity implements RecyclerView.OnItemTouchListener {
	/**
	 * Assigned from the layout in AboutActivity_.onViewChanged before setupViews runs; setupViews
	 * uses it without a null check.
	 */
	RecyclerView recyclerView;

	protected GestureDetector gestureDetector;
	protected RecyclerView.Adapter adapter;
	/**
	 * Built once by createItems; the adapter and the tap handler both index into it by adapter
	 * position.
	 */
	AboutItem[] items;

	void setupViews(){
		exitAnimationEnabled = true;

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(2131886122);

		// Only taps count: onSingleTapUp returning true makes the detector report true on the
		// finger-up of a tap, while down, scroll and fling events report false, so they never open
		// a row.
		if(gestureDetector==null){
			gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					return true;
				}
			});
		}

		// The null checks let setupViews run again after another setContentView without rebuilding
		// the rows or the adapter.
		if(items==null){
			items = createItems();
		}

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnItemTouchListener(this);
		recyclerView.setHasFixedSize(true);

		if(adapter==null){
			// The view type is the item's type, so onCreateViewHolder picks the layout by type and
			// onBindViewHolder only fills the text view.
			adapter = new RecyclerView.Adapter() {

				@Override
				public int getItemCount() {
					return items.length;
				}

				@Override
				public int getItemViewType(int position) {
					return items[position].type;
				}

				@Override
				public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
					AboutItem itemObj = items[position];
					TextView item = viewHolder.itemView.findViewById(R.id.text);
					item.setText(itemObj.text);
				}

				@Override
				public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
											 int viewType) {
					// TYPE_LINE (0) gets one layout, TYPE_MORE another, and any other type, here
					// TYPE_STRING, a third; each must contain a view with id text for
					// onBindViewHolder.
					View view = LayoutInflater.from(parent.getContext()).inflate((viewType == 0?
							2131558578:(viewType == AboutItem.TYPE_MORE?2131558582:2131558579)), parent, false);
					return new RecyclerView.ViewHolder(view) {
					};
				}

				@Override
				public long getItemId(int position) {
					// Positions serve as ids; they stay stable because the array does not change
					// after createItems.
					return position;
				}

			};

			adapter.setHasStableIds(true);
		}

		recyclerView.setAdapter(adapter);
	}

	/**
	 * Builds eight rows: six TYPE_MORE rows at positions 0 to 5, matching ITEM_TOS through
	 * ITEM_CONTACT_US, then two TYPE_STRING info rows that the tap handler ignores through its
	 * default case.
	 */
	private AboutItem[] createItems() {
		List<AboutItem> items = new ArrayList<AboutItem>();
		items.add(new AboutItem(2131888784, AboutItem.TYPE_MORE));
		items.add(new AboutItem(2131888638, AboutItem.TYPE_MORE));
		items.add(new AboutItem("DMCA", AboutItem.TYPE_MORE));
		items.add(new AboutItem(2131888499, AboutItem.TYPE_MORE));
		items.add(new AboutItem(2131886199, AboutItem.TYPE_MORE));
		items.add(new AboutItem(2131888738, AboutItem.TYPE_MORE));
		// getMemoryClass gives the per-app heap budget in megabytes, producing a row such as
		// Memory Class: 256.
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		String info = "Memory Class: " + String.valueOf(am.getMemoryClass());
		items.add(new AboutItem(info, AboutItem.TYPE_STRING));
		items.add(new AboutItem(CaldaroApplication.getInfo(), AboutItem.TYPE_STRING));

		return items.toArray(new AboutItem[items.size()]);
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {

	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView1, MotionEvent motionEvent) {
		// Touches over empty space return false below, so the list scrolls normally.
		View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
		if(child!=null && gestureDetector.onTouchEvent(motionEvent)) { //ジェスチャー動いたら
			int position = recyclerView1.getChildAdapterPosition(child);
			// Rejects NO_POSITION (-1), which getChildAdapterPosition returns for a row whose
			// position is not yet known, and any index past the array.
			if(items==null || items.length <= position || position < 0) return false;
			AboutItem item = items[position];
			if(item.type == AboutItem.TYPE_LINE) return false;
			// Switches on position, not on the item, so reordering createItems changes which
			// action each row triggers.
			switch (position) {
				case AboutItem.ITEM_TOS:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://about.company.example/tos.html")));
					break;
				case AboutItem.ITEM_PRIVATE_POLICY:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://about.company.example/privacy.html")));
					break;
				case AboutItem.ITEM_DMCA:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://about.company.example/dmca.html")));
					break;
				case AboutItem.ITEM_TWITTER:
					String url;
					// Any preferred language other than ja, including null, picks the first link.
					if(!"ja".equals(CaldaroApplication.getPreferredLanguage()))url = "https://www.linkedin.com/company/example-company";
					else{
						url = "http://about.company.example/aboutus.html?hl=ja";
					}
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					break;
				case AboutItem.ITEM_LICENCE:
					// The license screen lists only these three libraries and uses the same title
					// string as the license row.
					String[] libraries = new String[] {"Retrofit", "gson", "okio"};
					com.mikepenz.aboutlibraries.LibsBuilder licenses = new com.mikepenz.aboutlibraries.LibsBuilder();
					licenses.withActivityTitle(getString(2131886199));
					licenses.withActivityTheme(2131951640);
					licenses.withLibraries(libraries);
					licenses.start(this);
					break;
				case AboutItem.ITEM_CONTACT_US:
					openMessageForm();
					break;
				default:
					return false;
			}
			// Returning true intercepts the gesture so the RecyclerView does not also handle it.
			return true;
		}
		return false;
	}

	void openMessageForm() {
		LiveData<LiveDataModel<User>> data = ViewModelProviders.of(this).get(MeViewModel.class).get();
		// Clearing this activity's observers on the user data first keeps repeated taps from
		// stacking observers that would each start the form.
		data.removeObservers(this);
		data.observe(this, new Observer<LiveDataModel<User>>() {
			@Override
			public void onChanged(LiveDataModel<User> collectionLiveDataModel) {
				// Waits until the user has loaded, then unregisters itself so later user updates
				// do not reopen the form; request code 6 comes back through onActivityResult to
				// showResultToast.
				if (collectionLiveDataModel != null && collectionLiveDataModel.value != null) {
					data.removeObserver(this);

					new MessageFormActivity_$IntentBuilder_(AboutActivity.this).startForResult(6);

				}
			}
		});
	}

	void showResultToast(int result, Intent data) {
		// Success shows a short confirmation; otherwise a long error toast appears only when the
		// returned intent carries an ERROR extra, so a cancel with no data shows nothing.
		if (result == RESULT_OK) {
			Toast.makeText(this, getString(2131888786), Toast.LENGTH_SHORT).show();

		} else {
			if (data == null) return;
			String error = data.getStringExtra("ERROR");
			if (error != null) {
				Toast.makeText(this, getString(2131888764), Toast.LENGTH_LONG).show();
			}
		}
	}

	void navigateBack() {
		super.onBackPressed();
	}

	/**
	 * Row model: text is resolved once at construction and type selects the row layout; the ITEM_
	 * values are the fixed positions of the tappable rows.
	 */
	class AboutItem{
		public static final int TYPE_LINE = 0;
		public static final int TYPE_STRING = 1;
		public static final int TYPE_MORE = 2;

		public static final int ITEM_TOS = 0;
		public static final int ITEM_PRIVATE_POLICY = 1;
		public static final int ITEM_DMCA = 2;
		public static final int ITEM_TWITTER = 3;
		public static final int ITEM_LICENCE = 4;
		public static final int ITEM_CONTACT_US = 5;

		/**
		 * Uses the enclosing activity's getString, so an AboutItem can only be built through an
		 * AboutActivity instance.
		 */
		AboutItem(int textResId, int type){
			this.text = getString(textResId);
			this.type = type;
		}

		AboutItem(String text, int type){
			this.text = text;
			this.type = type;
		}

		String text;
		int type;
	}
}
