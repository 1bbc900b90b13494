package comparator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sf.AreaItem;
import utils.PinyinHelper;

// App does not compile yet; the area list's order does not need it.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class AreaComparatorTest {

    private static AreaItem area(String initial, String name) {
        AreaItem item = new AreaItem();
        item.nameZh = name;
        item.initial = initial;
        item.pinyin = PinyinHelper.toPinyin(name);
        return item;
    }

    @Test
    public void chineseNamesSortByInitialThenSpelling() {
        List<AreaItem> areas = new ArrayList<>(Arrays.asList(
                area("Z", "中国"), area("M", "美国"), area("R", "日本"), area("M", "马来西亚")));
        Collections.sort(areas, new AreaComparator(10));
        assertEquals("malaixiya", areas.get(0).pinyin);
        assertEquals("meiguo", areas.get(1).pinyin);
        assertEquals("riben", areas.get(2).pinyin);
        assertEquals("zhongguo", areas.get(3).pinyin);
    }
}
