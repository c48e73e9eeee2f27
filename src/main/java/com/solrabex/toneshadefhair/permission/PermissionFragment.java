/*
 * Runs as a DialogFragment that checks a set of runtime permissions when it starts, asks for any
 * that are missing and reports the outcome through OnPermissionresult. A caller first sets the
 * permissions, messages and listener with one of the CheckForPermission overloads and then shows
 * the fragment; onCreateView supplies the Context that every later check needs. On denial it shows
 * a message dialog whose button asks again. When a permission can no longer be asked for, a static
 * counter decides when to open the app's system settings page, and onActivityResult checks again
 * on return.
 */
package com.solrabex.toneshadefhair.permission;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.solrabex.toneshadefhair.R;

import java.io.IOException;

public class PermissionFragment extends DialogFragment {

    /**
     * Matched in the switch of onRequestPermissionsResult; results for other codes are ignored.
     */
    private final int PERMISSION_REQUEST_CODE = 1;
    /**
     * onActivityResult does not compare this code, so it checks the permissions again after any
     * activity result.
     */
    private final int REQUEST_PERMISSION_SETTING = 2;
    /**
     * Static, so never-ask denials add up across all instances; on the second one it resets to 0
     * and settings open.
     */
    public static int count;
    private String[] Permissionstring;
    private Context context;
    private String PermissionMessage1;
    private String PermissionMessage2;
    private String PermissionMessage3;
    private boolean permissiongranted = false;
    private boolean shouldshowrationale = false;
    private boolean neveraskchecked = false;

    private OnPermissionresult onPermissionresult;
    /**
     * Set in onStop so the next onStart skips the automatic check once and clears the flag;
     * onCreateView also clears it.
     */
    private boolean isstop = false;



    /**
     * Called only through the two wrappers after a denial. The dialog's permission button asks
     * again; its cancel button reports onFail and closes this fragment as well.
     */
    private void ShowMessagedialog_Befour_Request(final String permission_message) {

        final PermissionMessageDilaogbox permissionMessageDilaogbox = new PermissionMessageDilaogbox(context, permission_message);
        // Not cancelable, so the user must press one of its two buttons to leave it.
        permissionMessageDilaogbox.setCancelable(false);
        permissionMessageDilaogbox.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        permissionMessageDilaogbox.getWindow().setDimAmount(0.2f);
        permissionMessageDilaogbox.SetOnDialogclickListener(new PermissionMessageDilaogbox.onDialogclickListener() {
            @Override
            public void onPermissionclick() {
                // The request is sent before the message dialog is cancelled.
                RequestPermission();
                permissionMessageDilaogbox.cancel();

            }

            @Override
            public void onCancleclick() {

                if (onPermissionresult != null) {
                    onPermissionresult.onFail();
                }

                permissionMessageDilaogbox.cancel();
                dismiss();

            }
        });
        permissionMessageDilaogbox.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("PermissionFragment", "inside of onCreatview");
        View view = inflater.inflate(R.layout.fragment_permission, container, false);
        // Every permission check uses this context, so onCreateView must run before any of them.
        context = view.getContext();
        isstop = false;
        return view;
    }

