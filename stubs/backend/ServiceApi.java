/*
 * Service endpoints of the stand-in backend (see BackendServer): configuration and dictionary,
 * city notices, unread counts, the IM signature, push ids, the technician's positions, face
 * verification ids, whether a customer may be written to, and customer service chats (a group
 * "group_..." per technician while open, at most serviceSeats open at once; smart replies walk the
 * seed's question tree; a human agent can take over; leaving ends the chat).
 */
package backend;

import static backend.BackendServer.ENC;
import static backend.BackendServer.ENC_OUT;

import app.config.AppConstants;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class ServiceApi {

    static final long SIG_VALID_MS = 7L * 24 * 3600 * 1000;
    static final int POSITIONS_KEPT = 50;

    /** An open customer service chat. */
    static class Chat {
        String groupId, tecId;
        boolean human;
    }

    private final Store store;
    private final WorkApi work;
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private int chatCount;
    /** Per technician: face verification ids. */
    private final Map<String, List<String>> certifyIds = new HashMap<>();

    ServiceApi(BackendServer server, WorkApi work) {
        this.store = server.store;
        this.work = work;
        server.route("/basic/api/v1/config/list", ENC, c -> store.seed.get("config").deepCopy());
        server.route("/basic/api/v1/dict/list/parentcode", ENC, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.seed.getAsJsonArray("dicts")) {
                if (e.getAsJsonObject().get("type").getAsInt() == c.num("type", 0)) {
                    list.add(e.deepCopy());
                }
            }
            return list;
        });
        server.route("/basic/api/v1/announcement/list", ENC, this::notices);
        server.route("/basic/api/v1/message/getMessagesCategory", ENC, c -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("unReadTotalNum", unread(c, "notice"));
            bean.addProperty("imUnReadTotalNum", unread(c, "im"));
            return bean;
        });
        server.route("/basic/api/v1/chat/sig", ENC, this::imSig);
        server.route("/tec/api/v1/tec/update/pushid", ENC, this::pushId);
        server.route("/tec/api/v1/tec/locus/add", ENC_OUT, this::position);
        server.route("/tec/api/v2/tec/verify/rpc/token", ENC, this::certifyId);
        server.route("/basic/api/v1/custom/canChat", ENC, c -> {
            if (!c.str("myUserId").isEmpty() && !c.str("myUserId").equals(c.tecId())) {
                throw new Fail(2201, "用户信息不符");
            }
            int order = work.activeOrder(c, c.str("oppositeUserId"));
            JsonObject bean = new JsonObject();
            bean.addProperty("canChat", order != 0 ? 1 : 0);
            bean.addProperty("orderMark", order);
            return bean;
        });
        server.route("/basic/api/v1/chat/create", ENC, this::createChat);
        server.route("/basic/api/v1/chat/humanServices", ENC, this::human);
        server.route("/basic/api/v1/chat/smartReply", ENC, this::smartReply);
        server.route("/basic/api/v1/chat/destroy", ENC, c -> {
            synchronized (this) {
                chats.remove(chat(c).groupId);
            }
            return null;
        });
    }

    /** [NoticeInfoBean] of a city (those without a city are for all). */
    private Object notices(Call c) throws Fail {
        if (c.str("cityCode").isEmpty()) {
            throw new Fail(2202, "缺少城市编码");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("notices")) {
            String city = e.getAsJsonObject().get("cityCode").getAsString();
            if (city.isEmpty() || city.equals(c.str("cityCode"))) {
                list.add(e.deepCopy());
            }
        }
        return list;
    }

    private int unread(Call c, String kind) {
        int count = 0;
        for (JsonElement e : store.seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            count += m.get("tecId").getAsString().equals(c.tecId()) && m.get("kind").getAsString().equals(kind) && !m.get("read").getAsBoolean() ? 1 : 0;
        }
        return count;
    }

    /** ImMessageBean: the IM user (the technician's id) and a signature "expiry:HMAC-SHA256(user:expiry)". */
    private Object imSig(Call c) {
        long expiry = System.currentTimeMillis() + SIG_VALID_MS;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(AppConstants.signKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sig = new StringBuilder(expiry + ":");
            for (byte b : mac.doFinal((c.tecId() + ":" + expiry).getBytes(StandardCharsets.UTF_8))) {
                sig.append(String.format("%02x", b));
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("userId", c.tecId());
            bean.addProperty("imSig", sig.toString());
            return bean;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Object pushId(Call c) throws Fail {
        if (c.str("pushId").isEmpty()) {
            throw new Fail(2203, "推送标识为空");
        }
        c.account.addProperty("pushId", c.str("pushId"));
        return null;
    }

    /**
     * Keeps the technician's position (plain {accuracy, latitude, longitude, type}) in the account's
     * "positions", the last POSITIONS_KEPT (newest last); one without coordinates is refused.
     */
    private synchronized Object position(Call c) throws Fail {
        double lat = c.dbl("latitude", 0), lng = c.dbl("longitude", 0);
        if (lat == 0 && lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new Fail(2204, "位置信息无效");
        }
        JsonObject point = c.body.deepCopy();
        point.addProperty("time", System.currentTimeMillis());
        if (!c.account.has("positions")) {
            c.account.add("positions", new JsonArray());
        }
        JsonArray kept = c.account.getAsJsonArray("positions");
        kept.add(point);
        if (kept.size() > POSITIONS_KEPT) {
            kept.remove(0);
        }
        return null;
    }

    /** VerifyTokenBean: a new face verification id for the technician. */
    private synchronized Object certifyId(Call c) {
        String id = "CERT" + UUID.randomUUID().toString().replace("-", "");
        certifyIds.computeIfAbsent(c.tecId(), k -> new ArrayList<>()).add(id);
        JsonObject bean = new JsonObject();
        bean.addProperty("certifyId", id);
        return bean;
    }

    /** CreateGroupImBean of the technician's open chat, or a new one; all seats taken: an empty one (busy). */
    private synchronized Object createChat(Call c) {
        Chat chat = null;
        for (Chat open : chats.values()) {
            chat = open.tecId.equals(c.tecId()) ? open : chat;
        }
        JsonObject bean = new JsonObject();
        if (chat == null && chats.size() >= store.seed.get("serviceSeats").getAsInt()) {
            return bean;
        }
        if (chat == null) {
            chat = new Chat();
            chat.groupId = AppConstants.groupKeyPrefix + c.tecId() + "_" + ++chatCount;
            chat.tecId = c.tecId();
            chats.put(chat.groupId, chat);
        }
        bean.addProperty("groupName", "在线客服");
        bean.addProperty("groupId", chat.groupId);
        return bean;
    }

    /** The caller's open chat named by groupId. */
    private synchronized Chat chat(Call c) throws Fail {
        Chat chat = chats.get(c.str("groupId"));
        if (chat == null || !chat.tecId.equals(c.tecId())) {
            throw new Fail(2205, "客服会话已结束");
        }
        return chat;
    }

    private synchronized Object human(Call c) throws Fail {
        Chat chat = chat(c);
        if (chat.human) {
            throw new Fail(2206, "已为您转接人工客服");
        }
        chat.human = true;
        return null;
    }

    /**
     * [CustomerServiceBean{question, replyId}]: replyId 0 gives the first questions; a question's
     * id gives its follow-up questions, or, when it has none, the first questions again.
     */
    private synchronized Object smartReply(Call c) throws Fail {
        Chat chat = chat(c);
        if (chat.human) {
            throw new Fail(2207, "人工客服已接入，请直接留言");
        }
        int asked = c.num("replyId", 0);
        JsonObject question = null;
        for (JsonElement e : store.seed.getAsJsonArray("faq")) {
            question = e.getAsJsonObject().get("id").getAsInt() == asked ? e.getAsJsonObject() : question;
        }
        if (asked != 0 && question == null) {
            throw new Fail(2208, "问题不存在");
        }
        JsonArray next = questions(asked);
        return next.size() > 0 ? next : questions(0);
    }

    private JsonArray questions(int parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("faq")) {
            if (e.getAsJsonObject().get("parentId").getAsInt() == parent) {
                JsonObject bean = new JsonObject();
                bean.add("question", e.getAsJsonObject().get("question"));
                bean.add("replyId", e.getAsJsonObject().get("id"));
                list.add(bean);
            }
        }
        return list;
    }
}
