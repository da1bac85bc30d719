// Part of the app backend stand-in: the endpoints of recharging diamonds and buying VIP (the diamond
// packages and VIP plans with their pay types, the balance, the leaving notice, the VIP banners,
// orders, the web pay page and the verification of a Google Play purchase).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

public final class PayRoutes {

    /** app/api/service/ApiService.fetchHistory(PayRequest): the diamond packages or the VIP plans. */
    public static final String PRODUCTS = "/qmTsiuPPBbKiT0GuxRKwIg==/xpwV4wuLKIMNzqryET-jsg==";
    /** app/api/service/ApiService.fetchChannels(). */
    public static final String PAY_TYPES = "/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==";
    /** app/api/service/ApiService.fetchConfig() and app/main/ApiService.getDiamondsBalance(). */
    public static final String BALANCE = "/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=";
    /** app/api/service/ApiService.submitCheckout(CheckoutRequest). */
    public static final String NOTICE = "/qmTsiuPPBbKiT0GuxRKwIg==/Qkwtcy5U_C-wP9vDiMS7WpLZHPj1t6QGCrCx2SsDX78=";
    /** app/api/service/ApiService.queryRank(PayOrderRequest). */
    public static final String CREATE_ORDER = "/qmTsiuPPBbKiT0GuxRKwIg==/OIiSmBFIZOPLaWRFT2GBDSErcI8scepWDFxB2TZk3ME=";
    /** app/api/service/ApiService.fetchProduct(PayUrlRequest). */
    public static final String PAY_URL = "/qmTsiuPPBbKiT0GuxRKwIg==/0F3ZQyA3eWCZ2IeqD-sQfPNLbGxJf-5qf5wndh771ig=";
    /** app/api/service/ApiService.verifyOrder(OrderRequest). */
    public static final String VERIFY_ORDER = "/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=";
    /** app/api/service/ApiService.fetchTags(): the VIP screen's banners. */
    public static final String BANNERS = "/qmTsiuPPBbKiT0GuxRKwIg==/CJ_fX81XtZvszgau1eslErQGo9s5SAZZ2FBISWtZEA4=";
    /** app/api/service/ApiService.checkPayStatus(StringRequest). */
    public static final String PAY_STATUS = "/vwdMAnpngDlSLJW0zeJ4YQ==/SHkdpXOU19hhxuY6YDk4dg==";

    /** The web pay page (this server's own, not an app path); it reads its order from ?order=. */
    public static final String PAGE = "/standin/pay/page.html";
    /** The page's calls: the order it shows, and paying it. */
    public static final String PAGE_ORDER = "/standin/pay/order";
    public static final String PAGE_PAY = "/standin/pay/pay";
    /** A small picture for the pay-type icons, banners and gifts. */
    public static final String IMAGE = "/standin/pay/image.png";

    /** Refusal codes (code 1 is the session's). */
    public static final int UNKNOWN_PRODUCT = 2;
    public static final int UNKNOWN_ORDER = 3;
    public static final int ORDER_DONE = 4;
    public static final int PURCHASE_MISMATCH = 5;

