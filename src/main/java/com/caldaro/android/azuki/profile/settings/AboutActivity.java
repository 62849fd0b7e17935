/*
 * Shows a fixed list of about entries in a RecyclerView and turns single taps on them into
 * actions. Most entries open a web page in a browser. The fifth waits for the current user from
 * MeViewModel and then opens the message form for a result, and a RESULT_OK answer produces a
 * confirmation toast. setupViews needs recyclerView to be bound first; it builds the items, a tap
 * detector and the adapter, and registers the activity as the item touch listener.
 * onInterceptTouchEvent maps the tapped adapter position to its action.
 */
package com.caldaro.android.azuki.profile.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.profile.messages.view.MessageFormActivity_IntentBuilder;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

public class AboutActivity extends BaseActivity implements RecyclerView.OnItemTouchListener {

    /**
     * Bound by the subclass before setupViews runs; setupViews dereferences it without a null
     * check.
     */
    RecyclerView recyclerView;

    /**
     * Built once by createItems; onInterceptTouchEvent switches on array positions, so reordering
     * entries changes which action each row triggers.
     */
    AboutItem[] items;

    /**
     * Used only as a tap filter: its listener returns true solely from onSingleTapUp, so
     * onTouchEvent reports true when a single tap lifts, not during scrolls or flings.
     */
    protected GestureDetector gestureDetector;
    protected RecyclerView.Adapter adapter;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; each finished message form reports back through handleResult.
     */
    private ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                handleResult(result);
            });

    private void handleResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        showResultToast(resultCode);
    }

    void setupViews() {
        this.exitAnimationEnabled = true;

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        // The title comes from a string resource id.
        ab.setTitle(2132082729);

        // The null checks on the detector, items and adapter keep existing instances when
        // setupViews runs again, since it is invoked every time a content view is set.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        if (items == null) {
            items = createItems();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // registers this activity as the item touch listener
        recyclerView.addOnItemTouchListener(this);
        recyclerView.setHasFixedSize(true);

        if (adapter == null) {
            // The adapter reads the items array directly and uses each item's type as its view
            // type, so different row kinds can inflate different layouts.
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
                public long getItemId(int position) {
                    // The position serves as the stable id, which works because the items array is
                    // never reordered after creation.
                    return position;
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    int layoutId;
                    // Types 0 (TYPE_INVISIBLE) and 2 (TYPE_NORMAL) each have their own layout; any
                    // other type, here TYPE_DEBUG, falls through to the third layout.
                    if (viewType == 0) {
                        layoutId = 2131624127;
                    }
                    else if (viewType == 2) {
                        layoutId = 2131624131;
                    }
                    else {
                        layoutId = 2131624128;
                    }
                    View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                    return new RecyclerView.ViewHolder(v) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    AboutItem item = items[position];
                    // All three layouts are looked up with the same TextView id, so each of them
                    // must contain a view with it.
                    TextView textView = holder.itemView.findViewById(2131427980);
                    textView.setText(item.label);
                }
            };
            // Must happen before setAdapter, because RecyclerView rejects a stable-id change once
            // the adapter has observers.
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
    }

    void goBack() {
        super.onBackPressed();
    }

    private AboutItem[] createItems() {
        // Seven entries: five tappable rows, then two debug rows showing the device memory class
        // and the application's info string; only positions 0 to 4 have tap actions.
        AboutItem[] items = new AboutItem[7];
        items[0] = new AboutItem(2132084236, AboutItem.TYPE_NORMAL);
        items[1] = new AboutItem(2132083694, AboutItem.TYPE_NORMAL);
        items[2] = new AboutItem("DMCA", AboutItem.TYPE_NORMAL);
        items[3] = new AboutItem(2132083505, AboutItem.TYPE_NORMAL);
        items[4] = new AboutItem(2132083777, AboutItem.TYPE_NORMAL);
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is the per-app heap limit in megabytes, e.g. 256 gives the label "Memory
        // Class: 256".
        items[5] = new AboutItem("Memory Class: " + am.getMemoryClass(), AboutItem.TYPE_DEBUG);
        items[6] = new AboutItem(CaldaroApplication.getInfo(), AboutItem.TYPE_DEBUG);
        return items;
    }

    /**
     * Left empty: any action has already run inside onInterceptTouchEvent, so the rest of an
     * intercepted gesture needs no handling.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Called for every touch event before the RecyclerView handles it; an action fires only when
     * the event lies over a child and the detector reports a completed single tap. Returning true
     * consumes the event, while false leaves scrolling to the RecyclerView.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(childView);
            // Rejects RecyclerView.NO_POSITION (-1), which getChildAdapterPosition returns for a
            // child that is being removed or is not yet laid out, and positions beyond the array.
            if (items != null && items.length > position && position >= 0) {
                AboutItem item = items[position];
                // Rows of TYPE_INVISIBLE never trigger an action; createItems uses only the normal
                // and debug types.
                if (item.type == AboutItem.TYPE_INVISIBLE) {
                    return false;
                }
                switch (position) {
                    case 0:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://about.company.example/tos.html")));
                        break;
                    case 1:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://about.company.example/privacy.html")));
                        break;
                    case 2:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://about.company.example/dmca.html")));
                        break;
                    case 3: {
                        String locale = CaldaroApplication.getPreferredLanguage();
                        // The page depends on the preferred language: "ja" selects a Japanese
                        // page, and anything else, including null, selects another external page.
                        String url = "ja".equals(locale) ?
                                "http://about.company.example/aboutus.html?hl=ja" :
                                "https://www.linkedin.com/company/example-company";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 4:
                        // The form is not opened here; observeViewModel waits for a user, and
                        // launchMessageForm starts the form.
                        observeViewModel();
                    break;
                    // The debug rows at positions 5 and 6 land here and are not consumed.
                    default:
                        return false;
                }
                return true;
            }
        }
        return false;
    }

    void observeViewModel() {
        MeViewModel model = new ViewModelProvider(this).get(MeViewModel.class);
        // Dropping this activity's earlier observers first stops repeated taps from stacking
        // observers that would each launch the form.
        model.get().removeObservers(this);
        // If the LiveData already holds a value, observe delivers it as soon as the activity is
        // started, so the form can open within the same tap.
        model.get().observe(this, this::launchMessageForm);
    }

    private void launchMessageForm(LiveDataModel model) {
        // Empty models are skipped and the observer stays registered, waiting for a model with a
        // value.
        if (model == null || model.value == null) {
            return;
        }

        // Unregistering before launching keeps later user updates from opening the form a second
        // time.
        new ViewModelProvider(this).get(MeViewModel.class).get().removeObservers(this);
        Intent intent = new MessageFormActivity_IntentBuilder(this).get();
        resultLauncher.launch(intent);
    }

    private void showResultToast(int resultCode) {
        // Any other result code, such as RESULT_CANCELED when the form is dismissed, shows
        // nothing.
        if (resultCode == RESULT_OK) {
            Toast toast = Toast.makeText(this, getString(2132084237), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Row model holding resolved label text and a type that doubles as the adapter's view type.
     * The int constructor resolves a string resource through the enclosing activity's getString.
     */
    class AboutItem {
        /**
         * These numeric values matter: onCreateViewHolder compares view types against the literals
         * 0 and 2.
         */
        static final int TYPE_INVISIBLE = 0;
        static final int TYPE_NORMAL = 2;
        static final int TYPE_DEBUG = 1;

        String label;
        int type;

        AboutItem(@StringRes int label, int type) {
            this.label = getString(label);
            this.type = type;
        }
        AboutItem(String label, int type) {
            this.label = label;
            this.type = type;
        }
    }
}
