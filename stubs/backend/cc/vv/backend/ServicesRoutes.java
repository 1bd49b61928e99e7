package cc.vv.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;


/**
 * Part of the backend stand-in: the endpoints of the Services area (see Backend for how to add them,
 * Store for keeping records, Reply for the answers, Req.requireUser for signed-in calls).
 */
class ServicesRoutes {

    static void register(Backend b) {
        league(b);
        personal(b);
        tab(b);
    }

    /**
     * Personal games (/client/personal-game/..., the scoring tab and its history). A saved game is
     * kept in table "personalGame" ({gameId, type, contentJson, gameDetail, members}; id = gameId),
     * members being the phones in the posted memberList; saving the same gameId again replaces it.
     * The history lists a member's games of one type, newest end time first; deleting takes the
     * member off the game. The player search looks through the registered accounts.
     */
    static void personal(Backend b) {
        b.post("/client/personal-game/save", req -> {
            String gameId = need(req, "gameId");
            need(req, "contentJson");
            if (!req.params.has("memberList") || !req.params.get("memberList").isJsonArray()
                    || req.params.getAsJsonArray("memberList").size() == 0) {
                return Reply.fail(400, "缺少参数 memberList");
            }
            JsonObject game = new JsonObject();
            game.addProperty("id", gameId);
            game.addProperty("gameId", gameId);
            game.addProperty("type", req.integer("type", 0));
            game.addProperty("contentJson", req.str("contentJson"));
            game.addProperty("gameDetail", req.str("gameDetail"));
            game.add("members", req.params.get("memberList"));
            Store.table("personalGame").delete(gameId);
            Store.table("personalGame").save(game);
            return Reply.ok(gameId);
        });
        b.get("/client/personal-game/page-list/{page}/{size}", req -> {
            String mobile = need(req, "mobile");
            int type = req.integer("type", 0);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject game : Store.table("personalGame").find(null)) {
                if (game.get("type").getAsInt() == type && isMember(game, mobile)) {
                    JsonObject record = new JsonObject();
                    record.add("id", game.get("id"));
                    record.add("gameId", game.get("gameId"));
                    record.add("contentJson", game.get("contentJson"));
                    mine.add(record);
                }
            }
            mine.sort(Comparator.comparingLong(ServicesRoutes::endTime).reversed());
            return Reply.page(mine, Integer.parseInt(req.path("page")), Integer.parseInt(req.path("size")));
        });
        b.get("/client/personal-game/delete", req -> {
            String mobile = need(req, "mobile");
            JsonObject game = Store.table("personalGame").get(need(req, "gameId"));
            if (game == null || !isMember(game, mobile)) {
                return Reply.fail(400, "记录不存在");
            }
            JsonArray left = new JsonArray();
            for (JsonElement member : game.getAsJsonArray("members")) {
                if (!member.getAsString().equals(mobile)) {
                    left.add(member);
                }
            }
            if (left.size() == 0) {
                Store.table("personalGame").delete(game.get("id").getAsString());
            } else {
                game.add("members", left);
            }
            return Reply.ok(true);
        });
        b.get("/client/personal-game/search-player", req -> {
            String key = need(req, "key");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject account : Store.table("account").find(null)) {
                String phone = account.get("account").getAsString();
                String name = account.has("name") && !account.get("name").isJsonNull() ? account.get("name").getAsString() : "";
                String nickName = account.has("nickName") && !account.get("nickName").isJsonNull() ? account.get("nickName").getAsString() : "";
                if (phone.contains(key) || name.contains(key) || nickName.contains(key)) {
                    JsonObject player = new JsonObject();
                    player.add("id", account.get("id"));
                    player.addProperty("phone", phone);
                    player.addProperty("name", name);
                    player.addProperty("nickName", nickName);
                    for (String field : new String[]{"number", "positionID", "height", "areaName", "pareaName", "faceUrl"}) {
                        if (account.has(field)) {
                            player.add(field, account.get(field));
                        }
                    }
                    found.add(player);
                }
            }
            return Reply.ok(Reply.array(found));
        });
    }

    /**
     * The services tab. System messages are kept in table "message" ({userId, title,
     * type, extra, logo, sentTime, read 0/1}; whoever tells a user something adds one there), a
     * user's applications to host a league in "eventApply", courts in "court" ({venueId, courtName,
     * courtType 0 half / 1 full, asMobileMuti}) of the venues in "venue" (see MineRoutes), and a
     * booking is an order in "order" (feeType 3, unpaid until paid on mine's payment screen) whose
     * bookingDetailList holds the courts and times it takes. Hot cities are the cities with the
     * most venues. Collecting a scanned personal game puts it into the collector's history.
     */
    static void tab(Backend b) {
        b.get("/client/msg/last-message", req -> {
            List<JsonObject> mine = messagesOf(Store.table("message"), need(req, "userId"));
            int unread = 0;
            for (JsonObject msg : mine) {
                unread += msg.has("read") && msg.get("read").getAsInt() == 1 ? 0 : 1;
            }
            JsonObject data = new JsonObject();
            if (!mine.isEmpty()) {
                data.add("msg", mine.get(0));
            }
            data.addProperty("count", unread);
            return Reply.ok(data);
        });
        b.get("/client/msg/page-list/{page}/{size}", req -> Reply.page(messagesOf(Store.table("message"), need(req, "userId")),
                Integer.parseInt(req.path("page")), Integer.parseInt(req.path("size"))));
        b.get("/client/personal-game/collection", req -> {
            String mobile = need(req, "mobile");
            JsonObject game = Store.table("personalGame").get(need(req, "gameId"));
            if (game == null) {
                return Reply.fail(400, "比赛不存在");
            }
            if (isMember(game, mobile)) {
                return Reply.fail(10200, "您已收藏过该比赛");
            }
            game.getAsJsonArray("members").add(mobile);
            return Reply.ok(true);
        });
        b.get("/client/team/h5-team-detail", req -> {
            JsonObject team = Store.table("team").get(need(req, "id"));
            return team == null ? Reply.fail(400, "球队不存在") : Reply.ok(team);
        });
        b.post("/client/event/apply-event", req -> {
            JsonObject me = req.requireUser();
            for (String field : new String[]{"eventName", "areaId", "pareaId", "host", "contact", "hostphone", "eventRemark"}) {
                need(req, field);
            }
            JsonObject apply = req.params.deepCopy();
            apply.add("userId", me.get("id"));
            apply.addProperty("state", 0);
            return Reply.ok(Store.table("eventApply").save(apply).get("id"));
        });
        b.get("/client/city/hot-city-list", req -> {
            java.util.Map<String, JsonObject> cities = new java.util.LinkedHashMap<>();
            java.util.Map<String, Integer> venues = new java.util.HashMap<>();
            for (JsonObject venue : Store.table("venue").find(null)) {
                String id = text(venue, "cityId");
                if (id != null) {
                    JsonObject city = new JsonObject();
                    city.addProperty("id", id);
                    city.addProperty("name", text(venue, "cityName"));
                    cities.put(id, city);
                    venues.merge(id, 1, Integer::sum);
                }
            }
            List<JsonObject> hot = new ArrayList<>(cities.values());
            hot.sort(Comparator.comparingInt((JsonObject c) -> venues.get(c.get("id").getAsString())).reversed());
            return Reply.ok(Reply.array(hot.subList(0, Math.min(hot.size(), req.integer("size", 10)))));
        });
        b.get("/client/court/list", req -> {
            long start = Long.parseLong(need(req, "startTime"));
            long end = start + req.integer("scheduledTime", 0) * 60_000L;
            JsonObject filter = new JsonObject();
            filter.addProperty("venueId", need(req, "venueId"));
            List<JsonObject> courts = new ArrayList<>();
            for (JsonObject court : Store.table("court").find(filter)) {
                JsonObject row = court.deepCopy();
                row.addProperty("idle", taken(court.get("id").getAsString(), start, end) ? 1 : 0);
                courts.add(row);
            }
            return Reply.ok(Reply.array(courts));
        });
        b.post("/client/Membership/booking", req -> book(req, 1));
        b.post("/client/Membership/singlebooking", req -> book(req, 2));
    }

    /** The user's messages, newest first. */
    private static List<JsonObject> messagesOf(Store messages, String userId) {
        JsonObject filter = new JsonObject();
        filter.addProperty("userId", userId);
        List<JsonObject> mine = messages.find(filter);
        mine.sort(Comparator.comparingLong((JsonObject m) -> m.get("sentTime").getAsLong()).reversed());
        return mine;
    }

    /** Whether a booking not yet expired or refunded takes the court in [start, end). */
    private static boolean taken(String courtId, long start, long end) {
        for (JsonObject order : Store.table("order").find(null)) {
            int state = order.has("payState") ? order.get("payState").getAsInt() : 3;
            if (!order.has("bookingDetailList") || state == 2 || state == 4) {
                continue;
            }
            for (JsonElement e : order.getAsJsonArray("bookingDetailList")) {
                JsonObject detail = e.getAsJsonObject();
                if (courtId.equals(text(detail, "productId")) && detail.get("startTime").getAsLong() < end
                        && start < detail.get("endTime").getAsLong()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A booking of the signed-in user as an unpaid order: a whole court (type 1) is paid per court
     * at the venue's price for its kind (half or full) per whole billing cycle ((billingCycle + 1) *
     * 30 minutes) of the time it takes, the courts still free;
     * a walk-in ticket (type 2) at the venue's price for each member.
     */
    private static JsonObject book(Req req, int bookingType) {
        JsonObject me = req.requireUser();
        JsonObject venue = Store.table("venue").get(need(req, "venueId"));
        if (venue == null) {
            return Reply.fail(400, "场馆不存在");
        }
        long toVenue = Long.parseLong(need(req, "tovenueTime"));
        int members = req.integer("bookingMemberCount", 1);
        JsonArray details = new JsonArray();
        double total = 0;
        double single;
        if (bookingType == 1) {
            JsonElement posted = req.params.get("bookingDetailList");
            if (posted == null || !posted.isJsonArray() || posted.getAsJsonArray().size() == 0) {
                return Reply.fail(400, "请选择场地");
            }
            single = 0;
            for (JsonElement e : posted.getAsJsonArray()) {
                JsonObject detail = e.getAsJsonObject().deepCopy();
                JsonObject court = Store.table("court").get(text(detail, "productId"));
                if (court == null || !venue.get("id").equals(court.get("venueId"))) {
                    return Reply.fail(400, "场地不存在");
                }
                long start = detail.get("startTime").getAsLong();
                long end = detail.get("endTime").getAsLong();
                if (end <= start || taken(text(court, "id"), start, end)) {
                    return Reply.fail(400, court.get("courtName").getAsString() + "该时段已被预订");
                }
                single = court.get("courtType").getAsInt() == 0 ? venue.get("noCompanyHalftimePrice").getAsDouble()
                        : venue.get("noCompanyFullAudiencePrice").getAsDouble();
                long cycle = (venue.get("billingCycle").getAsInt() + 1) * 30L;
                double fee = (end - start) / 60_000L / cycle * single;
                detail.addProperty("singleFee", single);
                detail.addProperty("totalFee", fee);
                total += fee;
                details.add(detail);
            }
        } else {
            single = venue.get("ordinaryPrice").getAsDouble();
            total = single * members;
            JsonObject detail = new JsonObject();
            detail.addProperty("bookingType", 2);
            detail.add("productId", venue.get("id"));
            detail.addProperty("productType", 1);
            detail.addProperty("productNum", members);
            detail.addProperty("startTime", toVenue);
            detail.addProperty("endTime", toVenue);
            detail.addProperty("singleFee", single);
            detail.addProperty("totalFee", total);
            details.add(detail);
        }
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", "T" + Store.newId() + System.currentTimeMillis());
        order.addProperty("feeType", 3);
        order.addProperty("payState", 3);
        order.addProperty("hasPay", 0);
        order.addProperty("bookingType", bookingType);
        order.add("singleBookingType", req.params.get("singleBookingType"));
        order.add("orderUserId", me.get("id"));
        order.add("bookingUserId", me.get("id"));
        order.add("account", me.get("account"));
        order.add("bookingPhone", me.get("account"));
        order.add("userName", me.get("name"));
        order.add("orderUserName", me.get("name"));
        order.add("bookingUserName", me.get("name"));
        order.add("asmemberShip", me.get("asmemberShip"));
        order.add("venueId", venue.get("id"));
        order.add("venueName", venue.get("venueName"));
        order.add("subject", venue.get("venueName"));
        order.add("cityId", venue.get("cityId"));
        order.add("cityName", venue.get("cityName"));
        order.addProperty("tovenueTime", toVenue);
        order.addProperty("bookingMemberCount", members);
        order.addProperty("bookingSingleFee", single);
        order.addProperty("bookingTotalFee", total);
        order.addProperty("totalFee", total);
        order.addProperty("initialFee", total);
        order.add("bookingTime", req.params.get("bookingTime"));
        order.add("bookingDetailList", details);
        order.addProperty("createDate", System.currentTimeMillis());
        order = Store.table("order").save(order);
        order.add("orderId", order.get("id"));
        JsonObject filter = new JsonObject();
        filter.add("userId", me.get("id"));
        JsonObject data = new JsonObject();
        data.add("booking", order);
        data.add("cardList", Reply.array(Store.table("memberCard").find(filter)));
        return Reply.ok(data);
    }

    private static String text(JsonObject record, String field) {
        JsonElement e = record == null ? null : record.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isMember(JsonObject game, String mobile) {
        for (JsonElement member : game.getAsJsonArray("members")) {
            if (member.getAsString().equals(mobile)) {
                return true;
            }
        }
        return false;
    }

    /** The end time (millis) in a saved game's contentJson, 0 when it has none. */
    private static long endTime(JsonObject record) {
        JsonElement content = new JsonParser().parse(record.get("contentJson").getAsString());
        JsonElement end = content.isJsonObject() ? content.getAsJsonObject().get("endTime") : null;
        try {
            return end == null || end.isJsonNull() ? 0 : Long.parseLong(end.getAsString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * League match scorekeeping (/pad/scorepad/..., LeagueGameOperationActivity). A match's players
     * are kept in table "matchPlayer" ({matchId, teamId, name, number, temNumber, play}; their id is
     * the player id the app sends back), the scorer's records in "matchRecord" (id = the app's
     * record id), player time spans in "matchPlayerTime", the TV board in "matchTv" and each
     * match's progress (currentSection, end, teamScores) in "match" (id = match id).
     */
    static void league(Backend b) {
        b.get("/pad/scorepad/getPlayers", req -> {
            JsonObject filter = new JsonObject();
            filter.addProperty("matchId", need(req, "matchId"));
            filter.addProperty("teamId", need(req, "teamId"));
            filter.addProperty("play", Boolean.parseBoolean(req.str("isPlay")));
            return Reply.ok(Reply.array(Store.table("matchPlayer").find(filter)));
        });
        b.post("/pad/scorepad/joinTeam", req -> {
            JsonObject player = new JsonObject();
            player.addProperty("matchId", need(req, "matchid"));
            player.addProperty("teamId", need(req, "teamid"));
            player.addProperty("name", req.str("name") == null || req.str("name").isEmpty() ? "-" : req.str("name"));
            player.addProperty("number", need(req, "number"));
            player.addProperty("temNumber", req.str("number"));
            player.addProperty("play", false);
            Store.table("matchPlayer").save(player);
            return Reply.ok(true);
        });
        b.get("/pad/scorepad/match-playing", req -> {
            JsonObject player = player(Store.table("matchPlayer"), req, req.str("playerId"), false);
            if (Store.table("matchPlayer").find(onCourt(player)).size() >= 5) {
                return Reply.fail(400, "场上人数已满5人");
            }
            player.addProperty("play", true);
            return Reply.ok(true);
        });
        b.get("/pad/scorepad/match-end", req -> {
            player(Store.table("matchPlayer"), req, req.str("playerId"), true).addProperty("play", false);
            return Reply.ok(true);
        });
        b.post("/pad/scorepad/changePlayer", req -> {
            JsonObject down = player(Store.table("matchPlayer"), req, req.str("downplayerId"), true);
            JsonObject up = player(Store.table("matchPlayer"), req, req.str("upplayerId"), false);
            down.addProperty("play", false);
            up.addProperty("play", true);
            return Reply.ok(true);
        });
        b.post("/pad/scorepad/createRecord", req -> {
            need(req, "matchID");
            need(req, "teamID");
            Store.table("matchRecord").save(req.params);
            return Reply.ok(true);
        });
        b.get("/pad/scorepad/delRecord", req -> {
            if (!Store.table("matchRecord").delete(need(req, "recordId"))) {
                return Reply.fail(400, "记录不存在");
            }
            return Reply.ok(true);
        });
        b.post("/pad/scorepad/upplayerTime", req -> {
            need(req, "matchId");
            Store.table("matchPlayerTime").save(req.params);
            return Reply.ok(true);
        });
        b.post("/pad/scorepad/postTVData/{matchId}", req -> {
            String matchId = req.path("matchId");
            Store tv = Store.table("matchTv");
            if (tv.get(matchId) == null) {
                JsonObject board = new JsonObject();
                board.addProperty("id", matchId);
                tv.save(board);
            }
            tv.update(matchId, req.params);
            return Reply.ok(null);
        });
        b.post("/pad/scorepad/startSection", req -> {
            JsonObject progress = match(need(req, "matchId"));
            if (progress.has("end")) {
                return Reply.fail(400, "比赛已结束");
            }
            progress.addProperty("currentSection", req.integer("section", 1));
            return Reply.ok(true);
        });
        b.get("/pad/scorepad/endMatch", req -> {
            String matchId = need(req, "matchId");
            JsonObject scores = new JsonObject();
            JsonObject filter = new JsonObject();
            filter.addProperty("matchID", matchId);
            for (JsonObject record : Store.table("matchRecord").find(filter)) {
                String team = record.get("teamID").getAsString();
                int score = record.has("hasScore") && record.get("hasScore").getAsBoolean() && record.has("score")
                        ? record.get("score").getAsInt() : 0;
                scores.addProperty(team, (scores.has(team) ? scores.get(team).getAsInt() : 0) + score);
            }
            JsonObject progress = match(matchId);
            progress.addProperty("end", true);
            progress.addProperty("matchState", 2);
            progress.add("teamScores", scores);
            for (String team : new String[]{"A", "B"}) {
                JsonElement teamId = progress.get("team" + team + "Id");
                progress.addProperty("team" + team + "Score", teamId != null && scores.has(teamId.getAsString()) ? scores.get(teamId.getAsString()).getAsInt() : 0);
            }
            return Reply.ok(progress);
        });
    }

    private static String need(Req req, String name) {
        String value = req.str(name);
        if (value == null || value.isEmpty()) {
            throw new Reply.Failure(Reply.fail(400, "缺少参数 " + name));
        }
        return value;
    }

    /** The match's player with this id in the request's match and team, on court or on the bench as asked. */
    private static JsonObject player(Store players, Req req, String id, boolean play) {
        JsonObject player = players.get(id);
        if (player == null || !player.get("matchId").getAsString().equals(need(req, "matchId"))
                || !player.get("teamId").getAsString().equals(need(req, "teamId"))) {
            throw new Reply.Failure(Reply.fail(400, "球员不在该比赛的球队中"));
        }
        if (player.get("play").getAsBoolean() != play) {
            throw new Reply.Failure(Reply.fail(400, play ? "球员不在场上" : "球员已在场上"));
        }
        return player;
    }

    private static JsonObject onCourt(JsonObject player) {
        JsonObject filter = new JsonObject();
        filter.add("matchId", player.get("matchId"));
        filter.add("teamId", player.get("teamId"));
        filter.addProperty("play", true);
        return filter;
    }

    /** The match's progress record, made on first use. */
    private static JsonObject match(String matchId) {
        Store matches = Store.table("match");
        JsonObject progress = matches.get(matchId);
        if (progress == null) {
            JsonObject created = new JsonObject();
            created.addProperty("id", matchId);
            created.addProperty("currentSection", 1);
            progress = matches.get(matches.save(created).get("id").getAsString());
        }
        return progress;
    }
}
