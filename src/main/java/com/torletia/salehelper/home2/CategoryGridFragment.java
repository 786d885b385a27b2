/*
 * Shows category items in a grid. init works out a square cell size from the screen width,
 * configures the image loader and display options with that size, then wires the grid to
 * CategoryAdapter and CategoryClickListener. Those two read items, itemSize, imageLoader, options,
 * measuredHeight and listener directly from this object, so init must run after createView has
 * inflated rootView.
 */
package com.torletia.salehelper.home2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.torletia.salehelper.R;
import com.torletia.salehelper.task.OnPageHeightMeasuredListener;

import java.util.List;

public class CategoryGridFragment extends BasePage {
	private View rootView;
	/**
	 * Category entries shown in the grid; the adapter and click listener cast each one to
	 * CategoryItem.
	 */
	List items;
	int itemSize;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	DisplayImageOptions options;
	/**
	 * Zero means no cell has been measured yet; CategoryAdapter sets it from the first cell it
	 * builds.
	 */
	int measuredHeight = 0;
	OnPageHeightMeasuredListener listener;

	public CategoryGridFragment(Context context, List items, OnPageHeightMeasuredListener listener) {
		super(context);
		this.items = items;
		this.listener = listener;
	}

	private void setupGrid() {
		GridView grid = (GridView) rootView.findViewById(R.id.category_grid);
		grid.setAdapter(new CategoryAdapter(this));
		grid.setOnItemClickListener(new CategoryClickListener(this));
	}

	private void initImageLoader() {
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(480, 800)
				.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75)
				.threadPoolSize(5)
				.threadPriority(4)
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSize(2 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileCount(100)
				.discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
				.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context)).imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder())
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
		// ImageLoader.getInstance returns a process-wide singleton, so this configuration is
		// shared with every other user of that loader.
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		imageLoader.init(config);

		// The corner radius is one third of the cell size, so itemSize must be set first; init
		// computes it before calling this method.
		options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showStubImage(R.drawable.ic_default_category).showImageForEmptyUri(R.drawable.ic_default_category)
				.showImageOnFail(R.drawable.ic_default_category).delayBeforeLoading(1000).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(itemSize / 3)).build();
	}

	@Override
	protected View createView() {
		rootView = View.inflate(context, R.layout.activity_main_frame, null);
		return rootView;
	}

	@Override
	public void init() {
		int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		float padding = context.getResources().getDimension(R.dimen.big_h_spacing);

		// Five cells fit across the screen, each reduced by twice the spacing dimension; for
		// example, a 1080 px width and 12 px spacing give 216 - 24 = 192 px.
		itemSize = (int) (width / 5 - padding * 2);
		// The order matters: the options use itemSize, and the adapter that setupGrid creates uses
		// the loader and options.
		initImageLoader();
		setupGrid();
	}
}
