/*
 * Shows the outcome of a batch invite. Each contact row has an avatar, the name with search-text
 * highlighting, the app name, a status tag, and a sent or failed label colored green or red from
 * isResult. Data arrives through setContacts, addContacts and clear, each of which redraws the
 * whole list, while setSearchText only takes effect on the next bind. The rows only display data:
 * there is no click handling and no shared selection state.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class InvitePatchResultAdapter extends RecyclerView.Adapter<InvitePatchResultAdapter.ContactViewHolder> {
  private Context context;
  private List<Contacts> contacts = new ArrayList<>();
  private String searchText;

  public InvitePatchResultAdapter(Context context) {
    this.context = context;
  }

  /**
   * Stores the text without redrawing; call setContacts or a notify method to re-highlight rows
   * already shown.
   */
  public void setSearchText(String searchText) {
    this.searchText = searchText;
  }

  /**
   * Keeps the caller's list, so later addContacts and clear calls change that same list.
   */
  public void setContacts(List<Contacts> contacts) {
    this.contacts = contacts;
    notifyDataSetChanged();
  }

  public void addContacts(List<Contacts> contacts) {
    this.contacts.addAll(contacts);
    notifyDataSetChanged();
  }

  public void clear() {
    contacts.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return contacts.size();
  }

  public Contacts getItem(int position) {
    return contacts.get(position);
  }

  @NonNull
  @Override
  public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.invite_patch_result_item, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
    Contacts contacts = getItem(position);
    // An empty avatar URL loads login_error_logo directly; otherwise "/0" is appended and
    // login_error_logo is passed along with it.
    if (TextUtils.isEmpty(contacts.getHeadImgUrl())) {
      GlideManager.load(context, R.drawable.login_error_logo, holder.icon);
    } else {
      GlideManager.load(context, contacts.getHeadImgUrl() + "/0", R.drawable.login_error_logo, holder.icon);
    }
    // Matches cannot overlap because drift moves past each one. For example, with name "aaaa" and
    // search "aa", the first match is at 0 and drift becomes 2, leaving "aa". That string matches
    // at 0, which becomes 2, and drift becomes 4, leaving "". The loop stops with [0, 2].
    List<Integer> indexes = new ArrayList<>();
    if (!TextUtils.isEmpty(searchText)) {
      int length = searchText.length();
      int drift = 0;
      int index;
      String name = contacts.getName();
      do {
        index = name.indexOf(searchText);
        if (index != -1) {
          index += drift;
          indexes.add(index);
          drift = index + length;
          name = contacts.getName().substring(drift);
        }
      } while (index != -1);
      // The spans are laid over the text returned by Utils.unicodeEmoji, using the offsets found
      // above.
      SpannableStringBuilder style = new SpannableStringBuilder(Utils.unicodeEmoji(contacts.getName()));
      int color = ContextCompat.getColor(context, R.color.colorPrimary);
      for (int highlight : indexes) {
        style.setSpan(new ForegroundColorSpan(color), highlight, highlight + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      holder.title.setText(style);
    } else {
      holder.title.setText(Utils.unicodeEmoji(contacts.getName()));
    }
    holder.content.setText(contacts.getAppName());
    statusTagSetting(holder.tag, contacts);
    // Text and color are both set on every bind, so a recycled row never keeps the previous
    // contact's result.
    if (contacts.isResult()) {
      holder.result.setText("发送成功");
      holder.result.setTextColor(ContextCompat.getColor(context, android.R.color.holo_green_light));
    } else {
      holder.result.setText("发送失败");
      holder.result.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
    }
  }

  /**
   * Uses sx when status is false; otherwise the tag follows the subscribe value. For any other
   * subscribe value, dj appears only for a non-empty UserID that differs from the logged-in
   * user's; otherwise resource 0 leaves the tag empty.
   */
  private void statusTagSetting(ImageView tag, Contacts contacts) {
    int resource = 0;
    if (!contacts.isStatus()) {
      resource = R.drawable.sx;
    } else {
      switch (contacts.getSubscribe()) {
        case "GuestMessage":
          resource = R.drawable.ly;
          break;
        case "MissGuest":
          resource = R.drawable.cs;
          break;
        case "GuestSubscribe":
          resource = R.drawable.sc;
          break;
        default: {
          if (!TextUtils.isEmpty(contacts.getUserID()) && !contacts.getUserID().equals(App.getInstance().getUser_2().getUserID())) {
            resource = R.drawable.dj;
          }
          break;
        }
      }
    }
    tag.setImageResource(resource);
  }

  /**
   * Positions serve as IDs, so an item's ID changes whenever the list is reordered or items are
   * inserted before it.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  class ContactViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView title;
    private ImageView tag;
    private TextView content;
    private TextView result;

    ContactViewHolder(@NonNull View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.history_item_icon);
      title = itemView.findViewById(R.id.message_item_title);
      tag = itemView.findViewById(R.id.message_item_tag);
      content = itemView.findViewById(R.id.official_weChat);
      result = itemView.findViewById(R.id.result);
    }
  }
}
