// Stand-in for the dry-eye score part of the backend: a score sent is kept in the session's
// history and becomes its status.
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DryEyeApi {

    static class Entry {
        int seqNo;
        double score;
        LocalDate date;
    }

    static void register(StubServer s) {
        s.route(StubServer.API, "DryEyeScore/UpdateUserDryEyeScore", r -> update(log(s, r), r));
        s.route(StubServer.API, "DryEyeScore/GetDryEyeScoreStatus", r -> status(log(s, r)));
        s.route(StubServer.API, "DryEyeScore/GetUserDryEyeScoreLog", r -> history(log(s, r)));
    }

    static List<Entry> log(StubServer s, StubServer.Request r) {
        return s.state(r.session(), "dryEyeLog", ArrayList::new);
    }

    /** The band words of the home carousel, on DryEyeScoreResultActivity's bounds. */
    static String band(double score) {
        return score <= 12 ? "Normal" : score <= 22 ? "Mild" : score <= 32 ? "Moderate" : "Severe";
    }

    static Map<String, Object> update(List<Entry> log, StubServer.Request r) {
        double score = r.getDouble("DryEyeScore", -1);
        if (score < 0 || score > 100) {
            return AccountApi.result(1, "Invalid dry eye score.");
        }
        synchronized (log) {
            Entry e = new Entry();
            e.seqNo = log.size() + 1;
            e.score = score;
            e.date = LocalDate.now();
            log.add(e);
        }
        return AccountApi.result(0, "Dry eye score saved.");
    }

    static Map<String, Object> status(List<Entry> log) {
        Map<String, Object> data = new HashMap<>();
        synchronized (log) {
            if (log.isEmpty()) {
                data.put("DryEyeScore", "-");
                data.put("DryEyeScoreText", "Not Taken");
                data.put("InfoText", "Answer the questionnaire to get your dry eye score.");
            } else {
                Entry e = log.get(log.size() - 1);
                data.put("DryEyeScore", format(e.score));
                data.put("DryEyeScoreText", band(e.score));
                data.put("InfoText", "Last taken on " + e.date.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US)));
            }
        }
        Map<String, Object> m = AccountApi.result(0, "");
        m.put("Data", data);
        return m;
    }

    static Map<String, Object> history(List<Entry> log) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                Map<String, Object> row = new HashMap<>();
                row.put("SeqNo", String.valueOf(log.get(i).seqNo));
                row.put("DryEyeScore", format(log.get(i).score));
                rows.add(row);
            }
        }
        Map<String, Object> m = AccountApi.result(0, "");
        m.put("Data", rows);
        return m;
    }

    static String format(double score) {
        return String.format(Locale.US, "%.2f", score);
    }
}
