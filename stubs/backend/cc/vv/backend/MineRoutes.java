package cc.vv.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * feedback in "feedback", released app versions in "version" and uploads in "file".
 */
class MineRoutes {
    private static final Map<String, String> REGIONS = new HashMap<>();

    static void register(Backend b) {
        account(b);
        players(b);
        teams(b);
        games(b);
    }

    /** The tab summary, profile, feedback and face data. */
    private static void account(Backend b) {
        b.get("/client/version/new-first-verion", req -> {
            JsonObject newest = null;
            for (JsonObject v : Store.table("version").find(null)) {
                if (newest == null || compareVersions(text(v, "versionCode"), text(newest, "versionCode")) > 0) {
                    newest = v;
                }
            }
            return Reply.ok(newest);
        });
        b.get("/client/Membership/getMemberDetail", req -> {
            JsonObject me = req.requireUser();
            int type = (int) number(me, "memberType");
            if (type != 1 && type != 2) {
                return Reply.ok(null);
            }
            JsonObject vip = new JsonObject();
            for (String key : new String[]{"memberType", "accountBalance", "userLevel", "memberShipState"}) {
                vip.addProperty(key, number(me, key));
            }
            return Reply.ok(vip);
        });
        b.post("/common/file/upload", req -> {
            byte[] bytes = req.files.isEmpty() ? new byte[0] : req.files.values().iterator().next();
            JsonObject file = new JsonObject();
            file.addProperty("size", bytes.length);
            file.addProperty("md5", CoreRoutes.md5(new String(bytes, StandardCharsets.ISO_8859_1)));
            String id = Store.table("file").save(file).get("id").getAsString();
            return Reply.ok(Backend.start() + "/common/file/" + id + ".jpg");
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
            return Reply.ok(Reply.array(Store.table("coupon").find(filter)));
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

    /** My games and leagues, and the scorer's games: rules, creating, line-ups and the start. */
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
            need(Store.table("rule").get(req.str("ruleID")), "请选择规则");
            JsonObject match = req.params.deepCopy();
            match.remove("id");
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
        b.get("/pad/scorepad/beginMatch", req -> {
            JsonObject match = need(Store.table("match").get(req.str("matchId")), "比赛不存在");
            if (!match.has("hasFirstPlay") || !match.get("hasFirstPlay").getAsBoolean()) {
                return Reply.fail(400, "请先选择首发球员");
            }
            if (number(match, "matchState") == 0) {
                match.addProperty("matchState", 1);
                match.addProperty("currentSection", 1);
            }
            JsonObject start = new JsonObject();
            start.add("rule", Store.table("rule").get(text(match, "ruleID")));
            start.add("match", match);
            start.add("matchId", match.get("id"));
            for (String key : new String[]{"teamAId", "teamBId", "teamALogo", "teamBLogo", "teamAName", "teamBName",
                    "teamAScore", "teamBScore", "currentSection", "eventRule"}) {
                start.add(key, match.get(key));
            }
            start.addProperty("isendSection", match.has("end") && match.get("end").getAsBoolean());
            start.addProperty("ispause", false);
            start.addProperty("pauseTime", 0);
            return Reply.ok(start);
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

    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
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
}
