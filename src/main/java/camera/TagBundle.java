package camera;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The tags a capture request carried (key to value), read back from its result or image. */
public class TagBundle {

    public static final TagBundle EMPTY = new TagBundle(Collections.emptyMap());

    public final Map<String, Object> tags;

    public TagBundle(Map<String, Object> tags) {
        this.tags = new HashMap<>(tags);
    }

    public Object getTag(String key) {
        return tags.get(key);
    }

    public Set<String> listKeys() {
        return tags.keySet();
    }
}
