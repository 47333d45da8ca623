/*
 * Wraps account-related server calls. Each public method builds an HttpAction for one
 * HttpMethodType, adds its request parameters, attaches an ActionListener and hands the action to
 * the ProtocolManager fetched in onCreate. Results reach the caller's Callback in one of two ways.
 * On success, commonSuccessCheck runs and the parsed value is passed with true. On failure,
 * BaseManager's commonFailedCheck runs first, which may show a toast or a re-login dialog, and
 * then the error is passed with false. onCreate must run before any request method, because every
 * request submits through mProtocolManager. login differs from the rest by first pinging a server
 * address and building its request only after that ping succeeds.
 */
package com.WellaRel.YuTang.net.manager;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.data.ConstantsAPI;
import com.WellaRel.YuTang.data.entity.Department;
import com.WellaRel.YuTang.data.entity.Duty;
import com.WellaRel.YuTang.domain.Login;
import com.WellaRel.YuTang.net.http.ActionListener;
import com.WellaRel.YuTang.net.http.HttpAction;
import com.WellaRel.YuTang.net.http.client.HttpMethodType;
import com.WellaRel.YuTang.net.http.client.HttpUtils;
import com.WellaRel.YuTang.net.thread.Callback;

import java.util.List;
import java.util.Map;

/**
 * Description： Account manager, submits account requests through the ProtocolManager obtained in onCreate
 * Account：Account manager
 */
public class AccountManager extends BaseManager {
    /**
     * Set in onCreate and null until then, so calling a request method before onCreate throws
     * NullPointerException at submit.
     */
    private ProtocolManager mProtocolManager;
    private Context context;

    /**
     * Private, so code outside this class cannot construct it with new.
     */
    private AccountManager() {

    }

    @Override
    public void onCreate(Context context) {
        // Looks up the shared ProtocolManager through BaseManager.getManager; the generic result
        // is cast to ProtocolManager by this assignment.
        mProtocolManager = getManager(context, ProtocolManager.class);
        this.context = context;
    }

