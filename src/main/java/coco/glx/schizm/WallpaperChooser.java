/*
 * Builds two position-aligned lists of drawable ids from named string arrays, one for full images
 * and one for thumbnails, and shows the thumbnails in a gallery. When the gallery selects an item,
 * the full image at that position is previewed. When the set button is clicked, that image becomes
 * the system wallpaper. onCreate fills both lists before attaching ThumbAdapter, because the
 * adapter reads mThumbs and selection indexes mImages by the same position; mSelected carries the
 * chosen position from the listener to the click handler.
 */
package coco.glx.schizm;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the wallpapers of the theme in a gallery and sets the chosen one.
 */
public class WallpaperChooser extends Activity implements AdapterView.OnItemSelectedListener,
        View.OnClickListener {
    private static final String TAG = "WallpaperChooser";

    /**
     * Kept the same length and aligned by index, since addWallpapers appends to both lists once
     * per name.
     */
    private final ArrayList<Integer> mImages = new ArrayList<Integer>();
    private final ArrayList<Integer> mThumbs = new ArrayList<Integer>();
    private ImageView mImageView;
    /**
     * Stays 0 until onItemSelected runs, so a click before any selection sets the first image.
     */
    private int mSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call order fixes the gallery positions: entries of wallpapers come first, then
        // those of extra_wallpapers.
        addWallpapers(R.array.wallpapers);
        addWallpapers(R.array.extra_wallpapers);

        setContentView(R.layout.wallpaper_chooser);
        mImageView = (ImageView) findViewById(R.id.wallpaper);
        Gallery gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setAdapter(new ThumbAdapter());
        gallery.setOnItemSelectedListener(this);
        findViewById(R.id.set).setOnClickListener(this);
    }

    private void addWallpapers(int list) {
        Resources resources = getResources();
        String packageName = getPackageName();
        for (String name : resources.getStringArray(list)) {
            // getIdentifier returns 0 when no drawable has that name, and the 0 is stored as is.
            mImages.add(resources.getIdentifier(name, "drawable", packageName));
            // The thumbnail name is the base name plus "_small", so "z3" looks up "z3_small".
            mThumbs.add(resources.getIdentifier(name + "_small", "drawable", packageName));
        }
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mSelected = position;
        mImageView.setImageResource(mImages.get(position));
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void onClick(View v) {
        try {
            // On IOException the activity stays open and the error is only logged; finish runs
            // only after a successful set.
            WallpaperManager.getInstance(this).setResource(mImages.get(mSelected));
            finish();
        } catch (IOException e) {
            Log.e(TAG, "Failed to set wallpaper", e);
        }
    }

    /**
     * Serves mThumbs to the gallery and uses the position itself as the item id.
     */
    private class ThumbAdapter extends BaseAdapter {
        public int getCount() {
            return mThumbs.size();
        }

        public Object getItem(int position) {
            return mThumbs.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when the gallery passes one. Otherwise it inflates
            // wallpaper_item with attach set to false, because the gallery adds the returned view
            // itself.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = (ImageView) getLayoutInflater().inflate(R.layout.wallpaper_item, parent, false);
            }
            image.setImageResource(mThumbs.get(position));
            return image;
        }
    }
}
