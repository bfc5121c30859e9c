// Stand-in for the doctor-role part of the backend: doctor accounts (seed "doctorAccounts", each a
// RoleID 5 login tied to one seed doctor), the messages a doctor sends and the blogs a doctor
// posts, kept for that doctor.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class DocRoleApi {

    static final AtomicInteger nextBlogId = new AtomicInteger(1);

    static void register(StubServer s) {
        for (JsonElement e : s.seed.getAsJsonArray("doctorAccounts")) {
            JsonObject d = e.getAsJsonObject();
            AccountApi.Account a = new AccountApi.Account();
            a.email = d.get("email").getAsString().toLowerCase(Locale.ROOT);
            a.password = d.get("password").getAsString();
            a.firstName = d.get("FirstName").getAsString();
            a.lastName = d.get("LastName").getAsString();
            a.countryId = "5";
            a.otp = "";
            a.roleId = 5;
            a.emailVerified = true;
            AccountApi.accounts.putIfAbsent(a.email, a);
        }
        s.route(StubServer.API, "Account/sendMessage", r -> sendMessage(s, r));
        s.route(StubServer.API, "Account/updateDoctorBlog", r -> updateBlog(s, r));
    }

    /** The seed doctor whose account this session is signed in with, or 0. */
    public static int doctorOf(StubServer s, String session) {
        AccountApi.Account a = AccountApi.account(session);
        if (a == null || a.roleId != 5) return 0;
        for (JsonElement e : s.seed.getAsJsonArray("doctorAccounts")) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(a.email)) {
                return e.getAsJsonObject().get("DoctorID").getAsInt();
            }
        }
        return 0;
    }

    /** A doctor's own list under key (kept under the state key "doctor:<DoctorID>", not a session). */
    public static List<Map<String, Object>> kept(StubServer s, int doctorId, String key) {
        return s.state("doctor:" + doctorId, key, ArrayList::new);
    }

    static Map<String, Object> sendMessage(StubServer s, StubServer.Request r) {
        int doctor = doctorOf(s, r.session());
        String text = r.get("Msg", "").trim();
        if (doctor == 0) return AccountApi.result(1, "Only doctors can send messages.");
        if (text.isEmpty()) return AccountApi.result(1, "Please enter a message.");
        Map<String, Object> message = new HashMap<>();
        message.put("Msg", text);
        message.put("SentOn", LocalDateTime.now().toString());
        kept(s, doctor, "messages").add(message);
        return AccountApi.result(0, "Your message has been sent.");
    }

    /** BlogID "0" adds a blog; another id replaces the doctor's blog of that id. */
    static synchronized Map<String, Object> updateBlog(StubServer s, StubServer.Request r) throws Exception {
        int doctor = doctorOf(s, r.session());
        if (doctor == 0) return AccountApi.result(1, "Only doctors can post blogs.");
        String type = r.get("BlogTypeID", "");
        if (!List.of("10", "20", "30").contains(type) || r.get("BlogTitle", "").trim().isEmpty()) {
            return AccountApi.result(1, "Please provide the blog type and title.");
        }
        if (type.equals("30") ? r.get("BlogContent", "").trim().isEmpty() : r.get("ExternalURL", "").trim().isEmpty()) {
            return AccountApi.result(1, type.equals("30") ? "Please provide Blog Content." : "Please provide URL.");
        }
        byte[] image = Base64.getMimeDecoder().decode(r.get("base64Image", ""));
        if (image.length > 0 && ImageIO.read(new ByteArrayInputStream(image)) == null) {
            return AccountApi.result(1, "The photo could not be read.");
        }
        List<Map<String, Object>> blogs = kept(s, doctor, "blogs");
        int id = r.getInt("BlogID", 0);
        if (id != 0 && !blogs.removeIf(b -> b.get("BlogID").equals(id))) {
            return AccountApi.result(1, "Blog not found.");
        }
        Map<String, Object> blog = new HashMap<>();
        blog.put("BlogID", id != 0 ? id : nextBlogId.getAndIncrement());
        for (String key : new String[]{"BlogTypeID", "BlogTitle", "BlogContent", "ExternalURL", "ThumbnailURL"}) {
            blog.put(key, r.get(key, "").trim());
        }
        blog.put("doShow", Boolean.parseBoolean(r.get("doShow", "true")));
        blog.put("Image", image.length > 0 ? image : null);
        blogs.add(blog);
        return AccountApi.result(0, "Your blog has been saved.");
    }
}
