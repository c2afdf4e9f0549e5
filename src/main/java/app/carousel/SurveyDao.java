/*
 * Room data access for the Survey table, with one insert-or-replace, two deletes and a time-range
 * read. The statements are built once in the constructor and tied to the database; each write
 * opens a transaction, runs, marks it successful and ends it in a finally block. insert and
 * deleteByType run through CoroutinesRoom as suspend work returning Unit. deleteOlderThan and
 * getSurveysBetween block the calling thread, and the delete asserts that this is not the main
 * thread.
 */
package app.carousel;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SurveyDao implements SurveyDataAccess {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteByTypeQuery;
    public final SharedSQLiteStatement deleteOlderThanQuery;
    public final EntityInsertionAdapter insertionAdapter;

    public SurveyDao(final RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {

            @Override
            public String createQuery() {
                // On a key or unique conflict, the old row is replaced instead of the insert
                // failing.
                return "INSERT OR REPLACE INTO `Survey` (`question_type`,`question_reference`,`answer`,`timestamp`,`time_zone_offset`,`flags`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object value) {
                Survey survey = (Survey) value;
                // Positions 1 to 6 follow the column list in the query, so a reorder must be made
                // on both sides.
                supportSQLiteStatement.bindLong(1, survey.questionType);
                String questionReference = survey.questionReference;
                // A null reference is stored as SQL NULL, and getSurveysBetween reads it back as
                // null.
                if (questionReference == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, questionReference);
                }
                supportSQLiteStatement.bindLong(3, survey.answer);
                supportSQLiteStatement.bindLong(4, survey.timestamp);
                supportSQLiteStatement.bindLong(5, survey.timeZoneOffset);
                supportSQLiteStatement.bindLong(6, survey.flags);
            }
        };
        // Shared statements are compiled once and reused through acquire and release, each bound
        // to one parameter.
        this.deleteByTypeQuery = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
                return "DELETE FROM Survey WHERE question_type = (?)";
            }
        };
        this.deleteOlderThanQuery = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
                return "DELETE FROM Survey WHERE timestamp < (?)";
            }
        };
    }

	/**
	 * CoroutinesRoom runs the callable as suspend work with inTransaction set; the result is Unit
	 * and the removed row count is discarded.
	 */
	@Override
    public Object deleteByType(final int questionType, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override 
            public Unit call() {
                SupportSQLiteStatement acquire = SurveyDao.this.deleteByTypeQuery.acquire();
                acquire.bindLong(1, questionType);
                RoomDatabase database = SurveyDao.this.database;
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    SurveyDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SurveyDao.this.database.endTransaction();
                    // release the shared statement if it is the one handed out
                    // Releasing lets the next acquire hand out this same statement
                    // instead of compiling a new one.
                    SurveyDao.this.deleteByTypeQuery.release(acquire);
                }
            }
        }, continuation);
    }

	/**
	 * Removes rows strictly older than timestamp: with 1000, a row at 999 goes and a row at
	 * exactly 1000 stays.
	 */
	@Override
    public void deleteOlderThan(long timestamp) {
        // Fails fast when called inside a suspending Room transaction; this blocking path must run
        // outside one.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOlderThanQuery.acquire();
        acquire.bindLong(1, timestamp);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release the shared statement if it is the one handed out
            this.deleteOlderThanQuery.release(acquire);
        }
    }

	/**
	 * BETWEEN includes both ends: from 100 to 200 returns rows at 100 and 200, and with from
	 * greater than to the list comes back empty.
	 */
	@Override
    public List<Survey> getSurveysBetween(long from, long to) {
        // The pooled query holds two bound arguments and returns to Room's pool in the finally
        // block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Survey WHERE timestamp BETWEEN (?) AND (?)", 2);
        acquire.bindLong(1, from);
        acquire.bindLong(2, to);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column positions are looked up by name once; a missing column throws before any row
            // is read.
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "question_type");
            int referenceIndex = CursorUtil.getColumnIndexOrThrow(query, "question_reference");
            int answerIndex = CursorUtil.getColumnIndexOrThrow(query, "answer");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int offsetIndex = CursorUtil.getColumnIndexOrThrow(query, "time_zone_offset");
            int flagsIndex = CursorUtil.getColumnIndexOrThrow(query, "flags");
            // The list is presized to the row count so the loop does not grow it.
            ArrayList<Survey> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Constructor argument order is type, reference, answer, timestamp, offset, flags;
                // the null check keeps a missing reference as null.
                arrayList.add(new Survey(query.getInt(typeIndex), query.isNull(referenceIndex) ? null : query.getString(referenceIndex), query.getInt(answerIndex), query.getLong(timestampIndex), query.getInt(offsetIndex), query.getInt(flagsIndex)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

	/**
	 * Suspend insert through the adapter, wrapped in its own transaction; the caller gets Unit
	 * whether the row was new or replaced.
	 */
	@Override
    public Object insert(final Survey survey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                RoomDatabase database = SurveyDao.this.database;
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    SurveyDao.this.insertionAdapter.insert(survey);
                    SurveyDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SurveyDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
