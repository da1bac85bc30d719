// Part of the app backend stand-in: what the profile and mine routes keep per account beyond
// BackendState.Account: the start profile (signature, photos, videos), the photo album, ratings
// received, reports filed, greetings sent, linked social accounts, notices read, and the media
// files this server serves.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class Profiles {
    /** Where the media this server serves live. */
    public static final String MEDIA_PREFIX = "/standin/media/";

    public static class Photo {
        public int index;
        public String path;
    }

    public static class Rating {
        public int rater;
        public int stars;
        public List<Integer> tags = new ArrayList<>();
    }

    public static class Report {
        public int reporter;
        public String target;
        public String position;
        public String type;
        public String content;
        public String photoName;
        public String photoPath;
    }

    private final JsonObject users;
    public final JsonArray ratingTags;
    public final JsonArray notifications;
    public final Map<Integer, List<Photo>> photos = new HashMap<>();
    public final Map<Integer, String> signatures = new HashMap<>();
    public final Map<Integer, List<Rating>> ratings = new HashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final Map<Integer, Set<Integer>> greeted = new HashMap<>();
    public final Map<Integer, Set<String>> linked = new HashMap<>();
    /** Per account, how many notices it has listed (the rest count as unread). */
    public final Map<Integer, Integer> noticesRead = new HashMap<>();
    public final Map<String, BackendServer.Raw> media = new HashMap<>();
    private int nextIndex = 1;

    public Profiles(JsonObject section) {
        users = section.has("users") ? section.getAsJsonObject("users") : new JsonObject();
        ratingTags = section.has("ratingTags") ? section.getAsJsonArray("ratingTags") : new JsonArray();
        notifications = section.has("notifications") ? section.getAsJsonArray("notifications") : new JsonArray();
        for (Map.Entry<String, JsonElement> entry : users.entrySet()) {
            int userId = Integer.parseInt(entry.getKey());
            JsonObject user = entry.getValue().getAsJsonObject();
            if (user.has("signature")) {
                signatures.put(userId, user.get("signature").getAsString());
            }
            for (String path : strings(user, "photos")) {
                addPhoto(userId, path);
            }
            for (String name : strings(user, "linked")) {
                linked(userId).add(name);
            }
            for (JsonElement video : array(user, "videos")) {
                generated(video.getAsJsonObject().get("cover").getAsString());
                generated(video.getAsJsonObject().get("url").getAsString());
            }
        }
    }

    /** The start profile of a user (empty when the start data has none). */
    public JsonObject user(int userId) {
        JsonElement user = users.get(String.valueOf(userId));
        return user == null ? new JsonObject() : user.getAsJsonObject();
    }

    public static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static List<String> strings(JsonObject object, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array(object, key)) {
            list.add(element.getAsString());
        }
        return list;
    }

    public synchronized List<Photo> photos(int userId) {
        return photos.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public synchronized Photo addPhoto(int userId, String path) {
        generated(path);
        Photo photo = new Photo();
        photo.index = nextIndex++;
        photo.path = path;
        photos(userId).add(photo);
        return photo;
    }

    public synchronized Set<String> linked(int userId) {
        return linked.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** Keeps an uploaded file and gives the path this server serves it under. */
    public synchronized String store(String name, String contentType, byte[] data) {
        String extension = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        String path = MEDIA_PREFIX + "u" + (nextIndex++) + extension;
        media.put(path, new BackendServer.Raw(contentType == null ? "application/octet-stream" : contentType, data));
        return path;
    }

    /**
     * A media path of the start data gets a small generated file: a plain PNG, or a video file
     * of a lone header box.
     */
    private void generated(String path) {
        if (!path.startsWith(MEDIA_PREFIX) || media.containsKey(path)) {
            return;
        }
        if (path.endsWith(".png")) {
            media.put(path, new BackendServer.Raw("image/png", png(path.hashCode())));
        } else {
            media.put(path, new BackendServer.Raw("video/mp4", clip()));
        }
    }

    /** The "ftyp" box that opens an MP4 file, alone. */
    static byte[] clip() {
        byte[] box = new byte[24];
        box[3] = 24;
        byte[] text = "ftypisom\0\0\2\0isommp41".getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(text, 0, box, 4, text.length);
        return box;
    }

    static byte[] png(int seed) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(0x404040 | (seed & 0xBFBFBF));
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
