/*
 * Checks MainActivity's flow under Robolectric: launch through the package's launch intent, the
 * camera and gallery requests it starts, the crop request it builds from their results, and the
 * editor it opens after a crop. Each test starts through launch. Results are fed back by hand with
 * receiveResult, and CropImage is run directly so its real result reaches MainActivity. External
 * storage counts as removed unless a test sets it mounted, and that choice decides whether the
 * camera writes through the provider or into the app folder.
 */
package com.renvevan.movieeffect.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app as the launcher does: the manifest's launch intent for this package. */
	private static MainActivity launch() {
		final Context app = RuntimeEnvironment.getApplication();
		final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest launches some other activity, so every test starts from the
		// real entry point.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	@Test
	public void launcherStartsMainActivityWithItsLayout() {
		final MainActivity main = launch();
		// Click listeners on both buttons show that onCreate wired them; the banner view must also
		// be visible.
		assertTrue(main.findViewById(R.id.btn_camera).hasOnClickListeners());
		assertTrue(main.findViewById(R.id.btn_gallery).hasOnClickListeners());
		assertTrue(main.findViewById(R.id.adView1).isShown());
	}

	@Test
	public void cameraWithStorageRemovedWritesThroughProviderThenCrops() throws Exception {
		final MainActivity main = launch();
		main.findViewById(R.id.btn_camera).performClick();
		final ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(2, capture.requestCode);
		// With storage removed, the camera is told to write to the provider's URI rather than to a
		// file URI.
		assertEquals(InternalStorageContentProvider.CONTENT_URI, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		// Plays the camera's part: writing through the resolver lands in
		// getFilesDir()/photomaker.jpg, as the byte check below confirms.
		final OutputStream camera = main.getContentResolver().openOutputStream(InternalStorageContentProvider.CONTENT_URI);
		camera.write(new byte[] { 1, 2, 3 });
		camera.close();
		final File tempFile = new File(main.getFilesDir(), "photomaker.jpg");
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(tempFile.toPath()));

		// Null result data is enough, since the photo already sits in tempFile; the crop request
		// must name that path and ask for 3:3, a square.
		shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
		final Intent crop = shadowOf(main).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		assertEquals(tempFile.getPath(), crop.getStringExtra(CropImage.IMAGE_PATH));
		assertEquals(3, crop.getIntExtra(CropImage.ASPECT_X, 0));
		assertEquals(3, crop.getIntExtra(CropImage.ASPECT_Y, 0));
	}

	@Test
	public void cameraWithStorageMountedWritesTempFileInAppFolder() {
		// Mounted storage moves the camera's target to temp/photomaker.jpg inside the app folder
		// on external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final MainActivity main = launch();
		main.findViewById(R.id.btn_camera).performClick();
		final File tempFile = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name) + "/temp/photomaker.jpg");
		assertEquals(Uri.fromFile(tempFile), shadowOf(main).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryPictureIsCroppedSquareThenOpensEditor() {
		final MainActivity main = launch();
		// A 60x40 picture whose left 30 columns are red and whose right 30 columns are blue.
		final int[] pixels = new int[60 * 40];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = i % 60 < 30 ? Color.RED : Color.BLUE;
		}
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(pixels, 60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final Uri picked = Uri.parse("content://media/external/images/1");
		// The shadow resolver serves these PNG bytes for the picked URI.
		shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

		main.findViewById(R.id.btn_gallery).performClick();
		final Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		final Intent crop = shadowOf(main).getNextStartedActivity();
		// Worked crop: width = min(60, 40*3/3) = 40 and height = 40, offset (60-40)/2 = 10, so
		// columns 10 to 49 are kept; red fills cropped x 0 to 19 and blue fills 20 to 39.
		final ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImage.class, crop).setup().get());
		// Hands the cropper's own result code and intent back, as the system would when it
		// finishes.
		shadowOf(main).receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());

		final Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(EditPhoto.class.getName(), edit.getComponent().getClassName());
		// The editor gets the internal file's path, the same file the crop wrote over.
		assertEquals(new File(main.getFilesDir(), "photomaker.jpg").getPath(), edit.getStringExtra("ImageUri"));
		final Bitmap square = BitmapFactory.decodeFile(edit.getStringExtra("ImageUri"));
		assertEquals(40, square.getWidth());
		assertEquals(40, square.getHeight());
		// Pixels at x 2 and 17 fall in the red half and x 22 in the blue half, matching the worked
		// crop above.
		assertTrue(Color.red(square.getPixel(2, 20)) > 200 && Color.red(square.getPixel(17, 20)) > 200);
		assertTrue(Color.blue(square.getPixel(22, 20)) > 200 && Color.red(square.getPixel(22, 20)) < 50);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cropThatFailsOrGivesNoPathOpensNothing() {
		final MainActivity main = launch();
		main.findViewById(R.id.btn_camera).performClick();
		// The camera result arrives with nothing written, so tempFile holds no decodable picture.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
		final Intent crop = shadowOf(main).getNextStartedActivity();

		// The camera wrote nothing readable, so the cropper gives up.
		final ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImage.class, crop).setup().get());
		assertEquals(Activity.RESULT_CANCELED, cropper.getResultCode());
		// Both a cancelled crop and an OK result with no IMAGE_PATH extra must start nothing.
		shadowOf(main).receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeExit() {
		final MainActivity main = launch();
		// The first back press only shows the question; the activity must keep running.
		main.onBackPressed();
		final AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(question.isShowing());
		assertFalse(main.isFinishing());
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's button click is handled through a posted message, so the main looper is
		// idled before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
