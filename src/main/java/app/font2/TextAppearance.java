/*
 * Reads a text appearance style into fields and turns it into a Typeface and TextPaint settings. A
 * typeface is resolved in stages: a font resource loaded directly, then the fontFamily name, then
 * a generic family picked by fontFamilyIndex, each with textStyle applied. resolvedTypeface and
 * the fontResolved latch are shared by these methods and by FontRequestCallback. applyFontAsync
 * puts a provisional typeface on the paint and lets fetchFont replace it later.
 */
package app.font2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.view.ViewCompat;

import com.google.android.material.resources.MaterialResources;
import app.core2.UserIdProvider;
import app.res.FontResources;
import com.google.android.material.resources.TypefaceUtils;
import ui.attrs.ResourceAttrs;

public final class TextAppearance {
    public float textSize;
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final String fontFamily;
    public final int textStyle;
    public Typeface resolvedTypeface;
    /**
     * This is a one-way latch, and nothing resets it. Once it is true, loadTypeface returns the
     * stored typeface and fetchFont reports it at once.
     */
    public boolean fontResolved = false;
    public final int fontFamilyIndex;
    public final int fontId;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * Attributes are read by index within the arrays passed to obtainStyledAttributes. The font
     * resource and fontFamily both come from index 12 when it has a value, and from index 10
     * otherwise. fontFamilyIndex defaults to 1, which ensureTypeface maps to sans serif.
     */
    public TextAppearance(Context context, int resId) {
        int[] attrs = ResourceAttrs.ATTRS_16842901_2130969874;
        TypedArray appearance = context.obtainStyledAttributes(resId, attrs);
        this.textSize = appearance.getDimension(0, 0.0f);
        this.textColor = MaterialResources.getColorStateList(context, appearance, 3);
        MaterialResources.getColorStateList(context, appearance, 4);
        MaterialResources.getColorStateList(context, appearance, 5);
        this.textStyle = appearance.getInt(2, 0);
        this.fontFamilyIndex = appearance.getInt(1, 1);
        this.fontId = appearance.getResourceId(appearance.hasValue(12) ? 12 : 10, 0);
        this.fontFamily = appearance.getString(appearance.hasValue(12) ? 12 : 10);
        appearance.getBoolean(14, false);
        this.shadowColor = MaterialResources.getColorStateList(context, appearance, 6);
        this.shadowDx = appearance.getFloat(7, 0.0f);
        this.shadowDy = appearance.getFloat(8, 0.0f);
        this.shadowRadius = appearance.getFloat(9, 0.0f);
        appearance.recycle();
        int[] iArr = ResourceAttrs.ATTRS_16843958_2130969327;
        TypedArray stateAttrs = context.obtainStyledAttributes(resId, iArr);
        // Presence is kept apart from the value, so an explicit 0 can be told from an absent
        // attribute.
        this.hasLetterSpacing = stateAttrs.hasValue(0);
        this.letterSpacing = stateAttrs.getFloat(0, 0.0f);
        stateAttrs.recycle();
    }

    /**
     * Fills resolvedTypeface only while it is still null, so a font already loaded is never
     * overwritten. Example: with no fontFamily, fontFamilyIndex 2 and textStyle 1, the result is
     * Typeface.create(SERIF, 1). An index outside 1 to 3 uses Typeface.DEFAULT.
     */
    public final void ensureTypeface() {
        if (this.resolvedTypeface == null) {
            String str = this.fontFamily;
            if (str != null) {
                this.resolvedTypeface = Typeface.create(str, this.textStyle);
            }
        }
        if (this.resolvedTypeface == null) {
            int i = this.fontFamilyIndex;
            if (i == 1) {
                this.resolvedTypeface = Typeface.SANS_SERIF;
            } else if (i == 2) {
                this.resolvedTypeface = Typeface.SERIF;
            } else if (i != 3) {
                this.resolvedTypeface = Typeface.DEFAULT;
            } else {
                this.resolvedTypeface = Typeface.MONOSPACE;
            }
            this.resolvedTypeface = Typeface.create(this.resolvedTypeface, this.textStyle);
        }
    }

