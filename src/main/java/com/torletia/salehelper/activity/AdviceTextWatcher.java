/*
 * Keeps the activity's feedback input free of the characters that AdviceActivity.stripSpecialChars
 * removes, and rewrites the field whenever an edit brings them in.
 */
package com.torletia.salehelper.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AdviceTextWatcher
  implements TextWatcher
{
  final AdviceActivity activity;

  AdviceTextWatcher(AdviceActivity activity)
  {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    String text = this.activity.feedbackInput.getText().toString();
    String stripped = AdviceActivity.stripSpecialChars(text);
    // setText calls back into this watcher, and this comparison ends that loop once stripping
    // changes nothing. The cursor is then moved to the end of the text.
    if (!text.equals(stripped))
    {
      this.activity.feedbackInput.setText(stripped);
      this.activity.feedbackInput.setSelection(stripped.length());
    }
  }
}
