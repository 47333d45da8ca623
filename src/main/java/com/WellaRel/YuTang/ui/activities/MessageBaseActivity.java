/*
 * Base screen for a list of conversations. A subclass supplies the adapter and its data in
 * initAdapterAndData. This class then switches between the list and an empty placeholder, and
 * opens ChatActivity for a tapped conversation. The conversation is passed as a Serializable
 * inside a Bundle stored under the extra "bundle".
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.net.manager.ConversationManager;

public abstract class MessageBaseActivity extends BaseActivity {
  @BindView(R.id.num) TextView num;
  @BindView(R.id.message_me_messages_list) ListView messageMeMessagesList;
  @BindView(R.id.empty_text) TextView emptyText;
  @BindView(R.id.empty_layout) LinearLayout emptyLayout;
  /**
   * Set by subclasses inside initAdapterAndData; notifyListView and setAdapter both assume it is
   * non-null by then.
   */
  protected BaseAdapter conversationAdapter;
  protected ConversationManager manager;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.message_me_messages);
    ButterKnife.bind(this);
    messageMeMessagesList = findViewById(R.id.message_me_messages_list);
    // Fetched before initAdapterAndData because subclasses pass it to their adapter there.
    manager = getManager(ConversationManager.class);
    initAdapterAndData();
    notifyListView();
    messageMeMessagesList.setAdapter(conversationAdapter);
    messageMeMessagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(MessageBaseActivity.this,ChatActivity.class);
        // The item is cast to Conversation, so adapters used here must return Conversation objects
        // from getItem.
        Conversation conversation = (Conversation) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("conversation",conversation);
        intent.putExtra("bundle",bundle);
        MessageBaseActivity.this.setIntent(intent);
        startActivity(intent);
      }
    });
  }

  public abstract void initAdapterAndData();

  void notifyListView(){
    // With zero items the placeholder is shown and the list is removed from layout (GONE);
    // otherwise the reverse. Subclasses call this after each change to the adapter's contents.
    if (conversationAdapter.getCount() == 0 ) {
      emptyLayout.setVisibility(View.VISIBLE);
      messageMeMessagesList.setVisibility(View.GONE);
    } else {
      messageMeMessagesList.setVisibility(View.VISIBLE);
      emptyLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void setIntent(Intent newIntent) {

  }
}
