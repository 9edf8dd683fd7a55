/*
 * Shows a CustomPopup over a plain activity. It checks the title text, the text sizes tied to the
 * screen height, that each button calls only its own listener, and that back dismisses the popup
 * without calling either listener.
 */
package com.pelnonex.icarus.free.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full popup binds its views; each button calls its listener; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class CustomPopupTest {
	@Test
	public void buttonsCallTheirListenersAndBackCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		StringBuilder clicks = new StringBuilder();
		// Each listener appends its own word, so the order of clicks can be read from the builder.
		CustomPopup popup = new CustomPopup(activity, v -> clicks.append("left "), v -> clicks.append("right "));
		popup.show();

		TextView title = popup.findViewById(R.id.Custom_Text00);
		assertEquals(activity.getString(R.string.popup_title), title.getText().toString());
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		// Text sizes scale with the screen height: 3% for the title and 2.6% for the body. For
		// example, 800 px gives 24 px and 20.8 px.
		assertEquals(height * 0.03f, title.getTextSize(), 0.01f);
		assertEquals(height * 0.026f, ((TextView) popup.findViewById(R.id.Custom_Text01)).getTextSize(), 0.01f);

		popup.findViewById(R.id.Custom_popup_Button_Btn01).performClick();
		popup.findViewById(R.id.Custom_popup_Button_Btn02).performClick();
		assertEquals("left right ", clicks.toString());

		// Back closes the popup, and the unchanged builder shows that no listener ran.
		popup.onBackPressed();
		assertFalse(popup.isShowing());
		assertEquals("left right ", clicks.toString());
	}
}
