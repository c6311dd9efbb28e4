/*
 * Starts picking an image for the chat when the attached view is tapped.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.lormedex.where_ami.ChatActivity4;

public class ImagePickClickListener implements View.OnClickListener{
    private final ChatActivity4 activity;

    public ImagePickClickListener(ChatActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 there are no runtime permissions, so a picker for any image type opens at
        // once with request code 101. On newer versions only the storage write permission is
        // requested, with code 786, and the outcome arrives in the activity's permission callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Intent photoPickerIntent = new Intent();
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(photoPickerIntent, 101);
        } else {
            activity.requestPermissions(new String[]
                            {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    786);
        }
    }
}
