package cc.vv.backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: accounts and sign-in (picture tokens, SMS codes it issues and
 * prints, registration, login by password or by code, access tokens), the user's details and the
 * start-up advertisement. Accounts live in Store table "account" with the password as its MD5;
 * advertisements in table "advertisment".
 */
public class CoreRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** access token -> account id */
    private static final Map<String, String> TOKENS = new HashMap<>();
    /** purpose + phone -> SMS code, and phone -> picture token */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, String> PICTURE_TOKENS = new HashMap<>();

    static void register(Backend b) {
        b.get("/client/score/getToken", req -> {
            String token = hex(8);
            PICTURE_TOKENS.put(req.str("account"), token);
            return Reply.ok(token);
        });
        b.get("/client/score/getRegCode", req -> {
            checkPictureToken(req);
            if (account(req.str("account")) != null) {
                return Reply.fail(400, "该手机号已注册");
            }
            issueCode("reg", req.str("account"));
            return Reply.ok(null);
        });
        b.get("/client/score/getPwdCode", req -> {
            checkPictureToken(req);
            needAccount(req.str("account"));
            issueCode("pwd", req.str("account"));
            return Reply.ok(null);
        });
        b.post("/client/score/send-mobile-login-code", req -> {
            needAccount(req.str("account"));
            issueCode("login", req.str("account"));
            return Reply.ok(null);
        });
        b.post("/client/score/register", req -> {
            String phone = req.str("account");
            if (account(phone) != null) {
                return Reply.fail(400, "该手机号已注册");
            }
            checkCode("reg", phone, req.str("code"));
            JsonObject account = new JsonObject();
            account.addProperty("account", phone);
            account.addProperty("password", req.str("password"));
            account.addProperty("nickName", phone);
            account.addProperty("name", phone);
            return phoneLogin(Store.table("account").save(account));
        });
        b.post("/client/score/setPassword", req -> {
            JsonObject account = needAccount(req.str("account"));
            checkCode("pwd", req.str("account"), req.str("code"));
            account.addProperty("password", req.str("newPassword"));
            return Reply.ok(null);
        });
        b.post("/client/score/login", req -> {
            JsonObject account = account(req.str("account"));
            if (account == null || !account.get("password").getAsString().equals(req.str("password"))) {
                return Reply.fail(400, "账号或密码错误");
            }
            return phoneLogin(account);
        });
        b.post("/client/score/mobile-login-code", req -> {
            JsonObject account = needAccount(req.str("account"));
            checkCode("login", req.str("account"), req.str("code"));
            return phoneLogin(account);
        });
        b.get("/client/score/user-detail", req -> Reply.ok(phoneUser(req.requireUser(), null)));
        // The pad sends the password as typed; the account keeps its MD5.
        b.post("/pad/scorepad/login", req -> {
            JsonObject account = account(req.str("account"));
            if (account == null || req.str("password") == null
                    || !account.get("password").getAsString().equals(md5(req.str("password")))) {
                return Reply.fail(400, "账号或密码错误");
            }
            JsonObject data = new JsonObject();
            data.add("counter", userInfo(account));
            data.add("mvpToken", token(account));
            return Reply.ok(data);
        });
        b.post("/client/advertisment/getStartAdvertisment", req -> {
            List<JsonObject> ads = Store.table("advertisment").find(req.params);
            return Reply.ok(ads.isEmpty() ? null : ads.get(ads.size() - 1));
        });
    }

    /** The account of this phone number, or null. */
    public static JsonObject account(String phone) {
        return phone == null ? null : Store.table("account").first("account", phone);
    }

    public static JsonObject needAccount(String phone) {
        JsonObject account = account(phone);
        if (account == null) {
            throw new Reply.Failure(Reply.fail(400, "该手机号未注册"));
        }
        return account;
    }

    /** The account a token was issued to, or null. */
    static JsonObject userOf(String token) {
        return token == null ? null : Store.table("account").get(TOKENS.get(token));
    }

    /** Issues and prints a 6-digit SMS code for the purpose (reg, pwd, login, ...) and phone. */
    public static String issueCode(String purpose, String phone) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        CODES.put(purpose + ":" + phone, code);
        System.out.println("BACKEND SMS " + purpose + " code for " + phone + ": " + code);
        return code;
    }

    /** The last code issued, for a test playing the phone that got the SMS. */
    public static String lastCode(String purpose, String phone) {
        synchronized (Store.class) {
            return CODES.get(purpose + ":" + phone);
        }
    }

    /** Fails with 400 unless the code is the one issued; a code is good once. */
    public static void checkCode(String purpose, String phone, String code) {
        if (code == null || !code.equals(CODES.get(purpose + ":" + phone))) {
            throw new Reply.Failure(Reply.fail(400, "验证码错误"));
        }
        CODES.remove(purpose + ":" + phone);
    }

    static void checkPictureToken(Req req) {
        String token = PICTURE_TOKENS.get(req.str("account"));
        if (token == null || !token.equals(req.str("token"))) {
            throw new Reply.Failure(Reply.fail(400, "图形验证失败"));
        }
    }

    /** A new access token for the account, as the app's TokenObj. */
    public static JsonObject token(JsonObject account) {
        String token = hex(16);
        TOKENS.put(token, account.get("id").getAsString());
        JsonObject obj = new JsonObject();
        obj.addProperty("accesstoken", token);
        return obj;
    }

    /** The account as the app's UserInfoObj (no password). */
    public static JsonObject userInfo(JsonObject account) {
        JsonObject info = account.deepCopy();
        info.remove("password");
        return info;
    }

    /** The app's PhoneUserAllObj for the account; mvpToken only when given. */
    public static JsonObject phoneUser(JsonObject account, JsonObject mvpToken) {
        JsonObject data = new JsonObject();
        data.add("client", userInfo(account));
        for (String key : new String[]{"memberType", "memberShipState", "userLevel", "accountBalance", "asmemberShip", "relatedPlayer", "player"}) {
            if (account.has(key)) {
                data.add(key, account.get(key));
            }
        }
        if (mvpToken != null) {
            data.add("mvpToken", mvpToken);
        }
        return data;
    }

    private static JsonObject phoneLogin(JsonObject account) {
        return Reply.ok(phoneUser(account, token(account)));
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }
}
