/*
 * Wraps client record requests: fetching details, editing a record and deleting a contact. Each
 * method builds an HttpAction for its HttpMethodType and sets id parameters. It then attaches a
 * listener that runs BaseManager's common checks and notifies the caller's Callback, with the
 * result and true or with the error message and false, and submits the action through the
 * ProtocolManager obtained in onCreate. onCreate must run first, since mProtocolManager is null
 * until then.
 */
package com.WellaRel.YuTang.net.manager;

import android.content.Context;

import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.net.http.ActionListener;
import com.WellaRel.YuTang.net.http.HttpAction;
import com.WellaRel.YuTang.net.http.client.HttpMethodType;
import com.WellaRel.YuTang.net.thread.Callback;

import java.util.List;
import java.util.Map;

/**
 * Description： Client manager, submits client requests through the ProtocolManager obtained in onCreate
 * Account：Client manager
 */
public class ClientManager extends BaseManager {
    /**
     * Filled by onCreate; every request method submits through it.
     */
    private ProtocolManager mProtocolManager;
    private Context context;

    private ClientManager() {

    }

    @Override
    public void onCreate(Context context) {
        // Same lookup as in the other managers: BaseManager.getManager returns the shared
        // ProtocolManager through ManagerFactory.
        mProtocolManager = getManager(context, ProtocolManager.class);
        this.context = context;
    }

    //Request the customer details
    public void getClientInfo( String appID,String clientID, final Callback<Client> callback) {
        // appID and clientID together select the record whose details are returned as a Client.
        HttpAction get = new HttpAction(HttpMethodType.CLIENT_INFO);
        get.putParam("appID",appID);
        get.putParam("clientID", clientID);
        get.setActionListener(new ActionListener<Client>() {
            @Override
            public void onSuccess(Client t) {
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
        mProtocolManager.submit(get);
    }


    /**
     * The parameter order here puts clientID before appID, the reverse of getClientInfo, so
     * callers must pass them in this order.
     */
    public void clientEdit(String clientID,String appID,Map<String,String> param, final Callback<Client> callback) {
        HttpAction clientEdit = new HttpAction(HttpMethodType.CLIENT_EDIT);
        clientEdit.putParam("clientID",clientID);
        clientEdit.putParam("appID",appID);
        // Extra fields from param are added after the two ids; which fields change is chosen by
        // the caller.
        clientEdit.putParams(param);
        clientEdit.setActionListener(new ActionListener<Client>() {
            @Override
            public void onSuccess(Client t) {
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
        mProtocolManager.submit(clientEdit);
    }

    /**
     * Deletes by clientID only; on success the callback gets the List<Object> the listener
     * receives.
     */
    public void delContact(String clientID,final Callback<List<Object>> callback) {
        HttpAction clients = new HttpAction(HttpMethodType.DEL_CONTACT);
        clients.putParam("clientID", clientID);
        clients.setActionListener(new ActionListener<List<Object>>() {
            @Override
            public void onSuccess(List<Object> t) {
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
        mProtocolManager.submit(clients);
    }



    /**
     * Nothing is released on destroy; the ProtocolManager reference is left in place.
     */
    @Override
    public void onDestroy() {

    }


}
