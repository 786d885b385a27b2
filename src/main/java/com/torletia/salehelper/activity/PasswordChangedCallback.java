/*
 * Timeout handler for the password-success dialog that starts LoginActivity from the password
 * screen, without finishing that screen.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.task.OnTimeoutListener;

class PasswordChangedCallback
  implements OnTimeoutListener
{
  final ModifyPasswordCallback callback;

  PasswordChangedCallback(ModifyPasswordCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void onTimeout()
  {
    Intent intent = new Intent(this.callback.activity, LoginActivity.class);
    this.callback.activity.startActivity(intent);
  }
}
