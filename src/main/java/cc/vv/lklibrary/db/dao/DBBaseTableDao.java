package cc.vv.lklibrary.db.dao;

import cc.vv.lklibrary.db.help.DBBaseOpenHelper;
import cc.vv.lklibrary.log.LogOperate;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;

/**
 * Base of the DAOs: the ORMLite Dao of the table class T (with the id type ID), as the subclass
 * names them.
 */
public abstract class DBBaseTableDao<T, ID> {
    protected Dao<T, ID> mDao;

    @SuppressWarnings("unchecked")
    public DBBaseTableDao(DBBaseOpenHelper helper) {
        Class<T> table = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            mDao = helper.getDao(table);
        } catch (SQLException e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    /** Stores the record, or replaces the one with its id. */
    public void createOrUpdate(T record) {
        try {
            mDao.createOrUpdate(record);
        } catch (SQLException e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    /** Deletes the records whose column holds the value. */
    public void deleteByColumn(String column, Object value) {
        try {
            DeleteBuilder<T, ID> builder = mDao.deleteBuilder();
            builder.where().eq(column, value);
            builder.delete();
        } catch (SQLException e) {
            LogOperate.e(e.getMessage(), e);
        }
    }

    public void deleteAll() {
        try {
            mDao.deleteBuilder().delete();
        } catch (SQLException e) {
            LogOperate.e(e.getMessage(), e);
        }
    }
}
