// Part of the app backend stand-in: the endpoints of the chat (the user lookup of chat targets, the
// gift list and sending a gift). The diamonds balance the gift dialog reads shares its path with
// the shop's balance and is answered by PayRoutes.BALANCE. Translation calls no backend.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ChatRoutes {

    /** app/main/ApiService.getChatTargets(ChatTargetRequest). */
    public static final String CHAT_TARGETS = "/WNWoleb94At1vtDVf9LL3w==/p7aipN_BPswuz3v9xc7iOAjlD724OIuRQ6OnjQ1vTzw=";
    /** app/main/ApiService.getGiftList(GiftListRequest). */
    public static final String GIFT_LIST = "/qmTsiuPPBbKiT0GuxRKwIg==/kgLX_W2YLxqJ0AWH8supgQ==";
    /** app/main/ApiService.sendGift(SendGiftRequest). */
    public static final String SEND_GIFT = "/qmTsiuPPBbKiT0GuxRKwIg==/ovJo0tp8hsOSr7rG2zs-6w==";

    /** The refusal GiveGiftCallback and GiftCallback read as "too few diamonds". */
    public static final int NOT_ENOUGH_DIAMONDS = 9;
    public static final int UNKNOWN_GIFT = 2;
    public static final int UNKNOWN_USER = 3;

    static final String DEFAULT_LANGUAGE = "en";

    /**
     * A gift one account sent another.
     */
    public static class SentGift {
        public int senderId;
        public int receiverId;
        public String giftId;
        public int diamonds;
        public long sendTime;
    }

    private ChatRoutes() {
    }

    public static void register(BackendServer server) {
        server.route(CHAT_TARGETS, ChatRoutes::chatTargets);
        server.route(GIFT_LIST, ChatRoutes::giftList);
        server.route(SEND_GIFT, ChatRoutes::sendGift);
    }

    static JsonObject section(BackendRequest request) {
        JsonElement chat = request.state.data.get("chat");
        return chat != null && chat.isJsonObject() ? chat.getAsJsonObject() : new JsonObject();
    }

    /**
     * The account a chat names by its user id, its string id or its IM account id, or null.
     */
    static BackendState.Account find(BackendRequest request, String id) {
        if (id == null) {
            return null;
        }
        for (BackendState.Account account : request.state.accounts.values()) {
            if (id.equals(String.valueOf(account.userId)) || id.equals(account.userStringId) || id.equals(account.imId)) {
                return account;
            }
        }
        return null;
    }

    /**
     * ChatTargetRequest.userIds (user ids or IM account ids): the users found, in the order asked;
     * ids nobody has are left out.
     */
    static Object chatTargets(BackendRequest request) throws BackendError {
        request.account();
        JsonArray targets = new JsonArray();
        JsonElement ids = request.body.get("userIds");
        if (ids == null || !ids.isJsonArray()) {
            return targets;
        }
        JsonObject prices = section(request).has("callPrices") ? section(request).getAsJsonObject("callPrices") : new JsonObject();
        for (JsonElement id : ids.getAsJsonArray()) {
            BackendState.Account account = id.isJsonNull() ? null : find(request, id.getAsString());
            if (account == null) {
                continue;
            }
            JsonObject target = new JsonObject();
            target.addProperty("userId", String.valueOf(account.userId));
            target.addProperty("targetId", String.valueOf(account.userId));
            target.addProperty("numericId", String.valueOf(account.userId));
            target.addProperty("imAccid", account.imId);
            target.addProperty("nickname", account.nickname);
            target.addProperty("avatar", account.avatarUrl);
            target.addProperty("avatarUrl", account.avatarUrl);
            target.addProperty("gender", account.gender);
            target.addProperty("online", request.state.hasSession(account));
            target.addProperty("busy", false);
            JsonArray tags = new JsonArray();
            for (String type : prices.keySet()) {
                JsonObject tag = new JsonObject();
                tag.addProperty("type", type);
                tag.addProperty("price", prices.get(type).getAsInt());
                tags.add(tag);
            }
            target.add("tags", tags);
            targets.add(target);
        }
        return targets;
    }

    static JsonObject gift(BackendRequest request, String id) {
        JsonElement gifts = section(request).get("gifts");
        if (id == null || gifts == null) {
            return null;
        }
        for (JsonElement element : gifts.getAsJsonArray()) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A gift's name in the language asked (GiftListRequest.language), else in English.
     */
    static String name(JsonObject gift, String language) {
        JsonObject names = gift.getAsJsonObject("name");
        JsonElement name = language == null ? null : names.get(language);
        return (name != null ? name : names.get(DEFAULT_LANGUAGE)).getAsString();
    }

    static String imageUrl(BackendRequest request, JsonObject gift) {
        return PayRoutes.url(request, PayRoutes.IMAGE + "?gift=" + gift.get("id").getAsString());
    }

    static Object giftList(BackendRequest request) throws BackendError {
        request.account();
        String language = request.string("language");
        JsonArray list = new JsonArray();
        JsonElement gifts = section(request).get("gifts");
        if (gifts == null) {
            return list;
        }
        for (JsonElement element : gifts.getAsJsonArray()) {
            JsonObject gift = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", gift.get("id").getAsString());
            item.addProperty("name", name(gift, language));
            item.addProperty("diamonds", gift.get("diamonds").getAsInt());
            item.addProperty("iconUrl", imageUrl(request, gift));
            item.addProperty("imageUrl", imageUrl(request, gift));
            list.add(item);
        }
        return list;
    }

    /**
     * SendGiftRequest (targetId, giftId): takes the gift's price from the sender's diamonds, or
     * refuses with code 9 when the balance is lower than it.
     */
    static Object sendGift(BackendRequest request) throws BackendError {
        BackendState.Account sender = request.account();
        JsonObject gift = gift(request, request.string("giftId"));
        if (gift == null) {
            throw new BackendError(UNKNOWN_GIFT, "unknown gift");
        }
        BackendState.Account receiver = find(request, request.string("targetId"));
        if (receiver == null) {
            throw new BackendError(UNKNOWN_USER, "unknown user");
        }
        int price = gift.get("diamonds").getAsInt();
        if (sender.diamonds < price) {
            throw new BackendError(NOT_ENOUGH_DIAMONDS, "not enough diamonds");
        }
        sender.diamonds -= price;
        SentGift sent = new SentGift();
        sent.senderId = sender.userId;
        sent.receiverId = receiver.userId;
        sent.giftId = gift.get("id").getAsString();
        sent.diamonds = price;
        sent.sendTime = request.state.now();
        request.state.sentGifts.add(sent);

        JsonObject result = new JsonObject();
        result.addProperty("senderId", String.valueOf(sender.userId));
        result.addProperty("receiverId", String.valueOf(receiver.userId));
        result.addProperty("giftId", sent.giftId);
        result.addProperty("giftName", name(gift, null));
        result.addProperty("giftIcon", imageUrl(request, gift));
        result.addProperty("animUrl", imageUrl(request, gift));
        result.addProperty("price", price);
        result.addProperty("count", 1);
        result.addProperty("sendTime", sent.sendTime);
        return result;
    }
}
