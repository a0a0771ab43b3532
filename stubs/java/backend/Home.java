/*
 * Part of the backend stand-in (see Backend): the home tab's figures and the orders pushed to an
 * engineer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class Home {

    private static final String[] FIGURES = {"fansAmount", "fansRank", "orderAmount", "orderRank",
            "popularityValue", "popularityRank", "reliableValue", "reliableRank"};

    static void register() {
        Backend.route("engineer/engineerInfo", request -> {
            JsonObject engineer = Backend.find("engineers", "suId", request.param("suId"));
            if (engineer == null) {
                return Backend.fail("工程师不存在");
            }
            JsonObject model = new JsonObject();
            for (String figure : FIGURES) {
                model.add(figure, engineer.has(figure) ? engineer.get(figure) : new JsonPrimitive("0"));
            }
            model.addProperty("picUrl", engineer.has("picUrl") ? engineer.get("picUrl").getAsString() : "");
            return Backend.ok(model);
        });
        Backend.route("engineer/pushOrder", request -> {
            JsonArray pushed = new JsonArray();
            for (JsonElement element : Backend.list("orders")) {
                JsonObject order = element.getAsJsonObject();
                if ("push".equals(order.get("state").getAsString())
                        && order.get("pushTo").getAsString().equals(request.param("wsId"))) {
                    pushed.add(order);
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("time_span", "");
            model.add("pushOrders", pushed);
            return Backend.ok(model);
        });
    }
}
