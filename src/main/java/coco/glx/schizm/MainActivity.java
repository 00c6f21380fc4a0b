package coco.glx.schizm;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * The start screen: tells how to apply the theme from the launcher.
 */
public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialogtitle)
                .setMessage(R.string.dialogcontent)
                .setPositiveButton(R.string.dialogok, null)
                .show();
    }
}