    @Override
    public void onStart() {
        Log.e("PermissionFragment", "inside of onStart");
        super.onStart();
        if (!isstop) {
            Log.e("PermissionFragment", "inside of onStart if");
            try {
                // IOException can only come from the listener's onSuccess.
                performafterpermission();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("PermissionFragment", "inside of onStart else");
            isstop = false;
        }

    }

    @Override
    public void onPause() {
        Log.e("PermissionFragment", "inside of onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("PermissionFragment", "inside of onResume");
        super.onResume();
    }

    @Override
    public void onStop() {
        Log.e("PermissionFragment", "inside of onStop");
        isstop = true;
        super.onStop();
    }

    private void performafterpermission() throws IOException {
        // On success the fragment is dismissed only when a listener is set; without one it stays
        // open.
        if (CheckPermission()) {
            if (onPermissionresult != null) {
                onPermissionresult.onSuccess();
                dismiss();
            }
        } else {
            RequestPermission();
        }
    }

    private boolean CheckPermission() {
        // Returns false at the first permission not granted; an empty array gives true.
        // Permissionstring must have been set by CheckForPermission first.
        for (String permission : Permissionstring) {
            int pernum = ContextCompat.checkSelfPermission(context, permission);
            if (pernum != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void RequestPermission() {

        // Below API 23 nothing is requested, so no result callback follows from here.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            requestPermissions(Permissionstring, PERMISSION_REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String permissions[], final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("MainActivityXXX", "inside of onResultpermission");
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {

                // Granted unless a result says otherwise; an empty grantResults, as on a cancelled
                // request, counts as not granted.
                permissiongranted = grantResults.length > 0;

                // Any result that is not granted clears the flag; for example [GRANTED, DENIED]
                // leaves it false.
                for (int check : grantResults) {
                    Log.d("Permissionfragment", "onRequestPermissionsResult: check " + check);

                    if (check != PackageManager.PERMISSION_GRANTED) {
                        permissiongranted = false;
                        Log.d("Permissionfragment", "onRequestPermissionsResult: false ");
                    }
                }

                if (permissiongranted) {
                    if (onPermissionresult != null) {
                        try {
                            onPermissionresult.onSuccess();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= 23) {

                        // shouldshowrationale: at least one permission may still be explained and
                        // asked again; neveraskchecked: one is denied with no rationale allowed, as
                        // with "don't ask again".
                        neveraskchecked = false;
                        shouldshowrationale = false;
                        for (String permission : Permissionstring) {
                            boolean shouldShowRequestPermissionRationale =
                                    shouldShowRequestPermissionRationale(permission);
                            if (shouldShowRequestPermissionRationale) {
                                shouldshowrationale = true;
                            } else {

                                // Only permissions that are still denied count as never-ask, since
                                // granted ones also return false for rationale.
                                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                                    neveraskchecked = true;
                                }

                            }
                        }

                        // Rationale wins: if one permission can still be explained and another is
                        // never-ask, message 1 is shown.
                        if (shouldshowrationale) {
                            Log.d("Permissionfragment", "onRequestPermissionsResult shouldshowrationale: else if");
                            ShowMessagedialog_After_Permission(PermissionMessage1);
                        } else if (!shouldshowrationale && neveraskchecked) {
                            // First never-ask denial: count goes 0 to 1 and only message 2 shows.
                            // Second: count reaches 2, is reset to 0, and settings open while that
                            // dialog is also showing.
                            count++;
                            Log.d("Permissionfragment", "onRequestPermissionsResult: else if");
                            ShowMessagedialog_If_NeverAsk_checked(PermissionMessage2);
                            if (count == 2) {
                                count = 0;
                                Intent myAppSettings = new Intent();
                                myAppSettings.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                                // The "package:" URI points the settings screen at this app's own
                                // details page.
                                myAppSettings.setData(Uri.parse("package:" + context.getPackageName()));
                                myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                myAppSettings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                // Started for a result, without NEW_TASK, so onActivityResult
                                // checks and reports the permissions on return.
                                startActivityForResult(myAppSettings, REQUEST_PERMISSION_SETTING);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("PermissionFragment", "inside of activity result");
        // Unlike the other success paths, this one reports onSuccess without dismissing the
        // fragment.
        if (CheckPermission()) {
            Log.d("Permission", "Null");
            if (onPermissionresult != null) {
                Log.d("Permission", "Success");
                try {
                    onPermissionresult.onSuccess();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else {
            if (onPermissionresult != null) {
                Log.d("Permission", "denied");
                onPermissionresult.onFail();

            }

        }

    }

    /**
     * Must be called before show. It stores the listener, the permissions and three messages and
     * returns this for chaining; a null array throws at the length log.
     */
    public PermissionFragment CheckForPermission(String[] permission, String permission_message1, String permission_message2, String permission_message3, OnPermissionresult permissionresult) {
        this.onPermissionresult = permissionresult;
        Permissionstring = permission;
        PermissionMessage1 = permission_message1;
        PermissionMessage2 = permission_message2;
        PermissionMessage3 = permission_message3;
        Log.d("Permissionfragment", "Permission size:" + Permissionstring.length);


        return this;
    }

    /**
     * With two messages, the third is set to the first.
     */
    public PermissionFragment CheckForPermission(String[] permission, String permission_message1, String permission_message2, OnPermissionresult permissionresult) {
        this.onPermissionresult = permissionresult;
        Permissionstring = permission;
        PermissionMessage1 = permission_message1;
        PermissionMessage2 = permission_message2;
        PermissionMessage3 = permission_message1;
        Log.d("Permissionfragment", "Permission size:" + Permissionstring.length);


        return this;
    }

    /**
     * One message is used for the rationale, never-ask and third cases alike.
     */
    public PermissionFragment CheckForPermission(String[] permission, String permission_message, OnPermissionresult permissionresult) {
        this.onPermissionresult = permissionresult;
        Permissionstring = permission;
        PermissionMessage1 = permission_message;
        PermissionMessage2 = permission_message;
        PermissionMessage3 = permission_message;
        Log.d("Permissionfragment", "Permission size:" + Permissionstring.length);


        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * This wrapper and the next show the same dialog and differ only in the message passed in.
     */
    private void ShowMessagedialog_After_Permission(String permission_message) {
        ShowMessagedialog_Befour_Request(permission_message);
    }

    private void ShowMessagedialog_If_NeverAsk_checked(String permission_message) {
        ShowMessagedialog_Befour_Request(permission_message);
    }

    /**
     * onSuccess may throw IOException; each caller in this class catches it and prints the stack
     * trace.
     */
    public interface OnPermissionresult {
        void onSuccess() throws IOException;

        void onFail();
    }
}
