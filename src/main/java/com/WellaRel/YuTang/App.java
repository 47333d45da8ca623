/*
 * Sets up the process-wide services once at startup and then reacts to EventBus events. onCreate
 * opens the local database session, builds one OkHttpClient with base-URL, token and cache
 * interceptors and hands it to HttpUtils, tracks started activities to drive AppState, and
 * registers this object on the bus. A NotifyMeEvent after login starts several server fetches.
 * Each result is saved to the local database, the matching Account lists are reset, and Memory and
 * Alert fields are filled. It then posts FiltersEvent and LoadReplysEvent, which start further
 * fetches. A main-thread Handler repeats a staff-status poll every 10 seconds, and a RefreshEvent
 * gets a new token and restarts the message worker.
 */
package com.WellaRel.YuTang;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.WellaRel.YuTang.data.ConstantsAPI;
import com.WellaRel.YuTang.database.RlsOpenHelper;
import com.WellaRel.YuTang.database.dao.DaoMaster;
import com.WellaRel.YuTang.database.dao.DaoSession;
import com.WellaRel.YuTang.database.logic.AccountLogic;
import com.WellaRel.YuTang.database.logic.LogicFactory;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.events.AcceptEvent;
import com.WellaRel.YuTang.events.AcceptFriendsEvent;
import com.WellaRel.YuTang.net.http.BaseUrlInterceptor;
import com.WellaRel.YuTang.net.http.OfflineCacheInterceptor;
import com.WellaRel.YuTang.net.http.OnlineCacheInterceptor;
import com.WellaRel.YuTang.net.http.TokenInterceptor;
import com.WellaRel.YuTang.net.http.client.HttpMethodType;
import com.WellaRel.YuTang.net.http.client.HttpUtils;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.net.manager.ManagerFactory;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.utils.AuthUtil;
import com.WellaRel.YuTang.utils.DeviceUuidFactory;
import com.WellaRel.YuTang.utils.Logger;
import com.WellaRel.YuTang.utils.SPUtils;
import com.WellaRel.YuTang.workmanager.MessageWorker;
import com.WellaRel.YuTang.database.logic.CustomFilterLogic;
import com.WellaRel.YuTang.database.logic.DefaultFilterLogic;
import com.WellaRel.YuTang.database.logic.DepartmentLogic;
import com.WellaRel.YuTang.database.logic.DutyLogic;
import com.WellaRel.YuTang.database.logic.ReasonLogic;
import com.WellaRel.YuTang.database.logic.TagGroupLogic;
import com.WellaRel.YuTang.database.logic.WxInfoLogic;
import com.WellaRel.YuTang.domain.CustomFilter;
import com.WellaRel.YuTang.domain.DefaultFilter;
import com.WellaRel.YuTang.data.entity.Department;
import com.WellaRel.YuTang.data.entity.Duty;
import com.WellaRel.YuTang.domain.Reason;
import com.WellaRel.YuTang.domain.TagGroup;
import com.WellaRel.YuTang.domain.WxInfo;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.events.LoadReplysEvent;
import com.WellaRel.YuTang.database.logic.ReplyLogic;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.events.NotifyReplyEvent;
import com.WellaRel.YuTang.events.AddFiltersEvent;
import com.WellaRel.YuTang.events.FiltersEvent;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.events.RefreshEvent;
import com.WellaRel.YuTang.events.RefuseEvent;
import com.WellaRel.YuTang.net.manager.AccountManager;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implementing Configuration.Provider lets WorkManager.getInstance(this) initialise WorkManager on
 * first use with the configuration returned below.
 */
public class App extends Application implements Configuration.Provider {
    private static final String TAG = App.class.getSimpleName();
    /**
     * Milliseconds, because Handler.postDelayed takes milliseconds: 10 * 1000 = 10,000 ms, which
     * is 10 seconds between status polls.
     */
    private static final long STATUS_INTERVAL = 10 * 1000;
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before
     * Application.onCreate has run.
     */
    private static App instance;

