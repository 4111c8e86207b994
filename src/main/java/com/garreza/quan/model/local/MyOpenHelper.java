/*
 * greenDAO open helper that overrides the development helper's upgrade step with an empty body and
 * does not call super. A schema version change therefore runs no migration and leaves existing
 * tables as they are.
 */
package com.garreza.quan.model.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalratec.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Intentionally does nothing on upgrade
    }
}
