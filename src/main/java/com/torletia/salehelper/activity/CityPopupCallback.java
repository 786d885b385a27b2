/*
 * Handles the reply to an organization lookup on RegistActivity. Failure closes the progress
 * dialog and toasts the message. Success copies the returned list into the activity's shared
 * spinnerItems and measures the gap between provinceText and codeInput on screen. It then opens a
 * focusable PopupWindow of that height under cityText and stores it in activity.popupWindow, where
 * the close view's listener finds it.
 */
package com.torletia.salehelper.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;

import java.util.List;

/**
 * Fills the shared spinner list with organization choices and opens them in a popup just below the
 * city field.
 */
class CityPopupCallback
    implements Callback
{

    @Override
    public final void onFailure(String errorCode, String errorMessage)
    {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, errorMessage);
    }

    @Override
    public final void onSuccess(Object result)
    {
        // The raw List cast is unchecked, so its elements go into spinnerItems as they are.
        showPopup((List)result);
    }

    public void showPopup(List list)
    {
        activity.progressDialog.dismiss();
        // The list is changed in place because PopupListAdapter reads activity.spinnerItems
        // directly.
        activity.spinnerItems.clear();
        activity.spinnerItems.addAll(list);
        // Slot 1 of each location array is the on-screen y. For example, province at 300 and code
        // input at 900 gives a 600 px tall popup.
        int codeInputLocation[] = new int[2];
        activity.codeInput.getLocationOnScreen(codeInputLocation);
        int codeInputY = codeInputLocation[1];
        int provinceLocation[] = new int[2];
        activity.provinceText.getLocationOnScreen(provinceLocation);
        int provinceY = provinceLocation[1];
        View view = View.inflate(activity, R.layout.pop_drap, null);
        View closeView = view.findViewById(R.id.v_pop);
        try
        {
            // Any exception while wiring the close view is swallowed, so the popup still opens.
            closeView.setOnClickListener(new CityPopupDismissListener(this));
        }
        catch (Exception exception) { }
        // Popup height reaches from the province selector down to the code input
        activity.popupWindow = new PopupWindow(view, activity.cityText.getWidth(), codeInputY - provinceY, true);
        // Without a background, older Android versions do not dismiss the popup on outside
        // touches.
        activity.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.popupWindow.setOutsideTouchable(true);
        // The window is focusable and outside-touchable, so Back or a tap elsewhere closes it. The
        // adapter below is attached only after the window is shown and reads the rows already put
        // into spinnerItems.
        activity.popupWindow.setFocusable(true);
        // Mode 1 makes a tapped row set the organization code and the city text.
        activity.popupWindow.showAsDropDown(activity.cityText);
        ((ListView)view.findViewById(R.id.lv_pop)).setAdapter(new PopupListAdapter(activity, activity.popupWindow, 1));
    }

    /**
     * Supplies the progress dialog, views, spinnerItems and popupWindow that this callback uses.
     */
    final RegistActivity activity;

    CityPopupCallback(RegistActivity activity)
    {
        this.activity = activity;
    }
}
