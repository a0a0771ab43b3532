/*
 * Part of the backend stand-in (see Backend): the notice, orders, finance and self tabs (notices and
 * their pages, the engineer's orders by state, income figures, balance, withdrawals, logout) and the
 * agreement and bank-branch help pages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

public class Tabs {

    private static final String[] FIGURES = {"ordersCount", "amountMoneyOrder", "shopToFansCount",
            "amountMoneyShopToFans", "mercenaryCount", "amountMoneyMercenary", "bail"};
    private static final String[] BANK = {"accountName", "bankAccount", "bankBrand", "bankName",
            "provinceName", "cityName"};

    public static void register() {
        Backend.route("engineer/noticeList", request -> {
            JsonArray notices = new JsonArray();
            for (JsonElement element : Backend.list("notices")) {
                JsonObject notice = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("notice_id", notice.get("notice_id"));
                row.add("notice_content", notice.get("notice_content"));
                row.add("notice_time", notice.get("notice_time"));
                notices.add(row);
            }
            return Backend.ok(notices);
        });
        Backend.route("noticeController/goNoticeDetail", request -> {
            JsonObject notice = Backend.find("notices", "notice_id", request.param("notice_id"));
            return notice == null ? page("公告详情", "该公告不存在。")
                    : page(notice.get("notice_content").getAsString(),
                            notice.get("notice_time").getAsString() + "\n" + notice.get("detail").getAsString());
        });
        Backend.route("engineerRegisterController/goEngineerRegister", request -> stored(request.path));
        Backend.route("engineerAccountController/goForgetAccount", request -> stored(request.path));
        Backend.route("engineer/ordersSimpleInfo", request -> {
            JsonArray orders = new JsonArray();
            for (JsonElement element : Backend.list("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (order.has("wsId") && order.get("wsId").getAsString().equals(request.param("wsId"))
                        && order.get("state").getAsString().equals(request.param("flag"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("orderId", order.get("orderId").getAsString());
                    row.addProperty("customerName", order.get("customerName").getAsString());
                    row.addProperty("productType", order.get("productType").getAsString());
                    row.addProperty("status", status(order));
                    orders.add(row);
                }
            }
            if (request.param("page").isEmpty()) {
                return Backend.ok(orders);
            }
            // Paged as MyOrderListActivity asks: page from 1, rows a page (20 when not given).
            int rows = request.param("rows").isEmpty() ? 20 : Integer.parseInt(request.param("rows"));
            int from = (Integer.parseInt(request.param("page")) - 1) * rows;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < orders.size() && i < from + rows; i++) {
                page.add(orders.get(i));
            }
            return Backend.ok(page);
        });
        Backend.route("engineer/financeInfo", request -> {
            JsonObject engineer = Backend.find("engineers", "wsId", request.param("wsId"));
            if (engineer == null) {
                return Backend.fail("工程师不存在");
            }
            JsonObject model = new JsonObject();
            for (String figure : FIGURES) {
                model.addProperty(figure, engineer.has(figure) ? engineer.get(figure).getAsString() : "0");
            }
            model.addProperty("balance", balance(engineer));
            for (String field : BANK) {
                model.addProperty(field, engineer.has(field) ? engineer.get(field).getAsString() : "");
            }
            return Backend.ok(model);
        });
        Backend.route("engineer/submitApplication", request -> {
            JsonObject engineer = Backend.find("engineers", "wsId", request.param("wsId"));
            if (engineer == null) {
                return Backend.fail("工程师不存在");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.param("account"));
            } catch (NumberFormatException e) {
                return Backend.fail("请输入正确的金额");
            }
            if (amount.signum() <= 0) {
                return Backend.fail("请输入正确的金额");
            }
            if (amount.compareTo(balance(engineer)) > 0) {
                return Backend.fail("提款金额超过余额");
            }
            engineer.addProperty("balance", balance(engineer).subtract(amount));
            return Backend.ok("", "申请成功");
        });
        Backend.route("mobileLogin/logout", request -> Backend.ok("", "已注销"));
    }

    /**
     * The order's own state, as its detail reads it: a pending order is accepted (5), or has its device
     * taken back (6) or its visit rescheduled (7); others keep theirs (1 finished, 2 refused or given up).
     */
    private static int status(JsonObject order) {
        int state = Integer.parseInt(order.get("state").getAsString());
        if (state != 0) {
            return state;
        }
        return Backend.find("takebacks", "orId", order.get("orId").getAsString()) != null ? 6
                : order.has("otherTimeReason") ? 7 : 5;
    }

    private static BigDecimal balance(JsonObject engineer) {
        return engineer.has("balance") ? engineer.get("balance").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** A page kept in the store's "pages", by its path. */
    private static Backend.Body stored(String path) {
        JsonObject stored = Backend.find("pages", "path", path);
        return page(stored.get("title").getAsString(), stored.get("body").getAsString());
    }

    private static Backend.Body page(String title, String body) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>")
                .append(escape(title)).append("</title></head><body><h3>").append(escape(title)).append("</h3>");
        for (String paragraph : body.split("\n")) {
            html.append("<p>").append(escape(paragraph)).append("</p>");
        }
        html.append("</body></html>");
        return new Backend.Body("text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
