// Stand-in for the home page part of the backend: the home screen computed for the session from
// what the other areas keep (account, primary doctor, cart, eye health and dry-eye scores), with
// the module grid, content cards and in-app banner (the newest in-app message) from the seed;
// email verification requests and the answers to the eye score and eye risk reminders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeApi {

    /** Per session, the reminder answers: inAppReminderID ("1" score, "2" risk) to actionID. */
    public static final String REMINDERS = "reminderAnswers";
    /** Per session, the addresses a verification link was sent to. */
    public static final String VERIFY_REQUESTS = "emailVerificationRequests";
    static final Map<AccountApi.Account, Integer> userIds = new ConcurrentHashMap<>();
    static final AtomicInteger nextUserId = new AtomicInteger(5000);

    static void register(StubServer s) {
        s.route(StubServer.API, "Account/GetHomeScreenListV3", r -> home(s, r));
        s.route(StubServer.API, "Account/requestEmailVerification", r -> requestVerification(s, r));
        s.route(StubServer.API, "Account/updateReminderStatus4ScoreAndRisk", r -> reminderAnswer(s, r));
    }

    static Map<String, Object> card(int type, String title, String description) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("ContentID", 0);
        c.put("ArticleID", 0);
        c.put("ContentTypeID", type);
        c.put("CTitle", title);
        c.put("CDescription", description);
        c.put("ExternalURL", "");
        c.put("ContentType", "");
        c.put("cURL", "");
        c.put("cURL2", "");
        return c;
    }

    /** A session the server does not know is served as a guest; a doctor's user id is its DoctorID. */
    static Map<String, Object> home(StubServer s, StubServer.Request r) {
        String session = r.session();
        AccountApi.Account a = AccountApi.account(session);
        boolean guest = a == null || a.guest;
        Map<String, Object> m = AccountApi.result(0, "");
        m.put("isGuestUser", guest);
        int doctorUser = DocRoleApi.doctorOf(s, session);
        m.put("CurrentUserID", guest ? 0 : doctorUser != 0 ? doctorUser : userIds.computeIfAbsent(a, k -> nextUserId.incrementAndGet()));
        String duid = r.get("DUID", "");
        m.put("DUID", duid.isEmpty() || duid.equals("123") ? UUID.randomUUID().toString() : duid);
        m.put("UserCountryName", a == null ? "" : countryName(s, a.countryId));
        m.put("MsgToGetEmailVerified", guest || a.emailVerified ? ""
                : "Please verify your email address " + a.email + " to keep your account safe.");
        m.put("InviteMsg", "Hey, I look after my eyes with Eye Patient: https://play.google.com/store/apps/details?id=com.app.eyepatient");
        m.put("ProfilePictureURL", "");
        m.put("CataractTopBannerImageURL", "");
        JsonArray messages = s.seed.getAsJsonArray("inAppMessages");
        JsonObject banner = messages.size() == 0 ? null : messages.get(messages.size() - 1).getAsJsonObject();
        m.put("InAppPushLogID", banner == null ? 0 : banner.get("InAppPushLogID").getAsInt());
        m.put("PushTitle", banner == null ? "" : banner.get("PushTitle").getAsString());
        m.put("unreadMessageCount", 0);
        m.put("unreadForums", 0);
        m.put("unreadNews", 0);

        StoreApi.Cart cart = StoreApi.cart(s, session);
        synchronized (cart) {
            m.put("CartCount", cart.lines.size());
        }

        JsonObject doctor = a == null ? null : DoctorsApi.doctor(s, a.primaryDoctorId);
        m.put("MyPrimaryDoctorID", doctor == null ? 0 : a.primaryDoctorId);
        m.put("MyDoctorName", doctor == null ? "" : doctor.get("DisplayName").getAsString());

        int filled = 0;
        if (!guest) {
            for (String field : new String[]{a.firstName, a.lastName, a.countryId.equals("0") ? "" : a.countryId}) {
                if (field != null && !field.isEmpty()) filled++;
            }
            if (a.emailVerified) filled++;
        }
        int profileIndex = filled * 25;
        boolean profileReady = !guest && filled >= 3 && !a.lastName.isEmpty();
        m.put("GeneralUserProfileIndex", profileIndex);
        // Points the app adds to each eye's score out of 50, whose tests give at most 43 an eye:
        // a complete profile brings a perfect run to 100%.
        m.put("ScoreProfileFactor", profileReady ? 50 - 43 : -1);

        List<Map<String, Double>> scores = s.state(session, EyeTestsApi.SCORES, ArrayList::new);
        Map<String, Double> last;
        synchronized (scores) {
            last = scores.isEmpty() ? null : scores.get(scores.size() - 1);
        }
        int score = last == null ? 0 : (int) Math.round((last.get("EyeHealthScore") + last.get("EyeHealthScore2")) / 2);
        m.put("EyeHealthScore", score);
        m.put("ScoreAction", last == null ? "Take the eye health test to get your score."
                : String.format(Locale.ROOT, "Left eye %.0f%%, right eye %.0f%%", last.get("EyeHealthScore"), last.get("EyeHealthScore2")));
        m.put("ScoreColorHEXCode", last == null ? "#000000" : score >= 80 ? "#01AA00" : score >= 50 ? "#805500" : "#FF0000");
        m.put("DoctorSlideSubtitleColorHEXCode", "#0B5394");
        m.put("EyeRiskScore", "Not Taken");

        List<DryEyeApi.Entry> dryEye = s.state(session, "dryEyeLog", ArrayList::new);
        DryEyeApi.Entry dry;
        synchronized (dryEye) {
            dry = dryEye.isEmpty() ? null : dryEye.get(dryEye.size() - 1);
        }
        m.put("DryEyeScore", dry == null ? "Not Taken" : DryEyeApi.band(dry.score));

        Map<String, String> answers = s.state(session, REMINDERS, ConcurrentHashMap::new);
        m.put("remindForEyeScore", !guest && last == null && !answers.containsKey("1"));
        m.put("remindForEyeRisk", !guest && !answers.containsKey("2"));

        List<Object> carousel = new ArrayList<>();
        carousel.add(card(3, "Your profile", "Your profile is " + profileIndex + "% complete."));
        carousel.add(card(0, "Eye Health Score", last == null ? "Not taken yet: take the test in a few minutes."
                : "Your eye health score is " + score + "."));
        Map<String, Object> doctorCard = doctor == null
                ? card(1, "Find your eye doctor", "Connect with your eye doctor to see them here.")
                : card(1, doctor.get("DisplayName").getAsString(), doctor.get("DisplayDesc").getAsString());
        if (doctor != null) {
            doctorCard.put("ContentType", "My Doctor");
            doctorCard.put("cURL", DoctorsApi.url("files/picture.png?id=" + a.primaryDoctorId));
        }
        carousel.add(doctorCard);
        carousel.add(card(2, "Eye Health Risk", "Answer a few questions to know your eye health risk."));
        carousel.add(card(4, "Dry Eye Score", dry == null ? "Not taken yet."
                : "Your dry eye score is " + DryEyeApi.format(dry.score) + "."));
        s.seed.getAsJsonArray("homeCarousel").forEach(carousel::add);
        m.put("CarouselList", carousel);

        List<Object> grid = new ArrayList<>();
        s.seed.getAsJsonArray("homeGrid").forEach(grid::add);
        for (JsonElement e : s.seed.getAsJsonArray("storeItems")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("IsStoreOpen").getAsBoolean()) {
                Map<String, Object> tile = new LinkedHashMap<>();
                tile.put("ModuleID", 700);
                tile.put("ModuleName", item.get("StoreItemName").getAsString());
                tile.put("IconImageURl", item.get("StoreItemImage").getAsString());
                tile.put("SectionID", 60);
                tile.put("SectionName", "Eye Care Store");
                tile.put("SectionView", 2);
                tile.put("ArticleID", item.get("StoreItemID").getAsInt());
                tile.put("ArticleTypeID", 0);
                grid.add(tile);
            }
        }
        m.put("GridMenuList", grid);
        return m;
    }

    static String countryName(StubServer s, String countryId) {
        for (JsonElement e : s.seed.getAsJsonArray("countries")) {
            if (e.getAsJsonObject().get("CountryID").getAsString().equals(countryId)) {
                return e.getAsJsonObject().get("CountryName").getAsString();
            }
        }
        return "";
    }

    static Map<String, Object> requestVerification(StubServer s, StubServer.Request r) {
        AccountApi.Account a = AccountApi.account(r.session());
        if (a == null || a.guest) return AccountApi.result(1, "Please log in to verify your email.");
        if (a.emailVerified) return AccountApi.result(1, "Your email is already verified.");
        s.state(r.session(), VERIFY_REQUESTS, ArrayList<String>::new).add(a.email);
        System.out.println("Stand-in server: email verification code for " + a.email + " is " + a.otp);
        return AccountApi.result(0, "A verification link has been sent to " + a.email + ".");
    }

    static Map<String, Object> reminderAnswer(StubServer s, StubServer.Request r) {
        String reminder = r.get("inAppReminderID", ""), action = r.get("actionID", "");
        if (!(reminder.equals("1") || reminder.equals("2")) || !(action.equals("0") || action.equals("1"))) {
            return AccountApi.result(1, "Unknown reminder.");
        }
        s.<Map<String, String>>state(r.session(), REMINDERS, ConcurrentHashMap::new).put(reminder, action);
        return AccountApi.result(0, action.equals("1") ? "Let's start." : "We won't remind you again.");
    }
}
