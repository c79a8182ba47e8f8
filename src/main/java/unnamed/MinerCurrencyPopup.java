/*
 * Builds a full-width popup whose content is a two-column grid of coins. The grid's adapter is
 * constructed with this popup's own coinList instance. Selection and back-button events are routed
 * through listener objects that receive this popup, and the outer event listener is stored for
 * them.
 */
package unnamed;

import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog.OnEventListener;

import java.util.ArrayList;

public final class MinerCurrencyPopup extends BasePopupWindow {
   public final MinerCurrencyAdapter adapter;
   public final ArrayList coinList = new ArrayList();
   /**
    * Null until setOnEventListener is called; it is public so helper listeners can read it.
    */
   public MinerCurrencyDialog.OnEventListener listener;

   public MinerCurrencyPopup(Context context) {
      super(context);
      // -1 is MATCH_PARENT and -2 below is WRAP_CONTENT, so the popup spans the width and sizes
      // its height to content.
      this.setWidth(-1);
      this.setHeight(-2);
      this.setAnimationStyle(-1);
      this.setBackgroundDrawable(new ColorDrawable());
      this.setOutsideTouchable(false);
      // A null root means the layout's own root params are not applied; the size set above
      // governs.
      View view = LayoutInflater.from(context).inflate(R.layout.dlaiog_miner_currency_layout, null);
      this.setContentView(view);
      RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.poolCoinsRecyclerView);
      // Span count 2 lays the coins out two per row.
      recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
      MinerCurrencyAdapter currencyAdapter = new MinerCurrencyAdapter(context, this.coinList);
      this.adapter = currencyAdapter;
      recyclerView.setAdapter(currencyAdapter);
      this.adapter.setOnMinerCurrencySelectListener(new MinerCurrencySelectListener(this, 20));
      view.findViewById(R.id.transBack).setOnClickListener(new SwitchClickListener(this, 16));
   }

   public void setOnEventListener(MinerCurrencyDialog.OnEventListener listener) {
      this.listener = listener;
   }
}
