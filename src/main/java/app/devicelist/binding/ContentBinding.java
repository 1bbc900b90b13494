/*
 * Binds the two RecyclerViews of the fragment_content layout to typed fields and checks that both
 * exist before the object is built. inflate looks up rv_cate and then rv_product_list_tws, and
 * stops with a NullPointerException naming the first one absent.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class ContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final RecyclerView rvProductListTws;

  // The same views under the names other callers use.
  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rvProductList and recyclerView get the same instance as rvProductListTws, so only two list
   * views stand behind the four list fields. Setting an adapter or layout manager through any of
   * the three names changes that one list.
   */
  public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCate, @NonNull RecyclerView rvProductListTws) {
    this.rootView = rootView;
    this.rvCate = rvCate;
    this.rvProductListTws = rvProductListTws;
    this.rvProductList = rvProductListTws;
    this.recyclerView = rvProductListTws;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_content, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.rv_cate;
      RecyclerView rvCate = ViewBindings.findChildViewById(root, id);
      if (rvCate == null) {
        break missingId;
      }

      id = R.id.rv_product_list_tws;
      RecyclerView rvProductListTws = ViewBindings.findChildViewById(root, id);
      if (rvProductListTws == null) {
        break missingId;
      }

      // The root is cast, not checked, so fragment_content must have a ConstraintLayout as its top
      // tag or this line throws ClassCastException.
      return new ContentBinding((ConstraintLayout) root, rvCate, rvProductListTws);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
