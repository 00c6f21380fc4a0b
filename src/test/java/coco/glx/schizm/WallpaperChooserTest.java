/*
 * Resolves ACTION_SET_WALLPAPER to WallpaperChooser, selects gallery position 2, checks that the
 * preview shows z3, then clicks set and checks that z3 is the wallpaper and that the activity
 * finishes.
 */
package coco.glx.schizm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperChooserTest {
    @Test
    public void setsTheSelectedWallpaper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
        // MATCH_DEFAULT_ONLY requires the chooser's intent filter to carry the default category.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(WallpaperChooser.class.getName(), info.activityInfo.name);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        WallpaperChooser chooser = Robolectric.buildActivity(WallpaperChooser.class, intent).setup().get();

        Gallery gallery = (Gallery) chooser.findViewById(R.id.gallery);
        // Counts the entries of wallpapers and extra_wallpapers combined.
        assertEquals(4, gallery.getCount());
        gallery.setSelection(2);
        // The selection callback is posted, so the looper must run before the preview is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView wallpaper = (ImageView) chooser.findViewById(R.id.wallpaper);
        // Position 2 maps to mImages.get(2), so the third name across both lists must be z3.
        assertEquals(R.drawable.z3, shadowOf(wallpaper.getDrawable()).getCreatedFromResId());

        chooser.findViewById(R.id.set).performClick();
        // The click runs onClick, which passes mImages at mSelected to setResource; the shadow
        // manager records that id.
        assertTrue(WallpaperManager.getInstance(context).hasResourceWallpaper(R.drawable.z3));
        assertTrue(chooser.isFinishing());
    }
}
