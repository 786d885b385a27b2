// Stand-in for the MMS backend (http://203.0.113.10/MMS/): a JDK HttpServer on 127.0.0.1 with state in memory.
package mms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mms.MmsData.Row;

/**
 * Answers POST /MMS/app/&lt;action&gt;!&lt;method&gt;.do (form body, JSON answer), the chart pages
 * /MMS/app/appHighcharts!*.do, images and apks under /MMS/upload/ and HTML pages under /MMS/page/.
 * Requests may come in origin form or, through the http.proxyHost setting, in absolute form.
 */
public final class MmsServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final MmsData data;
    private final MmsActions actions;

    private MmsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/MMS/";
        try {
            data = new MmsData(base);
        } catch (RuntimeException e) {
            http.stop(0);
            throw e;
        }
        actions = new MmsActions(data);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mms-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static MmsServer start(int port) {
        try {
            return new MmsServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code the server issued to this phone (registration, password, or the customer's activation code). */
    public String codeFor(String phone) {
        synchronized (data) {
            return actions.codeFor(phone);
        }
    }

    public static void main(String[] args) {
        MmsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("MMS stand-in listening on " + server.base
                + "  (app: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null) {
                path = "/";
            }
            Map<String, String> params = new LinkedHashMap<String, String>();
            parse(ex.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            byte[] body = null;
            if (path.startsWith("/MMS/app/appHighcharts!") && path.endsWith(".do")) {
                synchronized (data) {
                    body = chartPage(path.substring(23, path.length() - 3), params);
                }
                sendPage(ex, body);
            } else if (path.startsWith("/MMS/app/") && path.endsWith(".do")) {
                Map<String, Object> answer;
                synchronized (data) {
                    answer = actions.call(path.substring(9, path.length() - 3), params);
                }
                send(ex, 200, "application/json;charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/MMS/upload/") && handsOut(path)) {
                if (path.endsWith(".apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", apk(path));
                } else {
                    send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", png(path));
                }
            } else if (path.startsWith("/MMS/page/")) {
                synchronized (data) {
                    body = page(path.substring(10), params);
                }
                sendPage(ex, body);
            } else {
                sendPage(ex, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded, UTF-8; "name" without "=" reads as "". */
    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                into.put(k, v);
            }
        }
    }

    /** A page, or 404 where there is none. */
    private static void sendPage(HttpExchange ex, byte[] page) throws IOException {
        if (page == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=UTF-8", page);
        }
    }

    /** Whether a cell of the state hands out this upload path (as a URL alone or in a comma list). */
    private boolean handsOut(String path) {
        String url = base + path.substring(5);
        synchronized (data) {
            return data.names(url);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- pages

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\""
                + " content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
                + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** W1 tagMain, W2 agentOwnerserMain and the tagUser link target; null for any other. */
    private byte[] chartPage(String name, Map<String, String> params) {
        if ("tagUser".equals(name)) {
            return html("客户偏好-" + params.getOrDefault("tagName", ""), "<p>tagId=" + esc(params.getOrDefault("tagId", ""))
                    + "</p>");
        }
        if (!"tagMain".equals(name) && !"agentOwnerserMain".equals(name)) {
            return null;
        }
        MmsActions.Session s = actions.session(params.get("sessionkey"));
        if (s == null) {
            return html("登录已失效", "<p>登录已失效，请重新登录</p>");
        }
        if ("tagMain".equals(name)) {
            StringBuilder sb = new StringBuilder("<ul>");
            for (Row tag : data.t("tags")) {
                int n = actions.tagUsers(s, tag.g("tagId")).size();
                sb.append("<li><a href=\"").append(base).append("app/appHighcharts!tagUser.do?tagId=")
                        .append(esc(tag.g("tagId"))).append("&amp;tagName=").append(MmsData.enc(tag.g("tagName")))
                        .append("\">").append(esc(tag.g("tagName"))).append("</a> ").append(n).append("人</li>");
            }
            return html("客户标签统计", sb.append("</ul>").toString());
        }
        if ("agentOwnerserMain".equals(name)) {
            double[] x = s.visitor() ? new double[6] : actions.monthStats(s.user);
            return html("本月业绩", "<table>"
                    + "<tr><td>推荐量</td><td>" + (int) x[0] + "</td></tr>"
                    + "<tr><td>订购量</td><td>" + (int) x[1] + "</td></tr>"
                    + "<tr><td>订购排名</td><td>" + (s.visitor() ? 0 : actions.rank(s.user, s.provinceId)) + "</td></tr>"
                    + "<tr><td>增值业务佣金</td><td>" + MmsActions.money(x[2]) + "</td></tr>"
                    + "<tr><td>应用佣金</td><td>" + MmsActions.money(x[3]) + "</td></tr>"
                    + "<tr><td>充值佣金</td><td>" + MmsActions.money(x[4]) + "</td></tr>"
                    + "<tr><td>预计佣金</td><td>" + MmsActions.money(x[5]) + "</td></tr></table>");
        }
        return null;
    }

    /** /MMS/page/cat/&lt;id&gt;.html and act/&lt;name&gt;.html; null for any other. */
    private byte[] page(String rest, Map<String, String> params) {
        String[] parts = rest.split("/");
        String id = parts[parts.length - 1].replaceAll("\\.html?$", "");
        if (parts.length == 2 && "cat".equals(parts[0])) {
            Row c = data.find("categories", "id", id);
            if (c != null) {
                return html(c.g("name"), "<p>" + esc(c.g("description")) + "</p>");
            }
        } else if (parts.length == 2 && "act".equals(parts[0])) {
            for (Row b : data.t("banners")) {
                if (b.g("actUrl").startsWith(base + "page/" + rest)) {
                    return html(b.g("actName"), "<p>" + esc(b.g("actDetails")) + "</p>"
                            + (params.containsKey("user") ? "<p>" + esc(params.get("user")) + "</p>" : ""));
                }
            }
            for (Row c : data.t("categories")) {
                if (c.g("url").startsWith(base + "page/" + rest)) {
                    return html(c.g("name"), "<p>" + esc(c.g("description")) + "</p>");
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- files

    /** A solid PNG whose colour follows from the path; banners are wide, screenshots tall. */
    static byte[] png(String path) {
        int w = path.contains("/banner/") ? 320 : path.contains("/shot/") ? 180 : 96;
        int h = path.contains("/banner/") ? 120 : path.contains("/shot/") ? 320 : 96;
        // Every upload image is drawn here from the path alone rather than read from storage, so
        // one path always gives the same solid colour and size, and a path ending in .jpg still
        // gets PNG bytes.
        int hash = path.hashCode() * 0x9E3779B1;
        int r = 40 + ((hash >>> 16) & 0xff) % 200, g = 40 + ((hash >>> 8) & 0xff) % 200, b = 40 + (hash & 0xff) % 200;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
                byte[] line = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    line[1 + x * 3] = (byte) r;
                    line[2 + x * 3] = (byte) g;
                    line[3 + x * 3] = (byte) b;
                }
                for (int y = 0; y < h; y++) {
                    z.write(line);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            int32(ihdr, w);
            int32(ihdr, h);
            ihdr.write(new byte[] { 8, 2, 0, 0, 0 });
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        int32(out, body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        int32(out, (int) crc.getValue());
    }

    /** A small zip standing in for an apk. */
    static byte[] apk(String path) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The archive holds only README.txt, with no AndroidManifest.xml or classes.dex,
                // so Android's package installer will not accept it as an app, although it is
                // served with the apk content type.
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("placeholder apk served by the MMS stand-in: " + path + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
