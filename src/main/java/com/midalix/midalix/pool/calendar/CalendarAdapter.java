/*
 * Binds a list of calendar records to expandable cards in a RecyclerView. Each bind sets an
 * optional section header, the date, a reward line that may carry a language-specific icon, and
 * HTML body text. The body's line count is measured once after layout and cached on the record in
 * count, so later binds pick the collapsed or expanded state without measuring again. Tapping the
 * expand control flips the record's active flag and rebinds every row. The share button hands the
 * record to the listener set through setOnCalenderItemEventListener.
 */
package com.midalix.midalix.pool.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.ChainedCalcUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.DensityUtils;

import java.util.List;

import unnamed.IconImageSpan;
import unnamed.RecordHolder;

public class CalendarAdapter extends RecyclerView.Adapter
{
    private Context context;
    /**
     * Raw list: onBindViewHolder casts each element to RecordHolder, so it must hold only
     * RecordHolder instances; getItemCount treats a null list as empty.
     */
    private List items;
    private OnCalenderItemEventListener eventListener;
    /**
     * Read once at construction, so a later language change only shows up in a newly created
     * adapter.
     */
    private final String language;

    /**
     * Callback for a row's share button; it receives the record bound to that row.
     */
    public interface OnCalenderItemEventListener
    {
        void onItemClick(RecordHolder item);
    }

    public CalendarAdapter(Context context, List items)
    {
        this.context = context;
        this.items = items;
        language = SettingsPrefs.getLanguage();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the layout params of the root are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_calendar_item, parent, false);

