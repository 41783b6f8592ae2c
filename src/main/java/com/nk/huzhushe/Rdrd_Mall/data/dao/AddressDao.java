/*
 * Maps Address objects to rows of the ADDRESS table for greenDAO's AbstractDao, which drives the
 * per-row work. bindValues fills insert and update statements, readEntity and readKey build or
 * refill objects from cursor columns, and updateKeyAfterInsert stores the new row id. The
 * Properties ordinals 0 to 4 fix the column order, and the bind indexes 1 to 5 and cursor offsets
 * offset+0 to offset+4 must follow that same order. DaoMaster creates and drops the table through
 * the static methods.
 */
package com.nk.huzhushe.Rdrd_Mall.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS".
 */
public class AddressDao extends AbstractDao<Address, Long> {

    public static final String TABLENAME = "ADDRESS";

    public static class Properties {
        /**
         * Each ordinal is the column's position in statements and cursors; the primary key maps to
         * the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        /**
         * The Java boolean is stored as INTEGER NOT NULL.
         */
        public final static Property IsDefaultAddress = new Property(4, boolean.class, "isDefaultAddress", false, "IS_DEFAULT_ADDRESS");
    }

    public AddressDao(DaoConfig config) {
        super(config);
    }

    public AddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating the table again on an existing database is a no-op instead of
        // an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"IS_DEFAULT_ADDRESS\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Address entity) {
        // The statement is reused, so clearing comes first. A null field skips its bind, and
        // without clearing it would keep the previous entity's value; after clearing, the skipped
        // parameter is bound as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert AUTOINCREMENT assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        // The flag is always bound, as 1 or 0, because its column is NOT NULL.
        stmt.bindLong(5, entity.getIsDefaultAddress() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Address entity) {
        // Does the same binding as the DatabaseStatement overload but on the platform
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindLong(5, entity.getIsDefaultAddress() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0, counted from offset, holds the key; an SQL NULL reads back as a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Address readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order, and a text cell that is SQL NULL reads as
        // null rather than as an empty string.
        return new Address(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getShort(offset + 4) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        // Refills an existing object in place and overwrites every field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero value in column 4 reads as true, matching the 1 or 0 that bindValues
        // writes.
        entity.setIsDefaultAddress(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Address entity, long rowId) {
        // The insert's rowId is written back into the entity, so getKey then returns it and the
        // same object can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Address entity) {
        // A null entity gives a null key instead of throwing; hasKey, by contrast, needs a
        // non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Address entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables update and refresh for this entity.
        return true;
    }
}
