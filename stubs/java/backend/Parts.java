/*
 * Part of the backend stand-in (see Backend): parts applications (accessoriesApplication, an upload),
 * old parts sent back to the factory (partBackFactory, subPartBack), device take-back (takeback, an
 * upload) and completing an order (complete: FinishOrderActivity's upload, or a form post with orderId).
 * Each keeps what it was sent in its own collection (applications, takebacks, completions, partBacks)
 * and changes the order in "orders" so that the work order and the lists show it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

class Parts {

    static void register() {
        Backend.route("engineer/accessoriesApplication", request -> {
            JsonObject order = order(request.param("orId"), request.param("wsId"));
            if (order == null) {
                return Backend.fail("订单不存在");
            }
            int state = order.has("ifApplication") ? order.get("ifApplication").getAsInt() : 0;
            if (state != 0 && state != 3) {
                return Backend.fail("该订单已申请配件");
            }
            JsonArray parts = JsonParser.parseString(request.param("partList")).getAsJsonArray();
            if (parts.isEmpty()) {
                return Backend.fail("请添加配件");
            }
            JsonArray shown = new JsonArray();
            for (JsonElement element : parts) {
                JsonObject part = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("partName", part.get("partName"));
                row.add("partNumber", part.get("part_number"));
                row.addProperty("partPrice", part.get("account").getAsString());
                row.addProperty("status", "审核中");
                row.addProperty("remark", "");
                shown.add(row);
            }
            JsonObject application = record(request, "orId", "wsId", "suId", "addressType", "contact",
                    "telephone", "address", "remark");
            application.add("partList", parts);
            // One picture for each part whose flag is 1, in the order of the parts.
            application.add("pictures", pictures(request));
            Backend.list("applications").add(application);
            order.addProperty("ifApplication", 1);
            order.addProperty("addressType", Integer.parseInt(request.param("addressType")));
            order.addProperty("contact", request.param("contact"));
            order.addProperty("telephone", request.param("telephone"));
            order.addProperty("address", request.param("address"));
            order.add("applicationlist", shown);
            return Backend.ok("", "配件申请已提交");
        });
        Backend.route("engineer/partBackFactory", request -> {
            JsonObject order = order(request.param("orId"), request.param("wsId"));
            JsonObject back = Backend.find("partBacks", "orderId", request.param("orId"));
            if (order == null || back == null) {
                return Backend.fail("没有需要返厂的配件");
            }
            JsonArray partList = new JsonArray();
            for (JsonElement element : back.getAsJsonArray("partList")) {
                JsonObject part = element.getAsJsonObject().deepCopy();
                part.add("pay_type", back.get("pay_type"));
                part.add("contact", order.get("backContact"));
                part.add("telephone", order.get("backTelephone"));
                part.add("address", order.get("backAddress"));
                partList.add(part);
            }
            JsonObject model = new JsonObject();
            model.add("partList", partList);
            model.add("courierList", Backend.list("couriers"));
            return Backend.ok(model);
        });
        Backend.route("engineer/subPartBack", request -> {
            JsonObject order = order(request.param("orId"), request.param("wsId"));
            JsonObject back = Backend.find("partBacks", "orderId", request.param("orId"));
            if (order == null || back == null) {
                return Backend.fail("没有需要返厂的配件");
            }
            if (request.param("courier_number").isEmpty()
                    || Backend.find("couriers", "courier_company_no", request.param("courier_company_no")) == null) {
                return Backend.fail("请填写快递公司和快递单号");
            }
            for (String field : new String[] {"courier_number", "courier_company_name", "courier_company_no"}) {
                back.addProperty(field, request.param(field));
            }
            order.addProperty("isneed", 0);
            return Backend.ok("", "快递单号已提交");
        });
        Backend.route("engineer/takeback", request -> {
            JsonObject order = pending(request.param("orId"), request.param("suId"));
            if (order == null) {
                return Backend.fail("订单不存在或已完工");
            }
            if (request.param("rebackDate").isEmpty()) {
                return Backend.fail("请选择设备返还时间");
            }
            JsonObject takeback = record(request, "orId", "suId", "rebackDate", "parts", "remark", "qrCode");
            takeback.add("pictures", pictures(request));
            Backend.list("takebacks").add(takeback);
            // The device comes back to the customer on the return date: the work order's agreed time.
            order.addProperty("agreeTime", request.param("rebackDate"));
            return Backend.ok("", "设备带回已提交");
        });
        // FinishOrderActivity uploads with orId; ChangeMarksActivity posts a form with orderId.
        Backend.route("engineer/complete", request -> {
            String id = request.params.containsKey("orId") ? request.param("orId") : request.param("orderId");
            JsonObject order = pending(id, request.param("suId"));
            if (order == null) {
                return Backend.fail("订单不存在或已完工");
            }
            JsonObject completion = record(request, "suId", "subscribeType", "qrCode", "otherfee", "dealRemark",
                    "bdId", "solutionId");
            completion.addProperty("orId", id);
            completion.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            completion.add("pictures", pictures(request));
            Backend.list("completions").add(completion);
            // The bill, as the finish screen adds up its total: the highest price among the chosen
            // services (reference_price, or ChangeMarksActivity's price), the order's fees and otherfee.
            double total = 0;
            if (request.param("solutionId").startsWith("[")) {
                for (JsonElement item : JsonParser.parseString(request.param("solutionId")).getAsJsonArray()) {
                    JsonElement price = item.getAsJsonObject().has("reference_price")
                            ? item.getAsJsonObject().get("reference_price") : item.getAsJsonObject().get("price");
                    total = Math.max(total, price == null ? 0 : price.getAsDouble());
                }
            }
            for (String fee : new String[] {"addFee", "partFee"}) {
                total += order.has(fee) ? order.get(fee).getAsDouble() : 0;
            }
            total += request.param("otherfee").isEmpty() ? 0 : Double.parseDouble(request.param("otherfee"));
            order.addProperty("totalFee", String.valueOf(total));
            order.addProperty("state", "1");
            return Backend.ok("", "完工成功");
        });
    }

    /** The order, when it is the engineer's (by wsId). */
    private static JsonObject order(String orId, String wsId) {
        JsonObject order = Backend.find("orders", "orId", orId);
        return order != null && order.has("wsId") && order.get("wsId").getAsString().equals(wsId) ? order : null;
    }

    /** The engineer's (by suId) pending order. */
    private static JsonObject pending(String orId, String suId) {
        JsonObject engineer = Backend.find("engineers", "suId", suId);
        JsonObject order = engineer == null ? null : order(orId, engineer.get("wsId").getAsString());
        return order != null && order.get("state").getAsString().equals("0") ? order : null;
    }

    private static JsonObject record(Backend.Request request, String... fields) {
        JsonObject record = new JsonObject();
        for (String field : fields) {
            if (request.params.containsKey(field)) {
                record.addProperty(field, request.param(field));
            }
        }
        return record;
    }

    private static JsonArray pictures(Backend.Request request) {
        JsonArray pictures = new JsonArray();
        for (byte[] file : request.files.getOrDefault("file", Collections.emptyList())) {
            pictures.add(Base64.getEncoder().encodeToString(file));
        }
        return pictures;
    }
}
