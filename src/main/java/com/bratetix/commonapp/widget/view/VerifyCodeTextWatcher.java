/*
 * Text watcher for VerifyCodeView. After each edit it copies the hidden field's text into the
 * view, tells the listener whether the code is complete, and puts one character into each code
 * slot.
 */
package com.bratetix.commonapp.widget.view;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyCodeTextWatcher implements TextWatcher {
    final VerifyCodeView view;

    VerifyCodeTextWatcher(VerifyCodeView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        view.editContent = view.editText.getText().toString();
        if (view.inputCompleteListener != null) {
            // A completed code is any length at or above codeLength. With a length of 6, "12345"
            // reports incomplete and "123456" reports complete. Longer text also counts as
            // complete.
            if (view.editContent.length() >= view.codeLength) {
                view.inputCompleteListener.onInputComplete();
            } else {
                view.inputCompleteListener.onInputIncomplete();
            }
        }
        // Each of the codeLength slots shows character i or is cleared. For example, "12" fills
        // slots 0 and 1 and blanks slots 2 to 5. Characters past codeLength are not shown.
        for (int i = 0; i < view.codeLength; i++) {
            if (i < view.editContent.length()) {
                view.codeViews[i].setText(String.valueOf(view.editContent.charAt(i)));
            } else {
                view.codeViews[i].setText("");
            }
        }
    }
}
