/*
 * Part of the backend stand-in (see Backend): the engineer's account, under mobileLogin/ and
 * mobileRegist/ and the engineer/ paths that change it.
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class Accounts {

    /** The last SMS code sent to each number (for registering, a new password or a bank account). */
    static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        CODES.clear();
        Backend.route("mobileLogin/login", request -> {
            JsonObject engineer = Backend.find("engineers", "userName", request.param("username"));
            if (engineer == null || !engineer.get("userPassword").getAsString().equals(request.param("pwd"))) {
                return Backend.fail("用户名或密码错误");
            }
            return Backend.ok(session(engineer), "登录成功");
        });
        Backend.route("mobileRegist/saveCode", request -> {
            String mobile = request.param("mobileNum");
            sendCode(mobile, "您的验证码是%s，请在10分钟内填写。");
            return Backend.ok("", "验证码已发送");
        });
        Backend.route("mobileRegist/register", request -> {
            String mobile = request.param("mobileNum");
            if (!codeMatches(mobile, request.param("validCode"))) {
                return Backend.fail("验证码错误");
            }
            if (Backend.find("engineers", "userName", mobile) != null) {
                return Backend.fail("该手机号已注册");
            }
            int number = Backend.list("engineers").size() + 1;
            JsonObject engineer = new JsonObject();
            engineer.addProperty("suId", "su" + number);
            engineer.addProperty("wsId", "ws" + number);
            engineer.addProperty("userName", mobile);
            engineer.addProperty("userPassword", request.param("password"));
            Backend.list("engineers").add(engineer);
            JsonObject model = session(engineer);
            model.addProperty("userPassword", request.param("password"));
            return Backend.ok(model, "注册成功");
        });
        Backend.route("engineer/resetPassWord", request -> {
            String mobile = request.param("telephone");
            JsonObject engineer = Backend.find("engineers", "userName", mobile);
            if (!codeMatches(mobile, request.param("valid_code"))) {
                return Backend.fail("验证码错误");
            }
            if (engineer == null) {
                return Backend.fail("该手机号未注册");
            }
            engineer.addProperty("userPassword", request.param("pass_word"));
            return Backend.ok("", "密码已重置");
        });
    }

    /** Makes a code for the number, keeps it as the number's last and sends it by SMS in the text's %s. */
    static void sendCode(String mobile, String text) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        CODES.put(mobile, code);
        Backend.sms(mobile, String.format(text, code));
    }

    static boolean codeMatches(String mobile, String code) {
        return !code.isEmpty() && code.equals(CODES.get(mobile));
    }

    private static JsonObject session(JsonObject engineer) {
        JsonObject model = new JsonObject();
        model.addProperty("suId", engineer.get("suId").getAsString());
        model.addProperty("wsId", engineer.get("wsId").getAsString());
        model.addProperty("userName", engineer.get("userName").getAsString());
        return model;
    }
}
