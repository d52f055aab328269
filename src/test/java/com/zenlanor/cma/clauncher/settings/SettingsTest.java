/*
 * Covers three preference screens and the password dialog. Preferences are found by key in the
 * activity's list and tapped; locked features open a dialog whose upgrade button starts the market
 * link built from PLAY plus a campaign suffix. Each step is checked against the "StatsTracker" log
 * messages, overlay windows are counted through the shadow window manager, and cutout state is
 * read back from default shared preferences.
 */
package com.zenlanor.cma.clauncher.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.zenlanor.cma.clauncher.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Shared prefix of the expected market links; each test appends its screen's campaign suffix.
	 */
	static final String PLAY = "market://details?id=com.zenlanor.cma.clauncher&referrer=channel_id%3DiOS_Free%26utm_source%3DiOS_Free%26utm_medium%3D";

	static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	/**
	 * Scans rows from 0 with no end check, so the key must exist on the screen; with tap set, the
	 * row is clicked with a null view.
	 */
	static Preference row(Activity a, String key, boolean tap) {
		ListView l = a.findViewById(android.R.id.list);
		for (int i = 0; ; i++) {
			Preference p = (Preference) l.getAdapter().getItem(i);
			if (key.equals(p.getKey())) {
				if (tap) l.performItemClick(null, i, 0);
				return p;
			}
		}
	}

	/**
	 * The "begin" entries are dropped, so tests compare only the tracked events, in order.
	 */
	static List<String> logs() {
		return ShadowLog.getLogsForTag("StatsTracker").stream().map(l -> l.msg).filter(m -> !m.equals("begin")).toList();
	}

	/**
	 * The latest dialog must be showing before the press and be dismissed by it.
	 */
	static Dialog press(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(id).performClick();
		assertFalse(d.isShowing());
		return d;
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void controlCenter() {
		ControlCenterActivity a = start(ControlCenterActivity.class);
		assertEquals("Control Center", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		row(a, "control_center_switch", true);
		// Tapping the switch logs the click and then the dialog show.
		assertEquals(List.of("xl_prime_click_ues_within_apps_btn", "xl_prime_show"), logs());
		press(R.id.menu_dialog_upgrade);
		// Upgrade opens the market link with the control_center suffix and logs the upgrade click.
		assertEquals(PLAY + "control_center%26utm_campaign%3Dcontrol_center", shadowOf(a).getNextStartedActivity().getDataString());
		row(a, "control_center_music", true);
		// Cancel only closes the dialog; the music row's click and show are logged before it.
		press(R.id.menu_dialog_cancel);
		assertEquals(List.of("xl_prime_click_ues_within_apps_btn", "xl_prime_show", "xl_prime_click_upgradenow_btn",
				"xl_prime_click_choose_music_player_btn", "xl_prime_show"), logs());
		a.findViewById(R.id.mz_title_bar_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void notification() {
		NotificationActivity a = start(NotificationActivity.class);
		row(a, "badges_app_icon", true);
		press(R.id.menu_dialog_upgrade);
		// On this screen the link carries control_center_music, and cancelling starts no activity.
		assertEquals(PLAY + "control_center_music%26utm_campaign%3Dcontrol_center_music", shadowOf(a).getNextStartedActivity().getDataString());
		row(a, "badges_app_icon", true);
		press(R.id.menu_dialog_cancel);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(List.of("xl_prime_click_badges_app_icon_btn", "xl_prime_show", "xl_prime_click_upgradenow_btn",
				"xl_prime_click_badges_app_icon_btn", "xl_prime_show"), logs());
	}

	/**
	 * Counts windows of type TYPE_APPLICATION_OVERLAY added through the activity's window manager.
	 */
	static long notches(Activity a) {
		return ((ShadowWindowManagerImpl) shadowOf(a.getWindowManager())).getViews().stream()
				.filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY).count();
	}

	@Test
	public void cutout() {
		// With overlay permission the tap turns the setting on, stores true and adds one overlay;
		// a second activity's tap then turns it off, stores false and leaves no overlay.
		ShadowSettings.setCanDrawOverlays(true);
		CutoutActivity a = start(CutoutActivity.class);
		assertTrue(((CheckBoxPreference) row(a, "cutout_setting", true)).isChecked());
		assertTrue(prefs().getBoolean("cutout_setting", false));
		assertEquals(1, notches(a));
		a = start(CutoutActivity.class);
		assertFalse(((CheckBoxPreference) row(a, "cutout_setting", true)).isChecked());
		assertFalse(prefs().getBoolean("cutout_setting", true));
		assertEquals(0, notches(a));
		a.findViewById(R.id.mz_title_bar_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void cutoutWithoutPermission() {
		CutoutActivity a = start(CutoutActivity.class);
		// Without permission the tap leaves the box unchecked, opens the overlay permission screen
		// and writes nothing.
		assertFalse(((CheckBoxPreference) row(a, "cutout_setting", true)).isChecked());
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
		assertFalse(prefs().contains("cutout_setting"));
		assertEquals(0, notches(a));
	}

	static void enter(PrivacyDialog d, String password) {
		((EditText) d.findViewById(R.id.privacy_password)).setText(password);
		d.findViewById(R.id.privacy_ok).performClick();
	}

	@Test
	public void privacyDialog() {
		prefs().edit().putString("password", "1234").commit();
		Activity a = start(Activity.class);
		boolean[] checked = {false};
		PrivacyDialog d = new PrivacyDialog(a, null);
		d.show();
		// The checker is bound after show and runs only on the right password; a wrong one shows
		// "Wrong password" and keeps the dialog open.
		d.bindChecker(() -> checked[0] = true);
		enter(d, "12");
		assertEquals("Wrong password", ((TextView) d.findViewById(R.id.privacy_message)).getText().toString());
		assertTrue(d.isShowing() && !checked[0]);
		enter(d, "1234");
		assertTrue(checked[0]);
		assertFalse(d.isShowing());
		// A dialog with no checker bound stays open even after the right password.
		d = new PrivacyDialog(a, null);
		d.show();
		enter(d, "1234");
		assertTrue(d.isShowing());
	}
}
