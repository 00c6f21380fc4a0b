/*
 * Robolectric tests of the manifest and MainActivity. The first launches the activity through the
 * package's launch intent, checks the hello text and the help dialog, and dismisses the dialog
 * with its OK button. The second checks that the package answers two launcher theme actions and
 * that every resource those launchers look up by name resolves.
 */
package coco.glx.schizm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String pkg = context.getPackageName();

    @Test
    public void startShowsHelloAndTheDialog() {
        // Resolving the launch intent instead of naming the class also proves that MainActivity is
        // the launcher entry in the manifest.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives create, start and resume, so the dialog built in onCreate is already
        // showing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of the content frame is the root of R.layout.main, which must be a
        // TextView showing hello.
        assertEquals(context.getString(R.string.hello), ((TextView) content.getChildAt(0)).getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.dialogtitle), shadowOf(dialog).getTitle().toString());
        assertEquals(context.getString(R.string.dialogcontent), shadowOf(dialog).getMessage().toString());
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.dialogok), ok.getText().toString());
        ok.performClick();
        // Idles the main looper so the dismissal posted by the click is processed before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void launchersFindTheThemeAndLoadItByName() throws Exception {
        PackageManager pm = context.getPackageManager();
        // Each action must resolve to exactly one activity, and that activity must belong to this
        // package.
        for (String action : new String[] {"org.adw.launcher.THEMES", "com.gau.go.launcherex.theme"}) {
            List<ResolveInfo> found = pm.queryIntentActivities(new Intent(action), 0);
            assertEquals(1, found.size());
            assertEquals(pkg, found.get(0).activityInfo.packageName);
        }
        // Reads resources through PackageManager by name, as another app would, rather than
        // through the R constants.
        Resources theme = pm.getResourcesForApplication(pkg);
        assertEquals(context.getString(R.string.theme_title),
                theme.getString(theme.getIdentifier("theme_title", "string", pkg)));
        assertEquals(context.getString(R.string.theme_info),
                theme.getString(theme.getIdentifier("theme_info", "string", pkg)));
        // getIdentifier returns 0 for an absent name, so a nonzero id means the drawable exists.
        assertNotEquals(0, theme.getIdentifier("themepreview", "drawable", pkg));
        // Each list must be non-empty and every name in it must be a drawable; the message
        // argument names the failing list or entry.
        for (String list : new String[] {"wallpaperlist", "backgroundlist", "dock_backgroundlist"}) {
            String[] names = theme.getStringArray(theme.getIdentifier(list, "array", pkg));
            assertTrue(list, names.length > 0);
            for (String name : names) {
                assertNotEquals(name, 0, theme.getIdentifier(name, "drawable", pkg));
            }
        }
    }
}
