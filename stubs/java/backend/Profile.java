/*
 * Part of the backend stand-in (see Backend): what an engineer sets up about themselves, under the
 * engineer/ paths: the profile (service areas and scope), the region and product lists it is chosen
 * from, repair prices, the real-name authentication (its upload comes over https, served here on
 * 127.0.0.1:443 with the certificate in stubs/https.p12), the bank account (kept on the engineer's
 * record in `engineers`) and the engineer's card. Also the stand-in for WeChat's QR image service
 * (cgi-bin/showqrcode on mp.weixin.qq.com): the PNG of the ticket's QR code.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class Profile {

    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    private static final String PICTURE_URL = "http://www.service.example/wechat/web/profile/picture?id=";
    /** Uploaded photos, by id. */
    private static final Map<String, byte[]> PICTURES = new HashMap<>();
    /** Photo part name of the upload → the field of the authentication record that shows it. */
    private static final String[][] PHOTOS = {{"cardFront", "frontIdentityPath"}, {"cardOpposite", "oppositeIdentityPath"},
            {"license", "licensePath"}, {"shop", "placePicPath"}, {"technologyLevel", "techniquePath"},
            {"headPortrait", "headPortraitPath"}};
    private static HttpsServer https;

    static void register() throws IOException {
        startHttps();
        Backend.route("engineer/getProvince", request -> Backend.ok(rows("registerProvinces", null, null,
                "provinceId", "provinceName")));
        Backend.route("engineer/getCity", request -> Backend.ok(rows("registerCities", "provinceId",
                request.param("provinceId"), "cityId", "cityName")));
        Backend.route("engineer/getArea", request -> Backend.ok(rows("registerAreas", "cityId",
                request.param("cityId"), "areaId", "areaName")));
        Backend.route("engineer/getAccountProvinceInfo", request -> Backend.ok(rows("accountProvinces", null, null,
                "bp_id", "name")));
        Backend.route("engineer/getAccountCityInfo", request -> Backend.ok(rows("accountCities", "bp_id",
                request.param("bpId"), "bc_id", "city_name")));
        Backend.route("engineer/getLargeScaleProduct", request -> Backend.ok(rows("largeScaleProducts", null, null,
                "largeScaleProductId", "largeScaleProductName")));
        Backend.route("engineer/getProductType", request -> Backend.ok(rows("productTypes", "largeScaleProductId",
                request.param("largeScaleProductId"), "productTypeId", "productTypeName")));
        Backend.route("engineer/getMachineCategory", request -> Backend.ok(rows("machineCategories", "productTypeId",
                request.param("productTypeId"), "largeScaleProductId", "productTypeId", "machineCategoryId",
                "categoryName")));
        Backend.route("engineer/getEngineerInfo", request -> {
            if (Backend.find("engineers", "wsId", request.param("wsId")) == null) {
                return Backend.fail("工程师不存在");
            }
            JsonObject profile = Backend.find("engineerProfiles", "wsId", request.param("wsId"));
            if (profile == null) {
                profile = new JsonObject();
                profile.add("serviceArea", new JsonArray());
                profile.add("businessScopes", new JsonArray());
                profile.addProperty("agreeDoorToDoor", 0);
                profile.addProperty("doorFee", 0);
            }
            return Backend.ok(profile);
        });
        Backend.route("engineer/saveEngineerRegisterInfo", request -> saveProfile(request));
        Backend.route("engineer/getEngineerMaintaincePrice", request -> prices(request));
        Backend.route("engineer/saveEngineerMaintaincePrice", request -> savePrices(request));
        Backend.route("engineer/getEngineerAuthenticationInfo", request -> {
            if (Backend.find("engineers", "wsId", request.param("wsId")) == null) {
                return Backend.fail("工程师不存在");
            }
            JsonObject record = Backend.find("authentications", "wsId", request.param("wsId"));
            return Backend.ok(record == null ? new JsonObject() : record);
        });
        Backend.route("engineer/saveEngineerAuthenticationInfo", request -> saveAuthentication(request));
        Backend.route("profile/picture", request -> new Backend.Body("image/jpeg",
                PICTURES.getOrDefault(request.param("id"), new byte[0])));
        Backend.route("engineer/getEngineerAccountBankInfo", request -> {
            JsonObject engineer = Backend.find("engineers", "wsId", request.param("wsId"));
            if (engineer == null) {
                return Backend.fail("工程师不存在");
            }
            JsonObject account = new JsonObject();
            if (engineer.has("bankAccount")) {
                JsonObject province = Backend.find("accountProvinces", "name", text(engineer, "provinceName"));
                account.addProperty("provinceId", province == null ? null : text(province, "bp_id"));
                for (String field : new String[] {"provinceName", "cityName", "bankName", "bankBrand", "accountName",
                        "bankAccount"}) {
                    account.add(field, engineer.get(field));
                }
            }
            account.addProperty("telephone", engineer.has("accountTelephone")
                    ? text(engineer, "accountTelephone") : text(engineer, "userName"));
            JsonObject model = new JsonObject();
            model.add("accountBankInfo", rows("banks", null, null, "bn_id", "bank_name"));
            model.add("engineerAccountInfo", account);
            return Backend.ok(model);
        });
        Backend.route("engineer/getValidCode", request -> {
            String mobile = request.param("telephone");
            if (!mobile.matches("1\\d{10}")) {
                return Backend.fail("手机号格式不正确");
            }
            Accounts.sendCode(mobile, "您正在绑定银行账户，验证码是%s，请在10分钟内填写。");
            return Backend.ok("", "验证码已发送");
        });
        Backend.route("engineer/submitAccountInfo", request -> {
            String mobile = request.param("telephone");
            if (!Accounts.codeMatches(mobile, request.param("validCode"))) {
                return Backend.fail("验证码错误");
            }
            JsonObject engineer = Backend.find("engineers", "wsId", request.param("wsId"));
            if (engineer == null) {
                return Backend.fail("工程师不存在");
            }
            Accounts.CODES.remove(mobile);
            for (String field : new String[] {"provinceName", "cityName", "bankBrand", "bankName", "accountName",
                    "bankAccount"}) {
                engineer.addProperty(field, request.param(field));
            }
            engineer.addProperty("accountTelephone", mobile);
            return Backend.ok("", "操作成功");
        });
        Backend.route("engineer/engineerDetailInfo", request -> card(request));
        // The PNG encodes the ticket string itself, whereas WeChat's showqrcode returns the code
        // of a URL tied to the ticket rather than the ticket text.
        Backend.route("cgi-bin/showqrcode", request -> new Backend.Body("image/png", qrCode(request.param("ticket"))));
    }

    /** The https listener (127.0.0.1:443), with the same handler as the http one. */
    static synchronized void startHttps() throws IOException {
        if (https != null) {
            return;
        }
        SSLContext ssl;
        try {
            ssl = context();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", Backend::serve);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    private static SSLContext context() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "stubs/https.p12"))) {
            keys.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, KEYSTORE_PASSWORD);
        // The default TLS provider: under Robolectric that is Conscrypt, whose key and curve classes
        // the JDK's own TLS engine can't use there.
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
        return ssl;
    }

    /** The rows of a collection (those whose field equals the value, unless field is null), with the given keys. */
    private static JsonArray rows(String collection, String field, String value, String... keys) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : Backend.list(collection)) {
            JsonObject row = element.getAsJsonObject();
            if (field == null || value.equals(text(row, field))) {
                JsonObject picked = new JsonObject();
                for (String key : keys) {
                    picked.add(key, row.get(key));
                }
                rows.add(picked);
            }
        }
        return rows;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Object saveProfile(Backend.Request request) {
        String wsId = request.param("wsId");
        if (Backend.find("engineers", "wsId", wsId) == null) {
            return Backend.fail("工程师不存在");
        }
        if (request.param("contact").isEmpty()) {
            return Backend.fail("请输入姓名");
        }
        float doorFee;
        try {
            doorFee = Float.parseFloat(request.param("doorFee"));
        } catch (NumberFormatException e) {
            return Backend.fail("请输入正确的上门费");
        }
        JsonObject profile = Backend.find("engineerProfiles", "wsId", wsId);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("wsId", wsId);
            Backend.list("engineerProfiles").add(profile);
        }
        for (String field : new String[] {"contact", "shopAddress", "nickname", "qqNumber", "serviceTime"}) {
            profile.addProperty(field, request.param(field));
        }
        // The screen sends the shop's province, city and district by name; their ids come from the lists.
        JsonObject province = request.params.containsKey("shopProvince")
                ? Backend.find("registerProvinces", "provinceName", request.param("shopProvince")) : null;
        JsonObject city = null;
        if (province != null && request.params.containsKey("shopCity")) {
            for (JsonElement row : rows("registerCities", "provinceId", text(province, "provinceId"), "cityId", "cityName")) {
                if (request.param("shopCity").equals(text(row.getAsJsonObject(), "cityName"))) {
                    city = row.getAsJsonObject();
                }
            }
        }
        profile.addProperty("shopProvince", province == null ? null : text(province, "provinceName"));
        profile.addProperty("shopProvinceId", province == null ? null : text(province, "provinceId"));
        profile.addProperty("shopCity", city == null ? null : text(city, "cityName"));
        profile.addProperty("shopCityId", city == null ? null : text(city, "cityId"));
        profile.addProperty("shopArea", city == null || !request.params.containsKey("shopArea")
                ? null : request.param("shopArea"));
        profile.addProperty("agreeDoorToDoor", "0".equals(request.param("agreeDoorToDoor")) ? 0 : 1);
        profile.addProperty("doorFee", doorFee);
        profile.add("serviceArea", JsonParser.parseString(request.param("serviceArea")).getAsJsonArray());
        profile.add("businessScopes", JsonParser.parseString(request.param("businessScopes")).getAsJsonArray());
        return Backend.ok("", "提交成功");
    }

    /** The repair prices of one machine category, by interval: the engineer's own, else the reference ones. */
    private static Object prices(Backend.Request request) {
        JsonObject category = Backend.find("machineCategories", "machineCategoryId", request.param("machineCategoryId"));
        if (category == null) {
            return Backend.fail("类别不存在");
        }
        JsonArray intervals = new JsonArray();
        Map<String, JsonArray> byInterval = new HashMap<>();
        for (JsonElement element : Backend.list("referencePrices")) {
            JsonObject reference = element.getAsJsonObject();
            if (!text(category, "machineCategoryId").equals(text(reference, "machineCategoryId"))) {
                continue;
            }
            JsonArray entries = byInterval.get(text(reference, "machineTypeIntervalId"));
            if (entries == null) {
                entries = new JsonArray();
                byInterval.put(text(reference, "machineTypeIntervalId"), entries);
                JsonObject interval = new JsonObject();
                interval.add("machineInterval", reference.get("machineInterval"));
                interval.add("engineerMaintaincePrice", entries);
                intervals.add(interval);
            }
            JsonObject entry = new JsonObject();
            entry.add("largeScaleProductId", category.get("largeScaleProductId"));
            entry.add("productTypeId", category.get("productTypeId"));
            for (String key : new String[] {"machineCategoryId", "machineTypeIntervalId", "repairTypeName",
                    "referencePriceIn", "referencePriceOut", "content"}) {
                if (reference.has(key)) {
                    entry.add(key, reference.get(key));
                }
            }
            JsonObject own = ownPrice(request.param("wsId"), entry);
            if (own != null) {
                entry.add("referencePriceIn", own.get("referencePriceIn"));
                entry.add("referencePriceOut", own.get("referencePriceOut"));
            }
            entries.add(entry);
        }
        return Backend.ok(intervals);
    }

    private static JsonObject ownPrice(String wsId, JsonObject entry) {
        for (JsonElement element : Backend.list("engineerPrices")) {
            JsonObject own = element.getAsJsonObject();
            if (wsId.equals(text(own, "wsId"))
                    && text(entry, "machineCategoryId").equals(text(own, "machineCategoryId"))
                    && String.valueOf(text(entry, "machineTypeIntervalId")).equals(String.valueOf(text(own, "machineTypeIntervalId")))
                    && text(entry, "repairTypeName").equals(text(own, "repairTypeName"))) {
                return own;
            }
        }
        return null;
    }

    private static Object savePrices(Backend.Request request) {
        String wsId = request.param("wsId");
        if (Backend.find("engineers", "wsId", wsId) == null) {
            return Backend.fail("工程师不存在");
        }
        for (JsonElement element : JsonParser.parseString(request.param("engineerMaintiancePrice")).getAsJsonArray()) {
            JsonObject price = element.getAsJsonObject();
            for (String key : new String[] {"referencePriceIn", "referencePriceOut"}) {
                try {
                    Double.parseDouble(text(price, key));
                } catch (NumberFormatException e) {
                    return Backend.fail("请输入正确的维修价格");
                }
            }
        }
        for (JsonElement element : JsonParser.parseString(request.param("engineerMaintiancePrice")).getAsJsonArray()) {
            JsonObject price = element.getAsJsonObject();
            JsonObject own = ownPrice(wsId, price);
            if (own == null) {
                own = new JsonObject();
                own.addProperty("wsId", wsId);
                own.add("machineCategoryId", price.get("machineCategoryId"));
                own.add("machineTypeIntervalId", price.get("machineTypeIntervalId"));
                own.add("repairTypeName", price.get("repairTypeName"));
                Backend.list("engineerPrices").add(own);
            }
            own.add("referencePriceIn", price.get("referencePriceIn"));
            own.add("referencePriceOut", price.get("referencePriceOut"));
        }
        return Backend.ok("", "保存成功");
    }

    private static Object saveAuthentication(Backend.Request request) {
        String wsId = request.param("wsId");
        JsonObject engineer = Backend.find("engineers", "wsId", wsId);
        if (engineer == null) {
            return Backend.fail("工程师不存在");
        }
        int shopType = "0".equals(request.param("shopType")) ? 0 : 1;
        if (shopType == 1 && !request.param("identityNum").matches("\\d{17}[\\dXx]")) {
            return Backend.fail("身份证号码不正确");
        }
        if (shopType == 0 && request.param("licenseNum").isEmpty()) {
            return Backend.fail("请输入营业执照号");
        }
        JsonObject record = Backend.find("authentications", "wsId", wsId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("wsId", wsId);
            Backend.list("authentications").add(record);
        }
        record.addProperty("shopType", shopType);
        if (shopType == 1) {
            record.addProperty("identityNum", request.param("identityNum"));
        } else {
            record.addProperty("licenseNum", request.param("licenseNum"));
        }
        for (String field : new String[] {"havePlace", "marry", "businessTime", "onDuty", "educational"}) {
            record.addProperty(field, Integer.parseInt(request.param(field)));
        }
        for (String[] photo : PHOTOS) {
            List<byte[]> files = request.files.get(photo[0]);
            if (files != null && !files.isEmpty()) {
                String id = String.valueOf(PICTURES.size() + 1);
                PICTURES.put(id, files.get(0));
                record.addProperty(photo[1], PICTURE_URL + id);
            }
        }
        if (record.has("headPortraitPath")) {
            engineer.add("picUrl", record.get("headPortraitPath"));
        }
        return Backend.ok("", "提交成功");
    }

    /** The engineer's card: the profile's name, address and scope, the engineer's figures and WeChat ticket. */
    private static Object card(Backend.Request request) {
        JsonObject engineer = Backend.find("engineers", "suId", request.param("suId"));
        if (engineer == null) {
            return Backend.fail("工程师不存在");
        }
        JsonObject profile = Backend.find("engineerProfiles", "wsId", text(engineer, "wsId"));
        JsonObject card = new JsonObject();
        JsonArray scopes = new JsonArray();
        if (profile != null) {
            card.add("name", profile.get("contact"));
            String address = "";
            for (String field : new String[] {"shopProvince", "shopCity", "shopArea", "shopAddress"}) {
                address += text(profile, field) == null ? "" : text(profile, field);
            }
            card.addProperty("address", address);
            for (JsonElement scope : profile.getAsJsonArray("businessScopes")) {
                JsonObject name = new JsonObject();
                name.add("business_scope_name", scope.getAsJsonObject().get("productTypeName"));
                scopes.add(name);
            }
        }
        card.addProperty("egineerNum", text(engineer, "wsId"));
        card.addProperty("phoneNum", text(engineer, "userName"));
        card.addProperty("picUrl", engineer.has("picUrl") ? text(engineer, "picUrl") : "");
        card.addProperty("qrCode", "card-" + text(engineer, "wsId"));
        card.addProperty("popularity", engineer.has("popularityValue") ? text(engineer, "popularityValue") : "0");
        card.addProperty("starLevel", engineer.has("reliableValue") ? text(engineer, "reliableValue") : "0");
        card.add("businiessScope", scopes);
        return Backend.ok(card);
    }

    /** The QR code of the text, as a PNG. */
    static byte[] qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
