/*
 * Handles the recommend button of the dialog built by ProductListPage.showRecommendDialog. It
 * finds which radio button is checked, closes the dialog and opens the matching follow-up dialog
 * for a paid, points or trial recommendation. The points path first checks the page's per-category
 * cooldowns and shows the remaining seconds instead of going on while an entry exists.
 */
package com.torletia.salehelper.home2;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.torletia.salehelper.dialog.PaymentDialog;
import com.torletia.salehelper.dialog.PaymentMethodDialog;
import com.torletia.salehelper.dialog.ProductDialog;
import com.torletia.salehelper.dialog.ToastUtil;

import java.util.HashMap;

class RecommendClickListener implements android.view.View.OnClickListener
{

    final ProductListPage page;
    private final RadioButton vipButton;
    private final Dialog dialog;
    private final String category;
    private final String productId;
    private final RadioButton pointsButton;
    private final RadioButton trialButton;

    RecommendClickListener(ProductListPage productListPage, RadioButton vipButton, Dialog dialog, String category, String productId, RadioButton pointsButton, RadioButton trialButton)
    {
        page = productListPage;
        this.vipButton = vipButton;
        this.dialog = dialog;
        this.category = category;
        this.productId = productId;
        this.pointsButton = pointsButton;
        this.trialButton = trialButton;
    }

    @Override
    public void onClick(View view)
    {
        // The buttons are checked in the order paid, points, trial. If none is checked, the dialog
        // stays open and a prompt is shown.
        if (vipButton.isChecked())
        {
            dialog.dismiss();
            (new PaymentMethodDialog(page.context, category, page.category, productId)).show();
        }
        else if (pointsButton.isChecked())
        {
            dialog.dismiss();
            // The map is created here on first use; ProductListPage.onRecommendSent writes into
            // this same map.
            if (page.cooldowns == null)
            {
                page.cooldowns = new HashMap();
            }
            // The lookup uses the page's own category. While an entry exists, its value is shown,
            // so a stored 42 appears as "42" followed by the wait notice.
            if (page.cooldowns.containsKey(page.category))
            {
                try
                {
                	ToastUtil.show(page.context, (new StringBuilder(String.valueOf(page.cooldowns.get(page.category)))).append("秒后可再次推荐").toString());
                }
                catch (Exception e)
                {
                	// If building the notice throws, the activation dialog opens as if no cooldown
                	// were set.
                	ProductDialog.showActivation(page.context, category, page.category, productId, page);
                }
            }
            else
            {
            	// The page is passed along as well; it implements OnRecommendSentListener.
            	ProductDialog.showActivation(page.context, category, page.category, productId, page);
            }
        }
        else if (trialButton.isChecked())
        {
            dialog.dismiss();
            (new PaymentDialog(page.context, category, page.category, productId)).show();
        }
        else
        {
        	ToastUtil.show(page.context, "请选择推荐方式...");
        }
    }
}
