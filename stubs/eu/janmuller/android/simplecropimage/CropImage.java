// Small working replacement for the crop library's CropImage (not served here), written from MainActivity's
// use of it: with no screen of its own, it crops the picture at IMAGE_PATH to the largest centred
// ASPECT_X:ASPECT_Y rectangle and writes it back over the same file.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	public static final String IMAGE_PATH = "image-path";
	public static final String SCALE = "scale";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String path = getIntent().getStringExtra(IMAGE_PATH);
		final Bitmap picture = BitmapFactory.decodeFile(path);
		if (picture == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		final int aspectX = getIntent().getIntExtra(ASPECT_X, 1);
		final int aspectY = getIntent().getIntExtra(ASPECT_Y, 1);
		// This takes the centred rectangle with no screen, whereas the library's CropImage lets
		// the user move the crop.
		final int width = Math.min(picture.getWidth(), picture.getHeight() * aspectX / aspectY);
		final int height = width * aspectY / aspectX;
		final Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
		try {
			final FileOutputStream fos = new FileOutputStream(path);
			cropped.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
		} catch (final IOException e) {
			Log.e("CropImage", "Error while writing cropped image", e);
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
