/*
 * Mostly a polynomial over a PrimeFieldTable, built by the (table, coefficients) constructor with
 * kind 4: value holds the coefficients highest degree first and context holds the table. The
 * arithmetic methods require both operands to have equal tables, combine coefficients with the
 * table's add and multiply, and return an operand, the table's shared zero or a new polynomial
 * that the constructor trims. Through its other constructors the class also serves as an
 * image-size callback, a compression listener that answers a source key with an output path, and
 * an HTTP callback that hands a successful download to a background thread or shows a tip.
 */
package app.permission2;

import app.math.PrimeFieldTable;
import app.core2.Logger;
import app.device3.BtUpgradeModelImpl;
import app.ui.listeners.MultiCallback;

import com.luck.picture.lib.entity.LocalMedia;
import com.calralix.audio.ui.PersonalInfoActivity;


import mediainfo.ImageSize;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;

import java.io.File;

import callback.ImagePickListener;
import callback.ResultCallback;

import compress.CompressListener;

public final class PickerCallback implements ResultCallback, HttpCallback, CompressListener {
    /**
     * 4 marks a polynomial and selects the polynomial format in toString; other kinds come from
     * the two generic constructors.
     */
    public final int kind;
    public final Object context;
    public final Object value;

    /**
     * An empty coefficient array throws IllegalArgumentException. Examples: {0, 0, 3, 5} becomes a
     * new array {3, 5} with degree 1; {0, 0} becomes {0}; a single {0} or an array whose first
     * entry is nonzero is kept as the caller's own array, not copied.
     */
    public PickerCallback(PrimeFieldTable primeFieldTable, int[] coefficients) {
        this.kind = 4;
        if (coefficients.length != 0) {
            this.context = primeFieldTable;
            int length = coefficients.length;
            // Leading zero coefficients are stripped
            if (length > 1 && coefficients[0] == 0) {
                int i = 1;
                while (i < length && coefficients[i] == 0) {
                    i++;
                }
                if (i == length) {
                    this.value = new int[]{0};
                    return;
                }
                int[] trimmed = new int[length - i];
                this.value = trimmed;
                System.arraycopy(coefficients, i, trimmed, 0, trimmed.length);
                return;
            }
            this.value = coefficients;
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Stores first as value and second as context, the reverse of the other generic constructor's
     * order.
     */
    public PickerCallback(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.value = first;
        this.context = second;
    }

    /**
     * Stores first as context and second as value; the callback methods read these as, for
     * example, the LocalMedia and its ResultCallback.
     */
    public PickerCallback(Object first, int kind, Object second) {
        this.kind = kind;
        this.context = first;
        this.value = second;
    }

    /**
     * A zero operand short-circuits and the other operand itself is returned. Otherwise the longer
     * array's extra high-order terms are copied and the rest are added term by term, aligned at
     * the constant end. Example: {1, 2, 3} plus {4, 5} gives lengthDiff 1 and sum {1, add(4, 2),
     * add(5, 3)}. The result goes through the constructor, so cancelled leading terms are trimmed.
     */
    public PickerCallback add(PickerCallback other) {
        PrimeFieldTable primeFieldTable = (PrimeFieldTable) this.context;
        if (primeFieldTable.equals((PrimeFieldTable) other.context)) {
            if (isZero()) {
                return other;
            }
            if (other.isZero()) {
                return this;
            }
            int[] larger = (int[]) this.value;
            int[] smaller = (int[]) other.value;
            // Equal lengths swap too, which changes nothing since both arrays then cover every
            // index.
            if (larger.length <= smaller.length) {
                int[] swap = larger;
                larger = smaller;
                smaller = swap;
            }
            int[] sum = new int[larger.length];
            int lengthDiff = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, lengthDiff);
            for (int i = lengthDiff; i < larger.length; i++) {
                sum[i] = primeFieldTable.add(smaller[i - lengthDiff], larger[i]);
            }
            return new PickerCallback(primeFieldTable, sum);
        }
        throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }

    /**
     * Degree counts from the end of the array: for {3, 5}, coefficient(0) is 5 and coefficient(1)
     * is 3. A degree below 0 or above degree() indexes outside the array and throws.
     */
    public int coefficient(int degree) {
        int[] coefficients = (int[]) this.value;
        return coefficients[(coefficients.length - 1) - degree];
    }

    public int degree() {
        return ((int[]) this.value).length - 1;
    }

    /**
     * x = 0 and x = 1 take shortcuts: the constant term, or the sum of all coefficients, with no
     * multiplications.
     */
    public int evaluate(int x) {
        PrimeFieldTable primeFieldTable = (PrimeFieldTable) this.context;
        int[] coefficients = (int[]) this.value;
        if (x == 0) {
            return coefficient(0);
        }
        int index = 0;
        if (x == 1) {
            int length = coefficients.length;
            int sum = 0;
            while (index < length) {
                sum = primeFieldTable.add(sum, coefficients[index]);
                index++;
            }
            return sum;
        }
        // Horner's scheme
        int result = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result = primeFieldTable.add(primeFieldTable.multiply(x, result), coefficients[i]);
        }
        return result;
    }

