/*
 * RecyclerView adapter that shows a list of accounts. Each row has the entered user name and an
 * avatar. The adapter keeps the caller's list by reference, so whoever changes that list must also
 * notify the adapter.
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

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.ui.views.GlideManager;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    private Context context;
    private List<Account> accounts;

    public AccountAdapter(Context context, List<Account> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.account_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        Account account = accounts.get(position);

        holder.account_name.setText(account.getUserName_Input());
        // An empty or null avatar URL loads the local login_error_logo drawable directly.
        if (TextUtils.isEmpty(account.getHeadImgUrl())) {
            GlideManager.load(context, R.drawable.login_error_logo, holder.account_icon);
        } else {
            // "/0" is appended to the stored avatar URL, and the same drawable is the placeholder
            // or fallback image.
            GlideManager.load(context, account.getHeadImgUrl().concat("/0"), R.drawable.login_error_logo, holder.account_icon);
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Returns the account at the given position; positions must be in range for the current list.
     */
    public Account getItem(int position) {
        return accounts.get(position);
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {

        private ImageView account_icon;
        private TextView account_name;

        AccountViewHolder(View itemView) {
            super(itemView);
            account_icon = (ImageView) itemView.findViewById(R.id.account_icon);
            account_name = (TextView) itemView.findViewById(R.id.account_name);
        }
    }

}
