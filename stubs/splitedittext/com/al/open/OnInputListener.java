/*
 * Stand-in for SplitEditTextView's listener (com.al.open, not served): told the content once the
 * field is full.
 */
package com.al.open;

public interface OnInputListener {
    void onInputFinished(String content);
}
