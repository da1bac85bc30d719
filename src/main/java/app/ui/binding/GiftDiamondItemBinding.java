/*
 * Gives typed access to a gift row built elsewhere. bind searches the given view for a gift image,
 * an inner layout and three labels. It either returns a binding whose getRoot is that same view,
 * or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/** 礼物项：root 为 LinearLayout。 */
public final class GiftDiamondItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final TextView diamondsText;
    @NonNull
    public final TextView numText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters are positional, and tvDiamonds, tvNum and tvTitle share a type. Passing them in
     * another order compiles but puts the wrong view behind diamondsText, numText or titleText.
     */
    public GiftDiamondItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
            @NonNull LinearLayout llB, @NonNull TextView tvDiamonds,
            @NonNull TextView tvNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.giftIcon = ivGift;
        this.diamondsText = tvDiamonds;
        this.numText = tvNum;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftDiamondItemBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress. The throw below reads it, so it must
        // be assigned before each findViewById.
        int id;
        missingId:
        {
            id = R.id.iv_gift;
            ImageView ivGift = view.findViewById(R.id.iv_gift);
            if (ivGift != null) {
                id = R.id.ll_b;
                LinearLayout llB = view.findViewById(R.id.ll_b);
                if (llB != null) {
                    id = R.id.tv_diamonds;
                    TextView tvDiamonds = view.findViewById(R.id.tv_diamonds);
                    if (tvDiamonds != null) {
                        id = R.id.tv_num;
                        TextView tvNum = view.findViewById(R.id.tv_num);
                        if (tvNum != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = view.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                // The cast throws ClassCastException if the row's root is not a
                                // LinearLayout.
                                return new GiftDiamondItemBinding((LinearLayout) view, ivGift, llB,
                                        tvDiamonds, tvNum, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
