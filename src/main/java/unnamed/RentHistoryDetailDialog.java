/*
 * A dialog listing the detail entries of one hashrate transfer record, with a highlighted title
 * and buttons to cancel or extend the transfer. onCreate binds the views and builds the adapter
 * over the entries list. populate calls show first, which runs onCreate on the first showing, and
 * only then fills those views. populate also stores the record's id, account, start time and
 * contact, which the click handlers later use for the cancel request and the extend screen. When
 * the host is HashrateDistributionListActivity, populate shows two of its overlay views and
 * dismiss hides them again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateTransferExtendActivity;

import java.util.ArrayList;

public final class RentHistoryDetailDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set by populate; sent as user_name in the cancel request and as account_name to the extend
     * screen.
     */
    public String accountName;

    public RentHistoryDetailAdapter adapter;

    public CurrencyItem detail;
    public View emptyLayout;
    /**
     * Created in onCreate and shared with the adapter; populate refills it in place so the adapter
     * sees the new rows.
     */
    public ArrayList entries;
    public View headerLayout;
    /**
     * Shown when the cancel request starts.
     */
    public final LoadingDialog helper;
    public final Context context;
    public SkinLinearLayout parentLayout;
    /**
     * Set by populate; sent as the record id in both the cancel request and the extend intent.
     */
    public String recordId;

    public TTFTextView rentAccountTitle;
    public long startTimestamp;

    public TTFTextView sentRealTitle;
    public TTFTextView sentTitle;
    public TTFTextView titleText;
    public String contact;


    /**
     * The user name from populate; onClick substitutes it for the * in the cancel confirmation
     * title, so populate must run before the cancel button is used.
     */
    public String placeholderValue;
    /**
     * A confirmation dialog whose confirm handler sends the cancel request; it is created once in
     * the constructor and reused.
     */
    public final TwoBtnTipsDialog commonTextDialog;


    public View cancelButton;
    public TTFTextView extendButton;

    public RentHistoryDetailDialog(Context context) {
        super(context);

        this.context = context;
        helper = new LoadingDialog(context);

        commonTextDialog = new TwoBtnTipsDialog(context);
        commonTextDialog.setOnCommonTextDialogListener(new TwoBtnTipsDialog.OnCommonTextDialogListener() {
            /** Confirmed: the transfer is cancelled, and the lists reload once it went through. */
            @Override
            public void onConfirm() {
                commonTextDialog.dismiss();
                helper.show();
                java.util.HashMap params = new java.util.HashMap();
                // Both values come from the last populate call and are null if populate never ran.
                params.put("id", recordId);
                params.put("user_name", accountName);
                ApiClient.post(context, "canceltransferhistory", params, new CallbackDispatcher2(RentHistoryDetailDialog.this, 6));
            }

            @Override
            public void onCancel() {
                commonTextDialog.dismiss();
            }
        });
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Reverses the overlay views that populate made visible on the host activity.
        if (context instanceof HashrateDistributionListActivity)
        {
            HashrateDistributionListActivity hashrateDistributionListActivity = (HashrateDistributionListActivity)context;
            ViewUtils.hide(hashrateDistributionListActivity.navColorView);
            ViewUtils.hide(hashrateDistributionListActivity.transBackView);
        }
    }

    /**
     * type 0 is a received record, 1 a sent record, and any other value a rent record; state
     * decides which action buttons appear.
     */
    public final void populate(int type, String userName, ArrayList entries, String state, String recordId, String accountName, CurrencyItem detail, long startTimestamp, String contact)
    {
        show();
        if (context instanceof HashrateDistributionListActivity)
        {
            HashrateDistributionListActivity hashrateDistributionListActivity = (HashrateDistributionListActivity)context;
            ViewUtils.show(hashrateDistributionListActivity.navColorView);
            ViewUtils.show(hashrateDistributionListActivity.transBackView);
            // The cast requires the parent view's layout params to be RelativeLayout params; for
            // example a pager top of 300 px and a status bar of 60 px give a top margin of 240.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)parentLayout.getLayoutParams();
            layoutParams.topMargin = hashrateDistributionListActivity.viewPager.getTop() - DensityUtils.getStatusBarHeight(hashrateDistributionListActivity);
            parentLayout.setLayoutParams(layoutParams);
        }

        this.detail = detail;
        placeholderValue = userName;
        this.recordId = recordId;
        this.accountName = accountName;
        this.startTimestamp = startTimestamp;
        this.contact = contact;
        String s;
        // Types 0 and 1 hide the rent account column. Any other type shows it and uses the
        // placeholder title with the received headings.
        if (type == 0)
        {
            rentAccountTitle.setVisibility(View.GONE);
            s = ResourceUtils.getString(context, R.string.Hashrate_Distribution_Hashrate_Received_Detail_Title);
            sentTitle.setText(ResourceUtils.getString(context, R.string.Hashrate_Distribution_Hashrate_Received));
            sentRealTitle.setText(ResourceUtils.getString(context, R.string.Hashrate_Distribution_Hashrate_Received_Real));
        } else
        if (type == 1)
        {
            rentAccountTitle.setVisibility(View.GONE);
            s = ResourceUtils.getString(context, R.string.Rent_History_Detail_Dialog_Title_Placeholder);
            sentTitle.setText(ResourceUtils.getString(context, R.string.Hashrate_Distribution_Hashrate_Sent));
            sentRealTitle.setText(ResourceUtils.getString(context, R.string.Hashrate_Distribution_Hashrate_Sent_Real));
        } else
        {
            rentAccountTitle.setVisibility(View.VISIBLE);
            s = ResourceUtils.getString(context, R.string.Rent_History_Detail_Dialog_Title_Placeholder);
            sentTitle.setText(ResourceUtils.getString(context, R.string.Hashrate_Distribution_Hashrate_Received));
            sentRealTitle.setText(ResourceUtils.getString(context, R.string.Hashrate_Distribution_Hashrate_Received_Real));
        }
        // Set before refresh so the rows are drawn for the new type.
        adapter.type = type;
        // The highlight starts where the placeholder stood in the unreplaced text
        type = s.indexOf("*");
        // Every * is replaced, but only the first is highlighted; for example "Detail of *" with
        // "bob" gives a highlight from 10 of length 3 over "bob".
        s = s.replace("*", userName);
        titleText.setText(StringUtils2.highlight(s, new int[] {
            type
        }, new int[] {
            userName.length()
        }, R.color.pool_text_color_select));
        // The caller's list is copied after the field is cleared, so it must not be the field's
        // own list.
        this.entries.clear();
        this.entries.addAll(entries);
        adapter.refresh();
        // An empty record shows the empty layout and hides the column header.
        if (entries.isEmpty())
        {
            emptyLayout.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.GONE);
        } else
        {
            emptyLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
        }
        // "not-start" shows both extend and cancel, "processing" shows extend only, and any other
        // state, null included, hides both; the comparison ignores case.
        if ("not-start".equalsIgnoreCase(state) || "processing".equalsIgnoreCase(state))
        {
            extendButton.setVisibility(View.VISIBLE);
            if ("processing".equalsIgnoreCase(state))
            {
                cancelButton.setVisibility(View.GONE);
            } else
            {
                cancelButton.setVisibility(View.VISIBLE);
            }
        } else
        {
            cancelButton.setVisibility(View.GONE);
            extendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.btnCancel)
        {
            if (commonTextDialog != null)
            {
                // Two styled ranges surround the name: the text before the * and the text after
                // it, minus its first character. The offsets assume the template has exactly one
                // *.
                int[] lengths = new int[2];
                int[] starts = new int[2];
                starts[0] = 0;
                String s = ResourceUtils.getString(context, R.string.Hashrate_Distribution_Cancel_Tips_Title);
                String s1 = s.replace("*", placeholderValue);
                // For example "Cancel * now" with "bob" becomes "Cancel bob now": starts 0 and 11,
                // lengths 7 and 3, styling "Cancel " and "now".
                starts[1] = s.indexOf("*") + 1 + placeholderValue.length();
                lengths[0] = s.indexOf("*");
                lengths[1] = s.length() - s.indexOf("*") - 2;
                commonTextDialog.showRichContent(StringUtils2.highlightStyled(s1, starts, lengths, R.color.pool_text_color_hard, false),
                        ResourceUtils.getString(context, R.string.Hashrate_Distribution_Cancel_Tips_Content));
            }
        } else
        {
            if (id == R.id.btnExtend)
            {
                // Dismissing first also hides the host's overlay views before the extend screen
                // opens.
                dismiss();
                Intent intent = new Intent(context, HashrateTransferExtendActivity.class);
                intent.putExtra("id", recordId);
                intent.putExtra("start_timestamp", startTimestamp);
                intent.putExtra("account_name", accountName);
                // The contact extra is only added when populate received a non-null contact.
                if (contact != null)
                {
                    intent.putExtra("contact", contact);
                }
                context.startActivity(intent);
                return;
            }
            // The close button and the background view both just dismiss.
            if (id == R.id.rentHistoryDetailDialogCloseButton || id == R.id.rentHistoryDetailDialogHelpBgView)
            {
                dismiss();
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.rent_history_detail_dialog_layout);
        // Touches outside the dialog also cancel it, like the background view.
        setCanceledOnTouchOutside(true);
        parentLayout = findViewById(R.id.rentHistoryDetailDialogParentView);
        titleText = findViewById(R.id.rentHistoryDetailDialogTitle);
        sentTitle = findViewById(R.id.titleHashrateSent);
        sentRealTitle = findViewById(R.id.titleHashrateSentReal);
        Object obj = findViewById(R.id.rentHistoryDetailDialogRecyclerView);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(context);
        ((RecyclerView) (obj)).setLayoutManager(linearlayoutmanager);
        // The adapter holds this same list, which is why populate clears and refills it instead of
        // replacing it.
        entries = new ArrayList();
        adapter = new RentHistoryDetailAdapter(context, entries);
        ((RecyclerView) (obj)).setAdapter(adapter);
        findViewById(R.id.rentHistoryDetailDialogCloseButton).setOnClickListener(this);
        emptyLayout = findViewById(R.id.rentHistoryDetailDialogEmptyLayout);
        headerLayout = findViewById(R.id.rentHistoryDetailDialogHeaderLayout);
        rentAccountTitle = findViewById(R.id.titleRentAccount);
        findViewById(R.id.rentHistoryDetailDialogHelpBgView).setOnClickListener(this);
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        extendButton = findViewById(R.id.btnExtend);
        extendButton.setOnClickListener(this);
    }
}
