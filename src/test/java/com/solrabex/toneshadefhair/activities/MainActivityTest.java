/*
 * Robolectric tests that press MainActivity's buttons and check which activities it starts and
 * with which extras. setUp builds a resumed MainActivity. grant() must run before a click whenever
 * the flow should skip the permission request: without it, a gallery click first starts the system
 * permission request. The denial tests drive PermissionFragment by hand with failed results, which
 * leads to the explanation dialog and then to the app settings page.
 */
package com.solrabex.toneshadefhair.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.solrabex.toneshadefhair.R;
import com.solrabex.toneshadefhair.permission.PermissionFragment;
import com.solrabex.toneshadefhair.permission.PermissionMessageDilaogbox;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both storage permissions, granted together by grant() and denied together by deny(); the
     * {-1, -1} results there match this array by position.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    ActivityController<MainActivity> controller;
    MainActivity activity;
    ShadowActivity shadow;

    @Before
    public void setUp() {
        // count is a static field, so it would carry over from an earlier test in the same JVM; it
        // is reset before the activity is built.
        PermissionFragment.count = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks posted to the main looper, so whatever the click handler posts has
        // happened before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private void grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        shadowOf(app).grantPermissions(STORAGE);
    }

    @Test
    public void cameraCaptureOpensTheEditorWithItsUri() {
        grant();
        click(R.id.camera);
        // Started intents are queued and each get pops one, so later checks see only what came
        // after.
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        assertEquals(100, capture.requestCode);
        // The Uri MainActivity gave the camera as EXTRA_OUTPUT; the result data below is null, yet
        // the editor is expected to get this same Uri as a string.
        Uri output = capture.intent.getParcelableExtra("output");
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(EditHairColorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(output.toString(), editor.getStringExtra("image"));

        // The screen may be recreated while the camera app is open.
        MainActivity recreated = controller.recreate().get();
        // A new instance gets request code 100 directly and still sends the same Uri, so the Uri
        // has to outlive the instance that started the camera.
        recreated.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(output.toString(), shadowOf(recreated).getNextStartedActivity().getStringExtra("image"));
    }

    @Test
    public void galleryPickOpensTheEditorWithAFileUri() {
        grant();
        click(R.id.gallary);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(101, picker.requestCode);
        Intent result = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList("/sdcard/DCIM/a.jpg")));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, result);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(EditHairColorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("file:///sdcard/DCIM/a.jpg", editor.getStringExtra("image"));
    }

    @Test
    public void settingsMyCreationBackAndExit() {
        // Settings opens before grant(); My Creation is pressed only after it.
        click(R.id.setting);
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        grant();
        click(R.id.mycreation);
        assertEquals(MyCreationList.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Each button gets a fresh ExitActivity because a click finishes the one it is on; both No
        // and Yes end it.
        for (int id : new int[]{R.id.no, R.id.yes}) {
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
            exit.findViewById(id).performClick();
            assertTrue(exit.isFinishing());
        }
    }

    @Test
    public void bannerIsLoadedIntoItsContainer() {
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        // One child: the banner view, whose unit id is the banner_id string.
        assertEquals(1, container.getChildCount());
        assertEquals(activity.getString(R.string.banner_id), ((AdView) container.getChildAt(0)).getAdUnitId());
    }

    /**
     * Makes the pending storage request fail. It sets whether a rationale should show for both
     * permissions and checks that the system request was started, which also pops it from the
     * queue. It then hands the fragment tagged "dialogfragment" request code 1 with both results
     * denied (-1), and returns the dialog that follows.
     */
    private PermissionMessageDilaogbox deny(boolean rationale) {
        for (String permission : STORAGE) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        }
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        ((PermissionFragment) activity.getFragmentManager().findFragmentByTag("dialogfragment")).onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        shadowOf(getMainLooper()).idle();
        return (PermissionMessageDilaogbox) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deniedPermissionsExplainThenOpenTheAppSettings() {
        click(R.id.gallary);
        // With a rationale, the dialog explains the storage need; its Cancel logs "inside of Fail
        // button2" under MainActivityXXX.
        Dialog dialog = deny(true);
        assertEquals("Please grant read and write external storage permission.", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("MainActivityXXX").stream().anyMatch(log -> log.msg.equals("inside of Fail button2")));

        click(R.id.gallary);
        // Without a rationale, the dialog points to the app settings, and nothing starts until
        // Allow is pressed.
        dialog = deny(false);
        assertEquals("Grant All the Permission Inside Your App setting.", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(null, shadow.getNextStartedActivity());
        dialog.findViewById(R.id.allow).performClick();
        // Allow asks again, and deny consumes that request; a second denial without a rationale
        // opens the app details settings for a result. The dialog returned here is not used.
        deny(false);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        // Granted on the settings page: on return the picker opens.
        grant();
        // The settings page returns RESULT_CANCELED; on that result, MainActivity checks the
        // permissions again and, now that they are granted, opens the picker.
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(MatisseActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void interruptedRequestIsNoGrant() {
        click(R.id.gallary);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        ((PermissionFragment) activity.getFragmentManager().findFragmentByTag("dialogfragment")).onRequestPermissionsResult(1, new String[0], new int[0]);
        // An interrupted request reports empty arrays; MainActivity then starts neither the picker
        // nor the settings page.
        shadowOf(getMainLooper()).idle();
        assertEquals(null, shadow.getNextStartedActivity());
    }
}
