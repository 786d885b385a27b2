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

  public void afterTextChanged(Editable paramEditable)
  {
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    String str1 = this.activity.feedbackInput.getText().toString();
    String str2 = AdviceActivity.stripSpecialChars(str1.toString());
    if (!str1.equals(str2))
    {
      this.activity.feedbackInput.setText(str2);
      this.activity.feedbackInput.setSelection(str2.length());
    }
  }
}
