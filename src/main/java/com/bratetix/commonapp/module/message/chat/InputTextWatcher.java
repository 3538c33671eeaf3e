/*
 * Switches between the send button and the more icon as the input text becomes empty or non-empty.
 * Once any text is entered, the fragment is put into text input.
 */
package com.bratetix.commonapp.module.message.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {

    final ChatFragment fragment;

    InputTextWatcher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty input hides the send button and non-empty input shows it. Both sides check for
        // null, so a missing send view is skipped.
        if (TextUtils.isEmpty(s.toString())) {
            if (fragment.sendView != null) {
                fragment.sendView.setVisibility(View.GONE);
            }
            // When modeHidden is set, the more icon is left unchanged in both branches.
            if (!fragment.modeHidden) {
                if (fragment.moreIcon != null) fragment.moreIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (fragment.sendView != null) {
                fragment.sendView.setVisibility(View.VISIBLE);
            }
            // This runs on every change that leaves text in the box, not only on the first
            // character typed.
            fragment.showTextInput();
            if (!fragment.modeHidden) {
                if (fragment.moreIcon != null) {
                    fragment.moreIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