    private DaoSession daoSession;
    /**
     * Cached Account for getUser_2, kept together with userKey. userKey is the SP "user" value
     * this Account was loaded for, and a different SP value forces a reload.
     */
    private Account user;
    private String userKey;
    /**
     * Set when an activity is created or resumed, and cleared only when that same activity is
     * destroyed, so it can be null.
     */
    private Activity topActivity;
    /**
     * Number of activities that have started but not yet stopped. Only the 0→1 and 1→0 changes
     * call into AppState.
     */
    private int startedActivities;
    private String clientID;
    /**
     * setMedias replaces this list with a copy, so later changes to the caller's list do not reach
     * it. The other methods change this list in place.
     */
    private List<Media> medias = new ArrayList<>();
    /**
     * Bound to the main looper, so the status-polling Runnable always runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while polling is scheduled. doUserStatusWork uses it as a guard, and
     * stopUserStatusWork needs the same instance to remove pending runs.
     */
    private Runnable userStatusTask;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance already works for anything called later in this
        // method.
        instance = this;
        // 本地数据库
        daoSession = new DaoMaster(new RlsOpenHelper(this, "rls-db", null).getWritableDb()).newSession();
        // 网络：旧接口和 Retrofit 共用这一个带拦截器的客户端
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(new Cache(new File(getCacheDir(), "http"), 10 * 1024 * 1024))
                .addInterceptor(new BaseUrlInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new OfflineCacheInterceptor())
                .addNetworkInterceptor(new OnlineCacheInterceptor())
                .build();
        // The client built above has a 15 s connect timeout, a 30 s read timeout and a 10 * 1024 *
        // 1024 = 10,485,760-byte disk cache under cacheDir/http. It must be handed to HttpUtils
        // before RetrofitFactory's lazy Retrofit is first used, because Retrofit reads
        // HttpUtils.getInstance().client at that moment.
        HttpUtils.initClient(client);
        // Registered before any activity can start, so startedActivities counts from zero with the
        // first activity.
        registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        AppState.init(this);
        // Registration activates the @Subscribe onEvent handlers below.
        EventBus.getDefault().register(this);
    }

    /**
     * WorkManager 按需初始化（清单里不放它的初始化 Provider）
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // No custom worker factory or executor is set, so the default configuration applies to
        // MessageWorker.
        return new Configuration.Builder().build();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 当前登录的账号（SP user = userID@companyID），同一账号复用同一实例
     */
    public Account getUser_2() {
        // The SP value is read again on every call, so switching accounts is picked up without any
        // explicit reset.
        String key = (String) SPUtils.get(this, "user", "");
        if (TextUtils.isEmpty(key)) {
            // With no key stored, whatever Account is cached is returned, which may be null or the
            // previously loaded one; the cache is not cleared.
            return user;
        }
        // Reloads only when nothing is cached or the stored key changed. For example, going from
        // u1@c1 to u2@c1 loads ("u2", "c1"), while repeated calls with the same key reuse one
        // instance.
        if (user == null || !key.equals(userKey)) {
            AccountLogic logic = (AccountLogic) LogicFactory.getInstance().getLogic(this, AccountLogic.class);
            // Precondition: the key must contain "@", or index 1 of the split throws
            // ArrayIndexOutOfBoundsException. With more than one "@", only the first two parts are
            // used, so "a@b@c" loads ("a", "b").
            user = logic.load(key.split("@")[0], key.split("@")[1]);
            userKey = key;
        }
        return user;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public String getToken() {
        return AuthUtil.getToken(this);
    }

    /**
     * 用 SN 同步换取新的 token，失败返回 null
     */
    public String getNewToken() {
        // The request body is a JSON object with the single field SN, taken from AuthUtil.
        JsonObject param = new JsonObject();
        param.addProperty("SN", AuthUtil.getSN(this));
        Request request = new Request.Builder().url(HttpMethodType.REFRESH_LOGIN.URL)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString()))
                .build();
        // execute() blocks until the response arrives, so this must run off the main thread;
        // onEvent(RefreshEvent) calls it on a background thread. Try-with-resources closes the
        // response on every path.
        try (Response response = HttpUtils.getInstance().client.newCall(request).execute()) {
            // A non-2xx response returns null and leaves the stored token unchanged.
            if (!response.isSuccessful()) {
                return null;
            }
            JsonObject login = new Gson().fromJson(response.body().string(), JsonObject.class);
            // Expects the nested shape {"Token":{"Token":"..."}}. A missing object or field
            // throws, and the catch below turns that into null.
            String token = login.getAsJsonObject("Token").get("Token").getAsString();
            // Stored before it is returned, so later getToken calls see the new value.
            AuthUtil.putToken(this, token);
            return token;
        } catch (Exception e) {
            Logger.w(TAG, e);
            return null;
        }
    }

    public String getDeviceID() {
        return new DeviceUuidFactory(this).getDeviceUuid().toString();
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void removeClientID() {
        clientID = null;
    }

    public void setMedias(List<Media> medias) {
        this.medias = new ArrayList<>(medias);
    }

    public void addMedia(Media media) {
        // No duplicate check, so adding the same media twice leaves two entries.
        medias.add(media);
    }

    public void removeMedia(Media media) {
        // Removes by Media.equals, unlike has, which matches on media ID only.
        medias.remove(media);
    }

    public void clearMedias() {
        medias.clear();
    }

    /**
     * Linear scan that matches on getMediaID through TextUtils.equals, so two media with null IDs
     * count as a match.
     */
    public boolean has(Media media) {
        for (Media m : medias) {
            if (TextUtils.equals(m.getMediaID(), media.getMediaID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 推送服务没有可用的后台，别名只记日志
     */
    public void setAliasForPush() {
        // getUser_2 must return an Account here, since its user ID is read without a null check.
        Logger.d(TAG, "push alias:" + getUser_2().getUserID());
    }

    public void unsetAliasForPush() {
        Logger.d(TAG, "push alias removed");
    }

    public void initBugLy() {
        // The third argument is Bugly's debug flag, passed as false.
        CrashReport.initCrashReport(this, ConstantsAPI.BugLy.APP_ID, false);
    }

    /**
     * 启动会话长连接
     */
    public void doMessageWork() {
        // Unique work named "message" with REPLACE cancels any pending or running worker under
        // that name before enqueuing the new one. Repeated calls, such as after a token refresh,
        // therefore keep a single message worker.
        WorkManager.getInstance(this).enqueueUniqueWork("message", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(MessageWorker.class).build());
    }

    /**
     * 定时取客服在线状态，结果以 AcceptFriendsEvent 发出
     */
    public void doUserStatusWork() {
        // Only the first call schedules a loop; later calls do nothing until stopUserStatusWork
        // clears the field. This keeps loops from stacking.
        if (userStatusTask != null) {
            return;
        }
        userStatusTask = new Runnable() {
            @Override
            public void run() {
                CommonManager manager = (CommonManager) ManagerFactory.getInstance().getManager(App.this, CommonManager.class);
                // A request goes out on every tick whether or not the previous one has answered.
                // Only a success posts AcceptFriendsEvent; a failure posts nothing.
                manager.getUsersAllStatus(new Callback<List<Friend>>() {
                    @Override
                    protected void onSucceed(List<Friend> result) {
                        EventBus.getDefault().post(new AcceptFriendsEvent(result));
                    }
                });
                // Reschedules 10 s after each run regardless of the request's outcome. "this" is
                // the same Runnable stored in userStatusTask, so removeCallbacks can find it.
                handler.postDelayed(this, STATUS_INTERVAL);
            }
        };
        // Posted rather than run directly, so the first poll happens on the next main-loop turn.
        handler.post(userStatusTask);
    }

    public void stopUserStatusWork() {
        if (userStatusTask != null) {
            // Drops any pending run. A request already in flight can still post its event
            // afterwards. Clearing the field lets doUserStatusWork start a new loop.
            handler.removeCallbacks(userStatusTask);
            userStatusTask = null;
        }
    }

    public void doUserAllStatusWork() {
        // Shares the single loop and guard with doUserStatusWork; the two names are
        // interchangeable.
        doUserStatusWork();
    }

    public void stopUserAllStatusWork() {
        stopUserStatusWork();
    }

    /**
     * 登录后（MainActivity、切换账号时发 NotifyMeEvent）拉取公众号、标签、原因、部门、职务和筛选条件存入本地库
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMeEvent event) {
        final Account account = getUser_2();
        // Does nothing unless an account is stored and AppState reports a login.
        if (account == null || !AppState.isLogin()) {
            return;
        }
        CommonManager common = (CommonManager) ManagerFactory.getInstance().getManager(this, CommonManager.class);
        AccountManager accountManager = (AccountManager) ManagerFactory.getInstance().getManager(this, AccountManager.class);
        ConversationManager conversation = (ConversationManager) ManagerFactory.getInstance().getManager(this, ConversationManager.class);
        // The five requests run independently and are not awaited. Each callback saves and resets
        // its own list, in whatever order the responses arrive.
        common.getWxInfo(new Callback<List<WxInfo>>() {
            @Override
            protected void onSucceed(List<WxInfo> result) {
                WxInfoLogic logic = (WxInfoLogic) LogicFactory.getInstance().getLogic(App.this, WxInfoLogic.class);
                // Only this list deletes every stored row before saving, so official accounts that
                // are missing from the response disappear locally.
                logic.deleteInTx();
                logic.savePatch(result);
                Memory.wxInfos = result;
                account.resetWxInfos();
                // 筛选里“公众号”一项的选择：首项“未选择”（空 id），其后各公众号
                Alert.wxIds = new String[result.size() + 1];
                // Both arrays get one extra slot for the placeholder. With 2 accounts each has
                // length 3: index 0 holds the placeholder, and indexes 1 and 2 hold result items 0
                // and 1.
                Alert.wxItems = new String[result.size() + 1];
                Alert.wxIds[0] = "";
                Alert.wxItems[0] = "未选择";
                for (int i = 0; i < result.size(); i++) {
                    Alert.wxIds[i + 1] = result.get(i).getAppID();
                    Alert.wxItems[i + 1] = result.get(i).getName();
                }
                // The choice type gets references to the same arrays, not copies.
                Alert.ChoiceType.wxInfo.ids = Alert.wxIds;
                Alert.ChoiceType.wxInfo.value = Alert.wxItems;
            }
        });
        common.getTagGroups(new Callback<List<TagGroup>>() {
            @Override
            protected void onSucceed(List<TagGroup> result) {
                ((TagGroupLogic) LogicFactory.getInstance().getLogic(App.this, TagGroupLogic.class)).savePatch(result);
                account.resetTagGroups();
                account.resetTags();
            }
        });
        common.getReasons(new Callback<List<Reason>>() {
            @Override
            protected void onSucceed(List<Reason> result) {
                ((ReasonLogic) LogicFactory.getInstance().getLogic(App.this, ReasonLogic.class)).savePatch(result);
                account.resetReasons();
            }
        });
        accountManager.getDepartments(new Callback<List<Department>>() {
            @Override
            protected void onSucceed(List<Department> result) {
                ((DepartmentLogic) LogicFactory.getInstance().getLogic(App.this, DepartmentLogic.class)).savePatch(result);
                // Departments and duties are reset on the account's company, so getCompany() must
                // not be null.
                account.getCompany().resetDepartments();
            }
        });
        accountManager.getDutys(new Callback<List<Duty>>() {
            @Override
            protected void onSucceed(List<Duty> result) {
                ((DutyLogic) LogicFactory.getInstance().getLogic(App.this, DutyLogic.class)).savePatch(result);
                account.getCompany().resetDuties();
            }
        });
        // Posted as soon as the requests above start, not after they finish. Both handlers then
        // run on the main thread.
        EventBus.getDefault().post(new FiltersEvent());
        EventBus.getDefault().post(new LoadReplysEvent());
    }

    /**
     * 拉取默认和自定义筛选条件存入本地库，通知联系人页刷新（登录后、下拉刷新、保存或删除筛选条件后）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiltersEvent event) {
        final Account account = getUser_2();
        if (account == null || !AppState.isLogin()) {
            return;
        }
        ConversationManager conversation = (ConversationManager) ManagerFactory.getInstance().getManager(this, ConversationManager.class);
        conversation.getDefaultFilters(new Callback<List<DefaultFilter>>() {
            @Override
            protected void onSucceed(List<DefaultFilter> result) {
                // Every filter is stamped with the current user and company IDs before saving, so
                // the stored rows belong to the logged-in account.
                for (DefaultFilter filter : result) {
                    filter.setUid(account.getUserID());
                    filter.setCid(account.getCompanyID());
                }
                ((DefaultFilterLogic) LogicFactory.getInstance().getLogic(App.this, DefaultFilterLogic.class)).savePatch(result);
                account.resetDefaultFilters();
                // Each list posts its own AddFiltersEvent: (true, false) for default filters and
                // (false, true) for custom ones.
                EventBus.getDefault().post(new AddFiltersEvent(true, false));
            }
        });
        conversation.getCustomFilters(new Callback<List<CustomFilter>>() {
            @Override
            protected void onSucceed(List<CustomFilter> result) {
                for (CustomFilter filter : result) {
                    filter.setUid(account.getUserID());
                    filter.setCid(account.getCompanyID());
                }
                ((CustomFilterLogic) LogicFactory.getInstance().getLogic(App.this, CustomFilterLogic.class)).savePatch(null, result);
                account.resetCustomFilters();
                EventBus.getDefault().post(new AddFiltersEvent(false, true));
            }
        });
    }

    /**
     * 转接来的会话：对话框里点了接受或拒绝（MessageWorker 发出），结果由长连接推回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AcceptEvent event) {
        ConversationManager manager = (ConversationManager) ManagerFactory.getInstance().getManager(this, ConversationManager.class);
        manager.accept(event.getConversation().getID(), new Callback<Object>() {
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefuseEvent event) {
        ConversationManager manager = (ConversationManager) ManagerFactory.getInstance().getManager(this, ConversationManager.class);
        // Uses the same empty callback as accept, so nothing happens locally on success or
        // failure.
        manager.refuse(event.getConversation().getID(), new Callback<Object>() {
        });
    }

    /**
     * 登录后和快捷回复页下拉刷新时拉取快捷回复：存入本地库，按 IsPublic 分成常用（个人）和公共两组放进 Memory
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadReplysEvent event) {
        // Unlike the NotifyMeEvent and FiltersEvent handlers, this one has no login check.
        CommonManager common = (CommonManager) ManagerFactory.getInstance().getManager(this, CommonManager.class);
        common.getReplys(new Callback<List<Reply>>() {
            @Override
            protected void onSucceed(List<Reply> result) {
                ReplyLogic logic = (ReplyLogic) LogicFactory.getInstance().getLogic(App.this, ReplyLogic.class);
                // Both reply rows and every shortcut-reply row are cleared before the fresh list
                // is saved, so nothing from an earlier fetch remains.
                logic.deleteAll();
                getDaoSession().getShortcutReplyDao().deleteAll();
                logic.savePatch(result);
                List<Reply> used = new ArrayList<>();
                List<Reply> repository = new ArrayList<>();
                // Refilled with the shortcuts of every group, public or not, while used and
                // repository are new lists that replace the old ones by reference.
                Memory.replies.clear();
                for (Reply reply : result) {
                    if (reply.getIsPublic()) {
                        repository.add(reply);
                    } else {
                        used.add(reply);
                    }
                    Memory.replies.addAll(reply.getShortcutReplyList());
                }
                Memory.used = used;
                Memory.repository = repository;
                // The event carries the same list instances that were just put into Memory.
                EventBus.getDefault().post(new NotifyReplyEvent(used, repository));
            }
        });
    }

    /**
     * 长连接返回 401：换取新 token 后重连
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RefreshEvent event) {
        // Runs on a background thread, so the blocking call inside getNewToken is allowed. If no
        // token comes back, the worker is not restarted.
        if (getNewToken() != null) {
            doMessageWork();
        }
    }

    /**
     * 记录栈顶界面；全部界面退到后台时预备断开，回到前台时取消
     */
    private class LifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment compares the old count, so only the first started activity (0→1)
            // calls cancelStop.
            if (startedActivities++ == 0) {
                AppState.cancelStop();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement compares the new count, so only the last stop (1→0) calls
            // AppState.stop.
            if (--startedActivities == 0) {
                AppState.stop();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroying an activity that is not the current top leaves topActivity untouched.
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    }
}
