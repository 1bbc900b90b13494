/*
 * Shows a list of countries or regions with phone codes, which onCreate loads from the asset
 * area_phone_code.json. Each JSON entry becomes an AreaItem with Chinese and English names, a
 * code, an initial and a pinyin key. The saved or default locale decides whether the initial comes
 * from the pinyin of the first Chinese character or the first letter of the English name, and it
 * also sets the title text. The items are sorted with AreaComparator and shown through
 * AreaAdapter, which holds the same list object. The search field, side bar and item clicks go to
 * listener objects built with this activity.
 */
package com.calralix.audio.ui;

import app.task.TextChangeListener;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.g0_2;

import com.dlong.rep.dlsidebar.DLSideBar;
import com.calralix.audio.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

import org.json.JSONArray;
import org.json.JSONException;

import sf.AreaItem;

import app.ui.listeners.MultiCallback2;

import app.ai.adapter.VideoItemClickListener;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import app.core2.LocaleHelper;
import utils.PinyinHelper;
import app.core2.StatusBarUtil;

import app.ui.adapter.AreaAdapter;

import comparator.AreaComparator;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;


/**
 * 选择地区
 */
public class AreaSelectActivity extends AppCompatActivity {

    public final AreaSelectActivity self = this;

    public ImageView backButton;

    public TextView titleView;
    public EditText searchEdit;
    public ListView areaList;
    public DLSideBar sideBar;
    /**
     * The adapter is given this same list object, so items added or sorted here appear once
     * notifyDataSetChanged is called.
     */
    public final ArrayList areas = new ArrayList();
    public AreaAdapter adapter;

    /**
     * Recomputed for every item in the load loop; after loading it holds the value from the last
     * item.
     */
    public String language;

    public final MultiCallback2 sideBarListener = new MultiCallback2(13, this);

    public final TextChangeListener searchWatcher = new TextChangeListener(10, this);

    public final g0_2 itemClickListener = new g0_2(3, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_area_select);

        StatusBarUtil.setupStatusBar(getWindow());
        // Pans the window instead of resizing it when the keyboard opens over the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ImageView searchIcon = findViewById(R.id.img_search);
        backButton = findViewById(R.id.img_back);
        titleView = findViewById(R.id.txt_tittle);
        searchEdit = findViewById(R.id.et_search);
        areaList = findViewById(R.id.lv_area);
        sideBar = findViewById(R.id.sb_index);
        backButton.setOnClickListener(new VideoItemClickListener(this, 1));
        areaList.setVerticalScrollBarEnabled(false);
        areaList.setFastScrollEnabled(false);
        adapter = new AreaAdapter();
        adapter.activity = self;
        adapter.items = areas;
        areaList.setAdapter(adapter);
        areaList.setOnItemClickListener(itemClickListener);
        sideBar.setOnTouchingLetterChangedListener(sideBarListener);
        searchEdit.addTextChangedListener(searchWatcher);
        // Cleared first so the list holds only the entries parsed below.
        areas.clear();
        JSONArray jsonArray = null;
        try {
            StringBuilder builder = new StringBuilder();
            // Reads the asset line by line and joins the lines without newlines. An IOException is
            // printed and leaves whatever text was read so far to the parser.
            try (InputStream in = self.getAssets().open("area_phone_code.json");
                 BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
                String line;
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A parse failure is caught, jsonArray stays null, and the check below swaps in an
            // empty array, so the screen shows no entries rather than crashing.
            jsonArray = new JSONArray(builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            AreaItem areaItem = new AreaItem();
            areaItem.nameZh = jsonArray.optJSONObject(i).optString("zh");
            areaItem.nameEn = jsonArray.optJSONObject(i).optString("en");
            // An empty saved language means none was chosen, so the device default locale's
            // language is used instead.
            if (LocaleHelper.getSavedLocale().getLanguage().equals("")) {
                language = LocaleHelper.getDefaultLocale().getLanguage();
            } else {
                language = LocaleHelper.getSavedLocale().getLanguage();
            }
            if (language.equals(Locale.CHINESE.getLanguage())) {
                // Only the first character of the Chinese name is turned into an initial.
                String firstWord = areaItem.nameZh.substring(0, 1);
                HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                StringBuffer pinyin = new StringBuffer();
                for (char ch : firstWord.toCharArray()) {
                    // Characters above 128 go through pinyin4j without tones and add the first
                    // letter of their first reading; for example, a reading of "zhong" adds 'z'. A
                    // null result, as for characters without a reading, adds nothing, and ASCII
                    // characters are added as they are.
                    if (ch > 128) {
                        try {
                            String[] temp = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch, format);
                            if (temp != null) {
                                pinyin.append(temp[0].charAt(0));
                            }
                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                            e.printStackTrace();
                        }
                    } else {
                        pinyin.append(ch);
                    }
                }
                // 首字母
                areaItem.initial = pinyin.toString().replaceAll("\\W", "").trim();
                // 拼音
                areaItem.pinyin = PinyinHelper.toPinyin(areaItem.nameZh);
                // Set again on every loop pass, so the title follows the language of the last item
                // and stays unchanged if the array is empty.
                titleView.setText("国家和区号");
            } else {
                // The English initial is the name's first character, kept in its original case.
                areaItem.initial = areaItem.nameEn.substring(0, 1);
                areaItem.pinyin = PinyinHelper.toPinyin(areaItem.nameEn);
                titleView.setText("Country and area code");
            }
            areaItem.code = jsonArray.optJSONObject(i).optString("code");
            jsonArray.optJSONObject(i).optString("locale");
            areas.add(areaItem);
        }
        // Sorts once after all items are built, then the adapter is told to redraw from the shared
        // list.
        Collections.sort(areas, new AreaComparator(10));
        adapter.notifyDataSetChanged();
    }

}
