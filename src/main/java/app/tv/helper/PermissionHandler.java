/*
 * Records a permission request's code and whether every permission in it was granted.
 */
package app.tv.helper;

import android.content.pm.PackageManager;

/** Keeps the answer to the last permission request. */
public class PermissionHandler {
    public int requestCode = -1;
    public boolean granted;

    public void onResult(int requestCode, int[] grantResults) {
        this.requestCode = requestCode;
        // An empty result counts as refused; after that, any single denial clears the flag.
        granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
    }
}
