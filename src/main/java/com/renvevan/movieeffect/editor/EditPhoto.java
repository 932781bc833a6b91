package com.renvevan.movieeffect.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Editor: lays the picked effect thumbnail over the cropped photo, then saves and shares the result.
 */
public class EditPhoto extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView photo;
	private Bitmap picture;
	/** The picture as shown, with its effect if one was picked; this is what Save writes. */
	private Bitmap shown;

	private InterstitialAdHelper adHelper;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_photo);

		// The ImageUri extra holds a plain file path, which is what decodeFile takes.
		picture = BitmapFactory.decodeFile(getIntent().getStringExtra("ImageUri"));
		// Until an effect is picked, Save writes the picture unchanged.
		shown = picture;
		photo = this.findViewById(R.id.photo);
		photo.setImageBitmap(picture);

		adHelper = new InterstitialAdHelper(this);

		final GridView grid = this.findViewById(R.id.grid_thumbs);
		grid.setAdapter(new ThumbnailAdapter(this));
		grid.setOnItemClickListener(this);
		this.findViewById(R.id.btn_help).setOnClickListener(this);
		this.findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Each effect is drawn on a fresh copy of the picture, so a new pick replaces the last one.
		shown = picture.copy(Bitmap.Config.ARGB_8888, true);
		// The grid's items must be drawable resource ids boxed as Integer, or this cast throws.
		final Drawable effect = getDrawable((Integer) parent.getItemAtPosition(position));
		// The effect is stretched to the picture's full size, whatever the thumbnail's own size.
		effect.setBounds(0, 0, shown.getWidth(), shown.getHeight());
		effect.draw(new Canvas(shown));
		photo.setImageBitmap(shown);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			new HelpDialog(this).show();
			break;
		case R.id.btn_save:
			// The app folder MainActivity made, parent of temp/; a new name keeps earlier saves.
			final File file = new File(Environment.getExternalStorageDirectory() + "/" + this.getString(R.string.app_name), "photo_" + System.currentTimeMillis() + ".jpg");
			try {
				final FileOutputStream fos = new FileOutputStream(file);
				shown.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
			} catch (final IOException e) {
				Log.e("EditPhoto", "Error while saving photo", e);
				// A failed save shows neither the ad nor the share dialog.
				return;
			}
			adHelper.showAd();
			// The share dialog gets a file URI of the newly saved file.
			new ShareDialog(this, Uri.fromFile(file)).show();
			break;
		default:
			break;
		}
	}
}
