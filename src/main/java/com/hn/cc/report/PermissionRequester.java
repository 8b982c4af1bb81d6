/*
 * request first filters out the permissions already granted and answers success at once when none
 * remain. Otherwise it adds a fragment with no view, which asks for the rest when it is attached.
 * The answer arrives in onRequestPermissionsResult, which counts as success only if every
 * requested permission was granted, then removes the fragment and calls the callback once.
 */
package com.hn.cc.report;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Asks the Activity for the permissions it lacks, through a headless fragment that gets the answer. */
public class PermissionRequester extends Fragment {
    private static final String TAG = "hn_permission_requester";
    /**
     * Lets onRequestPermissionsResult ignore answers to any other request.
     */
    private static final int REQUEST_CODE = 0x4E41;

    public interface PermissionCallback {
        void onPermissionReqFail();

        void onPermissionReqSuccess();
    }

    private String[] permissions;
    private PermissionCallback callback;

    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also ends here, as success, with no fragment added.
        if (missing.isEmpty()) {
            callback.onPermissionReqSuccess();
            return;
        }
        PermissionRequester fragment = new PermissionRequester();
        fragment.permissions = missing.toArray(new String[missing.size()]);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the add go through even after the Activity has saved its
        // state, where commit would throw.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // permissions is null when the system recreates the fragment through its default
        // constructor, so no second request is made then.
        if (permissions != null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // An empty result array, as given when the request is interrupted, counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Clearing callback before answering makes any repeated result a no-op.
        PermissionCallback answer = callback;
        callback = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // For example, results [GRANTED, DENIED] give false, so onPermissionReqFail is called.
        if (granted) {
            answer.onPermissionReqSuccess();
        } else {
            answer.onPermissionReqFail();
        }
    }
}
