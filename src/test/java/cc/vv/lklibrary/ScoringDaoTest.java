/*
 * Writes scoring records through ScoringDao and reads them back per match id. Each record is keyed
 * by the long passed to insertOrUpdate. Writing the same key again replaces the row, and
 * deleteRecord takes that key as a string.
 */
package cc.vv.lklibrary;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.db.daTable.ScoringTable;
import cc.vv.scoring.dao.ScoringDao;
import cc.vv.scoring.module.bean.OperaScoringObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The database BaseDBHelper creates: a scoring record is stored, read back by its match,
 * replaced under the same key and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoringDaoTest {

    /**
     * Sets only the fields the DAO test needs, with the operation type fixed at 1.
     */
    private static OperaScoringObj score(String matchId, int score) {
        OperaScoringObj obj = new OperaScoringObj();
        obj.setMatchId(matchId);
        obj.setScore(score);
        obj.setOperaType(1);
        return obj;
    }

    @Test
    public void recordIsStoredReplacedAndDeleted() {
        // Sets up the test app, so the database helper has a context before the DAO is fetched.
        AppTestSupport.app();
        ScoringDao dao = ScoringDao.getInstance();
        dao.insertOrUpdate(1000L, score("m1", 2), "two points");
        dao.insertOrUpdate(2000L, score("m1", 3), "three points");
        dao.insertOrUpdate(3000L, score("m2", 1), "free throw");

        List<ScoringTable> m1 = dao.queryAllRecord("m1");
        assertEquals(2, m1.size());
        // The key-2000 row comes before the key-1000 row, so rows are read from the larger key
        // down.
        assertEquals("three points", m1.get(0).operaDesc);

        // Key 2000 already exists, so this replaces that row instead of adding a third.
        dao.insertOrUpdate(2000L, score("m1", 2), "two points, corrected");
        dao.deleteRecord("1000");

        m1 = dao.queryAllRecord("m1");
        // Only key 2000 is left, holding its replaced text, and match m2 is untouched.
        assertEquals(1, m1.size());
        assertEquals("two points, corrected", m1.get(0).operaDesc);
        assertEquals(1, dao.queryAllRecord("m2").size());
    }
}
