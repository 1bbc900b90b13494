/*
 * Binds a ListAdapter's items to one of two row layouts, chosen once by the viewType given to the
 * constructor rather than per item. Type 0 shows strings with a check image on the row at
 * selectedPosition. Any other type shows ProductCateInfo entries, with an image loaded by Glide
 * and the view's selected state set on the row at selectedPosition. onCreateViewHolder builds the
 * matching holder and binding, and onBindViewHolder casts the holder and item back to the types
 * that layout expects, attaching a ClickTask that carries this adapter and the row position.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ai.feature.db.CallTransDao;
import ai.feature.db.ViewModelFactory;

import app.core2.StringUtils;
import app.core2.ViewFinder;
import app.ui.adapter.DetailHolder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.calralix.audio.data.response.ProductCateInfo;

public final class SelectionAdapter extends ListAdapter {
    public Object selectionListener;
    /**
     * Read only while binding, so after changing it the old and new rows must be rebound for the
     * mark to move.
     */
    public int selectedPosition;
    public final int viewType;

    public SelectionAdapter(DiffUtil.ItemCallback diff,int viewType) {
        super(diff);
        this.viewType = viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (viewType){
            case 0:{
                FunctionViewHolder functionHolder = (FunctionViewHolder) holder;
                // The mark's visibility and the click listener are set on every bind because
                // holders are recycled, so a reused row must lose the mark from its previous
                // position. The listener captures this position, which goes stale if rows shift
                // without a rebind.
                final String item = (String)getItem(position);
                ((TextView) functionHolder.binding.text).setText(StringUtils.toDisplayText(item));
                ((ImageView) functionHolder.binding.image).setVisibility(
                        position == selectedPosition ? View.VISIBLE : View.GONE
                );
                ((LinearLayout) functionHolder.binding.root).setOnClickListener(new ClickTask(this, position,item));
                break;
            }
            default:{
                DetailHolder detailHolder = (DetailHolder) holder;
                ProductCateInfo cateInfo = (ProductCateInfo)getItem(position);
                // Setting false as well as true clears any selection left on a recycled row.
                if (position == this.selectedPosition) {
                    holder.itemView.setSelected(true); // 触发 selector 的 state_selected
                } else {
                    holder.itemView.setSelected(false);
                }
                ((ConstraintLayout) detailHolder.detail.root).setOnClickListener(new ClickTask(this, cateInfo, position,2));
                String cateImage = cateInfo.getCateImage();
                // Glide.with(view) ties the load to that view's lifecycle, and into() on a
                // recycled image view replaces its earlier request.
                com.bumptech.glide.Glide.with((ImageView) detailHolder.detail.image).load(cateImage).into((ImageView) detailHolder.detail.image);
                ((TextView)detailHolder.detail.text).setText(cateInfo.getName()+"");
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not on the viewType argument, so every row of one adapter uses
        // the same layout.
        switch (this.viewType){
            case 0:{
                View itemView = common.StringUtils.inflate(parent, R.layout.item_key_ui_function, parent, false);
                // missingId tracks the next view to look up, so the error names the first view
                // found missing: iv_select, or tv_name once iv_select exists.
                int missingId = R.id.iv_select;
                ImageView ivSelect = (ImageView) ViewFinder.findChildViewById(itemView, R.id.iv_select);
                if (ivSelect != null) {
                    missingId = R.id.tv_name;
                    TextView tvName = (TextView) ViewFinder.findChildViewById(itemView, R.id.tv_name);
                    if (tvName != null) {
                        // The layout root must be a LinearLayout for this cast.
                        LinearLayout root = (LinearLayout) itemView;
                        CallTransDao binding = new CallTransDao(root, ivSelect, tvName);
                        FunctionViewHolder viewHolder = new FunctionViewHolder(root);
                        viewHolder.binding = binding;
                        return viewHolder;
                    }
                }
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:{
                View itemView = common.StringUtils.inflate(parent, R.layout.item_product_cate, parent, false);
                // Same lookup order as type 0, with img_cate first and then tv_cate; the layout
                // root must be a ConstraintLayout for the cast below.
                int missingId = R.id.img_cate;
                ImageView imgCate = (ImageView) ViewFinder.findChildViewById(itemView, R.id.img_cate);
                if (imgCate != null) {
                    missingId = R.id.tv_cate;
                    TextView tvCate = (TextView) ViewFinder.findChildViewById(itemView, R.id.tv_cate);
                    if (tvCate != null) {
                        ConstraintLayout root = (ConstraintLayout) itemView;
                        ViewModelFactory binding = new ViewModelFactory(root, imgCate, tvCate, 12, false);
                        DetailHolder detailHolder = new DetailHolder(root);
                        detailHolder.detail = binding;
                        return detailHolder;
                    }
                }
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
