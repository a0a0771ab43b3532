/*
 * Part of the backend stand-in (see Backend): an order's detail and the confirmation of an offline
 * payment (myOrderDetailInfo, payConfirm), its tracking history and the engineer's remarks on it
 * (logisticsInfo, engineerRemark, with the pictures and pages that the history links to), and the
 * parts catalogue by product type (typePart). The detail joins the order in "orders", its own
 * entry in "orderDetails", what a completion left in "completions", the order's take-back in
 * "takebacks" and another time's reason; the history is
 * "logistics" plus the order's completion with its pictures.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.StringJoiner;

import javax.imageio.ImageIO;

class MyOrders {

    private static final String HOST = "http://www.service.example/wechat/web/";
    private static final String[] ORDER_FIELDS = {"createDate", "customerName", "customerAddress", "customerTel",
            "productType", "productBrand", "machineCategory", "machineType", "serviceType", "serviceTime",
            "breakdownType", "faultDescription", "agreeTime", "reason", "subscribeType", "warranty", "payType",
            "payStatus", "payTotal", "totalFee"};
    private static final String[] LISTS = {"changePart", "equipmentTakeback", "detailList"};

    static void register() {
        Backend.route("engineer/myOrderDetailInfo", request -> {
            JsonObject order = Backend.find("orders", "orId", request.param("orId"));
            if (order == null) {
                return Backend.fail("订单不存在");
            }
            JsonObject model = new JsonObject();
            for (String field : ORDER_FIELDS) {
                if (order.has(field)) {
                    model.add(field, order.get(field));
                }
            }
            if (!model.has("breakdownType") && order.has("breakdownInfo")) {
                model.add("breakdownType", order.get("breakdownInfo"));
            }
            if (!model.has("faultDescription") && order.has("breakdownInfo")) {
                model.add("faultDescription", order.get("breakdownInfo"));
            }
            if (!model.has("serviceTime") && order.has("subscribeTime")) {
                model.add("serviceTime", order.get("subscribeTime"));
            }
            // Work orders keep the service way as a number (0 at the door), as the work order reads it.
            if (model.has("serviceType") && model.get("serviceType").getAsString().matches("\\d+")) {
                model.addProperty("serviceType", model.get("serviceType").getAsInt() == 0 ? "上门服务" : "自送门店");
            }
            JsonObject detail = Backend.find("orderDetails", "orderId", request.param("orId"));
            if (detail != null) {
                for (Map.Entry<String, JsonElement> entry : detail.entrySet()) {
                    model.add(entry.getKey(), entry.getValue());
                }
            }
            JsonObject completion = Backend.find("completions", "orId", request.param("orId"));
            if (completion != null) {
                if (!model.has("remarks") && completion.has("dealRemark")) {
                    model.add("remarks", completion.get("dealRemark"));
                }
                if (!model.has("finishDate")) {
                    model.add("finishDate", completion.get("date"));
                }
                // The chosen solutions come as a JSON array (solution_name from ChangeMarksActivity,
                // service_content from FinishOrderActivity); they show as one text.
                if (!model.has("solution") && completion.has("solutionId")
                        && completion.get("solutionId").getAsString().startsWith("[")) {
                    StringJoiner names = new StringJoiner("、");
                    for (JsonElement item : JsonParser.parseString(completion.get("solutionId").getAsString()).getAsJsonArray()) {
                        JsonObject solution = item.getAsJsonObject();
                        JsonElement name = solution.has("solution_name") ? solution.get("solution_name") : solution.get("service_content");
                        if (name != null) {
                            names.add(name.getAsString());
                        }
                    }
                    model.addProperty("solution", names.toString());
                }
            }
            // A take-back is the whole device ("整机") or a JSON array of parts by part_name.
            JsonObject takeback = Backend.find("takebacks", "orId", request.param("orId"));
            if (takeback != null && !model.has("equipmentTakeback")) {
                JsonArray devices = new JsonArray();
                String parts = takeback.get("parts").getAsString();
                if ("整机".equals(parts)) {
                    JsonObject device = new JsonObject();
                    device.addProperty("device_type", parts);
                    devices.add(device);
                } else {
                    for (JsonElement part : JsonParser.parseString(parts).getAsJsonArray()) {
                        JsonObject device = new JsonObject();
                        device.addProperty("device_type", "配件");
                        device.add("device_name", part.getAsJsonObject().get("part_name"));
                        devices.add(device);
                    }
                }
                model.add("equipmentTakeback", devices);
                if (!model.has("remarks")) {
                    model.add("remarks", takeback.get("remark"));
                }
            }
            // Another time's reason and remarks, as the detail reads them.
            if (!model.has("reason") && order.has("otherTimeReason")) {
                model.add("reason", order.get("otherTimeReason"));
                model.add("remarks", order.get("otherTimeRemarks"));
            }
            for (String list : LISTS) {
                if (!model.has(list)) {
                    model.add(list, new JsonArray());
                }
            }
            model.remove("orderId");
            return Backend.ok(model);
        });
        // The engineer confirms that an order paid offline (pay type 2) has been paid: it is paid now.
        Backend.route("engineer/payConfirm", request -> {
            JsonObject order = Backend.find("orders", "orId", request.param("orId"));
            if (order == null || !order.has("payType") || !"2".equals(order.get("payType").getAsString())
                    || order.get("payStatus").getAsInt() != 0) {
                return Backend.fail("该订单无需确认收款");
            }
            order.addProperty("payStatus", 1);
            return Backend.ok("", "收款确认成功");
        });
        Backend.route("engineer/logisticsInfo", request -> {
            String orId = request.param("orId");
            if (engineersOrder(orId, request.param("wsId")) == null) {
                return Backend.fail("订单不存在");
            }
            JsonArray history = new JsonArray();
            for (JsonElement element : Backend.list("logistics")) {
                if (element.getAsJsonObject().get("orderId").getAsString().equals(orId)) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    row.remove("orderId");
                    history.add(row);
                }
            }
            JsonObject completion = Backend.find("completions", "orId", orId);
            if (completion != null) {
                JsonObject row = new JsonObject();
                row.addProperty("dealDate", completion.get("date").getAsString());
                row.addProperty("dealAction", "完工");
                row.addProperty("remark", completion.has("dealRemark") ? completion.get("dealRemark").getAsString() : "");
                row.addProperty("url", "");
                JsonArray pictures = new JsonArray();
                for (int n = 0; completion.has("pictures") && n < completion.getAsJsonArray("pictures").size(); n++) {
                    JsonObject picture = new JsonObject();
                    picture.addProperty("name", HOST + "logistics/picture?orId=" + orId + "&n=" + n);
                    pictures.add(picture);
                }
                row.add("picList", pictures);
                history.add(row);
            }
            return Backend.ok(history);
        });
        Backend.route("engineer/engineerRemark", request -> {
            if (engineersOrder(request.param("orId"), request.param("wsId")) == null) {
                return Backend.fail("订单不存在");
            }
            if (request.param("remark").trim().isEmpty()) {
                return Backend.fail("请输入备注信息");
            }
            JsonObject row = new JsonObject();
            row.addProperty("orderId", request.param("orId"));
            row.addProperty("dealDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            row.addProperty("dealAction", "工程师备注");
            row.addProperty("remark", request.param("remark").trim());
            row.addProperty("url", "");
            row.add("picList", new JsonArray());
            Backend.list("logistics").add(row);
            return Backend.ok("", "备注已添加");
        });
        // A picture of the history: one that a completion uploaded, else the seeded one (a plain image).
        Backend.route("logistics/picture", request -> {
            JsonObject completion = Backend.find("completions", "orId", request.param("orId"));
            if (completion != null && completion.has("pictures")) {
                String picture = completion.getAsJsonArray("pictures").get(Integer.parseInt(request.param("n"))).getAsString();
                return new Backend.Body("image/jpeg", Base64.getDecoder().decode(picture));
            }
            BufferedImage image = new BufferedImage(120, 200, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, 0x8FB8DE);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Backend.Body("image/png", png.toByteArray());
        });
        // The courier's tracking page that a "配件发送" or "旧件返厂" entry links to.
        Backend.route("logistics/track", request -> {
            JsonObject row = Backend.find("logistics", "courierNo", request.param("no"));
            String text = row == null ? "没有该快递单号的物流信息" : row.get("remark").getAsString() + " " + row.get("dealDate").getAsString();
            String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>物流跟踪</title></head><body><h3>物流跟踪</h3><p>"
                    + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
            return new Backend.Body("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
        Backend.route("engineer/typePart", request -> {
            JsonArray parts = new JsonArray();
            for (JsonElement element : Backend.list("typeParts")) {
                JsonObject part = element.getAsJsonObject();
                if (part.get("pt_id").getAsString().equals(request.param("ptId"))
                        && "1".equals(part.get("data_valid").getAsString())) {
                    parts.add(part);
                }
            }
            return Backend.ok(parts);
        });
    }

    /** The order, when it is the engineer's (by wsId). */
    private static JsonObject engineersOrder(String orId, String wsId) {
        JsonObject order = Backend.find("orders", "orId", orId);
        return order != null && order.has("wsId") && order.get("wsId").getAsString().equals(wsId) ? order : null;
    }
}
