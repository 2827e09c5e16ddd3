/*
 * Account endpoints of the stand-in backend (see BackendServer): version check, SMS codes,
 * register, forget password, login and the technician's index info. Each route names its path,
 * its flags and its handler; the answers are the JSON of the app's beans (AppVersionBean,
 * LoginInfoBean, PUserInfoBean).
 */
package backend;

import static backend.BackendServer.ENC;
import static backend.BackendServer.ENC_OUT;
import static backend.BackendServer.PUBLIC;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonObject;

class AccountApi {

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/basic/api/v1/version/appVer", PUBLIC | ENC, c -> version(store, c));
        server.route("/basic/api/sms/send", PUBLIC | ENC_OUT, c -> {
            store.sendSms(phone(c));
            return null;
        });
        server.route("/tec/api/v1/tec/reg", PUBLIC | ENC, c -> {
            String phone = phone(c);
            if (store.account(phone) != null) {
                throw new Fail(1003, "手机号已注册");
            }
            store.addAccount(phone, checkCode(store, c, phone));
            return null;
        });
        server.route("/tec/api/v1/tec/forgetpwd", PUBLIC | ENC, c -> {
            String phone = phone(c);
            if (store.account(phone) == null) {
                throw new Fail(1004, "该手机号未注册");
            }
            store.setPassword(phone, checkCode(store, c, phone));
            return null;
        });
        server.route("/tec/api/v1/tec/login", PUBLIC | ENC, c -> login(store, c));
        server.route("/tec/api/v1/tec/index/info", ENC, c -> {
            JsonObject info = applyState(c.account);
            info.add("tecEntity", c.account.get("user").deepCopy());
            return info;
        });
    }

    /** AppVersionBean of the latest version; an update is needed when its versionCode is above the app's verNum. */
    private static JsonObject version(Store store, Call c) {
        JsonObject v = store.version();
        JsonObject bean = new JsonObject();
        bean.addProperty("ifNeedUpdate", v.get("versionCode").getAsInt() > c.num("verNum", 0));
        bean.addProperty("appVer", v.get("appVer").getAsString());
        bean.addProperty("appNo", v.get("versionCode").getAsString());
        bean.addProperty("os", c.num("os", 1));
        bean.addProperty("isForce", v.get("isForce").getAsInt());
        bean.addProperty("remark", v.get("remark").getAsString());
        bean.addProperty("url", c.base + "download/" + v.get("file").getAsString());
        return bean;
    }

    /** LoginInfoBean with a new session when phone and password digest match. */
    private static JsonObject login(Store store, Call c) throws Fail {
        String phone = phone(c);
        JsonObject account = store.account(phone);
        if (account == null || !account.get("pwd").getAsString().equals(c.str("pwd"))) {
            throw new Fail(1001, "账号或密码错误");
        }
        JsonObject user = account.getAsJsonObject("user");
        if (user.has("status") && (user.get("status").getAsInt() == -1 || user.get("status").getAsInt() == 3)) {
            throw new Fail(1005, "账号已注销");
        }
        String[] pair = store.login(phone);
        JsonObject info = applyState(account);
        info.addProperty("secret", pair[0]);
        info.addProperty("session", pair[1]);
        info.add("user", user.deepCopy());
        return info;
    }

    /** The review state shared by LoginInfoBean and PUserInfoBean. */
    private static JsonObject applyState(JsonObject account) {
        JsonObject user = account.getAsJsonObject("user");
        JsonObject info = new JsonObject();
        info.add("applyStatus", account.get("applyStatus"));
        info.add("applyRemark", account.get("applyRemark"));
        info.add("applyId", account.get("applyId"));
        info.add("id", user.get("id"));
        info.addProperty("status", user.has("status") ? user.get("status").getAsInt() : 1);
        return info;
    }

    private static String phone(Call c) throws Fail {
        String phone = c.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(1006, phone.isEmpty() ? "请输入手机号码" : "请输入正确的手机号");
        }
        return phone;
    }

    /** The password digest of a register/forget request, once its SMS code checks out. */
    private static String checkCode(Store store, Call c, String phone) throws Fail {
        String pwd = c.str("pwd");
        if (pwd.isEmpty()) {
            throw new Fail(1007, "请输入密码");
        }
        if (c.str("acode").isEmpty()) {
            throw new Fail(1002, "请输入验证码");
        }
        if (!store.useSms(phone, c.str("acode"))) {
            throw new Fail(1002, "验证码错误或已失效，请重新获取");
        }
        return pwd;
    }
}
