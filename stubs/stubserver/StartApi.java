// Stand-in for the start part of the backend: the ad list (a splash ad and banners from the seed,
// each carrying the device's DUID), the record of what the user did with the splash ad (kept per
// session), and the in-app messages from the seed.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StartApi {

    static void register(StubServer s) {
        s.route(StubServer.API, "Account/getAdsListV2", r -> ads(s, r));
        s.route(StubServer.API, "Account/recordFirstSplashAdAction", r -> recordSplashAction(s, r));
        s.route(StubServer.API, "Account/getInAppPushDetails", r -> find(s, "inAppMessages", "InAppPushLogID", r.getInt("InAppPushLogID", 0)));
    }

    static JsonObject find(StubServer s, String key, String idField, int id) {
        for (JsonElement e : s.seed.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(idField).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No " + idField + " " + id);
    }

    /** The ads; a device that sends no DUID gets a new one. */
    static JsonArray ads(StubServer s, StubServer.Request r) {
        String duid = r.get("DUID", "");
        if (duid.isEmpty()) {
            duid = UUID.randomUUID().toString();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            ad.addProperty("DUID", duid);
            out.add(ad);
        }
        return out;
    }

    /** Actions on the splash ad of this session, oldest first: adID and actionID ("0" skip, "10" tap). */
    public static List<Map<String, String>> splashActions(StubServer s, String session) {
        return s.state(session, "splashAdActions", ArrayList::new);
    }

    static Map<String, Object> recordSplashAction(StubServer s, StubServer.Request r) {
        int adId = r.getInt("adID", 0);
        find(s, "ads", "AdID", adId);
        Map<String, String> action = new HashMap<>();
        action.put("adID", String.valueOf(adId));
        action.put("actionID", r.get("actionID", ""));
        splashActions(s, r.session()).add(action);
        return AccountApi.result(0, "Recorded.");
    }
}
