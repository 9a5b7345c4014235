/*
 * These Robolectric tests drive the weight-scale plugin through a real Cordova PluginManager built
 * from plugin.xml. A mocked CordovaWebView records every PluginResult sent, and results() reads
 * those back for one callback id. StandInScale sends scan results and weighings into the
 * ICDeviceManager singleton, which passes them on to the plugin. bluetooth() sets the adapter
 * state that the manager reads when it initializes.
 */
package com.alvadex.ltweightscalebluetoothplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Xml;

import androidx.appcompat.app.AppCompatActivity;

import cn.galvilio.icdevicemanager.StandInScale;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

// The SDK manager lasts across tests, so each test plays scales with its own MACs.
@RunWith(RobolectricTestRunner.class)
public class LtWeightScaleBluetoothPluginTest {
    /**
     * This service name must match a feature in plugin.xml, or PluginManager cannot map exec calls
     * to the plugin class.
     */
    private static final String SERVICE = "LtWeightScaleBluetoothPlugin";

    private final Context app = RuntimeEnvironment.getApplication();
    private final CordovaWebView webView = mock(CordovaWebView.class);
    private PluginManager pluginManager;

    @Before
    public void setUp() throws Exception {
        ConfigXmlParser config = new ConfigXmlParser();
        XmlPullParser xml = Xml.newPullParser();
        // The path is relative to the working directory, so the tests must run from the folder
        // that holds plugin.xml.
        xml.setInput(new FileReader("plugin.xml"));
        config.parse(xml);

        // Only getApplicationContext is stubbed, and it returns the Robolectric application. Every
        // other call on the mock returns Mockito's defaults.
        AppCompatActivity activity = mock(AppCompatActivity.class);
        when(activity.getApplicationContext()).thenReturn(app);
        pluginManager = new PluginManager(webView, new CordovaInterfaceImpl(activity), config.getPluginEntries());
    }

    private void bluetooth(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The assertion fails the test if the adapter refuses to change state, so no later step
        // runs with the wrong Bluetooth state.
        assertTrue(on ? adapter.enable() : adapter.disable());
    }

    private List<PluginResult> results(String callbackId, int count) {
        ArgumentCaptor<PluginResult> captor = ArgumentCaptor.forClass(PluginResult.class);
        // times(count) requires exactly count results for this id; results sent to other ids don't
        // match eq(callbackId). The captured values come back in the order they were sent.
        verify(webView, times(count)).sendPluginResult(captor.capture(), eq(callbackId));
        return captor.getAllValues();
    }

