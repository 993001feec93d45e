package standin;

import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.base.BaseRequestModel;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1:8089 that
 * answers the app's requests with the app's own models, computed from each request and from what
 * earlier requests stored in memory. It routes by the same com.lorlerex.BuildConfig constants the
 * app joins to its site address (the string resource defualt_site_url, whose path is "/"), query
 * included.
 */
public class Backend {

    public static final int PORT = 8089;

    /** One request: its form parameters and the app's common request model. */
    public static class Call {
        public final Map<String, String> params;
        public final BaseRequestModel model;
        /** The address the app reached this server at, for the links the answers carry. */
        public final String host;

        Call(Map<String, String> params, BaseRequestModel model, String host) {
            this.params = params;
            this.model = model != null ? model : new BaseRequestModel();
            this.host = host;
        }

        public String param(String key) {
            String value = params.get(key);
            return value != null ? value : "";
        }
    }

    public interface Handler {
        Object answer(Call call);
    }

    private static Backend instance;

    public final Gson gson = new Gson();
    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    /** Starts the backend once in this JVM; later calls return the running one, listening again if stopped. */
    public static synchronized Backend start() {
        if (instance == null) {
            instance = new Backend();
        }
        if (instance.server == null) {
            instance.listen();
        }
        return instance;
    }

    /** Stops listening (the server is down); what it holds stays for the next start. */
    public static synchronized void stop() {
        if (instance != null && instance.server != null) {
            instance.server.stop(0);
            instance.server = null;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + PORT + "/");
    }

    private Backend() {
        new StartService(this).register();
        new ContentService(this).register();
        new AccountService(this).register();
        new PassengerService(this).register();
        new BookingService(this).register();
        new FlightService(this).register();
        new HotelService(this).register();
        new TransferService(this).register();
        new BusService(this).register();
        new SeaBusService(this).register();
        new PaymentService(this).register();
        new FlightTrackerService(this).register();
        new OrderService(this).register();
        new InsuranceService(this).register();
        new TourService(this).register();
        new HouseService(this).register();
        new YachtService(this).register();
        new WalletService(this).register();
        new SupportService(this).register();
    }

    /** Answers requests to the app's site address joined with the endpoint constant. */
    public void route(String endpoint, Handler handler) {
        routes.put("/" + (endpoint.startsWith("/") ? endpoint.substring(1) : endpoint), handler);
    }

    public static ErrorMessage error(String code, String userMessage) {
        ErrorMessage error = new ErrorMessage();
        error.setCode(code);
        error.setUserMessage(userMessage);
        error.setMessage(userMessage);
        return error;
    }

    public static <T extends ErrorModel> T failed(T model, String code, String userMessage) {
        model.setError(error(code, userMessage));
        return model;
    }

    private void listen() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("port " + PORT + " is taken", e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] answer;
            String type = "application/json; charset=utf-8";
            if (path.startsWith("/images/")) {
                answer = Images.placeholder(path);
                type = "image/png";
            } else {
                Handler handler = routes.get(query != null ? path + "?" + query : path);
                if (handler == null) {
                    byte[] notFound = "{}".getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(404, notFound.length);
                    exchange.getResponseBody().write(notFound);
                    return;
                }
                Map<String, String> params = parse(read(exchange.getRequestBody()));
                BaseRequestModel model = gson.fromJson(params.get("requestModel"), BaseRequestModel.class);
                Object result;
                synchronized (this) {
                    result = handler.answer(new Call(params, model, exchange.getRequestHeaders().getFirst("Host")));
                }
                if (result instanceof Page) {
                    answer = ((Page) result).html.getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    answer = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] failure = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, failure.length);
            exchange.getResponseBody().write(failure);
        } finally {
            exchange.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** A web page a handler answers with (an airline's check-in page): sent as HTML, not as JSON. */
    public static class Page {
        public final String html;

        public Page(String html) {
            this.html = html;
        }
    }
}
