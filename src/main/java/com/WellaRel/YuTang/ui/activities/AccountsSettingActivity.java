/*
 * Lists the stored accounts and lets the user switch to another one by tapping it, or delete a
 * non-current one through a long-press context menu. Loading goes through EventBus: a
 * LoadAllAccount post is handled on a background thread, which reads every account from
 * AccountLogic and posts AddAllAccount. The main thread then turns that list into a new
 * AccountsAdapter. The adapter's selectPos marks the current account and gates both switching and
 * deleting, and the long-pressed account is kept in a field until a menu item is chosen.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.AccountLogic;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.events.AddAllAccount;
import com.WellaRel.YuTang.events.ExitEvent;
import com.WellaRel.YuTang.events.LoadAllAccount;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.net.manager.AccountManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.AccountsAdapter;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.utils.LoginUtils;
import com.WellaRel.YuTang.utils.SPUtils;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号设置
 */

public class AccountsSettingActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private AccountManager manager;
    private AccountsAdapter adapter;
    /**
     * Account picked by the last long press, read by onContextItemSelected; it stays set after the
     * menu closes.
     */
    private Account account;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts_setting);
        mRecyclerView = (RecyclerView) findViewById(R.id.accounts_setting_accounts);
        //注册上下文菜单，长按时弹出
        registerForContextMenu(mRecyclerView);
        manager = getManager(AccountManager.class);
        // Starts the load; the result arrives only while this activity is registered with EventBus
        // for the subscriber methods below.
        EventBus.getDefault().post(new LoadAllAccount());
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(final RecyclerView recyclerView, final int position, final View v) {
                // Tapping the current account does nothing.
                if (adapter.selectPos != position) {
                    final Account item = adapter.getItem(position);
                    showDialog("切换账号中...");
                    // Switches by logging in again with the stored user name and password of the
                    // tapped item; the progress dialog stays up until one of the callbacks
                    // dismisses it.
                    LoginUtils.getInstance(AccountsSettingActivity.this).changeAccount(item.getUserName_Input(), item.getPassword_Input(),
                            new Callback() {
                                @Override
                                protected void onSucceed(final Object result) {
                                    dismissDialog();

                                    // The old row is redrawn before selectPos moves and the new
                                    // one after, so moving from position 0 to 2 repaints both rows
                                    // 0 and 2.
                                    adapter.notifyItemChanged(adapter.selectPos);
                                    adapter.selectPos = position;
                                    adapter.notifyItemChanged(adapter.selectPos);
                                    EventBus.getDefault().post(new NotifyMeEvent());

                                    // After a switch the main screen opens and App restarts its
                                    // message work for the new account.
                                    Intent intent = new Intent(AccountsSettingActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    App.getInstance().doMessageWork();
                                }

                                @Override
                                protected void onError(final Object result) {
                                    dismissDialog();
                                    // needLogin is stored first, and the dialog shows only if that
                                    // write succeeded; confirming posts ExitEvent and opens
                                    // LoginActivity with automatic set to false.
                                    if (SPUtils.put(AccountsSettingActivity.this, "needLogin", (Object) true)) {
                                        alert.showDialog("提示", "用户已注销但切换失败，请重新登录", "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, final int which) {
                                                EventBus.getDefault().post(new ExitEvent());
                                                Intent intent = new Intent(AccountsSettingActivity.this, LoginActivity.class);
                                                intent.putExtra("automatic", false);
                                                startActivity(intent);
                                            }
                                        }, false);
                                    }
                                }
                            }
                    );
                }
            }
        });
        ItemClickSupport.addTo(mRecyclerView).setOnItemLongClickListener(new ItemClickSupport.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClicked(final RecyclerView recyclerView, final int position, final View v) {
                // Only non-current accounts get the menu, so the signed-in account cannot be
                // deleted here; the long press is consumed in both cases.
                if (adapter.selectPos != position) {
                    account = adapter.getItem(position);
                    recyclerView.showContextMenuForChild(v);
                }
                return true;
            }
        });
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.share_delete, menu);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Deletes the account saved at the long press, then reloads the list through the same
            // event chain as onCreate.
            case R.id.share_delete:
                AccountLogic logic = getLogic(AccountLogic.class);
                logic.delete(account);
                EventBus.getDefault().post(new LoadAllAccount());
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * BACKGROUND delivery keeps the loadAll read off the main thread; the result goes back to the
     * main thread as a second event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final LoadAllAccount event) {
        final AccountLogic logic = getLogic(AccountLogic.class);
        EventBus.getDefault().post(new AddAllAccount(logic.loadAll()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AddAllAccount event) {
        addAccountToAdapter(event.getAccounts());
    }

    /**
     * Runs on every reload and replaces the layout manager each time; an empty list sets no
     * adapter, so any adapter set earlier stays in place.
     */
    private void addAccountToAdapter(final List<Account> accounts) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 列表每次重新加载都会走到这里，分割线只加一次
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new com.WellaRel.YuTang.ui.views.ItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(this, 16)));
        }
        if (!accounts.isEmpty()) {
            final FriendLogic logic = getLogic(FriendLogic.class);
            mRecyclerView.setAdapter(adapter = new AccountsAdapter(this, accounts, manager, logic));
        }
    }
}
