/*
 * Stand-in for the shop's servers, for runs on this machine only (stubs/hosts points their names
 * at 127.0.0.1):
 *  - the HTTP servers on port 80: api.menu.example (/store/Product.php, /store/Category.php),
 *    backend.example (/Splash/FlipperImage.php, /RestaurantFiles/getOrderHistory.php, /images/*)
 *    and restaurant-api.example (/RestaurantFiles/GetLocation.php, /RestaurantFiles/Fcm.php);
 *  - the HTTPS servers on port 443 (orders.example /Shop/Order.php, api.example Fcm.php), with the
 *    certificate in stubs/shop.p12;
 *  - the mail server secure.emailsrvr.com:587, a served SMTP server (GreenMail) that takes the
 *    app's login and keeps each mail, readable over IMAP on 127.0.0.1:3143 (login = address).
 * Answers come from stubs/shop-data.txt and from what was posted. Each request is appended to the
 * log named by the second argument.
 *
 * Run: java -cp "$(cat stubs/target/classpath.txt)" stubs/ShopStub.java stubs target/stubs/requests.log
 */
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopStub {
    static final List<String[]> rows = new ArrayList<>();
    static final List<Map<String, String>> orders = new ArrayList<>();
    static Path log;

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[0]);
        log = Path.of(args[1]);
        Files.createDirectories(log.getParent());
        Files.deleteIfExists(log);
        for (String line : Files.readAllLines(dir.resolve("shop-data.txt"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(dir.resolve("shop.p12").toFile()), password);
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", ShopStub::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        // STARTTLS, where the client asks for it, uses the same certificate the app trusts.
        System.setProperty("greenmail.tls.keystore.file", dir.resolve("shop.p12").toString());
        System.setProperty("greenmail.tls.keystore.password", "changeit");
        GreenMail mail = new GreenMail(new ServerSetup[]{
                new ServerSetup(587, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(3143, "127.0.0.1", ServerSetup.PROTOCOL_IMAP)});
        mail.setUser("sender@mail.example", "sender@mail.example", "SMTP_PASSWORD");
        mail.start();
        System.out.println("stand-ins ready");
    }

    static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (ShopStub.class) {
                Files.writeString(log, path + " " + body + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                reply(exchange, 200, "image/png", png(path));
                return;
            }
            String answer;
            switch (path) {
                case "/store/Product.php": answer = "view".equals(form.get("operation")) ? products() : "{\"Product\":null}"; break;
                case "/store/Category.php": answer = "view".equals(form.get("operation")) ? categories() : "{\"Category\":null}"; break;
                case "/Splash/FlipperImage.php": answer = banners(); break;
                case "/RestaurantFiles/GetLocation.php": answer = locations(); break;
                case "/RestaurantFiles/Fcm.php": answer = form.containsKey("Cus_Mobile") ? "Registered" : "Refused"; break;
                case "/Shop/Order.php": answer = order(form); break;
                case "/RestaurantFiles/getOrderHistory.php": answer = history(form.get("customer_id")); break;
                default: reply(exchange, 404, "text/plain", new byte[0]); return;
            }
            reply(exchange, 200, "text/html; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static List<String[]> rows(String kind) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals(kind)) {
                found.add(row);
            }
        }
        return found;
    }

    static String q(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    static String image(String name) {
        return "backend.example/images/" + name + ".png";
    }

    static String products() {
        List<String> items = new ArrayList<>();
        for (String[] p : rows("product")) {
            items.add("{\"ItemCode\":" + q(p[1]) + ",\"ItemName\":" + q(p[2]) + ",\"CatCode\":" + q(p[3])
                    + ",\"Price\":" + q(p[4]) + ",\"ItemImage1\":" + q(image("p" + p[1])) + ",\"Status\":\"1\""
                    + ",\"Quantity\":" + q(p[7]) + ",\"UnitCode\":" + q(p[5]) + ",\"UnitName\":" + q(p[6]) + "}");
        }
        return "{\"Product\":[" + String.join(",", items) + "]}";
    }

    static String categories() {
        List<String> items = new ArrayList<>();
        for (String[] c : rows("category")) {
            items.add("{\"CatCode\":" + q(c[1]) + ",\"CatName\":" + q(c[2]) + ",\"CatImage\":" + q(image(c[3])) + ",\"Status\":\"1\"}");
        }
        return "{\"Category\":[" + String.join(",", items) + "]}";
    }

    static String banners() {
        List<String> items = new ArrayList<>();
        for (String[] b : rows("banner")) {
            items.add("{\"Flipper_image\":" + q(image(b[1])) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    static String locations() {
        List<String> items = new ArrayList<>();
        for (String[] l : rows("location")) {
            items.add("{\"Location_id\":" + Integer.parseInt(l[1]) + ",\"Location\":" + q(l[2]) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    /** Stores an order that carries its items, total, quantity and customer; answers "<id>. Sucesss". */
    static synchronized String order(Map<String, String> form) {
        for (String key : List.of("Mydata", "TotalAmount", "Qty", "MobileNo", "DelAddress", "OrderedDate", "OrderTime")) {
            if (form.getOrDefault(key, "").isEmpty()) {
                return "0. Refused";
            }
        }
        List<String> items = new ArrayList<>();
        Matcher item = Pattern.compile("\\{[^}]*\\}").matcher(form.get("Mydata"));
        while (item.find()) {
            Map<String, String> fields = new HashMap<>();
            Matcher field = Pattern.compile("\"(\\w+)\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(item.group());
            while (field.find()) {
                fields.put(field.group(1), field.group(2));
            }
            items.add(fields.get("Specification") + " x " + fields.get("QuantityNo") + " @ " + fields.get("ItemPrice"));
        }
        if (items.isEmpty()) {
            return "0. Refused";
        }
        Map<String, String> order = new HashMap<>(form);
        order.put("id", String.valueOf(orders.size() + 1));
        order.put("details", "[ " + String.join(",\n", items) + "]");
        orders.add(order);
        return order.get("id") + ". Sucesss";
    }

    static synchronized String history(String customer) {
        List<String> items = new ArrayList<>();
        for (Map<String, String> o : orders) {
            if (o.get("MobileNo").equals(customer)) {
                items.add("{\"Order_id\":" + o.get("id") + ",\"Order_detail\":" + q(o.get("details"))
                        + ",\"Customer_detail\":" + q(o.get("DelAddress") + "," + o.get("TotalAmount") + "." + o.get("Qty"))
                        + ",\"Date\":" + q(o.get("OrderedDate") + " " + o.get("OrderTime")) + ",\"Status\":1}");
            }
        }
        return "[" + String.join(",", items) + "]";
    }

    /** A small solid picture, its colour taken from its name. */
    static byte[] png(String path) throws Exception {
        BufferedImage picture = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                picture.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }
}
