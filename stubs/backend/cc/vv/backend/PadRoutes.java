package cc.vv.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the endpoints of the Pad area (see Backend for how to add them,
 * Store for keeping records, Reply for the answers, Req.requireUser for signed-in calls).
 * <p>
 * The pad scorer's console shares the league match tables of ServicesRoutes.league: a scheduled
 * match is the record of table "match" whose id is the match id, holding its two teams
 * (teamAId, teamAName, teamALogo, teamB...), its rule (the app's GameRuleObj) and its settings
 * ("match", the app's MatchObj); its progress (currentSection, endedSection, ispause, pauseTime,
 * isrest, end) is kept in the same record. Scores, team fouls and timeouts are counted from the
 * scorer's records (table "matchRecord").
 */
class PadRoutes {

    static void register(Backend b) {
        // The match as the console starts (or resumes) it, for a signed-in scorer.
        b.get("/pad/scorepad/beginMatch", req -> {
            req.requireUser();
            String matchId = PhoneRoutes.need(req, "matchId");
            JsonObject match = scheduled(matchId);
            match.addProperty("matchState", 1);
            int section = match.has("currentSection") ? match.get("currentSection").getAsInt() : 1;
            JsonObject data = new JsonObject();
            data.addProperty("matchId", matchId);
            for (String key : new String[]{"rule", "match", "teamAId", "teamAName", "teamALogo", "teamBId", "teamBName", "teamBLogo", "pauseTime"}) {
                if (match.has(key)) {
                    data.add(key, match.get(key));
                }
            }
            for (String team : new String[]{"A", "B"}) {
                String teamId = match.get("team" + team + "Id").getAsString();
                int score = 0;
                int fouls = 0;
                int timeouts = 0;
                for (JsonObject record : records(matchId, teamId)) {
                    String item = text(record.get("recordItem"));
                    if (record.has("hasScore") && record.get("hasScore").getAsBoolean() && record.has("score")) {
                        score += record.get("score").getAsInt();
                    }
                    if ("犯规".equals(item) && String.valueOf(section).equals(text(record.get("section")))) {
                        fouls++;
                    }
                    if ("叫暂停".equals(item)) {
                        timeouts++;
                    }
                }
                data.addProperty("team" + team + "Score", score);
                data.addProperty("team" + team + "FGCount", fouls);
                data.addProperty("team" + team + "ZTCount", timeouts);
            }
            data.addProperty("currentSection", section);
            data.addProperty("isendSection", match.has("endedSection") && match.get("endedSection").getAsInt() >= section);
            data.addProperty("ispause", match.has("ispause") && match.get("ispause").getAsBoolean());
            return Reply.ok(data);
        });
        b.post("/pad/scorepad/endSection", req -> {
            JsonObject match = scheduled(PhoneRoutes.need(req, "matchId"));
            int section = req.integer("section", 1);
            int current = match.has("currentSection") ? match.get("currentSection").getAsInt() : 1;
            if (section != current) {
                return Reply.fail(400, "当前不是第" + section + "节");
            }
            match.addProperty("endedSection", section);
            return Reply.ok(true);
        });
        b.post("/pad/scorepad/pauseMatch", req -> {
            JsonObject match = scheduled(PhoneRoutes.need(req, "id"));
            match.addProperty("ispause", Boolean.parseBoolean(req.str("ispause")));
            match.addProperty("pauseTime", req.integer("pauseTime", 0));
            return Reply.ok(true);
        });
        b.get("/pad/scorepad/restMatch", req -> {
            scheduled(PhoneRoutes.need(req, "id")).addProperty("isrest", Boolean.parseBoolean(req.str("isrest")));
            return Reply.ok(true);
        });
        // An uploaded file (the head image the pad's home page picks), answered with its address.
        b.post("/common/file/upload", req -> {
            if (req.files.isEmpty()) {
                return Reply.fail(400, "缺少文件");
            }
            String name = req.files.keySet().iterator().next();
            return Reply.ok(req.fileUrl(Store.putFile(req.files.get(name), name + ".jpg")));
        });
    }

    /** The scheduled match with this id, unless it is unknown or over. */
    private static JsonObject scheduled(String matchId) {
        JsonObject match = Store.table("match").get(matchId);
        if (match == null || !match.has("teamAId")) {
            throw new Reply.Failure(Reply.fail(400, "比赛不存在"));
        }
        if (match.has("end")) {
            throw new Reply.Failure(Reply.fail(400, "比赛已结束"));
        }
        return match;
    }

    private static Iterable<JsonObject> records(String matchId, String teamId) {
        JsonObject filter = new JsonObject();
        filter.addProperty("matchID", matchId);
        filter.addProperty("teamID", teamId);
        return Store.table("matchRecord").find(filter);
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
