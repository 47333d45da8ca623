/*
 * Keeps the current account's contact list and replaces it as a whole on each savePatch.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.database.dao.ContactsDao;
import com.WellaRel.YuTang.domain.Account;

import java.util.List;

public class NewlyLogic extends BaseLogic<Contacts, Long> {

    private ContactsDao contactsDao;

    @Override
    public void onCreate(Context context) {
        contactsDao = App.getInstance().getDaoSession().getContactsDao();
        setDao(contactsDao);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Removes, in one transaction, the contacts that the DAO's account query returns for the
     * current user and company ID. Nothing is deleted when none are found.
     */
    public void deleteInTx() {
        Account user = App.getInstance().getUser_2();
        List<Contacts> contacts = contactsDao._queryAccount_Newly(
                user.getUserID(), user.getCompanyID());
        if (null != contacts && !contacts.isEmpty()) {
            contactsDao.deleteInTx(contacts);
        }
    }

    @Override
    public void savePatch(Iterable<Contacts> contactses) {
        // Clearing first makes the new batch replace the previous set, so contacts missing from
        // the batch are gone afterwards.
        deleteInTx();
        super.savePatch(contactses);
    }
}
