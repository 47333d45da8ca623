/*
 * Drives login, logoff and account switching. getHost looks up the server for the domain after "@"
 * in the user name, stores it as "baseUrl" when one is found, and then calls login in either case.
 * login and logoff call AccountManager and, on success, persist or clear session data in shared
 * preferences, the local databases, Memory and AppState before notifying the caller's Callback.
 * changeAccount chains logoff and then getHost. Managers and database logic objects come from
 * their factories through getManager and getLogic.
 */
package com.WellaRel.YuTang.utils;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.data.HostRepository;
import com.WellaRel.YuTang.data.entity.Host;
import com.WellaRel.YuTang.database.logic.AccountLogic;
import com.WellaRel.YuTang.database.logic.BaseLogic;
import com.WellaRel.YuTang.database.logic.CompanyLogic;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.database.logic.LogicFactory;
import com.WellaRel.YuTang.database.logic.UserAuthLogic;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Login;
import com.WellaRel.YuTang.net.manager.AccountManager;
import com.WellaRel.YuTang.net.manager.BaseManager;
import com.WellaRel.YuTang.net.manager.ManagerFactory;
import com.WellaRel.YuTang.net.thread.Callback;
import com.intellisales.common.util.SharePreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginUtils {

    /**
     * Created lazily once; the context from the first getInstance call is kept for the life of the
     * process, and contexts passed later are ignored.
     */
    private static LoginUtils loginUtils;
    private Context mContext;


    private LoginUtils(Context context) {
        mContext = context;
    }

    public static LoginUtils getInstance(Context context) {
        if (loginUtils == null) {
            synchronized (LoginUtils.class) {
                if (loginUtils == null)
                    loginUtils = new LoginUtils(context);
            }
        }

        return loginUtils;
    }

    public void getHost(String userName, String pswd, Callback loginCallback) {
        // The user name must contain "@". Without it, split yields one element and index 1 throws
        // ArrayIndexOutOfBoundsException before any request is made.
        HostRepository.Companion.getInstance().getHost(userName.split("@")[1])
                .subscribe(new Observer<Host>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup is not reported to the caller; login still runs with
                        // whatever base URL is already stored.
                        login(userName, pswd, loginCallback);
                    }

                    @Override
                    public void onNext(Host host) {
                        Logger.d("aaaaaa", "aaa:" + host.getCode());
                        if (host.getCode() == 1) {
                            String baseUrl = host.getResult();
                            baseUrl = baseUrl.replace("https://", "");
                            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
                            SharePreferenceUtil.INSTANCE.put(App.getInstance(), "baseUrl", baseUrl);

                        }
                        login(userName, pswd, loginCallback);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    public void login(String userName, String pswd, Callback loginCallback) {
        ((AccountManager) getManager(AccountManager.class)).login(userName, pswd, new Callback<Login>() {
            @Override
            protected void onSucceed(Login result) {
                AuthUtil.putSN(mContext, result.getSN());
                AuthUtil.putToken(mContext, result.getToken().getToken());
                SPUtils.put(mContext, "loginTime", System.currentTimeMillis());

                AppState.setLogin(true);
                AppState.setNeedConnect(true);

                AccountLogic accountLogic = getLogic(AccountLogic.class);
                Account account = result.getUser();
                // The typed user name and password are kept on the saved account, and the company
                // ID comes from the company object in the same response.
                account.setUserName_Input(userName);
                account.setPassword_Input(pswd);
                account.setCompanyID(result.getCompany().getID());
                accountLogic.save(account);

                FriendLogic friendLogic = getLogic(FriendLogic.class);
                friendLogic.savePatch(result.getUserFirendlyList());
                // The friend ID cache is reloaded from the table after the batch save, so it holds
                // every key now stored, not only the ones just received.
                Memory.friendIDs = friendLogic.loadAllKeys();


                CompanyLogic companyLogic = getLogic(CompanyLogic.class);
                companyLogic.save(result.getCompany());

                Logger.d("login", "user_id:" + account.getUserID());
                // The "user" entry is the user ID, "@" and the company ID, so user "u1" in company
                // "c9" gives "u1@c9". The auth lists are stored and loginCallback is notified only
                // when both preference writes return true; otherwise the callback is never called.
                if ((boolean) SPUtils.put(mContext, "user", account.getUserID().concat("@").concat(result.getCompany().getID()))
                        && (boolean) SPUtils.put(mContext, "needLogin", false)) {
                    Memory.setCompanyAuthFuncList(result.getCompanyAuthFuncList());
                    UserAuthLogic userAuthLogic = getLogic(UserAuthLogic.class);
                    userAuthLogic.savePatch(result.getUserAuthFuncList());
                    Memory.setUserAuthFuncList(result.getUserAuthFuncList());
                    Logger.d("login", "user_id:" + account.getUserID());
                    App.getInstance().setAliasForPush();
                    loginCallback.notify(null, true);
                }

            }

            @Override
            protected void onError(Object result) {
                // The caller receives the manager's error object together with false.
                AppState.setLogin(false);
                loginCallback.notify(result, false);
            }
        });
    }

    public void changeAccount(String userName, String pswd, Callback changeCallback) {
        // The old session is closed first. If logoff fails, changeCallback gets false with a null
        // error object, because logoff passes null, and no new login starts.
        logoff("切换账号", new Callback() {
            @Override
            protected void onSucceed(Object result) {
                getHost(userName, pswd, changeCallback);
            }

            @Override
            protected void onError(Object result) {
                changeCallback.notify(result, false);
            }
        });
    }

    public void logoff(String reason, Callback loginCallback) {
        ((AccountManager) getManager(AccountManager.class)).logoff(reason, new Callback() {

            @Override
            protected void onSucceed(Object result) {
                // The session flags are reset and the caller notified only when removing "user"
                // and setting "needLogin" both return true.
                if ((boolean) SPUtils.remove(mContext, "user")
                        && (boolean) SPUtils.put(mContext, "needLogin", true)) {
                    AppState.setLogin(false);
                    AppState.cancel();
                    loginCallback.notify(null, true);
                }
            }

            @Override
            protected void onError(Object result) {
                // The error object from AccountManager is dropped, so the caller only sees false.
                loginCallback.notify(null, false);
            }
        });
    }

    /**
     * T is inferred at the call site, so a class that does not match the assigned type fails with
     * ClassCastException at the caller rather than here.
     */
    public <T extends BaseManager> T getManager(Class<? extends BaseManager> manager) {
        return (T) ManagerFactory.getInstance().getManager(mContext, manager);
    }

    public <T extends BaseLogic> T getLogic(Class<? extends BaseLogic> logic) {
        return (T) LogicFactory.getInstance().getLogic(mContext, logic);
    }
}
