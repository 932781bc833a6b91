package com.renvevan.movieeffect.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public final class ShareDialog extends Dialog implements View.OnClickListener {

	/**
	 * This field is rebuilt on each click, so nothing carries over from one share to the next.
	 */
	Intent shareIntent;
	private Uri uri;
	/**
	 * The host activity starts the share intents and owns the toasts.
	 */
	public Activity activity;

	public ShareDialog(final Activity activity, final Uri uri) {
		super(activity);
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.share_btn_layout);

		// All six buttons route to onClick, which tells them apart by view id.
		findViewById(R.id.share_facebook).setOnClickListener(this);
		findViewById(R.id.share_whatup).setOnClickListener(this);
		findViewById(R.id.share_twitter).setOnClickListener(this);
		findViewById(R.id.share_instagram).setOnClickListener(this);
		findViewById(R.id.share_flickr).setOnClickListener(this);
		findViewById(R.id.share_other).setOnClickListener(this);
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {

		case R.id.share_facebook:
			try {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				// setPackage restricts the send to that one app; started without a chooser, a missing
				// app throws, and the catch below shows a not-installed toast.
				shareIntent.setPackage("com.facebook.katana");
				activity.startActivity(shareIntent);
			} catch (final Exception e) {
				Toast.makeText(activity, "facebook is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			dismiss();
			break;

		case R.id.share_whatup:
			try {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				// Only the WhatsApp branch adds a text extra next to the image.
				shareIntent.putExtra(Intent.EXTRA_TEXT, "Your text here");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				shareIntent.setPackage("com.whatsapp");
				activity.startActivity(shareIntent);
			} catch (final Exception e) {
				Toast.makeText(activity, "whatsapp is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			dismiss();
			break;
		case R.id.share_twitter:
			try {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				shareIntent.setPackage("com.twitter.android");
				activity.startActivity(shareIntent);
			} catch (final Exception e) {
				Toast.makeText(activity, "twitter is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			dismiss();
			break;
		case R.id.share_instagram:
			try {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				shareIntent.setPackage("com.instagram.android");
				activity.startActivity(shareIntent);
			} catch (final Exception e) {
				Toast.makeText(activity, "instagram is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			dismiss();
			break;
		case R.id.share_flickr:
			try {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				// This button's intent is locked to the com.tumblr package, and its toast names
				// tumblr.
				shareIntent.setPackage("com.tumblr");
				activity.startActivity(shareIntent);
			} catch (final Exception e) {
				Toast.makeText(activity, "tumblr is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			dismiss();
			break;
		case R.id.share_other:

			// No package is set here, so the chooser lists every app that can take an image send.
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");

			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			activity.startActivity(Intent.createChooser(shareIntent, "Share image using"));
			dismiss();
			break;

		default:
			break;
		}
		// This runs after every branch, the default one included, so any click closes the dialog.
		dismiss();

	}
}
