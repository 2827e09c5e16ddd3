/*
 * Work endpoints of the stand-in backend (see BackendServer): the technician's orders and their
 * state changes, refunds, the customer's phone, service time slots, customers and income. The
 * state is the seed's orders, customers (users), the technicians' notes on them and saved days,
 * kept in memory; seed times are days from today ("bookDay", "day") and "HH:mm", so they stay current.
 *
 * Order states (globalStatus): 201 dispatched to the technician; 300 accepted, to depart; 301
 * departed; 302 arrived (clocked in on an H5 page); 303 in service, over by itself after its
 * minutes (304); 304 to clock off (H5 page); 305 done; 401 refund asked, back to the state before
 * once dealt with; 501 cancelled or refused. An order in 300-304 or 401 takes its booked time
 * slots (status 2) and lets the technician reach the customer.
 */
package backend;

import static backend.BackendServer.ENC;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class WorkApi {

    static final int NEW = 201, TO_DEPART = 300, DEPARTED = 301, ARRIVED = 302, SERVING = 303, SERVED = 304, DONE = 305,
            REFUND = 401, CANCELLED = 501;
    /** The order lists by the request's status: 0 to accept, 1 to serve, 2 done, 3 cancelled, 4 refunds, 5 all. */
    private static final List<Set<Integer>> LISTS = List.of(Set.of(NEW), Set.of(TO_DEPART, DEPARTED, ARRIVED, SERVING, SERVED, REFUND),
            Set.of(DONE), Set.of(CANCELLED), Set.of(REFUND), Set.of());
    private static final Set<Integer> ACTIVE = LISTS.get(1);
    /** Half-hour slots from 08:00 (app.core.time.util.TimeSlotUtils); days open 7 ahead from today. */
    private static final int SLOTS = 32, FIRST_MINUTE = 8 * 60, DAYS = 7;

    static class Order {
        int id, globalStatus, prevStatus, minutes, isAddMedical, refundsStatus;
        String orderNumber, tecId, userId, address, userRemark = "", clockOnStatus = "", clockOffStatus = "", refuseReason;
        long bookStartTime, serveStartTime;
        double latitude, longitude, orderAmount, payAmount, income;
        JsonObject departure;
        /** A refund asked for: {id, items:[CanRefundInfoBean]}. */
        JsonObject refund;
    }

    /** A technician's note on a customer: remark name and tag (1 important, 2 ordinary, 3 lost). */
    static class Note {
        int id, tag;
        String tecId, userId, name;
    }

    /** A saved service day: one digit per slot, 0 open, 1 rest (2 is never stored). */
    static class Day {
        int id;
        String tecId, serveDay, serveTime;
    }

    private final List<Order> orders = new ArrayList<>();
    private final List<Note> notes;
    private final List<Day> days = new ArrayList<>();
    /** Customers by userId: {userName, phone, sex, avator}. */
    private final Map<String, JsonObject> users;

    WorkApi(BackendServer server) {
        Store store = server.store;
        for (JsonElement e : store.seed.getAsJsonArray("orders")) {
            Order o = Store.GSON.fromJson(e, Order.class);
            JsonObject seed = e.getAsJsonObject();
            o.bookStartTime = at(LocalDate.now().plusDays(seed.get("bookDay").getAsInt()), seed.get("bookTime").getAsString());
            orders.add(o);
        }
        for (JsonElement e : store.seed.getAsJsonArray("days")) {
            Day d = Store.GSON.fromJson(e, Day.class);
            d.serveDay = LocalDate.now().plusDays(e.getAsJsonObject().get("day").getAsInt()).toString();
            days.add(d);
        }
        notes = store.seed("notes", new TypeToken<List<Note>>() {}.getType());
        users = store.seed("users", new TypeToken<Map<String, JsonObject>>() {}.getType());
        server.route("/order/api/v2/order/tec/list", ENC, this::list);
        server.route("/order/api/v2/order/tec/refuse", ENC, this::respond);
        server.route("/order/api/v2/order/tec/depart", ENC, this::depart);
        server.route("/order/api/v2/order/tec/start", ENC, this::start);
        server.route("/order/api/v2/order/tec/refund/query", ENC, this::refundQuery);
        server.route("/order/api/v2/order/tec/refund/deal", ENC, this::refundDeal);
        server.route("/order/api/v2/order/user/phone", ENC, this::userPhone);
        server.route("/tec/api/v1/tec/time/list", ENC, this::timeList);
        server.route("/tec/api/v1/tec/time/saveOrUpd", ENC, this::saveTime);
        server.route("/tec/api/v1/user/notes/list", ENC, this::customers);
        server.route("/tec/api/v1/user/notes/total", ENC, this::customerCounts);
        server.route("/bill/api/v1/tec/income/info", ENC, this::income);
    }

    static long at(LocalDate day, String time) {
        return day.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static LocalDateTime time(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault());
    }

    /** The caller's orders, services past their minutes ended first. */
    private List<Order> own(Call c) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.globalStatus == SERVING && o.serveStartTime > 0 && System.currentTimeMillis() >= o.serveStartTime + o.minutes * 60000L) {
                o.globalStatus = SERVED;
            }
            if (o.tecId.equals(c.tecId())) {
                list.add(o);
            }
        }
        return list;
    }

    private Order order(Call c, String idField) throws Fail {
        int id = c.num(idField, 0);
        for (Order o : own(c)) {
            if (o.id == id) {
                return o;
            }
        }
        throw new Fail(2002, "订单不存在");
    }

    /** The order moved from one state to the next; any other state refuses. */
    private Order change(Call c, int from, int to) throws Fail {
        Order o = order(c, "workId");
        if (o.globalStatus != from) {
            throw new Fail(2003, "订单状态已变化，请刷新后重试");
        }
        o.globalStatus = to;
        return o;
    }

    /** Departs for an accepted order; the position sent (latitude, longitude, startOffAddress) is kept. */
    private synchronized Object depart(Call c) throws Fail {
        Order o = change(c, TO_DEPART, DEPARTED);
        o.departure = c.body.deepCopy();
        o.departure.addProperty("time", System.currentTimeMillis());
        return null;
    }

    /** Starts the service once arrived; it runs for the order's minutes. */
    private synchronized Object start(Call c) throws Fail {
        change(c, ARRIVED, SERVING).serveStartTime = System.currentTimeMillis();
        return null;
    }

    /** OrderListBean of an order. */
    private JsonObject bean(Order o) {
        JsonObject bean = Store.GSON.toJsonTree(o).getAsJsonObject();
        bean.remove("refund");
        JsonObject user = users.get(o.userId);
        String phone = user.get("phone").getAsString();
        bean.addProperty("userContact", user.get("userName").getAsString());
        bean.addProperty("userPhone", phone.substring(0, 3) + "****" + phone.substring(7));
        bean.addProperty("userSex", user.get("sex").getAsInt());
        bean.addProperty("imUserId", o.userId);
        bean.addProperty("imTecId", o.tecId);
        bean.addProperty("notesId", note(o.tecId, o.userId) == null ? -1 : note(o.tecId, o.userId).id);
        bean.addProperty("bookStartTimeStr", time(o.bookStartTime).toString().replace('T', ' ').substring(0, 16));
        return bean;
    }

    private static String date(Call c, String field) throws Fail {
        String day = c.str(field);
        if (!day.isEmpty() && !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Fail(2001, "日期格式错误");
        }
        return day;
    }

    /** OrderBean: one page (pageNum from 1) of a list, booked between bookSts and bookEts when given. */
    private synchronized Object list(Call c) throws Fail {
        int status = c.num("status", -1);
        if (status < 0 || status >= LISTS.size()) {
            throw new Fail(2001, "订单状态参数错误");
        }
        String from = date(c, "bookSts"), to = date(c, "bookEts");
        int page = Math.max(1, c.num("pageNum", 1)), size = Math.min(50, Math.max(1, c.num("pageSize", 10)));
        List<Order> found = new ArrayList<>();
        for (Order o : own(c)) {
            String day = time(o.bookStartTime).toLocalDate().toString();
            if ((LISTS.get(status).isEmpty() || LISTS.get(status).contains(o.globalStatus))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                found.add(o);
            }
        }
        // what is still to do comes soonest first, the rest latest first
        Comparator<Order> byTime = Comparator.comparingLong(o -> o.bookStartTime);
        found.sort(status <= 1 ? byTime : byTime.reversed());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(bean(found.get(i)));
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        return bean;
    }

    /** isAccept 0 takes a dispatched order (its time must be free), 1 refuses it with a reason (desp). */
    private synchronized Object respond(Call c) throws Fail {
        Order o = order(c, "workId");
        int accept = c.num("isAccept", -1);
        if (accept != 0 && accept != 1) {
            throw new Fail(2001, "参数错误");
        }
        if (accept == 1 && c.str("desp").isEmpty()) {
            throw new Fail(2005, "请填写拒单原因");
        }
        if (o.globalStatus != NEW) {
            throw new Fail(2003, "订单状态已变化，请刷新后重试");
        }
        if (accept == 1) {
            o.globalStatus = CANCELLED;
            o.refuseReason = c.str("desp");
            return null;
        }
        for (Order other : own(c)) {
            if (ACTIVE.contains(other.globalStatus) && other.bookStartTime < o.bookStartTime + o.minutes * 60000L
                    && o.bookStartTime < other.bookStartTime + other.minutes * 60000L) {
                throw new Fail(2004, "该时段已有其他订单，无法接单");
            }
        }
        o.globalStatus = TO_DEPART;
        return null;
    }

    /** QueryRefundInfoBean of an order's open refund. */
    private synchronized Object refundQuery(Call c) throws Fail {
        Order o = order(c, "workId");
        if (o.globalStatus != REFUND || o.refund == null) {
            throw new Fail(2006, "该订单没有待处理的退款");
        }
        JsonObject bean = new JsonObject();
        bean.add("id", o.refund.get("id"));
        bean.add("canRefundMoneyContainBoList", o.refund.get("items").deepCopy());
        return bean;
    }

    /** Gives back the chosen amounts (moneyCutBoList, each one of the refund's items) and closes the refund. */
    private synchronized Object refundDeal(Call c) throws Fail {
        Order o = null;
        for (Order mine : own(c)) {
            if (mine.globalStatus == REFUND && mine.refund != null && mine.refund.get("id").getAsInt() == c.num("id", 0)) {
                o = mine;
            }
        }
        if (o == null) {
            throw new Fail(2007, "退款申请不存在或已处理");
        }
        if (c.num("status", 0) != 1) {
            throw new Fail(2001, "参数错误");
        }
        JsonArray chosen = c.body.has("moneyCutBoList") ? c.body.getAsJsonArray("moneyCutBoList") : new JsonArray();
        double sum = 0;
        for (JsonElement e : chosen) {
            if (!o.refund.getAsJsonArray("items").contains(e)) {
                throw new Fail(2008, "退款金额有误，请刷新后重试");
            }
            sum += e.getAsJsonObject().get("money").getAsDouble();
        }
        o.income = o.orderAmount <= 0 ? o.income : Math.round((o.income - sum * o.income / o.orderAmount) * 100) / 100.0;
        o.orderAmount = Math.round((o.orderAmount - sum) * 100) / 100.0;
        o.refundsStatus = sum > 0 ? 2 : 0;
        o.refund = null;
        o.globalStatus = o.prevStatus;
        return null;
    }

    /** The customer's phone number itself, for an order under way only. */
    private synchronized Object userPhone(Call c) throws Fail {
        Order o = order(c, "id");
        if (!ACTIVE.contains(o.globalStatus)) {
            throw new Fail(2009, "订单未在进行中，无法联系客户");
        }
        return users.get(o.userId).get("phone").getAsString();
    }

    /** The caller's order under way with a customer (0: none), for the chat. */
    synchronized int activeOrder(Call c, String userId) {
        for (Order o : own(c)) {
            if (o.userId.equals(userId) && ACTIVE.contains(o.globalStatus)) {
                return o.id;
            }
        }
        return 0;
    }

    private Note note(String tecId, String userId) {
        for (Note n : notes) {
            if (n.tecId.equals(tecId) && n.userId.equals(userId)) {
                return n;
            }
        }
        return null;
    }

    private Day day(String tecId, String serveDay) {
        for (Day d : days) {
            if (d.tecId.equals(tecId) && d.serveDay.equals(serveDay)) {
                return d;
            }
        }
        return null;
    }

    /** A day's stored slots (unsaved: open within the account's workDate "HH:mm-HH:mm"), taken slots as 2. */
    private String slots(Call c, String serveDay) {
        Day saved = day(c.tecId(), serveDay);
        JsonElement work = c.account.getAsJsonObject("user").get("workDate");
        String[] hours = work == null ? new String[]{"00:00", "24:00"} : work.getAsString().split("-");
        char[] slots = new char[SLOTS];
        for (int i = 0; i < SLOTS; i++) {
            String start = String.format("%02d:%02d", (FIRST_MINUTE + i * 30) / 60, (FIRST_MINUTE + i * 30) % 60);
            slots[i] = saved != null ? saved.serveTime.charAt(i) : start.compareTo(hours[0]) >= 0 && start.compareTo(hours[1]) < 0 ? '0' : '1';
        }
        for (Order o : own(c)) {
            LocalDateTime start = time(o.bookStartTime);
            int from = start.getHour() * 60 + start.getMinute();
            for (int i = 0; ACTIVE.contains(o.globalStatus) && start.toLocalDate().toString().equals(serveDay) && i < SLOTS; i++) {
                int slot = FIRST_MINUTE + i * 30;
                if (slot < from + o.minutes && from < slot + 30) {
                    slots[i] = '2';
                }
            }
        }
        return new String(slots);
    }

    /** TimeInfoBean: the server time and the caller's service days from today on. */
    private synchronized Object timeList(Call c) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < DAYS; i++) {
            String serveDay = LocalDate.now().plusDays(i).toString();
            Day saved = day(c.tecId(), serveDay);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", saved == null ? 0 : saved.id);
            bean.addProperty("tecId", c.tecId());
            bean.addProperty("serveDay", serveDay);
            bean.addProperty("serveTime", slots(c, serveDay));
            bean.addProperty("select", false);
            list.add(bean);
        }
        JsonObject info = new JsonObject();
        info.addProperty("systemTime", System.currentTimeMillis());
        info.add("list", list);
        return info;
    }

    /** Saves a day's slots: the caller's own, within the open days, taken slots (2) left as they are. */
    private synchronized Object saveTime(Call c) throws Fail {
        String serveDay = date(c, "serveDay"), serveTime = c.str("serveTime");
        if (!c.str("tecId").equals(c.tecId())) {
            throw new Fail(2101, "只能修改自己的服务时间");
        }
        long ahead = serveDay.isEmpty() ? -1 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(serveDay));
        if (ahead < 0 || ahead >= DAYS) {
            throw new Fail(2102, "只能设置今天起" + DAYS + "天内的服务时间");
        }
        if (!serveTime.matches("[012]{" + SLOTS + "}")) {
            throw new Fail(2103, "服务时段格式错误");
        }
        Day saved = day(c.tecId(), serveDay);
        if (c.num("id", 0) > 0 && (saved == null || saved.id != c.num("id", 0))) {
            throw new Fail(2104, "服务时间记录不存在");
        }
        String now = slots(c, serveDay);
        for (int i = 0; i < SLOTS; i++) {
            if ((now.charAt(i) == '2') != (serveTime.charAt(i) == '2')) {
                throw new Fail(2105, "已预约的时段不能修改，请刷新后重试");
            }
        }
        if (saved == null) {
            saved = new Day();
            saved.id = days.stream().mapToInt(d -> d.id).max().orElse(0) + 1;
            saved.tecId = c.tecId();
            saved.serveDay = serveDay;
            days.add(saved);
        }
        char[] kept = serveTime.toCharArray();
        for (int i = 0; i < SLOTS; i++) {
            kept[i] = kept[i] == '2' ? (saved.serveTime == null ? '1' : saved.serveTime.charAt(i)) : kept[i];
        }
        saved.serveTime = new String(kept);
        return null;
    }

    /** CustomerItemBean: the caller's customers with a tag (none: all), figures from their done orders; paged when pageNum is sent. */
    private synchronized Object customers(Call c) throws Fail {
        int tag = c.num("tag", 0);
        if (tag < 0 || tag > 3) {
            throw new Fail(2001, "参数错误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (Note n : notes) {
            if (n.tecId.equals(c.tecId()) && (tag == 0 || n.tag == tag)) {
                JsonObject user = users.get(n.userId);
                JsonObject bean = Store.GSON.toJsonTree(n).getAsJsonObject();
                bean.remove("tecId");
                bean.add("userName", user.get("userName"));
                bean.add("userAvator", user.get("avator"));
                int count = 0;
                double total = 0, last = 0;
                long late = 0;
                for (Order o : own(c)) {
                    if (o.userId.equals(n.userId) && o.globalStatus == DONE) {
                        count++;
                        total += o.orderAmount;
                        last = o.bookStartTime > late ? o.orderAmount : last;
                        late = Math.max(late, o.bookStartTime);
                    }
                }
                bean.addProperty("serviceNum", count);
                bean.addProperty("totalAmount", total);
                bean.addProperty("lastAmount", last);
                bean.addProperty("averageAmount", count == 0 ? 0 : Math.round(total / count * 100) / 100.0);
                bean.addProperty("lateTime", late);
                found.add(bean);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject b) -> b.get("lateTime").getAsLong()).reversed());
        int page = c.num("pageNum", 0), size = Math.max(1, c.num("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = page > 0 ? (page - 1) * size : 0; i < (page > 0 ? Math.min(found.size(), page * size) : found.size()); i++) {
            list.add(found.get(i));
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        return bean;
    }

    /** CustomerCountBean of the caller's customers. */
    private synchronized Object customerCounts(Call c) {
        int[] count = new int[4];
        for (Note n : notes) {
            if (n.tecId.equals(c.tecId())) {
                count[0]++;
                count[n.tag]++;
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("allUserTotal", count[0]);
        bean.addProperty("importantUserTotal", count[1]);
        bean.addProperty("generalUserTotal", count[2]);
        bean.addProperty("lossUserTotal", count[3]);
        return bean;
    }

    /** IncomeInfoBean: done orders' income (today's, all) on top of the account's earlier income, less what was withdrawn. */
    private synchronized Object income(Call c) {
        JsonObject wallet = c.account.has("wallet") ? c.account.getAsJsonObject("wallet") : new JsonObject();
        double today = 0, total = wallet.has("history") ? wallet.get("history").getAsDouble() : 0;
        for (Order o : own(c)) {
            if (o.globalStatus == DONE) {
                total += o.income;
                today += time(o.bookStartTime).toLocalDate().equals(LocalDate.now()) ? o.income : 0;
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("todayAmount", Math.round(today * 100) / 100.0);
        bean.addProperty("totalAmount", Math.round(total * 100) / 100.0);
        bean.addProperty("remainAmount", Math.round((total - (wallet.has("withdrawn") ? wallet.get("withdrawn").getAsDouble() : 0)) * 100) / 100.0);
        return bean;
    }
}