    @Test
    public void startReceiveWeightDataSendsReadingsUntilTheFirstStabilizedOne() throws JSONException {
        bluetooth(true);
        // The arguments are height in cm, sex code and age. The sign of the bmr term makes 0 male
        // (+5 here) and 1 female (-161, checked below).
        pluginManager.exec(SERVICE, "startReceiveWeightData", "man", "[175, 0, 30]");
        StandInScale.advertise("J1:01");
        StandInScale.advertise("J1:02");
        // The expected count of three means this 60 kg reading from J1:02 sends nothing. Only the
        // first scale advertised is taken.
        StandInScale.weigh("J1:02", 60, true);
        StandInScale.weigh("J1:01", 70, false);
        StandInScale.weigh("J1:01", 70.5, true);
        StandInScale.weigh("J1:01", 71, true);

        List<PluginResult> results = results("man", 3);
        // The first result is NO_RESULT with keepCallback set, so the JavaScript callback stays
        // open for the readings that follow.
        assertEquals(PluginResult.Status.NO_RESULT.ordinal(), results.get(0).getStatus());
        assertTrue(results.get(0).getKeepCallback());

        assertEquals(PluginResult.Status.OK.ordinal(), results.get(1).getStatus());
        assertTrue(results.get(1).getKeepCallback());
        JSONObject unstable = new JSONObject(results.get(1).getMessage());
        assertEquals(70, unstable.getDouble("weightKg"), 1e-9);
        // With 1.75 m, BMI is 70 / 3.0625 ≈ 22.857. BMR is 700 + 1093.75 - 150 + 5 = 1648.75.
        assertEquals(70 / (1.75 * 1.75), unstable.getDouble("bmi"), 1e-9);
        assertEquals(10 * 70 + 6.25 * 175 - 5 * 30 + 5, unstable.getDouble("bmr"), 1e-9);
        for (String figure : new String[] {"musclePercent", "bodyFatPercent", "visceralFat", "physicalAge"}) {
            // These figures are 0 because receiveWeight never sets them on ICWeightData.
            assertEquals(figure, 0, unstable.getDouble(figure), 0);
        }
        assertFalse(unstable.getBoolean("stabilized"));

        assertEquals(PluginResult.Status.OK.ordinal(), results.get(2).getStatus());
        // keepCallback false closes the callback at the first stabilized reading, so the 71 kg
        // weighing sends nothing.
        assertFalse(results.get(2).getKeepCallback());
        JSONObject stable = new JSONObject(results.get(2).getMessage());
        assertEquals(70.5, stable.getDouble("weightKg"), 1e-9);
        assertTrue(stable.getBoolean("stabilized"));

        pluginManager.exec(SERVICE, "startReceiveWeightData", "woman", "[175, 1, 30]");
        StandInScale.advertise("J1:03");
        StandInScale.weigh("J1:03", 70, true);
        // This uses a new callback id and a new MAC. Two results mean the NO_RESULT
        // acknowledgement, then one reading. BMR is 700 + 1093.75 - 150 - 161 = 1482.75.
        JSONObject woman = new JSONObject(results("woman", 2).get(1).getMessage());
        assertEquals(10 * 70 + 6.25 * 175 - 5 * 30 - 161, woman.getDouble("bmr"), 1e-9);
    }

    @Test
    public void unknownActionsAndMissingArgumentsAreErrors() {
        pluginManager.exec(SERVICE, "stopReceiveWeightData", "unknown", "[]");
        pluginManager.exec(SERVICE, "startReceiveWeightData", "missing", "[175]");

        PluginResult unknown = results("unknown", 1).get(0);
        assertEquals(PluginResult.Status.ERROR.ordinal(), unknown.getStatus());
        assertEquals("Invalid action", unknown.getStrMessage());

        PluginResult missing = results("missing", 1).get(0);
        assertEquals(PluginResult.Status.ERROR.ordinal(), missing.getStatus());
        // The expected text is the JSONException message from reading index 1 of the one-element
        // array "[175]", passed through as the error message.
        assertEquals("Index 1 out of range [0..1)", missing.getStrMessage());
    }

    @Test
    public void managerScansOnlyWithBluetoothOnAndServesTheLatestListener() {
        LtWeightScaleBluetoothManager manager = LtWeightScaleBluetoothManager.getInstance();
        List<JSONObject> first = new ArrayList<>();
        List<JSONObject> latest = new ArrayList<>();

        bluetooth(false);
        // The manager is called directly, without Cordova, and each reading goes to the listener
        // as a JSONObject.
        manager.startReceiveWeightData(app, 175, 0, 30, first::add);
        StandInScale.advertise("J3:01");
        StandInScale.weigh("J3:01", 70, true);
        // With Bluetooth off no scan delegate is set, so advertise reaches nobody and weigh finds
        // no added device.
        assertTrue(first.isEmpty());

        bluetooth(true);
        manager.startReceiveWeightData(app, 175, 0, 30, first::add);
        // This second start replaces the listener from the line above. The reading goes only to
        // latest, exactly once.
        manager.startReceiveWeightData(app, 175, 0, 30, latest::add);
        StandInScale.advertise("J3:02");
        StandInScale.weigh("J3:02", 70, true);
        assertTrue(first.isEmpty());
        assertEquals(1, latest.size());
    }
}