    /**
     * Loads the font resource synchronously. A restricted context skips the lookup.
     * NotFoundException and UnsupportedOperationException are ignored silently, and other
     * exceptions are logged; either way ensureTypeface fills any gap. The latch is set at the end,
     * so a repeat call costs nothing.
     */
    public final Typeface loadTypeface(Context context) {
        if (this.fontResolved) {
            return this.resolvedTypeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface typeface = FontResources.getFont(context, this.fontId);
                this.resolvedTypeface = typeface;
                if (typeface != null) {
                    this.resolvedTypeface = Typeface.create(typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            } catch (Exception e2) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
            }
        }
        ensureTypeface();
        this.fontResolved = true;
        return this.resolvedTypeface;
    }

    /**
     * If hasFontResource succeeds, loadTypeface sets the latch; a fontId of 0 sets it too. In both
     * cases the provider hears at once, with isCached true. Only a nonzero fontId that could not
     * be loaded directly reaches FontResources.loadFont, which answers through
     * FontRequestCallback.
     */
    public final void fetchFont(Context context, UserIdProvider userIdProvider) {
        if (hasFontResource(context)) {
            loadTypeface(context);
        } else {
            ensureTypeface();
        }
        if (this.fontId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            userIdProvider.onFontRetrieved(this.resolvedTypeface, true);
            return;
        }
        try {
            FontRequestCallback callback = new FontRequestCallback(this, userIdProvider);
            ThreadLocal<TypedValue> threadLocal = FontResources.typedValueCache;
            if (!context.isRestricted()) {
                FontResources.loadFont(context, this.fontId, new TypedValue(), 0, callback, false, false);
            } else {
                // A restricted context reports failure code -4 through the callback instead of
                // loading.
                callback.failAsync(-4);
            }
        } catch (Resources.NotFoundException e) {
            this.fontResolved = true;
            userIdProvider.onFontFailed(1);
        } catch (Exception e2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
            this.fontResolved = true;
            userIdProvider.onFontFailed(-3);
        }
    }

    /**
     * Asks FontResources for the font with no callback and returns whether a typeface came back.
     * The typeface itself is discarded, so loadTypeface fetches it again. A fontId of 0 or a
     * restricted context gives false without a lookup.
     */
    public final boolean hasFontResource(Context context) {
        int id = this.fontId;
        Typeface typeface = null;
        if (id != 0) {
            ThreadLocal<TypedValue> threadLocal = FontResources.typedValueCache;
            if (!context.isRestricted()) {
                typeface = FontResources.loadFont(context, id, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    /**
     * Colors are picked for the paint's drawableState, falling back to each list's default color.
     * A missing text color gives ViewCompat.MEASURED_STATE_MASK, which is opaque black. A missing
     * shadow color gives 0, so the shadow is transparent.
     */
    public final void updatePaint(Context context, TextPaint textPaint, UserIdProvider userIdProvider) {
        applyFontAsync(context, textPaint, userIdProvider);
        ColorStateList colorStateList = this.textColor;
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : ViewCompat.MEASURED_STATE_MASK);
        ColorStateList colorStateList2 = this.shadowColor;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    /**
     * With a directly loadable font, the paint is set once and no callback is made. Otherwise the
     * provisional typeface is applied first. The PaintFontCallback then applies the reported
     * typeface again, which may happen before this method returns.
     */
    public final void applyFontAsync(Context context, TextPaint textPaint, UserIdProvider userIdProvider) {
        if (hasFontResource(context)) {
            applyTypeface(context, textPaint, loadTypeface(context));
            return;
        }
        ensureTypeface();
        applyTypeface(context, textPaint, this.resolvedTypeface);
        fetchFont(context, new PaintFontCallback(this, context, textPaint, userIdProvider));
    }

    /**
     * The typeface may be swapped for a copy adjusted to the configuration's font weight; a null
     * from that call keeps the original. Style bits that textStyle asks for but the typeface lacks
     * are synthesized. Example: with textStyle 3 and a bold typeface (style 1), ~1 & 3 is 2, so
     * fake bold stays off and the text is skewed by -0.25.
     */
    public final void applyTypeface(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface typeface2 = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
        if (typeface2 != null) {
            typeface = typeface2;
        }
        textPaint.setTypeface(typeface);
        int typefaceStyle = ~typeface.getStyle() & this.textStyle;
        textPaint.setFakeBoldText((typefaceStyle & 1) != 0);
        textPaint.setTextSkewX((typefaceStyle & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        // Letter spacing is set only when the attribute was present; otherwise the paint keeps its
        // earlier spacing.
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
