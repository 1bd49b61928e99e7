/*
 * Serves the Mine-area endpoints from in-memory Store tables: the signed-in account's profile and
 * face data, players, teams and their membership applications, and the scorer's games and
 * line-ups. The nested Pay class adds member cards, orders, coupons, points and videos. No pay
 * server is contacted: an order stays unpaid until the notify route marks it paid.
 */
package cc.vv.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the endpoints of the Mine area (see Backend for how to add them,
 * Store for keeping records, Reply for the answers, Req.requireUser for signed-in calls).
 * The signed-in account (table "account") holds the profile, face data and its player link
 * (relatedPlayer, player.id); players are kept in "player", teams in "team", who belongs to or
 * applies to a team in "teamMember" ({teamId, playerId, verifyState: 0 applying, 1 member}),
 * games in "match", leagues in "event", a scorer's rules in "rule", sponsors in "sponsor",
 * and feedback in "feedback" (uploads and the match start are the pad routes' ones).
 */
class MineRoutes {
    private static final Map<String, String> REGIONS = new HashMap<>();

    static void register(Backend b) {
        account(b);
        players(b);
        teams(b);
        games(b);
        Pay.register(b);
    }

    /** The tab summary, profile, feedback and face data. */
    private static void account(Backend b) {
        b.get("/client/Membership/getMemberDetail", req -> {
            JsonObject me = req.requireUser();
            int type = (int) number(me, "memberType");
            if (type != 1 && type != 2) {
                return Reply.ok(null);
            }
            JsonObject vip = new JsonObject();
            for (String key : new String[]{"memberType", "accountBalance", "userLevel", "memberShipState"}) {
                vip.add(key, me.has(key) ? me.get(key) : new JsonPrimitive(0));
            }
            return Reply.ok(vip);
        });
        b.post("/client/score/setFaceUrl", req -> {
            JsonObject me = req.requireUser();
            me.addProperty("faceUrl", req.str("faceUrl"));
            return Reply.ok(req.str("faceUrl"));
        });
        b.post("/client/score/setName", req -> {
            JsonObject me = req.requireUser();
            String name = req.str("newName");
            if (name == null || name.trim().isEmpty()) {
                return Reply.fail(400, "昵称不能为空");
            }
            me.addProperty("name", name);
            me.addProperty("nickName", name);
            return Reply.ok(name);
        });
        b.get("/client/feedback/my-page-list/{page}/{size}", req -> {
            JsonObject filter = new JsonObject();
            filter.addProperty("feedbackAccount", text(req.requireUser(), "account"));
            List<JsonObject> mine = Store.table("feedback").find(filter);
            mine.sort(Comparator.comparingLong((JsonObject f) -> number(f, "feedbackDate")).reversed());
            return Reply.page(mine, Integer.parseInt(req.path("page")), Integer.parseInt(req.path("size")));
        });
        b.post("/client/feedback/save", req -> {
            JsonObject me = req.requireUser();
            if (blank(req.str("feedbackContent"))) {
                return Reply.fail(400, "请填写反馈内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("feedbackAccount", text(me, "account"));
            f.addProperty("feedbackContent", req.str("feedbackContent"));
            f.addProperty("linkWay", req.str("linkWay"));
            f.addProperty("feedbackDate", System.currentTimeMillis());
            f.addProperty("feedbackState", 0);
            return Reply.ok(Store.table("feedback").save(f).get("id").getAsString());
        });
        b.get("/client/Membership/getMyCouponList", req -> {
            JsonObject filter = new JsonObject();
            filter.add("userId", req.requireUser().get("id"));
            return Reply.ok(Reply.array(Pay.coupons(Store.table("coupon").find(filter))));
        });
        b.post("/client/facemachine/setFacePay", req -> {
            JsonObject me = req.requireUser();
            int on = req.integer("hasFacePay", 0);
            if (on == 1 && number(me, "hasFaceData") != 1) {
                return Reply.fail(400, "请先录入人脸数据");
            }
            me.addProperty("hasFacePay", on == 1 ? 1 : 0);
            return Reply.ok(true);
        });
        b.post("/client/facemachine/addFaceData", req -> {
            JsonObject me = req.requireUser();
            byte[] face = req.files.get("file");
            if (face == null || face.length == 0) {
                return Reply.fail(400, "未检测到人脸");
            }
            me.addProperty("hasFaceData", 1);
            // The face feature is only the MD5 of the uploaded bytes, so the face-pay route
            // accepts just a byte-identical file. Real face recognition instead compares features
            // taken from different photos of the same face.
            me.addProperty("faceFeature", CoreRoutes.md5(new String(face, StandardCharsets.ISO_8859_1)));
            JsonObject data = new JsonObject();
            data.add("userId", me.get("id"));
            data.addProperty("hasFacePay", number(me, "hasFacePay"));
            data.add("faceFeature", me.get("faceFeature"));
            return Reply.ok(data);
        });
        b.post("/client/facemachine/delFaceData", req -> {
            JsonObject me = req.requireUser();
            if (number(me, "hasFaceData") != 1) {
                return Reply.fail(400, "没有人脸数据");
            }
            me.addProperty("hasFaceData", 0);
            me.addProperty("hasFacePay", 0);
            me.remove("faceFeature");
            return Reply.ok(true);
        });
    }

    /** Becoming a player and the player's profile. */
    private static void players(Backend b) {
        b.get("/client/player/getDetail", req -> Reply.ok(Store.table("player").get(req.str("id"))));
        b.post("/client/player/edit", req -> {
            JsonObject me = req.requireUser();
            if (blank(req.str("name"))) {
                return Reply.fail(400, "请填写姓名");
            }
            JsonObject player = myPlayer(me);
            JsonObject fields = new JsonObject();
            for (String key : new String[]{"name", "sex", "height", "weight", "birthday", "number", "positionID",
                    "areaId", "pareaId"}) {
                if (req.params.has(key) && !req.params.get(key).isJsonNull()) {
                    fields.add(key, req.params.get(key));
                }
            }
            fields.addProperty("areaName", region(text(fields, "areaId")));
            fields.addProperty("pareaName", region(text(fields, "pareaId")));
            fields.add("phone", me.get("account"));
            fields.add("faceUrl", me.get("faceUrl"));
            fields.add("nickName", me.get("name"));
            if (player == null) {
                fields.add("accountId", me.get("id"));
                player = Store.table("player").save(fields);
                JsonObject link = new JsonObject();
                link.add("id", player.get("id"));
                me.add("player", link);
                me.addProperty("relatedPlayer", true);
            } else {
                Store.table("player").update(text(player, "id"), fields);
            }
            return Reply.ok(text(player, "id"));
        });
    }

    /** Teams: mine, creating and editing, joining, reviewing and removing players. */
    private static void teams(Backend b) {
        b.post("/client/team/getPageListByClient", req -> {
            String playerId = req.str("playerId");
            if (blank(playerId)) {
                return null;
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject team : Store.table("team").find(null)) {
                if (playerId.equals(text(team, "manageId")) || membership(text(team, "id"), playerId, 1) != null) {
                    mine.add(refresh(team));
                }
            }
            mine.sort(Comparator.comparingLong((JsonObject t) -> number(t, "createTime")).reversed());
            return Reply.page(mine, req.integer("pageNo", 1), req.integer("pageSize", 30));
        });
        b.post("/pad/scorepad/getTeamList", req -> {
            String key = req.str("search");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject team : Store.table("team").find(null)) {
                if (blank(key) || String.valueOf(text(team, "teamName")).contains(key)) {
                    found.add(refresh(team));
                }
            }
            return Reply.page(found, req.integer("pageNo", 1), req.integer("pageSize", 30));
        });
        b.post("/client/team/edit", req -> {
            JsonObject me = req.requireUser();
            JsonObject player = myPlayer(me);
            if (player == null) {
                return Reply.fail(400, "您还不是球员");
            }
            if (blank(req.str("teamName"))) {
                return Reply.fail(400, "请填写球队名称");
            }
            JsonObject fields = new JsonObject();
            for (String key : new String[]{"teamName", "coach", "logo", "hasRecruit", "areaID", "pareaId"}) {
                if (req.params.has(key) && !req.params.get(key).isJsonNull()) {
                    fields.add(key, req.params.get(key));
                }
            }
            fields.addProperty("areaName", region(text(fields, "areaID")));
            fields.addProperty("pareaName", region(text(fields, "pareaId")));
            JsonObject team;
            if (blank(req.str("id"))) {
                fields.add("manageId", player.get("id"));
                fields.add("managerId", player.get("id"));
                fields.add("manageName", player.get("name"));
                if (!fields.has("coach")) {
                    fields.addProperty("coach", "");
                }
                fields.addProperty("points", 0);
                fields.addProperty("kingCount", 0);
                fields.addProperty("createDate", System.currentTimeMillis());
                team = Store.table("team").save(fields);
                join(text(team, "id"), text(player, "id"), 1);
            } else {
                team = managedTeam(req.str("id"), player);
                Store.table("team").update(text(team, "id"), fields);
            }
            return Reply.ok(refresh(team));
        });
        b.get("/client/team/team-detail", req -> Reply.ok(refresh(need(Store.table("team").get(req.str("id")), "球队不存在"))));
        b.get("/client/team/delete", req -> {
            JsonObject team = managedTeam(req.str("id"), myPlayer(req.requireUser()));
            Store.table("team").delete(text(team, "id"));
            JsonObject filter = new JsonObject();
            filter.add("teamId", team.get("id"));
            for (JsonObject m : Store.table("teamMember").find(filter)) {
                Store.table("teamMember").delete(text(m, "id"));
            }
            return Reply.ok(true);
        });
        b.get("/client/team/hasJoinTeam", req -> {
            JsonObject player = playerOfAccount(req.str("userId"));
            return Reply.ok(player != null && membership(req.str("teamId"), text(player, "id"), -1) != null);
        });
        b.get("/client/team/apply-add-player", req -> {
            JsonObject team = need(Store.table("team").get(req.str("id")), "球队不存在");
            JsonObject player = need(playerOfAccount(req.str("userId")), "您还不是球员");
            if (number(team, "hasRecruit") != 0) {
                return Reply.fail(400, "该球队暂未招募球员");
            }
            if (membership(text(team, "id"), text(player, "id"), -1) != null) {
                return Reply.fail(400, "您已申请或已在该球队");
            }
            join(text(team, "id"), text(player, "id"), 0);
            return Reply.ok(true);
        });
        b.get("/client/team/getTotalApplyCount", req -> {
            int count = 0;
            for (JsonObject team : Store.table("team").find(null)) {
                if (String.valueOf(req.str("playerId")).equals(text(team, "manageId"))) {
                    count += (int) number(refresh(team), "applyCount");
                }
            }
            return Reply.ok(count);
        });
        b.post("/client/player/getTeamPlayerList", req -> {
            String teamId = req.str("teamId");
            List<JsonObject> rows = new ArrayList<>();
            JsonObject filter = new JsonObject();
            filter.addProperty("teamId", teamId);
            for (JsonObject m : Store.table("teamMember").find(filter)) {
                int state = (int) number(m, "verifyState");
                // Only the manager (asmanageId -1) sees the applications.
                if (state == 1 || req.integer("asmanageId", -1) == -1) {
                    JsonObject row = Store.table("player").get(text(m, "playerId")).deepCopy();
                    row.addProperty("teamid", teamId);
                    row.add("teamName", Store.table("team").get(teamId).get("teamName"));
                    row.addProperty("verifyState", state);
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingLong(r -> number(r, "verifyState")));
            return Reply.page(rows, req.integer("pageNo", 1), req.integer("pageSize", 30));
        });
        b.get("/client/team/review", req -> {
            JsonObject team = managedTeam(req.str("teamId"), myPlayer(req.requireUser()));
            JsonObject m = need(membership(text(team, "id"), req.str("playerId"), 0), "没有该申请");
            if (req.integer("result", 1) == 0) {
                m.addProperty("verifyState", 1);
                Store.table("player").get(req.str("playerId")).addProperty("teamid", text(team, "id"));
            } else {
                Store.table("teamMember").delete(text(m, "id"));
            }
            refresh(team);
            return Reply.ok(true);
        });
        b.get("/client/team/delete-team-playerId", req -> {
            JsonObject team = managedTeam(req.str("teamId"), myPlayer(req.requireUser()));
            if (String.valueOf(req.str("playerId")).equals(text(team, "manageId"))) {
                return Reply.fail(400, "不能删除管理员");
            }
            JsonObject m = need(membership(text(team, "id"), req.str("playerId"), 1), "该球员不在球队");
            Store.table("teamMember").delete(text(m, "id"));
            refresh(team);
            return Reply.ok(true);
        });
    }

    /** My games and leagues, and the scorer's games: rules, creating and line-ups. */
    private static void games(Backend b) {
        b.post("/client/match/getPageListByClient", req -> {
            String playerId = req.str("playerId");
            if (blank(playerId) || !blank(req.str("teamId"))) {
                return null;
            }
            Set<String> teams = teamsOf(playerId);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : Store.table("match").find(null)) {
                if (teams.contains(text(g, "teamAId")) || teams.contains(text(g, "teamBId"))) {
                    found.add(g);
                }
            }
            return Reply.page(byDate(found), req.integer("pageNo", 1), req.integer("pageSize", 30));
        });
        b.get("/client/event/my-page-list/{userId}/{page}/{size}", req -> {
            JsonObject player = playerOfAccount(req.path("userId"));
            Set<String> teams = player == null ? new LinkedHashSet<>() : teamsOf(text(player, "id"));
            Set<String> events = new LinkedHashSet<>();
            for (JsonObject g : Store.table("match").find(null)) {
                if (teams.contains(text(g, "teamAId")) || teams.contains(text(g, "teamBId"))) {
                    events.add(text(g, "eventid"));
                }
            }
            return Reply.page(leagues(events), Integer.parseInt(req.path("page")), Integer.parseInt(req.path("size")));
        });
        b.get("/client/event/counter-page-list/{page}/{size}", req -> {
            Set<String> events = new LinkedHashSet<>();
            for (JsonObject g : counted(req.str("counterId"))) {
                events.add(text(g, "eventid"));
            }
            return Reply.page(leagues(events), Integer.parseInt(req.path("page")), Integer.parseInt(req.path("size")));
        });
        b.post("/client/match/counter-match-page-list/{page}/{size}", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : counted(req.str("counterId"))) {
                if (blank(req.str("eventId")) || "null".equals(req.str("eventId")) || req.str("eventId").equals(text(g, "eventid"))) {
                    found.add(g);
                }
            }
            return Reply.page(byDate(found), Integer.parseInt(req.path("page")), Integer.parseInt(req.path("size")));
        });
        b.get("/pad/scorepad/getRuleList", req -> {
            JsonObject filter = new JsonObject();
            filter.add("counterId", req.requireUser().get("id"));
            return Reply.ok(Reply.array(Store.table("rule").find(filter)));
        });
        b.post("/pad/scorepad/createRule", req -> {
            JsonObject rule = req.params.deepCopy();
            if (blank(text(rule, "ruleName"))) {
                return Reply.fail(400, "请填写规则名称");
            }
            rule.add("counterId", req.requireUser().get("id"));
            rule.addProperty("createDate", System.currentTimeMillis());
            rule.addProperty("state", 0);
            return Reply.ok(Store.table("rule").save(rule).get("id").getAsString());
        });
        b.post("/pad/scorepad/getList", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject s : Store.table("sponsor").find(null)) {
                if (blank(req.str("sponsor")) || String.valueOf(text(s, "sponsor")).contains(req.str("sponsor"))) {
                    found.add(s);
                }
            }
            return Reply.ok(Reply.array(found));
        });
        b.post("/pad/scorepad/insertMatch", req -> {
            JsonObject me = req.requireUser();
            JsonObject teamA = need(Store.table("team").get(req.str("teamAID")), "请选择比赛双方球队");
            JsonObject teamB = need(Store.table("team").get(req.str("teamBID")), "请选择比赛双方球队");
            if (text(teamA, "id").equals(text(teamB, "id"))) {
                return Reply.fail(400, "比赛双方不能是同一球队");
            }
            JsonObject rule = need(Store.table("rule").get(req.str("ruleID")), "请选择规则");
            JsonObject match = req.params.deepCopy();
            match.remove("id");
            // beginMatch hands these on to the console: the rule, and the match's settings (MatchObj).
            match.add("rule", rule.deepCopy());
            match.add("match", req.params.deepCopy());
            match.add("teamAId", teamA.get("id"));
            match.add("teamBId", teamB.get("id"));
            match.add("teamAName", teamA.get("teamName"));
            match.add("teamBName", teamB.get("teamName"));
            match.add("teamALogo", teamA.get("logo"));
            match.add("teamBLogo", teamB.get("logo"));
            match.add("counterID", me.get("id"));
            match.add("counter", me.get("name"));
            match.addProperty("matchState", 0);
            match.addProperty("hasFirstPlay", false);
            match.addProperty("teamAScore", 0);
            match.addProperty("teamBScore", 0);
            return Reply.ok(Store.table("match").save(match).get("id").getAsString());
        });
        b.get("/pad/scorepad/getFirstPlay", req -> {
            JsonObject match = need(Store.table("match").get(req.str("matchId")), "比赛不存在");
            JsonObject data = new JsonObject();
            data.add("matchId", match.get("id"));
            data.add("teamAInfo", roster(text(match, "teamAId")));
            data.add("teamBInfo", roster(text(match, "teamBId")));
            return Reply.ok(data);
        });
        b.post("/pad/scorepad/firstPlayConfirm", req -> {
            JsonObject match = need(Store.table("match").get(req.str("matchId")), "比赛不存在");
            Store players = Store.table("matchPlayer");
            JsonObject filter = new JsonObject();
            filter.add("matchId", match.get("id"));
            for (JsonObject old : players.find(filter)) {
                players.delete(text(old, "id"));
            }
            lineUp(match, "teamAId", req.params.get("teamAPlayers"));
            lineUp(match, "teamBId", req.params.get("teamBPlayers"));
            match.addProperty("hasFirstPlay", true);
            return Reply.ok(true);
        });
    }

    /** A team's stored record with its counts brought up to date from members and games. */
    private static JsonObject refresh(JsonObject team) {
        JsonObject filter = new JsonObject();
        filter.add("teamId", team.get("id"));
        int members = 0;
        int applying = 0;
        for (JsonObject m : Store.table("teamMember").find(filter)) {
            if (number(m, "verifyState") == 1) {
                members++;
            } else {
                applying++;
            }
        }
        int played = 0;
        int won = 0;
        int lost = 0;
        String id = text(team, "id");
        for (JsonObject g : Store.table("match").find(null)) {
            boolean a = id.equals(text(g, "teamAId"));
            if (!a && !id.equals(text(g, "teamBId"))) {
                continue;
            }
            played++;
            if (number(g, "matchState") == 2) {
                long mine = number(g, a ? "teamAScore" : "teamBScore");
                long theirs = number(g, a ? "teamBScore" : "teamAScore");
                won += mine > theirs ? 1 : 0;
                lost += mine < theirs ? 1 : 0;
            }
        }
        team.addProperty("memberCount", members);
        team.addProperty("applyCount", applying);
        team.addProperty("matchNum", played);
        team.addProperty("victoryCount", won);
        team.addProperty("failureCount", lost);
        return team;
    }

    /** The team when the player manages it; otherwise the request fails. */
    private static JsonObject managedTeam(String teamId, JsonObject player) {
        JsonObject team = need(Store.table("team").get(teamId), "球队不存在");
        if (player == null || !text(player, "id").equals(text(team, "manageId"))) {
            throw new Reply.Failure(Reply.fail(403, "您不是该球队的管理员"));
        }
        return team;
    }

    private static void join(String teamId, String playerId, int verifyState) {
        JsonObject m = new JsonObject();
        m.addProperty("teamId", teamId);
        m.addProperty("playerId", playerId);
        m.addProperty("verifyState", verifyState);
        Store.table("teamMember").save(m);
    }

    /** The player's membership of the team in that state (-1: any), or null. */
    private static JsonObject membership(String teamId, String playerId, int verifyState) {
        JsonObject filter = new JsonObject();
        filter.addProperty("teamId", teamId);
        filter.addProperty("playerId", playerId);
        for (JsonObject m : Store.table("teamMember").find(filter)) {
            if (verifyState < 0 || number(m, "verifyState") == verifyState) {
                return m;
            }
        }
        return null;
    }

    /** The teams the player is a member of. */
    private static Set<String> teamsOf(String playerId) {
        JsonObject filter = new JsonObject();
        filter.addProperty("playerId", playerId);
        filter.addProperty("verifyState", 1);
        Set<String> teams = new LinkedHashSet<>();
        for (JsonObject m : Store.table("teamMember").find(filter)) {
            teams.add(text(m, "teamId"));
        }
        return teams;
    }

    /** A team for the line-up screen: its logo, name and members. */
    private static JsonObject roster(String teamId) {
        JsonObject team = need(Store.table("team").get(teamId), "球队不存在");
        JsonObject info = new JsonObject();
        info.add("teamId", team.get("id"));
        info.add("teamName", team.get("teamName"));
        info.add("teamLogo", team.get("logo"));
        JsonArray players = new JsonArray();
        JsonObject filter = new JsonObject();
        filter.addProperty("teamId", teamId);
        filter.addProperty("verifyState", 1);
        for (JsonObject m : Store.table("teamMember").find(filter)) {
            players.add(Store.table("player").get(text(m, "playerId")));
        }
        info.add("players", players);
        return info;
    }

    /**
     * The match's players of one side ("matchPlayer", as the league console reads them): every
     * member of the team, the chosen ones on court with the number they were given.
     */
    private static void lineUp(JsonObject match, String side, JsonElement chosen) {
        if (chosen != null && chosen.isJsonPrimitive()) {
            chosen = new JsonParser().parse(chosen.getAsString());
        }
        Map<String, String> numbers = new HashMap<>();
        if (chosen != null && chosen.isJsonArray()) {
            for (JsonElement e : chosen.getAsJsonArray()) {
                numbers.put(text(e.getAsJsonObject(), "id"), text(e.getAsJsonObject(), "number"));
            }
        }
        for (JsonElement e : roster(text(match, side)).getAsJsonArray("players")) {
            JsonObject p = e.getAsJsonObject();
            String id = text(p, "id");
            JsonObject mp = new JsonObject();
            mp.add("matchId", match.get("id"));
            mp.add("teamId", match.get(side));
            mp.add("playerId", p.get("id"));
            mp.add("name", p.get("name"));
            mp.add("faceUrl", p.get("faceUrl"));
            String number = numbers.containsKey(id) && !blank(numbers.get(id)) ? numbers.get(id) : text(p, "number");
            mp.addProperty("number", number);
            mp.addProperty("temNumber", number);
            mp.addProperty("play", numbers.containsKey(id));
            Store.table("matchPlayer").save(mp);
        }
    }

    /** The games the scorer created. */
    private static List<JsonObject> counted(String counterId) {
        JsonObject filter = new JsonObject();
        filter.addProperty("counterID", counterId);
        return Store.table("match").find(filter);
    }

    private static List<JsonObject> leagues(Set<String> ids) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) {
            JsonObject e = Store.table("event").get(id);
            if (e != null) {
                e.addProperty("parea", region(text(e, "pareaId")));
                e.addProperty("area", region(text(e, "areaId")));
                found.add(e);
            }
        }
        return found;
    }

    private static List<JsonObject> byDate(List<JsonObject> games) {
        games.sort(Comparator.comparingLong((JsonObject g) -> number(g, "matchDate")).reversed());
        return games;
    }

    private static JsonObject myPlayer(JsonObject account) {
        JsonElement link = account == null ? null : account.get("player");
        return link != null && link.isJsonObject() ? Store.table("player").get(text(link.getAsJsonObject(), "id")) : null;
    }

    private static JsonObject playerOfAccount(String accountId) {
        return myPlayer(Store.table("account").get(accountId));
    }

    /** The name of a province or city id, from the app's own region lists. */
    private static synchronized String region(String id) {
        if (REGIONS.isEmpty()) {
            for (String file : new String[]{"shengch.json", "shich.json"}) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get("src/main/assets", file)), StandardCharsets.UTF_8);
                    for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                        REGIONS.put(text(e.getAsJsonObject(), "id"), text(e.getAsJsonObject(), "name"));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return id == null ? null : REGIONS.get(id);
    }

    private static JsonObject need(JsonObject record, String message) {
        if (record == null) {
            throw new Reply.Failure(Reply.fail(400, message));
        }
        return record;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(JsonObject record, String field) {
        JsonElement e = record == null ? null : record.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long number(JsonObject record, String field) {
        String s = text(record, field);
        try {
            return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Membership, payment, orders, coupons, points and videos. Venues are kept in
     * "venue", a venue's card packages in "package" ({packageName, packagePrice, packageContent: the
     * balance a card gets, ascompanyCard 0 personal or 1 company, venueId, cityId}), member cards in
     * "memberCard" (the owner's: asManager 1) with a company card's other members in "cardMember",
     * every order (feeType 1 opening a card, 2 topping one up, 3 a venue booking) in "order"
     * (payState 3 unpaid, 1 paid, 2 expired after 30 minutes unpaid, 4 refunded), coupons in
     * "coupon" (state 0 to claim, 1 claimed, 2 used), points in "points", and venue recordings in
     * "video" ({userId, recordId (the visit), venueId, courtId, courtName, comeInDate, outDate,
     * videoDate, videoAddress, videoStartDate, videoEndDate, faceImage}). Payment is unpaid until
     * the pay server's notice (/client/wxpay/notify, which only a test calls) says it is paid.
     */
    static class Pay {
        private static final long ORDER_LIFE = 30 * 60 * 1000L;

        static void register(Backend b) {
            venues(b);
            cards(b);
            orders(b);
            rewards(b);
            videos(b);
        }

        private static void venues(Backend b) {
            b.get("/client/venue/list-name-code", req -> {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject v : Store.table("venue").find(null)) {
                    if (same(req.str("cityId"), text(v, "cityId")) || same(req.str("name"), text(v, "cityName"))) {
                        found.add(venue(v));
                    }
                }
                return Reply.ok(Reply.array(found));
            });
            b.post("/client/venue/getDefaultBookingVo", req -> {
                // The venue nearest to the posted position.
                double lat = Double.parseDouble(String.valueOf(req.str("latitude")));
                double lng = Double.parseDouble(String.valueOf(req.str("longitude")));
                JsonObject nearest = null;
                double best = Double.MAX_VALUE;
                for (JsonObject v : Store.table("venue").find(null)) {
                    double d = Math.pow(v.get("latitude").getAsDouble() - lat, 2) + Math.pow(v.get("longitude").getAsDouble() - lng, 2);
                    if (d < best) {
                        best = d;
                        nearest = v;
                    }
                }
                return Reply.ok(nearest == null ? null : venue(nearest));
            });
            b.post("/client/Membership/getPackageList", req -> {
                JsonObject filter = new JsonObject();
                filter.addProperty("venueId", req.str("venueId"));
                filter.addProperty("ascompanyCard", req.integer("ascompanyCard", 0));
                return Reply.ok(Reply.array(Store.table("package").find(filter)));
            });
        }

        private static JsonObject venue(JsonObject v) {
            JsonObject out = v.deepCopy();
            out.addProperty("venueId", text(v, "id"));
            return out;
        }

        private static void cards(Backend b) {
            b.get("/client/Membership/getMemberCardList", req -> {
                JsonObject me = req.requireUser();
                List<JsonObject> cards = new ArrayList<>();
                for (JsonObject card : Store.table("memberCard").find(null)) {
                    boolean owner = same(text(card, "userId"), text(me, "id"));
                    if (owner || member(text(card, "id"), text(me, "id")) != null) {
                        JsonObject out = card.deepCopy();
                        out.addProperty("asManager", owner ? 1 : 0);
                        cards.add(out);
                    }
                }
                return Reply.ok(Reply.array(cards));
            });
            b.post("/client/Membership/openMember", req -> {
                JsonObject me = req.requireUser();
                JsonObject pack = need(Store.table("package").get(req.str("packageId")), "请选择套餐");
                int memberType = req.integer("memberType", 1);
                if (memberType == 2 && blank(req.str("companyName"))) {
                    return Reply.fail(400, "公司名称不能为空");
                }
                if (number(me, "hasFaceData") != 1) {
                    return Reply.fail(400, "请设置人脸数据");
                }
                JsonObject order = newOrder(me, pack, 1);
                order.addProperty("memberType", memberType);
                for (String key : new String[]{"sex", "birthday", "companyName"}) {
                    order.add(key, req.params.get(key));
                }
                return Reply.ok(Store.table("order").save(order));
            });
            b.get("/client/Membership/getMyPackageList", req -> {
                JsonObject me = req.requireUser();
                int memberType = req.integer("memberType", 1);
                JsonObject card = cardOf(text(me, "id"), memberType);
                JsonObject filter = new JsonObject();
                filter.addProperty("ascompanyCard", memberType == 2 ? 1 : 0);
                if (card != null) {
                    filter.add("venueId", card.get("venueId"));
                }
                return Reply.ok(Reply.array(Store.table("package").find(filter)));
            });
            b.post("/client/Membership/topupMember", req -> {
                JsonObject me = req.requireUser();
                JsonObject card = need(Store.table("memberCard").get(req.str("cardId")), "会员卡不存在");
                if (!same(text(card, "userId"), text(me, "id"))) {
                    return Reply.fail(400, "只有卡主可以续费");
                }
                JsonObject pack = need(Store.table("package").get(req.str("packageId")), "请选择套餐");
                JsonObject order = newOrder(me, pack, 2);
                order.add("cardId", card.get("id"));
                order.add("memberType", card.get("memberType"));
                return Reply.ok(Store.table("order").save(order));
            });
            b.post("/client/Membership/getCardOrderList", req -> {
                req.requireUser();
                List<JsonObject> paid = new ArrayList<>();
                for (JsonObject o : ordersOf(null)) {
                    if (same(req.str("cardId"), text(o, "cardId")) && (number(o, "payState") == 1 || number(o, "payState") == 4)) {
                        paid.add(o);
                    }
                }
                return Reply.page(paid, req.integer("pageNo", 1), req.integer("pageSize", 30));
            });
            // The members of a company card, its owner aside (who may add up to 5).
            b.get("/client/cardMember/getMemberList", req -> {
                req.requireUser();
                JsonObject card = need(Store.table("memberCard").get(req.str("cardId")), "会员卡不存在");
                List<JsonObject> members = new ArrayList<>();
                JsonObject filter = new JsonObject();
                filter.add("cardId", card.get("id"));
                for (JsonObject m : Store.table("cardMember").find(filter)) {
                    members.add(memberOf(text(m, "userId"), 0));
                }
                return Reply.ok(Reply.array(members));
            });
            b.post("/client/cardMember/searchUser", req -> {
                req.requireUser();
                JsonObject card = need(Store.table("memberCard").get(req.str("cardId")), "会员卡不存在");
                List<JsonObject> found = new ArrayList<>();
                String search = req.str("search");
                for (JsonObject a : Store.table("account").find(null)) {
                    String account = text(a, "account");
                    if (!blank(search) && account != null && account.contains(search)
                            && !same(text(a, "id"), text(card, "userId")) && member(text(card, "id"), text(a, "id")) == null) {
                        found.add(memberOf(text(a, "id"), 0));
                    }
                }
                return Reply.ok(Reply.array(found));
            });
            b.post("/client/cardMember/addCardMember", req -> {
                JsonObject me = req.requireUser();
                JsonElement list = req.params.get("memberList");
                if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                    return Reply.fail(400, "请选择成员");
                }
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject add = e.getAsJsonObject();
                    JsonObject card = need(Store.table("memberCard").get(text(add, "cardId")), "会员卡不存在");
                    if (!same(text(card, "userId"), text(me, "id"))) {
                        return Reply.fail(400, "只有卡主可以添加成员");
                    }
                    need(Store.table("account").get(text(add, "userId")), "用户不存在");
                    JsonObject filter = new JsonObject();
                    filter.add("cardId", card.get("id"));
                    if (member(text(card, "id"), text(add, "userId")) == null) {
                        if (Store.table("cardMember").find(filter).size() >= 5) {
                            return Reply.fail(400, "成员最多5人");
                        }
                        JsonObject m = new JsonObject();
                        m.add("cardId", card.get("id"));
                        m.add("userId", add.get("userId"));
                        Store.table("cardMember").save(m);
                    }
                }
                return Reply.ok(true);
            });
            b.post("/client/cardMember/delCardMember", req -> {
                JsonObject me = req.requireUser();
                JsonObject card = need(Store.table("memberCard").get(req.str("cardId")), "会员卡不存在");
                if (!same(text(card, "userId"), text(me, "id"))) {
                    return Reply.fail(400, "只有卡主可以删除成员");
                }
                JsonObject m = need(member(text(card, "id"), req.str("userId")), "该用户不是成员");
                Store.table("cardMember").delete(text(m, "id"));
                return Reply.ok(true);
            });
        }

        /** A new unpaid order of the user for this package: feeType 1 opens a card, 2 tops one up. */
        private static JsonObject newOrder(JsonObject me, JsonObject pack, int feeType) {
            JsonObject venue = Store.table("venue").get(text(pack, "venueId"));
            JsonObject order = new JsonObject();
            order.addProperty("outTradeNo", "T" + Store.newId() + System.currentTimeMillis());
            order.addProperty("feeType", feeType);
            order.addProperty("payState", 3);
            order.addProperty("hasPay", 0);
            order.add("orderUserId", me.get("id"));
            order.add("account", me.get("account"));
            order.add("userName", me.get("name"));
            order.add("orderUserName", me.get("name"));
            order.add("packageId", pack.get("id"));
            order.add("packageName", pack.get("packageName"));
            order.add("subject", pack.get("packageName"));
            order.add("totalFee", pack.get("packagePrice"));
            order.add("initialFee", pack.get("packagePrice"));
            order.add("venueId", pack.get("venueId"));
            order.add("cityId", pack.get("cityId"));
            order.addProperty("venueName", text(venue, "venueName"));
            order.addProperty("cityName", text(venue, "cityName"));
            order.addProperty("createDate", System.currentTimeMillis());
            return order;
        }

        /** The orders of a user (all when null), newest first, unpaid ones past their 30 minutes expired. */
        private static List<JsonObject> ordersOf(String userId) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : Store.table("order").find(null)) {
                if (number(o, "payState") == 3 && System.currentTimeMillis() - number(o, "createDate") > ORDER_LIFE) {
                    o.addProperty("payState", 2);
                }
                if (userId == null || same(userId, text(o, "orderUserId"))) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparingLong((JsonObject o) -> number(o, "createDate")).reversed());
            return list;
        }

        private static JsonObject order(String outTradeNo) {
            for (JsonObject o : ordersOf(null)) {
                if (same(outTradeNo, text(o, "outTradeNo")) || same(outTradeNo, text(o, "id"))) {
                    return o;
                }
            }
            throw new Reply.Failure(Reply.fail(400, "订单不存在"));
        }

        private static JsonObject unpaid(String outTradeNo) {
            JsonObject order = order(outTradeNo);
            if (number(order, "payState") == 2) {
                throw new Reply.Failure(Reply.fail(400, "订单已过期"));
            }
            if (number(order, "payState") != 3) {
                throw new Reply.Failure(Reply.fail(400, "订单已支付"));
            }
            return order;
        }

        private static JsonObject cardOf(String userId, int memberType) {
            for (JsonObject card : Store.table("memberCard").find(null)) {
                if (same(userId, text(card, "userId")) && number(card, "memberType") == memberType) {
                    return card;
                }
            }
            return null;
        }

        private static JsonObject member(String cardId, String userId) {
            for (JsonObject m : Store.table("cardMember").find(null)) {
                if (same(cardId, text(m, "cardId")) && same(userId, text(m, "userId"))) {
                    return m;
                }
            }
            return null;
        }

        private static JsonObject memberOf(String userId, int asManager) {
            JsonObject account = Store.table("account").get(userId);
            JsonObject m = new JsonObject();
            m.addProperty("userId", userId);
            m.addProperty("userName", text(account, "name"));
            m.addProperty("account", text(account, "account"));
            m.addProperty("asManager", asManager);
            m.addProperty("isSelect", false);
            return m;
        }

        /** Marks the order paid this way (1 Alipay, 2 WeChat, 3 card balance, 4 coupon) and does what it pays for. */
        static void pay(JsonObject order, int payType) {
            order.addProperty("payState", 1);
            order.addProperty("hasPay", 1);
            order.addProperty("payType", payType);
            order.addProperty("payDate", System.currentTimeMillis());
            int feeType = (int) number(order, "feeType");
            if (feeType == 3) {
                return;
            }
            JsonObject pack = Store.table("package").get(text(order, "packageId"));
            double content = pack == null ? 0 : pack.get("packageContent").getAsDouble();
            JsonObject card;
            if (feeType == 1) {
                card = new JsonObject();
                card.add("userId", order.get("orderUserId"));
                card.add("memberType", order.get("memberType"));
                card.addProperty("cardName", number(order, "memberType") == 2 ? text(order, "companyName") : text(order, "userName"));
                card.addProperty("accountBalance", 0.0);
                card.addProperty("memberShipState", 0);
                card.add("packageType", pack == null ? null : pack.get("packageType"));
                card.add("venueId", order.get("venueId"));
                card = Store.table("memberCard").save(card);
                order.add("cardId", card.get("id"));
            } else {
                card = need(Store.table("memberCard").get(text(order, "cardId")), "会员卡不存在");
            }
            card.addProperty("accountBalance", card.get("accountBalance").getAsDouble() + content);
            JsonObject account = Store.table("account").get(text(order, "orderUserId"));
            account.addProperty("asmemberShip", 1);
            account.add("memberType", card.get("memberType"));
            account.add("accountBalance", card.get("accountBalance"));
            account.addProperty("memberShipState", 0);
            account.addProperty("userLevel", Math.max(1, number(account, "userLevel")));
        }

        private static void orders(Backend b) {
            b.post("/client/wxpay/topay", req -> {
                req.requireUser();
                JsonObject order = unpaid(req.str("outTradeno"));
                // A booking costs its fee at the non-member prices; a card package its price.
                double fee = number(order, "feeType") == 3 ? bookingPrice(order, 0) : order.get("totalFee").getAsDouble();
                long fen = Math.round(fee * 100);
                if (!String.valueOf(fen).equals(req.str("totalFee"))) {
                    return Reply.fail(400, "支付金额不符");
                }
                // The prepay order the pay server would issue for it, signed over its fields.
                JsonObject prepay = new JsonObject();
                // The prepay fields are made up here. The prepay_id and nonceStr come from MD5
                // hashes, and the sign is the upper-case MD5 of three joined values with no
                // merchant key. In WeChat Pay, the unified order returns the prepay_id, and the
                // MD5 sign covers all sorted key=value pairs plus the merchant key.
                prepay.add("outTradeNo", order.get("outTradeNo"));
                prepay.addProperty("totalFee", String.valueOf(fen));
                prepay.addProperty("prepay_id", "wx" + CoreRoutes.md5("prepay" + text(order, "outTradeNo")).substring(0, 24));
                prepay.addProperty("nonceStr", CoreRoutes.md5(text(order, "id") + System.nanoTime()).substring(0, 16));
                prepay.addProperty("mchId", "1900000109");
                prepay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                prepay.addProperty("sign", CoreRoutes.md5(text(prepay, "prepay_id") + text(prepay, "nonceStr") + text(prepay, "timeStamp")).toUpperCase());
                return Reply.ok(prepay);
            });
            b.post("/client/pay/app-pay", req -> {
                req.requireUser();
                JsonObject order = unpaid(req.str("orderId"));
                // The order string carries only three fields and an MD5 of two of them. Alipay's
                // app payment string needs fields such as app_id, method and biz_content, and an
                // RSA or RSA2 signature.
                return Reply.ok("out_trade_no=" + text(order, "outTradeNo") + "&total_amount=" + text(order, "totalFee")
                        + "&subject=" + text(order, "subject") + "&sign=" + CoreRoutes.md5(text(order, "outTradeNo") + text(order, "totalFee")));
            });
            b.post("/client/wxpay/notify", req -> {
                // A WeChat Pay notice arrives as signed XML that must be verified. This route
                // instead takes plain parameters, checks no signature, and lets the caller choose
                // payType (default 2).
                JsonObject order = unpaid(req.str("outTradeNo"));
                if (number(order, "feeType") == 3) {
                    // What topay charged for the booking.
                    order.addProperty("bookingTotalFee", bookingPrice(order, 0));
                }
                pay(order, req.integer("payType", 2));
                return Reply.ok(true);
            });
            b.post("/client/Membership/getOrderList", req -> {
                JsonObject me = req.requireUser();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : ordersOf(text(me, "id"))) {
                    if (req.integer("payState", 0) == 0 || req.integer("payState", 0) == number(o, "payState")) {
                        found.add(o);
                    }
                }
                return Reply.page(found, req.integer("pageNo", 1), req.integer("pageSize", 30));
            });
            b.get("/client/Membership/getMemberOrderDetail", req -> {
                req.requireUser();
                return Reply.ok(order(req.str("outTradeNo")));
            });
            // A booking's details, with the booker's cards to pay it by.
            b.get("/client/Membership/getOrderDetail", req -> {
                JsonObject me = req.requireUser();
                JsonObject detail = order(req.str("outTradeNo")).deepCopy();
                detail.add("orderId", detail.get("id"));
                com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
                for (JsonObject card : Store.table("memberCard").find(null)) {
                    if (same(text(card, "userId"), text(me, "id")) || member(text(card, "id"), text(me, "id")) != null) {
                        cards.add(card);
                    }
                }
                detail.add("cardList", cards);
                detail.addProperty("asmemberShip", number(me, "asmemberShip"));
                return Reply.ok(detail);
            });
        }

        /**
         * A booking's items at its venue's prices (MineGetVenueFeeInfoBean): a court (booking type
         * 1) counted in billing cycles of its time, walk-in tickets (type 2) per member.
         */
        private static com.google.gson.JsonArray feeInfo(JsonObject order) {
            JsonObject venue = Store.table("venue").get(text(order, "venueId"));
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            JsonElement details = order.get("bookingDetailList");
            for (JsonElement e : details == null ? new com.google.gson.JsonArray() : details.getAsJsonArray()) {
                JsonObject detail = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String price : new String[]{"memberPrice", "ordinaryPrice", "noCompanyHalftimePrice",
                        "noCompanyFullAudiencePrice", "companyHalftimePrice", "companyFullAudiencePrice"}) {
                    item.add(price, venue == null ? null : venue.get(price));
                }
                item.add("productType", detail.get("productType"));
                item.add("totalPrice", detail.get("totalFee"));
                if (number(order, "bookingType") == 1) {
                    JsonObject court = Store.table("court").get(text(detail, "productId"));
                    long cycle = (number(venue, "billingCycle") + 1) * 30;
                    item.add("courtId", detail.get("productId"));
                    item.add("courtType", court == null ? null : court.get("courtType"));
                    item.addProperty("productNum", (number(detail, "endTime") - number(detail, "startTime")) / 60000 / cycle);
                } else {
                    item.add("productNum", detail.get("productNum"));
                }
                items.add(item);
            }
            return items;
        }

        /**
         * The price of a booking paid by a personal card (cardType 1), a company card (2) or
         * otherwise (0: WeChat, Alipay): a company card pays the company prices of a court and the
         * member price of tickets, a personal card the member price of tickets for oneself only.
         */
        private static double bookingPrice(JsonObject order, long cardType) {
            double total = 0;
            for (JsonElement e : feeInfo(order)) {
                JsonObject item = e.getAsJsonObject();
                long num = number(item, "productNum");
                if (number(item, "productType") == 2) {
                    total += item.get("totalPrice").getAsDouble();
                } else if (number(order, "bookingType") == 1) {
                    String price = (cardType == 2 ? "company" : "noCompany") + (number(item, "courtType") != 0 ? "FullAudiencePrice" : "HalftimePrice");
                    total += item.get(price).getAsDouble() * num;
                } else {
                    boolean member = cardType == 2 || (cardType == 1 && number(order, "singleBookingType") == 1);
                    total += item.get(member ? "memberPrice" : "ordinaryPrice").getAsDouble() * num;
                }
            }
            return total;
        }

        /** Coupons as the app lists them: by their myCouponId, one past its date expired (3). */
        static List<JsonObject> coupons(List<JsonObject> stored) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : stored) {
                JsonObject out = c.deepCopy();
                out.add("myCouponId", c.get("id"));
                if (number(c, "couponState") <= 1 && number(c, "expireDate") > 0 && number(c, "expireDate") < System.currentTimeMillis()) {
                    out.addProperty("couponState", 3);
                }
                list.add(out);
            }
            return list;
        }

        private static void rewards(Backend b) {
            b.get("/client/Membership/getVenueFeeInfo", req -> {
                req.requireUser();
                return Reply.ok(feeInfo(order(req.str("orderId"))));
            });
            b.get("/client/Membership/getCoupon", req -> {
                JsonObject me = req.requireUser();
                JsonObject coupon = need(Store.table("coupon").get(req.str("myCouponId")), "优惠券不存在");
                if (!same(text(coupon, "userId"), text(me, "id"))) {
                    return Reply.fail(400, "优惠券不存在");
                }
                if (number(coupons(List.of(coupon)).get(0), "couponState") == 3) {
                    return Reply.fail(400, "优惠券已过期");
                }
                if (number(coupon, "couponState") != 0) {
                    return Reply.fail(400, "优惠券已领取");
                }
                coupon.addProperty("couponState", 1);
                return Reply.ok(true);
            });
            // The claimed, unexpired coupons of the user for this order: a cash coupon (type 1)
            // can be used (state 1) when it covers the member price, a ticket (type 2, 3) on a
            // walk-in booking; the others are shown as not usable (5).
            b.post("/client/Membership/getOrderCoupon", req -> {
                JsonObject me = req.requireUser();
                JsonObject order = order(req.str("orderId"));
                List<JsonObject> found = new ArrayList<>();
                JsonObject filter = new JsonObject();
                filter.add("userId", me.get("id"));
                filter.addProperty("couponState", 1);
                for (JsonObject c : Store.table("coupon").find(filter)) {
                    if (number(c, "expireDate") > 0 && number(c, "expireDate") < System.currentTimeMillis()) {
                        continue;
                    }
                    boolean usable = number(c, "couponType") == 1
                            ? c.get("couponPrice").getAsDouble() >= bookingPrice(order, 1)
                            : number(order, "bookingType") == 2;
                    JsonObject out = c.deepCopy();
                    out.add("myCouponId", c.get("id"));
                    out.addProperty("couponState", usable ? 1 : 5);
                    found.add(out);
                }
                return Reply.ok(Reply.array(found));
            });
            // Paying a booking at the face machine: the face must be the account's, then the card's
            // balance pays the member price, or a coupon pays it.
            b.post("/client/face-pay/pay", req -> {
                JsonObject me = req.requireUser();
                byte[] face = req.files.get("file");
                if (face == null || !CoreRoutes.md5(new String(face, java.nio.charset.StandardCharsets.ISO_8859_1)).equals(text(me, "faceFeature"))) {
                    return Reply.fail(400, "人脸识别失败");
                }
                JsonObject order = unpaid(req.str("orderId"));
                if (!blank(req.str("myCouponId"))) {
                    JsonObject coupon = need(Store.table("coupon").get(req.str("myCouponId")), "优惠券不存在");
                    if (number(coupon, "couponState") != 1 || !same(text(coupon, "userId"), text(me, "id"))) {
                        return Reply.fail(400, "优惠券不可用");
                    }
                    coupon.addProperty("couponState", 4);
                    order.add("couponType", coupon.get("couponType"));
                    pay(order, 4);
                    return Reply.ok(true);
                }
                JsonObject card = need(Store.table("memberCard").get(req.str("cardId")), "会员卡不存在");
                double price = bookingPrice(order, number(card, "memberType"));
                if (card.get("accountBalance").getAsDouble() < price) {
                    return Reply.fail(400, "余额不足");
                }
                card.addProperty("accountBalance", card.get("accountBalance").getAsDouble() - price);
                order.addProperty("bookingTotalFee", price);
                order.add("memberType", card.get("memberType"));
                pay(order, 3);
                return Reply.ok(true);
            });
            b.get("/client/score/getMyPoints", req -> Reply.ok(number(req.requireUser(), "points")));
            b.get("/client/score/hasPoints", req -> {
                JsonObject me = req.requireUser();
                JsonObject state = new JsonObject();
                state.addProperty("complete", scoredToday(me));
                state.addProperty("points", today().equals(text(me, "pointsDay")));
                return Reply.ok(state);
            });
            // Today's bonus for a game scored today, once a day.
            b.get("/client/score/updateMyPoints", req -> {
                JsonObject me = req.requireUser();
                if (!scoredToday(me)) {
                    return Reply.fail(400, "今日还未完成计分");
                }
                if (today().equals(text(me, "pointsDay"))) {
                    return Reply.fail(400, "今日积分已领取");
                }
                me.addProperty("points", number(me, "points") + 10);
                me.addProperty("pointsDay", today());
                return Reply.ok(number(me, "points"));
            });
        }

        private static String today() {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        }

        /** Whether the user is among the members of a personal game saved today. */
        private static boolean scoredToday(JsonObject me) {
            for (JsonObject game : Store.table("personalGame").find(null)) {
                if (game.get("members").toString().contains("\"" + text(me, "account") + "\"")
                        && new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(number(game, "createTime"))).equals(today())) {
                    return true;
                }
            }
            return false;
        }

        private static void videos(Backend b) {
            // The user's venue visits, newest first, each with the courts that recorded them.
            b.get("/client/video/video-court-page-list/{page}/{size}", req -> {
                JsonObject me = req.requireUser();
                Map<String, JsonObject> visits = new java.util.LinkedHashMap<>();
                for (JsonObject v : Store.table("video").find(null)) {
                    if (!same(text(v, "userId"), text(me, "id"))) {
                        continue;
                    }
                    JsonObject visit = visits.computeIfAbsent(text(v, "recordId"), id -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", id);
                        o.add("comeInDate", v.get("comeInDate"));
                        o.add("outDate", v.get("outDate"));
                        o.add("courtList", new com.google.gson.JsonArray());
                        return o;
                    });
                    JsonObject court = null;
                    for (JsonElement c : visit.getAsJsonArray("courtList")) {
                        if (same(text(c.getAsJsonObject(), "id"), text(v, "courtId"))) {
                            court = c.getAsJsonObject();
                        }
                    }
                    if (court == null) {
                        court = new JsonObject();
                        court.add("id", v.get("courtId"));
                        court.add("courtName", v.get("courtName"));
                        court.add("faceImage", v.get("faceImage"));
                        court.addProperty("faceCount", "0");
                        visit.getAsJsonArray("courtList").add(court);
                    }
                    court.addProperty("faceCount", String.valueOf(number(court, "faceCount") + 1));
                }
                List<JsonObject> list = new ArrayList<>(visits.values());
                list.sort(Comparator.comparingLong((JsonObject o) -> number(o, "comeInDate")).reversed());
                return Reply.page(list, Integer.parseInt(req.path("page")), Integer.parseInt(req.path("size")));
            });
            // One court's recordings of a visit, by day.
            b.get("/client/video/court-video-list", req -> {
                JsonObject me = req.requireUser();
                Map<Long, JsonObject> days = new java.util.TreeMap<>();
                for (JsonObject v : Store.table("video").find(null)) {
                    if (same(text(v, "userId"), text(me, "id")) && same(text(v, "courtId"), req.str("courtId"))
                            && same(text(v, "recordId"), req.str("recordId"))) {
                        JsonObject day = days.computeIfAbsent(number(v, "videoDate"), d -> {
                            JsonObject o = new JsonObject();
                            o.addProperty("videoDate", d);
                            o.add("videoList", new com.google.gson.JsonArray());
                            return o;
                        });
                        day.getAsJsonArray("videoList").add(v);
                    }
                }
                return Reply.ok(Reply.array(new ArrayList<>(days.values())));
            });
            b.get("/client/video/pay-count", req -> {
                JsonObject video = need(Store.table("video").get(req.str("id")), "视频不存在");
                video.addProperty("playCount", String.valueOf(number(video, "playCount") + 1));
                return Reply.ok(video);
            });
        }

        private static boolean same(String a, String b) {
            return a != null && a.equals(b);
        }
    }
}
