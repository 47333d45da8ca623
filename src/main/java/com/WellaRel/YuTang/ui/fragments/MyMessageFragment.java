/*
 * Shows the agent's own conversations, the recent contacts and the number of waiting visitors, all
 * read from the shared Memory state and refreshed when EventBus events arrive. Adapters are built
 * in onCreate and views are bound in onCreateView, so event handlers can update the adapters even
 * after the views are gone. A long press first stores the chosen conversation, or the chosen
 * contact and its position, in fields, and the context menu handlers then read those fields.
 * Deleting a contact posts a DelContactEvent that this same class handles by calling
 * ClientManager, and it removes the stored row only when the call succeeds.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.AddNewlyEvent;
import com.WellaRel.YuTang.events.DelContactEvent;
import com.WellaRel.YuTang.events.NotifyContactsEvent;
import com.WellaRel.YuTang.events.NotifyDraftEvent;
import com.WellaRel.YuTang.events.ReceivingEvent;
import com.WellaRel.YuTang.events.RemoveEvent;
import com.WellaRel.YuTang.events.WaitingEvent;
import com.WellaRel.YuTang.net.manager.ClientManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.activities.BackSessionReasonActivity;
import com.WellaRel.YuTang.ui.activities.ChatActivity;
import com.WellaRel.YuTang.ui.activities.ClientEditActivity;
import com.WellaRel.YuTang.ui.activities.CloseSessionReasonActivity;
import com.WellaRel.YuTang.ui.activities.WaitingMessageActivity;
import com.WellaRel.YuTang.ui.adapters.ContactsAdapter;
import com.WellaRel.YuTang.ui.adapters.ConversationAdapter;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.ui.views.ListViewForScrollView;
import com.WellaRel.YuTang.ui.views.RecyclerViewForScrollView;
import com.WellaRel.YuTang.utils.AuthUtils;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMessageFragment extends BaseFragment
{
	/**
	 * The four bound views are filled by ButterKnife in onCreateView and set back to null by
	 * unbind, so code that runs after onDestroyView must null-check them.
	 */
	@BindView(R.id.message_me_list) ListViewForScrollView messageMeList;
	@BindView(R.id.message_me_waiting_num) TextView messageMeWaitingNum;
	@BindView(R.id.message_me_waiting_num2) TextView messageMeWaitingNum2;
	@BindView(R.id.message_me_newly) RecyclerViewForScrollView messageMeNewly;
	/**
	 * Set in onCreateView and released in onDestroyView.
	 */
	Unbinder unbinder;
	/**
	 * Long-pressed conversation; onCreateContextMenu reads it to decide which items show, and
	 * onContextItemSelected reads it for the client edit, back and close actions.
	 */
	private Conversation conversation;
	/**
	 * Long-pressed recent contact, used by the client edit and delete actions of the newly_edit
	 * menu.
	 */
	private Contacts contacts;
	/**
	 * Adapter position of the last long-pressed contact; the delete success callback removes the
	 * row at this index.
	 */
	private int position;
	private ConversationAdapter conversationAdapter;
	private ContactsAdapter contactsAdapter;

	@Override public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created before any view exists, so the event handlers below only need to check for null,
		// not for a missing view.
		conversationAdapter = new ConversationAdapter(getActivity());
		// Seeds the list with the conversations already held in Memory.receiving; ReceivingEvent
		// replaces them later.
		conversationAdapter.addConversations(Memory.receiving);
		contactsAdapter = new ContactsAdapter(getActivity());
		// 长连接可能在本页创建前就送来了最近联系人（那次 NotifyContactsEvent 没人收），先显示已有的
		contactsAdapter.setContacts(Memory.getNewly());
	}

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.message_me, container, false);
		unbinder = ButterKnife.bind(this, view);
		((SimpleItemAnimator) messageMeNewly.getItemAnimator()).setSupportsChangeAnimations(false);
		messageMeList.setAdapter(conversationAdapter);
		messageMeNewly.setAdapter(contactsAdapter);

		// Both lists are registered, so onCreateContextMenu must tell them apart by view id.
		registerForContextMenu(messageMeList);
		registerForContextMenu(messageMeNewly);

		messageMeNewly.setLayoutManager(new LinearLayoutManager(getActivity()){
			@Override public boolean canScrollVertically()
			{
				// 禁止纵向滚动
				return false;
			}
		});
		// 65 dp is turned into pixels for the screen density; at a density of 2.0 that gives about
		// 130 px.
		ItemDecoration itemDecoration = new ItemDecoration(getActivity(),
				1, DensityUtil.dp2px(getActivity(), 65));
		messageMeNewly.addItemDecoration(itemDecoration);

		messageMeList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// ChatActivity receives the conversation inside a Bundle stored under the extra
				// "bundle", with the key "conversation"; both keys have to match what the activity
				// reads.
				Intent chatActivity = new Intent(getActivity(), ChatActivity.class);
				Conversation conversation = conversationAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("conversation", conversation);
				chatActivity.putExtra("bundle", bundle);
				startActivity(chatActivity);
			}
		});
		messageMeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Stored before showContextMenu, because onCreateContextMenu runs during that call
				// and needs the conversation's state to set item visibility.
				conversation = conversationAdapter.getItem(position);
				messageMeList.showContextMenu();
				return true;
			}
		});
		ItemClickSupport.addTo(messageMeNewly).setOnItemClickListener(new ItemClickSupport.OnItemClickListener()
		{
			@Override public void onItemClicked(RecyclerView recyclerView, int position, View v)
			{
				// Ignores taps that report no valid position (RecyclerView uses -1 for that) or
				// that arrive while the adapter is empty.
				int count = recyclerView.getAdapter().getItemCount();
				if(position < 0 || count <= 0) {
					return;
				}
				Intent chatActivity = new Intent(getActivity(), ChatActivity.class);
				Contacts contacts = contactsAdapter.getItem(position);
				// Reuses the conversation Memory already holds for this contact ID; when there is
				// none, one is built from the contact's data so the chat screen still gets a
				// conversation.
				Conversation conversation = Memory.findConversation(contacts.getID());
				if(conversation == null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("conversation", buildConversation(contacts));
					chatActivity.putExtra("bundle", bundle);
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("conversation", conversation);
					chatActivity.putExtra("bundle", bundle);
				}
				// Marks that the chat was opened from the recent contacts list rather than from
				// the conversation list.
				chatActivity.putExtra("isContact", true);
				startActivity(chatActivity);
			}
		}).setOnItemLongClickListener(new ItemClickSupport.OnItemLongClickListener()
		{
			@Override public boolean onItemLongClicked(RecyclerView recyclerView, int position, View v)
			{
				// The menu may be shown before the fields are set, because the newly_edit menu is
				// inflated without reading them; only onContextItemSelected uses them, and it runs
				// after the user picks an item.
				recyclerView.showContextMenuForChild(v);
				contacts = contactsAdapter.getItem(position);
				MyMessageFragment.this.position = position;
				return true;
			}
		});
		// Initial waiting count; WaitingEvent and RemoveEvent rewrite both labels with
		// Memory.waiting.size().
		messageMeWaitingNum.setText(String.valueOf(Memory.waiting.size()));
		messageMeWaitingNum2.setText(String.valueOf(Memory.waiting.size()));
		return view;
	}

	@Override public void onDestroyView()
	{
		super.onDestroyView();
		// After this the bound view fields are null, which is why every event handler checks them
		// first.
		unbinder.unbind();
	}

	/**
	 * The data stays the same; both lists just redraw their rows from the items they already hold.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotifyDraftEvent event)
	{
		if(conversationAdapter != null) {
			conversationAdapter.notifyDataSetChanged();
		}
		if(contactsAdapter != null) {
			contactsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * AddNewlyEvent and NotifyContactsEvent both reload the whole contact list from
	 * Memory.getNewly().
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AddNewlyEvent event)
	{
		if(contactsAdapter != null) {
			contactsAdapter.setContacts(Memory.getNewly());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotifyContactsEvent event)
	{
		if(contactsAdapter != null) {
			contactsAdapter.setContacts(Memory.getNewly());
		}
	}

	/**
	 * Both labels show the same count; each is skipped when the view has already been unbound.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(WaitingEvent event)
	{
		if(messageMeWaitingNum != null) {
			messageMeWaitingNum.setText(String.valueOf(Memory.waiting.size()));
		}
		if(messageMeWaitingNum2 != null) {
			messageMeWaitingNum2.setText(String.valueOf(Memory.waiting.size()));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ReceivingEvent event)
	{
		if(conversationAdapter != null) {
			conversationAdapter.setConversations(Memory.receiving);
		}
	}

	/**
	 * Empties the conversation list and refreshes the waiting count; the recent contacts list
	 * stays as it is.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RemoveEvent event)
	{
		if(conversationAdapter != null) {
			conversationAdapter.clear();
		}
		if(messageMeWaitingNum != null) {
			messageMeWaitingNum.setText(String.valueOf(Memory.waiting.size()));
		}
		if(messageMeWaitingNum2 != null) {
			messageMeWaitingNum2.setText(String.valueOf(Memory.waiting.size()));
		}
	}

	/**
	 * Wired up by the binding class through a debounced click listener on the waiting area.
	 */
	@OnClick(R.id.message_me_waiting_layout) public void onViewClicked()
	{
		startActivity(new Intent(getActivity(), WaitingMessageActivity.class));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getActivity().getMenuInflater();
		// The view id tells which list was long-pressed: the conversation list gets
		// conversation_edit, the contact list gets newly_edit.
		switch(v.getId()) {
			case R.id.message_me_list:
				inflater.inflate(R.menu.conversation_edit, menu);
				// For OTHERS conversations, back and close both depend on canChatFriends; for
				// every other state each item has its own permission check.
				if(AppState.getConversationState(conversation) == AppState.ConversationState.OTHERS) {
					menu.findItem(R.id.action_back).setVisible(AuthUtils.INSTANCE.canChatFriends());
					menu.findItem(R.id.action_close).setVisible(AuthUtils.INSTANCE.canChatFriends());
				} else {
					menu.findItem(R.id.action_back).setVisible(AuthUtils.INSTANCE.canSendBack());
					menu.findItem(R.id.action_close).setVisible(AuthUtils.INSTANCE.canClose());
				}
				break;
			case R.id.message_me_newly:
				inflater.inflate(R.menu.newly_edit, menu);
				break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Android offers a context item to each fragment until one of them returns true, and this
		// method always returns false, so the visibility check stops a hidden fragment from acting
		// on a menu it did not show.
		if(getUserVisibleHint()) {
			switch(item.getItemId()) {
				case R.id.action_client_edit: {
					Intent intent = new Intent(getActivity(), ClientEditActivity.class);
					// Uses the conversation stored by the last long press on the conversation
					// list.
					intent.putExtra("appID", conversation.getAppID());
					intent.putExtra("clientID", conversation.getClientID());
					startActivity(intent);
				} break;
				case R.id.action_back: {
					Intent intent = new Intent(getActivity(), BackSessionReasonActivity.class);
					// The "type" extra names the action: "BackSession" here and "CloseSession"
					// below, each with the session's ID.
					intent.putExtra("type", "BackSession");
					intent.putExtra("sessionID", conversation.getID());
					startActivity(intent);
				} break;
				case R.id.action_close: {
					Intent intent = new Intent(getActivity(), CloseSessionReasonActivity.class);
					intent.putExtra("type", "CloseSession");
					intent.putExtra("sessionID", conversation.getID());
					startActivity(intent);
				} break;
				case R.id.action_client_edit2: {
					Intent intent = new Intent(getActivity(), ClientEditActivity.class);
					// The client ID comes from the contact's own ID, since a contact item holds no
					// separate client ID.
					intent.putExtra("appID", contacts.getAppID());
					intent.putExtra("clientID", contacts.getID());
					startActivity(intent);
				} break;
				case R.id.action_delete: {
					// Deletion goes through EventBus and lands in onEvent(DelContactEvent) below,
					// which makes the server call off the main thread.
					EventBus.getDefault().post(new DelContactEvent(contacts.getID()));
				} break;
			}
		}
		return false;
	}

	/**
	 * ASYNC mode runs this on an EventBus background thread, so the network request does not block
	 * the UI.
	 */
	@Subscribe(threadMode=ThreadMode.ASYNC)
	public void onEvent(DelContactEvent event)
	{
		ClientManager manager = getManager(ClientManager.class);
		manager.delContact(event.getId(),new Callback<List<Object>>()
		{
			@Override protected void onSucceed(List<Object> data)
			{
				// Removes the row at the position saved by the last long press, not a row looked
				// up from the deleted ID.
				contactsAdapter.remove(MyMessageFragment.this.position);
			}

			// Errors are ignored, so the contact stays in the list.
			@Override protected void onError(Object data)
			{

			}
		});
	}
}
