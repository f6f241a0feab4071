/*
 * Covers ShowActionSheet, an activity that shows the Scan/Photo sheet when set up and finishes
 * once the sheet is answered. The first test sets a Chinese default locale yet expects English
 * labels, so this sheet does not follow the locale the way RootActivity's does. The second test
 * shows that Cancel tells Unity nothing.
 */
package com.brirezo.defence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ShowActionSheetTest {

	@Test
	public void showsTheEnglishSheetAndFinishesAfterAChoice() {
		Locale.setDefault(Locale.CHINA);
		ShowActionSheet activity = Robolectric.buildActivity(ShowActionSheet.class).setup().get();
		AlertDialog sheet = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Arrays.asList("Scan", "Photo"), Arrays.asList(shadowOf(sheet).getItems()));
		shadowOf(sheet).clickOnItem(ShowActionSheet.PHOTO);
		assertEquals(Arrays.asList("Main Camera OnclickPhotos "), Start.logs("Unity"));
		assertEquals("Photo", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelFinishesWithoutTellingUnity() {
		ShowActionSheet activity = Robolectric.buildActivity(ShowActionSheet.class).setup().get();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The cancel takes effect only once the main looper is idled, so the assertions must come
		// after this.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Start.logs("Unity").isEmpty());
		assertTrue(activity.isFinishing());
	}
}
