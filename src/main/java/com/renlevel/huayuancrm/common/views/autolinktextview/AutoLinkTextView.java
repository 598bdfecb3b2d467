/*
 * Each setText builds a SpannableString. linkify runs every added mode's pattern, URLs first,
 * skips any match that overlaps an earlier one, and attaches a LinkSpan holding the mode, the
 * matched text and its colour. The LinkMovementMethod set in the constructor sends taps to
 * LinkSpan.onClick, which calls the view's current listener. Spans are built only inside setText,
 * so modes must be added before the text is set.
 */
package com.renlevel.huayuancrm.common.views.autolinktextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

/**
 * TextView that colours #hashtags, @mentions and URLs (the modes added) in its text and reports taps on them to an {@link AutoLinkOnClickListener}.
 */
public class AutoLinkTextView extends AppCompatTextView {

    private static final int HASHTAG_COLOR = Color.parseColor("#448EEF");
    private static final int MENTION_COLOR = Color.parseColor("#FF8C00");
    private static final int URL_COLOR = Color.parseColor("#1E88E5");

    /**
     * Keeps insertion order with no duplicates; apart from URL, which always goes first, this
     * order decides which mode claims a span.
     */
    private final List<AutoLinkMode> modes = new ArrayList<>();
    private AutoLinkOnClickListener autoLinkOnClickListener;

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from flashing the selection colour.
        setHighlightColor(Color.TRANSPARENT);
    }

    /** Modes to look for in text set from now on. */
    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        for (AutoLinkMode mode : autoLinkModes) {
            if (!modes.contains(mode)) {
                modes.add(mode);
            }
        }
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.autoLinkOnClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Also called by the TextView constructor, before the mode list exists.
        if (modes == null || modes.isEmpty() || text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        // The spans go on a new SpannableString copy, and the buffer type is always SPANNABLE,
        // whatever the caller passed.
        super.setText(linkify(text), BufferType.SPANNABLE);
    }

    private SpannableString linkify(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        List<int[]> taken = new ArrayList<>();
        // URLs first, so a "#" inside a URL is not also taken as a hashtag.
        List<AutoLinkMode> ordered = new ArrayList<>(modes);
        // The comparator sorts the URL mode before every other mode. Collections.sort is stable,
        // so the rest keep their order: [HASHTAG, URL, MENTION] becomes [URL, HASHTAG, MENTION].
        Collections.sort(ordered, (a, b) -> Boolean.compare(b == AutoLinkMode.MODE_URL, a == AutoLinkMode.MODE_URL));
        for (AutoLinkMode mode : ordered) {
            Matcher matcher = mode.pattern.matcher(text);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (overlaps(taken, start, end)) {
                    continue;
                }
                taken.add(new int[]{start, end});
                spannable.setSpan(new LinkSpan(mode, matcher.group(), colorOf(mode)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static boolean overlaps(List<int[]> taken, int start, int end) {
        for (int[] range : taken) {
            // Ranges are half-open [start, end), so ranges that only touch, such as [0,5) and
            // [5,9), do not overlap.
            if (start < range[1] && end > range[0]) {
                return true;
            }
        }
        return false;
    }

    private static int colorOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return HASHTAG_COLOR;
            case MODE_MENTION:
                return MENTION_COLOR;
            // MODE_URL falls through to this default.
            default:
                return URL_COLOR;
        }
    }

    /**
     * An inner class, not a static one, so onClick reads the listener at tap time; a listener set
     * after setText still receives taps.
     */
    private class LinkSpan extends ClickableSpan {
        private final AutoLinkMode mode;
        private final String matched;
        private final int color;

        LinkSpan(AutoLinkMode mode, String matched, int color) {
            this.mode = mode;
            this.matched = matched;
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (autoLinkOnClickListener != null) {
                autoLinkOnClickListener.onAutoLinkTextClick(mode, matched);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            // Colour comes from the mode; only URLs are underlined.
            ds.setUnderlineText(mode == AutoLinkMode.MODE_URL);
        }
    }
}
