/*
 * Fills the product detail screen from a loaded ProductDetail. It sets the main image, price,
 * texts and rating. It sets the favourite state that FavoriteCallback later flips. It picks a
 * one-, two- or three-option recommend layout and builds a row of related-product tabs. It also
 * starts ImageUrlCheckTask, which completes shareImageUrl and checks it in the background while
 * the rest of the binding goes on. On failure, the content already on screen is kept if it is
 * visible; otherwise an error view is shown.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.widget.ImageView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ErrorStateHelper;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.RatingStars;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.model.ProductDetail;
import com.torletia.salehelper.model.ProductListItem;

class ProductDetailCallback implements Callback {

    final ProductDetailActivity activity;
    /**
     * Raw share image URL from the detail. ImageUrlCheckTask may prefix it in place before copying
     * it to the activity.
     */
    String shareImageUrl;

    ProductDetailCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }


    public void bindProduct(ProductDetail detail) {
        activity.imageUrl = detail.getProductImageUrl();
        if (!activity.imageUrl.contains("http://") && !activity.imageUrl.contains("https://"))
            activity.imageUrl = "http://203.0.113.10/MMS/" + activity.imageUrl;
        this.shareImageUrl = detail.getShareImageUrl();
        // The check runs concurrently, so imageReachable and the activity's shareImageUrl are not
        // settled when this method returns.
        new ImageUrlCheckTask(this).execute(new Void[0]);
        activity.effectFlag = detail.getEffectFlag();
        activity.bitmapUtils.configDefaultLoadFailedImage(R.drawable.failed);
        activity.bitmapUtils.configDefaultLoadingImage(R.drawable.loading);
        activity.bitmapUtils.display(activity.backImage, activity.imageUrl);
        activity.productCode = detail.getProductCode();
        activity.statusText.setText(detail.getTitle());
        activity.productName = detail.getTitle();
        activity.priceText.setText("￥" + detail.getProductPrice());
        activity.shareText = detail.getShareSlogan();
        // When the share slogan is null, empty or the literal text "null", the description is
        // shared in its place.
        if ((activity.shareText == null) || ("".equals(activity.shareText)) || ("null".equals(activity.shareText)))
            activity.shareText = detail.getDescription();
        activity.descriptionText.setText(detail.getDescription());
        activity.nameText.setText(detail.getTitle());
        RatingStars.setStars(detail.getRating(), activity.firstImage, activity.secondImage, activity.thirdImage);
        activity.storeStatus = detail.getIsStore();
        // "0" means the product is stored; that shows the detail_col drawable, and
        // FavoriteCallback uses the same meaning.
        if ("0".equals(activity.storeStatus))
            activity.divider.setBackgroundResource(R.drawable.detail_col);
        else
            activity.divider.setBackgroundResource(R.drawable.detail_uncol);
        // Collect the recommendation modes as a string of digits, e.g. "023"
        String recommend = "";
        String zeroFlag = detail.getTwoConfirmation();
        if ("0".equals(zeroFlag))
            recommend = "0";
        String recommendType = detail.getRecommendWay();
        // "6" clears everything and "7" keeps only the zero flag. "2" or "3" appends that digit,
        // and "9" appends both. Any other value clears the string. Example: zero flag "0" with way
        // "9" gives "023", which selects the three-tab layout below.
        if ("6".equals(recommendType))
            recommend = "";
        else if ("2".equals(recommendType))
            recommend = recommend + "2";
        else if ("3".equals(recommendType))
            recommend = recommend + "3";
        else if (!"7".equals(recommendType)) {
            if ("9".equals(recommendType))
                recommend = recommend + "23";
            else
                recommend = "";
        }

        // Every recommend container is hidden and every label cleared first, so nothing from an
        // earlier product is left when another tab is loaded.
        activity.shareButton.setVisibility(View.GONE);
        activity.rechargeTab.setVisibility(View.GONE);
        activity.tabLayout.setVisibility(View.GONE);
        activity.smsRecommendButton.setText("");
        activity.codeRecommendButton.setText("");
        activity.zeroSendButton.setText("");
        activity.smsRecommendButtonTwo.setText("");
        activity.codeRecommendButtonTwo.setText("");
        activity.shareButton.setText("");
        if (InputValidator.isNotBlankString(recommend)) {
            // The string length decides the layout: one mode uses shareButton alone, two use
            // rechargeTab, three use tabLayout.
            if (recommend.length() == 1) {
                activity.shareButton.setVisibility(View.VISIBLE);
                if ("0".equals(recommend))
                    activity.shareButton.setText("零下发");
                else if ("2".equals(recommend)) {
                    activity.shareButton.setText("验证码推荐");
                    // tipText points at whichever button carries the code-recommend label;
                    // VerifyCodeWatcher writes that label back into it.
                    activity.tipText = activity.shareButton;
                } else if ("3".equals(recommend))
                    activity.shareButton.setText("短信推荐");
                else
                    activity.shareButton.setVisibility(View.GONE);
            } else if (recommend.length() == 2) {
                activity.rechargeTab.setVisibility(View.VISIBLE);
                if ("02".equals(recommend) || "20".equals(recommend)) {
                    activity.smsRecommendButtonTwo.setText("零下发");
                    activity.codeRecommendButtonTwo.setText("验证码推荐");
                    activity.tipText = activity.codeRecommendButtonTwo;
                } else if ("03".equals(recommend) || "30".equals(recommend)) {
                    activity.smsRecommendButtonTwo.setText("短信推荐");
                    activity.codeRecommendButtonTwo.setText("零下发");
                } else if ("23".equals(recommend) || "32".equals(recommend)) {
                    activity.smsRecommendButtonTwo.setText("短信推荐");
                    activity.codeRecommendButtonTwo.setText("验证码推荐");
                    activity.tipText = activity.codeRecommendButtonTwo;
                } else
                    activity.rechargeTab.setVisibility(View.GONE);
            } else if (recommend.length() == 3) {
                activity.tabLayout.setVisibility(View.VISIBLE);
                // Every order of the three digits is accepted, although the builder above always
                // emits "023".
                if ("023".equals(recommend) || "032".equals(recommend) || "203".equals(recommend) || "230".equals(recommend) || "302".equals(recommend) || "320".equals(recommend)) {
                    activity.smsRecommendButton.setText("短信推荐");
                    activity.codeRecommendButton.setText("零下发");
                    activity.zeroSendButton.setText("验证码推荐");
                    activity.tipText = activity.zeroSendButton;
                } else
                    activity.tabLayout.setVisibility(View.GONE);
            }
        }
        // Tabs from the previous product are removed before the new related items are added.
        activity.tabContainer.removeAllViews();
        int i;
        int size = detail.getItems().size();
        for (i = 0; i < size; i++) {
            View itemView = View.inflate(activity, R.layout.item_product_class, null);
            ImageView itemImage = (ImageView) itemView.findViewById(R.id.product_tab_image);
            // Every tab but the last gets right padding. With 3 items, indexes 0 and 1 are padded
            // and index 2 is not.
            if (i < -1 + size)
                itemView.setPadding(0, 0, (int) activity.getResources().getDimension(R.dimen.hei22), 0);
            activity.bitmapUtils.configDefaultLoadFailedImage(R.drawable.failed);
            activity.bitmapUtils.configDefaultLoadingImage(R.drawable.loading);
            activity.bitmapUtils.display(itemImage, ((ProductListItem) detail.getItems().get(i)).getImageUrl());
            // The product id in the tag is what ProductTagClickListener reads to load that
            // product.
            itemView.setTag(((ProductListItem) detail.getItems().get(i)).getProductId());
            activity.tabContainer.addView(itemView);
        }
        // bindTabs runs after the container is filled, so it sees the new tab views.
        activity.bindTabs();
        activity.progressBar.setVisibility(View.GONE);
        activity.contentScroll.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.detailLoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object result) {
        bindProduct((ProductDetail) result);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // If content is already showing, as after a tab switch, the old product stays visible and
        // only a toast reports the error.
        if (activity.contentScroll.getVisibility() == View.VISIBLE)
            activity.errorView.setVisibility(View.GONE);
        else {
            ErrorStateHelper.showError(errorCode, activity.errorView, activity.priceLabel, activity.commissionLabel);
            activity.errorView.setVisibility(View.VISIBLE);
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.detailLoadingDialog.dismiss();
        ToastUtil.show(activity, errorMessage);
    }
}
