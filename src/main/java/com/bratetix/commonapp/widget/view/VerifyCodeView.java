/*
 * Verification code input built from one hidden EditText and six TextView slots. The constructor
 * inflates the layout, collects the slots and the EditText, hides the cursor, and attaches a
 * VerifyCodeTextWatcher. On every edit the watcher writes the text into editContent, fills the
 * slots and calls the listener.
 */
package com.bratetix.commonapp.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;

public class VerifyCodeView extends RelativeLayout {
    /**
     * Package-private so VerifyCodeTextWatcher can read and write these fields. The listener may
     * be null, and then the watcher skips notification.
     */
    InputCompleteListener inputCompleteListener;
    TextView[] codeViews;
    EditText editText;
    /**
     * Null until the first text change, so getEditContent returns null before any input.
     */
    String editContent;

    /**
     * Sizes codeViews and sets the completion threshold. It must stay 6 to match the six slot ids
     * read in the constructor. A larger value would leave null slots that the watcher then writes
     * to.
     */
    static int codeLength = 6;

    public VerifyCodeView(Context context) {
        // The shorter constructors chain down to the three-argument form, so every path inflates
        // the layout and adds the watcher.
        this(context, null);
    }

    public String getEditContent() {
        return editContent;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void addTextWatcher() {
        editText.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as the root, the layout is attached to this view, and the returned view is
        // searched for the slots.
        View view = View.inflate(context, R.layout.view_verify_code, this);
        codeViews = new TextView[codeLength];
        codeViews[0] = view.findViewById(R.id.tv_0);
        codeViews[1] = view.findViewById(R.id.tv_1);
        codeViews[2] = view.findViewById(R.id.tv_2);
        codeViews[3] = view.findViewById(R.id.tv_3);
        codeViews[4] = view.findViewById(R.id.tv_4);
        codeViews[5] = view.findViewById(R.id.tv_5);
        editText = (EditText) view.findViewById(R.id.edit_text_view);
        // The cursor is hidden so the slot TextViews are what shows the input.
        editText.setCursorVisible(false);
        // The watcher is added last, after editText and every slot have been found.
        addTextWatcher();
    }


    /**
     * Called after every text change: onInputComplete when the text reaches codeLength,
     * onInputIncomplete otherwise.
     */
    public interface InputCompleteListener {
        void onInputComplete();

        void onInputIncomplete();
    }

}
