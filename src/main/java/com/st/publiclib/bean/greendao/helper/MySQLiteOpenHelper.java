/*
 * Upgrades the greenDAO schema while keeping stored rows: onUpgrade hands the database to
 * MigrationHelper, which copies the tables of the listed DAO classes aside, drops and recreates
 * every table through the two listener callbacks, then restores the copied rows. The listener ties
 * the library to this schema's own create and drop routines in DaoMaster.
 */
package com.st.publiclib.bean.greendao.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.st.publiclib.bean.greendao.DaoMaster;
import com.st.publiclib.bean.greendao.HomeBannerInfoDao;
import com.st.publiclib.bean.greendao.UserInfoDao;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The factory may be null to use the default cursor; the version the upgrade compares against
     * comes from DaoMaster.OpenHelper, not from this constructor.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 数据版本升级
     */
    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        // The same migration runs whatever oldVersion and newVersion are. Only UserInfo and
        // HomeBannerInfo rows are carried across, so a new entity needs its DAO class added here
        // for its data to survive an upgrade.
        com.github.yuweiguocn.library.greendao.MigrationHelper.migrate(db, new com.github.yuweiguocn.library.greendao.MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
                // Called after the old tables are dropped, so the schema is rebuilt from the
                // current entity definitions.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
                // Drops every table DaoMaster knows before recreation; rows survive only through
                // the copies MigrationHelper made first.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserInfoDao.class, HomeBannerInfoDao.class);
    }
}
