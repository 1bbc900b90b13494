/*
 * Click handler for list rows. Each instance holds the row's adapter, item and position, plus a
 * caseId that chooses the action. Case 0 marks a row selected in a selection dialog's list and,
 * after a short delay, hands the choice to RunnableTask. Case 1 passes the click on to a banner
 * adapter's item listener. Any other caseId starts a category fetch for the clicked item and moves
 * the highlight to its row. All fields are final, so an instance serves the one row binding it was
 * built for.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import com.calralix.audio.data.response.ProductCateInfo;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import api.AppContext;
import app.dispatch.CallbackDispatcher;
import app.device.CategoryFragment;
import app.device.FragmentHolder;
import app.core2.Logger;
import app.core.TaggedHolder;
import app.viewmodel.StateViewModel;

public final class ClickTask implements View.OnClickListener {

    public final int caseId;
    public final Object item;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ClickTask(RecyclerView.Adapter adapter, Object obj, int i, int caseId) {
        this.caseId = caseId;
        this.adapter = adapter;
        this.item = obj;
        this.position = i;
    }

    /**
     * Shortcut for case 0, where the item is the row's label string.
     */
    public ClickTask(SelectionAdapter selectionAdapter, int i, String str) {
        caseId = 0;
        adapter = selectionAdapter;
        position = i;
        item = str;
    }


    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0: {
                SelectionAdapter selectionAdapter = (SelectionAdapter) adapter;
                String str = (String) item;
                // Nothing happens unless the adapter's listener is a non-null Dismissible; its
                // dialog, list adapter and dispatcher are the objects updated below.
                Dismissible dismissible = (Dismissible) selectionAdapter.selectionListener;
                if (dismissible != null) {
                    FunctionSelectDialog dialog=(FunctionSelectDialog) dismissible.dialog;
                    SelectionAdapter listAdapter=(SelectionAdapter) dismissible.adapter;
                    CallbackDispatcher views=(CallbackDispatcher) dismissible.dispatcher;
                    int adapterPosition = position;
                    listAdapter.selectedPosition = adapterPosition;
                    // Rebinds every row, so the old highlight is cleared and the new one drawn in
                    // one pass.
                    listAdapter.notifyDataSetChanged();
                    if (dialog.listener != null) {
                        RecyclerView recyclerView = (RecyclerView) views.secondary;
                        Runnable task = new RunnableTask(dialog,adapterPosition,str, 0);
                        // The 200 ms delay keeps the new highlight on screen before RunnableTask
                        // case 0 applies the choice and dismisses the dialog.
                        recyclerView.postDelayed(task, 200);
                    }
                }
                return;
            }
            case 1:
                // The banner adapter's item listener (private, so read by reflection) is told of the
                // clicked row's item and position, when one is set.
                try {
                    Field field = BannerAdapter.class.getDeclaredField("mOnBannerListener");
                    field.setAccessible(true);
                    OnBannerListener listener = (OnBannerListener) field.get(adapter);
                    if (listener != null) listener.OnBannerClick(item, position);
                } catch (ReflectiveOperationException e) {
                    // Reflection failures are wrapped in an unchecked exception, because onClick
                    // cannot declare checked ones.
                    throw new IllegalStateException(e);
                }
                return;
            default: {
                SelectionAdapter selectionAdapter = (SelectionAdapter) adapter;
                ProductCateInfo productCateInfo = (ProductCateInfo) item;
                FragmentHolder fragmentHolder = (FragmentHolder) selectionAdapter.selectionListener;
                if (fragmentHolder != null) {
                    CategoryFragment fragment=fragmentHolder.fragment;
                    Logger.debug("getCateId:", productCateInfo.getCateId());
                    StateViewModel viewModel=fragment.viewModel;
                    String cateId = productCateInfo.getCateId();
                    // The fetch result goes to a TaggedHolder tagged 14 that carries the
                    // fragment's view model.
                    AppContext.getInstance().fetchCategory(cateId).enqueue(new TaggedHolder(14, viewModel));
                    // The old row is notified before selectedPosition is overwritten, and only the
                    // two affected rows rebind. Example: with row 2 selected, a click on row 5
                    // rebinds rows 2 and 5, and both read selectedPosition 5 when drawn.
                    selectionAdapter.notifyItemChanged(selectionAdapter.selectedPosition);
                    int selectedPosition = position;
                    selectionAdapter.selectedPosition = selectedPosition;
                    selectionAdapter.notifyItemChanged(selectedPosition);
                }
            }
        }
    }
}
