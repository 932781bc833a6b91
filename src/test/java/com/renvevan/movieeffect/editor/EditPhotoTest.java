/*
 * Drives EditPhoto under Robolectric with native graphics, starting from a white 40x40 JPEG
 * written to the same internal file the provider serves. Each test opens the editor through edit,
 * which starts MainActivity first only when the test needs the app folder on external storage. The
 * tests then click views and inspect saved files, the latest dialog and the log.
 */
package com.renvevan.movieeffect.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {

	/**
	 * The input picture's path; edit overwrites it before each launch, and EditPhoto decodes it
	 * from the ImageUri extra.
	 */
	private final File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photomaker.jpg");

	/** Opens the editor on a white 40x40 picture, after MainActivity has made the app folder when asked. */
	private EditPhoto edit(final boolean mainStarted) throws Exception {
		if (mainStarted) {
			Robolectric.setupActivity(MainActivity.class);
		}
		// Pure white, so any effect pixel shows up as a drop in red, while untouched pixels keep
		// red above 240 even after JPEG at quality 100.
		final Bitmap white = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		final FileOutputStream fos = new FileOutputStream(picture);
		white.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		fos.close();
		// setup runs the activity through onCreate and resume, so the views and the grid's
		// listener are in place when this returns.
		return Robolectric.buildActivity(EditPhoto.class, new Intent().putExtra("ImageUri", picture.getPath())).setup().get();
	}

	private static File appFolder(final EditPhoto edit) {
		return new File(Environment.getExternalStorageDirectory(), edit.getString(R.string.app_name));
	}

	@Test
	public void pickedEffectIsSavedOverThePictureThenShared() throws Exception {
		final EditPhoto edit = edit(true);
		((GridView) edit.findViewById(R.id.grid_thumbs)).performItemClick(null, 0, 0);
		edit.findViewById(R.id.btn_save).performClick();

		// The folder can also hold a temp/ subfolder, so the .jpg filter counts only saved photos;
		// one save must give exactly one.
		final File[] saved = appFolder(edit).listFiles((dir, name) -> name.endsWith(".jpg"));
		assertEquals(1, saved.length);
		final Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(40, photo.getWidth());
		assertEquals(40, photo.getHeight());
		// Red below 100 at the centre shows the effect was drawn over the white picture, and red
		// above 240 at the corner shows this effect leaves that pixel mostly white.
		assertTrue(Color.red(photo.getPixel(20, 20)) < 100);
		assertTrue(Color.red(photo.getPixel(0, 0)) > 240);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
		// The interstitial logs under this tag when shown, which proves the ad was shown on save.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	@Test
	public void shareButtonsSendTheSavedFileAndClose() throws Exception {
		final EditPhoto edit = edit(true);
		// The arrays line up by index: each button with the package its send intent must name,
		// null for the "Other" button.
		final int[] buttons = { R.id.share_facebook, R.id.share_whatup, R.id.share_other };
		final String[] packages = { "com.facebook.katana", "com.whatsapp", null };
		for (int i = 0; i < buttons.length; i++) {
			// Each round saves again, so every button gets a fresh share dialog and its own file.
			edit.findViewById(R.id.btn_save).performClick();
			final Dialog share = ShadowDialog.getLatestDialog();
			share.findViewById(buttons[i]).performClick();
			assertFalse(share.isShowing());
			Intent send = shadowOf(edit).getNextStartedActivity();
			// An app's own button starts it directly; only "Other" asks through a chooser.
			assertEquals(packages[i] == null, Intent.ACTION_CHOOSER.equals(send.getAction()));
			if (packages[i] == null) {
				send = send.getParcelableExtra(Intent.EXTRA_INTENT);
			}
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(packages[i], send.getPackage());
			// Only the share_whatup intent may carry EXTRA_TEXT.
			assertEquals(buttons[i] == R.id.share_whatup, send.hasExtra(Intent.EXTRA_TEXT));
			// The stream is a file URI, so its path leads back to the saved photo, which must sit
			// directly in the app folder.
			final File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
			assertEquals(appFolder(edit), file.getParentFile());
			assertTrue(file.exists());
		}
	}

	@Test
	public void helpButtonShowsHelp() throws Exception {
		edit(false).findViewById(R.id.btn_help).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void saveThatFailsIsLoggedAndOpensNoDialog() throws Exception {
		// Without MainActivity's start the app folder is missing, so the write fails.
		edit(false).findViewById(R.id.btn_save).performClick();
		// No dialog at all: the failed write returns before the ad and the share dialog.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(ShadowLog.getLogsForTag("EditPhoto").isEmpty());
	}
}
