/*
 * Place and document endpoints of the stand-in backend (see BackendServer): the technician's
 * service addresses (plain JSON both ways, each answer the new list), the open cities (encrypted
 * and plain), file uploads (multipart; the files are then served under /oss/) and requests to
 * lift a ban (only a disabled account, one waiting request at a time, pictures uploaded here).
 */
package backend;

import static backend.BackendServer.ENC;
import static backend.BackendServer.PUBLIC;
import static backend.BackendServer.RAW;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PlaceApi {

    static final int MAX_ADDRESSES = 10, MAX_FILES = 9, MAX_FILE_BYTES = 10 * 1024 * 1024;
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** MyAddressBean. */
    static class Address {
        long id;
        String hotelAddress, cityName, cityCode;
        double latitude, longitude;
    }

    private final Store store;
    /** Addresses by technician id. */
    private final Map<String, List<Address>> addresses;
    private long lastAddressId;
    private final List<JsonObject> unbanRequests = new ArrayList<>();

    PlaceApi(BackendServer server) {
        store = server.store;
        addresses = store.seed("addresses", new TypeToken<Map<String, List<Address>>>() {}.getType());
        addresses.values().forEach(list -> list.forEach(a -> lastAddressId = Math.max(lastAddressId, a.id)));
        server.route("/api/v3/address/GetMyAddressList", 0, this::addresses);
        server.route("/api/v3/address/CreateOrUpdateUserAddress", 0, this::saveAddress);
        server.route("/api/v3/address/DeleteAddress", 0, this::deleteAddress);
        server.route("/basic/api/v1/area/getOpenProvinceGroup", PUBLIC | ENC, c -> cities());
        server.route("/api/v3/document/area/GetOpenProvinceGroup", PUBLIC, c -> cities());
        server.route("/api/v4/oss/filesUpload", RAW, this::upload);
        server.route("/api/v3/document/user/unbanchar", 0, this::unban);
    }

    /** CityInfoBean / CityMessageBean: the hot cities and all open ones. */
    private JsonObject cities() {
        JsonArray hot = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("isHot").getAsInt() == 1) {
                hot.add(e.deepCopy());
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("hotAreas", hot);
        bean.add("openAreas", store.seed.getAsJsonArray("cities").deepCopy());
        return bean;
    }

    private synchronized List<Address> addresses(Call c) {
        return new ArrayList<>(addresses.computeIfAbsent(c.tecId(), k -> new ArrayList<>()));
    }

    private Address own(Call c) throws Fail {
        for (Address a : addresses(c)) {
            if (a.id == (long) c.dbl("id", 0)) {
                return a;
            }
        }
        throw new Fail(3004, "地址不存在");
    }

    /** A new address (no id) or a change of one of the caller's: in an open city, with its position. */
    private synchronized Object saveAddress(Call c) throws Fail {
        Address a = c.body.has("id") ? own(c) : new Address();
        JsonObject city = null;
        for (JsonElement e : store.seed.getAsJsonArray("cities")) {
            city = e.getAsJsonObject().get("code").getAsString().equals(c.str("cityCode")) ? e.getAsJsonObject() : city;
        }
        if (c.str("hotelAddress").isEmpty()) {
            throw new Fail(3001, "请选择服务地址");
        }
        if (city == null) {
            throw new Fail(3002, "该城市暂未开通服务");
        }
        double lat = c.dbl("latitude", 0), lng = c.dbl("longitude", 0);
        if (lat == 0 && lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new Fail(3003, "地址位置无效");
        }
        if (a.id == 0 && addresses(c).size() >= MAX_ADDRESSES) {
            throw new Fail(3005, "最多添加" + MAX_ADDRESSES + "个服务地址");
        }
        a.hotelAddress = c.str("hotelAddress");
        a.cityCode = city.get("code").getAsString();
        a.cityName = city.get("name").getAsString();
        a.latitude = lat;
        a.longitude = lng;
        if (a.id == 0) {
            a.id = ++lastAddressId;
            addresses.get(c.tecId()).add(a);
        }
        return addresses(c);
    }

    private synchronized Object deleteAddress(Call c) throws Fail {
        addresses.get(c.tecId()).remove(own(c));
        return addresses(c);
    }

    /**
     * [UploadPicBean{fileName, url}] of the multipart parts "files" (1 to 9, each up to 10 MB),
     * kept under "fileDir"; fileNameType 1 names each file anew, otherwise it keeps its name.
     */
    private Object upload(Call c) throws Fail {
        int at = c.type == null ? -1 : c.type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail(400, "请求格式错误");
        }
        String boundary = "--" + c.type.substring(at + "boundary=".length()).replace("\"", "");
        String dir = "", nameType = "";
        List<String[]> files = new ArrayList<>();
        // ISO-8859-1 keeps every byte as one char, so the parts cut out of the text are the bytes sent
        for (String part : new String(c.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = PART.matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) {
                continue;
            }
            String value = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            if (m.group(2) != null && m.group(1).equals("files")) {
                files.add(new String[]{m.group(2), value});
            } else if (m.group(1).equals("fileDir")) {
                dir = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if (m.group(1).equals("fileNameType")) {
                nameType = value;
            }
        }
        if (!dir.matches("\\w+(/\\w+)*")) {
            throw new Fail(3201, "上传目录无效");
        }
        if (files.isEmpty() || files.size() > MAX_FILES) {
            throw new Fail(3202, "请选择1到" + MAX_FILES + "个文件");
        }
        List<JsonObject> uploaded = new ArrayList<>();
        for (String[] file : files) {
            String name = new String(file[0].getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).replaceAll(".*[/\\\\]", "");
            if (file[1].isEmpty() || file[1].length() > MAX_FILE_BYTES || name.isEmpty()) {
                throw new Fail(3203, "文件为空或超过10MB：" + name);
            }
            if (nameType.equals("1") || !name.matches("[\\w.-]+")) {
                name = UUID.randomUUID().toString().replace("-", "") + (name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^\\w.]", "") : "");
            }
            store.putFile(dir + "/" + name, file[1].getBytes(StandardCharsets.ISO_8859_1));
            JsonObject bean = new JsonObject();
            bean.addProperty("fileName", dir + "/" + name);
            bean.addProperty("url", c.base + "oss/" + dir + "/" + name);
            uploaded.add(bean);
        }
        return uploaded;
    }

    /** Records a request to lift the ban ({reason, pics: uploaded urls joined by ","}); answers its id. */
    private synchronized Object unban(Call c) throws Fail {
        if (c.str("reason").isEmpty()) {
            throw new Fail(3101, "请填写申请理由");
        }
        JsonElement status = c.account.getAsJsonObject("user").get("status");
        if (status == null || status.getAsInt() != 0) {
            throw new Fail(3102, "账号状态正常，无需申请解封");
        }
        for (JsonObject request : unbanRequests) {
            if (request.get("tecId").getAsString().equals(c.tecId()) && request.get("status").getAsInt() == 0) {
                throw new Fail(3103, "解封申请正在审核中，请勿重复提交");
            }
        }
        for (String pic : c.str("pics").isEmpty() ? new String[0] : c.str("pics").split(",")) {
            if (!pic.startsWith(c.base + "oss/") || store.file(pic.substring((c.base + "oss/").length())) == null) {
                throw new Fail(3104, "图片无效，请重新上传");
            }
        }
        JsonObject request = c.body.deepCopy();
        request.addProperty("id", unbanRequests.size() + 1);
        request.addProperty("tecId", c.tecId());
        request.addProperty("status", 0);
        request.addProperty("time", System.currentTimeMillis());
        unbanRequests.add(request);
        return String.valueOf(unbanRequests.size());
    }
}
