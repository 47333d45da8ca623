/*
 * Lists contacts in a RecyclerView that has two modes. Normal mode shows each contact's
 * unanswered-message count; batch-select mode shows a tick control and lets the user pick up to 20
 * contacts into the shared Memory.selectContacts collection. Each row highlights every occurrence
 * of the search text in the name, shows a red-labelled draft from the DAO when Memory flags the
 * contact, and sets a status tag. Selection changes are posted on the default EventBus as a
 * NotifyButtonEvent that says whether anything is selected, and setMode clears the selection
 * whenever the mode is set.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.domain.Draft;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.RecyclerWrapper;
import com.WellaRel.YuTang.utils.TimeUtils;
import com.WellaRel.YuTang.utils.Utils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {
    public final static int NORMAL_MODE = 0;
    public final static int PATCH_MODE = 1;
    /**
     * Optional wrapper that adds header rows around this adapter; when set, selectItem notifies
     * the wrapper with positions shifted by its header count so the correct row redraws.
     */
    private RecyclerWrapper adapter;
    private Context context;
    /**
     * Either NORMAL_MODE or PATCH_MODE; read on every bind to choose between the unread badge and
     * the selection control.
     */
    private int mode = NORMAL_MODE;
    private List<Contacts> contacts = new ArrayList<>();
    /**
     * Text to highlight in names; null or empty turns highlighting off. Setting it redraws
     * nothing, so a redraw must follow for it to show.
     */
    private String searchText;

    public ContactsAdapter(Context context) {
        this.context = context;
    }

    public void setAdapter(RecyclerWrapper adapter) {
        this.adapter = adapter;
    }

    public void setMode(int mode) {
        // Empties the shared selection and posts NotifyButtonEvent(false) so listeners reset; this
        // method does not redraw rows itself.
        this.mode = mode;
        Memory.selectContacts.clear();
        EventBus.getDefault().post(new NotifyButtonEvent(false));
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setContacts(List<Contacts> contacts) {
        // The caller's list is kept by reference, so later addContacts, remove and clear change
        // that same list.
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public void addContacts(List<Contacts> contacts) {
        this.contacts.addAll(contacts);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        this.contacts.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        this.contacts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public Contacts getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public ContactsAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactsAdapter.ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactsAdapter.ContactViewHolder holder, int position) {
        Contacts contact = getItem(position);
        // Reset first because holders are reused. In PATCH_MODE the badge stays INVISIBLE and
        // keeps its space; normal mode below makes it VISIBLE with the count, or GONE.
        holder.unread.setVisibility(View.INVISIBLE);
        if (mode == PATCH_MODE) {
            holder.selectLayout.setVisibility(View.VISIBLE);
            // Membership is checked in the shared Memory.selectContacts, so the tick survives
            // scrolling and rebinding.
            if (Memory.selectContacts.contains(contact)) {
                holder.select.setImageResource(R.drawable.voice_material_radio_pressed);
            } else {
                holder.select.setImageResource(R.drawable.voice_material_radio_normal);
            }
        } else {
            if (contact.getNotResponseMessageCount() != 0) {
                holder.unread.setVisibility(View.VISIBLE);
                holder.unread.setText(String.valueOf(contact.getNotResponseMessageCount()));
            } else {
                holder.unread.setVisibility(View.GONE);
            }
            holder.selectLayout.setVisibility(View.GONE);
        }
        // Without a head image URL a local placeholder is loaded; otherwise "/0" is appended to
        // the URL and the same drawable is passed as the placeholder.
        if (TextUtils.isEmpty(contact.getHeadImgUrl()))
            GlideManager.load(context, R.drawable.login_error_logo,holder.icon);
        else
            GlideManager.load(context, contact.getHeadImgUrl() + "/0", R.drawable.login_error_logo, holder.icon);
        List<Integer> searchIndexList = new ArrayList<>();
        // The isEmpty check also keeps an empty search text out of the loop below, where indexOf
        // would match at 0 every time without advancing.
        if (!TextUtils.isEmpty(searchText)) {
            // Collect every occurrence of the search text in the name to highlight it
            int searchTextLength = searchText.length();
            String itemName = contact.getName();
            int lastIndex = 0;
            int searchIndex;
            // Each pass searches the rest of the name after the last match and adds lastIndex back
            // to get a position in the full name. For name "abab" and search "ab": the first match
            // is at 0 and lastIndex becomes 2; the rest, "ab", matches at 0, giving 2, and
            // lastIndex becomes 4; the empty rest has no match. Spans then cover 0–2 and 2–4, and
            // matches never overlap.
            do {
                searchIndex = itemName.indexOf(searchText);
                if (searchIndex != -1) {
                    int startIndex = lastIndex + searchIndex;
                    searchIndexList.add(startIndex);
                    lastIndex = startIndex + searchTextLength;
                    itemName = contact.getName().substring(lastIndex);
                }
            } while (searchIndex != -1);
            SpannableStringBuilder style = new SpannableStringBuilder(contact.getName());
            int color = ContextCompat.getColor(context, R.color.colorPrimary);
            for (Integer index : searchIndexList) {
                style.setSpan(new ForegroundColorSpan(color), index, index + searchTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.title.setText(style);
        } else {
            holder.title.setText(contact.getName());
        }
        // Titles longer than eight characters switch the EmojiconTextView to the system default
        // emoji.
        holder.title.setUseSystemDefault(holder.title.getText().length() > 8);
        holder.time.setText(TimeUtils.unitTime(contact.getLastTime(),contact.getLastTime()));
        // A draft is looked up by contact ID only when Memory.hasNewly reports the contact; a
        // missing or empty draft falls back to the remark, as in the unflagged case.
        if(Memory.hasNewly(contact.getID())) {
            Draft draft = App.getInstance().getDaoSession().getDraftDao().load(contact.getID());
            if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
                SpannableString string = new SpannableString("[草稿]"+ Utils.unicodeEmoji(draft.getContent()));
                // The span from 0 to 4 covers exactly the four characters of the bracketed label,
                // so only the label turns red and the draft text does not.
                string.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.content.setText(string);
            } else
                holder.content.setText(Utils.unicodeEmoji(contact.getRemark()));
        } else {
            holder.content.setText(Utils.unicodeEmoji(contact.getRemark()));
        }
        statusTagSetting(holder.tag, contact);
    }

    /**
     * Uses sx when status is false, otherwise chooses by the subscribe value. In the default
     * branch, dj is used only for a non-empty user ID that differs from the logged-in user's (from
     * getUser_2); otherwise status keeps its starting 0, and that 0 is passed to setImageResource.
     */
    private void statusTagSetting(ImageView tag, Contacts contact) {
        int status = 0;
        if (!contact.isStatus()) {
            status = R.drawable.sx;
        } else {
            switch (contact.getSubscribe()) {
                case "GuestSubscribe":
                    status = R.drawable.sc;
                    break;
                case "MissGuest":
                    status = R.drawable.cs;
                    break;
                case "GuestMessage":
                    status = R.drawable.ly;
                    break;
                default:
                    if (!TextUtils.isEmpty(contact.getUserID()) && !contact.getUserID().equals(App.getInstance().getUser_2().getUserID()))
                        status = R.drawable.dj;
                    break;
            }
        }
        tag.setImageResource(status);
    }

    /**
     * Toggles one contact in the shared selection from the row's select control. A contact that
     * Memory reports as already received is refused with a toast. Adding is refused once 20 are
     * selected, but removing is always allowed. Afterwards the row is redrawn and the posted event
     * says whether any contact is still selected.
     */
    private void selectItem(int position) {
        Contacts contact = getItem(position);
        if (Memory.hasReceiving(contact.getID())) {
            Alert.showToast(context, "当前访客已经接待，无法再次邀请");
            return;
        }
        if (Memory.selectContacts.contains(contact)) {
            Memory.selectContacts.remove(contact);
        } else {
            if (Memory.selectContacts.size() >= 20) {
                Alert.showToast(context, "你最多只能选择20个访客");
                return;
            }
            // Stores the adapter position on the contact, recording where it was picked.
            contact.setSelectPosition(position);
            Memory.selectContacts.add(contact);
        }
        // Header rows come before these items in the wrapper, so the position is shifted by the
        // header count; with one header, item 3 is wrapper row 4.
        if (adapter != null)
            adapter.notifyItemChanged(position + adapter.getHeadersCount());
        else
            notifyItemChanged(position);
        EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectContacts.isEmpty()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the row views once. Only the select control gets a click listener, and it can be
     * clicked only while selectLayout is VISIBLE, which is in PATCH_MODE.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        private View selectLayout;
        private ImageView select;
        private ImageView icon;
        private EmojiconTextView title;
        private TextView time;
        private ImageView tag;
        private TextView content;
        private TextView unread;

        ContactViewHolder(View itemView) {
            super(itemView);
            selectLayout = itemView.findViewById(R.id.select_layout);
            select = (ImageView) itemView.findViewById(R.id.select);
            icon = (ImageView) itemView.findViewById(R.id.history_item_icon);
            title = (EmojiconTextView) itemView.findViewById(R.id.message_item_title);
            time = (TextView) itemView.findViewById(R.id.message_item_time);
            tag = (ImageView) itemView.findViewById(R.id.message_item_tag);
            content = (TextView) itemView.findViewById(R.id.content);
            unread = (TextView) itemView.findViewById(R.id.message_item_unread);
            selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after rows above are inserted or removed.
                    getOuterAdapter().selectItem(getAdapterPosition());
                }
            });
        }

        final ContactsAdapter getOuterAdapter() {
            return ContactsAdapter.this;
        }
    }
}
