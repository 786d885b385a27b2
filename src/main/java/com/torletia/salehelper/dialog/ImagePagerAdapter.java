package com.torletia.salehelper.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are the views in the static ImageGalleryDialog.images list. The same object is both page key
 * and view, which is what isViewFromObject expects.
 */
class ImagePagerAdapter extends PagerAdapter {

    ImagePagerAdapter() {
    }

    @Override
    public int getCount() {
        return ImageGalleryDialog.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) ImageGalleryDialog.images.get(position));
        return ImageGalleryDialog.images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageGalleryDialog.pager.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
