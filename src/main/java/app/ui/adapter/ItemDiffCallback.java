/*
 * Compares list items for DiffUtil, with kind choosing the item class: 0 for product categories, 1
 * for products and 2 for questions. Item identity compares ids with TextUtils.equals, and content
 * uses each class's equals. For any other kind, both items are cast to MusicData and both checks
 * return false.
 */
package app.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.calralix.audio.data.response.MusicData;
import com.calralix.audio.data.response.ProductCateInfo;
import com.calralix.audio.data.response.ProductInfo;
import com.calralix.audio.data.response.QuestionData;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Fixes which class both items are cast to; items of another class throw ClassCastException.
     */
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // DiffUtil calls this only after areItemsTheSame returned true, so equal instances keep
        // their row without being rebound.
        switch (kind) {
            case 0:
                ProductCateInfo oldCate = (ProductCateInfo) oldItem;
                ProductCateInfo newCate = (ProductCateInfo) newItem;
                return oldCate.equals(newCate);
            case 1:
                ProductInfo oldInfo = (ProductInfo) oldItem;
                ProductInfo newInfo = (ProductInfo) newItem;
                return oldInfo.equals(newInfo);
            case 2:
                QuestionData oldQuestion = (QuestionData) oldItem;
                QuestionData newQuestion = (QuestionData) newItem;
                return oldQuestion.equals(newQuestion);
        }
        // Any kind outside 0 to 2 lands here; the casts still run, so non-MusicData items throw,
        // and otherwise the result is false.
        MusicData oldData = (MusicData) oldItem;
        MusicData newData = (MusicData) newItem;
        return false;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // TextUtils.equals treats two null ids as equal, so ids 7 and 7 match, two missing ids
        // match, and 7 and null do not.
        switch (kind) {
            case 0:
                ProductCateInfo oldCate = (ProductCateInfo) oldItem;
                ProductCateInfo newCate = (ProductCateInfo) newItem;
                return TextUtils.equals(oldCate.getCateId(), newCate.getCateId());
            case 1:
                ProductInfo oldInfo = (ProductInfo) oldItem;
                ProductInfo newInfo = (ProductInfo) newItem;
                return TextUtils.equals(oldInfo.getId(), newInfo.getId());
            case 2:
                QuestionData oldQuestion = (QuestionData) oldItem;
                QuestionData newQuestion = (QuestionData) newItem;
                return TextUtils.equals(oldQuestion.getId(), newQuestion.getId());
        }
        // Any kind outside 0 to 2 lands here; the casts still run, and otherwise the result is
        // false.
        MusicData oldData = (MusicData) oldItem;
        MusicData newData = (MusicData) newItem;
        return false;
    }
}
