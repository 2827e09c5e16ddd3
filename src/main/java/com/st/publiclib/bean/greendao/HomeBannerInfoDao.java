/*
 * Maps HomeBannerInfo to the HOME_BANNER_INFO table on greenDAO's AbstractDao. createTable and
 * dropTable build and remove the table for DaoMaster; the two bindValues overloads write an entity
 * into statement parameters 1 to 3, and the two readEntity methods read it back from cursor
 * columns offset to offset + 2. The Properties ordinals, the CREATE column list, the bind indexes
 * and the cursor offsets all follow one order (id, imageUrl, linkUrl) and must change together.
 */
package com.st.publiclib.bean.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the "HOME_BANNER_INFO" table: a home banner kept on the device.
 */
public class HomeBannerInfoDao extends AbstractDao<HomeBannerInfo, Long> {
    public static final String TABLENAME = "HOME_BANNER_INFO";

    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the Long key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LinkUrl = new Property(2, String.class, "linkUrl", false, "LINK_URL");
    }

    public HomeBannerInfoDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement succeeds on an existing table; without it, as DaoMaster's
        // onCreate calls it, an existing table makes execSQL fail.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"HOME_BANNER_INFO\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"IMAGE_URL\" TEXT,\"LINK_URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_BANNER_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeBannerInfo entity) {
        // Clearing first leaves a null field's parameter unbound, so it is written as NULL rather
        // than keeping a value from the previous entity.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getImageUrl() != null) {
            stmt.bindString(2, entity.getImageUrl());
        }
        if (entity.getLinkUrl() != null) {
            stmt.bindString(3, entity.getLinkUrl());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeBannerInfo entity) {
        // Same binding for the platform SQLiteStatement; the two overloads must stay identical.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getImageUrl() != null) {
            stmt.bindString(2, entity.getImageUrl());
        }
        if (entity.getLinkUrl() != null) {
            stmt.bindString(3, entity.getLinkUrl());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HomeBannerInfo readEntity(Cursor cursor, int offset) {
        // offset is the first of this entity's columns; with offset 0, columns 0, 1 and 2 give id,
        // imageUrl and linkUrl, a NULL column giving null.
        return new HomeBannerInfo(readKey(cursor, offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, HomeBannerInfo entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLinkUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(HomeBannerInfo entity, long rowId) {
        // Copies the new row id into the entity, so after an insert it holds its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HomeBannerInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HomeBannerInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
