/*
 * Builds the greenDAO session for the Address table: the constructor takes AddressDao's shared
 * configuration, gives it an identity scope of the requested type, and registers the DAO so the
 * session's generic entity calls reach it.
 */
package com.nk.huzhushe.Rdrd_Mall.data.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session holding the DAOs of this schema.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig addressDaoConfig;

    private final AddressDao addressDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope sets up the scope on this session's own copy, not on
        // the map's entry.
        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        addressDao = new AddressDao(addressDaoConfig, this);

        registerDao(Address.class, addressDao);
    }

    public void clear() {
        addressDaoConfig.clearIdentityScope();
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }
}
