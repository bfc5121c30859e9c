// Stand-in for the account part of the backend: sign-up, login (registered accounts and guests),
// invite codes, email OTP, account removal, the first-launch doctor search, the country list, the
// device log, the handbook host's mailing list and the IP-lookup host.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {

    static final String GUEST_EMAIL = "guestuser@clinic.example";
    static final String GUEST_PASSWORD = "GUEST_PASSWORD";
    static final int PAGE_SIZE = 5;

    public static class Account {
        public String email, password, firstName, lastName, countryId, otp;
        public int roleId;
        public int primaryDoctorId;
        public boolean guest, emailVerified;
    }

    /** Registered accounts by lower-case email; accounts are global, sessions point at them. */
    static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    static final Map<String, Account> sessions = new ConcurrentHashMap<>();
    /** Sign-ups the handbook host has put on its mailing list. */
    static final List<Map<String, String>> mailingList = new ArrayList<>();

    /** The account signed in with this session, or null. */
    public static Account account(String session) {
        return session == null ? null : sessions.get(session);
    }

    static void register(StubServer s) {
        s.route(StubServer.API, "Account/RegisterVisitor", r -> signup(s, r));
        s.route(StubServer.API, "Account/LoginOnMobile", r -> login(r));
        s.route(StubServer.API, "Account/linkInviteCode", r -> linkInviteCode(s, r));
        s.route(StubServer.API, "Account/verifyEmailOTP", r -> verifyEmailOTP(r));
        s.route(StubServer.API, "Account/removeAccount", r -> removeAccount(r));
        s.route(StubServer.API, "Account/searchDoctorListOnFirstLaunch", r -> searchDoctors(s, r));
        s.route(StubServer.API, "AddressManagement/GetCountryList", r -> countryList(s));
        s.route(StubServer.API, "general/ManavSadhanNondh", r -> deviceLog(s, r));
        s.route(StubServer.EHB, "iSubmitToAweber_userlist_eyepatient.aspx", r -> subscribe(r));
        s.route(StubServer.IP, "json", r -> s.seed.get("ipLookup"));
    }

    static Map<String, Object> result(int code, String message) {
        Map<String, Object> m = new HashMap<>();
        m.put("ErrorCode", code);
        m.put("ErrorMessage", message);
        return m;
    }

    static synchronized Map<String, Object> signup(StubServer s, StubServer.Request r) {
        String email = r.get("email", "").trim().toLowerCase(Locale.ROOT);
        String password = r.get("password", "");
        if (email.isEmpty() || password.isEmpty() || r.get("firstName", "").trim().isEmpty()) {
            return result(1, "Name, email and password are required.");
        }
        if (accounts.containsKey(email) || email.equals(GUEST_EMAIL)) {
            return result(1, "An account with this email already exists.");
        }
        Account a = new Account();
        a.email = email;
        a.password = password;
        a.firstName = r.get("firstName").trim();
        a.lastName = r.get("lastName", "").trim();
        a.countryId = r.get("countryID", "0");
        a.roleId = r.getInt("roleID", 4);
        a.otp = String.format(Locale.ROOT, "%06d", new Random().nextInt(1000000));
        JsonObject doctor = doctorByInviteCode(s, r.get("InviteCode", ""));
        if (doctor != null) {
            a.primaryDoctorId = doctor.get("DoctorID").getAsInt();
        }
        accounts.put(email, a);
        System.out.println("Stand-in server: email OTP for " + email + " is " + a.otp);
        return session(a, "Your account has been created.");
    }

    static Map<String, Object> session(Account a, String message) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, a);
        Map<String, Object> m = result(0, message);
        m.put("appSessionID", id);
        m.put("RoleID", a.roleId);
        m.put("ProfileImage", "");
        m.put("FirstName", a.firstName);
        m.put("LastName", a.lastName);
        m.put("isNewUser", false);
        return m;
    }

    static synchronized Map<String, Object> login(StubServer.Request r) {
        String email = r.get("email", r.get("userName", "")).trim().toLowerCase(Locale.ROOT);
        String password = r.get("userPwd", "");
        if (email.equals(GUEST_EMAIL) && password.equals(GUEST_PASSWORD)) {
            Account guest = new Account();
            guest.guest = true;
            guest.roleId = 4;
            guest.firstName = "Guest";
            guest.lastName = "";
            return session(guest, "Welcome!");
        }
        Account a = accounts.get(email);
        if (a == null || !a.password.equals(password)) {
            return result(1, "Invalid email or password.");
        }
        return session(a, "Welcome back!");
    }

    static Map<String, Object> linkInviteCode(StubServer s, StubServer.Request r) {
        Account a = account(r.session());
        if (a == null) {
            return result(1, "Please log in again.");
        }
        JsonObject doctor = doctorByInviteCode(s, r.get("InviteCode", ""));
        if (doctor == null) {
            return result(1, "This invite code is not valid.");
        }
        a.primaryDoctorId = doctor.get("DoctorID").getAsInt();
        Map<String, Object> m = result(0, "You are now connected to " + doctor.get("DisplayName").getAsString() + ".");
        m.put("MyPrimaryDoctorID", a.primaryDoctorId);
        return m;
    }

    static Map<String, Object> verifyEmailOTP(StubServer.Request r) {
        Account a = accounts.get(r.get("email", "").trim().toLowerCase(Locale.ROOT));
        if (a == null || !a.otp.equals(r.get("OTP", "").trim())) {
            return result(1, "The code is not valid.");
        }
        a.emailVerified = true;
        return result(0, "Your email is verified.");
    }

    static synchronized Map<String, Object> removeAccount(StubServer.Request r) {
        Account a = account(r.session());
        if (a == null || a.guest) {
            return result(1, "No account to delete.");
        }
        accounts.remove(a.email);
        sessions.values().removeIf(other -> other == a);
        return result(0, "Your account has been deleted.");
    }

    static JsonObject doctorByInviteCode(StubServer s, String code) {
        for (JsonElement e : s.seed.getAsJsonArray("doctors")) {
            if (!code.isEmpty() && e.getAsJsonObject().get("InviteCode").getAsString().equalsIgnoreCase(code.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    static boolean matches(JsonObject doctor, String key, String wanted) {
        return wanted.isEmpty() || doctor.get(key).getAsString().toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
    }

    /** Seed doctors matching the filters, nearest first, one page of PAGE_SIZE. */
    static List<JsonObject> searchDoctors(StubServer s, StubServer.Request r) {
        double lat = r.getDouble("LAT", 0), lng = r.getDouble("LONG", 0);
        String code = r.get("InviteCode", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (matches(d, "FirstName", r.get("FirstName", "").trim()) && matches(d, "LastName", r.get("LastName", "").trim())
                    && matches(d, "CityTown", r.get("CityTown", "").trim())
                    && (code.isEmpty() || d.get("InviteCode").getAsString().equalsIgnoreCase(code))) {
                JsonObject row = d.deepCopy();
                row.addProperty("Distance", String.format(Locale.ROOT, "%.1f",
                        miles(lat, lng, d.get("LAT").getAsDouble(), d.get("LONG").getAsDouble())));
                row.addProperty("isDefaultSelected", false);
                found.add(row);
            }
        }
        found.sort(Comparator.comparingDouble(d -> d.get("Distance").getAsDouble()));
        int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = (Math.max(r.getInt("PageNumber", 1), 1) - 1) * PAGE_SIZE;
        List<JsonObject> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size())));
        page.forEach(d -> d.addProperty("PagesCount", pages));
        return page;
    }

    static Map<String, Object> countryList(StubServer s) {
        Map<String, Object> m = new HashMap<>();
        m.put("Data", s.seed.get("countries"));
        m.put("ErrorCode", false);
        m.put("ErrorMessage", "");
        return m;
    }

    /** Keeps each device report under the session it names (P17). */
    static Map<String, Object> deviceLog(StubServer s, StubServer.Request r) {
        s.<List<Map<String, String>>>state(r.get("P17", "0"), "deviceLog", ArrayList::new).add(new HashMap<>(r.params));
        return result(0, "");
    }

    static synchronized String subscribe(StubServer.Request r) {
        mailingList.add(new HashMap<>(r.params));
        return "OK";
    }
}
