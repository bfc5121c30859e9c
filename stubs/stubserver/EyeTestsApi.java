// Stand-in for the eye-test part of the backend: the disclaimer-read log of the test intros and the
// eye health score that the chained self-test sends, both kept per session.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EyeTestsApi {

    /** Per session, the saved scores, newest last: EyeHealthScore (left eye %), EyeHealthScore2 (right eye %). */
    public static final String SCORES = "eyeHealthScores";
    /** Per session, one entry per disclaimer read: ipAddress, platformID, deviceUniqueID, mobile. */
    public static final String DISCLAIMER_READS = "disclaimerReads";

    static void register(StubServer s) {
        s.route(StubServer.API, "Account/logDisclaimerReadRecord", r -> logDisclaimerRead(s, r));
        s.route(StubServer.API, "Account/UpdateUserEyeHealthScore", r -> updateScore(s, r));
    }

    static Map<String, Object> logDisclaimerRead(StubServer s, StubServer.Request r) {
        Map<String, String> read = new HashMap<>();
        for (String key : new String[]{"ipAddress", "platformID", "deviceUniqueID", "mobile"}) {
            read.put(key, r.get(key, ""));
        }
        s.state(r.session(), DISCLAIMER_READS, ArrayList<Map<String, String>>::new).add(read);
        return AccountApi.result(0, "Disclaimer read recorded.");
    }

    static Map<String, Object> updateScore(StubServer s, StubServer.Request r) {
        if (AccountApi.account(r.session()) == null) {
            return AccountApi.result(1, "Please log in to save your eye health score.");
        }
        double left = r.getDouble("EyeHealthScore", -1);
        double right = r.getDouble("EyeHealthScore2", -1);
        if (left < 0 || right < 0) {
            return AccountApi.result(1, "The eye health score is missing or not a number.");
        }
        Map<String, Double> score = new HashMap<>();
        score.put("EyeHealthScore", left);
        score.put("EyeHealthScore2", right);
        List<Map<String, Double>> scores = s.state(r.session(), SCORES, ArrayList::new);
        scores.add(score);
        return AccountApi.result(0, String.format(Locale.ROOT,
                "Your eye health score is saved: left eye %.0f%%, right eye %.0f%%.", left, right));
    }
}
