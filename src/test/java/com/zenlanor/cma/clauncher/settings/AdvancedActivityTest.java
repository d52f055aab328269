/*
 * Exercises AdvancedActivity through real clicks: the search engine chooser, the app list whose
 * checked rows form the clean white list, the clear and exit confirmations, and the default
 * launcher grid on the second pager page. Apps become visible by registering ResolveInfo entries
 * with the shadow package manager before the activity is built. The white list lives in default
 * shared preferences under "clean_white_list". The helpers idle the main looper after each click,
 * so dialogs and posted work settle before the asserts.
 */
package com.zenlanor.cma.clauncher.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.*;
import com.zenlanor.cma.clauncher.R;
import com.zenlanor.cma.clauncher.menu.searchmenu.*;
import java.time.Duration;
import java.util.Set;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class AdvancedActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Registers pkg as answering ACTION_MAIN with the category, labelled with its own name, so
     * list rows and getItemAtPosition show the package name.
     */
    void add(String category, String pkg) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".A";
        ri.nonLocalizedLabel = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(category), ri);
    }

    /**
     * Apps are registered before the activity is built, because the list is already filled once
     * setup returns.
     */
    AdvancedActivity start(String... pkgs) {
        for (String p : pkgs) add(Intent.CATEGORY_LAUNCHER, p);
        return Robolectric.buildActivity(AdvancedActivity.class).setup().get();
    }

    /**
     * Idling for 50 ms also runs short delayed posts, not only the ones already due.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void searchEngineChoiceIsStoredAndShown() {
        AdvancedActivity a = start();
        click(a, R.id.advanced_search_engine);
        // Picking item 2 stores Bing and reopening marks row 2; a later tap on item 0 is expected
        // to leave the stored engine unchanged.
        shadowOf(dialog()).clickOnItem(2);
        assertEquals(SearchEngine.Bing, SearchEngineStore.getEngine());
        click(a, R.id.advanced_search_engine);
        assertEquals(2, dialog().getListView().getCheckedItemPosition());
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(SearchEngine.Bing, SearchEngineStore.getEngine());
    }

    /**
     * Text of adapter row 0, the title row above the app rows.
     */
    static String title(AdvancedActivity a) {
        return ((TextView) a.listView.getAdapter().getView(0, null, a.listView)).getText().toString();
    }

    @Test
    public void cleanStopsAppsOutsideWhiteList() throws Exception {
        prefs.edit().putString("clean_white_list", "a,c").commit();
        // Four rows for three foreign apps: the activity's own package is not listed and row 0 is
        // the title, so a is row 1, b row 2 and c row 3, and only b is unchecked.
        AdvancedActivity a = start("a", "b", "c", app.getPackageName());
        assertEquals(4, a.listView.getCount());
        assertTrue(a.listView.isItemChecked(1) && !a.listView.isItemChecked(2) && a.listView.isItemChecked(3));
        click(a, R.id.advanced_clean);
        // Cleaning runs in the background; the list drops b and returns three rows: the title, a
        // and c.
        Await.until(() -> a.listView.getCount() == 3);
        assertEquals("a", a.listView.getItemAtPosition(1).toString());
        assertTrue(a.listView.isItemChecked(1) && a.listView.isItemChecked(2));
        assertEquals("1/1", title(a));
        // The shadow activity manager keeps the last package it was asked to stop; b was the only
        // app outside the white list.
        assertEquals("b", stopped());
        click(a, R.id.advanced_save_white_list);
        // Saving keeps both checked rows, a and c, joined in row order.
        Await.until(() -> "a,c".equals(a.prefs.getString("clean_white_list", null)));
    }

    String stopped() {
        return shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage();
    }

    @Test
    public void cleanWithNothingToStopShowsListAgain() throws Exception {
        prefs.edit().putString("clean_white_list", "a").commit();
        AdvancedActivity a = start("a");
        Object before = a.listView.getAdapter();
        String t = title(a);
        click(a, R.id.advanced_clean);
        // With nothing to stop, the activity installs a new adapter whose row count and title
        // match the list before cleaning.
        Await.until(() -> a.listView.getAdapter() != before);
        assertEquals(2, a.listView.getCount());
        assertEquals(t, title(a));
    }

    @Test
    public void saveWhiteListStoresCheckedApps() throws Exception {
        AdvancedActivity a = start("a", "b");
        a.listView.setItemChecked(1, true);
        a.listView.setItemChecked(2, true);
        click(a, R.id.advanced_save_white_list);
        // Checked rows are saved joined by commas in row order; unchecking b then saves "a" and
        // updates whiteList, so the following clean stops b.
        Await.until(() -> "a,b".equals(a.prefs.getString("clean_white_list", null)));
        a.listView.setItemChecked(2, false);
        click(a, R.id.advanced_save_white_list);
        Await.until(() -> "a".equals(a.prefs.getString("clean_white_list", null)));
        assertEquals(Set.of("a"), a.whiteList);
        click(a, R.id.advanced_clean);
        Await.until(() -> "b".equals(stopped()));
    }

    @Test
    public void clearWithoutPasswordEndsOk() {
        AdvancedActivity a = start();
        click(a, R.id.advanced_clear);
        confirm();
        // Without a stored password, confirming clear finishes at once with RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    static void enter(Dialog d, String password) {
        ((EditText) d.findViewById(R.id.privacy_password)).setText(password);
        d.findViewById(R.id.privacy_ok).performClick();
    }

    @Test
    public void clearWithPasswordNeedsTheRightOne() {
        // A stored "password" makes the confirmation open a PrivacyDialog; a wrong entry keeps the
        // activity running and the right one finishes it with RESULT_OK.
        prefs.edit().putString("password", "pw").commit();
        AdvancedActivity a = start();
        click(a, R.id.advanced_clear);
        confirm();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrivacyDialog && d.isShowing());
        enter(d, "no");
        assertFalse(a.isFinishing());
        enter(d, "pw");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    static boolean checked(GridView g, int row) {
        return ((EffectItemView) g.getChildAt(row)).isChecked();
    }

    static GridView grid(AdvancedActivity a) {
        // The grid lives on pager page 1, which is laid out only after idling.
        a.pager.setCurrentItem(1);
        idle();
        return a.findViewById(R.id.advanced_grid);
    }

    static void tap(GridView g, int row) {
        // Passes row as both position and id.
        g.performItemClick(g.getChildAt(row), row, row);
        idle();
    }

    @Test
    public void defaultLauncherGrid() {
        // With another package as home, row 0 is checked; tapping row 1 opens the home settings
        // screen and moves the check to row 1.
        add(Intent.CATEGORY_HOME, "other");
        AdvancedActivity other = start();
        GridView g = grid(other);
        assertTrue(checked(g, 0) && !checked(g, 1));
        tap(g, 1);
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(other).getNextStartedActivity().getAction());
        assertTrue(!checked(g, 0) && checked(g, 1));

        // Swaps the home handler to this app, so a new activity starts with row 1 checked.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), "other");
        add(Intent.CATEGORY_HOME, app.getPackageName());
        AdvancedActivity a = start();
        g = grid(a);
        assertTrue(!checked(g, 0) && checked(g, 1));
        // Tapping row 0 asks for confirmation, then opens this app's details settings and returns
        // the pager to page 0 without finishing; tapping row 1 afterwards finishes.
        tap(g, 0);
        confirm();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        assertEquals(0, a.pager.getCurrentItem());
        assertFalse(a.isFinishing());
        tap(g, 1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitFinishesActivitiesThenKills() {
        AdvancedActivity a = start();
        // Confirming exit finishes the activity and ends the process.
        click(a, R.id.advanced_exit);
        confirm();
        assertTrue(a.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myTid()));
    }
}
