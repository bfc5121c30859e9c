// Stand-in for the medicine part of the backend: the drug search of the add-medicine screen (seed
// drugs) and the record of the drugs a patient has set reminders for.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MedicineApi {

    static void register(StubServer s) {
        s.route(StubServer.API, "Account/searchDrug", r -> searchDrug(s, r));
        s.route(StubServer.API, "Account/updateUserDrugReminder", r -> updateUserDrugReminder(s, r));
    }

    /** Seed drugs whose name contains field; isCommon "1" keeps the common ones only. */
    static List<JsonObject> searchDrug(StubServer s, StubServer.Request r) {
        String field = r.get("field", "").trim().toLowerCase(Locale.ROOT);
        boolean commonOnly = "1".equals(r.get("isCommon", "0").trim());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("drugs")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("DrugName").getAsString().toLowerCase(Locale.ROOT).contains(field)
                    && (!commonOnly || d.get("isCommon").getAsBoolean())) {
                found.add(d);
            }
        }
        return found;
    }

    /** Keeps the drug names this session has set reminders for. */
    static Object updateUserDrugReminder(StubServer s, StubServer.Request r) {
        String name = r.get("DrugName", "").trim();
        if (name.isEmpty()) {
            return AccountApi.result(1, "DrugName is required.");
        }
        List<String> reminders = s.state(r.session(), "drugReminders", ArrayList::new);
        synchronized (reminders) {
            if (!reminders.contains(name)) {
                reminders.add(name);
            }
        }
        return AccountApi.result(0, "Reminder saved.");
    }
}
