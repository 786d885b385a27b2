package com.torletia.salehelper.home2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.b.a.b.d_2;
import com.torletia.salehelper.R;
import com.torletia.salehelper.task.OnPageSelectedListener;

import java.util.List;

/**
 * Grid of categories taken from the caller's list. The cell size comes from the screen width.
 */
public class CategoryGridFragment extends BasePage {
	private View rootView;
	List items;
	int itemSize;
	com.b.a.b.g imageLoader;
	d_2 options;
	/**
	 * Stays 0 until the adapter measures a cell. Once it is nonzero, no further measuring happens.
	 */
	int measuredHeight = 0;
	OnPageSelectedListener listener;

	public CategoryGridFragment(Context context, List items, OnPageSelectedListener listener) {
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
		com.b.a.b.h config = new com.b.a.b.j(context).a(480, 800)
				.a(480, 800, Bitmap.CompressFormat.JPEG, 75)
				.a(5)
				.b(4)
				.a(com.b.a.b.a.i.FIFO)
				.a()
				.c(2 * 1024 * 1024)
				.d(50 * 1024 * 1024)
				.e(100)
				.a(new com.b.a.a.a.b.b())
				.a(new com.b.a.b.d.a_2(context)).a(new com.b.a.b.b.a_2())
				.a(d_2.u())
				.b();
		imageLoader = com.b.a.b.g.a();
		imageLoader.a(config);

		options = new com.b.a.b.f().a().b().a(R.drawable.ic_default_category).b(R.drawable.ic_default_category)
				.c(R.drawable.ic_default_category).d(1000).a(com.b.a.b.a.e.IN_SAMPLE_POWER_OF_2)
				.a(new com.b.a.b.c.c(itemSize / 3)).c();
	}

	@Override
	protected View createView() {
		rootView = View.inflate(context, R.layout.activity_main_frame, null);
		return rootView;
	}

	@Override
	public void setup() {
		int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		float padding = context.getResources().getDimension(R.dimen.big_h_spacing);

		// width / 5 is integer division, done before the float padding is subtracted. For example,
		// width 720 and padding 8 give 144 - 16 = 128.
		itemSize = (int) (width / 5 - padding * 2);
		// Must run after itemSize is set, because the options take itemSize / 3.
		initImageLoader();
		// Built last, so the adapter finds itemSize, imageLoader and options already set.
		setupGrid();
	}
}