    /**
     * Pings the ping URL and submits the login request only from the ping's success callback.
     * userName is expected as a user code and a company code joined by '@'.
     */
    public void login(final String userName,final String pwd, final Callback<Login> callback) {
        // PING地址
        HttpUtils.getInstance().pingIpAddress(ConstantsAPI.BaseUrl.Companion.getPING_URL(), new Callback() {
            @Override
            protected void onSucceed(Object o) {
                // split("@") yields [user, company]; for "u01@c9", userCode is "u01" and
                // companyCode is "c9". Without an '@' the array has one element and index 1 throws
                // ArrayIndexOutOfBoundsException; with more than one '@', only the first two
                // pieces are used.
                String userCode = userName.split("@")[0];
                String companyCode = userName.split("@")[1];
                HttpAction login = new HttpAction(HttpMethodType.LOGIN);
                login.putParam("CompanyCode",companyCode);
                login.putParam("UserCode",userCode);
                login.putParam("Password", pwd);
                // Fixed values sent with every login: the online status and the client platform
                // name.
                login.putParam("UserOnlineStatus","OnLine");
                login.putParam("AppName","android");
                // The device id from the App singleton is sent under the "Mac" key.
                login.putParam("Mac", App.getInstance().getDeviceID());
                login.setActionListener(new ActionListener<Login>() {
                    @Override
                    public void onSuccess(Login t) {
                        // commonSuccessCheck returns true in BaseManager, so the callback runs
                        // whenever it is non-null.
                        if (callback != null && commonSuccessCheck()) {
                            callback.notify(t, true);
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String message) {
                        // 通用 错误 检测
                        if (callback != null && commonFailedCheck(errcode, message, true)) {
                            // Unlike the other methods in this class, the login failure callback
                            // receives the numeric error code rather than the message text.
                            callback.notify(errcode, false);
                        }
                    }

                });
                // Submitted inside onSucceed, so the login request goes out only after the ping
                // reports success.
                mProtocolManager.submit(login);
            }

            @Override
            protected void onError(Object o) {

            }
        });

    }

    /**
     * Sends name, phone and user_info as request parameters. A failure passes the server message
     * to the callback with false.
     */
    public void regist(final String name,String userInfo,String phone, final Callback<Login> callback) {
        HttpAction regist = new HttpAction(HttpMethodType.REGIST);
        regist.putParam("name",name);
        regist.putParam("phone", phone);
        regist.putParam("user_info", userInfo);
        regist.setActionListener(new ActionListener<Login>() {
            @Override
            public void onSuccess(Login t) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(t, true);
                }
            }

            @Override
            public void onFailure(int errcode, String message) {
                // 通用 错误 检测
                if (callback != null && commonFailedCheck(errcode, message, true)) {
                    callback.notify(message, false);
                }
            }

        });
        mProtocolManager.submit(regist);
    }


    /**
     * No parameters are added; the string the listener receives for PC_STATE is handed straight to
     * the callback.
     */
    public void getPCState(final Callback<String> callback) {
        HttpAction getState = new HttpAction(HttpMethodType.PC_STATE);
        getState.setActionListener(new ActionListener<String>() {
            @Override
            public void onSuccess(String t) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(t, true);
                }
            }

            @Override
            public void onFailure(int errcode, String message) {
                // 通用 错误 检测
                if (callback != null && commonFailedCheck(errcode, message, true)) {
                    callback.notify(message, false);
                }
            }

        });
        mProtocolManager.submit(getState);
    }

    /**
     * Sends the KICK_OFF_PC action with no parameters; the callback gets whatever object the
     * listener receives.
     */
    public void kickOffPC(final Callback<Object> callback) {
        HttpAction kickOffPC = new HttpAction(HttpMethodType.KICK_OFF_PC);
        kickOffPC.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object t) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(t, true);
                }
            }

            @Override
            public void onFailure(int errcode, String message) {
                // 通用 错误 检测
                if (callback != null && commonFailedCheck(errcode, message, true)) {
                    callback.notify(message, false);
                }
            }

        });
        mProtocolManager.submit(kickOffPC);
    }

    /**
     * Fetches departments with no parameters and passes the List<Department> the listener receives
     * to the callback.
     */
    public void getDepartments(final Callback<List<Department>> callback) {
        HttpAction getDepartments = new HttpAction(HttpMethodType.GET_DEPARTMENTS);
        getDepartments.setActionListener(new ActionListener<List<Department>>() {
            @Override
            public void onSuccess(List<Department> t) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(t, true);
                }
            }

            @Override
            public void onFailure(int errcode, String message) {
                // 通用 错误 检测
                if (callback != null && commonFailedCheck(errcode, message, true)) {
                    callback.notify(message, false);
                }
            }

        });
        mProtocolManager.submit(getDepartments);
    }

    /**
     * Same flow as getDepartments, but for the GET_DEUTYS action, yielding a List<Duty>.
     */
    public void getDutys(final Callback<List<Duty>> callback) {
        HttpAction getDutys = new HttpAction(HttpMethodType.GET_DEUTYS);
        getDutys.setActionListener(new ActionListener<List<Duty>>() {
            @Override
            public void onSuccess(List<Duty> t) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(t, true);
                }
            }

            @Override
            public void onFailure(int errcode, String message) {
                // 通用 错误 检测
                if (callback != null && commonFailedCheck(errcode, message, true)) {
                    callback.notify(message, false);
                }
            }

        });
        mProtocolManager.submit(getDutys);
    }

    /**
     * The reason string is sent under the "reason" key; no other parameter is added.
     */
    public void logoff(String reason,final Callback<Object> callback) {
        HttpAction logoff = new HttpAction(HttpMethodType.LOGOFF);
        logoff.putParam("reason", reason);
        logoff.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object t) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(t, true);
                }
            }

            @Override
            public void onFailure(int errcode, String message) {
                // 通用 错误 检测
                if (callback != null && commonFailedCheck(errcode, message, true)) {
                    callback.notify(message, false);
                }
            }

        });
        mProtocolManager.submit(logoff);
    }

    /**
     * Only the new password is sent, under the "password" key.
     */
    public void modify(String password,final Callback<Object> callback) {
        HttpAction modify = new HttpAction(HttpMethodType.MODIFY);
        modify.putParam("password", password);
        modify.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object t) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(t, true);
                }
            }

            @Override
            public void onFailure(int errcode, String message) {
                // 通用 错误 检测
                if (callback != null && commonFailedCheck(errcode, message, true)) {
                    callback.notify(message, false);
                }
            }

        });
        mProtocolManager.submit(modify);
    }

    public void changeState(Map<String,String> param, final Callback<Object> callback) {
        HttpAction changeState = new HttpAction(HttpMethodType.CHANGE_STATE);
        // Every entry of param is added as a request parameter; which keys are present is decided
        // entirely by the caller.
        changeState.putParams(param);
        changeState.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object t) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(t, true);
                }
            }

            @Override
            public void onFailure(int errcode, String message) {
                // 通用 错误 检测
                if (callback != null && commonFailedCheck(errcode, message, true)) {
                    callback.notify(message, false);
                }
            }

        });
        mProtocolManager.submit(changeState);
    }

    /**
     * Empty, so nothing held by this manager is released on destroy.
     */
    @Override
    public void onDestroy() {

    }


}
