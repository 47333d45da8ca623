/*
 * Lists contacts for a batch invite. Each row shows a selectable radio, an avatar, the name with
 * search-text highlighting, the app name, an invite notice and a status tag. The selection is not
 * kept in the adapter but in the shared Memory.selectContacts collection; onBindViewHolder reads
 * it and selectItem toggles it. Each toggle redraws that row and posts two EventBus events: one
 * with the contact's select position, and one saying whether any contact is still selected, so
 * other views can update their item and button.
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
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.events.NotifyContactsItemEvent;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.TimeUtils;
import com.WellaRel.YuTang.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvitePatchAdapter extends RecyclerView.Adapter<InvitePatchAdapter.ContactViewHolder> {
  private Context context;
  private List<Contacts> contacts = new ArrayList<>();
  private String searchText;

  public InvitePatchAdapter(Context context) {
    this.context = context;
  }

  /**
   * Only stores the text, and rows pick it up on their next bind; call setContacts or a notify
   * method afterwards to re-highlight rows already shown.
   */
  public void setSearchText(String searchText) {
    this.searchText = searchText;
  }

  public void setContacts(List<Contacts> contacts) {
    this.contacts = contacts;
    notifyDataSetChanged();
  }

  /**
   * Appends to whatever list setContacts last supplied, so that caller's list grows too.
   */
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
    return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.invite_patch_item, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
    Contacts contacts = getItem(position);
    // Only subscribed contacts can be toggled. For the rest, the row ignores taps and shows the
    // unpressed radio, even if the contact is still in Memory.selectContacts.
    holder.selectLayout.setEnabled(contacts.isSubscribeStatus());
    if (Memory.selectContacts.contains(contacts) && contacts.isSubscribeStatus()) {
      holder.select.setImageResource(R.drawable.voice_material_radio_pressed);
    } else {
      holder.select.setImageResource(R.drawable.voice_material_radio_normal);
    }
    if (TextUtils.isEmpty(contacts.getHeadImgUrl())) {
      GlideManager.load(context, R.drawable.login_error_logo, holder.icon);
    } else {
      // A non-empty avatar URL gets "/0" appended; an empty one loads login_error_logo directly.
      GlideManager.load(context, contacts.getHeadImgUrl() + "/0", R.drawable.login_error_logo, holder.icon);
    }
    // Collects the start of each non-overlapping match of searchText in the name, where drift is
    // the remaining substring's offset in the full name. For example, with name "abcab" and search
    // "ab", the first match is at 0 and drift becomes 2, leaving "cab". That string matches at 1,
    // which becomes 3, and drift becomes 5, leaving "". The empty string ends the loop, giving [0,
    // 3].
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
      SpannableStringBuilder style = new SpannableStringBuilder(Utils.unicodeEmoji(contacts.getName()));
      int color = ContextCompat.getColor(context, R.color.colorPrimary);
      for (int highlight : indexes) {
        // Each match gets its own span in the primary color, covering length characters.
        style.setSpan(new ForegroundColorSpan(color), highlight, highlight + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      holder.title.setText(style);
    } else {
      holder.title.setText(Utils.unicodeEmoji(contacts.getName()));
    }
    // A subscribed contact shows the forced-invite notice only when TimeUtils.isForce accepts its
    // last receive time. An unsubscribed contact always shows the cannot-invite notice.
    if (contacts.isSubscribeStatus()) {
      if (TimeUtils.isForce(contacts.getLastReceiveTime())) {
        holder.force.setText("需要强制邀请");
        holder.force.setVisibility(View.VISIBLE);
      } else {
        holder.force.setVisibility(View.GONE);
      }
    } else {
      holder.force.setText("无法邀请");
      holder.force.setVisibility(View.VISIBLE);
    }
    holder.content.setText(contacts.getAppName());
    statusTagSetting(holder.tag, contacts);
  }

  /**
   * Uses sx when status is false; otherwise the tag follows the subscribe value. For any other
   * subscribe value, dj appears only when the contact's UserID is non-empty and differs from the
   * current user's. If not, resource stays 0 and the tag shows no image.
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

  @Override
  public long getItemId(int position) {
    return position;
  }

  class ContactViewHolder extends RecyclerView.ViewHolder {
    private View selectLayout;
    private ImageView select;
    private ImageView icon;
    private TextView title;
    private TextView force;
    private ImageView tag;
    private TextView content;

    ContactViewHolder(@NonNull View itemView) {
      super(itemView);
      selectLayout = itemView.findViewById(R.id.select_layout);
      select = itemView.findViewById(R.id.select);
      icon = itemView.findViewById(R.id.history_item_icon);
      title = itemView.findViewById(R.id.message_item_title);
      force = itemView.findViewById(R.id.force);
      tag = itemView.findViewById(R.id.message_item_tag);
      content = itemView.findViewById(R.id.official_weChat);
      selectLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectItem(getAdapterPosition());
        }
      });
    }
  }

  /**
   * Toggles membership in the shared selection, redraws only this row, then broadcasts the change.
   */
  private void selectItem(int position) {
    Contacts contacts = getItem(position);
    if (Memory.selectContacts.contains(contacts)) {
      Memory.selectContacts.remove(contacts);
    } else {
      Memory.selectContacts.add(contacts);
    }
    notifyItemChanged(position);
    // Sends the contact's own select position, not this adapter's position, so listeners can find
    // the item in their own list.
    EventBus.getDefault().post(new NotifyContactsItemEvent(contacts.getSelectPosition()));
    // True while at least one contact remains selected anywhere in Memory.selectContacts, not only
    // among this adapter's rows.
    EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectContacts.isEmpty()));
  }
}