    /**
     * Relies on the constructor's trimming: after it a leading 0 remains only in the one-element
     * {0}, so this tests for the zero polynomial.
     */
    public boolean isZero() {
        return ((int[]) this.value)[0] == 0;
    }

    /**
     * Either operand being zero returns the table's shared zero. Otherwise the product has length
     * + otherLength - 1 entries and each pair i, j adds into index i + j. Example: {1, 2} times
     * {1, 3} gives {m(1, 1), add(m(1, 3), m(2, 1)), m(2, 3)}, with m the table's multiply.
     */
    public PickerCallback multiply(PickerCallback other) {
        PrimeFieldTable primeFieldTable = (PrimeFieldTable) this.context;
        if (primeFieldTable.equals((PrimeFieldTable) other.context)) {
            if (!isZero()) {
                if (other.isZero()) {
                    return primeFieldTable.zero;
                }
                int[] coefficients = (int[]) this.value;
                int length = coefficients.length;
                int[] otherCoefficients = (int[]) other.value;
                int otherLength = otherCoefficients.length;
                int[] product = new int[(length + otherLength) - 1];
                for (int i = 0; i < length; i++) {
                    int coefficient = coefficients[i];
                    for (int j = 0; j < otherLength; j++) {
                        int target = i + j;
                        product[target] = primeFieldTable.add(product[target], primeFieldTable.multiply(coefficient, otherCoefficients[j]));
                    }
                }
                return new PickerCallback(primeFieldTable, product);
            }
            return primeFieldTable.zero;
        }
        throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }

