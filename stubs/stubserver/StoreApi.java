// Stand-in for the store part of the backend: the catalogue (items with sizes, colours, stock flags
// and categories, from the seed), a cart per session, delivery addresses with countries and
// states, delivery charge and tax from the seed's state, city and country rates, orders made from
// the cart, a checkout session paid on a stand-in billing page, a carrier's tracking page, and
// support reasons and tickets per order.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StoreApi {

    static final String BILLING = "billing/";
    static final String CARRIER = "carrier/";
    static final AtomicInteger ids = new AtomicInteger(1000);
    /** Checkout sessions of the billing service, by session id. */
    static final Map<String, Order> checkouts = new ConcurrentHashMap<>();
    /** Paid orders handed to the carrier, by tracking number. */
    static final Map<String, Order> shipments = new ConcurrentHashMap<>();

    static class Line {
        final int itemId;
        int qty;
        List<Integer> options = new ArrayList<>();

        Line(int itemId) {
            this.itemId = itemId;
        }
    }

    static class Cart {
        int id = ids.incrementAndGet();
        final Map<Integer, Line> lines = new LinkedHashMap<>();
        String mobile = "";
    }

    static class Order {
        int id, deliveryCharge, amount, quantity;
        String number, otp, date, name, address, checkoutId;
        boolean paid;
        List<JsonObject> lines = new ArrayList<>();
        Map<String, Object> rates;
        final List<Map<String, Object>> tickets = new ArrayList<>();
    }

    static void register(StubServer s) {
        s.route(StubServer.API, "Store/GetStoreItemList", r -> itemList(s, r));
        s.route(StubServer.API, "Store/GetStoreItemDetails", r -> itemDetails(s, r));
        s.route(StubServer.API, "Store/IUCart", r -> updateCart(s, r));
        s.route(StubServer.API, "Store/GetCart", r -> data(cartData(s, r.session())));
        s.route(StubServer.API, "AddressManagement/GetStateList", r -> states(s, r));
        s.route(StubServer.API, "AddressManagement/GetUserAddressList", r -> data(addresses(s, r.session())));
        s.route(StubServer.API, "AddressManagement/GetUserDefaultAddress", r -> defaultAddress(s, r));
        s.route(StubServer.API, "AddressManagement/IU_UserAddress", r -> saveAddress(s, r));
        s.route(StubServer.API, "AddressManagement/RemoveUserAddress", r -> removeAddress(s, r));
        s.route(StubServer.API, "Order/CalculateDeliveryChargeandTaxRates", r -> deliveryAndTax(s, r));
        s.route(StubServer.API, "Order/IU_OrderDetails", r -> placeOrder(s, r));
        s.route(StubServer.API, "Order/CreateCheckoutSession", r -> checkoutSession(s, r));
        s.route(StubServer.API, "Order/GetOrderList", r -> orderList(s, r));
        s.route(StubServer.API, "Order/GetOrderDetails", r -> orderDetails(s, r));
        s.route(StubServer.API, "Order/GetReasonList", r -> data(s.seed.get("supportReasons")));
        s.route(StubServer.API, "Order/GetOrderWiseSupportList", r -> tickets(s, r));
        s.route(StubServer.API, "Order/UpdateReportedOrder", r -> reportOrder(s, r));
        s.route(BILLING, "checkout", (StubServer.Page) r -> billingPage(r));
        s.route(CARRIER, "track", (StubServer.Page) r -> trackingPage(r));
    }

    static Map<String, Object> result(boolean error, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ErrorCode", error);
        m.put("ErrorMessage", message);
        return m;
    }

    static Map<String, Object> data(Object data) {
        Map<String, Object> m = result(false, "");
        m.put("Data", data);
        return m;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The server's own root, which the settings give as the patient API's URL. */
    static String root() {
        String api = System.getProperty("eyepatient.baseUrl");
        return api.substring(0, api.length() - StubServer.API.length());
    }

    static JsonObject byId(StubServer s, String key, String idKey, int id) {
        for (JsonElement e : s.seed.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(idKey).getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean sellable(JsonObject item) {
        return item.get("IsStoreOpen").getAsBoolean() && !item.get("IsOutOfStock").getAsBoolean()
                && !item.get("IsComingSoon").getAsBoolean();
    }

    /** One page of the rows (PageNumber, PageSize), under listKey, with the Pagination the lists read. */
    static Map<String, Object> page(List<?> rows, StubServer.Request r, String listKey) {
        int size = Math.max(r.getInt("PageSize", 10), 1);
        int from = Math.min((Math.max(r.getInt("PageNumber", 1), 1) - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("ResultEnded", to == rows.size());
        pagination.put("TotalResultCount", rows.size());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put(listKey, rows.subList(from, to));
        d.put("Pagination", pagination);
        return data(d);
    }

    static Cart cart(StubServer s, String session) {
        return s.state(session, "cart", Cart::new);
    }

    static int qtyInCart(StubServer s, String session, int itemId) {
        Line line = cart(s, session).lines.get(itemId);
        return line == null ? 0 : line.qty;
    }

    static Map<String, Object> itemList(StubServer s, StubServer.Request r) {
        String keyword = r.get("keyword", "").trim().toLowerCase(Locale.ROOT);
        int category = r.getInt("itemCategoryID", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("storeItems")) {
            JsonObject item = e.getAsJsonObject();
            String text = (item.get("StoreItemName").getAsString() + " " + item.get("StoreItemDescription").getAsString())
                    .toLowerCase(Locale.ROOT);
            if ((category == 0 || item.get("ItemCategoryID").getAsInt() == category) && text.contains(keyword)) {
                JsonObject row = item.deepCopy();
                row.remove("ItemSizeList");
                row.remove("ItemColorsList");
                row.addProperty("Qty", qtyInCart(s, r.session(), item.get("StoreItemID").getAsInt()));
                found.add(row);
            }
        }
        return page(found, r, "ListItems");
    }

    static Map<String, Object> itemDetails(StubServer s, StubServer.Request r) {
        JsonObject item = byId(s, "storeItems", "StoreItemID", r.getInt("StoreItemID", 0));
        if (item == null) return result(true, "This item is not in the store.");
        JsonObject d = item.deepCopy();
        d.addProperty("Qty", qtyInCart(s, r.session(), item.get("StoreItemID").getAsInt()));
        return data(d);
    }

    static List<JsonObject> options(JsonObject item) {
        List<JsonObject> all = new ArrayList<>();
        for (String list : new String[]{"ItemSizeList", "ItemColorsList"}) {
            item.getAsJsonArray(list).forEach(o -> all.add(o.getAsJsonObject()));
        }
        return all;
    }

    /** A cart or order line: the item with its quantity, chosen options and price. */
    static JsonObject line(StubServer s, Line l) {
        JsonObject item = byId(s, "storeItems", "StoreItemID", l.itemId);
        JsonObject row = item.deepCopy();
        row.remove("ItemSizeList");
        row.remove("ItemColorsList");
        int unit = item.get("MRP").getAsInt();
        List<String> names = new ArrayList<>();
        for (JsonObject o : options(item)) {
            if (l.options.contains(o.get("OptionID").getAsInt())) {
                unit += o.get("OptionPrice").getAsInt();
                names.add(o.get("OptionName").getAsString());
            }
        }
        row.addProperty("Qty", l.qty);
        row.addProperty("OptionsNames", String.join(", ", names));
        row.addProperty("TotalItemPrice", unit * l.qty);
        return row;
    }

    static Map<String, Object> cartData(StubServer s, String session) {
        Cart cart = cart(s, session);
        synchronized (cart) {
            List<JsonObject> items = new ArrayList<>();
            int total = 0, qty = 0;
            for (Line l : cart.lines.values()) {
                JsonObject row = line(s, l);
                items.add(row);
                total += row.get("TotalItemPrice").getAsInt();
                qty += l.qty;
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("CartID", cart.id);
            summary.put("CartTotal", (double) total);
            summary.put("CartTotalQty", qty);
            summary.put("CartCount", cart.lines.size());
            summary.put("MobileNo", cart.mobile);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("CartItems", items);
            d.put("CartSummary", summary);
            return d;
        }
    }

    /** ItemOperation 10 adds Qty, 5 takes Qty off, 20 removes the item; AddOnIDs picks its options. */
    static Map<String, Object> updateCart(StubServer s, StubServer.Request r) {
        Cart cart = cart(s, r.session());
        int itemId = r.getInt("StoreItemID", 0), op = r.getInt("ItemOperation", 0);
        int qty = Math.max(r.getInt("Qty", 1), 1);
        JsonObject item = byId(s, "storeItems", "StoreItemID", itemId);
        String message = "";
        Line line;
        synchronized (cart) {
            line = cart.lines.get(itemId);
            if (item == null) {
                message = "This item is not in the store.";
            } else if (op == 10) {
                if (!sellable(item)) {
                    message = item.get("StoreItemName").getAsString() + " can't be ordered now.";
                } else {
                    line = line == null ? new Line(itemId) : line;
                    line.qty += qty;
                    cart.lines.put(itemId, line);
                }
            } else if (op == 5 && line != null) {
                line.qty -= qty;
            } else if (op == 20 && line != null) {
                line.qty = 0;
            } else if (op != 5 && op != 20) {
                message = "Unknown cart operation.";
            }
            if (line != null && line.qty <= 0) {
                cart.lines.remove(itemId);
            }
            String addOns = r.get("AddOnIDs");
            if (line != null && addOns != null) {
                line.options.clear();
                for (JsonObject o : options(item)) {
                    for (String id : addOns.split(",")) {
                        if (id.trim().equals(o.get("OptionID").getAsString())) line.options.add(o.get("OptionID").getAsInt());
                    }
                }
            }
        }
        Map<String, Object> d = cartData(s, r.session());
        if (item != null) {
            Line shown = line != null && line.qty > 0 ? line : new Line(itemId);
            d.put("CartItem", line(s, shown));
        }
        d.remove("CartItems");
        Map<String, Object> m = data(d);
        m.put("ErrorCode", !message.isEmpty());
        m.put("ErrorMessage", message);
        return m;
    }

    static Map<String, Object> states(StubServer s, StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("states")) {
            JsonObject st = e.getAsJsonObject();
            if (st.get("CountryID").getAsString().equals(r.get("CountryID", "").trim())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("StateID", st.get("StateID").getAsInt());
                m.put("RegionName", st.get("RegionName").getAsString());
                list.add(m);
            }
        }
        return data(list);
    }

    static List<Map<String, Object>> addresses(StubServer s, String session) {
        return s.state(session, "addresses", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    static Map<String, Object> address(StubServer s, String session, int id) {
        synchronized (addresses(s, session)) {
            for (Map<String, Object> a : addresses(s, session)) {
                if ((int) a.get("AddressMasterLogID") == id) return a;
            }
        }
        return null;
    }

    static Map<String, Object> defaultAddress(StubServer s, StubServer.Request r) {
        synchronized (addresses(s, r.session())) {
            for (Map<String, Object> a : addresses(s, r.session())) {
                if ((boolean) a.get("IsDefaultAddress")) return data(a);
            }
        }
        return data(Collections.singletonMap("AddressMasterLogID", 0));
    }

    /** Adds an address (AddressMasterLogID 0) or changes one; the default is always one address. */
    static Map<String, Object> saveAddress(StubServer s, StubServer.Request r) {
        String line1 = r.get("AddressLine1", "").trim(), town = r.get("TownName", "").trim();
        String postal = r.get("PostalCode", "").trim();
        JsonObject country = byId(s, "countries", "CountryID", r.getInt("CountryID", 0));
        JsonObject state = byId(s, "states", "StateID", r.getInt("StateID", 0));
        int type = r.getInt("AddressTypeID", 0);
        if (line1.isEmpty() || town.isEmpty() || postal.isEmpty()) {
            return result(true, "Address, town and postal code are required.");
        }
        if (country == null || state == null || !state.get("CountryID").equals(country.get("CountryID"))) {
            return result(true, "Please select a country and one of its states.");
        }
        if (type < 0 || type > 2) return result(true, "Unknown address type.");
        List<Map<String, Object>> list = addresses(s, r.session());
        synchronized (list) {
            int id = r.getInt("AddressMasterLogID", 0);
            Map<String, Object> a = id == 0 ? new LinkedHashMap<>() : address(s, r.session(), id);
            if (a == null) return result(true, "This address is not in your list.");
            if (id == 0) {
                a.put("AddressMasterLogID", ids.incrementAndGet());
                list.add(a);
            }
            a.put("AddressTypeID", type);
            a.put("AddressLine1", line1);
            a.put("Locality", r.get("Locality", "").trim());
            a.put("TownName", town);
            a.put("PostalCode", postal);
            a.put("CountryID", country.get("CountryID").getAsInt());
            a.put("CountryName", country.get("CountryName").getAsString());
            a.put("StateID", state.get("StateID").getAsInt());
            a.put("StateName", state.get("RegionName").getAsString());
            boolean isDefault = Boolean.parseBoolean(r.get("IsDefaultAddress", "false"));
            if (isDefault) list.forEach(other -> other.put("IsDefaultAddress", false));
            a.put("IsDefaultAddress", isDefault);
            keepOneDefault(list);
        }
        return result(false, "Your address is saved.");
    }

    static void keepOneDefault(List<Map<String, Object>> list) {
        if (!list.isEmpty() && list.stream().noneMatch(a -> (boolean) a.get("IsDefaultAddress"))) {
            list.get(0).put("IsDefaultAddress", true);
        }
    }

    static Map<String, Object> removeAddress(StubServer s, StubServer.Request r) {
        List<Map<String, Object>> list = addresses(s, r.session());
        synchronized (list) {
            Map<String, Object> a = address(s, r.session(), r.getInt("AddressMasterLogID", 0));
            if (a == null) return result(true, "This address is not in your list.");
            list.remove(a);
            keepOneDefault(list);
        }
        return result(false, "The address is removed.");
    }

    static String percent(double rate) {
        return new BigDecimal(String.valueOf(rate)).stripTrailingZeros().toPlainString() + "%";
    }

    static double rate(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    /** Delivery charge and each tax on the cart amount, by the address's state, town and country. */
    static Map<String, Object> taxes(StubServer s, Map<String, Object> address, int cartAmt, int qty) {
        JsonObject state = byId(s, "states", "StateID", (int) address.get("StateID"));
        JsonObject cities = state.getAsJsonObject("CityRates");
        JsonObject country = s.seed.getAsJsonObject("countryTaxRates");
        String[] names = {"State", "County", "City", "District", "Country"};
        String[] keys = {"StateRate", "CountyRate", "CityRate", "CombinedDistrictRate", "CountryRate"};
        double[] rates = {rate(state, "StateRate"), rate(state, "CountyRate"), rate(cities, (String) address.get("TownName")),
                rate(state, "DistrictRate"), rate(country, String.valueOf(address.get("CountryID")))};
        Map<String, Object> m = new LinkedHashMap<>();
        double delivery = cartAmt > 0 ? state.get("DeliveryCharge").getAsInt() : 0;
        double combined = 0, tax = 0;
        m.put("CartAmt", (double) cartAmt);
        m.put("CartTotalQty", qty);
        m.put("DeliveryChargeAmt", delivery);
        m.put("DeliveryChargeTaxAmt", 0.0);
        m.put("DeliveryChargeTaxLabel", "");
        m.put("ShippingTaxable", "No");
        m.put("ShippingTaxableLabel", "Delivery is not taxed");
        m.put("DiscountAmt", 0.0);
        m.put("TaxableAmt", (double) cartAmt);
        for (int i = 0; i < keys.length; i++) {
            double amt = money(cartAmt * rates[i] / 100);
            m.put(keys[i], rates[i]);
            m.put(keys[i] + "Amt", amt);
            m.put(keys[i] + "Label", names[i] + " tax " + percent(rates[i]));
            combined += rates[i];
            tax += amt;
        }
        combined = Math.round(combined * 1000) / 1000.0;
        m.put("CombinedRate", combined);
        m.put("CombinedRateAmt", money(tax));
        m.put("CombinedRateLabel", "Sales tax " + percent(combined));
        m.put("FinalAmt", money(cartAmt + delivery + tax));
        return m;
    }

    static Map<String, Object> deliveryAndTax(StubServer s, StubServer.Request r) {
        Map<String, Object> address = address(s, r.session(), r.getInt("AddressMasterLogID", 0));
        if (address == null) return result(true, "Please select an address.");
        Map<String, Object> cart = cartData(s, r.session());
        @SuppressWarnings("unchecked") Map<String, Object> summary = (Map<String, Object>) cart.get("CartSummary");
        return data(taxes(s, address, (int) (double) summary.get("CartTotal"), (int) summary.get("CartTotalQty")));
    }

    static List<Order> orders(StubServer s, String session) {
        return s.state(session, "orders", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    static Order order(StubServer s, String session, int id) {
        synchronized (orders(s, session)) {
            for (Order o : orders(s, session)) {
                if (o.id == id) return o;
            }
        }
        return null;
    }

    static String status(Order o) {
        return o.paid ? "Paid" : "Payment pending";
    }

    /** Makes an order of the whole cart, to the address given, and empties the cart. */
    static Map<String, Object> placeOrder(StubServer s, StubServer.Request r) {
        Cart cart = cart(s, r.session());
        Map<String, Object> address = address(s, r.session(), r.getInt("AddressMasterLogID", 0));
        String name = r.get("Name", "").trim(), mobile = r.get("MobileNo", "").trim();
        Order o = new Order();
        synchronized (cart) {
            if (cart.lines.isEmpty()) return result(true, "Your cart is empty.");
            if (r.getInt("CartID", 0) != cart.id) return result(true, "Your cart has changed; please check it again.");
            if (address == null) return result(true, "Please select an address.");
            if (name.isEmpty() || mobile.isEmpty()) return result(true, "Please enter your name and mobile number.");
            for (Line l : cart.lines.values()) {
                JsonObject item = byId(s, "storeItems", "StoreItemID", l.itemId);
                if (!sellable(item)) return result(true, item.get("StoreItemName").getAsString() + " can't be ordered now.");
                JsonObject row = line(s, l);
                o.lines.add(row);
                o.amount += row.get("TotalItemPrice").getAsInt();
                o.quantity += l.qty;
            }
            o.id = ids.incrementAndGet();
            o.number = "EP" + o.id;
            o.otp = String.format(Locale.ROOT, "%04d", new Random().nextInt(10000));
            o.date = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date());
            o.name = name;
            o.address = address.get("AddressLine1") + ", " + address.get("Locality") + ", " + address.get("TownName") + ", "
                    + address.get("StateName") + " " + address.get("PostalCode") + ", " + address.get("CountryName");
            o.rates = taxes(s, address, o.amount, o.quantity);
            o.deliveryCharge = (int) (double) o.rates.get("DeliveryChargeAmt");
            cart.lines.clear();
            cart.id = ids.incrementAndGet();
            cart.mobile = mobile;
        }
        orders(s, r.session()).add(o);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("OrderID", o.id);
        d.put("OrderNumber", o.number);
        d.put("OrderStatusName", status(o));
        d.put("OrderDate", o.date);
        d.put("OrderOTPCode", o.otp);
        d.put("TotalQuantity", o.quantity);
        return data(d);
    }

    /** Opens a checkout session on the billing service for an unpaid order. */
    static Map<String, Object> checkoutSession(StubServer s, StubServer.Request r) {
        Order o = order(s, r.session(), r.getInt("OrderID", 0));
        if (o == null) return result(true, "This order is not in your list.");
        if (o.paid) return result(true, "This order is already paid.");
        String id = "cs_test_" + UUID.randomUUID().toString().replace("-", "");
        o.checkoutId = id;
        checkouts.put(id, o);
        int cents = (int) Math.round((double) o.rates.get("FinalAmt") * 100);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("object", "checkout.session");
        d.put("mode", "payment");
        d.put("currency", "usd");
        d.put("amount_subtotal", o.amount * 100);
        d.put("amount_total", cents);
        d.put("payment_status", "unpaid");
        d.put("status", "open");
        d.put("url", root() + BILLING + "checkout?session=" + id);
        return data(d);
    }

    /**
     * The billing service's checkout page. It answers unpaid: nothing on the page can pay. Only a
     * test's own call to markPaid makes it answer paid; the paid page then tells the app through
     * its JSBridge.
     */
    static String billingPage(StubServer.Request r) {
        String id = r.get("session", "");
        Order o = checkouts.get(id);
        if (o == null || !id.equals(o.checkoutId)) return "<html><body><p>This checkout session has expired.</p></body></html>";
        String head = String.format(Locale.ROOT, "<html><body><h1>Order %s</h1><p>Total $%.2f</p>",
                o.number, (double) o.rates.get("FinalAmt"));
        if (o.paid) {
            return head + "<p id=\"status\">paid</p><script>JSBridge.showMessageInNative(\"true\");</script></body></html>";
        }
        return head + "<p id=\"status\">unpaid</p></body></html>";
    }

    /** For tests only: marks the order of a checkout session paid. */
    public static void markPaid(String checkoutId) {
        Order o = checkouts.get(checkoutId);
        synchronized (o) {
            o.paid = true;
            shipments.put(o.number, o);
        }
    }

    /** The carrier's tracking page for a shipment. */
    static String trackingPage(StubServer.Request r) {
        Order o = shipments.get(r.get("id", ""));
        if (o == null) return "<html><body><p>No shipment with this tracking number.</p></body></html>";
        return "<html><body><h1>Shipment " + o.number + "</h1><p>Packed, awaiting pick-up.</p></body></html>";
    }

    static Map<String, Object> orderList(StubServer s, StubServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders(s, r.session()));
        Collections.reverse(all);
        for (Order o : all) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("OrderID", o.id);
            m.put("OrderNumber", o.number);
            m.put("OrderDate", o.date);
            m.put("OrderTotalAmount", o.rates.get("FinalAmt"));
            m.put("OrderStatusName", status(o));
            m.put("OrderOTPCode", o.otp);
            m.put("TotalQuantity", o.quantity);
            rows.add(m);
        }
        return page(rows, r, "List");
    }

    static Map<String, Object> orderDetails(StubServer s, StubServer.Request r) {
        Order o = order(s, r.session(), r.getInt("OrderID", 0));
        if (o == null) return result(true, "This order is not in your list.");
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("OrderID", o.id);
        h.put("OrderNumber", o.number);
        h.put("OrderStatusName", status(o));
        h.put("OrderOTPCode", o.otp);
        h.put("OrderDate", o.date);
        h.put("ConsumerName", o.name);
        h.put("ConsumerAddress", o.address);
        h.put("OrderTrackingID", o.paid ? o.number : "");
        h.put("OrderTrackingLink", o.paid ? root() + CARRIER + "track?id=" + o.number : "");
        h.put("DeliveryCharge", o.deliveryCharge);
        h.put("Amount", o.amount);
        h.put("PaymentStatus", o.paid ? "Paid" : "Unpaid");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("OrderHeader", h);
        d.put("OrderDetails", o.lines);
        d.put("DeliveryandTaxRates", o.rates);
        return data(d);
    }

    static Map<String, Object> tickets(StubServer s, StubServer.Request r) {
        Order o = order(s, r.session(), r.getInt("OrderID", 0));
        if (o == null) return result(true, "This order is not in your list.");
        synchronized (o) {
            return data(new ArrayList<>(o.tickets));
        }
    }

    static Map<String, Object> reportOrder(StubServer s, StubServer.Request r) {
        Order o = order(s, r.session(), r.getInt("OrderID", 0));
        JsonObject reason = byId(s, "supportReasons", "ReasonID", r.getInt("ReasonID", 0));
        String note = r.get("ReasonNote", "").trim();
        if (o == null) return result(true, "This order is not in your list.");
        if (reason == null) return result(true, "Please choose a reason.");
        if (note.isEmpty()) return result(true, "Please describe the problem.");
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("TicketNumber", "T" + ids.incrementAndGet());
        t.put("ReasonName", reason.get("ReasonName").getAsString());
        t.put("ReasonNote", note);
        t.put("ResponseNote", "");
        t.put("ReportedOrderStatus", "Open");
        synchronized (o) {
            o.tickets.add(t);
        }
        return result(false, "We have your request; ticket " + t.get("TicketNumber") + ".");
    }
}
