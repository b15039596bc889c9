// Stand-in for the shop's REST backend (can't be had): the in-memory state (catalogue from
// catalog.json, users, sessions, sign-in codes, carts, addresses, checkouts, orders) and the rules
// that answer each call in the app's own JSON shapes.
// Addresses at a point: the user's addresses that the store serving that point delivers to, and
// those that no store delivers to (answered without a store).
// Orders: prepared for the first half of the ETA they were placed with, on the way for the second,
// delivered once it has passed, on the clock the host hands in. Discount-type lists are titled with
// the type's name (catalog.json "discountTypeNames"). Badge colours: the strong one first (the tint).
// Masterpass: its tokens name the user ("<user id>.<random>"); the wallet's 3D result
// (/masterpass/callback?token=&orderNo=) places the order the token was made for.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class State {

    static final long DAY = 24L * 60 * 60 * 1000;
    static final int PAGE_SIZE = 10;
    static final int CODE_SECONDS = 180;
    static final int RETRY_SECONDS = 60;
    static final String[] DELIVERY_STATUS = {"CREATED", "IN_DELIVERY", "DELIVERED"};
    static final String[] LINE_STATUS = {"CREATED", "IN_DELIVERY", "COMPLETED"};

    /** The clock orders move on by (ms); the test host hands in the one the app's polling runs on. */
    java.util.function.LongSupplier clock = System::currentTimeMillis;

    static final class Store {
        long id;
        String name;
        String address;
        double latitude;
        double longitude;
        double radiusKm;
        int deliveryFee;
        int freeDeliveryOver;
        int minimumBasket;
        int etaMinutes;
        String queueEta;
    }

    static final class Category {
        long id;
        String name;
        Long parentId;
        String color;
    }

    static final class Product {
        long id;
        String name;
        long brandId;
        long categoryId;
        int regularPrice;
        int salePrice;
        int loyaltyPrice;
        int stock;
        int maxAmount;
        boolean newProduct;
        String description;
        String color;
        List<String> discountTypes = new ArrayList<>();
        JsonObject nutrition;
        JsonObject misc;
        int images;
        String detailsImage;

        int shownPrice() {
            return Math.min(Math.min(salePrice, loyaltyPrice), regularPrice);
        }

        boolean crossDiscount() {
            return discountTypes.contains("CROSS_DISCOUNT");
        }
    }

    static final class User {
        long id;
        String firstName;
        String lastName;
        String email;
        String phone;
        String gender;
        String password;
        Long birthdate;
        long createdAt;
        boolean permitSms;
        boolean permitEmail;
        boolean phoneVerified = true;
        Long storeId;
        Cart cart;
        Set<String> usedCoupons = new HashSet<>();
    }

    static final class Address {
        long id;
        long userId;
        String name;
        String detail;
        String direction;
        String buildingNumber;
        String floorNumber;
        String doorNumber;
        double latitude;
        double longitude;
        long createdAt;

        String full() {
            return detail + ", Bina " + buildingNumber + ", Kat " + floorNumber + ", Daire " + doorNumber;
        }
    }

    /**
     * A payment waiting for the bank (3D Secure page, GarantiPay app or Masterpass' 3D result).
     */
    static final class Payment {
        String type;
        boolean secure;
        Boolean bagSelected;
        String balanceType;
        String balanceValue;
        String token;
    }

    /**
     * A cart line; once a checkout is created its id is the checkout id, and the order placed from
     * it keeps the same id.
     */
    static final class Cart {
        long id;
        long userId;
        long createdAt;
        LinkedHashMap<Long, Integer> items = new LinkedHashMap<>();
        Map<Long, Integer> refused = new HashMap<>();
        boolean atPayment;
        Long addressId;
        String note;
        boolean ringDoorbell = true;
        boolean contactless;
        String coupon;
        String masterpassToken;
        Payment pending;
    }

    static final class Order {
        long id;
        long userId;
        long storeId;
        long createdAt;
        Long deliveredAt;
        int step;
        long placedAt;
        long dueAt;
        long addressId;
        String addressText;
        double latitude;
        double longitude;
        String note;
        String paymentType;
        boolean threeDSecure;
        String coupon;
        String courier;
        String firstName;
        String lastName;
        String email;
        String phone;
        List<long[]> items = new ArrayList<>();
        int productPrice;
        int itemDiscount;
        int deliveryPrice;
        int shownDeliveryFee;
        int couponDiscount;
        int bagAmount;
        int revenue;
        Integer orderRate;
        Integer delivererRate;
        String comment;
    }

    /**
     * A sign-in or verification code sent by SMS or e-mail.
     */
    static final class Claim {
        String id;
        String kind;
        String phone;
        String email;
        String code;
        String emailClaimId;
        String emailToken;
        Long userId;
        long expiresAt;
    }

    /**
     * Prices of one cart or order line.
     */
    static final class Line {
        Product product;
        int amount;
        int regular;
        int revenue;
    }

    static final class Totals {
        Store store;
        List<Line> lines = new ArrayList<>();
        int pieces;
        int productPrice;
        int itemsRevenue;
        int discount;
        int deliveryPrice;
        int shownDeliveryFee;
        int revenue;
        int left;
    }

    final JsonObject catalog;
    String baseUrl = "";
    String bankUrl = "";
    final Random random = new Random();
    final Map<String, String> statePack = new LinkedHashMap<>();
    final Map<Long, Store> stores = new LinkedHashMap<>();
    final Map<Long, Category> categories = new LinkedHashMap<>();
    final Map<Long, String> brands = new LinkedHashMap<>();
    final Map<Long, Product> products = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Address> addresses = new LinkedHashMap<>();
    final Map<Long, Cart> carts = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, Claim> claims = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, String> lastLinks = new HashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final List<JsonObject> productAdvice = new ArrayList<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    long nextUserId = 100;
    long nextAddressId = 1000;
    long nextLineId = 10001;

    State(JsonObject catalog) {
        this.catalog = catalog;
        for (JsonElement e : catalog.getAsJsonArray("statePack")) {
            statePack.put(Json.str(e.getAsJsonObject(), "key"), Json.str(e.getAsJsonObject(), "value"));
        }
        for (JsonElement e : catalog.getAsJsonArray("stores")) {
            JsonObject o = e.getAsJsonObject();
            Store s = new Store();
            s.id = Json.lng(o, "id");
            s.name = Json.str(o, "name");
            s.address = Json.str(o, "address");
            s.latitude = Json.dbl(o, "latitude");
            s.longitude = Json.dbl(o, "longitude");
            s.radiusKm = Json.dbl(o, "radiusKm");
            s.deliveryFee = Json.lng(o, "deliveryFee").intValue();
            s.freeDeliveryOver = Json.lng(o, "freeDeliveryOver").intValue();
            s.minimumBasket = Json.lng(o, "minimumBasket").intValue();
            s.etaMinutes = Json.lng(o, "etaMinutes").intValue();
            s.queueEta = Json.str(o, "queueEta");
            stores.put(s.id, s);
        }
        for (JsonElement e : catalog.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.id = Json.lng(o, "id");
            c.name = Json.str(o, "name");
            c.parentId = Json.lng(o, "parentId");
            c.color = Json.str(o, "color");
            categories.put(c.id, c);
        }
        for (JsonElement e : catalog.getAsJsonArray("brands")) {
            brands.put(Json.lng(e.getAsJsonObject(), "id"), Json.str(e.getAsJsonObject(), "name"));
        }
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = Json.lng(o, "id");
            p.name = Json.str(o, "name");
            p.brandId = Json.lng(o, "brand");
            p.categoryId = Json.lng(o, "category");
            p.regularPrice = Json.lng(o, "regularPrice").intValue();
            p.salePrice = o.has("salePrice") ? Json.lng(o, "salePrice").intValue() : p.regularPrice;
            p.loyaltyPrice = o.has("loyaltyPrice") ? Json.lng(o, "loyaltyPrice").intValue() : p.salePrice;
            p.stock = o.has("stock") ? Json.lng(o, "stock").intValue() : 50;
            p.maxAmount = o.has("maxAmount") ? Json.lng(o, "maxAmount").intValue() : 10;
            p.newProduct = Boolean.TRUE.equals(Json.bool(o, "newProduct"));
            p.description = Json.str(o, "description");
            p.color = Json.str(o, "color");
            if (o.has("discountTypes")) {
                for (JsonElement t : o.getAsJsonArray("discountTypes")) {
                    p.discountTypes.add(t.getAsString());
                }
            }
            p.nutrition = o.getAsJsonObject("nutrition");
            p.misc = o.getAsJsonObject("misc");
            p.images = o.has("images") ? Json.lng(o, "images").intValue() : 1;
            p.detailsImage = Json.str(o, "detailsImage");
            products.put(p.id, p);
        }
        for (JsonElement e : catalog.getAsJsonArray("trendKeywords")) {
            searchCounts.put(e.getAsString(), 0);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : catalog.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = Json.lng(o, "id");
            u.firstName = Json.str(o, "firstName");
            u.lastName = Json.str(o, "lastName");
            u.email = Json.str(o, "email");
            u.phone = Json.str(o, "phoneNumber");
            u.gender = Json.str(o, "gender");
            u.birthdate = Json.readDate(o, "birthdate");
            u.permitSms = Boolean.TRUE.equals(Json.bool(o, "permitSms"));
            u.permitEmail = Boolean.TRUE.equals(Json.bool(o, "permitEmail"));
            u.createdAt = now - 400 * DAY;
            u.cart = newCart(u);
            users.put(u.id, u);
            for (JsonElement a : o.getAsJsonArray("addresses")) {
                Address address = readAddress(a.getAsJsonObject(), u.id);
                address.id = Json.lng(a.getAsJsonObject(), "id");
                address.createdAt = u.createdAt;
                addresses.put(address.id, address);
            }
        }
        for (JsonElement e : catalog.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            User u = users.get(Json.lng(o, "userId"));
            Cart cart = new Cart();
            cart.id = Json.lng(o, "id");
            cart.userId = u.id;
            cart.addressId = Json.lng(o, "addressId");
            for (JsonElement item : o.getAsJsonArray("items")) {
                cart.items.put(item.getAsJsonArray().get(0).getAsLong(), item.getAsJsonArray().get(1).getAsInt());
            }
            Payment payment = new Payment();
            payment.type = Json.str(o, "paymentType");
            payment.bagSelected = Boolean.TRUE;
            Order order = newOrder(u, cart, payment, 0);
            order.createdAt = now - Json.lng(o, "daysAgo") * DAY;
            order.step = 2;
            order.deliveredAt = order.createdAt + 30 * 60 * 1000L;
            order.orderRate = o.has("orderRate") ? Json.lng(o, "orderRate").intValue() : null;
            order.delivererRate = o.has("delivererRate") ? Json.lng(o, "delivererRate").intValue() : null;
            orders.put(order.id, order);
        }
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> needLogin() {
        return Json.fail("10001", "Giriş gerekli", "Bu işlem için giriş yapmalısın.");
    }

    static Map<String, Object> notFound(String what) {
        return Json.fail("40401", "Bulunamadı", what + " bulunamadı.");
    }

    static Map<String, Object> wrongCode() {
        return Json.fail("11011", "Hatalı kod", "Girdiğin doğrulama kodu hatalı ya da süresi dolmuş.");
    }

    static Map<String, Object> badPhone() {
        return Json.fail("11001", "Geçersiz telefon", "Lütfen geçerli bir cep telefonu numarası gir.");
    }

    static Map<String, Object> badEmail() {
        return Json.fail("11002", "Geçersiz e-posta", "Lütfen geçerli bir e-posta adresi gir.");
    }

    static Map<String, Object> noService() {
        return Json.fail("31061", "Hizmet dışı bölge", "Bu bölgeye henüz hizmet veremiyoruz.");
    }

    static Map<String, Object> noCheckout() {
        return Json.fail("31041", "Ödeme bulunamadı", "Ödeme adımı bulunamadı; sepetini kontrol edip tekrar dene.");
    }

    /**
     * Turns any way of writing a Turkish mobile number into its 10 digits (5xxxxxxxxx).
     */
    static String phone(String raw) {
        if (raw == null) {
            return null;
        }
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.length() == 12 && digits.startsWith("90")) {
            digits = digits.substring(2);
        } else if (digits.length() == 11 && digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return digits;
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("5[0-9]{9}");
    }

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static String money(int kurus) {
        return String.format(Locale.US, "%d,%02d TL", kurus / 100, Math.abs(kurus % 100));
    }

    static String slug(String text) {
        String s = text.toLowerCase(new Locale("tr", "TR"))
                .replace('ç', 'c').replace('ğ', 'g').replace('ı', 'i').replace('ö', 'o')
                .replace('ş', 's').replace('ü', 'u').replace("'", "");
        return s.replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    String image(String name) {
        return baseUrl + "/images/" + name + ".png";
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    /**
     * The store whose area covers the point (the nearest one when several do), or null.
     */
    Store storeAt(Double lat, Double lng) {
        if (lat == null || lng == null) {
            return null;
        }
        Store best = null;
        double bestKm = Double.MAX_VALUE;
        for (Store s : stores.values()) {
            double km = distanceKm(lat, lng, s.latitude, s.longitude);
            if (km <= s.radiusKm && km < bestKm) {
                best = s;
                bestKm = km;
            }
        }
        return best;
    }

    int etaMinutes(Store s, double lat, double lng) {
        int active = 0;
        for (Order o : orders.values()) {
            if (o.storeId == s.id && o.step < 2) {
                active++;
            }
        }
        return s.etaMinutes + (int) Math.round(distanceKm(lat, lng, s.latitude, s.longitude) * 2) + 2 * active;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    User userForSession(String sessionId) {
        Long id = sessionId == null ? null : sessions.get(sessionId);
        return id == null ? null : users.get(id);
    }

    void startSession(Router.Call call, User u) {
        String id = token();
        sessions.put(id, u.id);
        call.newSession = id;
    }

    Cart newCart(User u) {
        Cart cart = new Cart();
        cart.id = nextLineId++;
        cart.userId = u.id;
        cart.createdAt = System.currentTimeMillis();
        carts.put(cart.id, cart);
        return cart;
    }

    Address readAddress(JsonObject o, long userId) {
        Address a = new Address();
        a.userId = userId;
        a.name = Json.str(o, "name");
        a.detail = Json.str(o, "detail");
        a.direction = Json.str(o, "direction");
        a.buildingNumber = Json.str(o, "buildingNumber");
        a.floorNumber = Json.str(o, "floorNumber");
        a.doorNumber = Json.str(o, "doorNumber");
        a.latitude = Json.dbl(o, "latitude");
        a.longitude = Json.dbl(o, "longitude");
        return a;
    }

    Address userAddress(User u, Long id) {
        Address a = id == null ? null : addresses.get(id);
        return a != null && a.userId == u.id ? a : null;
    }

    /**
     * The store that serves the cart: its delivery address's, else the one the last location chose,
     * else the first.
     */
    Store storeFor(User u, Cart cart) {
        Address a = cart == null || u == null ? null : userAddress(u, cart.addressId);
        Store s = a == null ? null : storeAt(a.latitude, a.longitude);
        if (s == null && u != null && u.storeId != null) {
            s = stores.get(u.storeId);
        }
        return s != null ? s : stores.values().iterator().next();
    }

    Totals totals(Map<Long, Integer> items, Store store, boolean withFees) {
        Totals t = new Totals();
        t.store = store;
        for (Map.Entry<Long, Integer> e : items.entrySet()) {
            Line line = new Line();
            line.product = products.get(e.getKey());
            line.amount = e.getValue();
            int shown = line.product.shownPrice();
            line.regular = line.product.regularPrice * line.amount;
            line.revenue = shown * line.amount;
            if (line.product.crossDiscount()) {
                // every second piece at half price
                line.revenue -= (line.amount / 2) * (shown / 2);
            }
            t.lines.add(line);
            t.pieces += line.amount;
            t.productPrice += line.regular;
            t.itemsRevenue += line.revenue;
        }
        t.discount = t.productPrice - t.itemsRevenue;
        t.deliveryPrice = store.deliveryFee;
        t.shownDeliveryFee = t.itemsRevenue >= store.freeDeliveryOver || items.isEmpty() ? 0 : store.deliveryFee;
        t.revenue = t.itemsRevenue + (withFees ? t.shownDeliveryFee : 0);
        t.left = Math.max(0, store.minimumBasket - t.itemsRevenue);
        return t;
    }

    int bagCount(Totals t) {
        int perBag = catalog.getAsJsonObject("bags").get("itemsPerBag").getAsInt();
        return Math.max(1, (t.pieces + perBag - 1) / perBag);
    }

    int bagAmount(Totals t, Boolean plastic) {
        JsonObject bags = catalog.getAsJsonObject("bags");
        int price = bags.get(plastic == null || plastic ? "plasticPrice" : "clothPrice").getAsInt();
        return bagCount(t) * price;
    }

    /**
     * Lowers amounts the stock can no longer cover and lists what changed.
     */
    List<Object> reconcile(Cart cart) {
        List<Object> unavailable = new ArrayList<>();
        for (Long id : new ArrayList<>(cart.items.keySet())) {
            Product p = products.get(id);
            int amount = cart.items.get(id);
            if (p.stock < amount) {
                unavailable.add(unavailableJson(p, cart.id, amount, p.stock));
                if (p.stock == 0) {
                    cart.items.remove(id);
                } else {
                    cart.items.put(id, p.stock);
                }
            }
        }
        return unavailable;
    }

    /**
     * A coupon the user can still use on the given total, else null.
     */
    JsonObject coupon(String identifier) {
        if (identifier == null) {
            return null;
        }
        for (JsonElement e : catalog.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.str(c, "identifier").equalsIgnoreCase(identifier.trim())) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON shapes

    Map<String, Object> urls(String name) {
        String url = image(name);
        return Json.obj("PRODUCT_LIST", url, "PRODUCT_DETAIL", url, "CAMPAIGN_LIST", url, "CAMPAIGN_LIST_APP", url, "BRAND", url);
    }

    Map<String, Object> categoryJson(Category c) {
        long shortId = c.id - 40000000000000L;
        return Json.obj("id", c.id, "name", c.name, "parentId", c.parentId,
                "prettyName", slug(c.name) + "-c-" + Long.toHexString(shortId), "iconUrl", image("c" + c.id));
    }

    List<Object> badges(Product p) {
        List<Object> badges = new ArrayList<>();
        int shown = p.shownPrice();
        if (shown < p.regularPrice) {
            int percent = Math.round(100f * (p.regularPrice - shown) / p.regularPrice);
            badges.add(Json.obj("name", "DISCOUNT", "value", "%" + percent + " İndirim", "colorCodes", Json.list("#FF5A1F", "#FFEDE5")));
        }
        if (p.crossDiscount()) {
            badges.add(Json.obj("name", "CROSS_DISCOUNT", "value", "2. Ürüne %50", "colorCodes", Json.list("#2E7D32", "#E8F5E9")));
        }
        if (p.newProduct) {
            badges.add(Json.obj("name", "NEW", "value", "Yeni", "colorCodes", Json.list("#1565C0", "#E3F2FD")));
        }
        return badges;
    }

    List<Object> discountDescriptions(Product p) {
        List<Object> list = new ArrayList<>();
        if (p.shownPrice() < p.regularPrice) {
            list.add(money(p.regularPrice) + " yerine " + money(p.shownPrice()));
        }
        if (p.crossDiscount()) {
            list.add("İkinci ürüne %50 indirim");
        }
        return list;
    }

    List<Object> properties(JsonObject values) {
        List<Object> list = new ArrayList<>();
        if (values != null) {
            for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                list.add(Json.obj("name", e.getKey(), "value", e.getValue().getAsString(), "customId", slug(e.getKey())));
            }
        }
        return list;
    }

    /**
     * One product in the shape of both StoreProductInfo and ProductModel (the categorized list
     * carries the latter); cartAmount is filled from the caller's cart.
     */
    Map<String, Object> productJson(Product p, Cart cart) {
        Category category = categories.get(p.categoryId);
        List<Object> ascendants = new ArrayList<>();
        if (category.parentId != null) {
            Category parent = categories.get(category.parentId);
            ascendants.add(Json.obj("name", parent.name));
        }
        Map<String, Object> propertyInfos = Json.obj();
        if (p.nutrition != null) {
            propertyInfos.put("NUTRITIONAL", properties(p.nutrition));
        }
        if (p.misc != null || p.detailsImage != null) {
            List<Object> misc = properties(p.misc);
            if (p.detailsImage != null) {
                // an image of the product's details, opened full screen from its title
                misc.add(Json.obj("name", p.detailsImage, "value", image("p" + p.id + "-details"), "customId", "productDetailsImage"));
            }
            propertyInfos.put("MISC", misc);
        }
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < p.images; i++) {
            images.add(Json.obj("urls", urls(i == 0 ? "p" + p.id : "p" + p.id + "-" + (i + 1))));
        }
        Integer inCart = cart == null ? null : cart.items.get(p.id);
        return Json.obj("id", p.id, "name", p.name, "sku", "SKU" + p.id,
                "prettyName", slug(p.name) + "-p-" + Long.toHexString(p.id),
                "description", p.description, "newProduct", p.newProduct, "migroskop", false,
                "brand", Json.obj("name", brands.get(p.brandId)),
                "category", categoryJson(category), "categoryAscendants", ascendants,
                "regularPrice", p.regularPrice, "salePrice", p.salePrice, "loyaltyPrice", p.loyaltyPrice,
                "basePrice", p.regularPrice, "shownPrice", p.shownPrice(),
                "badges", badges(p), "discountDescriptions", discountDescriptions(p), "discounts", Json.obj(),
                "images", images,
                "status", p.stock > 0 ? "IN_SALE" : "STOCK_OUT",
                "unit", "PIECE", "unitAmount", 1, "incrementAmount", 1, "initialIncrementAmount", 1,
                "maxAmount", p.maxAmount, "useOnlyAlternativeUnit", false,
                "productTags", Json.list(), "propertyInfosMap", propertyInfos,
                "cartAmount", cart == null ? null : (inCart == null ? 0 : inCart));
    }

    Map<String, Object> simpleProductJson(Product p) {
        Category category = categories.get(p.categoryId);
        Category root = category.parentId == null ? category : categories.get(category.parentId);
        return Json.obj("name", p.name, "sku", "SKU" + p.id, "brandName", brands.get(p.brandId),
                "description", p.description, "badges", badges(p), "discountDescriptions", discountDescriptions(p),
                "discounts", Json.obj(), "regularPrice", p.regularPrice, "shownPrice", p.shownPrice(),
                "dimensionImageUrlMap", urls("p" + p.id), "rootCategoryName", root.name,
                "status", p.stock > 0 ? "IN_SALE" : "STOCK_OUT", "storageCondition", "NORMAL",
                "unit", "PIECE", "unitAmount", 1, "incrementAmount", 1, "initialIncrementAmount", 1,
                "maxAmount", p.maxAmount, "newProduct", p.newProduct, "migroskop", false, "useOnlyAlternativeUnit", false);
    }

    Map<String, Object> unavailableJson(Product p, long lineId, int previous, int now) {
        return Json.obj("id", p.id, "productId", p.id, "lineId", lineId, "name", p.name,
                "previousQuantity", previous, "newQuantity", now,
                "shownNewQuantity", now + " adet", "shownRemovedQuantity", (previous - now) + " adet",
                "unitLabel", "adet", "dimensionImageUrlMap", urls("p" + p.id));
    }

    Map<String, Object> userJson(User u) {
        String birthdate = u.birthdate == null ? null : Json.date(u.birthdate);
        return Json.obj("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "email", u.email,
                "phoneNumber", u.phone, "phoneNumberVerified", u.phoneVerified, "gender", u.gender,
                "birthdate", birthdate, "createdAt", Json.date(u.createdAt),
                "permitSms", u.permitSms, "permitEmail", u.permitEmail);
    }

    Map<String, Object> addressJson(Address a, User u) {
        return Json.obj("id", a.id, "name", a.name, "detail", a.detail, "direction", a.direction,
                "buildingNumber", a.buildingNumber, "floorNumber", a.floorNumber, "doorNumber", a.doorNumber,
                "latitude", a.latitude, "longitude", a.longitude, "fullAddress", a.full(),
                "firstName", u.firstName, "lastName", u.lastName, "phoneNumber", u.phone,
                "objectId", u.id, "objectType", "USER", "shipTo", true, "billTo", false, "active", true,
                "createdAt", Json.date(a.createdAt));
    }

    Map<String, Object> storeJson(Store s) {
        return Json.obj("id", s.id, "address", Json.obj("name", s.name, "detail", s.address,
                "fullAddress", s.address, "latitude", s.latitude, "longitude", s.longitude));
    }

    Map<String, Object> addressWithStoreJson(Address a, User u, Double lat, Double lng) {
        Store s = storeAt(a.latitude, a.longitude);
        String message = null;
        if (lat != null && lng != null) {
            double km = distanceKm(lat, lng, a.latitude, a.longitude);
            if (km > 1.0) {
                message = String.format(new Locale("tr", "TR"), "Seçtiğin adres bulunduğun konumdan %.1f km uzakta.", km);
            }
        }
        return Json.obj("addressInfo", addressJson(a, u), "storeInfo", s == null ? null : storeJson(s),
                "storeId", s == null ? null : s.id, "regionId", s == null ? null : s.id,
                "deliveryModel", "STANDARD", "minimumCartAmount", s == null ? null : s.minimumBasket,
                "distanceFromPointMessage", message);
    }

    Map<String, Object> bagJson(Totals t) {
        JsonObject bags = catalog.getAsJsonObject("bags");
        int count = bagCount(t);
        int plastic = bags.get("plasticPrice").getAsInt();
        int cloth = bags.get("clothPrice").getAsInt();
        return Json.obj(
                "PLASTIC_BAG", Json.obj("quantity", count, "price", plastic, "amount", count * plastic, "orderedAmountWithBag", t.revenue + count * plastic),
                "CLOTH_BAG", Json.obj("quantity", count, "price", cloth, "amount", count * cloth, "orderedAmountWithBag", t.revenue + count * cloth));
    }

    Map<String, Object> cartJson(User u, Cart cart, boolean withFees, List<Object> unavailable) {
        Store store = storeFor(u, cart);
        Totals t = totals(cart.items, store, withFees);
        List<Object> itemInfos = new ArrayList<>();
        for (Line line : t.lines) {
            itemInfos.add(Json.obj(
                    "item", Json.obj("productId", line.product.id,
                            "amount", line.amount, "unit", "PIECE", "lineId", cart.id),
                    "product", simpleProductJson(line.product), "discounts", Json.list(),
                    "revenue", line.revenue, "totalRegularPrice", line.regular, "totalDiscount", line.regular - line.revenue,
                    "totalPrice", line.revenue, "otherDiscount", line.regular - line.revenue, "loyaltyDiscount", 0,
                    "loyalty", false, "promotion", 0, "singleShownPrice", line.product.shownPrice(),
                    "shownAmount", line.amount + " adet"));
        }
        Address address = userAddress(u, cart.addressId);
        Map<String, Object> line = Json.obj("id", cart.id, "userId", u.id, "storeId", store.id, "regionId", store.id,
                "step", cart.atPayment ? "PAYMENT" : "ADDRESS", "active", true,
                "createdAt", Json.date(cart.createdAt), "creationDate", Json.date(cart.createdAt),
                "deliveryAddressId", address == null ? null : address.id,
                "deliveryAddressDetails", address == null ? null : address.full(),
                "deliveryAddressPhone", u.phone, "note", cart.note,
                "deliveryPrice", t.deliveryPrice, "minimumRequiredTotalPrice", store.minimumBasket);
        return Json.obj("line", line, "itemInfos", itemInfos,
                "unavailableItems", unavailable, "shortfallItems", Json.list(), "discounts", Json.list(),
                "bagInfo", bagJson(t), "merged", false,
                "productPrice", t.productPrice, "totalDiscount", t.discount, "shownProductDiscount", t.discount,
                "productOtherDiscount", t.discount, "totalOtherDiscount", t.discount, "shownLineDiscount", 0,
                "deliveryPrice", t.deliveryPrice, "shownDeliveryFee", t.shownDeliveryFee,
                "lineDeliveryFeeDiscount", t.deliveryPrice - t.shownDeliveryFee, "promotion", 0,
                "revenue", t.revenue, "totalPrice", t.productPrice + (withFees ? t.shownDeliveryFee : 0),
                "minimumRequiredRevenue", store.minimumBasket, "priceLeftForCheckout", t.left);
    }

    Map<String, Object> feedbackJson(Order o) {
        return Json.obj("orderId", o.id, "deliveredAt", o.deliveredAt == null ? null : Json.date(o.deliveredAt),
                "itemCount", o.items.size(), "revenue", o.revenue, "orderRate", o.orderRate, "delivererRate", o.delivererRate,
                "showRate", o.orderRate == null, "showDelivererRate", o.delivererRate == null);
    }

    Map<String, Object> orderJson(Order o) {
        List<Object> itemInfos = new ArrayList<>();
        for (long[] item : o.items) {
            Product p = products.get(item[0]);
            int amount = (int) item[1];
            int regular = (int) item[2];
            int revenue = (int) item[3];
            itemInfos.add(Json.obj(
                    "item", Json.obj("id", o.id * 100 + item[0] % 100, "productId", p.id, "amount", amount,
                            "unit", "PIECE", "baseUnit", "PIECE", "unitAmount", 1, "lineId", o.id, "storeId", o.storeId,
                            "regularPrice", regular / amount, "salePrice", revenue / amount, "basePrice", regular / amount,
                            "createdAt", Json.date(o.createdAt)),
                    "product", simpleProductJson(p), "revenue", revenue, "totalRegularPrice", regular,
                    "totalDiscount", regular - revenue, "totalPrice", revenue, "singleShownPrice", revenue / amount,
                    "shownAmount", amount + " adet"));
        }
        Map<String, Object> line = Json.obj("id", o.id, "userId", o.userId, "storeId", o.storeId, "regionId", o.storeId,
                "createdAt", Json.date(o.createdAt), "creationDate", Json.date(o.createdAt),
                "lastUpdatedAt", Json.date(o.deliveredAt != null ? o.deliveredAt : o.createdAt),
                "deliveryStatus", DELIVERY_STATUS[o.step], "status", LINE_STATUS[o.step],
                "cancelled", false, "completed", o.step == 2,
                "deliveryAddressId", o.addressId, "deliveryAddressDetails", o.addressText, "deliveryAddressPhone", o.phone,
                "note", o.note, "mainPaymentType", o.paymentType, "firstName", o.firstName, "lastName", o.lastName,
                "email", o.email, "phoneNumber", o.phone, "itemCount", o.items.size(), "revenue", o.revenue,
                "deliveryPrice", o.deliveryPrice, "simpleOrderFeedback", o.step == 2 ? feedbackJson(o) : null);
        List<Object> payments = Json.list(Json.obj("id", o.id * 10, "orderId", o.id, "price", o.revenue,
                "type", o.paymentType, "threeDSecure", o.threeDSecure, "createdAt", Json.date(o.createdAt)));
        if (o.couponDiscount > 0) {
            // the coupon is recorded as a second payment
            payments.add(Json.obj("id", o.id * 10 + 1, "orderId", o.id, "price", o.couponDiscount, "type", "COUPON",
                    "threeDSecure", false, "createdAt", Json.date(o.createdAt)));
        }
        return Json.obj("line", line, "itemInfos", itemInfos, "payments", payments,
                "extra", Json.obj("cancellable", o.step == 0, "deliveryRateable", o.step == 2, "addable", false,
                        "reschedulable", false, "invoiceAddressUpdatable", false, "deliveryFormReady", o.step == 2),
                "productPrice", o.productPrice, "totalDiscount", o.itemDiscount + o.couponDiscount,
                "shownProductDiscount", o.itemDiscount, "lineCouponDiscount", o.couponDiscount,
                "deliveryPrice", o.deliveryPrice, "shownDeliveryFee", o.shownDeliveryFee,
                "lineDeliveryFeeDiscount", o.deliveryPrice - o.shownDeliveryFee, "promotion", 0,
                "revenue", o.revenue, "totalPrice", o.productPrice + o.shownDeliveryFee + o.bagAmount);
    }

    Map<String, Object> shoppingListJson(JsonObject list, Cart cart) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray("items")) {
            items.add(productJson(products.get(e.getAsLong()), cart));
        }
        long id = Json.lng(list, "id");
        return Json.obj("id", id, "name", Json.str(list, "name"), "description", Json.str(list, "description"),
                "placeholder", Json.str(list, "placeholder"), "prettyName", slug(Json.str(list, "name")) + "-l-" + Long.toHexString(id),
                "type", "SYSTEM", "active", true, "published", true, "itemCount", items.size(), "itemInfos", items,
                "imageUrls", Json.list(Json.obj("urls", urls("l" + id))), "callToActionUrl", Json.str(list, "callToActionUrl"));
    }

    Map<String, Object> otpJson(Claim c) {
        return Json.obj("claimId", c.id, "expireInSeconds", CODE_SECONDS, "tryAgainEnableInSeconds", RETRY_SECONDS,
                "phoneNumberClaimTryAgainEnableInSeconds", RETRY_SECONDS, "objectType", "USER",
                "objectId", c.userId == null ? null : String.valueOf(c.userId));
    }

    Map<String, Object> emailOtpJson(Claim c) {
        return Json.obj("phoneNumber", c.phone, "email", c.email, "phoneNumberClaimId", c.id,
                "phoneNumberClaimExpireInSeconds", CODE_SECONDS, "phoneNumberClaimTryAgainEnableInSeconds", RETRY_SECONDS,
                "emailClaimId", c.emailClaimId, "emailClaimToken", c.emailToken, "emailClaimExpireInSeconds", CODE_SECONDS);
    }

    Map<String, Object> enforcementJson(User u) {
        return Json.obj("email", u.email, "enforcementInfo", Json.obj("enforcements", Json.list()));
    }

    Map<String, Object> couponJson(JsonObject c) {
        int discount = Json.lng(c, "discount").intValue();
        long now = System.currentTimeMillis();
        return Json.obj("id", (long) Json.str(c, "identifier").hashCode() & 0xffffL, "identifier", Json.str(c, "identifier"),
                "name", Json.str(c, "name"), "description", Json.str(c, "description"), "userDescription", Json.str(c, "description"),
                "discount", discount, "discountValue", discount, "discountType", "AMOUNT",
                "discountMessage", money(discount) + " indirim", "cartMinimumRevenue", Json.lng(c, "minimumRevenue"),
                "startDate", Json.date(now - DAY), "finishDate", Json.date(now + Json.lng(c, "daysValid") * DAY),
                "limitPerUser", 1);
    }

    // ---------------------------------------------------------------- codes

    String newCode() {
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    Claim newClaim(String kind, String phone, String email, Long userId) {
        Claim c = new Claim();
        c.id = token();
        c.kind = kind;
        c.phone = phone;
        c.email = email;
        c.userId = userId;
        c.code = newCode();
        c.expiresAt = System.currentTimeMillis() + CODE_SECONDS * 1000L;
        claims.put(c.id, c);
        // The code is not delivered anywhere. It is only kept in lastCodes under the phone number
        // and the lower-cased e-mail, whereas a sign-in service sends it to the user by SMS or
        // e-mail.
        if (phone != null) {
            lastCodes.put(phone, c.code);
        }
        if (email != null) {
            lastCodes.put(email.toLowerCase(Locale.US), c.code);
        }
        return c;
    }

    /**
     * The unexpired claim of that kind whose code matches; it is used up. Null otherwise.
     */
    Claim useClaim(String claimId, String code, String kind) {
        Claim c = claimId == null ? null : claims.get(claimId);
        if (c == null || !c.kind.equals(kind) || code == null || !c.code.equals(code.trim())
                || c.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        claims.remove(claimId);
        return c;
    }

    /**
     * Sends the mail link the app opens (sifremi-yenile) for recovery or a password reset.
     */
    Claim mailLink(String kind, User u) {
        Claim c = newClaim(kind, null, u.email, u.id);
        c.expiresAt = System.currentTimeMillis() + DAY;
        c.emailClaimId = c.id;
        c.emailToken = c.code;
        // No mail is sent. The reset link is only recorded in lastLinks under the lower-cased
        // address, for the host to open in place of the user's inbox.
        lastLinks.put(u.email.toLowerCase(Locale.US), "https://www.shop.example/sifremi-yenile?code=" + c.code
                + "&email=" + u.email + "&id=" + u.id + "&claim-id=" + c.id + "&token=" + c.code);
        return c;
    }

    // ---------------------------------------------------------------- users and accounts

    Object statePack() {
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, String> e : statePack.entrySet()) {
            items.add(Json.obj("key", e.getKey(), "value", e.getValue()));
        }
        return Json.ok(items);
    }

    Object getUser(Router.Call c) {
        return c.user == null ? needLogin() : Json.ok(userJson(c.user));
    }

    Object logout(Router.Call c) {
        if (c.sessionId != null) {
            sessions.remove(c.sessionId);
        }
        return Json.ok(null);
    }

    Object sendOtpForLogin(Router.Call c) {
        String phone = phone(Json.str(c.body, "phoneNumber"));
        if (!validPhone(phone)) {
            return badPhone();
        }
        User u = userByPhone(phone);
        if (u == null) {
            return Json.fail("11021", "Hesap bulunamadı", "Bu telefon numarasına kayıtlı bir hesap bulunamadı. Üye olarak devam edebilirsin.");
        }
        return Json.ok(otpJson(newClaim("LOGIN", phone, null, u.id)));
    }

    Object loginWithOtp(Router.Call c) {
        Claim claim = useClaim(Json.str(c.body, "phoneNumberClaimId"), Json.str(c.body, "phoneNumberClaimToken"), "LOGIN");
        if (claim == null) {
            return wrongCode();
        }
        User u = users.get(claim.userId);
        startSession(c, u);
        return Json.ok(enforcementJson(u));
    }

    Object sendOtpForRegister(Router.Call c) {
        String phone = phone(Json.str(c.body, "phoneNumber"));
        String email = Json.str(c.body, "email");
        if (!validPhone(phone)) {
            return badPhone();
        }
        if (email != null && !email.isEmpty() && !validEmail(email)) {
            return badEmail();
        }
        if (userByPhone(phone) != null) {
            return Json.fail("11031", "Kayıtlı numara", "Bu telefon numarası ile kayıtlı bir hesap var. Giriş yapabilirsin.");
        }
        if (email != null && !email.isEmpty() && userByEmail(email) != null) {
            return Json.fail("11032", "Kayıtlı e-posta", "Bu e-posta adresi ile kayıtlı bir hesap var.");
        }
        Claim claim = newClaim("REGISTER", phone, null, null);
        claim.email = email == null || email.isEmpty() ? null : email;
        claim.emailClaimId = claim.email == null ? null : token();
        claim.emailToken = claim.email == null ? null : token();
        return Json.ok(emailOtpJson(claim));
    }

    Object registerWithOtp(Router.Call c) {
        Claim claim = useClaim(Json.str(c.body, "phoneNumberClaimId"), Json.str(c.body, "phoneNumberClaimToken"), "REGISTER");
        if (claim == null) {
            return wrongCode();
        }
        if (userByPhone(claim.phone) != null) {
            return Json.fail("11031", "Kayıtlı numara", "Bu telefon numarası ile kayıtlı bir hesap var. Giriş yapabilirsin.");
        }
        User u = new User();
        u.id = nextUserId++;
        u.firstName = Json.str(c.body, "firstName");
        u.lastName = Json.str(c.body, "lastName");
        u.phone = claim.phone;
        boolean emailProved = claim.emailToken != null && claim.emailToken.equals(Json.str(c.body, "emailClaimToken"));
        u.email = emailProved ? claim.email : null;
        u.permitSms = Boolean.TRUE.equals(Json.bool(c.body, "permitContact"));
        u.permitEmail = u.permitSms;
        u.createdAt = System.currentTimeMillis();
        u.cart = newCart(u);
        users.put(u.id, u);
        startSession(c, u);
        return Json.ok(userJson(u));
    }

    /**
     * Before checkout and for a phone change: a code to the given number, checked by PUT
     * /accounts/phone-numbers.
     */
    Object sendOtpForPhone(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        String phone = phone(Json.str(c.body, "phoneNumber"));
        if (!validPhone(phone)) {
            return badPhone();
        }
        User other = userByPhone(phone);
        if (other != null && other.id != c.user.id) {
            return Json.fail("11031", "Kayıtlı numara", "Bu telefon numarası başka bir hesapta kayıtlı.");
        }
        return Json.ok(otpJson(newClaim("PHONE", phone, null, c.user.id)));
    }

    Object verifyPhone(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        Claim claim = useClaim(Json.str(c.body, "phoneNumberClaimId"), Json.str(c.body, "phoneNumberClaimToken"), "PHONE");
        if (claim == null || claim.userId != c.user.id) {
            return wrongCode();
        }
        c.user.phone = claim.phone;
        c.user.phoneVerified = true;
        return Json.ok(null);
    }

    /**
     * An e-mail change is confirmed by a code sent to the user's phone.
     */
    Object sendOtpForEmail(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        String email = Json.str(c.body, "email");
        if (!validEmail(email)) {
            return badEmail();
        }
        User other = userByEmail(email);
        if (other != null && other.id != c.user.id) {
            return Json.fail("11032", "Kayıtlı e-posta", "Bu e-posta adresi başka bir hesapta kayıtlı.");
        }
        Claim claim = newClaim("EMAIL", c.user.phone, email, c.user.id);
        claim.emailClaimId = token();
        claim.emailToken = token();
        return Json.ok(emailOtpJson(claim));
    }

    Object verifyEmail(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        Claim claim = useClaim(Json.str(c.body, "phoneNumberClaimId"), Json.str(c.body, "phoneNumberClaimToken"), "EMAIL");
        if (claim == null || claim.userId != c.user.id) {
            return wrongCode();
        }
        c.user.email = claim.email;
        return Json.ok(null);
    }

    Object updateDetails(Router.Call c) {
        User u = c.user;
        if (u == null) {
            return needLogin();
        }
        String phone = phone(Json.str(c.body, "phoneNumber"));
        if (phone != null && !phone.isEmpty() && !phone.equals(u.phone)) {
            if (!validPhone(phone)) {
                return badPhone();
            }
            User other = userByPhone(phone);
            if (other != null && other.id != u.id) {
                return Json.fail("11031", "Kayıtlı numara", "Bu telefon numarası başka bir hesapta kayıtlı.");
            }
            u.phone = phone;
            u.phoneVerified = false;
        }
        String firstName = Json.str(c.body, "firstName");
        String lastName = Json.str(c.body, "lastName");
        if (firstName != null && !firstName.trim().isEmpty()) {
            u.firstName = firstName.trim();
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            u.lastName = lastName.trim();
        }
        if (Json.str(c.body, "gender") != null) {
            u.gender = Json.str(c.body, "gender");
        }
        Long birthdate = Json.readDate(c.body, "birthdate");
        if (birthdate == null) {
            birthdate = Json.readDate(c.body, "birthDate");
        }
        if (birthdate != null) {
            u.birthdate = birthdate;
        }
        return Json.ok(userJson(u));
    }

    Object updatePermissions(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        c.user.permitEmail = Boolean.TRUE.equals(Json.bool(c.body, "permitEmail"));
        c.user.permitSms = Boolean.TRUE.equals(Json.bool(c.body, "permitSms"));
        return Json.ok(userJson(c.user));
    }

    Object requestAccountRecovery(Router.Call c) {
        String email = Json.str(c.body, "email");
        if (!validEmail(email)) {
            return badEmail();
        }
        User u = userByEmail(email.trim());
        if (u == null) {
            return Json.fail("11021", "Hesap bulunamadı", "Bu e-posta adresine kayıtlı bir hesap bulunamadı.");
        }
        return Json.ok(otpJson(mailLink("MAIL_RECOVERY", u)));
    }

    Object sendOtpForRecovery(Router.Call c) {
        Claim mail = claims.get(String.valueOf(Json.str(c.body, "emailClaimId")));
        if (mail == null || !mail.kind.equals("MAIL_RECOVERY") || !mail.emailToken.equals(Json.str(c.body, "emailClaimToken"))
                || mail.expiresAt < System.currentTimeMillis()) {
            return Json.fail("11012", "Geçersiz bağlantı", "E-posta bağlantısı geçersiz ya da süresi dolmuş.");
        }
        String phone = phone(Json.str(c.body, "phoneNumber"));
        if (!validPhone(phone)) {
            return badPhone();
        }
        User other = userByPhone(phone);
        if (other != null && other.id != mail.userId) {
            return Json.fail("11031", "Kayıtlı numara", "Bu telefon numarası başka bir hesapta kayıtlı.");
        }
        Claim claim = newClaim("RECOVERY", phone, null, mail.userId);
        claim.emailClaimId = mail.id;
        return Json.ok(otpJson(claim));
    }

    Object recoverAccount(Router.Call c) {
        Claim claim = useClaim(Json.str(c.body, "phoneNumberClaimId"), Json.str(c.body, "phoneNumberClaimToken"), "RECOVERY");
        if (claim == null) {
            return wrongCode();
        }
        User u = users.get(claim.userId);
        if (u == null) {
            return Json.fail("11021", "Hesap bulunamadı", "Bu bağlantıya ait bir hesap bulunamadı.");
        }
        claims.remove(claim.emailClaimId);
        u.phone = claim.phone;
        u.phoneVerified = true;
        startSession(c, u);
        return Json.ok(enforcementJson(u));
    }

    Object requestResetPasswordMail(Router.Call c) {
        String email = Json.str(c.body, "email");
        if (!validEmail(email)) {
            return badEmail();
        }
        User u = userByEmail(email.trim());
        if (u == null) {
            return Json.fail("11021", "Hesap bulunamadı", "Bu e-posta adresine kayıtlı bir hesap bulunamadı.");
        }
        mailLink("MAIL_RESET", u);
        return Json.ok(null);
    }

    Object resetPassword(Router.Call c) {
        Claim claim = claims.get(String.valueOf(Json.str(c.body, "claimId")));
        String code = Json.str(c.body, "code") != null ? Json.str(c.body, "code") : Json.str(c.body, "token");
        if (claim == null || !claim.kind.equals("MAIL_RESET") || !claim.code.equals(code)
                || claim.expiresAt < System.currentTimeMillis()) {
            return Json.fail("11012", "Geçersiz bağlantı", "Şifre yenileme bağlantısı geçersiz ya da süresi dolmuş.");
        }
        String password = Json.str(c.body, "password");
        if (password == null || password.length() < 6) {
            return Json.fail("11041", "Geçersiz şifre", "Şifren en az 6 karakter olmalı.");
        }
        claims.remove(claim.id);
        User u = users.get(claim.userId);
        u.password = password;
        startSession(c, u);
        return Json.ok(enforcementJson(u));
    }

    // ---------------------------------------------------------------- texts, banners, lists

    Object agreement(String name) {
        return Json.ok(Json.str(catalog.getAsJsonObject("agreements"), name));
    }

    Object distantSales(Router.Call c, boolean modal) {
        Cart cart = checkout(c);
        if (cart == null) {
            return c.user == null ? needLogin() : noCheckout();
        }
        Address address = userAddress(c.user, cart.addressId);
        Totals t = totals(cart.items, storeFor(c.user, cart), true);
        StringBuilder items = new StringBuilder();
        for (Line line : t.lines) {
            items.append("<li>").append(line.product.name).append(" x ").append(line.amount)
                    .append(": ").append(money(line.revenue)).append("</li>");
        }
        String type = c.q("paymentType");
        String typeName = "GARANTI_PAY".equals(type) ? "Garanti Pay" : "MASTERPASS".equals(type) ? "MasterPass" : "Kredi Kartı";
        String text = Json.str(catalog.getAsJsonObject("agreements"), modal ? "distant-sales-modal" : "distant-sales")
                .replace("{customer}", c.user.firstName + " " + c.user.lastName)
                .replace("{address}", address == null ? "" : address.full())
                .replace("{items}", items.toString()).replace("{total}", money(t.revenue))
                .replace("{paymentType}", typeName).replace("{checkoutId}", String.valueOf(cart.id))
                .replace("{date}", new java.text.SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new java.util.Date()));
        return Json.ok(text);
    }

    Object banners(Router.Call c) {
        String placeholder = Json.str(c.body, "placeholder");
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (Json.str(b, "placeholder").equals(placeholder)) {
                long id = Json.lng(b, "id");
                list.add(Json.obj("id", id, "identifier", "banner-" + id, "companyId", 1, "imageUrl", image("b" + id),
                        "callToActionName", Json.str(b, "name"), "callToActionType", "DEEPLINK",
                        "callToActionUrl", Json.str(b, "callToActionUrl")));
            }
        }
        return Json.ok(list);
    }

    Object shoppingLists(Router.Call c) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("shoppingLists")) {
            if (Json.str(e.getAsJsonObject(), "placeholder").equals(c.params[0])) {
                list.add(shoppingListJson(e.getAsJsonObject(), c.user == null ? null : c.user.cart));
            }
        }
        return Json.ok(list);
    }

    JsonObject shoppingListById(long id) {
        for (JsonElement e : catalog.getAsJsonArray("shoppingLists")) {
            if (Json.lng(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    Object shoppingList(Router.Call c) {
        JsonObject list = shoppingListById(c.id(0));
        return list == null ? notFound("Liste") : Json.ok(shoppingListJson(list, c.user == null ? null : c.user.cart));
    }

    /**
     * What the user bought before, newest order first.
     */
    Object lastPurchased(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        List<Order> mine = userOrders(c.user);
        List<Object> items = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (Order o : mine) {
            for (long[] item : o.items) {
                if (seen.add(item[0])) {
                    items.add(productJson(products.get(item[0]), c.user.cart));
                }
            }
        }
        return Json.ok(Json.obj("id", 0L, "name", "Son Aldıkların", "type", "USER", "active", true,
                "itemCount", items.size(), "itemInfos", items, "imageUrls", Json.list()));
    }

    Object dynamicPage(Router.Call c) {
        for (JsonElement e : catalog.getAsJsonArray("dynamicPages")) {
            JsonObject page = e.getAsJsonObject();
            if (Json.lng(page, "id") == c.id(0)) {
                return Json.ok(Json.obj("id", c.id(0), "companyId", 1L, "name", Json.str(page, "name"),
                        "content", Json.str(page, "content").replace("{images}", baseUrl + "/images"), "headerImageUrl", image("page" + c.id(0)),
                        "active", true, "indexable", true));
            }
        }
        return notFound("Sayfa");
    }

    Object faqs(String kind) {
        List<Object> list = new ArrayList<>();
        int i = 0;
        for (JsonElement e : catalog.getAsJsonObject("faqs").getAsJsonArray(kind)) {
            i++;
            list.add(Json.obj("id", (long) i, "priority", i, "companyId", 1, "question", Json.str(e.getAsJsonObject(), "question"),
                    "answer", Json.str(e.getAsJsonObject(), "answer"), "children", Json.list()));
        }
        return Json.ok(list);
    }

    Object trendKeywords() {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(searchCounts.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                return b.getValue() - a.getValue();
            }
        });
        List<Object> words = new ArrayList<>();
        for (int i = 0; i < entries.size() && i < 8; i++) {
            words.add(entries.get(i).getKey());
        }
        return Json.ok(words);
    }

    // ---------------------------------------------------------------- catalogue

    Object topLevelCategories() {
        List<Object> list = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.parentId == null) {
                list.add(categoryJson(c));
            }
        }
        return Json.ok(list);
    }

    Object categorized(Router.Call c) {
        Category parent = categories.get(c.id(0));
        if (parent == null) {
            return notFound("Kategori");
        }
        List<Category> sections = new ArrayList<>();
        for (Category sub : categories.values()) {
            if (parent.id == (sub.parentId == null ? -1 : sub.parentId)) {
                sections.add(sub);
            }
        }
        if (sections.isEmpty()) {
            sections.add(parent);
        }
        List<Object> list = new ArrayList<>();
        for (Category sub : sections) {
            List<Object> items = new ArrayList<>();
            for (Product p : products.values()) {
                if (p.categoryId == sub.id) {
                    items.add(productJson(p, c.user == null ? null : c.user.cart));
                }
            }
            list.add(Json.obj("categoryInfo", categoryJson(sub), "storeProductInfos", items));
        }
        return Json.ok(list);
    }

    Object product(Router.Call c) {
        Product p = products.get(c.id(0));
        return p == null ? notFound("Ürün") : Json.ok(productJson(p, c.user == null ? null : c.user.cart));
    }

    /**
     * GET /products/search for every criterion the app sends (text, category, brand, discount type,
     * shopping list), paged from 1.
     */
    Object search(Router.Call c) {
        String query = c.q("query");
        Long categoryId = c.qLong("category-id");
        Long brandId = c.qLong("brand-id");
        String discountType = c.q("discount-type");
        Long listId = c.qLong("shoppinglist-id");
        boolean hideStockOuts = "true".equals(c.q("hide-stock-outs"));
        int page = c.qLong("page") == null ? 1 : Math.max(1, c.qLong("page").intValue());
        String title = null;
        List<Long> candidates = new ArrayList<>(products.keySet());
        if (listId != null) {
            JsonObject list = shoppingListById(listId);
            if (list == null) {
                return notFound("Liste");
            }
            candidates.clear();
            for (JsonElement e : list.getAsJsonArray("items")) {
                candidates.add(e.getAsLong());
            }
            title = Json.str(list, "name");
        }
        Locale tr = new Locale("tr", "TR");
        String needle = query == null ? null : query.trim().toLowerCase(tr);
        List<Product> hits = new ArrayList<>();
        for (Long id : candidates) {
            Product p = products.get(id);
            Category category = categories.get(p.categoryId);
            if (categoryId != null && p.categoryId != categoryId && !categoryId.equals(category.parentId)) {
                continue;
            }
            if (brandId != null && p.brandId != brandId) {
                continue;
            }
            if (discountType != null && !p.discountTypes.contains(discountType)) {
                continue;
            }
            if (hideStockOuts && p.stock == 0) {
                continue;
            }
            if (needle != null && !(p.name + " " + brands.get(p.brandId) + " " + category.name).toLowerCase(tr).contains(needle)) {
                continue;
            }
            hits.add(p);
        }
        if (needle != null && !needle.isEmpty() && page == 1) {
            Integer count = searchCounts.get(needle);
            searchCounts.put(needle, count == null ? 1 : count + 1);
        }
        if (title == null) {
            title = query != null ? query : brandId != null ? brands.get(brandId)
                    : categoryId != null && categories.containsKey(categoryId) ? categories.get(categoryId).name
                    : discountType != null ? Json.str(catalog.getAsJsonObject("discountTypeNames"), discountType) : null;
        }
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < hits.size() && i < page * PAGE_SIZE; i++) {
            items.add(productJson(hits.get(i), c.user == null ? null : c.user.cart));
        }
        return Json.ok(Json.obj("storeProductInfos", items, "hitCount", (long) hits.size(),
                "pageCount", (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE, "metaData", Json.obj("title", title),
                "aggregationGroups", Json.list(), "sortCriteria", Json.list()));
    }

    // ---------------------------------------------------------------- cart

    Object getCart(Router.Call c) {
        boolean cartPage = "true".equals(c.q("isCartPage"));
        if (c.user == null) {
            // a guest has no cart of its own: an empty one is shown
            Cart empty = new Cart();
            User guest = new User();
            guest.id = 0;
            return Json.ok(cartJson(guest, empty, cartPage, Json.list()));
        }
        List<Object> unavailable = reconcile(c.user.cart);
        return Json.ok(cartJson(c.user, c.user.cart, cartPage, unavailable));
    }

    Object updateCart(Router.Call c) {
        if (c.user == null) {
            return Json.fail("10001", "Giriş gerekli", "Sepete ürün eklemek için giriş yapmalısın.");
        }
        Cart cart = c.user.cart;
        List<Object> unavailable = reconcile(cart);
        JsonArray items = c.body.getAsJsonArray("items");
        if (items != null) {
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                Product p = products.get(Json.lng(item, "productId"));
                Long asked = Json.lng(item, "amount");
                if (p == null || asked == null) {
                    continue;
                }
                int amount = (int) Math.min(asked, p.maxAmount);
                if (amount > p.stock) {
                    Integer before = cart.refused.put(p.id, amount);
                    if (before == null || before != amount) {
                        unavailable.add(unavailableJson(p, cart.id, amount, p.stock));
                    }
                    amount = p.stock;
                } else {
                    cart.refused.remove(p.id);
                }
                if (amount <= 0) {
                    cart.items.remove(p.id);
                } else {
                    cart.items.put(p.id, amount);
                }
            }
        }
        // a changed cart needs a new checkout
        cart.atPayment = false;
        cart.coupon = null;
        cart.pending = null;
        return Json.ok(cartJson(c.user, cart, Boolean.TRUE.equals(Json.bool(c.body, "includeDeliveryFee")), unavailable));
    }

    // ---------------------------------------------------------------- checkout and payment

    /**
     * The caller's cart when its checkout id is the path's first number.
     */
    Cart checkout(Router.Call c) {
        if (c.user == null) {
            return null;
        }
        Cart cart = c.user.cart;
        return cart.atPayment && cart.id == c.id(0) ? cart : null;
    }

    Object createCheckout(Router.Call c) {
        User u = c.user;
        if (u == null) {
            return needLogin();
        }
        Cart cart = u.cart;
        if (cart.items.isEmpty()) {
            return Json.fail("31041", "Sepet boş", "Sepetinde ürün bulunmuyor.");
        }
        List<Object> unavailable = reconcile(cart);
        if (!unavailable.isEmpty()) {
            return Json.ok(cartJson(u, cart, true, unavailable));
        }
        if (u.firstName == null || u.firstName.isEmpty() || u.lastName == null || u.lastName.isEmpty() || !u.phoneVerified) {
            return Json.fail("31021", "Bilgilerini tamamla", "Siparişe devam etmek için ad, soyad ve doğrulanmış telefon numarası gerekli.");
        }
        Address address = userAddress(u, Json.lng(c.body, "addressId"));
        if (address == null) {
            return Json.fail("31042", "Adres seçilmedi", "Lütfen bir teslimat adresi seç.");
        }
        Store store = storeAt(address.latitude, address.longitude);
        if (store == null) {
            return noService();
        }
        Totals t = totals(cart.items, store, true);
        if (t.left > 0) {
            return Json.fail("31031", "Minimum sepet tutarı", "Sipariş verebilmek için sepetine " + money(t.left) + " daha eklemelisin.");
        }
        cart.addressId = address.id;
        cart.note = Json.str(c.body, "note");
        cart.ringDoorbell = !Boolean.FALSE.equals(Json.bool(c.body, "ringDoorbell"));
        cart.contactless = Boolean.TRUE.equals(Json.bool(c.body, "contactless"));
        cart.atPayment = true;
        cart.coupon = null;
        cart.pending = null;
        return Json.ok(cartJson(u, cart, true, Json.list()));
    }

    List<JsonObject> usableCouponList(User u, int revenue) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!u.usedCoupons.contains(Json.str(coupon, "identifier")) && revenue >= Json.lng(coupon, "minimumRevenue")) {
                list.add(coupon);
            }
        }
        return list;
    }

    Object usableCoupons(Router.Call c) {
        Cart cart = checkout(c);
        if (cart == null) {
            return c.user == null ? needLogin() : noCheckout();
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject coupon : usableCouponList(c.user, totals(cart.items, storeFor(c.user, cart), false).itemsRevenue)) {
            list.add(couponJson(coupon));
        }
        return Json.ok(list);
    }

    /**
     * Checks a coupon against the user's checkout; null when it may be used.
     */
    Map<String, Object> couponRefusal(User u, Cart cart, JsonObject coupon) {
        if (coupon == null) {
            return Json.fail("32011", "Geçersiz kod", "Girdiğin kod geçerli değil.");
        }
        if (u.usedCoupons.contains(Json.str(coupon, "identifier"))) {
            return Json.fail("32012", "Kullanılmış kod", "Bu kodu daha önce kullandın.");
        }
        int revenue = totals(cart.items, storeFor(u, cart), false).itemsRevenue;
        if (revenue < Json.lng(coupon, "minimumRevenue")) {
            return Json.fail("32013", "Sepet tutarı yetersiz",
                    "Bu kodu kullanmak için sepet tutarı en az " + money(Json.lng(coupon, "minimumRevenue").intValue()) + " olmalı.");
        }
        return null;
    }

    Object useCoupon(Router.Call c) {
        Cart cart = checkout(c);
        if (cart == null) {
            return c.user == null ? needLogin() : noCheckout();
        }
        String identifier = Json.str(c.body, "identifier");
        if (identifier == null) {
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    identifier = e.getValue().getAsString();
                    break;
                }
            }
        }
        JsonObject coupon = coupon(identifier);
        Map<String, Object> refusal = couponRefusal(c.user, cart, coupon);
        if (refusal != null) {
            return refusal;
        }
        cart.coupon = Json.str(coupon, "identifier");
        return Json.ok(couponJson(coupon));
    }

    Payment payment(String type, JsonObject body) {
        Payment p = new Payment();
        p.type = type;
        p.bagSelected = Json.bool(body, "bagSelected");
        p.balanceType = Json.str(body, "balanceType");
        p.balanceValue = Json.str(body, "balanceValue");
        return p;
    }

    int couponDiscount(User u, Cart cart, Payment payment) {
        if (!"COUPON".equals(payment.balanceType)) {
            return 0;
        }
        JsonObject coupon = coupon(payment.balanceValue);
        return couponRefusal(u, cart, coupon) != null ? -1 : Json.lng(coupon, "discount").intValue();
    }

    Order newOrder(User u, Cart cart, Payment payment, int couponDiscount) {
        Address address = addresses.get(cart.addressId);
        Store store = storeAt(address.latitude, address.longitude);
        if (store == null) {
            store = stores.values().iterator().next();
        }
        Totals t = totals(cart.items, store, true);
        Order o = new Order();
        o.id = cart.id;
        o.userId = u.id;
        o.storeId = store.id;
        o.createdAt = System.currentTimeMillis();
        o.placedAt = clock.getAsLong();
        o.dueAt = o.placedAt + etaMinutes(store, address.latitude, address.longitude) * 60 * 1000L;
        o.addressId = address.id;
        o.addressText = address.full();
        o.latitude = address.latitude;
        o.longitude = address.longitude;
        o.note = cart.note;
        o.paymentType = payment.type;
        o.threeDSecure = payment.secure;
        o.coupon = couponDiscount > 0 ? payment.balanceValue : null;
        JsonArray couriers = catalog.getAsJsonArray("couriers");
        o.courier = couriers.get((int) (o.id % couriers.size())).getAsString();
        o.firstName = u.firstName;
        o.lastName = u.lastName;
        o.email = u.email;
        o.phone = u.phone;
        for (Line line : t.lines) {
            o.items.add(new long[]{line.product.id, line.amount, line.regular, line.revenue});
        }
        o.productPrice = t.productPrice;
        o.itemDiscount = t.discount;
        o.deliveryPrice = t.deliveryPrice;
        o.shownDeliveryFee = t.shownDeliveryFee;
        o.couponDiscount = couponDiscount;
        o.bagAmount = bagAmount(t, payment.bagSelected);
        o.revenue = t.revenue + o.bagAmount - couponDiscount;
        return o;
    }

    /**
     * Turns the checkout into an order: stock is taken, the coupon used up, and the user gets a new
     * empty cart. Returns the envelope to answer.
     */
    Map<String, Object> place(User u, Cart cart, Payment payment) {
        List<Object> unavailable = reconcile(cart);
        if (!unavailable.isEmpty() || cart.items.isEmpty()) {
            cart.atPayment = false;
            return Json.fail("31051", "Stok değişti", "Sepetindeki bazı ürünler tükendi; lütfen sepetini kontrol et.");
        }
        int discount = couponDiscount(u, cart, payment);
        if (discount < 0) {
            return Json.fail("32011", "Geçersiz kod", "Seçtiğin indirim kodu bu siparişte kullanılamıyor.");
        }
        Order o = newOrder(u, cart, payment, discount);
        orders.put(o.id, o);
        for (long[] item : o.items) {
            products.get(item[0]).stock -= (int) item[1];
        }
        if (o.coupon != null) {
            u.usedCoupons.add(Json.str(coupon(o.coupon), "identifier"));
        }
        u.cart = newCart(u);
        return Json.ok(orderJson(o));
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    Object payWithCard(Router.Call c) {
        Cart cart = checkout(c);
        if (cart == null) {
            return c.user == null ? needLogin() : noCheckout();
        }
        String number = String.valueOf(Json.str(c.body, "cardNumber")).replaceAll("[ -]", "");
        // Only the card's shape is checked here: 15 or 16 digits, a Luhn checksum, an expiry month
        // not yet past and a CVV of one to four digits. No bank is asked to authorise the amount,
        // so any well-formed number passes. A real card payment is approved or declined by the
        // card issuer.
        if (!number.matches("[0-9]{15,16}") || !luhn(number)) {
            return Json.fail("32001", "Kart geçersiz", "Kart numarası geçersiz. Lütfen kontrol et.");
        }
        Long month = Json.lng(c.body, "expireMonth");
        Long year = Json.lng(c.body, "expireYear");
        java.util.Calendar now = java.util.Calendar.getInstance();
        int thisYear = now.get(java.util.Calendar.YEAR) % 100;
        if (month == null || year == null || month < 1 || month > 12 || year < thisYear
                || (year == thisYear && month < now.get(java.util.Calendar.MONTH) + 1)) {
            return Json.fail("32002", "Kart geçersiz", "Kartın son kullanma tarihi geçersiz.");
        }
        String cvv = Json.str(c.body, "cvv2");
        if (cvv == null || !cvv.matches("[0-9]{1,4}")) {
            return Json.fail("32003", "Kart geçersiz", "CVV numarası geçersiz.");
        }
        Payment payment = payment("CREDIT_CARD", c.body);
        payment.secure = Boolean.TRUE.equals(Json.bool(c.body, "secure"));
        if (couponDiscount(c.user, cart, payment) < 0) {
            return Json.fail("32011", "Geçersiz kod", "Seçtiğin indirim kodu bu siparişte kullanılamıyor.");
        }
        if (!payment.secure) {
            return place(c.user, cart, payment);
        }
        payment.token = token();
        cart.pending = payment;
        String page = bankUrl + "/3d/" + cart.id;
        String html = "<html><body onload=\"document.forms[0].submit()\">"
                + "<p>3D Secure doğrulama sayfasına yönlendiriliyorsun...</p>"
                + "<form method=\"get\" action=\"" + page + "\"><input type=\"hidden\" name=\"token\" value=\"" + payment.token + "\"/>"
                + "<input type=\"submit\" value=\"Devam\"/></form></body></html>";
        return Json.ok(Json.obj("key", html));
    }

    /**
     * The bank's 3D Secure page (served on the bank host): accepts the payment, places the order
     * and answers where the browser goes next (the API base URL the app watches).
     */
    String threeDSecure(Router.Call c) {
        Cart cart = carts.get(c.id(0));
        Payment payment = cart == null ? null : cart.pending;
        boolean done = false;
        // The bank page accepts the payment as soon as the token matches and the checkout is still
        // at payment. It asks the cardholder for nothing. In real 3-D Secure, the card issuer
        // authenticates the cardholder before the payment goes through.
        if (payment != null && payment.secure && payment.token.equals(c.q("token")) && cart.atPayment) {
            cart.pending = null;
            done = place(users.get(cart.userId), cart, payment).get("successful") == Boolean.TRUE;
        }
        return baseUrl + "/3d/" + c.id(0) + "/done" + (done ? "" : "?failed=true");
    }

    Object walletToken(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        return Json.ok(Json.obj("token", c.user.id + "." + token(), "callbackUrl", baseUrl + "/masterpass/callback"));
    }

    Object masterpassToken(Router.Call c) {
        Cart cart = checkout(c);
        if (cart == null) {
            return c.user == null ? needLogin() : noCheckout();
        }
        Payment payment = payment("MASTERPASS", c.body);
        int discount = couponDiscount(c.user, cart, payment);
        Totals t = totals(cart.items, storeFor(c.user, cart), true);
        cart.masterpassToken = c.user.id + "." + token();
        payment.token = cart.masterpassToken;
        cart.pending = payment;
        return Json.ok(Json.obj("token", cart.masterpassToken, "callbackUrl", baseUrl + "/masterpass/callback",
                "posOrderId", String.valueOf(cart.id), "amount", t.revenue + bagAmount(t, payment.bagSelected) - Math.max(0, discount)));
    }

    Object payWithMasterpass(Router.Call c) {
        Cart cart = checkout(c);
        if (cart == null) {
            return c.user == null ? needLogin() : noCheckout();
        }
        if (cart.masterpassToken == null || !cart.masterpassToken.equals(Json.str(c.body, "token"))) {
            return Json.fail("32021", "Ödeme doğrulanamadı", "Masterpass işlemi doğrulanamadı; lütfen tekrar dene.");
        }
        cart.masterpassToken = null;
        return place(c.user, cart, payment("MASTERPASS", c.body));
    }

    /**
     * The Masterpass wallet's 3D Secure result, sent to the callbackUrl the token gave
     * (?token=&orderNo={checkout id}): places the order the token was made for, which the app
     * then polls; answers the page shown.
     */
    String masterpassCallback(Router.Call c) {
        Long id = c.qLong("orderNo");
        Cart cart = id == null ? null : carts.get(id);
        Payment payment = cart == null ? null : cart.pending;
        boolean done = false;
        // The wallet result is taken on the token and checkout id alone, and the payment is marked
        // as 3-D secured without any authentication step. In real 3-D Secure, the cardholder's
        // bank authenticates the cardholder first.
        if (payment != null && "MASTERPASS".equals(payment.type) && payment.token.equals(c.q("token")) && cart.atPayment) {
            cart.pending = null;
            cart.masterpassToken = null;
            payment.secure = true;
            done = place(users.get(cart.userId), cart, payment).get("successful") == Boolean.TRUE;
        }
        return done ? "Masterpass işlemi tamamlandı." : "Masterpass işlemi doğrulanamadı.";
    }

    Object payWithGarantiPay(Router.Call c) {
        Cart cart = checkout(c);
        if (cart == null) {
            return c.user == null ? needLogin() : noCheckout();
        }
        Payment payment = payment("GARANTI_PAY", c.body);
        payment.token = token();
        cart.pending = payment;
        JsonObject app = catalog.getAsJsonObject("garantiPay");
        List<Object> items = Json.list(Json.obj("androidPackageName", Json.str(app, "androidPackageName"),
                "androidClassName", Json.str(app, "androidClassName"), "gpid", payment.token,
                "merchantId", Json.str(app, "merchantId"), "terminalId", Json.str(app, "terminalId")));
        return Json.ok(Json.obj("key", Json.write(items)));
    }

    /**
     * The bank app's answer, handed on by the app: garanti-pay/{status}/{checkoutId}?orderId={gpid}.
     */
    Object garantiPayReturn(Router.Call c) {
        Cart cart = carts.get(c.id(0));
        Payment payment = cart == null ? null : cart.pending;
        if (payment == null || !"GARANTI_PAY".equals(payment.type) || !payment.token.equals(Json.str(c.body, "paymentId"))) {
            return Json.fail("32031", "Ödeme bulunamadı", "Garanti Pay ödemesi bulunamadı.");
        }
        cart.pending = null;
        if (!"success".equalsIgnoreCase(Json.str(c.body, "pathData"))) {
            return Json.fail("32032", "Ödeme onaylanmadı", "Garanti Pay ödemesi tamamlanamadı.");
        }
        return place(users.get(cart.userId), cart, payment);
    }

    Object pollOrder(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        Order o = orders.get(c.id(0));
        return o != null && o.userId == c.user.id ? Json.ok(orderJson(o))
                : Json.fail("31071", "Sipariş bekleniyor", "Siparişin henüz oluşmadı.");
    }

    // ---------------------------------------------------------------- addresses and location

    Object deliveryAddresses(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        final Double lat = c.qDouble("latitude");
        final Double lng = c.qDouble("longitude");
        // with a point, only the addresses that the store serving it delivers to, and those no store does
        Store here = storeAt(lat, lng);
        List<Address> mine = new ArrayList<>();
        for (Address a : addresses.values()) {
            if (a.userId == c.user.id && (lat == null || lng == null || storeAt(a.latitude, a.longitude) == null || here == storeAt(a.latitude, a.longitude))) {
                mine.add(a);
            }
        }
        if (lat != null && lng != null) {
            Collections.sort(mine, new Comparator<Address>() {
                @Override
                public int compare(Address a, Address b) {
                    return Double.compare(distanceKm(lat, lng, a.latitude, a.longitude), distanceKm(lat, lng, b.latitude, b.longitude));
                }
            });
        }
        List<Object> list = new ArrayList<>();
        for (Address a : mine) {
            list.add(addressWithStoreJson(a, c.user, lat, lng));
        }
        return Json.ok(list);
    }

    Object saveAddress(Router.Call c, boolean update) {
        if (c.user == null) {
            return needLogin();
        }
        Address old = null;
        if (update) {
            old = userAddress(c.user, Json.lng(c.body, "id"));
            if (old == null) {
                return notFound("Adres");
            }
        }
        String name = Json.str(c.body, "name");
        String detail = Json.str(c.body, "detail");
        if (name == null || name.trim().isEmpty() || detail == null || detail.trim().isEmpty()
                || Json.dbl(c.body, "latitude") == null || Json.dbl(c.body, "longitude") == null) {
            return Json.fail("40003", "Eksik bilgi", "Lütfen adres adını, adresini ve konumunu gir.");
        }
        Address a = readAddress(c.body, c.user.id);
        a.id = nextAddressId++;
        a.createdAt = System.currentTimeMillis();
        addresses.put(a.id, a);
        if (old != null) {
            // an edited address is kept under a new id
            addresses.remove(old.id);
            if (old.id == (c.user.cart.addressId == null ? -1 : c.user.cart.addressId)) {
                c.user.cart.addressId = a.id;
            }
        }
        return Json.ok(addressWithStoreJson(a, c.user, a.latitude, a.longitude));
    }

    Object deleteAddress(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        Address a = userAddress(c.user, c.id(0));
        if (a == null) {
            return notFound("Adres");
        }
        addresses.remove(a.id);
        if (c.user.cart.addressId != null && c.user.cart.addressId == a.id) {
            c.user.cart.addressId = null;
            c.user.cart.atPayment = false;
        }
        return Json.ok(null);
    }

    Object selectPoint(Router.Call c) {
        Store store = storeAt(Json.dbl(c.body, "latitude"), Json.dbl(c.body, "longitude"));
        if (store == null) {
            return noService();
        }
        if (c.user != null) {
            c.user.storeId = store.id;
        }
        return Json.ok(null);
    }

    Object eta(Router.Call c) {
        Double lat = c.qDouble("latitude") != null ? c.qDouble("latitude") : c.deviceLatitude;
        Double lng = c.qDouble("longitude") != null ? c.qDouble("longitude") : c.deviceLongitude;
        Store store = storeAt(lat, lng);
        if (store == null) {
            return noService();
        }
        int eta = etaMinutes(store, lat, lng);
        return Json.ok(Json.obj("eta", eta, "shownEta", eta, "isQueued", store.queueEta != null, "queueEta", store.queueEta));
    }

    // ---------------------------------------------------------------- orders and feedback

    List<Order> userOrders(User u) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id) {
                mine.add(o);
            }
        }
        Collections.sort(mine, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Long.compare(b.createdAt, a.createdAt);
            }
        });
        return mine;
    }

    Order userOrder(Router.Call c) {
        Order o = orders.get(c.id(0));
        return o != null && c.user != null && o.userId == c.user.id ? o : null;
    }

    Object activeOrders(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        List<Object> list = new ArrayList<>();
        for (Order o : userOrders(c.user)) {
            if (o.step < 2) {
                list.add(orderJson(o));
            }
        }
        return Json.ok(list);
    }

    Object orders(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        long months = c.qLong("monthCount") == null ? 12 : c.qLong("monthCount");
        int offset = c.qLong("offset") == null ? 0 : c.qLong("offset").intValue();
        int limit = c.qLong("limit") == null ? 20 : c.qLong("limit").intValue();
        long since = System.currentTimeMillis() - months * 30 * DAY;
        List<Object> list = new ArrayList<>();
        int index = 0;
        for (Order o : userOrders(c.user)) {
            if (o.createdAt >= since) {
                if (index >= offset && list.size() < limit) {
                    list.add(orderJson(o));
                }
                index++;
            }
        }
        return Json.ok(list);
    }

    Object unratedOrders(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        List<Object> list = new ArrayList<>();
        for (Order o : userOrders(c.user)) {
            if (o.step == 2 && o.orderRate == null) {
                list.add(feedbackJson(o));
            }
        }
        return Json.ok(list);
    }

    Object order(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        Order o = userOrder(c);
        return o == null ? notFound("Sipariş") : Json.ok(orderJson(o));
    }

    /**
     * An order is prepared for the first half of the ETA it was placed with, on the way for the
     * second half, and delivered once that time has passed on the clock (called before every call).
     */
    void moveOrdersOn() {
        long now = clock.getAsLong();
        for (Order o : orders.values()) {
            int step = now >= o.dueAt ? 2 : now >= (o.placedAt + o.dueAt) / 2 ? 1 : 0;
            if (step > o.step) {
                o.step = step;
                if (step == 2) {
                    o.deliveredAt = System.currentTimeMillis();
                }
            }
        }
    }

    /** Answers where the order now is, with the minutes left until its ETA. */
    Object trackOrder(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        Order o = userOrder(c);
        if (o == null) {
            return notFound("Sipariş");
        }
        Store store = stores.get(o.storeId);
        int eta = o.step == 2 ? 0 : (int) Math.max(1, (o.dueAt - clock.getAsLong() + 59999) / 60000);
        double courierLat = o.step == 0 ? store.latitude : o.step == 1 ? (store.latitude + o.latitude) / 2 : o.latitude;
        double courierLng = o.step == 0 ? store.longitude : o.step == 1 ? (store.longitude + o.longitude) / 2 : o.longitude;
        return Json.ok(Json.obj("deliveryStatus", DELIVERY_STATUS[o.step], "cancelled", false, "eta", eta,
                "shownEta", o.step == 2 ? null : eta + " dk", "courierName", o.courier,
                "courierLatitude", courierLat, "courierLongitude", courierLng,
                "deliveryAddressLatitude", o.latitude, "deliveryAddressLongitude", o.longitude));
    }

    Object feedbackReasons(Router.Call c) {
        JsonArray reasons = catalog.getAsJsonObject("feedbackReasons").getAsJsonArray(String.valueOf(c.q("category")));
        List<Object> list = new ArrayList<>();
        if (reasons != null) {
            for (JsonElement e : reasons) {
                list.add(Json.obj("name", Json.str(e.getAsJsonObject(), "name"), "message", Json.str(e.getAsJsonObject(), "message")));
            }
        }
        return Json.ok(list);
    }

    Object rateOrder(Router.Call c) {
        if (c.user == null) {
            return needLogin();
        }
        Order o = userOrder(c);
        if (o == null) {
            return notFound("Sipariş");
        }
        if (o.step != 2) {
            return Json.fail("31081", "Değerlendirilemez", "Teslim edilmemiş bir sipariş değerlendirilemez.");
        }
        Long score = Json.lng(c.body, "score");
        String category = Json.str(c.body, "category");
        if (score == null || score < 1 || score > 5) {
            return Json.fail("31082", "Geçersiz puan", "Lütfen 1 ile 5 arasında bir puan ver.");
        }
        if (score < 3 && Json.str(c.body, "reason") == null) {
            return Json.fail("31083", "Neden seç", "Lütfen bir neden seç.");
        }
        boolean courier = "DELIVERY_SCORE".equals(category);
        if (!courier && !"ORDER_SCORE".equals(category)) {
            return Json.fail("31085", "Geçersiz değerlendirme", "Değerlendirme türü tanınmadı.");
        }
        if ((courier ? o.delivererRate : o.orderRate) != null) {
            return Json.fail("31084", "Değerlendirildi", "Bu siparişi daha önce değerlendirdin.");
        }
        if (courier) {
            o.delivererRate = score.intValue();
        } else {
            o.orderRate = score.intValue();
        }
        o.comment = Json.str(c.body, "messageText");
        return Json.ok(null);
    }

    Object productAdvice(Router.Call c) {
        String text = Json.str(c.body, "messageText");
        if (text == null || text.trim().isEmpty()) {
            return Json.fail("40002", "Öneri boş", "Lütfen görmek istediğin ürünü yaz.");
        }
        if (!validEmail(Json.str(c.body, "email"))) {
            return badEmail();
        }
        productAdvice.add(c.body);
        return Json.ok(null);
    }

    Object saveDevice(Router.Call c) {
        String device = Json.str(c.body, "deviceIdentity");
        if (device == null || device.isEmpty()) {
            return Json.fail("40004", "Cihaz bilgisi eksik", "Cihaz bilgisi eksik.");
        }
        JsonObject record = c.body.deepCopy();
        if (c.user != null) {
            record.addProperty("userId", c.user.id);
        }
        devices.put(device, record);
        return Json.ok(null);
    }

    /**
     * The solid colour of a placeholder picture: the product's, category's, banner's or list's own.
     */
    String colour(String name) {
        String colour = null;
        try {
            if (name.startsWith("p") && !name.startsWith("page")) {
                colour = products.get(Long.valueOf(name.substring(1))).color;
            } else if (name.startsWith("c")) {
                Category category = categories.get(Long.valueOf(name.substring(1)));
                colour = category.color != null ? category.color : categories.get(category.parentId).color;
            } else if (name.startsWith("b") || name.startsWith("l")) {
                String key = name.startsWith("b") ? "banners" : "shoppingLists";
                for (JsonElement e : catalog.getAsJsonArray(key)) {
                    if (Json.lng(e.getAsJsonObject(), "id").toString().equals(name.substring(1))) {
                        colour = Json.str(e.getAsJsonObject(), "color");
                    }
                }
            }
        } catch (RuntimeException e) {
            colour = null;
        }
        return colour != null ? colour : "#BDBDBD";
    }
}
