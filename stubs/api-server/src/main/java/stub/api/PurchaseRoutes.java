// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

/**
 * The purser's verification of store purchases (PurchasesApi: POST /api/v1/purser/android_purchases,
 * VerifyPurchaseDto). It can't ask the store about a token, so it keeps each verified purchase of an
 * account as sent; it refuses a body naming both or neither of subscription_id and product_id, and a
 * subscription that no paywall plan sells, with the errors that VerifyPurchaseErrorFactory reads. It also
 * lists the store products of each in-app product (NetworkGetInAppProducts: GET
 * /api/v1/purser/products/{product_name}/android_products), which addProduct adds.
 */
public final class PurchaseRoutes {

    private final ApiServer server;
    private final BiPredicate<String, String> sold;
    private final List<JsonObject> verified = new ArrayList<>();
    private final Map<String, JsonArray> products = new LinkedHashMap<>();

    PurchaseRoutes(ApiServer server, BiPredicate<String, String> sold) {
        this.server = server;
        this.sold = sold;
    }

    void register() {
        server.route("POST", "/api/v1/purser/android_purchases", this::verify);
        server.route("GET", "/api/v1/purser/products/{product_name}/android_products", this::androidProducts);
    }

    /** Sells the in-app product of the name as the store product of the id. */
    public void addProduct(String productName, String productId, boolean consumable) {
        JsonObject item = new JsonObject();
        item.addProperty("product_id", productId);
        item.addProperty("consumable", consumable);
        synchronized (products) {
            products.computeIfAbsent(productName, name -> new JsonArray()).add(item);
        }
    }

    /** AndroidProductsDto {name, android_products}: the store products of the in-app product. */
    private void androidProducts(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String name = ApiServer.pathParam(exchange, "product_name");
        JsonArray items;
        synchronized (products) {
            items = products.get(name);
            items = items == null ? null : items.deepCopy();
        }
        if (items == null) {
            server.sendError(exchange, 404, "product", "not_found");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.add("android_products", items);
        server.send(exchange, 200, body);
    }

    /** The purchases verified for the account, each as the app sent it with the account's email. */
    public List<JsonObject> verified(String email) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (verified) {
            for (JsonObject purchase : verified) {
                if (email.equals(ApiServer.stringOrNull(purchase, "email"))) {
                    out.add(purchase.deepCopy());
                }
            }
        }
        return out;
    }

    private void verify(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject body = server.readJsonObject(exchange);
        if (body == null) {
            server.sendError(exchange, 400, "body", "invalid_json");
            return;
        }
        String packageName = ApiServer.stringOrNull(body, "package_name");
        String subscription = ApiServer.stringOrNull(body, "subscription_id");
        String product = ApiServer.stringOrNull(body, "product_id");
        String token = ApiServer.stringOrNull(body, "token");
        if (subscription != null && product != null) {
            server.sendError(exchange, 400, "purchase_id", "exclusive");
        } else if (subscription == null && product == null) {
            server.sendError(exchange, 400, "purchase_id", "required");
        } else if (token == null || token.isBlank()) {
            server.sendError(exchange, 400, "token", "required");
        } else if (subscription != null && !sold.test(packageName, subscription)) {
            server.sendError(exchange, 400, "subscription", "invalid");
        } else {
            JsonObject purchase = body.deepCopy();
            purchase.addProperty("email", account.email);
            synchronized (verified) {
                verified.add(purchase);
            }
            server.sendNoContent(exchange);
        }
    }
}
