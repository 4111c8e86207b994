/*
 * Maps MYUser objects to rows of the MYUSER table for greenDAO's AbstractDao, which calls these
 * hooks when it inserts, updates or loads rows. Every member works from one fixed order of sixteen
 * columns: the Properties ordinals, the CREATE TABLE column list, the statement parameter indexes
 * and the cursor offsets. The text USER_ID is first in that order and is the primary key. String
 * fields map to nullable TEXT and int fields to INTEGER NOT NULL, which is why bindValues
 * null-checks only the strings and readEntity checks isNull only for them. createTable and
 * dropTable are static and can run before any DAO exists.
 */
package com.zalratec.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garreza.quan.model.MYUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MYUSER".
 */
public class MYUserDao extends AbstractDao<MYUser, String> {

    /**
     * The same literal appears quoted in createTable and dropTable, so a rename must touch all
     * three.
     */
    public static final String TABLENAME = "MYUSER";

    /**
     * Properties of entity MYUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: bind parameter 1 and cursor column offset + 0
         * both refer to this key.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property Auth_session = new Property(1, String.class, "auth_session", false, "AUTH_SESSION");
        public final static Property True_name = new Property(2, String.class, "true_name", false, "TRUE_NAME");
        public final static Property Cell_phone = new Property(3, String.class, "cell_phone", false, "CELL_PHONE");
        public final static Property Weixin_icon = new Property(4, String.class, "weixin_icon", false, "WEIXIN_ICON");
        public final static Property Weixin_nickname = new Property(5, String.class, "weixin_nickname", false, "WEIXIN_NICKNAME");
        /**
         * Int properties such as this one are bound unconditionally and read without a null check,
         * matching their NOT NULL columns.
         */
        public final static Property Identity_type = new Property(6, int.class, "identity_type", false, "IDENTITY_TYPE");
        public final static Property Create_time = new Property(7, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Join_time = new Property(8, String.class, "join_time", false, "JOIN_TIME");
        public final static Property Wholesale_type = new Property(9, int.class, "wholesale_type", false, "WHOLESALE_TYPE");
        public final static Property B2b_user_status = new Property(10, int.class, "b2b_user_status", false, "B2B_USER_STATUS");
        public final static Property B2b_identity_type = new Property(11, int.class, "b2b_identity_type", false, "B2B_IDENTITY_TYPE");
        public final static Property User_type = new Property(12, int.class, "user_type", false, "USER_TYPE");
        public final static Property User_block_name = new Property(13, String.class, "user_block_name", false, "USER_BLOCK_NAME");
        public final static Property User_block_bank_cart = new Property(14, String.class, "user_block_bank_cart", false, "USER_BLOCK_BANK_CART");
        /**
         * Last ordinal, 15, so the table has sixteen columns and bindValues stops at parameter 16.
         */
        public final static Property Star = new Property(15, String.class, "star", false, "STAR");
    }


