// Stand-in for Play services' SettingsClient (plain stand-in): the settings check never completes.
package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

public class SettingsClient {
    public final Activity activity;

    public SettingsClient(Activity activity) {
        this.activity = activity;
    }

    public Task<LocationSettingsResponse> doApiCall(int method, TaskApiCall call) {
        return new TaskImpl<>();
    }
}
