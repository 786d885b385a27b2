// Stand-in for the MMS backend: its in-memory state, loaded from the seed file mms-seed.tsv.
package mms;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables of rows (column name to text). The seed file is plain UTF-8 text: a line "[table]" starts a
 * table, its next line names the columns (tab-separated), each further line is one row. Lines
 * starting with "#" and blank lines are skipped. In a cell, "@/x" becomes the absolute URL
 * http://127.0.0.1:port/MMS/x (also after each comma of a list), "%:text" becomes URLEncoder.encode(text, UTF-8), and "{M0}", "{M-1}",
 * "{M+2}" become this month (with offset) as yyyyMM, or as yyyy-MM-dd when followed by "-dd" (days of
 * the current month are never later than today).
 */
final class MmsData {

    static final String SEED = "mms-seed.tsv";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern MONTH = Pattern.compile("\\{M([+-]?\\d+)\\}(-(\\d\\d))?");

    /** One record; absent columns read as "". */
    static final class Row extends LinkedHashMap<String, String> {
        String g(String key) {
            String v = get(key);
            return v == null ? "" : v;
        }

        boolean is(String key) {
            return "1".equals(get(key));
        }

        Row with(String key, String value) {
            put(key, value == null ? "" : value);
            return this;
        }
    }

    final String base;
    private final Map<String, List<Row>> tables = new HashMap<String, List<Row>>();
    private int seq = 1000;

    MmsData(String base) {
        this.base = base;
        load();
        derive();
    }

    List<Row> t(String name) {
        List<Row> l = tables.get(name);
        if (l == null) {
            l = new ArrayList<Row>();
            tables.put(name, l);
        }
        return l;
    }

    /** Whether a cell of any table holds this URL, alone or as an item of a comma list. */
    boolean names(String url) {
        for (List<Row> rows : tables.values()) {
            for (Row r : rows) {
                for (String v : r.values()) {
                    if (v.contains(url) && ("," + v + ",").contains("," + url + ",")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    Row find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Row r : t(table)) {
            if (value.equals(r.g(key))) {
                return r;
            }
        }
        return null;
    }

    List<Row> where(String table, String key, String value) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : t(table)) {
            if (r.g(key).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String thisMonth() {
        return YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
    }

    private void load() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8))) {
            List<Row> table = null;
            String[] cols = null;
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.trim().endsWith("]")) {
                    table = t(line.trim().substring(1, line.trim().length() - 1));
                    cols = null;
                } else if (cols == null) {
                    cols = line.split("\t");
                } else if (table != null) {
                    String[] cells = line.split("\t", -1);
                    Row r = new Row();
                    for (int i = 0; i < cols.length; i++) {
                        r.put(cols[i].trim(), i < cells.length ? expand(cells[i].trim()) : "");
                    }
                    table.add(r);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The seed from the class path (next to this class or at its root), else from stubs/mms/. */
    private static InputStream open() throws IOException {
        InputStream in = MmsData.class.getResourceAsStream(SEED);
        if (in == null) {
            in = MmsData.class.getResourceAsStream("/" + SEED);
        }
        if (in == null) {
            File f = new File("stubs/mms/" + SEED);
            if (!f.exists()) {
                throw new IOException("seed file not found: " + SEED + " on the class path or " + f.getAbsolutePath());
            }
            in = new FileInputStream(f);
        }
        return in;
    }

    private String expand(String v) {
        if (v.startsWith("@/")) {
            return v.replaceAll("(^|,)@/", "$1" + Matcher.quoteReplacement(base));
        }
        if (v.startsWith("%:")) {
            return enc(v.substring(2));
        }
        Matcher m = MONTH.matcher(v);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            YearMonth ym = YearMonth.now().plusMonths(Integer.parseInt(m.group(1).replace("+", "")));
            String text;
            if (m.group(3) == null) {
                text = ym.format(DateTimeFormatter.ofPattern("yyyyMM"));
            } else {
                int day = Math.min(Integer.parseInt(m.group(3)), ym.lengthOfMonth());
                if (ym.equals(YearMonth.now())) {
                    day = Math.min(day, LocalDate.now().getDayOfMonth());
                }
                text = ym.atDay(day).toString();
            }
            m.appendReplacement(sb, text);
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    /** Fills what the seed leaves to the server: ids, product data of records, commission records. */
    private void derive() {
        for (Row r : t("accounts")) {
            r.with("id", nextId());
            Row bank = find("banks", "bankId", r.g("bankId"));
            r.with("openBankName", bank == null ? "" : bank.g("bankName"));
            Row city = find("cities", "id", r.g("cityId"));
            r.with("cityName", city == null ? "" : city.g("cityName"));
        }
        String month = thisMonth();
        for (Row r : t("recommendations")) {
            r.with("id", nextId()).with("chainewBizNo", "CB" + r.g("id"));
            Row p = find("products", "productCode", r.g("productCode"));
            if (p != null) {
                if (r.g("productName").isEmpty()) {
                    r.with("productName", p.g("productName"));
                }
                if (r.g("commission").isEmpty()) {
                    r.with("commission", p.g("commission"));
                }
                if (r.g("productPrice").isEmpty()) {
                    r.with("productPrice", p.g("productPrice"));
                }
            }
            if ("success".equals(r.g("status"))) {
                String time = r.g("openTime").isEmpty() ? r.g("recommendTime") : r.g("openTime");
                String m = time.length() >= 7 ? time.substring(0, 4) + time.substring(5, 7) : month;
                t("commissions").add(new Row().with("agent", r.g("agent")).with("category", r.g("category"))
                        .with("month", m).with("amount", r.g("commission"))
                        .with("paid", m.compareTo(month) < 0 ? "1" : "0"));
            }
        }
    }
}
