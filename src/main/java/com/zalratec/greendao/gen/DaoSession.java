/*
 * Builds one ChapterInfoDao and one MYUserDao for a session. Each DAO gets its own clone of the
 * master's config, so its identity scope is held by this session alone. Registering each DAO under
 * its entity class lets the session find the DAO by entity.
 */
package com.zalratec.greendao.gen;

import com.garreza.quan.model.ChapterInfo;
import com.garreza.quan.model.MYUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each on its own copy of the master's config.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's config without a scope, so later
        // sessions can use another scope type.
        DaoConfig chapterInfoDaoConfig = daoConfigMap.get(ChapterInfoDao.class).clone();
        chapterInfoDaoConfig.initIdentityScope(type);
        DaoConfig mYUserDaoConfig = daoConfigMap.get(MYUserDao.class).clone();
        mYUserDaoConfig.initIdentityScope(type);

        registerDao(ChapterInfo.class, new ChapterInfoDao(chapterInfoDaoConfig, this));
        registerDao(MYUser.class, new MYUserDao(mYUserDaoConfig, this));
    }
}
