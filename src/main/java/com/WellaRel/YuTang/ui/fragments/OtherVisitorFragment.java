/*
 * Lists the conversations Memory.getOtherVisitor returns for the keys that FriendLogic loads, and
 * shows their count followed by 人. The list is rebuilt in onCreate and again on each NotifyMeEvent
 * or OtherEvent, while RemoveEvent only empties the adapter. Tapping a row opens ChatActivity with
 * that conversation, marked as coming from "other".
 */
package com.WellaRel.YuTang.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.events.OtherEvent;
import com.WellaRel.YuTang.events.RemoveEvent;
import com.WellaRel.YuTang.ui.activities.ChatActivity;
import com.WellaRel.YuTang.ui.adapters.ConversationAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherVisitorFragment extends BaseFragment {
    @BindView(R.id.message_me_messages_list)
    ListView messageMeMessagesList;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.toOther_layout)
    LinearLayout toOtherLayout;
    Unbinder unbinder;
    private ConversationAdapter adapter;
    /**
     * Kept as a field so onCreateView can show the count of the list built in onCreate.
     */
    private List<Conversation> otherVisitor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ConversationAdapter(getActivity());
        FriendLogic logic = getLogic(FriendLogic.class);
        // Same two steps as the NotifyMeEvent and OtherEvent handlers: load the keys, then filter
        // the conversations in Memory with them.
        otherVisitor = Memory.getOtherVisitor(logic.loadAllKeys());
        adapter.setConversations(otherVisitor);
    }

    /**
     * The adapter exists from onCreate on, so only the bound label needs a null check; after
     * onDestroyView, num is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMeEvent event) {
        FriendLogic logic = getLogic(FriendLogic.class);
        otherVisitor = Memory.getOtherVisitor(logic.loadAllKeys());
        adapter.setConversations(otherVisitor);
        if (num != null) {
            num.setText(otherVisitor.size() + "人");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        FriendLogic logic = getLogic(FriendLogic.class);
        otherVisitor = Memory.getOtherVisitor(logic.loadAllKeys());
        adapter.setConversations(otherVisitor);
        if (num != null) {
            num.setText(otherVisitor.size() + "人");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveEvent event) {
        // The count label is left as it was, so it can disagree with the now empty list until the
        // next refresh.
        adapter.clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_me_messages, container, false);
        unbinder = ButterKnife.bind(this, view);
        // toOther_layout is made visible here in the fragment rather than in the layout file.
        toOtherLayout.setVisibility(View.VISIBLE);
        num.setText(otherVisitor.size() + "人");
        messageMeMessagesList.setAdapter(adapter);
        messageMeMessagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent chatActivity = new Intent(getActivity(), ChatActivity.class);
                // The row's item is taken from the ListView itself, which returns the Conversation
                // the adapter supplied.
                Conversation conversation = (Conversation) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("conversation", conversation);
                chatActivity.putExtra("bundle", bundle);
                // The "from" extra tells ChatActivity the chat was opened from the other visitors
                // list.
                chatActivity.putExtra("from", "other");
                startActivity(chatActivity);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binding class; the event handlers rely on num being
        // null after this.
        unbinder.unbind();
    }
}
