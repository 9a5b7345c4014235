/*
 * Cordova plugin with a single action, startReceiveWeightData. execute reads height, gender and
 * age from the argument array, starts the shared manager and answers with a kept NO_RESULT so the
 * JavaScript callback stays open. Each reading after that goes to the same callback: unstable ones
 * as kept OK results, and a stabilized one as a final success.
 */
package com.alvadex.ltweightscalebluetoothplugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class LtWeightScaleBluetoothPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        try {
            // Arguments are positional: index 0 is height, 1 is gender and 2 is age, and a missing
            // or non-numeric entry throws into the catch below.
            if (action.equals("startReceiveWeightData")) {
                int height = data.getInt(0);
                int gender = data.getInt(1);
                int age = data.getInt(2);

                this.startReceiveWeightData(height, gender, age, callbackContext);

                // NO_RESULT with keepCallback lets later readings reuse this callbackContext.
                PluginResult pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
                pluginResult.setKeepCallback(true);
                callbackContext.sendPluginResult(pluginResult);

                return true;
            }

            callbackContext.error("Invalid action");
            return false;
        } catch(Exception e) {
            callbackContext.error(e.getMessage());
            return false;
        }
    }

    private void startReceiveWeightData(int height, int gender, int age, CallbackContext context) {
        LtWeightScaleBluetoothManager.getInstance().startReceiveWeightData(cordova.getActivity().getApplicationContext(), height, gender, age, (data) -> {
            // A stabilized reading calls success, which closes the callback, while each earlier
            // unstable reading is sent as a kept OK result.
            if (data.getBoolean("stabilized")) {
                context.success(data);
            } else {
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, data);
                pluginResult.setKeepCallback(true);
                context.sendPluginResult(pluginResult);
            }
        });
    }
}
