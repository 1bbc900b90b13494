package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The product questions screen's model: the product asked about, and productData, its questions
 * (null when the request fails).
 */
public class ProductViewModel extends ViewModel {
    public String productId;
    public final MutableLiveData productData = new MutableLiveData();
}
