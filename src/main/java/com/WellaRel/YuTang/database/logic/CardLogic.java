/*
 * Card storage scoped to the current account returned by App.getUser_2. save stamps the account's
 * UserID and CompanyID onto the card. has, get and delete find a card by that pair plus MediaID
 * rather than by primary key. deleteAll and deleteInTx remove all of the account's cards. Each
 * method needs an account to be present.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.CardDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Card;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class CardLogic extends BaseLogic<Card, Long> {

    private CardDao cardDao;

    public CardLogic() {

    }

    @Override
    public void onCreate(Context context) {
        cardDao = App.getInstance().getDaoSession().getCardDao();
        setDao(cardDao);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void save(Card obj) {

        // Uid and Cid set by the caller are always overwritten, so a saved card belongs to the
        // current account.
        Account user = App.getInstance().getUser_2();
        obj.setUid(user.getUserID());
        obj.setCid(user.getCompanyID());

        super.save(obj);
    }

    public boolean has(Card card) {
        Account user = App.getInstance().getUser_2();
        // A card is identified by UserID, MediaID and CompanyID together; unique() returns null
        // when none match and throws if several rows match.
        Card c = cardDao.queryBuilder()
                .where(CardDao.Properties.Uid.eq(user.getUserID()),
                        CardDao.Properties.MediaID.eq(card.getMediaID()),
                        CardDao.Properties.Cid.eq(user.getCompanyID()))
                .unique();
        return c != null;
    }

    public Card get(String MediaID) {
        Account user = App.getInstance().getUser_2();
        Card c = cardDao.queryBuilder()
                .where(CardDao.Properties.Uid.eq(user.getUserID()),
                        CardDao.Properties.MediaID.eq(MediaID),
                        CardDao.Properties.Cid.eq(user.getCompanyID()))
                .unique();
        return c;
    }

    @Override
    public void delete(Card obj) {
        Account user = App.getInstance().getUser_2();
        // The stored row is looked up by MediaID, so obj needs no primary key; when nothing
        // matches, nothing is deleted.
        Card c = cardDao.queryBuilder()
                .where(CardDao.Properties.Uid.eq(user.getUserID()),
                        CardDao.Properties.MediaID.eq(obj.getMediaID()),
                        CardDao.Properties.Cid.eq(user.getCompanyID()))
                .unique();
        if (c != null) {
            cardDao.delete(c);
        }
    }

    @Override
    public void deleteAll() {
        Account user = App.getInstance().getUser_2();
        QueryBuilder<Card> cb = cardDao.queryBuilder()
                .where(CardDao.Properties.Uid.eq(user.getUserID()),
                        CardDao.Properties.Cid.eq(user.getCompanyID()));
        // Issues one delete per card, outside a shared transaction; deleteInTx below removes the
        // account's cards in a single transaction.
        List<Card> cards = cb.list();
        for (Card card : cards) {
            cardDao.delete(card);
        }
    }

    public void deleteInTx() {
        Account user = App.getInstance().getUser_2();
        // Takes the account's cards from the DAO's account-to-cards query, called with the user
        // and company IDs.
        List<Card> cards = cardDao._queryAccount_Cards(user.getUserID(), user.getCompanyID());
        // A null or empty list skips the delete call.
        if(cards != null && !cards.isEmpty()){
            cardDao.deleteInTx(cards);
        }
    }
}