    /**
     * Multiplies every coefficient by scalar, and the constructor trims any leading zeros the
     * products produce. Scalar 0 gives the shared zero and 1 returns this object unchanged.
     */
    public PickerCallback raise(int scalar) {
        int i = 0;
        int[] coefficients = (int[]) this.value;
        PrimeFieldTable primeFieldTable = (PrimeFieldTable) this.context;
        if (scalar == 0) {
            return primeFieldTable.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int length = coefficients.length;
        int[] scaled = new int[length];
        while (i < length) {
            scaled[i] = primeFieldTable.multiply(coefficients[i], scalar);
            i++;
        }
        return new PickerCallback(primeFieldTable, scaled);
    }

    /**
     * Computed as this plus the negation of other; a zero other returns this. The negated
     * polynomial is built from other's table and coefficients.
     */
    public PickerCallback subtract(PickerCallback other) {
        if (((PrimeFieldTable) this.context).equals((PrimeFieldTable) other.context)) {
            if (other.isZero()) {
                return this;
            }
            PrimeFieldTable primeFieldTable = (PrimeFieldTable) other.context;
            int[] coefficients = (int[]) other.value;
            int length = coefficients.length;
            int[] negated = new int[length];
            // Negate each coefficient modulo 929
            for (int i = 0; i < length; i++) {
                int coefficient = coefficients[i];
                primeFieldTable.getClass();
                // Example: 5 becomes 924, while 0 becomes 929 % 929 = 0, so zero coefficients stay
                // zero.
                negated[i] = (929 - coefficient) % 929;
            }
            return add(new PickerCallback(primeFieldTable, negated));
        }
        throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }

    /**
     * Kind 4 writes terms from the highest degree down, skipping zero coefficients, joining with "
     * + ", omitting a coefficient of 1 except on the constant, and writing x or x^n. Example: {3,
     * 0, 1, 5} prints "3x^3 + x + 5"; the zero polynomial {0} prints an empty string. degree() * 8
     * is only a starting capacity.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                StringBuilder builder = new StringBuilder(degree() * 8);
                int degree = degree();
                while (degree >= 0) {
                    int coefficient = coefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            builder.append(" - ");
                            coefficient = -coefficient;
                        } else if (builder.length() > 0) {
                            builder.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            builder.append(coefficient);
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                builder.append('x');
                            } else {
                                builder.append("x^");
                                builder.append(degree);
                            }
                        }
                    }
                    degree--;
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Same steps as AtomicFileHelper.onResult, except context holds the LocalMedia and value the
     * onward ResultCallback; only positive sizes overwrite the media before {width, height} is
     * reported.
     */
    @Override // callback.ResultCallback
    public void onResult(Object result) {
        ImageSize imageSize = (ImageSize) result;
        LocalMedia localMedia = (LocalMedia) this.context;
        int width = imageSize.width;
        if (width > 0) {
            localMedia.setWidth(width);
        }
        int height = imageSize.height;
        if (height > 0) {
            localMedia.setHeight(height);
        }
        ResultCallback resultCallback = (ResultCallback) this.value;
        if (resultCallback != null) {
            resultCallback.onResult(new int[]{localMedia.getWidth(), localMedia.getHeight()});
        }
    }

    /**
     * value is the PersonalInfoActivity whose className tags the log, and context is the key-value
     * listener, which may be null; on success it gets the source key paired with the output file's
     * absolute path.
     */
    @Override // compress.CompressListener
    public void onSuccess(File file, String source) {
        Logger.debug(((PersonalInfoActivity) this.value).className, "luban onSuccess " + file.getAbsolutePath());
        com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener imagePickListener = (com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener) this.context;
        if (imagePickListener != null) {
            imagePickListener.onCallback(source, file.getAbsolutePath());
        }
    }

    /**
     * On failure the listener still gets the source key, with null as the path, so each source is
     * answered either way.
     */
    @Override // compress.CompressListener
    public void onError(String source, Throwable error) {
        Logger.error(((PersonalInfoActivity) this.value).className, "luban error = " + error);
        com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener imagePickListener = (com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener) this.context;
        if (imagePickListener != null) {
            imagePickListener.onCallback(source, null);
        }
    }

    /**
     * A transport failure shows the same tip code 3 as an unsuccessful response.
     */
    @Override // http.HttpCallback
    public void onFailure(Call call, Throwable error) {
        ((BtUpgradeModelImpl) this.value).view.showTip(3);
    }

    @Override // http.HttpCallback
    public void onResponse(Call call, HttpResponse httpResponse) {
        okhttp3.Response response = httpResponse.raw;
        Logger.debug("BtUpgradeModelImpl", "downloadUpgradeFile code = " + response.code());
        // Only a successful response starts the background thread that takes the body. Any other
        // code reports the failure to the view.
        if (response.isSuccessful()) {
            String path = (String) this.context;
            // The new thread gets the target path from context, the response, and a MultiCallback
            // of kind 13 that holds this object.
            MultiCallback multiCallback = new MultiCallback(13, this);
            new Thread(new androidx.emoji2.text.l_2(path, multiCallback, httpResponse, 17)).start();
        } else {
            ((BtUpgradeModelImpl) this.value).view.showTip(3);
        }
    }
}
