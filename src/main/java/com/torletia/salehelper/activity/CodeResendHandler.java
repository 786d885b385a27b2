/*
 * Runs the once-a-second resend countdown on the registration activity's get-code button, reading
 * and writing that activity's countdownSeconds and re-posting its own message through the
 * activity's timerHandler.
 */
package com.torletia.salehelper.activity;

import android.os.Handler;
import android.os.Message;

class CodeResendHandler extends Handler {

    final RegistActivity activity;

    CodeResendHandler(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.countdownMessage) {
            // Each tick subtracts one and posts the next tick one second later. Starting from 60,
            // the button counts down through 59 … 1.
            activity.countdownSeconds = activity.countdownSeconds - 1;
            if (activity.countdownSeconds > 0) {
                activity.getCodeButton.setText(activity.countdownSeconds + "秒后重发");
                activity.timerHandler.sendMessageDelayed(Message.obtain(activity.timerHandler, activity.countdownMessage), 1000L);
            } else {
                // At zero the counter goes back to 60 and no further message is posted, so the
                // next start begins a full minute.
                activity.countdownSeconds = 60;
                activity.getCodeButton.setText("获取验证码");
            }
        }
    }
}
