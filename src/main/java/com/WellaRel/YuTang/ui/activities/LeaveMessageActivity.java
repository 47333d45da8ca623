/*
 * Shows contacts taken from Memory in a RecyclerView, opens a chat when a row is tapped, and lets
 * admin users switch the list into a selection mode whose button leads to InvitePatchActivity. The
 * menu handlers change the adapter mode, the divider inset and the visibility of the menu items
 * and button together, so all of them match the current mode. Main-thread EventBus events redraw
 * one row, reload the whole list, or restyle the next button. The selection lives in the shared
 * Memory.selectContacts set, which is cleared when the activity is destroyed.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.events.NotifyContactsEvent;
import com.WellaRel.YuTang.events.NotifyContactsItemEvent;
import com.WellaRel.YuTang.ui.adapters.ContactsAdapter;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.utils.DensityUtils;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaveMessageActivity extends BaseActivity {

	@BindView(R.id.next_text)
	TextView nextText;
	@BindView(R.id.next)
	CardView next;
	@BindView(R.id.leave_messages_list)
	RecyclerView leaveMessagesList;

	private ContactsAdapter leaveMessagesAdapter;
	private ItemDecoration itemDecoration;
	private MenuItem plus;
	private MenuItem cancel;
	/**
	 * Holds the current sort so the order menu item can toggle it and refreshes keep it. The string is compared
	 * here and is never passed to a query.
	 */
	private String orderStatement = "LastTime DESC";
	private ColorStateList gray;
	private ColorStateList blue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_messages);
		ButterKnife.bind(this);

		gray = ContextCompat.getColorStateList(this, R.color.light_text);
		blue = ContextCompat.getColorStateList(this, R.color.colorPrimary);

		((SimpleItemAnimator)leaveMessagesList.getItemAnimator()).setSupportsChangeAnimations(false);
		leaveMessagesAdapter = new ContactsAdapter(this);
		leaveMessagesAdapter.setContacts(Memory.getLeaveMessage());
		leaveMessagesList.setLayoutManager(new LinearLayoutManager(this));
		// The decoration is kept in a field so the menu handlers can move its left offset. 65dp is
		// used in normal mode and 105dp in selection mode.
		leaveMessagesList.addItemDecoration(itemDecoration = new ItemDecoration(this, 1, DensityUtil.dp2px(this, 65)));
		leaveMessagesList.setAdapter(leaveMessagesAdapter);
		ItemClickSupport.addTo(leaveMessagesList).setOnItemClickListener(itemClickListener);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotifyContactsItemEvent event) {
		// The adapter is created in onCreate, so this check skips events that arrive before then.
		if (leaveMessagesAdapter != null) {
			// The event's position must index the adapter's current list.
			leaveMessagesAdapter.notifyItemChanged(event.getPosition());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotifyContactsEvent event) {
		if (leaveMessagesAdapter != null) {
			// Reloads from Memory in the order that was chosen in the menu.
			leaveMessagesAdapter.setContacts(orderStatement.equals("LastTime ASC") ? Memory.getLeaveMessageByAsc() : Memory.getLeaveMessage());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotifyButtonEvent event) {
		// With three contacts selected, the label ends in "(3)". The enabled state of the button
		// follows the same flag.
		if (event.isClickable()) {
			nextText.setTextColor(blue);
			nextText.setText("下一步(" + Memory.selectContacts.size() + ")");
		} else {
			nextText.setTextColor(gray);
			nextText.setText("下一步");
		}
		next.setEnabled(event.isClickable());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared selection so the next screen that uses it starts with nothing
		// selected.
		Memory.selectContacts.clear();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.plus, menu);
		plus = menu.findItem(R.id.plus);
		cancel = menu.findItem(R.id.cancel_invite);
		MenuItem patch_invite = menu.findItem(R.id.patch_invite);
		// Only admin users see the batch option. The plus and cancel items are stored so
		// onOptionsItemSelected can swap them.
		patch_invite.setVisible(App.getInstance().getUser_2().getIsAdmin());
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.patch_invite) {
			// Mode 1 is selection mode. Widening the divider inset and calling
			// notifyDataSetChanged rebinds every row in the new layout.
			leaveMessagesAdapter.setMode(1);
			itemDecoration.setLeftOffset(DensityUtils.dp2px(this, 105));
			leaveMessagesAdapter.notifyDataSetChanged();
			next.setVisibility(View.VISIBLE);
			cancel.setVisible(true);
			plus.setVisible(false);
			return true;
		} else if (item.getItemId() == R.id.cancel_invite) {
			// Mode 0 restores the normal rows and inset, and hides the next button.
			leaveMessagesAdapter.setMode(0);
			itemDecoration.setLeftOffset(DensityUtils.dp2px(this, 65));
			leaveMessagesAdapter.notifyDataSetChanged();
			next.setVisibility(View.GONE);
			plus.setVisible(true);
			cancel.setVisible(false);
			return true;
		} else if (item.getItemId() == R.id.order) {
			// Each tap flips between descending and ascending order and reloads the matching list
			// from Memory.
			if (orderStatement.equals("LastTime DESC")) {
				orderStatement = "LastTime ASC";
				item.setTitle("倒序");
				leaveMessagesAdapter.setContacts(Memory.getLeaveMessageByAsc());
			} else {
				orderStatement = "LastTime DESC";
				item.setTitle("顺序");
				leaveMessagesAdapter.setContacts(Memory.getLeaveMessage());
			}
			return true;
		} else return super.onOptionsItemSelected(item);
	}

	ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
		@Override
		public void onItemClicked(RecyclerView recyclerView, int position, View v) {
			Intent intent = new Intent(LeaveMessageActivity.this, ChatActivity.class);
			Contacts contacts = leaveMessagesAdapter.getItem(position);
			// Reuses an existing conversation for this contact ID if there is one. Otherwise
			// buildConversation creates one from the contact, and either result goes under the
			// same bundle keys.
			Conversation conversation = Memory.findConversation(contacts.getID());
			if (conversation == null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("conversation", buildConversation(contacts));
				intent.putExtra("bundle", bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("conversation", conversation);
				intent.putExtra("bundle", bundle);
			}
			intent.putExtra("isContact", true);
			startActivity(intent);
		}
	};

	@OnClick(R.id.next)
	public void onViewClicked() {
		// Only the source tag travels in the intent. The selected contacts stay in
		// Memory.selectContacts.
		Intent intent = new Intent(this, InvitePatchActivity.class);
		intent.putExtra("from", "contact");
		startActivity(intent);
	}

}
