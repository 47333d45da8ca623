/*
 * Shows the current client's track history as a list of orbits. onCreate binds the list to an
 * OrbitAdapter and looks up the conversation for the app's client ID in Memory. Only when that
 * conversation has a non-empty message list does it hand the adapter the orbits built by
 * translate; otherwise the adapter keeps its initial content.
 */
package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.Orbit;
import com.WellaRel.YuTang.ui.adapters.OrbitAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrbitActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    private OrbitAdapter adapter;
    private Conversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orbits);
        ButterKnife.bind(this);
        adapter = new OrbitAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        conversation = Memory.findConversation(App.getInstance().getClientID());
        // A null conversation, a null list and an empty list all skip translate, so translate can
        // assume a non-null list.
        if (conversation != null && conversation.getMessageList() != null && !conversation.getMessageList().isEmpty()) {
            adapter.setOrbits(translate(conversation.getMessageList()));
        }
    }

    // Groups track messages into orbits, newest first; an orbit ends on CloseNews or LeaveSession.
    private List<Orbit> translate(List<Message> messages) {
        // Index 0 holds the most recently inserted orbit, because new orbits go in at the front,
        // so the loop only ever extends the latest one. Example: ReadNews, CloseNews, EnterSession
        // gives a reading orbit holding the first two, closed by CloseNews, followed by a new
        // session orbit placed before it.
        List<Orbit> orbits = new ArrayList<>();
        for (Message message : messages) {
            // Messages that are not track messages are skipped and never start or extend an orbit.
            if (message.isTrackMessage()) {
                Orbit orbit;
                if (orbits.isEmpty() || orbits.get(0).isOver()) {
                    orbit = new Orbit();
                } else {
                    orbit = orbits.get(0);
                }
                orbit.addMessage(message);
                if (message.getMsgType().equals("CloseNews") || message.getMsgType().equals("LeaveSession")) {
                    orbit.setOver(true);
                }
                // The type comes from the first message that finds it empty. The insert shares
                // this branch, so an orbit whose type is already set is not added to the list a
                // second time.
                if (TextUtils.isEmpty(orbit.getOrbitType())) {
                    switch (message.getMsgType()) {
                        case "ReadNews":
                        case "CloseNews":
                            orbit.setOrbitType("阅读操作");
                            break;
                        case "EnterSession":
                        case "LeaveSession":
                            orbit.setOrbitType("会话操作");
                            break;
                    }
                    orbits.add(0, orbit);
                }
            }
        }
        return orbits;
    }
}
