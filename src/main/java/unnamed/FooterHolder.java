package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The blank footer of MultiAdapter (type 5), sized once when it is made.
 */
public final class FooterHolder extends RecyclerView.ViewHolder {

    public FooterHolder(View itemView) {
        super(itemView);
    }

    /**
     * A width or height of 0 falls back to match parent or no height.
     */
    public static FooterHolder create(Context context, ViewGroup parent, int width, int height) {
        View footer = new View(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(width != 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new FooterHolder(footer);
    }
}