    /** The PayRequest type of the VIP plans; any other asks for the diamond packages. */
    static final String TYPE_VIP = "2";
    static final String GOOGLE_PAY = "googlepay";
    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** The keys of app.model.response.Record. */
    static final String KEY_INDEX = "ind";
    static final String KEY_NAME = "nqakmye";
    static final String KEY_KIND = "mgoenqtahwPxrmiacse";
    static final String KEY_REGION = "nuunmbbxetr";
    static final String KEY_START_DATE = "ccumrbraeonuczyeTwylpqe";
    static final String KEY_NOTE = "prrviicie";
    static final String KEY_TAG = "rfeybgartee";
    static final String KEY_RANK = "sqhhokwlPorlincge";
    static final String KEY_EXTRA = "dboslqlkakr";
    /** The keys of app.model.response.TimedIndexed. */
    static final String KEY_TYPE_INDEX = "ind";
    static final String KEY_TYPE_NAME = "tsygpfe";
    static final String KEY_TYPE_LABEL = "iscioxn";
    static final String KEY_TYPE_RANK = "ogpaeinjWoihtyh";
    /** The key of app.model.response.CodeHolder. */
    static final String KEY_CODE = "sztzoqnee";
    /** The key of app.model.response.WriteRef. */
    static final String KEY_PATH = "rxeltcawiincimncgyWpocrudbs";
    /** The key of app.model.response.TextValue. */
    static final String KEY_TEXT = "cxhhaermt";
    /** The keys of app.model.response.IdPair and NamedIdPair. */
    static final String KEY_PRIMARY_ID = "ocrhdoekryInd";
    static final String KEY_SECONDARY_ID = "gfoeogdxswIsd";
    static final String KEY_DISPLAY_NAME = "pkadytmcelnptaUgryl";
    /** The keys of app.model.response.Dimensions. */
    static final String KEY_WIDTH = "rpejsguslet";
    static final String KEY_HEIGHT = "ghoroxdtsnTxyypce";
    static final String KEY_PADDING_X = "aemoomuvnyt";
    static final String KEY_PADDING_Y = "baaplmahnfche";

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * An order of one product, created for one account and one pay type; paying or verifying it
     * credits the account once.
     */
    public static class Order {
        public String id;
        public int userId;
        public String productId;
        public String payType;
        public boolean vip;
        public int days;
        public int diamonds;
        public int bonus;
        public boolean paid;
        public String purchaseToken;
    }

    private PayRoutes() {
    }

    public static void register(BackendServer server) {
        server.route(PRODUCTS, PayRoutes::products);
        server.route(PAY_TYPES, PayRoutes::payTypes);
        server.route(BALANCE, PayRoutes::balance);
        server.route(NOTICE, PayRoutes::notice);
        server.route(CREATE_ORDER, PayRoutes::createOrder);
        server.route(PAY_URL, PayRoutes::payUrl);
        server.route(VERIFY_ORDER, PayRoutes::verifyOrder);
        server.route(BANNERS, PayRoutes::banners);
        server.route(PAY_STATUS, PayRoutes::payStatus);
        server.route(PAGE, PayRoutes::page);
        server.route(PAGE_ORDER, PayRoutes::pageOrder);
        server.route(PAGE_PAY, PayRoutes::pagePay);
        server.route(IMAGE, request -> new BackendServer.Raw("image/png", PNG));
    }

    static JsonObject section(BackendRequest request) {
        JsonElement pay = request.state.data.get("pay");
        return pay != null && pay.isJsonObject() ? pay.getAsJsonObject() : new JsonObject();
    }

