/*
 * Room data-access object for the WorkTag table: an insertion adapter writes tag and work-spec id
 * pairs, and a query reads the distinct tags linked to one work-spec id.
 */
package app.carousel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class WorkTagDao implements WorkTagQueries {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfWorkTag;

    public WorkTagDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWorkTag = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a table constraint instead of failing the
                // insert.
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object value) {
                WorkTag workTag = (WorkTag) value;
                // Null fields are bound as SQL NULL; parameter 1 is the tag and 2 the work-spec
                // id, matching the column order in the query.
                if (workTag.tag == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, workTag.tag);
                }
                if (workTag.workSpecId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, workTag.workSpecId);
                }
            }
        };
    }

    public List<String> getTagsForWorkSpecId(String workSpecId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        // A null id binds NULL, and since "=" never matches NULL in SQL the result is then an
        // empty list.
        if (workSpecId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, workSpecId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Sized from the row count so the list need not grow; DISTINCT means each tag appears
            // once.
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