        return new CalendarItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position)
    {
        final RecordHolder item = (RecordHolder) items.get(position);
        // A record with enabled set starts a new section: its header text shows and the card is
        // pulled up by 10dp (-30px at density 3). Otherwise the header is hidden and the margin
        // goes back to 0. Both branches set the margin because holders are reused between rows.
        if (item.enabled)
        {
            ((CalendarItemHolder) viewHolder).headerText.setVisibility(View.VISIBLE);
            ((CalendarItemHolder) viewHolder).headerText.setText(item.name);

            RelativeLayout.LayoutParams cardViewParams = (RelativeLayout.LayoutParams) ((CalendarItemHolder) viewHolder).headerContainer.getLayoutParams();
            cardViewParams.topMargin = -DensityUtils.dp2px(context, 10);
            ((CalendarItemHolder) viewHolder).headerContainer.setLayoutParams(cardViewParams);
        }
        else
        {
            ((CalendarItemHolder) viewHolder).headerText.setVisibility(View.GONE);

            RelativeLayout.LayoutParams cardViewParams = (RelativeLayout.LayoutParams) ((CalendarItemHolder) viewHolder).headerContainer.getLayoutParams();
            cardViewParams.topMargin = 0;
            ((CalendarItemHolder) viewHolder).headerContainer.setLayoutParams(cardViewParams);
        }

        // 时间
        ((CalendarItemHolder) viewHolder).dateText.setText(item.title);

        // 奖励
        if ("new_coins".equals(item.note))
        {
            // Two leading spaces: the icon span covers only index 0, so the second space leaves a
            // gap between the icon and the code text.
            SpannableString spannableString = new SpannableString("  " + item.code);

            Bitmap icon;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The icon follows the language: zh-CN and zh-TW each have their own drawable, and any
            // other value uses the en one. The id goes through ChainedCalcUtils.getThemedRes
            // before decoding.
            if ("zh-CN".equals(language))
            {
                icon = BitmapFactory.decodeResource(context.getResources(), ChainedCalcUtils.getThemedRes(R.drawable.ic_calendar_new_coins_cn), options);
            }
            else if ("zh-TW".equals(language))
            {
                icon = BitmapFactory.decodeResource(context.getResources(), ChainedCalcUtils.getThemedRes(R.drawable.ic_calendar_new_coins_tw), options);
            }
            else
            {
                icon = BitmapFactory.decodeResource(context.getResources(), ChainedCalcUtils.getThemedRes(R.drawable.ic_calendar_new_coins_en), options);
            }

            // The icon replaces the first character of the text
            spannableString.setSpan(new IconImageSpan(context, icon), 0, 1, 1);

            ((CalendarItemHolder) viewHolder).rewardText.setText(spannableString);
        }
        else if ("forks_upgrade".equals(item.note))
        {
            // Same span layout as the new_coins branch, with the fork icon set instead.
            SpannableString spannableString = new SpannableString("  " + item.code);

            Bitmap icon;
            BitmapFactory.Options options = new BitmapFactory.Options();
            if ("zh-CN".equals(language))
            {
                icon = BitmapFactory.decodeResource(context.getResources(), ChainedCalcUtils.getThemedRes(R.drawable.ic_calendar_fork_cn), options);
            }
            else if ("zh-TW".equals(language))
            {
                icon = BitmapFactory.decodeResource(context.getResources(), ChainedCalcUtils.getThemedRes(R.drawable.ic_calendar_fork_tw), options);
            }
            else
            {
                icon = BitmapFactory.decodeResource(context.getResources(), ChainedCalcUtils.getThemedRes(R.drawable.ic_calendar_fork_en), options);
            }

            spannableString.setSpan(new IconImageSpan(context, icon), 0, 1, 1);

            ((CalendarItemHolder) viewHolder).rewardText.setText(spannableString);
        }
        else
        {
            ((CalendarItemHolder) viewHolder).rewardText.setText(item.code);
        }

        // 正文
        ((CalendarItemHolder) viewHolder).contentText.setHtmlText(item.description);
        ((CalendarItemHolder) viewHolder).contentText.setTag(item);
        // count 0 means this record's body has not been measured yet. Line counts exist only after
        // layout, so max lines is lifted first and the count is read in a runnable posted to run
        // after the text is laid out.
        if (item.count == 0)
        {
            ((CalendarItemHolder) viewHolder).contentText.setMaxLines(Integer.MAX_VALUE);
            ((CalendarItemHolder) viewHolder).contentText.post(new Runnable()
                                                               {
                                                                   @Override
                                                                   public void run()
                                                                   {
                                                                       // Before the runnable runs, the holder may have been
                                                                       // rebound to another record. The tag set above marks
                                                                       // the record this bind belongs to, so a stale run
                                                                       // exits without touching the view or the record.
                                                                       if (((CalendarItemHolder) viewHolder).contentText.getTag() != item)
                                                                       {
                                                                           return;
                                                                       }
                                                                       try
                                                                       {
                                                                           int contentLines = ((CalendarItemHolder) viewHolder).contentText.getLayout().getLineCount();
                                                                           // Cached on the record, so the next bind of this
                                                                           // record takes the else branch below and skips
                                                                           // measuring.
                                                                           item.count = contentLines;
                                                                           // More than three lines gets the toggle. For
                                                                           // example, 5 lines with active false clips to 3
                                                                           // lines, shows the expand label and leaves the arrow
                                                                           // at 0°. With active true it shows every line, the
                                                                           // collapse label and the arrow turned 180° about X.
                                                                           // Three or fewer lines hide the toggle.
                                                                           if (item.count > 3)
                                                                           {

                                                                               ((CalendarItemHolder) viewHolder).expandContainer.setVisibility(View.VISIBLE);
                                                                               if (item.active)
                                                                               {
                                                                                   ((CalendarItemHolder) viewHolder).contentText.setMaxLines(Integer.MAX_VALUE);
                                                                                   ((CalendarItemHolder) viewHolder).expandArrow.setRotationX(180f);
                                                                                   ((CalendarItemHolder) viewHolder).expandLabel.setText(ResourceUtils.getString(context, R.string.label_collapse));
                                                                               }
                                                                               else
                                                                               {
                                                                                   ((CalendarItemHolder) viewHolder).contentText.setMaxLines(3);
                                                                                   ((CalendarItemHolder) viewHolder).expandArrow.setRotationX(0f);
                                                                                   ((CalendarItemHolder) viewHolder).expandLabel.setText(ResourceUtils.getString(context, R.string.label_expand));
                                                                               }
                                                                           }
                                                                           else
                                                                           {
                                                                               ((CalendarItemHolder) viewHolder).expandContainer.setVisibility(View.GONE);
                                                                           }
                                                                       }
                                                                       catch (Exception e)
                                                                       {
                                                                           // If the layout is not available, count is set to 1
                                                                           // rather than left at 0. The record is then never
                                                                           // measured again, and its text stays in full with no
                                                                           // toggle.
                                                                           item.count = 1;
                                                                           ((CalendarItemHolder) viewHolder).contentText.setMaxLines(Integer.MAX_VALUE);
                                                                           ((CalendarItemHolder) viewHolder).expandContainer.setVisibility(View.GONE);
                                                                       }
                                                                   }
                                                               }
            );
        }
        else
        {
            // Uses the cached count with the same rule as the measured path above.
            if (item.count > 3)
            {
                ((CalendarItemHolder) viewHolder).expandContainer.setVisibility(View.VISIBLE);
                if (item.active)
                {
                    ((CalendarItemHolder) viewHolder).contentText.setMaxLines(Integer.MAX_VALUE);
                    ((CalendarItemHolder) viewHolder).expandArrow.setRotationX(180f);
                    ((CalendarItemHolder) viewHolder).expandLabel.setText(ResourceUtils.getString(context, R.string.label_collapse));
                }
                else
                {
                    ((CalendarItemHolder) viewHolder).contentText.setMaxLines(3);
                    ((CalendarItemHolder) viewHolder).expandArrow.setRotationX(0f);
                    ((CalendarItemHolder) viewHolder).expandLabel.setText(ResourceUtils.getString(context, R.string.label_expand));
                }
            }
            else
            {
                ((CalendarItemHolder) viewHolder).expandContainer.setVisibility(View.GONE);
            }
        }

        ((CalendarItemHolder) viewHolder).expandContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Flips this record's expanded state and rebinds all rows, so the code above
                // applies the new max lines, arrow and label.
                item.active = !item.active;
                notifyDataSetChanged();
            }
        });

        // The divider shows under a row only when the next row does not start a new section (its
        // enabled is false). It is hidden before a header row, on the last row, and when the list
        // has one item. With enabled flags [true, false, true], row 0 shows it and rows 1 and 2
        // hide it.
        if (items.size() > 1)
        {
            if (position < items.size() - 1)
            {
                if (!((RecordHolder) items.get(position + 1)).enabled)
                {
                    ((CalendarItemHolder) viewHolder).divider.setVisibility(View.VISIBLE);
                }
                else
                {
                    ((CalendarItemHolder) viewHolder).divider.setVisibility(View.GONE);
                }
            }
            else
            {
                ((CalendarItemHolder) viewHolder).divider.setVisibility(View.GONE);
            }
        }
        else
        {
            ((CalendarItemHolder) viewHolder).divider.setVisibility(View.GONE);
        }

        ((CalendarItemHolder) viewHolder).shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no listener registered, the tap does nothing.
                if (eventListener != null)
                {
                    eventListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // A null list gives zero rows instead of an exception.
        if (items == null)
        {
            return 0;
        }
        return items.size();
    }


    public void setOnCalenderItemEventListener(OnCalenderItemEventListener listener)
    {
        this.eventListener = listener;
    }

    /**
     * Looks the row's views up once per inflated layout, so each bind reuses them instead of
     * searching the view tree again.
     */
    static class CalendarItemHolder extends RecyclerView.ViewHolder
    {
        private TTFTextView shareButton;
        private TTFTextView headerText;
        private View headerContainer;
        private TTFTextView dateText;
        private TTFTextView rewardText;
        private TTFTextView contentText;
        private View expandContainer;
        private TTFTextView expandLabel;
        private SkinImageView expandArrow;
        private View divider;

        CalendarItemHolder(View itemView)
        {
            super(itemView);

            shareButton = (TTFTextView) itemView.findViewById(R.id.image_share);
            headerText = (TTFTextView) itemView.findViewById(R.id.text_header);
            headerContainer = itemView.findViewById(R.id.container_header);
            dateText = (TTFTextView) itemView.findViewById(R.id.text_date);
            rewardText = (TTFTextView) itemView.findViewById(R.id.tv_title);
            contentText = (TTFTextView) itemView.findViewById(R.id.text_content);
            expandContainer = itemView.findViewById(R.id.container_expand_btn);
            expandLabel = itemView.findViewById(R.id.text_expand_label);
            expandArrow = itemView.findViewById(R.id.iv_expand_arrow);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
