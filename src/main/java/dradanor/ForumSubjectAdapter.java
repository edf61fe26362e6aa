/*
 * A list adapter that shows forum subjects, each row a title with emoji parsed plus a strip of
 * coloured tag labels built at bind time. createViewHolder inflates the row and wraps it in a
 * SubjectViewHolder. bindViewHolder passes the item and its position to bind, which fills the
 * views and sets a click listener. The listener opens the topic detail for that subject.
 */
package dradanor;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.bean.ForumSubjectBean;
import com.taltario.up7723.forum.bean.Tag;
import com.taltario.up7723.forum.input.EmojiParser;

public class ForumSubjectAdapter extends BaseListAdapter<ForumSubjectBean, ForumSubjectAdapter.SubjectViewHolder> {

	/**
	 * Kept because navigation, creating tag TextViews and dp conversion all need the Activity.
	 */
	private Activity mActivity;

	public ForumSubjectAdapter(Activity context) {
		super(context);
		mActivity = context;
	}

	public class SubjectViewHolder extends BaseListAdapter.ViewHolder {

		private TextView titleView;
		
		View itemView2;
		
		private LinearLayout tagLayout;

		private ForumSubjectBean mSubject;

		public SubjectViewHolder(View view) {
			super(view);
			itemView2=view;
			titleView = (TextView) view.findViewById(R.id.item_subject_global_txt);
			tagLayout = (LinearLayout) view.findViewById(R.id.item_subject_global_linear_tag);
		}

		/**
		 * Rebuilds the whole row on every call, because holders are reused for other subjects as
		 * the list scrolls.
		 */
		void bind(final ForumSubjectBean subject, final int position) {
			mSubject = subject;
			itemView2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener captures this subject and position. Each bind replaces it, so a
					// recycled row never opens a stale topic.
					AppNavigator.startForumTopicDetail(mActivity, subject.getTid(), subject.getFid(), false, position);
				}
			});

			if (subject.getTags() != null && subject.getTags().size() > 0) {
				// Clears the labels of the subject previously bound to this reused holder before
				// adding this subject's tags.
				tagLayout.removeAllViews();
				tagLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < subject.getTags().size(); i++) {
					// Each label wraps its text in width and is fixed at 18dp in height.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							DensityUtils.dp2px(mActivity, 18));
					Tag tag = subject.getTags().get(i);
					TextView text = new TextView(mActivity);
					text.setTextColor(Color.WHITE);
					text.setTextSize(12f);
					text.setGravity(Gravity.CENTER);
					text.setIncludeFontPadding(false);
					text.setText(tag.getTag());
					// Color.parseColor throws IllegalArgumentException when the tag's colour
					// string is not a format it recognises, which aborts the bind.
					text.setBackgroundDrawable(AppUtils.createRoundedDrawable(Color.parseColor(tag.getColor()),
							DensityUtils.dp2px(mActivity, 2)));
					text.setPadding(DensityUtils.dp2px(mActivity, 3), DensityUtils.dp2px(mActivity, 1),
							DensityUtils.dp2px(mActivity, 3), DensityUtils.dp2px(mActivity, 1));
					// Only labels after the first get a 2dp left margin. Three tags give gaps of
					// 2dp between them and none before the first.
					if (i > 0) {
						params.leftMargin = DensityUtils.dp2px(mActivity, 2);
					}
					tagLayout.addView(text, i, params);
				}
			} else {
				// Old labels are not removed on this path; hiding the layout is enough to keep
				// them from showing.
				tagLayout.setVisibility(View.GONE);
			}
			SpannableStringBuilder str = EmojiParser.getInstance(getContext()).parseText(getContext(),
					subject.getTitle(), 13);
			titleView.setText(str);
		}
	}

	@Override
	protected void bindViewHolder(SubjectViewHolder holder, int position) {
		holder.bind(getItemSafely(position), position);
	}

	@Override
	protected SubjectViewHolder createViewHolder(LayoutInflater layoutInflater,
			ViewGroup viewgroup, int position) {
		// With a null parent, the layout_ attributes on the row's root view are not applied.
		View view = layoutInflater.inflate(R.layout.listitem_subject_global, null);
		return new SubjectViewHolder(view);
	}

}
