// Stand-in for the shop's REST backend (can't be had): a small working replacement on the JDK's
// HttpServer, listening on 127.0.0.1 on a free port. The app reaches it through its saved API URL
// ("API_URL" in the "SharedPrefHandler" preferences, read by SplashActivity into
// ApiClient.setBaseUrl). Sign-in codes and payments are plain stand-ins kept here for tests to read.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Backend {

    private final State state;
    private HttpServer server;
    private ExecutorService executor;
    private String url;

    /**
     * A fresh backend with the shipped catalogue (/backend/catalog.json on the class path).
     */
    public Backend() {
        InputStream in = Backend.class.getResourceAsStream("/backend/catalog.json");
        if (in == null) {
            throw new IllegalStateException("/backend/catalog.json is not on the class path");
        }
        try {
            state = new State(Json.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), com.google.gson.JsonObject.class));
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The clock orders move on by (ms since any start), e.g. the app's looper clock in a test. */
    public void setClock(java.util.function.LongSupplier clock) {
        synchronized (state) {
            state.clock = clock;
        }
    }

    /**
     * Listens on 127.0.0.1 on a free port and returns the base URL, e.g. "http://127.0.0.1:41234"
     * (no trailing slash; the app's paths start at the root).
     */
    public synchronized String start() throws IOException {
        if (server != null) {
            return url;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new Router(state));
        server.start();
        int port = server.getAddress().getPort();
        url = "http://127.0.0.1:" + port;
        synchronized (state) {
            state.baseUrl = url;
            // the bank's 3D Secure page is on another host name, as a real bank's is
            state.bankUrl = "http://localhost:" + port;
        }
        return url;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * The base URL while started, else null.
     */
    public synchronized String url() {
        return server == null ? null : url;
    }

    /**
     * The last 6-digit code sent to this phone number (any form: 5321112233, 0532..., +90...) or
     * e-mail address; null if none was sent.
     */
    public String lastCode(String phoneOrEmail) {
        synchronized (state) {
            String key = phoneOrEmail.contains("@") ? phoneOrEmail.toLowerCase(Locale.US) : State.phone(phoneOrEmail);
            return state.lastCodes.get(key);
        }
    }

    /**
     * The last account-recovery or password-reset link mailed to this address (the
     * "https://www.shop.example/sifremi-yenile?code=..&email=..&id=..&claim-id=..&token=.." the app
     * opens as a deep link); null if none.
     */
    public String lastMailLink(String email) {
        synchronized (state) {
            return state.lastLinks.get(email.toLowerCase(Locale.US));
        }
    }

    /**
     * Changes one state-pack value (GET /statepack), e.g. setStateValue("update", "force").
     */
    public void setStateValue(String key, String value) {
        synchronized (state) {
            state.statePack.put(key, value);
        }
    }

    /**
     * The push token last sent by POST /devices for this device identity (ANDROID_ID); null if
     * none.
     */
    public String pushToken(String deviceIdentity) {
        synchronized (state) {
            com.google.gson.JsonObject device = state.devices.get(deviceIdentity);
            return device == null ? null : Json.str(device, "pushToken");
        }
    }

    /**
     * The product suggestions POST /feedback/product-advice accepted (the request bodies), oldest
     * first.
     */
    public java.util.List<com.google.gson.JsonObject> productAdvice() {
        synchronized (state) {
            return new java.util.ArrayList<>(state.productAdvice);
        }
    }

    /**
     * Takes the top-level categories out of the catalogue: GET /categories/top-level then answers
     * an empty list (their sub-categories and products stay).
     */
    public void removeTopLevelCategories() {
        synchronized (state) {
            state.categories.values().removeIf(category -> category.parentId == null);
        }
    }

    /**
     * Units of a product still in stock.
     */
    public int stock(long productId) {
        synchronized (state) {
            return state.products.get(productId).stock;
        }
    }

    /**
     * Runs the backend alone and prints its base URL; it stops with the process.
     */
    public static void main(String[] args) throws Exception {
        Backend backend = new Backend();
        System.out.println(backend.start());
        new CountDownLatch(1).await();
    }
}
