/*
 * Part of the backend stand-in (see Backend): a pushed order's confirmation and what the engineer does
 * with it (confirmOrder, acceptOrder, delayOrder, refuseOrder), the reasons offered for each choice
 * (findReasonList), the work order and its actions (workOrderInfo, applyAddFee, agreeotherTime,
 * giveupservice, findMaxFee), its prices, complaint and manufacturer files (findLockPrice, findTousu,
 * getManufacturerFileInfo), and the evaluation page that the order's QR code names.
 * An order is its row in "orders" over its detail in "workOrders" (the row wins, so what other routes
 * set on the row shows); the actions change the row.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class WorkOrders {

    static void register() {
        Backend.route("engineer/confirmOrder", request -> {
            JsonObject order = Backend.find("orders", "orId", request.param("orderId"));
            if (order == null || !"push".equals(order.get("state").getAsString())) {
                return Backend.fail("订单不存在或已被接走");
            }
            JsonObject model = merged(order);
            model.addProperty("successAccount", finished(order.get("pushTo").getAsString()));
            String items = number(model, "subscribeType") == 0 ? "partsGailv" : "detailList";
            model.add(items, list(model, items));
            return Backend.ok(model);
        });
        Backend.route("engineer/acceptOrder", request -> {
            JsonObject order = pushed(request);
            if (order == null) {
                return Backend.fail("该订单已被其他工程师接单");
            }
            if (!request.param("agreeDate").matches("\\d{4}-\\d{1,2}-\\d{1,2}")
                    || !request.param("agreeDateItem").matches("上午|下午")) {
                return Backend.fail("请选择上门时间");
            }
            order.addProperty("state", "0");
            order.addProperty("wsId", request.param("wsId"));
            order.addProperty("agreeTime", request.param("agreeDate") + " " + request.param("agreeDateItem"));
            return Backend.ok("", "订单确认成功");
        });
        Backend.route("engineer/findReasonList", request -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement element : Backend.list("reasonLists")) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("type").getAsString().equals(request.param("type"))) {
                    JsonObject reason = new JsonObject();
                    reason.add("reason_name", row.get("reason_name"));
                    reason.add("flag", row.get("flag"));
                    reasons.add(reason);
                }
            }
            return Backend.ok(reasons);
        });
        Backend.route("engineer/delayOrder", request -> {
            JsonObject order = pushed(request);
            if (order == null || request.param("reason").isEmpty()) {
                return Backend.fail(order == null ? "订单不存在" : "请选择原因");
            }
            order.addProperty("delayReason", request.param("reason"));
            return Backend.ok("", "已延时接受");
        });
        Backend.route("engineer/refuseOrder", request -> {
            JsonObject order = pushed(request);
            if (order == null || request.param("reason").isEmpty()) {
                return Backend.fail(order == null ? "订单不存在" : "请选择原因");
            }
            order.addProperty("state", "gone");
            order.addProperty("refuseReason", request.param("reason"));
            return Backend.ok("", "已放弃订单");
        });
        Backend.route("engineer/applyAddFee", request -> {
            JsonObject order = pending(request.param("orId"), request.param("wsId"));
            if (order == null) {
                return Backend.fail("订单不存在或已完工");
            }
            int ifAdd = number(merged(order), "ifAdd");
            if (ifAdd != 0 && ifAdd != 3) {
                return Backend.fail("该订单已申请加价");
            }
            double fee = amount(request.param("fee_account"));
            if (request.param("reason").isEmpty() || !(fee > 0)) {
                return Backend.fail("请选择原因并输入加价金额");
            }
            JsonObject add = new JsonObject();
            add.addProperty("remark", "");
            add.addProperty("status", "审核中");
            add.addProperty("feeAccount", fee);
            add.addProperty("feeReason", request.param("reason"));
            add.addProperty("customerRemark", "");
            JsonArray addlist = new JsonArray();
            addlist.add(add);
            order.addProperty("ifAdd", 1);
            order.add("addlist", addlist);
            return Backend.ok("", "加价申请已提交");
        });
        Backend.route("engineer/workOrderInfo", request -> {
            JsonObject engineer = Backend.find("engineers", "suId", request.param("suId"));
            JsonObject order = Backend.find("orders", "orId", request.param("orId"));
            if (engineer == null || order == null || !order.has("wsId") || "gone".equals(order.get("state").getAsString())
                    || !order.get("wsId").getAsString().equals(engineer.get("wsId").getAsString())) {
                return Backend.fail("订单不存在");
            }
            JsonObject model = merged(order);
            // The work order reads the service way as a number: 0 at the customer's door, else at the shop.
            String way = model.has("serviceType") ? model.get("serviceType").getAsString() : "0";
            model.addProperty("serviceType", way.matches("\\d+") ? Integer.parseInt(way) : way.contains("上门") ? 0 : 1);
            model.addProperty("successAccount", finished(engineer.get("wsId").getAsString()));
            if (!model.has("agreeTime")) {
                model.add("agreeTime", order.get("subscribeTime"));
            }
            if (!model.has("breakdownType")) {
                model.add("breakdownType", order.get("breakdownInfo"));
            }
            for (String name : number(model, "subscribeType") == 0
                    ? new String[] {"partsList", "noPartSolution"} : new String[] {"detailList"}) {
                model.add(name, list(model, name));
            }
            return Backend.ok(model);
        });
        Backend.route("engineer/agreeotherTime", request -> {
            JsonObject engineer = Backend.find("engineers", "suId", request.param("suId"));
            JsonObject order = engineer == null ? null : pending(request.param("orId"), engineer.get("wsId").getAsString());
            if (order == null) {
                return Backend.fail("订单不存在或已完工");
            }
            if (!request.param("rebackDate").matches("\\d{4}-\\d{1,2}-\\d{1,2} (上午|下午)")
                    || request.param("reason").isEmpty()) {
                return Backend.fail("请选择到达时间和另约原因");
            }
            order.addProperty("agreeTime", request.param("rebackDate"));
            order.addProperty("otherTimeReason", request.param("reason"));
            order.addProperty("otherTimeRemarks", request.param("remarks"));
            return Backend.ok("", "另约时间已提交");
        });
        // Type 2: the most a part may cost (AddPart); type 3: the most an empty run may claim.
        Backend.route("engineer/findMaxFee", request -> {
            JsonObject row = Backend.find("maxFees", "type", request.param("type"));
            if (row == null) {
                return Backend.fail("没有该类费用");
            }
            JsonObject model = new JsonObject();
            model.add("maxFee", row.get("maxFee"));
            return Backend.ok(model);
        });
        Backend.route("engineer/giveupservice", request -> {
            JsonObject order = pending(request.param("orId"), request.param("wsId"));
            if (order == null || request.param("reason").isEmpty()) {
                return Backend.fail(order == null ? "订单不存在或已完工" : "请选择放弃原因");
            }
            if (request.params.containsKey("fee_account")) {
                double max = Backend.find("maxFees", "type", "3").get("maxFee").getAsDouble();
                double fee = amount(request.param("fee_account"));
                if (!(fee >= 0 && fee <= max)) {
                    return Backend.fail("最大申请金额为" + max + "元");
                }
                order.addProperty("emptyFee", fee);
            }
            order.addProperty("state", "gone");
            order.addProperty("reason", request.param("reason"));
            order.addProperty("remarks", request.param("remarks"));
            return Backend.ok("", "已放弃服务");
        });
        Backend.route("engineer/findLockPrice", request -> {
            JsonObject order = Backend.find("orders", "orId", request.param("orId"));
            if (order == null) {
                return Backend.fail("订单不存在");
            }
            JsonArray prices = new JsonArray();
            for (JsonElement element : Backend.list("lockPrices")) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("productType").getAsString().equals(order.get("productType").getAsString())) {
                    JsonObject price = row.deepCopy();
                    price.remove("productType");
                    prices.add(price);
                }
            }
            JsonObject model = new JsonObject();
            model.add("priceList", prices);
            return Backend.ok(model);
        });
        Backend.route("engineer/findTousu", request -> {
            JsonObject order = Backend.find("orders", "orId", request.param("orId"));
            JsonObject complaint = Backend.find("complaints", "orderId", request.param("orId"));
            if (order == null || complaint == null || !order.has("wsId")
                    || !order.get("wsId").getAsString().equals(request.param("wsId"))) {
                return Backend.fail("没有该订单的投诉");
            }
            JsonObject model = new JsonObject();
            model.add("reason", complaint.get("reason"));
            return Backend.ok(model);
        });
        Backend.route("engineer/getManufacturerFileInfo", request -> {
            JsonObject order = Backend.find("orders", "orId", request.param("orId"));
            JsonObject detail = order == null ? null : merged(order);
            if (detail == null || !detail.has("manufacturerId")) {
                return Backend.fail("该订单没有厂商文件");
            }
            JsonArray files = new JsonArray();
            for (JsonElement element : Backend.list("manufacturerFiles")) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("manufacturerId").equals(detail.get("manufacturerId"))
                        && row.get("fileTitle").getAsString().contains(request.param("fileTitle"))) {
                    JsonObject file = new JsonObject();
                    file.add("filePath", row.get("filePath"));
                    file.add("fileTitle", row.get("fileTitle"));
                    files.add(file);
                }
            }
            JsonObject model = new JsonObject();
            model.add("fileList", files);
            return Backend.ok(model);
        });
        // The page that the order's QR code opens on the customer's phone.
        Backend.route("manufacturerEvaluate/goIndex", request -> {
            JsonObject order = Backend.find("orders", "orId", request.param("orderId"));
            String body = order == null ? "<p>订单不存在</p>"
                    : "<p>订单号：" + html(request.param("orderId")) + "</p><p>产品：" + html(order.get("productType").getAsString())
                    + "（" + html(order.get("breakdownInfo").getAsString()) + "）</p><p>请对工程师本次的服务进行评价：</p>"
                    + "<p>非常满意　满意　一般　不满意</p>";
            return new Backend.Body("text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<title>服务评价</title></head><body><h3>服务评价</h3>" + body + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The order's detail with its row over it (the service time is the booked one unless it has its own). */
    private static JsonObject merged(JsonObject order) {
        JsonObject model = new JsonObject();
        JsonObject detail = Backend.find("workOrders", "orderId", order.get("orId").getAsString());
        if (detail != null) {
            for (Map.Entry<String, JsonElement> entry : detail.entrySet()) {
                model.add(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> entry : order.entrySet()) {
            model.add(entry.getKey(), entry.getValue());
        }
        if (!model.has("serviceTime")) {
            model.add("serviceTime", order.get("subscribeTime"));
        }
        return model;
    }

    /** The order pushed to the engineer (wsId) that the request names by orId. */
    private static JsonObject pushed(Backend.Request request) {
        JsonObject order = Backend.find("orders", "orId", request.param("orId"));
        return order != null && "push".equals(order.get("state").getAsString())
                && order.get("pushTo").getAsString().equals(request.param("wsId")) ? order : null;
    }

    /** The engineer's (by wsId) pending order. */
    private static JsonObject pending(String orId, String wsId) {
        JsonObject order = Backend.find("orders", "orId", orId);
        return order != null && "0".equals(order.get("state").getAsString()) && order.has("wsId")
                && order.get("wsId").getAsString().equals(wsId) ? order : null;
    }

    /** How many of the engineer's orders are finished or paid. */
    private static int finished(String wsId) {
        int count = 0;
        for (JsonElement element : Backend.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("wsId") && order.get("wsId").getAsString().equals(wsId)
                    && order.get("state").getAsString().matches("1|3")) {
                count++;
            }
        }
        return count;
    }

    private static int number(JsonObject model, String name) {
        return model.has(name) ? model.get(name).getAsInt() : 0;
    }

    private static JsonArray list(JsonObject model, String name) {
        return model.has(name) ? model.getAsJsonArray(name) : new JsonArray();
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
