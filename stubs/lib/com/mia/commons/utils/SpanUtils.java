/*
 * Replacement of the span helpers of the "mia commons" library (com.mia.commons.utils.SpanUtils) that
 * the app calls, written from its callers: a builder that resizes a range of a text.
 */
package com.mia.commons.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public class SpanUtils {

    public static class Builder {
        private final SpannableString mText;
        private final int mStart;
        private final int mEnd;

        /**
         * Styles the characters from start (inclusive) to end (exclusive) of text.
         */
        public Builder(String text, int start, int end) {
            mText = new SpannableString(text);
            mStart = start;
            mEnd = end;
        }

        /**
         * Text size of the range, in px.
         */
        public Builder setSize(int size) {
            mText.setSpan(new AbsoluteSizeSpan(size), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence build() {
            return mText;
        }
    }
}
