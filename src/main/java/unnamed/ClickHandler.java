/*
 * Handles a click on a list row by switching on kind and casting source to the holder type that
 * kind expects, so kind must match the real class of source or the cast throws ClassCastException.
 * position indexes the list each branch reads. Kinds 0 to 6 each have their own branch, and every
 * other value falls to the country picker branch. Most branches forward position to a listener,
 * reorder a list and refresh its adapter, or finish an activity with a result.
 */
package unnamed;

import com.midalix.midalix.pool.miningfarms.FarmPicAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.pool.miningfarms.FarmPicAdapter.OnFarmPicAdapterEventListener;
import com.midalix.midalix.readonly.scan.SelectPhotoActivity;
import com.midalix.midalix.register.countrycodepicker.CountryPickerActivity;
import com.midalix.midalix.settings.accountlist.AccountListSortActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Click handler that dispatches to various listeners
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch of onClick; it is fixed at construction, so one handler always performs
     * the same action.
     */
    public final int kind;
    public final int position;
    public final ItemAdapter source;

    public ClickHandler(ItemAdapter source, int position, int kind) {
        this.kind = kind;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AccountListSortActivity adapter = (AccountListSortActivity)((CurrencySelectAdapter) source).activity;
                // The clicked account is moved to the front: position 2 in [a, b, c] gives [c, a,
                // b]; notifyDataSetChanged is needed because the list is changed directly and the
                // view would otherwise keep the old order.
                AccountInfo2 item = (AccountInfo2) adapter.accounts.get(position);
                adapter.accounts.remove(item);
                adapter.accounts.add(0, item);
                adapter.adapter.notifyDataSetChanged();
                break;
            }
            case 1:
                // With no listener registered the click is ignored.
                FarmPicAdapter.OnFarmPicAdapterEventListener listener1 = ((FarmPicAdapter) source).eventListener;
                if (listener1 != null) listener1.onPicClick(position);
                break;
            case 2: {
                ListenerHolder holder = ((ListenerHolder) source);
                holder.listener.onGroupSelected((GroupItem) holder.groups.get(position));
                break;
            }
            case 3:
                ((ItemEventHolder) source).listener.onItemClick(position);
                break;
            case 4: {
                CurrencySelectAdapter adapter = (CurrencySelectAdapter) source;
                SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity)adapter.photoActivity;
                String str = ((ArrayList<String>)adapter.paths).get(position);
                String finalString = null;

                // On API 29 and above the path is turned into a Uri and loaded through
                // HashrateFormatter before ClipboardUtils.decodeQrCode; below that the file is
                // read directly by path.
                if (Build.VERSION.SDK_INT >= 29) {
                    finalString = ClipboardUtils.decodeQrCode(HashrateFormatter.loadBitmap(selectPhotoActivity, HashrateFormatter.toUri(selectPhotoActivity, str)));
                    ((SelectPhotoActivity)adapter.activity).finishWithCode(finalString);
                } else {
                    // An empty path skips decoding and finishes with a null code.
                    if (TextUtils.isEmpty(str)) {
                        ((SelectPhotoActivity) adapter.activity).finishWithCode(finalString);
                    } else {
                        Hashtable<QrDecodeHint, Object> hashtable = new Hashtable<>();
                        hashtable.put(QrDecodeHint.CHARACTER_SET, "UTF-8");
                        // The pixel array needs width times height entries, e.g. 480000 ints for
                        // an 800 by 600 bitmap; the local named source shadows the source field
                        // for the rest of this block.
                        Bitmap bitmap = HashrateFormatter.decodeSampledBitmap(800, 800, str);
                        int width = bitmap.getWidth();
                        int[] pixels = new int[bitmap.getHeight() * width];
                        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                        PixelLuminanceSource source = new PixelLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
                        BinaryImage binaryBitmap = new BinaryImage(new AlarmSettingsRepository(source), 8);
                        // A DecodeException is only logged, so finishWithCode still runs, with
                        // null, and the activity finishes either way.
                        try {
                            QrDecoder qrDecoder = new QrDecoder();
                            finalString = qrDecoder.decode(binaryBitmap, hashtable).text;
                        } catch (DecodeException e) {
                            e.printStackTrace();
                        }
                        ((SelectPhotoActivity) adapter.activity).finishWithCode(finalString);
                    }
                }
                break;
            }
            case 5:
                ((ItemSelectionHolder) source).listener.onItemSelected(position);
                break;
            case 6: {
                RevenueDistributionSentFragment distributionSentFragment = ((RevenueFragmentHolder) source).fragment;
                // Title and content come from the fragment's U0() context; target is assigned
                // right after show, to the distribution item at the clicked position.
                distributionSentFragment.commonTextDialog.show(ResourceUtils.getString(distributionSentFragment.U0(),R.string.Delete_Revenue_Distribution_Dialog_Title),
                        ResourceUtils.getString(distributionSentFragment.U0(), R.string.Delete_Revenue_Distribution_Dialog_Content));
                distributionSentFragment.commonTextDialog.target = distributionSentFragment.distributionItems.get(position);
                break;
            }
            default: {
                CountryPickerActivity adapter = (CountryPickerActivity)((CurrencySelectAdapter) source).activity;
                // With a null activity the click does nothing; otherwise phoneCode and regionCode
                // go back with result code 2 and the picker finishes. Lookups use
                // filteredCountries, so position must index the filtered list, not the full one.
                if (adapter != null) {
                    Intent intent = new Intent();
                    intent.putExtra("phoneCode", ((CountryItem) adapter.filteredCountries.get(position)).phoneCode);
                    intent.putExtra("regionCode", ((CountryItem) adapter.filteredCountries.get(position)).regionCode);
                    adapter.setResult(0x2, intent);
                    adapter.finish();
                }
                break;
            }
        }
    }
}
