/*
 * Lets the user take a photo with the camera or pick one from the gallery, and then brings that
 * image through a crop screen to the EditPhoto screen. Every step works on the single file held in
 * tempFile. The camera writes into it, a gallery pick is copied into it, the crop screen gets its
 * path, and EditPhoto receives it. Results come back to onActivityResult, where the request code
 * marks each stage: 1 for the gallery, 2 for the camera and 3 for the crop. A successful gallery
 * or camera result starts the crop. A crop result that carries a path starts EditPhoto. The back
 * key asks for confirmation before the activity finishes.
 */
package com.renvevan.movieeffect.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * There is one fixed file for every image, so each new photo or pick overwrites the last one.
	 */
	private File tempFile;
	private ImageButton cameraButton;
	private ImageButton galleryButton;
	private Intent intent;

	private InterstitialAdHelper adHelper;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		AdView adView = this.findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adHelper = new InterstitialAdHelper(this);

		// get the button and attach the onClick listener
		cameraButton = this.findViewById(R.id.btn_camera);
		galleryButton = this.findViewById(R.id.btn_gallery);

		// set listener on galleryButton
		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);

		// initialize file here
		final String root = Environment.getExternalStorageDirectory().toString();

		// create app folder
		final File myDir = new File(root + "/" + this.getString(R.string.app_name) + "/temp");
		// The folder is made before the storage check, and the result is ignored, so a folder that
		// already exists is not an error.
		myDir.mkdirs();
		// With external storage mounted, the file sits in the app folder; otherwise it goes in the
		// app's internal files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempFile = new File(root + "/" + this.getString(R.string.app_name) + "/temp/", "photomaker.jpg");
		} else {
			tempFile = new File(this.getFilesDir(), "photomaker.jpg");
		}

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_camera:
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {
				// The provider URI is used when external storage is not mounted, the same case in
				// which tempFile lies in internal storage.
				Uri outPutFileUri = InternalStorageContentProvider.CONTENT_URI;
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					outPutFileUri = Uri.fromFile(tempFile);
				}
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutFileUri);
				intent.putExtra("return-data", true);
				// Request code 2 marks a camera result, and the photo is expected to be in
				// tempFile already by then.
				startActivityForResult(intent, 2);
			} catch (final ActivityNotFoundException e) {
				Log.d("MainActivity", "cannot take picture", e);
			}
			break;
		case R.id.btn_gallery:

			intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// Request code 1 marks a gallery pick, whose content URI comes back in data.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Cancelled or failed results are ignored, and super is only called for successful ones.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				try {
					// The picked content is copied into tempFile so that cropping can work on a
					// file path. Try-with-resources closes both streams, even when the copy fails.
					try (InputStream is = getContentResolver().openInputStream(data.getData());
							FileOutputStream fos = new FileOutputStream(tempFile)) {
						copyStream(is, fos);
					}
					// This runs only after a complete copy; any exception skips the crop and is
					// only logged.
					startCrop();

				} catch (final Exception e) {
					Log.e("MainActivity", "Error while creating temp file", e);
				}
				break;
			case 2:
				// The camera has already written to tempFile, so cropping can start at once.
				startCrop();
				break;
			case 3:
				// Request code 3 is the crop result; a missing path returns early, before super is
				// called.
				final String path = data.getStringExtra(CropImage.IMAGE_PATH);
				if (path == null) {
					return;
				}

				final Intent i = new Intent(getBaseContext(), EditPhoto.class);
				// The editor gets tempFile's path, the same path that was handed to the crop
				// screen.
				i.putExtra("ImageUri", tempFile.getAbsolutePath());
				startActivity(i);
				break;
			default:
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The copy runs in 1024-byte chunks until read returns -1, so a 2500-byte image is written as
	 * 1024, 1024 and then 452 bytes. Neither stream is closed here; the caller owns them.
	 */
	private static void copyStream(final InputStream input, final OutputStream output) throws IOException {
		final byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	private void startCrop() {
		final Intent i = new Intent(this, CropImage.class);
		i.putExtra(CropImage.IMAGE_PATH, tempFile.getPath());
		i.putExtra(CropImage.SCALE, true);

		// Equal aspect values of 3 and 3 fix a square, 1:1 crop.
		i.putExtra(CropImage.ASPECT_X, 3);
		i.putExtra(CropImage.ASPECT_Y, 3);

		// Request code 3 routes the crop result back to onActivityResult.
		startActivityForResult(i, 3);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {// ask for confirmation

		// Only Yes finishes the activity; No just closes the dialog and the screen stays open.
		new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog).setTitle(getResources().getString(R.string.app_name)).setMessage("Want To Exit?")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						finish();
					}
				}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

}
