/*
 * Shows the help layout in a dialog without a title bar.
 */
package com.renvevan.movieeffect.editor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public final class HelpDialog extends Dialog {

	public HelpDialog(final Context context) {
		super(context);

	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before the content view is set, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.help1_activity);

	}

}