    static JsonArray list(JsonObject section, String key) {
        JsonElement list = section.get(key);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    /**
     * An absolute URL on this server, as the client reached it.
     */
    static String url(BackendRequest request, String path) {
        String host = request.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + path;
    }

    static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static int number(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /**
     * The package or plan with this id, or null.
     */
    static JsonObject product(BackendRequest request, String id) {
        if (id == null) {
            return null;
        }
        for (String key : new String[]{"diamondPackages", "vipPlans"}) {
            for (JsonElement element : list(section(request), key)) {
                JsonObject item = element.getAsJsonObject();
                if (id.equals(text(item, "id"))) {
                    return item;
                }
            }
        }
        return null;
    }

    static boolean isVipPlan(JsonObject product) {
        return product.has("days");
    }

    /**
     * The packages (type other than "2") or the plans (type "2"), as Records; one page holds all.
     */
    static Object products(BackendRequest request) throws BackendError {
        request.account();
        JsonArray records = new JsonArray();
        String page = request.string("page");
        if (page != null && !page.equals("1")) {
            return records;
        }
        boolean vip = TYPE_VIP.equals(request.string("type"));
        for (JsonElement element : list(section(request), vip ? "vipPlans" : "diamondPackages")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject record = new JsonObject();
            record.addProperty(KEY_INDEX, text(item, "id"));
            record.addProperty(KEY_START_DATE, text(item, "currency"));
            record.addProperty(KEY_NOTE, text(item, "price"));
            record.addProperty(KEY_RANK, 1);
            if (vip) {
                int days = number(item, "days");
                double monthly = Double.parseDouble(text(item, "price")) * 30 / days;
                record.addProperty(KEY_NAME, text(item, "name"));
                record.addProperty(KEY_TAG, text(item, "tag"));
                record.addProperty(KEY_KIND, text(item, "currency") + String.format(Locale.US, "%.2f", monthly));
            } else {
                record.addProperty(KEY_NAME, text(item, "id"));
                record.addProperty(KEY_REGION, String.valueOf(number(item, "diamonds")));
                record.addProperty(KEY_EXTRA, String.valueOf(number(item, "bonus")));
            }
            records.add(record);
        }
        return records;
    }

    static Object payTypes(BackendRequest request) throws BackendError {
        request.account();
        JsonArray types = new JsonArray();
        for (JsonElement element : list(section(request), "payTypes")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject type = new JsonObject();
            type.addProperty(KEY_TYPE_INDEX, item.get("index").getAsLong());
            type.addProperty(KEY_TYPE_NAME, text(item, "name"));
            type.addProperty(KEY_TYPE_LABEL, url(request, IMAGE + "?pay=" + text(item, "name")));
            type.addProperty(KEY_TYPE_RANK, number(item, "rank"));
            types.add(type);
        }
        return types;
    }

    /**
     * The signed-in account's diamonds, under the key of CodeHolder and that of DiamondsBalance.
     */
    static Object balance(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        JsonObject balance = new JsonObject();
        balance.addProperty(KEY_CODE, account.diamonds);
        balance.addProperty("balance", account.diamonds);
        return balance;
    }

    /**
     * The notice shown when leaving the shop without diamonds: the largest bonus a package gives.
     */
    static Object notice(BackendRequest request) throws BackendError {
        request.account();
        int bonus = 0;
        for (JsonElement element : list(section(request), "diamondPackages")) {
            bonus = Math.max(bonus, number(element.getAsJsonObject(), "bonus"));
        }
        JsonObject notice = new JsonObject();
        notice.addProperty(KEY_PATH, String.format(Locale.US, text(section(request), "notice"), bonus));
        return notice;
    }

    static Object banners(BackendRequest request) throws BackendError {
        request.account();
        JsonArray banners = new JsonArray();
        for (JsonElement element : list(section(request), "banners")) {
            JsonObject banner = new JsonObject();
            banner.addProperty(KEY_TEXT, url(request, IMAGE + "?banner=" + element.getAsString()));
            banners.add(banner);
        }
        return banners;
    }

    static JsonObject payType(BackendRequest request, String name, long index) {
        for (JsonElement element : list(section(request), "payTypes")) {
            JsonObject item = element.getAsJsonObject();
            if (name != null ? name.equalsIgnoreCase(text(item, "name")) : item.get("index").getAsLong() == index) {
                return item;
            }
        }
        return null;
    }

    static Order newOrder(BackendRequest request, BackendState.Account account, JsonObject product, String payType) {
        Order order = new Order();
        order.id = UUID.randomUUID().toString().replace("-", "");
        order.userId = account.userId;
        order.productId = text(product, "id");
        order.payType = payType;
        order.vip = isVipPlan(product);
        order.days = number(product, "days");
        order.diamonds = number(product, "diamonds");
        order.bonus = number(product, "bonus");
        request.state.orders.put(order.id, order);
        return order;
    }

    /**
     * A Google Play order of a package or plan (goodsId from the shop, productIndex from the
     * pay-type screen): the order id and the product's SKU.
     */
    static Object createOrder(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        String productId = request.string("goodsId") != null ? request.string("goodsId") : request.string("productIndex");
        JsonObject product = product(request, productId);
        JsonObject type = payType(request, request.string("payType"), -1);
        if (product == null || type == null) {
            throw new BackendError(UNKNOWN_PRODUCT, "unknown product or pay type");
        }
        Order order = newOrder(request, account, product, text(type, "name"));
        JsonObject ids = new JsonObject();
        ids.addProperty(KEY_PRIMARY_ID, order.id);
        ids.addProperty(KEY_SECONDARY_ID, order.productId);
        return ids;
    }

    /**
     * An order paid on the web: the URL of this server's pay page for it, and the order id.
     */
    static Object payUrl(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        JsonObject product = product(request, request.string("productIndex"));
        JsonElement index = request.body.get("payTypeIndex");
        JsonObject type = index == null || index.isJsonNull() ? null : payType(request, null, index.getAsLong());
        if (product == null || type == null || GOOGLE_PAY.equalsIgnoreCase(text(type, "name"))) {
            throw new BackendError(UNKNOWN_PRODUCT, "unknown product or pay type");
        }
        Order order = newOrder(request, account, product, text(type, "name"));
        JsonObject page = new JsonObject();
        page.addProperty(KEY_DISPLAY_NAME, url(request, PAGE + "?order=" + order.id));
        page.addProperty(KEY_PRIMARY_ID, order.id);
        return page;
    }

    /**
     * Credits a paid order to its account once and answers what was credited as Dimensions:
     * width 1, then height 1 with the VIP days, or the diamonds and their bonus.
     */
    static JsonObject credit(BackendRequest request, Order order) {
        BackendState.Account account = request.state.accountByUserId(order.userId);
        order.paid = true;
        JsonObject result = new JsonObject();
        result.addProperty(KEY_WIDTH, 1);
        if (order.vip) {
            long now = request.state.now();
            account.vipUntil = Math.max(account.vipUntil, now) + order.days * DAY_MILLIS;
            result.addProperty(KEY_HEIGHT, 1);
            result.addProperty(KEY_PADDING_X, order.days);
            result.addProperty(KEY_PADDING_Y, 0);
        } else {
            account.diamonds += order.diamonds + order.bonus;
            result.addProperty(KEY_HEIGHT, 0);
            result.addProperty(KEY_PADDING_X, order.diamonds);
            result.addProperty(KEY_PADDING_Y, order.bonus);
        }
        return result;
    }

    /**
     * The caller's own order with this id, not yet paid; refuses an unknown or finished one.
     */
    static Order openOrder(BackendRequest request, BackendState.Account account, String orderId) throws BackendError {
        Order order = orderId == null ? null : request.state.orders.get(orderId);
        if (order == null || order.userId != account.userId) {
            throw new BackendError(UNKNOWN_ORDER, "unknown order");
        }
        if (order.paid) {
            throw new BackendError(ORDER_DONE, "order already verified");
        }
        return order;
    }

    /**
     * A Google Play purchase of an order (OrderRequest: orderId as the purchase's obfuscated
     * account id, goodsId its SKU, purchaseToken): credited once; a token already used, another
     * SKU or a web order is refused.
     */
    static Object verifyOrder(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        Order order = openOrder(request, account, request.string("orderId"));
        String token = request.string("purchaseToken");
        if (token == null || token.isEmpty() || !order.productId.equals(request.string("goodsId"))
                || !GOOGLE_PAY.equalsIgnoreCase(order.payType)) {
            throw new BackendError(PURCHASE_MISMATCH, "purchase does not match the order");
        }
        for (Order other : request.state.orders.values()) {
            if (token.equals(other.purchaseToken)) {
                throw new BackendError(ORDER_DONE, "purchase already verified");
            }
        }
        order.purchaseToken = token;
        return credit(request, order);
    }

    /**
     * Whether the caller's order (StringRequest.body = order id) is paid.
     */
    static Object payStatus(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        String orderId = request.string("body");
        Order order = orderId == null ? null : request.state.orders.get(orderId);
        return order != null && order.userId == account.userId && order.paid;
    }

    /**
     * The order the web pay page shows: its product and price.
     */
    static Object pageOrder(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        Order order = openOrder(request, account, request.string("order"));
        JsonObject product = product(request, order.productId);
        JsonObject answer = new JsonObject();
        answer.addProperty("order", order.id);
        answer.addProperty("payType", order.payType);
        answer.addProperty("vip", order.vip);
        answer.addProperty("days", order.days);
        answer.addProperty("diamonds", order.diamonds);
        answer.addProperty("bonus", order.bonus);
        answer.addProperty("price", text(product, "currency") + text(product, "price"));
        return answer;
    }

    /**
     * The web pay page's pay button: pays the order once.
     */
    static Object pagePay(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        Order order = openOrder(request, account, request.string("order"));
        if (GOOGLE_PAY.equalsIgnoreCase(order.payType)) {
            throw new BackendError(PURCHASE_MISMATCH, "order is paid through Google Play");
        }
        return credit(request, order);
    }

    /**
     * The web pay page. Its script reads the order from ?order=, asks this server for it with the
     * token nativeApi.getToken() gives, and closes through nativeApi.setPayStatus and
     * backWithPayStatus ("1" paid, "0" not), as PayH5Activity expects.
     */
    static Object page(BackendRequest request) {
        return new BackendServer.Raw("text/html; charset=utf-8", PAGE_HTML.getBytes(StandardCharsets.UTF_8));
    }

    static final String PAGE_HTML = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">\n"
            + "<title>Pay</title></head>\n"
            + "<body style=\"font-family:sans-serif;text-align:center\">\n"
            + "<h3 id=\"product\"></h3><p id=\"price\"></p><p id=\"message\"></p>\n"
            + "<button id=\"pay\" disabled>Pay</button> <button id=\"cancel\">Cancel</button>\n"
            + "<script>\n"
            + "var order = new URLSearchParams(location.search).get('order');\n"
            + "function token() { return window.nativeApi ? nativeApi.getToken() : ''; }\n"
            + "function call(path, done) {\n"
            + "  var xhr = new XMLHttpRequest();\n"
            + "  xhr.open('POST', path);\n"
            + "  xhr.setRequestHeader('Content-Type', 'application/json');\n"
            + "  xhr.setRequestHeader('Authorization', token() || '');\n"
            + "  xhr.onload = function () {\n"
            + "    var answer = JSON.parse(xhr.responseText);\n"
            + "    done(answer['" + BackendServer.KEY_CODE + "'], answer['" + BackendServer.KEY_MESSAGE + "'], answer['" + BackendServer.KEY_DATA + "']);\n"
            + "  };\n"
            + "  xhr.send(JSON.stringify({order: order}));\n"
            + "}\n"
            + "function leave(status) {\n"
            + "  if (window.nativeApi) { nativeApi.setPayStatus(status); nativeApi.backWithPayStatus(status); }\n"
            + "}\n"
            + "call('" + PAGE_ORDER + "', function (code, message, data) {\n"
            + "  if (code != 0) { document.getElementById('message').textContent = message; return; }\n"
            + "  document.getElementById('product').textContent = data.vip ? data.days + ' VIP days'\n"
            + "      : data.diamonds + ' + ' + data.bonus + ' diamonds';\n"
            + "  document.getElementById('price').textContent = data.price + ' (' + data.payType + ')';\n"
            + "  document.getElementById('pay').disabled = false;\n"
            + "});\n"
            + "document.getElementById('pay').onclick = function () {\n"
            + "  call('" + PAGE_PAY + "', function (code, message) {\n"
            + "    if (code == 0) { leave('1'); }\n"
            + "    else { document.getElementById('message').textContent = message; if (window.nativeApi) { nativeApi.setPayStatus('0'); } }\n"
            + "  });\n"
            + "};\n"
            + "document.getElementById('cancel').onclick = function () { leave('0'); };\n"
            + "</script></body></html>\n";
}
