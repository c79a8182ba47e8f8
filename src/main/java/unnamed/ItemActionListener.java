package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * The + (kind 0) and - (kind 1) buttons of a predicted period in the calculation result list:
 * the difficulty adjustment (whole percent) in the row's input goes up or down by one and the
 * list's listener recomputes from that period on.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final CalculationResultAdapter adapter;
    public final FormViewHolder holder;
    public final int kind;

    public ItemActionListener(CalculationResultAdapter adapter, FormViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        String text = holder.editInput.getText().toString().trim();
        int value = 0;
        if (!TextUtils.isEmpty(text) && !"-".equals(text)) {
            value = (int) Double.parseDouble(text);
        }
        value = kind == 0 ? value + 1 : value - 1;
        holder.editInput.setText(String.valueOf(value));
        int position = holder.getBindingAdapterPosition();
        if (adapter.eventListener != null && position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            adapter.eventListener.onValueChanged(value, position);
        }
    }
}
