/*
 * Maps ChapterInfo objects to rows of the CHAPTER_INFO table for greenDAO's AbstractDao, which
 * calls these hooks when it writes or loads rows. Properties, the CREATE TABLE column list, the
 * bind indexes and the cursor offsets all follow one order of nine columns, with the text
 * CONTENT_ID last as the primary key. bindValues turns an entity into statement parameters for
 * inserts and updates. The readEntity overloads and readKey turn a cursor row back into an entity
 * or its key. createTable and dropTable are static, so they can run before any DAO instance
 * exists.
 */
package com.zalratec.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garreza.quan.model.ChapterInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAPTER_INFO".
 */
public class ChapterInfoDao extends AbstractDao<ChapterInfo, String> {

    /**
     * The quoted table name in createTable and dropTable is the same literal, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "CHAPTER_INFO";

    /**
     * Properties of entity ChapterInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position. Bind index is ordinal + 1 and the cursor
         * column is offset + ordinal, so reordering or inserting a property means renumbering
         * bindValues and both readEntity methods to match.
         */
        public final static Property CreateTime = new Property(0, String.class, "createTime", false, "CREATE_TIME");
        public final static Property DownloadUrl = new Property(1, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property IsNew = new Property(2, boolean.class, "isNew", false, "IS_NEW");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Num = new Property(4, int.class, "num", false, "NUM");
        public final static Property OrderNum = new Property(5, int.class, "orderNum", false, "ORDER_NUM");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property IsHaveContent = new Property(7, boolean.class, "isHaveContent", false, "IS_HAVE_CONTENT");
        /**
         * The true flag marks the primary key, and it agrees with the String key type of
         * AbstractDao<ChapterInfo, String> and the PRIMARY KEY clause in createTable.
         */
        public final static Property Content_id = new Property(8, String.class, "content_id", true, "CONTENT_ID");
    }


    public ChapterInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session overload passes a DaoSession to the superclass; the config-only constructor
     * leaves it unset.
     */
    public ChapterInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) issues CREATE TABLE IF NOT EXISTS "CHAPTER_INFO"
        // (...), so a repeated call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get INTEGER NOT NULL columns and String fields get nullable TEXT,
        // except CONTENT_ID, which must be present and unique.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_INFO\" (" + //
                "\"CREATE_TIME\" TEXT," + // 0: createTime
                "\"DOWNLOAD_URL\" TEXT," + // 1: downloadUrl
                "\"IS_NEW\" INTEGER NOT NULL ," + // 2: isNew
                "\"NAME\" TEXT," + // 3: name
                "\"NUM\" INTEGER NOT NULL ," + // 4: num
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 5: orderNum
                "\"CONTENT\" TEXT," + // 6: content
                "\"IS_HAVE_CONTENT\" INTEGER NOT NULL ," + // 7: isHaveContent
                "\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE );"); // 8: content_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail rather than being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterInfo entity) {
        // The statement can be reused between entities, so bindings are cleared first; a null
        // string is then skipped and stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(1, createTime);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
        // Booleans are stored as 1 or 0, which readEntity turns back into true for any nonzero
        // value.
        stmt.bindLong(3, entity.getIsNew() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getOrderNum());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getIsHaveContent() ? 1L: 0L);
 
        String content_id = entity.getContent_id();
        if (content_id != null) {
            // When content_id is null, parameter 9 stays NULL, and the NOT NULL primary key then
            // makes an insert fail.
            stmt.bindString(9, content_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterInfo entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android statement; both
        // must change together.
        stmt.clearBindings();
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(1, createTime);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
        stmt.bindLong(3, entity.getIsNew() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getOrderNum());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getIsHaveContent() ? 1L: 0L);
 
        String content_id = entity.getContent_id();
        if (content_id != null) {
            stmt.bindString(9, content_id);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(ChapterInfo entity, long rowId) {
        // The key is the entity's own text value, so the SQLite rowId is ignored and the entity is
        // left unchanged.
        return entity.getContent_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChapterInfo entity) {
        if(entity != null) {
            return entity.getContent_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChapterInfo entity) {
        // Unlike getKey, it dereferences entity directly, so a null entity raises
        // NullPointerException.
        return entity.getContent_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the three-argument readEntity refresh an existing instance in place.
        return true;
    }
    
    @Override
    public ChapterInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: with offset 3, createTime is
        // read from column 3 and content_id from column 11.
        ChapterInfo entity = new ChapterInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadUrl
            cursor.getShort(offset + 2) != 0, // isNew
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // num
            cursor.getInt(offset + 5), // orderNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getShort(offset + 7) != 0, // isHaveContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // content_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChapterInfo entity, int offset) {
        // Overwrites every field of the given instance, including the key, in the same column
        // order as the constructor call above.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDownloadUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsNew(cursor.getShort(offset + 2) != 0);
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.getInt(offset + 4));
        entity.setOrderNum(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsHaveContent(cursor.getShort(offset + 7) != 0);
        entity.setContent_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column offset + 8, the CONTENT_ID position, so a key can be had without
        // building the entity.
        return cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }    

}
