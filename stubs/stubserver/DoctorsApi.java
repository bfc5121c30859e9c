// Stand-in for the doctor part of the backend: public doctor profiles, likes and "my doctor" marks
// kept per session (a doctor marked while the account has no primary doctor becomes it), doctor
// search by distance or by keyword and filter (Recent = the doctors this session opened), clinic
// locations, patient-education items with their files, practice services.
// Doctors come from the seed's "doctors" plus "doctorProfiles", "doctorLocations",
// "patientEducation" and "practiceServices".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class DoctorsApi {

    /** Sessions that like each doctor; a doctor's count is its seed count plus these. */
    static final Map<Integer, Set<String>> likers = new ConcurrentHashMap<>();
    /** Locations their doctor has deleted. */
    static final Set<Integer> deletedLocations = ConcurrentHashMap.newKeySet();

    static void register(StubServer s) {
        s.route(StubServer.API, "Account/GetDoctorProfile4PublicView", r -> profile(s, r));
        s.route(StubServer.API, "Account/doLikeDoctorClinic", r -> like(s, r));
        s.route(StubServer.API, "Account/toggleMyDoctorStatus", r -> toggleMyDoctor(s, r));
        s.route(StubServer.API, "Account/searchDoctorV2", r -> decorate(s, AccountApi.searchDoctors(s, r)));
        s.route(StubServer.API, "Account/GetAndSearchDoctor", r -> getAndSearch(s, r));
        s.route(StubServer.API, "Account/getDoctorLocationsList", r -> locations(s, r));
        s.route(StubServer.API, "Account/getRecordDoctorLocation", r -> location(s, r.getInt("LocationID", 0)));
        s.route(StubServer.API, "Account/deleteDoctorLocation", r -> deleteLocation(s, r));
        s.route(StubServer.API, "Account/getPatientEducationsList", r -> data(s, "patientEducation", r));
        s.route(StubServer.API, "Account/getPracticeServicesList4Mobile", r -> data(s, "practiceServices", r));
        s.route(StubServer.API, "files/picture.png", r -> picture(r.getInt("id", 0)));
        s.route(StubServer.API, "files/patient-education.pdf", r -> pdf(s, r.getInt("DocID", 0)));
    }

    /** A path of this server made absolute; other URLs are left as they are. */
    static String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : System.getProperty("eyepatient.baseUrl") + path;
    }

    static JsonObject doctor(StubServer s, int id) {
        for (JsonElement e : s.seed.getAsJsonArray("doctors")) {
            if (e.getAsJsonObject().get("DoctorID").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> ofDoctor(StubServer s, String key, int doctorId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("DoctorID").getAsInt() == doctorId
                    && !(item.has("LocationID") && deletedLocations.contains(item.get("LocationID").getAsInt()))) {
                found.add(item);
            }
        }
        return found;
    }

    static String likes(JsonObject doctor) {
        int id = doctor.get("DoctorID").getAsInt();
        return String.valueOf(Integer.parseInt(doctor.get("LikesCount").getAsString()) + likers.getOrDefault(id, Set.of()).size());
    }

    static Set<Integer> myDoctors(StubServer s, String session) {
        return s.state(session, "myDoctors", ConcurrentHashMap::newKeySet);
    }

    static boolean isPrimary(String session, int id) {
        AccountApi.Account a = AccountApi.account(session);
        return a != null && a.primaryDoctorId == id;
    }

    /** List rows with the doctor's photo and current like count. */
    static List<JsonObject> decorate(StubServer s, List<JsonObject> rows) {
        for (JsonObject row : rows) {
            row.addProperty("DoctorImageURL", url("files/picture.png?id=" + row.get("DoctorID").getAsInt()));
            row.addProperty("LikesCount", likes(doctor(s, row.get("DoctorID").getAsInt())));
        }
        return rows;
    }

    static Object profile(StubServer s, StubServer.Request r) {
        int id = r.getInt("DoctorID", 0);
        JsonObject d = doctor(s, id);
        if (d == null) return AccountApi.result(1, "Doctor not found.");
        List<Integer> recent = s.state(r.session(), "recentDoctors", LinkedList::new);
        synchronized (recent) {
            recent.remove(Integer.valueOf(id));
            recent.add(0, id);
        }
        JsonObject p = new JsonObject();
        p.addProperty("ErrorCode", 0);
        p.addProperty("ErrorMessage", "");
        p.addProperty("DoctorName", d.get("DisplayName").getAsString());
        p.addProperty("CityName", d.get("CityTown").getAsString());
        p.add("isVerified", d.get("isVerified"));
        p.add("isPremium", d.get("isPremium"));
        p.add("LAT", d.get("LAT"));
        p.add("LONG", d.get("LONG"));
        JsonObject more = s.seed.getAsJsonObject("doctorProfiles").getAsJsonObject(String.valueOf(id));
        if (more != null) more.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        p.addProperty("ProfileImage", url("files/picture.png?id=" + id));
        p.addProperty("LikesCount", likes(d));
        p.addProperty("isLiked", likers.getOrDefault(id, Set.of()).contains(r.session()));
        p.addProperty("isMyDoctor", myDoctors(s, r.session()).contains(id) || isPrimary(r.session(), id));
        p.addProperty("isMyPrimaryDoctor", isPrimary(r.session(), id));
        p.addProperty("showMoreLocationsButton", !ofDoctor(s, "doctorLocations", id).isEmpty());
        p.addProperty("PatientEducationCount", ofDoctor(s, "patientEducation", id).size());
        p.addProperty("PracticeServicesCount", ofDoctor(s, "practiceServices", id).size());
        return p;
    }

    static Object like(StubServer s, StubServer.Request r) {
        int id = r.getInt("DoctorID", 0);
        JsonObject d = doctor(s, id);
        if (d == null) return AccountApi.result(1, "Doctor not found.");
        Set<String> who = likers.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        if (!who.remove(r.session())) who.add(r.session());
        Map<String, Object> data = new HashMap<>();
        data.put("isLiked", who.contains(r.session()));
        data.put("LikesCount", likes(d));
        Map<String, Object> m = AccountApi.result(0, "");
        m.put("Data", data);
        return m;
    }

    static Object toggleMyDoctor(StubServer s, StubServer.Request r) {
        int id = r.getInt("DoctorID", 0);
        if (doctor(s, id) == null) return AccountApi.result(1, "Doctor not found.");
        Set<Integer> mine = myDoctors(s, r.session());
        AccountApi.Account a = AccountApi.account(r.session());
        boolean primary = isPrimary(r.session(), id);
        boolean added = !mine.remove(id) && !primary;
        if (added) mine.add(id);
        // A doctor added with no primary doctor becomes it; removing the primary doctor clears it.
        if (added && a != null && a.primaryDoctorId == 0) a.primaryDoctorId = id;
        if (primary) a.primaryDoctorId = 0;
        Map<String, Object> m = AccountApi.result(0, "");
        m.put("isMyDoctor", added);
        m.put("isMyPrimaryDoctor", isPrimary(r.session(), id));
        return m;
    }

    /** filterID "10": the doctors this session opened, latest first; otherwise all by name. */
    static List<JsonObject> getAndSearch(StubServer s, StubServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        if ("10".equals(r.get("filterID"))) {
            List<Integer> recent = s.state(r.session(), "recentDoctors", LinkedList::new);
            for (int id : new ArrayList<>(recent)) {
                found.add(doctor(s, id).deepCopy());
            }
        } else {
            for (JsonElement e : s.seed.getAsJsonArray("doctors")) found.add(e.getAsJsonObject().deepCopy());
            found.sort((a, b) -> a.get("DisplayName").getAsString().compareTo(b.get("DisplayName").getAsString()));
        }
        String keyword = r.get("keyword", "").trim().toLowerCase(Locale.ROOT);
        found.removeIf(d -> !d.get("DisplayName").getAsString().toLowerCase(Locale.ROOT).contains(keyword));
        int pages = (found.size() + AccountApi.PAGE_SIZE - 1) / AccountApi.PAGE_SIZE;
        int from = (Math.max(r.getInt("PageNumber", 1), 1) - 1) * AccountApi.PAGE_SIZE;
        List<JsonObject> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + AccountApi.PAGE_SIZE, found.size())));
        for (JsonObject d : page) {
            d.addProperty("PagesCount", pages);
            d.addProperty("Distance", "");
        }
        return decorate(s, page);
    }

    static List<JsonObject> locations(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : ofDoctor(s, "doctorLocations", r.getInt("DoctorID", 0))) {
            JsonObject row = l.deepCopy();
            String first = l.get("Address1").getAsString(), second = l.get("Address2").getAsString();
            row.addProperty("ClinicAddress", first.isEmpty() || second.isEmpty() ? first + second : first + ", " + second);
            row.add("Country", l.get("CountryName"));
            rows.add(row);
        }
        return rows;
    }

    static Object location(StubServer s, int locationId) {
        for (JsonElement e : s.seed.getAsJsonArray("doctorLocations")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("LocationID").getAsInt() == locationId && !deletedLocations.contains(locationId)) return l;
        }
        return AccountApi.result(1, "Location not found.");
    }

    /** Only the doctor: a doctor account (role 5) signed in with the doctor's work email. */
    static Object deleteLocation(StubServer s, StubServer.Request r) {
        Object found = location(s, r.getInt("LocationID", 0));
        AccountApi.Account a = AccountApi.account(r.session());
        if (!(found instanceof JsonObject)) return found;
        JsonObject profile = s.seed.getAsJsonObject("doctorProfiles").getAsJsonObject(((JsonObject) found).get("DoctorID").getAsString());
        if (a == null || a.roleId != 5 || profile == null || !a.email.equalsIgnoreCase(profile.get("WorkEmail").getAsString())) {
            return AccountApi.result(1, "Only the doctor can delete this location.");
        }
        deletedLocations.add(r.getInt("LocationID", 0));
        return AccountApi.result(0, "Location deleted.");
    }

    /** The doctor's items of a seed list, as {"Data": [...]}, with this server's links made absolute. */
    static Map<String, Object> data(StubServer s, String key, StubServer.Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject item : ofDoctor(s, key, r.getInt("DoctorID", 0))) {
            JsonObject copy = item.deepCopy();
            for (String link : new String[]{"ExternalURL", "ThumbnailURL"}) {
                if (copy.has(link)) copy.addProperty(link, url(copy.get(link).getAsString()));
            }
            items.add(copy);
        }
        Map<String, Object> m = new HashMap<>();
        m.put("Data", items);
        m.put("ErrorCode", false);
        m.put("ErrorMessage", "");
        return m;
    }

    /** A 64x64 PNG in a colour of its own for each id. */
    static byte[] picture(int id) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((id * 0.618f) % 1, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The patient-education item as a PDF with one page of text per entry of its "Pages". */
    static Object pdf(StubServer s, int docId) {
        for (JsonElement e : s.seed.getAsJsonArray("patientEducation")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("DocID").getAsInt() == docId && item.has("Pages")) {
                List<String> objects = new ArrayList<>();
                JsonArray pages = item.getAsJsonArray("Pages");
                StringBuilder kids = new StringBuilder();
                for (int i = 0; i < pages.size(); i++) kids.append(3 + 2 * i).append(" 0 R ");
                objects.add("<< /Type /Catalog /Pages 2 0 R >>");
                objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
                for (int i = 0; i < pages.size(); i++) {
                    String text = "BT /F1 18 Tf 72 720 Td (" + pages.get(i).getAsString() + ") Tj ET";
                    objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents " + (4 + 2 * i)
                            + " 0 R /Resources << /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >> >>");
                    objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
                }
                StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
                List<Integer> offsets = new ArrayList<>();
                for (int i = 0; i < objects.size(); i++) {
                    offsets.add(pdf.length());
                    pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
                }
                int xref = pdf.length();
                pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
                for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
                pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                        .append(xref).append("\n%%EOF\n");
                return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return AccountApi.result(1, "Document not found.");
    }
}
