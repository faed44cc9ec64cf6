/*
 * On click, checks that the runtime permissions for the current Android version are granted and,
 * if so, starts an ImageTask on the editor screen; otherwise it requests those permissions. The
 * set depends on SDK level: camera plus READ_MEDIA_IMAGES from API 33, camera plus
 * READ_EXTERNAL_STORAGE from API 29, and camera plus both storage permissions below that.
 */
package app.editor;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

import app.photopicker.task.ImageTask;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final EditImageNav nav;

    public CameraPermissionClickListener(EditImageNav editImageNav) {
        this.nav = editImageNav;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EditImageNav editImageNav = this.nav;
        int sdkInt = Build.VERSION.SDK_INT;
        // The nested conditional picks one all-granted check per SDK tier, and any single missing
        // permission in that tier sends control to the request branch. Example: on API 31 with
        // camera granted but storage denied, the request branch runs.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(editImageNav, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(editImageNav, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED : sdkInt >= Build.VERSION_CODES.Q ? ContextCompat.checkSelfPermission(editImageNav, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(editImageNav, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED : ContextCompat.checkSelfPermission(editImageNav, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(editImageNav, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(editImageNav, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            new ImageTask(editImageNav).execute(new Void[0]);
        } else {
            // Requests the same set that was checked for this tier under request code 1, which
            // identifies it in the activity's permission result callback; this click itself does
            // not start the task.
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(editImageNav, new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"}, 1);
            } else if (sdkInt >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(editImageNav, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            } else {
                ActivityCompat.requestPermissions(editImageNav, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            }
        }
    }
}
