package cc.vv.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend stand-in: the endpoints of the Phone area (see Backend for how to add them,
 * Store for keeping records, Reply for the answers, Req.requireUser for signed-in calls).
 * <p>
 * Also the WeChat sign-in stand-in under /wechat (the app reaches it through the setting
 * wechat.api): a user who grants sign-in gets a code (POST /wechat/authorize, what the WeChat app
 * does before it calls the app back), the code gives an access token with the user's openid and
 * unionid, and the token gives the user's profile. Accounts bound to WeChat keep its unionId.
 */
class PhoneRoutes {

    static void register(Backend b) {
        wechat(b);
        b.get("/client/score/isbind", req -> {
            JsonObject account = Store.table("account").first("unionId", need(req, "unionId"));
            JsonObject data = new JsonObject();
            data.addProperty("isband", account != null);
            if (account != null) {
                data.add("clientVo", CoreRoutes.phoneUser(account, CoreRoutes.token(account)));
            }
            return Reply.ok(data);
        });
        b.get("/client/score/getBindCode", req -> {
            CoreRoutes.checkPictureToken(req);
            CoreRoutes.issueCode("bind", need(req, "account"));
            return Reply.ok(null);
        });
        // WeChat sign-in bound to a phone: the phone's account when it has one, else a new account.
        b.post("/client/score/bindAccount", req -> {
            String phone = need(req, "account");
            CoreRoutes.checkCode("bind", phone, req.str("code"));
            JsonObject account = CoreRoutes.account(phone);
            if (account == null) {
                account = new JsonObject();
                account.addProperty("account", phone);
                account.addProperty("password", "");
                account.addProperty("name", req.str("nickName") == null ? phone : req.str("nickName"));
                account.addProperty("nickName", req.str("nickName") == null ? phone : req.str("nickName"));
                account = Store.table("account").save(account);
            }
            account.addProperty("unionId", need(req, "unionId"));
            account.addProperty("openId", req.str("newOpenId"));
            return Reply.ok(CoreRoutes.phoneUser(account, CoreRoutes.token(account)));
        });
        b.get("/client/score/verify-code", req -> {
            CoreRoutes.checkCode("bind", need(req, "mobile"), req.str("code"));
            return Reply.ok(null);
        });
        b.get("/client/score/send-edit-mobile-code", req -> {
            String mobile = need(req, "mobile");
            if (CoreRoutes.account(mobile) != null) {
                return Reply.fail(400, "该手机号已注册");
            }
            ownAccount(req);
            CoreRoutes.issueCode("edit", mobile);
            return Reply.ok(null);
        });
        b.post("/client/score/edit-mobile", req -> {
            JsonObject account = ownAccount(req);
            String mobile = need(req, "mobile");
            CoreRoutes.checkCode("edit", mobile, req.str("code"));
            if (CoreRoutes.account(mobile) != null) {
                return Reply.fail(400, "该手机号已注册");
            }
            account.addProperty("account", mobile);
            return Reply.ok(null);
        });
        // The newest version published for the channel and system (table "appVersion").
        b.get("/client/version/new-first-verion", req -> {
            JsonObject filter = new JsonObject();
            filter.addProperty("channelType", req.str("channelType"));
            filter.addProperty("systemType", req.str("systemType"));
            JsonObject newest = null;
            for (JsonObject version : Store.table("appVersion").find(filter)) {
                if (newest == null || number(version) > number(newest)) {
                    newest = version;
                }
            }
            return Reply.ok(newest);
        });
    }

    private static void wechat(Backend b) {
        b.post("/wechat/authorize", req -> {
            String unionId = need(req, "unionid");
            JsonObject grant = new JsonObject();
            grant.addProperty("appid", need(req, "appid"));
            grant.addProperty("unionid", unionId);
            grant.addProperty("openid", "o" + CoreRoutes.md5(req.str("appid") + unionId).substring(0, 16));
            grant.addProperty("nickname", req.str("nickname"));
            grant.addProperty("code", CoreRoutes.md5(Store.newId() + unionId));
            Store.table("wechatGrant").save(grant);
            JsonObject reply = new JsonObject();
            reply.add("code", grant.get("code"));
            return reply;
        });
        b.get("/wechat/sns/oauth2/access_token", req -> {
            List<JsonObject> grants = Store.table("wechatGrant").find(codeOf(req));
            if (grants.isEmpty() || !grants.get(0).get("appid").getAsString().equals(req.str("appid"))) {
                return wechatError(40029, "invalid code");
            }
            JsonObject grant = grants.get(0);
            grant.remove("code");
            grant.addProperty("access_token", CoreRoutes.md5("token" + Store.newId()));
            JsonObject reply = new JsonObject();
            reply.add("access_token", grant.get("access_token"));
            reply.addProperty("expires_in", 7200);
            reply.add("openid", grant.get("openid"));
            reply.add("unionid", grant.get("unionid"));
            reply.addProperty("scope", "snsapi_userinfo");
            return reply;
        });
        b.get("/wechat/sns/userinfo", req -> {
            JsonObject grant = Store.table("wechatGrant").first("access_token", req.str("access_token"));
            if (grant == null || !grant.get("openid").getAsString().equals(req.str("openid"))) {
                return wechatError(40001, "invalid credential");
            }
            JsonObject reply = new JsonObject();
            reply.add("openid", grant.get("openid"));
            reply.add("nickname", grant.get("nickname"));
            reply.add("unionid", grant.get("unionid"));
            return reply;
        });
    }

    private static JsonObject codeOf(Req req) {
        JsonObject filter = new JsonObject();
        filter.addProperty("code", need(req, "code"));
        return filter;
    }

    private static JsonObject wechatError(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        return reply;
    }

    /** The signed-in account, which must be the one the request names by id. */
    private static JsonObject ownAccount(Req req) {
        JsonObject account = req.requireUser();
        if (!account.get("id").getAsString().equals(need(req, "id"))) {
            throw new Reply.Failure(Reply.fail(400, "用户不存在"));
        }
        return account;
    }

    /** "2.1.0" as 210, as the app compares versions. */
    private static int number(JsonObject version) {
        return Integer.parseInt(version.get("versionCode").getAsString().replace(".", ""));
    }

    static String need(Req req, String name) {
        String value = req.str(name);
        if (value == null || value.isEmpty()) {
            throw new Reply.Failure(Reply.fail(400, "缺少参数 " + name));
        }
        return value;
    }
}
