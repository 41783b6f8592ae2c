/*
 * Checks, on a Robolectric application, that a long task's finished state is stored, updated and
 * deleted by its task id.
 */
package com.nk.huzhushe.Rdrd_Sqlite3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseServiceTest {

    /** LongTaskActivity writes a long task's state; SeniorTaskFragment reads it back by task id. */
    @Test
    public void longTaskStateIsKeptAndUpdatedByTaskId() {
        DatabaseService db = new DatabaseService(RuntimeEnvironment.getApplication());
        // No row exists for id "42" before the insert, so the later count of one is this test's
        // row.
        assertTrue(db.getLongTaskFinishedInfoBykey("42").isEmpty());

        LongTaskFinishedInfo info = new LongTaskFinishedInfo();
        info.setTaskId("42");
        info.setTaskState("y");
        db.LongTaskFinishedInfo_insertData(info);
        info.setTaskState("f");
        db.LongTaskFinished_updateData(info);

        // A second DatabaseService reads the row, so the state lives in the database rather than
        // in the instance. The update replaced the row instead of adding one.
        List<LongTaskFinishedInfo> read = new DatabaseService(RuntimeEnvironment.getApplication())
                .getLongTaskFinishedInfoBykey("42");
        assertEquals(1, read.size());
        assertEquals("f", read.get(0).getTaskState());
        // The delete returns the number of rows it removed.
        assertEquals(1, db.LongTaskFinished_deleteData("42"));
    }
}
