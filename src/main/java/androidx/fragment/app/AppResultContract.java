package androidx.fragment.app;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity-result contracts the app registers, one kind each: 1 a picked content Uri for a
 * MIME type; 2 a photo-picker Uri; 5 and 6 an activity's ActivityResult; 7 the text a scanner
 * screen returns as SCAN_RESULT; 8 to 11 the media picker's system picks for one or more
 * comma-separated MIME types, 8 and 10 several Uris, 9 and 11 one.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class AppResultContract extends ActivityResultContract<Object, Object> {

    public final int kind;

    public AppResultContract(int kind) {
        this.kind = kind;
    }

    /** The library contract kinds 1, 2, 5 and 6 hand on to. */
    private ActivityResultContract library() {
        switch (kind) {
            case 1:
                return new ActivityResultContracts.GetContent();
            case 2:
                return new ActivityResultContracts.PickVisualMedia();
            default:
                return new ActivityResultContracts.StartActivityForResult();
        }
    }

    private boolean several() {
        return kind == 8 || kind == 10;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 7) {
            return (Intent) input;
        }
        if (kind < 8) {
            return library().createIntent(context, input);
        }
        String[] types = ((String) input).split(",");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "*/*");
        if (types.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, several());
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 7) {
            return resultCode == -1 && intent != null ? intent.getStringExtra("SCAN_RESULT") : null;
        }
        if (kind < 8) {
            return library().parseResult(resultCode, intent);
        }
        Uri single = resultCode == -1 && intent != null ? intent.getData() : null;
        if (!several()) {
            return single;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = resultCode == -1 && intent != null ? intent.getClipData() : null;
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && single != null) {
            uris.add(single);
        }
        return uris;
    }
}
