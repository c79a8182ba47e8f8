/*
 * A frame overlay that lists one miner worker's connection events from the last 24 hours. Both
 * constructors run init, which inflates the layout, makes the close button and title clickable,
 * and binds a MiningUserAdapter to the shared events list. showWorker shows the overlay and
 * refills that list from a MinerWorker. It also colours the worker's name inside the title and
 * switches between the list and the empty layout. onClick either hides the overlay or scrolls back
 * to the first row.
 */
package com.midalix.midalix.miners.connections_24h;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;

import unnamed.MinerWorker;
import unnamed.MiningUserAdapter;
import unnamed.ResourceUtils;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.ViewUtils;

public class MinerConnectionsDetailView extends FrameLayout implements View.OnClickListener {

    public Context context;
    public RecyclerView recyclerView;
    public TTFTextView titleView;
    public MiningUserAdapter adapter;
    /**
     * The adapter holds this same list instance, so it must be cleared and refilled in place.
     * Assigning a new list here would leave the adapter drawing the old one.
     */
    public final ArrayList events = new ArrayList();
    public View emptyLayout;

    public MinerConnectionsDetailView(Context context) {
        super(context);
        init(context);
    }

    public MinerConnectionsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        inflate(context, R.layout.miner_connections_detail_view_layout, this);
        SkinImageView closeBtn = findViewById(R.id.minerConnectionsDetailCloseButton);
        closeBtn.setOnClickListener(this);
        titleView = findViewById(R.id.minerConnectionsDetailTitle);
        titleView.setOnClickListener(this);
        recyclerView = findViewById(R.id.minerConnectionsDetailRecyclerView);
        MiningUserAdapter miningUserAdapter = new MiningUserAdapter();
        miningUserAdapter.context = context;
        // The adapter gets the reference, not a copy, so adapter.notifyDataSetChanged is enough
        // after events changes.
        miningUserAdapter.events = this.events;
        adapter = miningUserAdapter;
        StringUtils.setupLinearLayout(recyclerView, 1);
        recyclerView.setAdapter(adapter);
        emptyLayout = findViewById(R.id.minerConnectionsDetailEmptyLayout);
    }

    public final void showWorker(MinerWorker worker) {
        if (getVisibility() == GONE) {
            ViewUtils.show(this);
        }

        titleView.setTextColorById(R.color.pool_text_color_hard);
        String title = ResourceUtils.getString(context, R.string.Disconnect_Details_24h_Title);
        // Example: worker "rig1" gives "rig1 " followed by the title. The range 0 to 4 then covers
        // only "rig1", which gets the select colour, while the rest keeps the hard text colour set
        // above.
        String targetString = worker.getWorker_name() + " " + title;
        int start = 0;
        int end = worker.getWorker_name().length();
        titleView.setText(StringUtils2.colorRange(targetString, start, end, R.color.pool_text_color_select));

        events.clear();
        events.addAll(worker.getMinerEvents());
        // The adapter is notified before the empty check, so the old worker's rows disappear even
        // when the new list is empty.
        adapter.notifyDataSetChanged();
        if (events.isEmpty()) {
            emptyLayout.setVisibility(VISIBLE);
        } else {
            emptyLayout.setVisibility(GONE);
            // The list is reset to its first row so a newly shown worker does not open at the
            // previous worker's scroll position.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.minerConnectionsDetailCloseButton) {
            if (getVisibility() == VISIBLE) {
                ViewUtils.hide(this);
            }
        } else if (view.getId() == R.id.minerConnectionsDetailTitle) {
            // Long lists jump to the top instead of scrolling smoothly
            int smoothScrollLimit = 100;
            // Example: with 150 events the list jumps straight to the top, while with 100 or fewer
            // it scrolls smoothly.
            if (events.size() > smoothScrollLimit) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
