/*
 * Stand-in for the AwesomeValidation library (com.basgeekball.awesomevalidation), which no
 * registry here serves: just the members AddGroupActivity calls, validating for real.
 */
package com.basgeekball.awesomevalidation;

import android.content.Context;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final List<EditText> mFields = new ArrayList<>();
    private final List<Pattern> mPatterns = new ArrayList<>();
    private final List<String> mMessages = new ArrayList<>();

    /**
     * The style argument is ignored and each failing field gets its message through setError,
     * whereas the library builds a different validator for each style.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    /**
     * The underlabel style shows each message as its field's error, which needs no context here.
     */
    public void setContext(Context context) {
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        addValidation(editText, Pattern.compile(regex), errMsg);
    }

    public void addValidation(EditText editText, Pattern pattern, String errMsg) {
        mFields.add(editText);
        mPatterns.add(pattern);
        mMessages.add(errMsg);
    }

    /**
     * True when every field's whole text matches its pattern; each field that fails shows its
     * message as its error.
     */
    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < mFields.size(); i++) {
            boolean matches = mPatterns.get(i).matcher(mFields.get(i).getText()).matches();
            mFields.get(i).setError(matches ? null : mMessages.get(i));
            valid &= matches;
        }
        return valid;
    }
}
