// Stand-in for RxDownload3 (zlc.season.rxdownload3.RxDownload): create(mission) registers a download and
// gives the stream of its Status; start(url) runs it; clearAll() stops and forgets every mission. Like
// the library, start and clearAll act when their Maybe is subscribed.
package zlc.season.rxdownload3;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.MissionBox;
import zlc.season.rxdownload3.core.Status;

public class RxDownload {
    private static final Map<String, MissionBox> MISSIONS = new ConcurrentHashMap<>();

    public static Flowable<Status> create(Mission mission) {
        MissionBox box = MISSIONS.get(mission.url);
        if (box == null) {
            box = new MissionBox(mission);
            MISSIONS.put(mission.url, box);
        }
        return box.status();
    }

    public static Maybe<Object> start(final String url) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                MissionBox box = MISSIONS.get(url);
                if (box == null) throw new IllegalStateException("no mission for " + url);
                box.start();
                return url;
            }
        });
    }

    public static Maybe<Object> clearAll() {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                for (MissionBox box : MISSIONS.values()) box.stop();
                MISSIONS.clear();
                return true;
            }
        });
    }
}
