// Part of the backend stand-in (see StubServer): the home group's paths. Income is worked out from
// the stations' daily generation in StubState (generation times the station's price per kWh, settled
// month by month); the platform contact, the insured stations, the pay day and the maintenance fee's
// share of the rent come from stubs/server/data/home.json.
package com.obbetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Income summaries and lists, the platform contact and the switches of the "me"
 * tab (insurance claims, payment information).
 */
class HomeService {

    /** One month of one station: what the owner earns for it, paid on payDay of the next month. */
    static class Settlement {
        String orderGuid;
        int period;
        YearMonth month;
        LocalDate from;
        LocalDate to;
        double power;
        double income;
        /** Null while the month is the last one with data: it is not settled yet. */
        String payTime;
    }

    private final StubState state;
    private final JsonObject settings;

    HomeService(StubState state) {
        this.state = state;
        try {
            settings = JsonParser.parseString(new String(Files.readAllBytes(state.dataDir.resolve("home.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double price(JsonObject station) {
        return station.get("pricePerKwh").getAsDouble();
    }

    /** The day the stand-in's data ends: the last day with generation of any of the user's stations. */
    private LocalDate lastDay(StubState.Account a) {
        LocalDate last = null;
        for (JsonObject s : state.builtStations(a)) {
            LocalDate d = StubState.daily(s).lastKey();
            last = last == null || d.isAfter(last) ? d : last;
        }
        return last;
    }

    /** Every station's months with generation, oldest first per station. */
    List<Settlement> settlements(StubState.Account a) {
        List<Settlement> list = new ArrayList<>();
        LocalDate last = lastDay(a);
        for (JsonObject s : state.builtStations(a)) {
            TreeMap<YearMonth, Settlement> months = new TreeMap<>();
            for (Map.Entry<LocalDate, Double> d : StubState.daily(s).entrySet()) {
                Settlement m = months.computeIfAbsent(YearMonth.from(d.getKey()), k -> {
                    Settlement n = new Settlement();
                    n.orderGuid = StubState.str(s, "guid");
                    n.month = k;
                    n.from = d.getKey();
                    return n;
                });
                m.to = d.getKey();
                m.power += d.getValue();
            }
            int period = 1;
            for (Settlement m : months.values()) {
                m.period = period++;
                m.power = round2(m.power);
                m.income = round2(m.power * price(s));
                if (m.month.isBefore(YearMonth.from(last))) {
                    m.payTime = m.month.plusMonths(1).atDay(settings.get("payDay").getAsInt()) + " 10:00:00";
                }
                list.add(m);
            }
        }
        return list;
    }

    /** All the user's income: every kWh the stations made, the earlier total included, times its price. */
    private double totalIncome(StubState.Account a) {
        double total = 0;
        for (JsonObject s : state.builtStations(a)) {
            double pg = s.has("previousTotal") ? s.get("previousTotal").getAsDouble() : 0;
            for (double d : StubState.daily(s).values()) {
                pg += d;
            }
            total += pg * price(s);
        }
        return round2(total);
    }

    /** MyIncomeBean.MyIncomeTopBean: this quarter, this year, all time, and the years with records. */
    JsonObject incomeDetail(StubState.Account a) {
        List<Settlement> all = settlements(a);
        LocalDate last = lastDay(a);
        double year = 0;
        double quarter = 0;
        JsonArray years = new JsonArray();
        for (Settlement m : all) {
            if (last != null && m.month.getYear() == last.getYear()) {
                year += m.income;
                if ((m.month.getMonthValue() - 1) / 3 == (last.getMonthValue() - 1) / 3) {
                    quarter += m.income;
                }
            }
            String y = String.valueOf(m.month.getYear());
            if (!years.contains(new JsonPrimitive(y))) {
                years.add(y);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("quarterIncome", money(quarter));
        o.addProperty("yearIncome", money(year));
        o.addProperty("countIncome", money(totalIncome(a)));
        o.add("incomeYears", years);
        return o;
    }

    /** MyIncomeBean rows of year (all years when empty), newest first. */
    JsonArray incomeList(StubState.Account a, String year) {
        List<Settlement> all = settlements(a);
        all.sort((x, y) -> y.month.compareTo(x.month));
        JsonArray list = new JsonArray();
        for (Settlement m : all) {
            if (year != null && !year.isEmpty() && !year.equals(String.valueOf(m.month.getYear()))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("guid", m.orderGuid);
            o.addProperty("numberEriods", "第" + m.period + "期");
            o.addProperty("interval", m.from + "至" + m.to);
            o.addProperty("year", String.valueOf(m.month.getYear()));
            o.addProperty("userRoofRevenue", m.income);
            o.addProperty("payStatusName", m.payTime == null ? "待结算" : "已结算");
            if (m.payTime != null) {
                o.addProperty("payTime", m.payTime);
            }
            list.add(o);
        }
        return list;
    }

    /** ShouyiDetailBean: all income and the income of the last month with data. */
    JsonObject incomeSummary(StubState.Account a) {
        LocalDate last = lastDay(a);
        double month = 0;
        for (Settlement m : settlements(a)) {
            if (m.month.equals(YearMonth.from(last))) {
                month += m.income;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalIncome", totalIncome(a));
        o.addProperty("monthIncome", round2(month));
        return o;
    }

    /** MonthPowerBean: the months of year over all the user's stations. */
    JsonObject incomeMonthly(StubState.Account a, String year) {
        TreeMap<YearMonth, double[]> months = new TreeMap<>();
        for (Settlement m : settlements(a)) {
            if (String.valueOf(m.month.getYear()).equals(year)) {
                double[] sum = months.computeIfAbsent(m.month, k -> new double[2]);
                sum[0] += m.power;
                sum[1] += m.income;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<YearMonth, double[]> m : months.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("timestamp", m.getKey().atDay(1) + " 00:00:00");
            o.addProperty("power", round2(m.getValue()[0]));
            o.addProperty("income", round2(m.getValue()[1]));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("monthIncomeList", list);
        return o;
    }

    /** DayShouyiDetailBean: the days of year-month over all the user's stations. */
    JsonObject incomeDaily(StubState.Account a, String year, String month) {
        TreeMap<LocalDate, double[]> days = new TreeMap<>();
        for (JsonObject s : state.builtStations(a)) {
            for (Map.Entry<LocalDate, Double> d : StubState.daily(s).entrySet()) {
                if (String.valueOf(d.getKey().getYear()).equals(year)
                        && String.format(Locale.ROOT, "%02d", d.getKey().getMonthValue()).equals(month)) {
                    double[] sum = days.computeIfAbsent(d.getKey(), k -> new double[2]);
                    sum[0] += d.getValue();
                    sum[1] += d.getValue() * price(s);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, double[]> d : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", d.getKey().toString());
            o.addProperty("etoday", round2(d.getValue()[0]));
            o.addProperty("income", round2(d.getValue()[1]));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("dayIncomeList", list);
        return o;
    }

    /**
     * LoadDetailBean: the rent of the settled months, the maintenance fee kept from it (the share
     * maintenanceRate), what remains, and the latest payment after its fee.
     */
    JsonObject bill(StubState.Account a) {
        double rate = settings.get("maintenanceRate").getAsDouble();
        double rent = 0;
        TreeMap<String, Double> paid = new TreeMap<>();
        for (Settlement m : settlements(a)) {
            if (m.payTime != null) {
                rent += m.income;
                paid.merge(m.payTime.substring(0, 10), m.income, Double::sum);
            }
        }
        double fee = round2(rent * rate);
        JsonObject o = new JsonObject();
        o.addProperty("rent", round2(rent));
        o.addProperty("maintenanceFee", fee);
        o.addProperty("totalAmount", round2(rent - fee));
        if (!paid.isEmpty()) {
            o.addProperty("latestDate", paid.lastKey());
            o.addProperty("latestAmount", round2(paid.lastEntry().getValue() * (1 - rate)));
        }
        return o;
    }

    /** ContactBean of the contact type (1: the platform). */
    JsonObject contact(String type) {
        JsonObject contacts = settings.getAsJsonObject("contacts");
        if (type == null || !contacts.has(type)) {
            throw new StubServer.ApiError(200, "SYS000002", "暂无联系方式");
        }
        JsonObject o = new JsonObject();
        o.addProperty("contactTel", contacts.get(type).getAsString());
        return o;
    }

    /** True when one of the user's built stations is insured: only then can a claim be filed. */
    boolean claimsEnabled(StubState.Account a) {
        JsonArray insured = settings.getAsJsonArray("insuredStations");
        for (JsonObject s : state.builtStations(a)) {
            for (JsonElement id : insured) {
                if (id.getAsString().equals(StubState.str(s, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** ShowPayInfoBean: shown while one of the user's orders still waits for its full payment. */
    JsonObject showPayInfo(StubState.Account a) {
        boolean show = false;
        for (JsonObject o : state.ordersOf(a)) {
            show |= o.has("fullAmountPayStatus") && !o.get("fullAmountPayStatus").getAsBoolean();
        }
        JsonObject o = new JsonObject();
        o.addProperty("showPayInfo", show);
        return o;
    }
}
