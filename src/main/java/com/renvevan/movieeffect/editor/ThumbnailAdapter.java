/*
 * Supplies a fixed array of drawable thumbnails to an adapter view, such as a grid. The count
 * comes from the array's length, and getItem returns the drawable resource id at a position.
 * getView builds a new 100 by 100 pixel ImageView, center-cropped, on each call. Item ids are all
 * the same, so positions are the only way to tell items apart.
 */
package com.renvevan.movieeffect.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class ThumbnailAdapter extends BaseAdapter {

	/**
	 * This context is used only to build the ImageViews in getView.
	 */
	private Context context;

	public ThumbnailAdapter(final Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		// The array holds 86 entries, so positions run from 0 to 85.
		return thumbIds.length;

	}

	@Override
	public final Object getItem(final int position) {
		// The value is the boxed drawable resource id; a position outside 0 to 85 throws
		// ArrayIndexOutOfBoundsException.
		return this.thumbIds[position];
	}

	@Override
	public final long getItemId(final int position) {
		// Every item reports id 0, so ids carry no identity.
		return 0;
	}

	@Override
	public final View getView(final int position, View convertedView, final ViewGroup parent) {
		// convertedView is ignored, and a fresh ImageView is built each time a cell is drawn.
		ImageView imageView = new ImageView(this.context);
		imageView.setImageResource(thumbIds[position]);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// AbsListView.LayoutParams takes raw pixels, so each cell is 100 pixels square on any
		// screen density.
		imageView.setLayoutParams(new AbsListView.LayoutParams(100, 100));
		return imageView;

	}

	/**
	 * Order sets the position: position p is thumb_obj_(p+1) up to position 67. After that the
	 * number shifts by two, since thumb_obj_69 is not listed, so position 68 is thumb_obj_70.
	 */
	private Integer[] thumbIds = { R.drawable.thumb_obj_1, R.drawable.thumb_obj_2, R.drawable.thumb_obj_3, R.drawable.thumb_obj_4, R.drawable.thumb_obj_5, R.drawable.thumb_obj_6, R.drawable.thumb_obj_7,
			R.drawable.thumb_obj_8, R.drawable.thumb_obj_9, R.drawable.thumb_obj_10, R.drawable.thumb_obj_11, R.drawable.thumb_obj_12, R.drawable.thumb_obj_13, R.drawable.thumb_obj_14, R.drawable.thumb_obj_15,
			R.drawable.thumb_obj_16, R.drawable.thumb_obj_17, R.drawable.thumb_obj_18, R.drawable.thumb_obj_19, R.drawable.thumb_obj_20, R.drawable.thumb_obj_21, R.drawable.thumb_obj_22,
			R.drawable.thumb_obj_23, R.drawable.thumb_obj_24, R.drawable.thumb_obj_25, R.drawable.thumb_obj_26, R.drawable.thumb_obj_27, R.drawable.thumb_obj_28, R.drawable.thumb_obj_29,
			R.drawable.thumb_obj_30, R.drawable.thumb_obj_31, R.drawable.thumb_obj_32, R.drawable.thumb_obj_33, R.drawable.thumb_obj_34, R.drawable.thumb_obj_35, R.drawable.thumb_obj_36,
			R.drawable.thumb_obj_37, R.drawable.thumb_obj_38, R.drawable.thumb_obj_39, R.drawable.thumb_obj_40, R.drawable.thumb_obj_41, R.drawable.thumb_obj_42, R.drawable.thumb_obj_43,
			R.drawable.thumb_obj_44, R.drawable.thumb_obj_45, R.drawable.thumb_obj_46, R.drawable.thumb_obj_47, R.drawable.thumb_obj_48, R.drawable.thumb_obj_49, R.drawable.thumb_obj_50,
			R.drawable.thumb_obj_51, R.drawable.thumb_obj_52, R.drawable.thumb_obj_53, R.drawable.thumb_obj_54, R.drawable.thumb_obj_55, R.drawable.thumb_obj_56, R.drawable.thumb_obj_57,
			R.drawable.thumb_obj_58, R.drawable.thumb_obj_59, R.drawable.thumb_obj_60, R.drawable.thumb_obj_61, R.drawable.thumb_obj_62, R.drawable.thumb_obj_63, R.drawable.thumb_obj_64,
			R.drawable.thumb_obj_65, R.drawable.thumb_obj_66, R.drawable.thumb_obj_67, R.drawable.thumb_obj_68, R.drawable.thumb_obj_70, R.drawable.thumb_obj_71,
			R.drawable.thumb_obj_72, R.drawable.thumb_obj_73, R.drawable.thumb_obj_74, R.drawable.thumb_obj_75, R.drawable.thumb_obj_76, R.drawable.thumb_obj_77, R.drawable.thumb_obj_78,
			R.drawable.thumb_obj_79, R.drawable.thumb_obj_80, R.drawable.thumb_obj_81, R.drawable.thumb_obj_82, R.drawable.thumb_obj_83, R.drawable.thumb_obj_84, R.drawable.thumb_obj_85,
			R.drawable.thumb_obj_86, R.drawable.thumb_obj_87 };
}
