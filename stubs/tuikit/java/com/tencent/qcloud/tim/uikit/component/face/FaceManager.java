/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of known faces: the UI kit's default face codes. Their images come with the vendor's
 * UI kit resources, which are not part of this build, so a face shows as its code and text is
 * shown as it is.
 */
public class FaceManager {
    private static final List<Emoji> EMOJIS = new ArrayList<>();

    static {
        for (String code : new String[]{"[微笑]", "[大笑]", "[呲牙]", "[可爱]", "[得意]", "[流泪]", "[惊讶]", "[再见]"}) {
            EMOJIS.add(new Emoji(code));
        }
    }

    static List<Emoji> getEmojis() {
        return EMOJIS;
    }

    public static boolean isFaceChar(String text) {
        for (Emoji e : EMOJIS) {
            if (e.getFilter().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** Shows text in the view, keeping an EditText's cursor where it was (clamped to the new length). */
    public static void handlerEmojiText(TextView view, String text, boolean typing) {
        int cursor = view instanceof EditText ? view.getSelectionEnd() : -1;
        view.setText(text);
        if (view instanceof EditText) {
            int length = view.getText().length();
            ((EditText) view).setSelection(cursor < 0 || cursor > length ? length : cursor);
        }
    }
}
