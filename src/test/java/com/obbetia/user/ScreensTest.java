/*
 * Runs two Robolectric checks. The first inflates every file in src/main/res/layout through
 * DataBindingUtil, finding each ID by reflection on R.layout. The second starts the stub server
 * and a stored login, opens each listed screen with its extras and records any that doesn't reach
 * RESUMED, then opens MainActivity and switches it to tab 1. Both collect failures in a list
 * rather than stopping at the first one, and compare that list with an empty one, so a failing run
 * names every broken layout or screen.
 */
package com.obbetia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ApplicationProvider;

import com.obbetia.stub.StubServer;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.home.activity.ContactInfoActivity;
import com.obbetia.user.ui.my.ApplyForInstallActivity;
import com.obbetia.user.ui.my.CancelReasonActivity;
import com.obbetia.user.ui.my.SettingActivity;
import com.obbetia.user.ui.my.WarrantyListActivity;
import com.obbetia.user.ui.power.VideoActivity;
import com.obbetia.user.ui.project_company.BankBranchSearchActivity;
import com.obbetia.user.ui.project_company.UserPhotoActivity;
import com.obbetia.user.ui.project_company.YueXiuSignUrlActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the app inflates with the classes its views name (and binds where it is
 * data-bound), and the screens added for the missing ones open with the extras their starters pass.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        // An AppCompat activity gives the inflater an AppCompat-themed context.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // This path is relative to the working directory, which must be the module directory. If
        // the folder is missing, listFiles returns null and the loop throws.
        File[] files = new File("src/main/res/layout").listFiles();
        List<String> failures = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            try {
                // getField throws when a file name has no matching R.layout field. That error is
                // caught and recorded like an inflation failure.
                int id = R.layout.class.getField(name).getInt(null);
                // attachToRoot is false, so the FrameLayout only supplies layout parameters and
                // nothing is added to it.
                DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), false);
            } catch (Throwable e) {
                failures.add(name + ": " + e);
                e.printStackTrace();
            }
        }
        // Guards against a wrong working directory or a nearly empty folder letting the test pass
        // with nothing checked.
        assertTrue(files.length > 100);
        assertEquals("layouts that do not inflate", new ArrayList<>(), failures);
    }

    @Test
    public void addedScreensOpenWithTheExtrasTheirStartersPass() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            AppTestSupport.storeLogin();
            // A TreeMap opens the screens in key order, so the failure list comes out in a stable
            // order.
            Map<String, Intent> screens = new TreeMap<>();
            screens.put("ApplyForInstall", intent(ApplyForInstallActivity.class));
            screens.put("Video", intent(VideoActivity.class).putExtra("agentInfo",
                    "{\"name\":\"赵代理\",\"phone\":\"13700137000\",\"acName\":\"光明新能源\",\"provinceName\":\"浙江省\"}"));
            screens.put("ContactInfo", intent(ContactInfoActivity.class));
            screens.put("WarrantyList", intent(WarrantyListActivity.class).putExtra("orderGuid", "ORD1001"));
            screens.put("Setting", intent(SettingActivity.class));
            screens.put("CancelReason", intent(CancelReasonActivity.class));
            screens.put("BankBranchSearch", intent(BankBranchSearchActivity.class).putExtra("biId", "1"));
            screens.put("UserPhoto", intent(UserPhotoActivity.class));
            screens.put("YueXiuSignUrl", intent(YueXiuSignUrlActivity.class).putExtra("orderGuid", "ORD1001")
                    .putExtra("source", 1));
            List<String> failures = new ArrayList<>();
            for (Map.Entry<String, Intent> screen : screens.entrySet()) {
                try {
                    // The unchecked cast holds because each intent was built by intent() from an
                    // activity class.
                    @SuppressWarnings("unchecked")
                    Class<? extends AppCompatActivity> cls = (Class<? extends AppCompatActivity>)
                            Class.forName(screen.getValue().getComponent().getClassName());
                    AppCompatActivity activity = Robolectric.buildActivity(cls, screen.getValue()).setup().get();
                    StartApp.settle(server, 300);
                    // A screen that stops short of RESUMED, for example by finishing itself during
                    // setup, is recorded with the state it reached.
                    if (activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                        failures.add(screen.getKey() + ": " + activity.getLifecycle().getCurrentState());
                    }
                } catch (Throwable e) {
                    failures.add(screen.getKey() + ": " + e);
                    e.printStackTrace();
                }
            }
            try {
                // Checked outside the loop because it also needs showTab.
                MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
                StartApp.settle(server, 300);
                main.showTab(1);
                StartApp.settle(server, 300);
                // After showTab(1), the message fragment must be resumed and visible while the
                // home fragment stays resumed.
                if (!main.homeFragment.isResumed() || !main.messageFragment.isResumed() || !main.messageFragment.isVisible()) {
                    failures.add("Main tabs: home " + main.homeFragment.isResumed() + ", message " + main.messageFragment.isVisible());
                }
            } catch (Throwable e) {
                failures.add("Main tabs: " + e);
            }
            assertEquals("screens that do not open", new ArrayList<>(), failures);
        } finally {
            // Stops the server even when the assertion above fails.
            server.stop();
        }
    }

    /**
     * An explicit intent whose component name the loop turns back into the activity class.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(ApplicationProvider.getApplicationContext(), cls);
    }
}
