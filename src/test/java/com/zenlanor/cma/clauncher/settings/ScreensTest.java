/*
 * Renders each settings activity and a PrivacyDialog into PNG files for inspection; nothing is
 * asserted, so the test fails only if building, drawing or writing throws. Native graphics mode
 * makes draw produce real pixels.
 */
package com.zenlanor.cma.clauncher.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Saves what each screen shows as target/screens/NAME.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	@Test
	public void screens() throws Exception {
		for (Class<? extends Activity> c : List.of(ControlCenterActivity.class, NotificationActivity.class, CutoutActivity.class, AdvancedActivity.class)) {
			save(Robolectric.buildActivity(c).setup().get().getWindow().getDecorView(), c.getSimpleName());
		}
		// PrivacyDialog needs an activity to show over, and a plain Activity is enough.
		PrivacyDialog d = new PrivacyDialog(Robolectric.setupActivity(Activity.class), null);
		d.show();
		save(d.getWindow().getDecorView(), "PrivacyDialog");
	}

	static void save(View v, String name) throws Exception {
		// Pending layout is drained first so the decor view has its final size; a zero width or
		// height would make createBitmap throw.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
