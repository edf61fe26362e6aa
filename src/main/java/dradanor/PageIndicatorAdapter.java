/*
 * Builds numbered page cells for a page picker. Each position i shows i + 1 in a 30dp square
 * centred in a 50dp-high row. The cell at selectedPosition gets the green circle background and
 * light text, and the rest are transparent with dark text. setPageCount refreshes the list, while
 * setSelectedPosition only records the index.
 */
package dradanor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.DensityUtils;

//翻页器
public class PageIndicatorAdapter extends BaseAdapter {


	private Context context;
	/**
	 * Returned by getCount, so the list has exactly this many cells. A value of 0 gives an empty
	 * list.
	 */
	private int pageCount;
	/**
	 * Defaults to 0, so page 1 is highlighted until this is set. Setting it does not redraw
	 * anything, so the caller must refresh the list before the change shows.
	 */
	private int selectedPosition;


	public PageIndicatorAdapter(Context context, int toatlpage) {
		super();
		this.context = context;
		pageCount = toatlpage;
	}
	public void setPageCount(int totalpage){
		pageCount = totalpage;
		notifyDataSetChanged();
	}
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		RelativeLayout layout;
		TextView textView;
		if (view == null) {
			textView = new TextView(context);
			layout = new RelativeLayout(context);
			layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50)));
			RelativeLayout.LayoutParams LayoutParams_page = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 30), DensityUtils.dp2px(context, 30));
			LayoutParams_page.addRule(RelativeLayout.CENTER_IN_PARENT);
			textView.setLayoutParams(LayoutParams_page);
			textView.setGravity(Gravity.CENTER);
			layout.addView(textView);
			view = layout;
		} else {
			// Reuse assumes the recycled view was built by this method, with the TextView as its
			// first child.
			layout = (RelativeLayout) view;
			textView = (TextView) layout.getChildAt(0);
			view = layout;
		}
		// Labels are 1-based: position 0 shows "1" and position 4 shows "5".
		textView.setText(i + 1 + "");
		if (selectedPosition == i) {
			textView.setBackgroundResource(R.drawable.green_circle_bg);
			textView.setTextColor(context.getResources().getColor(R.color.grey_fafafa));
		} else {
			// fully transparent white
			textView.setBackgroundColor(0x00FFFFFF);
			textView.setTextColor(context.getResources().getColor(R.color.black_333));
		}
		return view;
	}
}
