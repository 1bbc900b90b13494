/*
 * Callback TemplateSelectDialog uses: a confirm reports the template, a cancel without one reports
 * onCancel.
 */
package app.task;

import com.selviro.ai.data.TemplateItem;

public interface OnTemplateSelectListener {
    void onCancel();

    void onTemplateSelected(TemplateItem item, boolean generateTitle);
}
