/*
 * State of the stand-in backend (see BackendServer): accounts, SMS codes, sessions and the latest
 * app version, seeded from a JSON file (stubs/backend/seed.json) and kept in memory while the
 * server runs. Seed accounts hold a plain test password; at load it becomes the digest the app
 * sends (MD5 hex of MD5 hex of password+signSuffix, plus signSuffix again). The other endpoints keep
 * their own state, read from the seed with seed(name, type); uploaded files are kept here.
 */
package backend;

import app.config.AppConstants;
import app.util.CryptoUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    static final long SMS_VALID_MS = 5 * 60 * 1000;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Folder of the seed file; the download files live there. */
    final Path dir;
    final JsonObject seed;
    /** Accounts by phone: {phone, pwd (digest), applyStatus, applyRemark, applyId, user:{UserInfoBean fields}, pushId and positions once reported}. */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** phone -> {code, expiry ms}; a code is removed when it is checked. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    /** session -> {secret, phone} */
    private final Map<String, String[]> sessions = new HashMap<>();
    /** Uploaded files by path ("dir/name"). */
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private Store(Path dir, JsonObject seed) {
        this.dir = dir;
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            account.addProperty("pwd", digest(account.remove("password").getAsString()));
            account.getAsJsonObject("user").addProperty("phone", account.get("phone").getAsString());
            accounts.put(account.get("phone").getAsString(), account);
            nextId++;
        }
    }

    public static Store load(Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            throw new IOException("seed file not found: " + file.toAbsolutePath() + " (run from /work/main or set -Dtec.seed)");
        }
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        return new Store(file.toAbsolutePath().getParent(), seed);
    }

    /** The password as the app sends it. */
    public static String digest(String password) {
        return CryptoUtils.hash(CryptoUtils.hash(password + AppConstants.signSuffix) + AppConstants.signSuffix);
    }

    /** A part of the seed as the given type (a copy of its own). */
    public <T> T seed(String name, Type type) {
        return GSON.fromJson(seed.get(name), type);
    }

    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public JsonObject version() {
        return seed.getAsJsonObject("version");
    }

    public synchronized JsonObject account(String phone) {
        return accounts.get(phone);
    }

    /** A new technician: no application sent yet (applyStatus -1), account usable (status 1). */
    public synchronized JsonObject addAccount(String phone, String pwd) {
        JsonObject user = new JsonObject();
        String id = "T" + (1000 + nextId++);
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("zone", "0086");
        user.addProperty("name", "技师" + phone.substring(phone.length() - 4));
        user.addProperty("status", 1);
        user.addProperty("isHaveIdCard", 0);
        user.addProperty("creationTime", System.currentTimeMillis());
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("pwd", pwd);
        account.addProperty("applyStatus", -1);
        account.addProperty("applyRemark", "");
        account.addProperty("applyId", "");
        account.add("user", user);
        accounts.put(phone, account);
        return account;
    }

    /** A new password; the account's sessions end. */
    public synchronized void setPassword(String phone, String pwd) {
        accounts.get(phone).addProperty("pwd", pwd);
        sessions.values().removeIf(s -> s[1].equals(phone));
    }

    /** Issues a random 6-digit code for the phone, valid 5 minutes; printed since no SMS can be sent. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_VALID_MS)});
        lastSms.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return code;
    }

    /** True if the code is the phone's live code. Checking uses the code up either way. */
    public synchronized boolean useSms(String phone, String code) {
        String[] sms = smsCodes.remove(phone);
        return sms != null && sms[0].equals(code) && System.currentTimeMillis() <= Long.parseLong(sms[1]);
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** A new session for the account: {secret, session}. */
    public synchronized String[] login(String phone) {
        accounts.get(phone).getAsJsonObject("user").addProperty("loginTime", System.currentTimeMillis());
        String secret = UUID.randomUUID().toString().replace("-", "");
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, new String[]{secret, phone});
        return new String[]{secret, session};
    }

    /** The account of a secret/session pair issued at login, or null. */
    public synchronized JsonObject sessionAccount(String secret, String session) {
        String[] s = session == null ? null : sessions.get(session);
        return s != null && s[0].equals(secret) ? accounts.get(s[1]) : null;
    }
}
