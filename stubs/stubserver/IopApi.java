// Stand-in for the IOP log, Rx log and eye-condition part of the backend: IOP records are added,
// edited and removed per session and listed newest first; the Rx log lists the session's
// prescriptions; the eye conditions come from the seed, with the session's saved choice as IsActive.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class IopApi {

    static final DateTimeFormatter SENT_DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("d-MMM-yyyy").toFormatter(Locale.ENGLISH);
    static final DateTimeFormatter LINE_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final AtomicInteger nextLogId = new AtomicInteger(1);

    static class IopRecord {
        int id;
        LocalDate date;
        String right, left;
    }

    static void register(StubServer s) {
        s.route(StubServer.API, "Account/getUserIOPLogRecord", r -> iopRecord(s, r));
        s.route(StubServer.API, "Account/saveUserIOPLogRecord", r -> saveIop(s, r));
        s.route(StubServer.API, "Account/getUserIOPLog", r -> iopLog(s, r));
        s.route(StubServer.API, "Account/getUserRxLog", r -> rxLog(s, r));
        s.route(StubServer.API, "Account/GetEyeConditionssList", r -> eyeConditions(s, r));
        s.route(StubServer.API, "Account/UpdateEyeConditions", r -> updateEyeConditions(s, r));
    }

    static List<IopRecord> iopRecords(StubServer s, StubServer.Request r) {
        return s.state(r.session(), "iopLog", ArrayList::new);
    }

    static IopRecord find(List<IopRecord> records, String logId) {
        for (IopRecord record : records) {
            if (String.valueOf(record.id).equals(logId.trim())) return record;
        }
        throw new IllegalArgumentException("No IOP record " + logId);
    }

    /** One record; LogID "0" gives the blank record a new entry starts from (today, kept). */
    static synchronized Map<String, Object> iopRecord(StubServer s, StubServer.Request r) {
        Map<String, Object> m = new HashMap<>();
        String logId = r.get("LogID", "0");
        if (logId.trim().equals("0")) {
            m.put("IOPDateTime", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(SERVER_TIME));
            m.put("RightEyeIOP", "");
            m.put("LeftEyeIOP", "");
        } else {
            IopRecord record = find(iopRecords(s, r), logId);
            m.put("IOPDateTime", record.date.atStartOfDay().format(SERVER_TIME));
            m.put("RightEyeIOP", record.right);
            m.put("LeftEyeIOP", record.left);
        }
        m.put("doKeepRecord", true);
        return m;
    }

    static String reading(StubServer.Request r, String name) {
        String value = r.get(name, "").trim();
        double mmHg = Double.parseDouble(value);
        if (mmHg <= 0 || mmHg > 80) throw new IllegalArgumentException(name + " out of range");
        return value;
    }

    /** Inserts (LogID "0"), updates, or with doKeepRecord false removes a record. */
    static synchronized Map<String, Object> saveIop(StubServer s, StubServer.Request r) {
        List<IopRecord> records = iopRecords(s, r);
        String logId = r.get("LogID", "0");
        boolean keep = Boolean.parseBoolean(r.get("doKeepRecord", "true"));
        boolean isNew = logId.trim().equals("0");
        if (!keep) {
            if (!isNew) records.remove(find(records, logId));
            return AccountApi.result(0, "The IOP record is removed.");
        }
        IopRecord record = isNew ? new IopRecord() : find(records, logId);
        LocalDate date = LocalDate.parse(r.get("IOPDateTime", "").trim(), SENT_DATE);
        String right = reading(r, "RightEyeIOP"), left = reading(r, "LeftEyeIOP");
        record.date = date;
        record.right = right;
        record.left = left;
        if (isNew) {
            record.id = nextLogId.getAndIncrement();
            records.add(record);
        }
        return AccountApi.result(0, "The IOP record is saved.");
    }

    static synchronized List<Map<String, Object>> iopLog(StubServer s, StubServer.Request r) {
        List<IopRecord> records = new ArrayList<>(iopRecords(s, r));
        records.sort(Comparator.comparing((IopRecord x) -> x.date).thenComparingInt(x -> x.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (IopRecord record : records) {
            Map<String, Object> row = new HashMap<>();
            row.put("LogID", record.id);
            row.put("RecordLine", record.date.format(LINE_DATE) + "  Right " + record.right + "  Left " + record.left + " mmHg");
            rows.add(row);
        }
        return rows;
    }

    /** The session's prescriptions (kept under "rxLog"), all of them for RxTypeID "0". */
    static List<Map<String, Object>> rxLog(StubServer s, StubServer.Request r) {
        String type = r.get("RxTypeID", "0").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rx : s.<List<Map<String, Object>>>state(r.session(), "rxLog", ArrayList::new)) {
            if (type.equals("0") || type.equals(String.valueOf(rx.get("RxTypeID")))) rows.add(rx);
        }
        return rows;
    }

    static Set<Integer> chosenConditions(StubServer s, StubServer.Request r) {
        return s.state(r.session(), "eyeConditions", LinkedHashSet::new);
    }

    static synchronized List<JsonObject> eyeConditions(StubServer s, StubServer.Request r) {
        Set<Integer> chosen = chosenConditions(s, r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("eyeConditions")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("IsActive", chosen.contains(row.get("RecordID").getAsInt()));
            rows.add(row);
        }
        return rows;
    }

    /** Saves the chosen conditions from a comma-separated id list; "0" alone means none. */
    static synchronized Map<String, Object> updateEyeConditions(StubServer s, StubServer.Request r) {
        Set<Integer> known = new LinkedHashSet<>();
        for (JsonElement e : s.seed.getAsJsonArray("eyeConditions")) {
            known.add(e.getAsJsonObject().get("RecordID").getAsInt());
        }
        String csv = r.get("csvofEyeConditionID", "").trim();
        Set<Integer> ids = new LinkedHashSet<>();
        if (!csv.equals("0") && !csv.isEmpty()) {
            for (String part : csv.split(",")) {
                int id;
                try {
                    id = Integer.parseInt(part.trim());
                } catch (NumberFormatException e) {
                    id = -1;
                }
                if (!known.contains(id)) return AccountApi.result(1, "Unknown eye condition " + part.trim() + ".");
                ids.add(id);
            }
        }
        Set<Integer> chosen = chosenConditions(s, r);
        chosen.clear();
        chosen.addAll(ids);
        Map<String, Object> m = AccountApi.result(0, "Your eye conditions are updated.");
        m.put("ListCount", chosen.size());
        return m;
    }
}
