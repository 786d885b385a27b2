/*
 * Shows the detail page for the item whose id comes in the "data" intent extra, and handles the
 * favorite, comment and share actions on it. onCreate runs initViews, which reads that extra and
 * wires the click listeners, and then requestDetail asks MmsApi for the detail with an
 * AppDetailCallback. bindAppDetail fills the name, size, description, favorite icon and icon
 * image, and inflates one item per related product. It hands image loading to BitmapLoadTask,
 * while UrlCheckTask is started for the download URL. The tasks, callbacks and listeners all
 * receive this activity, so they can reach its package-private fields such as favoriteState and
 * imageMaxWidth.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.model.AppDetail;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ContactPhoneHelper;
import com.torletia.salehelper.dialog.ContactPicker;
import com.torletia.salehelper.dialog.DensityUtil;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.PhoneValidator;
import com.torletia.salehelper.dialog.RecommendSender;
import com.torletia.salehelper.dialog.AndroidVersion;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that show detail information of an APP.
 */
public class AppDetailActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private CustomTitle titleBar;

    @ViewInject(R.id.content_scroll)
    ScrollView contentScroll;
    @ViewInject(R.id.loading_bar)
    ProgressBar loadingBar;
    @ViewInject(R.id.retry_layout)
    LinearLayout retryLayout;
    @ViewInject(R.id.divider)
    View dividerView;

    @ViewInject(R.id.icon_image)
    private ImageView iconImage;
    @ViewInject(R.id.name_text)
    private TextView nameText;
    @ViewInject(R.id.size_text)
    private TextView sizeText;
    @ViewInject(R.id.favorite_icon)
    View favoriteIcon;
    @ViewInject(R.id.favorite_layout)
    private RelativeLayout favoriteLayout;
    @ViewInject(R.id.description_layout)
    private RelativeLayout descriptionLayout;
    @ViewInject(R.id.descriptionText)
    TextView descriptionText;
    @ViewInject(R.id.expand_button)
    Button expandButton;
    @ViewInject(R.id.tags_flow)
    LinearLayout tagContainer;
    @ViewInject(R.id.author_text)
    TextView authorText;
    @ViewInject(R.id.update_time_text)
    TextView updateTimeText;

    @ViewInject(R.id.screenshot_section)
    private LinearLayout screenshotSection;
    @ViewInject(R.id.screenshot_scroll)
    HorizontalScrollView screenshotScroll;
    @ViewInject(R.id.screenshot_container)
    private LinearLayout screenshotContainer;

    @ViewInject(R.id.comment_layout)
    private RelativeLayout commentLayout;
    @ViewInject(R.id.tjInput)
    private EditText commentInput;
    @ViewInject(R.id.commentButton)
    private TextView commentButton;
    @ViewInject(R.id.share_image)
    private ImageView shareButton;

    /**
     * Overwritten in initViews by the "data" extra; it becomes null if the intent has no such
     * extra.
     */
    String dataExtra = "";
    /**
     * A raw List of image URLs, rebuilt in bindAppDetail only when the detail has images.
     */
    List screenshotUrls;
    /**
     * Set in bindAppDetail to 60% of the screen width, or to 195dp when the width reads 0.
     */
    int imageMaxWidth = 0;
    int imageHeight;
    int padding = 0;
    Handler uiHandler = new AppDetailHandler(this);

    private String appName;
    String apkUrl;
    private String appId;
    private String appNote;

    protected boolean urlReachable;
    // favorite = "1" means the icon must be changed to faved.
    String favoriteState;
    /**
     * Starts true so that the first favorite click can send a request. It is cleared on each
     * accepted click.
     */
    boolean canToggleFavorite = true;
    /**
     * false means the description is clipped to 3 lines. Both the description row and the expand
     * button flip it.
     */
    boolean descriptionExpanded;
    String iconUrl;
    String checkedUrl = "";

    Dialog progressDialog;

    /**
     * Used at startup and by the retry row. Each call builds a new callback.
     */
    final void requestDetail() {
        MmsApi.getInstance().getProductDetail(this, dataExtra,
                new AppDetailCallback(this));
    }

    final void setTagClickListeners() {
        // Only children present in tagContainer at call time get an ImageClickListener; views
        // added afterwards get none.
        for (int i = 0; i < tagContainer.getChildCount(); i++) {
            View tag = tagContainer.getChildAt(i);
            tag.setOnClickListener(new ImageClickListener(this));
        }
    }

    private void toggleFavorite() {
        progressDialog.show();
        // Requests the opposite of the current state. favoriteState "0" sends "1", and any other
        // value, null included, sends "0".
        MmsApi.getInstance().setProductStore(this, appId,
                "0".equals(favoriteState) ? "1" : "0",
                new AppDetailFavoriteCallback(this));
    }

    private void setScreenshotClickListeners() {
        // Runs after all product items are added, so each of them gets its own
        // ScreenshotClickListener.
        for (int i = 0; i < screenshotContainer.getChildCount(); i++) {
            View screenshot = screenshotContainer.getChildAt(i);
            screenshot.setOnClickListener(new ScreenshotClickListener(this));
        }
    }

    final void loadDetailsAsync() {
        PingUrlTask task = new PingUrlTask(this);
        task.execute(new Void[0]);
    }

    private void initViews() {
        // Below API 14 the comment button gets an alternate background.
        if (AndroidVersion.getSdkVersion() < 14) {
            commentButton.setBackgroundResource(R.drawable.commend_bt2);
        }

        // Same title-bar adjustment as elsewhere: the bar is taller by statusBarHeight and its top
        // is padded by that amount.
        titleBar.getLayoutParams().height = (int) (getResources().getDimension(
                R.dimen.custom_title_height) + statusBarHeight);
        titleBar.setPadding(0, statusBarHeight, 0, 0);

        Intent intent = getIntent();
        dataExtra = intent.getStringExtra("data");

        descriptionLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
    }

    protected void bindAppDetail(AppDetail appDetail) {
        iconUrl = appDetail.getImageUrl();
        if (!iconUrl.contains("http://") && !iconUrl.contains("https://")) {
            iconUrl = "http://203.0.113.10/MMS/" + iconUrl;
        }
        apkUrl = appDetail.getDownUrl();
        UrlCheckTask apkCheckTask = new UrlCheckTask(this);
        apkCheckTask.execute(new Void[0]);

        // One BitmapUtils serves the icon and every product item, and the default images are set
        // again before each display call.
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_icon_bg);
        bitmapUtils.configDefaultLoadingImage(R.drawable.failure_icon_bg);
        bitmapUtils.display(iconImage, iconUrl);

        appName = appDetail.getName();
        appId = appDetail.getProductCode();
        appNote = appDetail.getShareSlogan();
        // The share note falls back to the description when the slogan is null, empty or the
        // literal text "null".
        if (appNote == null || "".equals(appNote)
                || "null".equals(appNote)) {
            appNote = appDetail.getDescription();
        }
        nameText.setText(appDetail.getName());
        // A non-blank size such as "12.5" shows as "12.5M"; otherwise a fixed unknown-size label
        // is shown.
        if (InputValidator.isNotBlankString(appDetail.getSize())) {
            sizeText.setText(appDetail.getSize() + "M");
        } else {
            sizeText.setText("未知大小");
        }
        descriptionText.setText(appDetail.getDescription());
        favoriteState = appDetail.getIsStore();
        // Only "0" shows the not-favorited icon. Any other value, null included, shows the pressed
        // icon.
        if ("0".equals(favoriteState)) {
            favoriteIcon.setBackgroundResource(R.drawable.like);
        } else {
            favoriteIcon.setBackgroundResource(R.drawable.like_press);
        }
        // Both containers are emptied first, so a retry that binds again does not stack duplicate
        // views.
        tagContainer.removeAllViews();
        screenshotContainer.removeAllViews();
        if (appDetail.getProducts().size() != 0) {
            for (int i = 0; i < appDetail.getProducts().size(); i++) {
                View screenshot = View.inflate(this,
                        R.layout.app_detail_drawable_item, null);
                ImageView screenshotImage = (ImageView) screenshot
                        .findViewById(R.id.screenshot_image);
                // Right padding goes on every item except the last. With three products, items 0
                // and 1 get it.
                if (i < appDetail.getProducts().size() - 1) {
                    screenshot
                            .setPadding(
                                    0,
                                    0,
                                    (int) (getResources()
                                            .getDimension(R.dimen.picture_padding)),
                                    0);
                }
                bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_icon_bg);
                bitmapUtils.configDefaultLoadingImage(R.drawable.failure_icon_bg);
                bitmapUtils.display(screenshotImage,
                        appDetail.getProducts().get(i).productImageUrl);
                // Each item carries its product code as its tag, so a listener on it can tell
                // which product was tapped.
                screenshot.setTag(appDetail.getProducts().get(i).productCode);
                screenshotContainer.addView(screenshot);
            }
            setScreenshotClickListeners();
        } else {
            // With no products the loading bar is hidden here; it is hidden again at the end
            // either way.
            loadingBar.setVisibility(View.GONE);
        }

        if (appDetail.getImages().size() != 0) {
            screenshotUrls = new ArrayList();
            for (int i = 0; i < appDetail.getImages().size(); i++) {
                screenshotUrls.add(appDetail.getImages().get(i).url);
            }
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int imagePadding = DensityUtil.dip2px(this, 5);
            // A reported width of 0 falls back to 195dp. Otherwise the width is 60% of the screen,
            // so 1080px gives 648px.
            if (screenWidth != 0) {
                imageMaxWidth = (int) (screenWidth * 0.6);
            } else {
                imageMaxWidth = DensityUtil.dip2px(this, 195);
            }
            // BitmapLoadTask receives the detail, the 5dp padding and the shared BitmapUtils, and
            // the images load in that task.
            BitmapLoadTask task = new BitmapLoadTask(this, appDetail, imagePadding,
                    bitmapUtils);
            task.execute(new Void[0]);
        } else {
            // Without images the whole section is hidden, and screenshotUrls keeps its previous
            // value.
            screenshotSection.setVisibility(View.GONE);
        }

        // Final state: the content is shown, the loading bar and retry row are hidden, and the
        // dialog taken in onCreate is dismissed.
        contentScroll.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled. The returned intent and commentInput are passed to
        // ContactPhoneHelper.
        if (requestCode == 101) {
            ContactPhoneHelper.handlePickResult(this, data, commentInput);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry shows the loading bar, hides the retry row and sends the same detail request
            // again for dataExtra.
            case R.id.retry_layout: {
                loadingBar.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
                requestDetail();
                break;
            }
            case R.id.description_layout:
            case R.id.expand_button: {
                // The row and the button toggle together. Collapsing sets 3 lines, expanding sets
                // Integer.MAX_VALUE lines, which lifts the limit, and the button icon follows the
                // state.
                if (descriptionExpanded) {
                    descriptionText.setMaxLines(3);
                    descriptionExpanded = false;
                    expandButton
                            .setBackgroundResource(R.drawable.expand_drawable);
                } else {
                    descriptionText.setMaxLines(Integer.MAX_VALUE);
                    descriptionExpanded = true;
                    expandButton
                            .setBackgroundResource(R.drawable.expand_less_drawable);
                }
                break;
            }
            case R.id.favorite_layout: {
                // Visitors get a login prompt, and the method returns before any request is sent.
                if (AppConstants.isVisitor) {
                    PhoneValidator.showLoginPrompt(this);
                    return;
                }
                // canToggleFavorite gates toggleFavorite, so a click while it is false does not
                // send another request.
                if (canToggleFavorite) {
                    canToggleFavorite = false;
                    toggleFavorite();
                }

                break;
            }
            case R.id.share_image: {
                ContactPicker.pickContact(this);
                break;
            }
            case R.id.commentButton: {
                if (AppConstants.isVisitor) {
                    PhoneValidator.showLoginPrompt(this);
                    return;
                }
                // The trimmed input is sent together with dataExtra only if PhoneValidator accepts
                // it; otherwise nothing is sent.
                if (PhoneValidator.checkPhoneInput(this,
                        commentInput)) {
                    RecommendSender.sendRecommendation(this,
                            commentInput.getText().toString().trim(),
                            dataExtra);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must be set before requestDetail, because bindAppDetail dismisses it.
        progressDialog = loadingDialog;
        setContentView(R.layout.app_detail_layout);
        ViewUtils.inject(this);
        // initViews reads dataExtra from the intent, so it has to run before requestDetail sends the
        // request.
        initViews();
        requestDetail();
    }

}
