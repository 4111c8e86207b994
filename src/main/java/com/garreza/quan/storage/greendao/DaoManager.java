package com.garreza.quan.storage.greendao;

import android.content.Context;

import com.garreza.quan.model.local.MyOpenHelper;
import com.zalratec.greendao.gen.DaoMaster;
import com.zalratec.greendao.gen.DaoSession;

/**
 * Opens the app's greenDAO database once per process.
 */
public class DaoManager {
    private static final String DB_NAME = "quan.db";
    /**
     * Created eagerly; init must run before the session is used.
     */
    private static final DaoManager INSTANCE = new DaoManager();

    private DaoSession mDaoSession;

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens (and on first run creates) the database and starts the session on it.
     */
    public void init(Context context) {
        MyOpenHelper helper = new MyOpenHelper(context, DB_NAME, null);
        // Calling init again opens a new helper and replaces the session.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }
}
