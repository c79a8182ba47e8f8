/*
 * Runs one of four background jobs on an AsyncTask, picked by mode, with obj as the object the job
 * acts on. Mode 0 waits two seconds and then notifies a SurfaceCallback, and mode 2 waits five
 * minutes and then finishes a CaptureActivity. Mode 1 renders a halving-calendar poster row by row
 * into one bitmap and saves it. Any mode above 2 draws a NewsShareDialog's capture layout into a
 * bitmap and saves it. For modes 1 and 3, onPostExecute passes the saved file path to the dialog's
 * listener on the main thread and then recycles the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.pool.calendar.NewsShareDialog;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class ShareImageTask extends AsyncTask<Void, Void, String> {
    /**
     * Selects the branch in both doInBackground and onPostExecute. obj must have the type that
     * branch casts to, or a ClassCastException is thrown.
     */
    public final int mode;
    public final Object obj;

    public ShareImageTask(Object obj, int mode) {
        this.mode = mode;
        this.obj = obj;
    }

    @Override
    public String doInBackground(Void... params) {
        switch (mode) {
            case 0:
                try {
                    // An interrupt only cuts the wait short. onDelayElapsed is still called, and
                    // it runs on this background thread.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
                ((SurfaceCallback) obj).onDelayElapsed();
                // A null result gives onPostExecute nothing to deliver, and mode 0 takes its
                // default branch there.
                return null;
            case 1:
                // Everything below reads and writes the dialog's fields and views from the
                // background thread, then returns the saved file path.
                HalvingPosterShareDialog halvingPosterShareDialog = ((HalvingPosterShareDialog) this.obj);
                int height;
                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                // Both header text views are widened by 10 dp before the header is measured, so
                // the extra width is part of its layout.
                halvingPosterShareDialog.halfTimeText.setWidth(halvingPosterShareDialog.halfTimeText.getWidth() + DensityUtils.dp2px(halvingPosterShareDialog.activity, 10.0f));
                halvingPosterShareDialog.switchTextHelp.setWidth(halvingPosterShareDialog.switchTextHelp.getWidth() + DensityUtils.dp2px(halvingPosterShareDialog.activity, 10.0f));
                // The width is fixed at exactly 1080 px. A height spec of 0 means UNSPECIFIED, so
                // the header takes whatever height its content needs.
                halvingPosterShareDialog.headerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
                halvingPosterShareDialog.headerView.layout(0, 0, 1080, halvingPosterShareDialog.headerView.getMeasuredHeight());
                halvingPosterShareDialog.headerView.setDrawingCacheEnabled(true);
                // Dropping any earlier cache makes buildDrawingCache capture the header exactly as
                // it was just laid out.
                halvingPosterShareDialog.headerView.destroyDrawingCache();
                halvingPosterShareDialog.headerView.buildDrawingCache();
                bitmaps.add(halvingPosterShareDialog.headerView.getDrawingCache());
                // height accumulates the full poster height: the header's height first, then each
                // row's measured height is added.
                height = halvingPosterShareDialog.headerView.getMeasuredHeight();
                String coinType = HashrateFormatter.getCurrencySymbol();
                // rate converts coin amounts into the display currency in counter cases 0 to 2,
                // and coinType is the symbol shown before the converted amount.
                double rate = HashrateFormatter.getCurrencyRate();
                int colorId = R.color.poster_text_color_light;
                int colorHardId = R.color.poster_text_color_hard;
                int colorSelectId = R.color.poster_text_color_select;
                int colorSeparateLineId = R.color.poster_separate_line_color;
                int colorGreen = R.color.common_green;
                int colorRed = R.color.common_red;
                int drawableHeaderId = R.drawable.poster_item_calendar_half_header_back;

                // Theme 10001 swaps in the vip palette and header background. Green and red stay
                // the same in both palettes.
                if (ChainedCalcUtils.getThemeId() == 10001) {
                    colorId = R.color.theme_vip_poster_text_color_light;
                    colorHardId = R.color.theme_vip_poster_text_color_hard;
                    colorSeparateLineId = R.color.theme_vip_poster_separate_line_color;
                    colorSelectId = R.color.theme_vip_poster_text_color_select;
                    drawableHeaderId = R.drawable.theme_vip_poster_item_calendar_half_header_back;
                }
                // One row per list entry is inflated, filled, captured and appended in list order,
                // so bitmaps ends up with the header first and then the rows.
                for (int j = 0; j < halvingPosterShareDialog.list.size(); j++) {
                    View view = LayoutInflater.from(halvingPosterShareDialog.activity).inflate(R.layout.item_calendar_half, null);
                    TTFTextView yearText = view.findViewById(R.id.yearText);
                    yearText.setTextColorById(colorSelectId);
                    yearText.setBackgroundResource(drawableHeaderId);
                    TTFTextView timeText = view.findViewById(R.id.timeText);
                    timeText.setTextColorById(colorHardId);
                    TTFTextView timeCurrencyName = view.findViewById(R.id.currencyName);
                    timeCurrencyName.setTextColorById(colorHardId);
                    ImageView timeCurrencyIcon = view.findViewById(R.id.currencyIcon);
                    TTFTextView rewardBefore = view.findViewById(R.id.rewardBefore);
                    rewardBefore.setTextColorById(colorHardId);
                    TTFTextView rewardNext = view.findViewById(R.id.rewardNext);
                    rewardNext.setTextColorById(colorHardId);
                    TTFTextView switchText = view.findViewById(R.id.switchText);
                    switchText.setTextColorById(colorHardId);
                    View switchExtraLayout = view.findViewById(R.id.switchExtraLayout);
                    TTFTextView switchExtraText = view.findViewById(R.id.switchExtraText);
                    ImageView switchExtraImage = view.findViewById(R.id.switchExtraImage);
                    SkinCommonView separateLine = view.findViewById(R.id.separateLine);
                    separateLine.setBackgroundResource(colorSeparateLineId);
                    SkinLinearLayout rootView = view.findViewById(R.id.rootView);
                    // Rows get a white background, the same colour the stitched canvas is filled
                    // with below.
                    rootView.setBackgroundColor(Color.WHITE);
                    CalendarItem dto = (CalendarItem) halvingPosterShareDialog.list.get(j);
                    // Only rows flagged showYearHeader show the year followed by the localized
                    // year suffix. Other rows take the header out of layout with GONE.
                    if (dto.showYearHeader) {
                        yearText.setVisibility(View.VISIBLE);
                        yearText.setText(dto.year + ResourceUtils.getString(halvingPosterShareDialog.activity, R.string.Calendar_Half_Title_Year));
                    } else {
                        yearText.setVisibility(View.GONE);
                    }
                    timeCurrencyName.setText(dto.currency.toUpperCase(Locale.ENGLISH));
                    // The time column gets the adapter's timeColumnWidth plus 3 dp, so all rows
                    // line up.
                    timeText.setWidth(halvingPosterShareDialog.adapter.timeColumnWidth + DensityUtils.dp2px(halvingPosterShareDialog.activity, 3.0f));
                    String[] monthArray = new String[]{"JAN",
                            "FEB","MAR","APR","MAY",
                            "JUN","JUL","AUG","SEP",
                            "OCT","NOV","DEC"};
                    // month comes from formatting dto.date with the pattern "M". For example, 3
                    // becomes "3月" when languageTag contains "zh", and monthArray[2], "MAR",
                    // otherwise. A value below 1 leaves the text empty.
                    int month = Integer.parseInt(DateFormatter.format(dto.date, "M"));
                    if (month - 1 >= 0) {
                        if (halvingPosterShareDialog.languageTag.contains("zh")) {
                            timeText.setText(month + "月");
                        } else {
                            timeText.setText(monthArray[month-1]);
                        }
                    } else {
                        timeText.setText("");
                    }
                    // Icon work is posted to the UI thread. The polling loop below waits for
                    // dto.iconLoaded before this row is captured.
                    halvingPosterShareDialog.activity.runOnUiThread(new DispatchRunnable2(
                            halvingPosterShareDialog, dto, timeCurrencyIcon, 5));
                    String rewardBeforeStr = dto.beforeReduceReward;
                    // Only reward strings ending in ".0", such as "12.0", go through
                    // StringUtils.trimEnd. Others, such as "6.25", are shown as given.
                    if (rewardBeforeStr.endsWith(".0"))
                        rewardBeforeStr = StringUtils.trimEnd(2, 0, rewardBeforeStr);
                    rewardBefore.setText(rewardBeforeStr);
                    String rewardNextStr = dto.afterReduceReward;
                    if (rewardNextStr.endsWith(".0"))
                        rewardNextStr = StringUtils.trimEnd(2, 0, rewardNextStr);
                    rewardNext.setText(rewardNextStr);
                    // counter picks the value column shown on every row: 0 is estimated profit per
                    // hash unit, 1 is converted profit with its 24h change, 2 is converted price,
                    // and 3 is network hashrate. Any other value leaves the column as inflated.
                    switch (halvingPosterShareDialog.counter) {
                        case 0:
                            // For example, with scale "1" and unit "Thash" the text reads
                            // "<profit> / 1TH/s". spanColors receives 0 and the index just past
                            // the first "/" as the span bounds, with colorHardId.
                            String topText = HashrateFormatter.formatDecimal(dto.estimatedProfit, 8) + " / "
                                    + dto.scale + dto.unit.replace("hash", "H") + "/s";
                            switchText.setTextColorById(colorId);
                            switchText.setText(StringUtils2.spanColors(topText,
                                    new int[]{0}, new int[]{topText.indexOf("/") + 1}, colorHardId, true));

                            switchExtraLayout.setVisibility(View.VISIBLE);
                            switchExtraText.setTextColorById(colorId);
                            // The extra line shows the profit converted with rate, prefixed by "≈"
                            // and the currency symbol.
                            switchExtraText.setText("≈" + coinType + " "
                                    + HashrateFormatter.formatPrice(dto.estimatedProfit * rate));
                            switchExtraImage.setVisibility(View.GONE);
                            break;
                        case 1:
                            switchText.setTextColorById(colorHardId);
                            switchText.setText(StringUtils2.spanColors(coinType + " " + HashrateFormatter.formatPrice(dto.estimatedProfit * rate),
                                    new int[]{0}, new int[]{1}, colorId, true));
                            switchExtraLayout.setVisibility(View.VISIBLE);
                            // A positive change gets the up icon, green text and an explicit "+".
                            // A negative change gets the down icon and red text, and its minus
                            // sign comes from the number itself. Exactly zero shows no icon and
                            // "0%".
                            if (dto.percentChange24h > 0) {
                                switchExtraImage.setVisibility(View.VISIBLE);
                                switchExtraImage.setImageResource(R.drawable.icon_price_up);
                                switchExtraText.setTextColorById(colorGreen);
                                switchExtraText.setText("+" + HashrateFormatter.formatDecimal(dto.percentChange24h, 2) + "%");
                            } else if (dto.percentChange24h < 0) {
                                switchExtraImage.setVisibility(View.VISIBLE);
                                switchExtraImage.setImageResource(R.drawable.icon_price_down);
                                switchExtraText.setTextColorById(colorRed);
                                switchExtraText.setText(HashrateFormatter.formatDecimal(dto.percentChange24h, 2) + "%");
                            } else {
                                switchExtraImage.setVisibility(View.GONE);
                                switchExtraText.setTextColorById(colorId);
                                switchExtraText.setText("0%");
                            }
                            break;
                        case 2:
                            switchText.setTextColorById(colorHardId);
                            double amount = dto.price * rate;
                            // A converted price that is not positive shows "-". For example, a
                            // price of 0 or a rate of 0 gives "-".
                            if (amount > 0) {
                                switchText.setText(StringUtils2.spanColor(coinType + " "
                                        + HashrateFormatter.formatAmount(amount, 4), 0, -1, colorId));
                            } else {
                                switchText.setText("-");
                            }
                            switchExtraLayout.setVisibility(View.GONE);
                            break;
                        case 3:
                            switchText.setTextColorById(colorId);
                            String currencyName = dto.unit;
                            double hashrate = dto.networkHashrate;
                            // Parts 0 and 1 are both read, so splitHashrate must return at least
                            // two. For example, parts {"12.5", "E"} with unit "H" give "12.5
                            // EH/s", and the "12.5" span gets colorHardId.
                            String[] hashrateArray = HashrateFormatter.splitHashrate(hashrate);
                            String hashrateText = hashrateArray[0] + " " + hashrateArray[1] + currencyName + "/s";
                            switchText.setText(StringUtils2.spanColors(hashrateText, new int[]{0}, new int[]{hashrateArray[0].length()}, colorHardId, true));
                            switchExtraLayout.setVisibility(View.GONE);
                            break;
                    }

                    int width = halvingPosterShareDialog.adapter.valueColumnWidth;
                    // The value column gets the adapter's valueColumnWidth plus 10 dp.
                    switchText.setWidth(width + DensityUtils.dp2px(halvingPosterShareDialog.activity, 10.0f));
                    long time = System.currentTimeMillis();
                    // Polls every 20 ms until the icon flag is set or the time limit passes.
                    // Because elapsed milliseconds are divided by 1000 in integer arithmetic,
                    // 10999 ms gives 10, which is not above 10, so the loop ends only once 11000
                    // ms have passed. An interrupt is printed and polling continues.
                    while (true) {
                        try {
                            // 为防止无限循环，我们设置了10秒的超时时间
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (dto.iconLoaded || ((System.currentTimeMillis() - time) / 1000) > 10) {
                            break;
                        }
                    }
                    // Uses the same exact 1080 px width and unspecified height as the header, so
                    // every piece is drawn at x 0 with the same width.
                    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
                    view.layout(0, 0, 1080, view.getMeasuredHeight());
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache();
                    bitmaps.add(view.getDrawingCache());
                    height += view.getMeasuredHeight();
                }

                // The final height is the sum of all piece heights. For example, a 300 px header
                // and two 200 px rows give a 1080 × 700 bitmap. RGB_565 has no alpha channel, and
                // the canvas is filled white before the pieces are drawn.
                Bitmap bitmap = Bitmap.createBitmap(1080, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.parseColor("#FFFFFF"));

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                int h = 0;
                // Pieces are drawn top to bottom at the running offset h. Each is recycled right
                // after it is drawn, so those drawing-cache bitmaps cannot be used afterwards.
                for (int k = 0; k < bitmaps.size(); k++) {
                    Bitmap bmp = bitmaps.get(k);
                    canvas.drawBitmap(bmp, 0, h, paint);
                    h += bmp.getHeight();
                    bmp.recycle();
                }
                // Stored on the dialog so onPostExecute can recycle it after the listener has run.
                halvingPosterShareDialog.bitmap = bitmap;
                // The millisecond timestamp in the name gives saves made in different milliseconds
                // different file names.
                String picName = "examplepool_design_" + System.currentTimeMillis();
                // The value saveBitmap returns becomes the path argument of onPostExecute.
                return HashrateFormatter.saveBitmap(halvingPosterShareDialog.activity, bitmap, picName);
            case 2:
                try {
                    // 300000 ms is five minutes. An interrupt skips finish() entirely, and the
                    // task ends with null.
                    Thread.sleep(300000L);
                    ((CaptureActivity) ((ScanIdleTimer) this.obj).source).finish();
                } catch (InterruptedException e) {

                }
                return null;
            default: {
                NewsShareDialog newsDialog = (NewsShareDialog) obj;
                View v = newsDialog.captureLayout;
                // Uses the layout's current measured size, so the layout must already have been
                // measured. A zero width or height makes createBitmap throw
                // IllegalArgumentException. ARGB_8888 keeps alpha, unlike the RGB_565 poster.
                Bitmap posterBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(posterBitmap);
                v.draw(c);
                newsDialog.shareBitmap = posterBitmap;
                String posterName = "examplepool_design_" + System.currentTimeMillis();
                return HashrateFormatter.saveBitmap(newsDialog.context, posterBitmap, posterName);
            }
        }
    }

    @Override
    public void onPostExecute(String path) {
        // Runs on the main thread and receives doInBackground's result as path.
        switch (mode) {
            case 1:
                super.onPostExecute(path);
                // The bitmap is recycled only when a listener exists and has received the path.
                // Without a listener it stays allocated on the dialog. The isRecycled check stops
                // a second recycle.
                if (((HalvingPosterShareDialog) obj).buttonsListener != null) {
                    ((HalvingPosterShareDialog) obj).buttonsListener.onShared(path);
                    if (!((HalvingPosterShareDialog) obj).bitmap.isRecycled())
                        ((HalvingPosterShareDialog) obj).bitmap.recycle();
                }
                break;
            // Mode 3 delivers the news image path. Other modes above 2 fall through to the default
            // branch here.
            case 3:
                super.onPostExecute(path);
                if (((NewsShareDialog) obj).listener != null) {
                    ((NewsShareDialog) obj).listener.onImageSaved(path);
                    if (!((NewsShareDialog) obj).shareBitmap.isRecycled())
                        ((NewsShareDialog) obj).shareBitmap.recycle();
                }
                break;
                // Modes 0 and 2 return null and have nothing to deliver.
                default:
                    super.onPostExecute(path);
                    break;
        }


    }

}
