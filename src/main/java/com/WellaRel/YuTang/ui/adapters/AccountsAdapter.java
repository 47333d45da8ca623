/*
 * RecyclerView adapter for an account list that marks the currently logged-in account. A row
 * matches when both its UserID and CompanyID equal those of App.getUser_2(). Matching rows show a
 * radio icon, and selectPos records the first matching position that gets bound. The list is held
 * by reference.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.net.manager.AccountManager;
import com.WellaRel.YuTang.ui.views.GlideManager;

import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountViewHolder> {

    /**
     * -1 means no matching row has been bound yet. It is set once, lazily during binding, and this
     * class never resets it.
     */
    public int selectPos = -1;
    private Context context;
    private List<Account> accounts;

    public AccountsAdapter(Context context, List<Account> accounts, AccountManager accountManager, FriendLogic friendLogic) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.accounts_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        Account account = accounts.get(position);
        holder.name.setText(account.getUserName());
        if (TextUtils.isEmpty(account.getHeadImgUrl())) {
            GlideManager.load(context, R.drawable.login_error_logo, holder.icon);
        } else {
            GlideManager.load(context, account.getHeadImgUrl().concat("/0"), R.drawable.login_error_logo, holder.icon);
        }
        holder.tel.setText(account.getUserName_Input());
        // Both IDs must match: the same user ID under a different company is not marked.
        // TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(App.getInstance().getUser_2().getUserID(), account.getUserID()) &&
                TextUtils.equals(App.getInstance().getUser_2().getCompanyID(), account.getCompanyID())) {
            // For example, with [A, B (current), C], binding B sets selectPos to 1, and binding
            // later rows leaves it at 1.
            if (selectPos == -1) {
                selectPos = position;
            }
            holder.radio.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because holders are recycled. INVISIBLE keeps the
            // icon's space so the row layout does not shift.
            holder.radio.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public Account getItem(int position) {
        return accounts.get(position);
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private TextView tel;
        private ImageView radio;

        AccountViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.accounts_setting_item_icon);
            name = (TextView) itemView.findViewById(R.id.accounts_setting_item_title);
            tel = (TextView) itemView.findViewById(R.id.accounts_setting_item_content);
            radio = (ImageView) itemView.findViewById(R.id.accounts_setting_item_radio);
        }
    }
}