    public MYUserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This overload hands the DaoSession to the superclass; the config-only constructor leaves it
     * unset.
     */
    public MYUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "MYUSER", so
        // calling it on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must equal the Properties ordinals, because every bind index and
        // cursor offset below is derived from it.
        db.execSQL("CREATE TABLE " + constraint + "\"MYUSER\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: user_id
                "\"AUTH_SESSION\" TEXT," + // 1: auth_session
                "\"TRUE_NAME\" TEXT," + // 2: true_name
                "\"CELL_PHONE\" TEXT," + // 3: cell_phone
                "\"WEIXIN_ICON\" TEXT," + // 4: weixin_icon
                "\"WEIXIN_NICKNAME\" TEXT," + // 5: weixin_nickname
                "\"IDENTITY_TYPE\" INTEGER NOT NULL ," + // 6: identity_type
                "\"CREATE_TIME\" TEXT," + // 7: create_time
                "\"JOIN_TIME\" TEXT," + // 8: join_time
                "\"WHOLESALE_TYPE\" INTEGER NOT NULL ," + // 9: wholesale_type
                "\"B2B_USER_STATUS\" INTEGER NOT NULL ," + // 10: b2b_user_status
                "\"B2B_IDENTITY_TYPE\" INTEGER NOT NULL ," + // 11: b2b_identity_type
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 12: user_type
                "\"USER_BLOCK_NAME\" TEXT," + // 13: user_block_name
                "\"USER_BLOCK_BANK_CART\" TEXT," + // 14: user_block_bank_cart
                "\"STAR\" TEXT);"); // 15: star
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MYUSER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MYUser entity) {
        // Clearing first means any null string left unbound becomes NULL rather than the value
        // from the last entity bound to this reused statement.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            // A null user_id leaves parameter 1 NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, user_id);
        }
 
        String auth_session = entity.getAuth_session();
        if (auth_session != null) {
            stmt.bindString(2, auth_session);
        }
 
        String true_name = entity.getTrue_name();
        if (true_name != null) {
            stmt.bindString(3, true_name);
        }
 
        String cell_phone = entity.getCell_phone();
        if (cell_phone != null) {
            stmt.bindString(4, cell_phone);
        }
 
        String weixin_icon = entity.getWeixin_icon();
        if (weixin_icon != null) {
            stmt.bindString(5, weixin_icon);
        }
 
        String weixin_nickname = entity.getWeixin_nickname();
        if (weixin_nickname != null) {
            stmt.bindString(6, weixin_nickname);
        }
        // Ordinal 6 maps to parameter 7, following the ordinal + 1 rule for every column.
        stmt.bindLong(7, entity.getIdentity_type());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
 
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(9, join_time);
        }
        // Parameters 10 to 13 are consecutive int columns, bound with no null check because the
        // getters return primitives.
        stmt.bindLong(10, entity.getWholesale_type());
        stmt.bindLong(11, entity.getB2b_user_status());
        stmt.bindLong(12, entity.getB2b_identity_type());
        stmt.bindLong(13, entity.getUser_type());
 
        String user_block_name = entity.getUser_block_name();
        if (user_block_name != null) {
            stmt.bindString(14, user_block_name);
        }
 
        String user_block_bank_cart = entity.getUser_block_bank_cart();
        if (user_block_bank_cart != null) {
            stmt.bindString(15, user_block_bank_cart);
        }
 
        String star = entity.getStar();
        if (star != null) {
            // Parameter 16 corresponds to ordinal 15, the last column.
            stmt.bindString(16, star);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MYUser entity) {
        // Mirrors the DatabaseStatement overload for a raw Android statement; the two must stay
        // identical in index and order.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String auth_session = entity.getAuth_session();
        if (auth_session != null) {
            stmt.bindString(2, auth_session);
        }
 
        String true_name = entity.getTrue_name();
        if (true_name != null) {
            stmt.bindString(3, true_name);
        }
 
        String cell_phone = entity.getCell_phone();
        if (cell_phone != null) {
            stmt.bindString(4, cell_phone);
        }
 
        String weixin_icon = entity.getWeixin_icon();
        if (weixin_icon != null) {
            stmt.bindString(5, weixin_icon);
        }
 
        String weixin_nickname = entity.getWeixin_nickname();
        if (weixin_nickname != null) {
            stmt.bindString(6, weixin_nickname);
        }
        stmt.bindLong(7, entity.getIdentity_type());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
 
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(9, join_time);
        }
        stmt.bindLong(10, entity.getWholesale_type());
        stmt.bindLong(11, entity.getB2b_user_status());
        stmt.bindLong(12, entity.getB2b_identity_type());
        stmt.bindLong(13, entity.getUser_type());
 
        String user_block_name = entity.getUser_block_name();
        if (user_block_name != null) {
            stmt.bindString(14, user_block_name);
        }
 
        String user_block_bank_cart = entity.getUser_block_bank_cart();
        if (user_block_bank_cart != null) {
            stmt.bindString(15, user_block_bank_cart);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(16, star);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(MYUser entity, long rowId) {
        // The key is the text user_id the entity already holds, so the SQLite rowId has no effect
        // here.
        return entity.getUser_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MYUser entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MYUser entity) {
        // Returns false when user_id is null; a null entity raises NullPointerException because it
        // is dereferenced without a check.
        return entity.getUser_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the three-argument readEntity refresh an existing instance in place.
        return true;
    }
    
    @Override
    public MYUser readEntity(Cursor cursor, int offset) {
        // Values are passed positionally to the sixteen-argument constructor in column order. For
        // example, with offset 2, user_id comes from column 2 and star from column 17.
        MYUser entity = new MYUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // auth_session
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // true_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cell_phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // weixin_icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // weixin_nickname
            cursor.getInt(offset + 6), // identity_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // create_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // join_time
            cursor.getInt(offset + 9), // wholesale_type
            cursor.getInt(offset + 10), // b2b_user_status
            cursor.getInt(offset + 11), // b2b_identity_type
            cursor.getInt(offset + 12), // user_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // user_block_name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // user_block_bank_cart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // star
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MYUser entity, int offset) {
        // Overwrites every field of the given instance, including user_id, from the same columns
        // the constructor path reads.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuth_session(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrue_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCell_phone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeixin_icon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeixin_nickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Int columns are read with getInt and no isNull check, since createTable declares them
        // NOT NULL.
        entity.setIdentity_type(cursor.getInt(offset + 6));
        entity.setCreate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJoin_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWholesale_type(cursor.getInt(offset + 9));
        entity.setB2b_user_status(cursor.getInt(offset + 10));
        entity.setB2b_identity_type(cursor.getInt(offset + 11));
        entity.setUser_type(cursor.getInt(offset + 12));
        entity.setUser_block_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUser_block_bank_cart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStar(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, because USER_ID is the first column of this entity's
        // block.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

}
