/*
 * Signs in, opens the profile on the home screen and picks the second entry in the environment
 * dialog. It then checks that the choice is stored in preferences and in ApiClient, that the
 * cached client and the MasterPassManager instance are dropped, and that home finishes after
 * starting SplashActivity in a new, cleared task.
 */
package com.fenlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.activity.SplashActivity;
import com.fenlerel.support.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.masterpass.cards.MasterPassManager;
import app.network2.ApiClient;
import app.util2.SharedPrefHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The API environment switch on the profile screen of an internal build. The chosen URL is
 * not a host of this machine, so the test stops at the restart the app asks for: nothing is sent
 * to it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {

    @Test
    public void choosingAnotherEndpointSavesItAndRestartsTheApp() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        HomeActivity home = Host.launchHome();
        home.findViewById(R.id.action_profile).performClick();
        Host.run(1000);
        View env = home.findViewById(R.id.iv_env);
        assertEquals(View.VISIBLE, env.getVisibility());
        // Present before the switch, so its later null shows that the switch cleared it.
        assertNotNull(MasterPassManager.instance);

        env.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Two entries; index 1 is the one chosen below.
        assertEquals(2, list.getCount());
        assertEquals("https://test.store.example", list.getItemAtPosition(1));
        // Calls the list's item listener as a tap on row 1 would; the tapped view is not needed,
        // so null is passed.
        list.performItemClick(null, 1, 1);

        assertEquals("https://test.store.example", SharedPrefHandler.getInstance(RuntimeEnvironment.getApplication()).preferences.getString("API_URL", null));
        assertEquals("https://test.store.example", ApiClient.baseUrl);
        assertNull(ApiClient.retrofit);
        assertNull(MasterPassManager.instance);
        Intent restart = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        int newTaskClearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only the two flags are masked, so any other flags on the intent do not affect the check:
        // both set gives the mask itself.
        assertEquals(newTaskClearTask, restart.getFlags() & newTaskClearTask);
        assertTrue(home.isFinishing());
    }
}
