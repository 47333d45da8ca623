/*
 * Shows one conversation's messages in a RecyclerView chat screen, picking a holder per message
 * kind and a side (visitor, service or system line) per action type. The list is rebuilt as a
 * synthetic "history" placeholder followed by the conversation's non-track messages;
 * addOldMessages and addNewsMessages then splice more in. Every holder inflates the same chat_item
 * layout and reveals only its own section. onBindViewHolder collects the views the chosen branch
 * needs into locals, and a shared tail fills avatar, name, time, loading and warning. Media keys
 * become URLs through a host kept in the host field and in SPUtils under the app ID, fetched from
 * ConversationManager when absent; voice playback goes through MediaManager, and the clipboard
 * field carries text from TextHolder's context menu to clipboard().
 */
package com.WellaRel.YuTang.ui.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.domain.Article;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.ConversationTag;
import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.domain.FileContent;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.LinkContent;
import com.WellaRel.YuTang.domain.LocationContent;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.NewsContent;
import com.WellaRel.YuTang.domain.ScanContent;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.domain.VoiceContent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.activities.ChatAccDetailActivity;
import com.WellaRel.YuTang.ui.activities.ClientInfoActivity;
import com.WellaRel.YuTang.ui.activities.ConversationMaterialActivity;
import com.WellaRel.YuTang.ui.activities.MapActivity;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.NewsView;
import com.WellaRel.YuTang.ui.views.TemplateView;
import com.WellaRel.YuTang.utils.DensityUtils;
import com.WellaRel.YuTang.utils.Logger;
import com.WellaRel.YuTang.utils.SPUtils;
import com.WellaRel.YuTang.utils.TimeUtils;
import com.WellaRel.YuTang.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;
import com.xuliugen.weichat.MediaManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天界面 消息适配器
 */
public class ChatAdapterV2 extends RecyclerView.Adapter<ChatAdapterV2.BaseHolder>
{
	/**
	 * Role codes for BaseHolder. VISITOR looks up only visitor views, SERVICE only the service
	 * (me_) views, and BOTH looks up both sides so restore() can hide them before each bind.
	 */
	private final static int VISITOR = 0;// 访客
	private final static int SERVICE = 1;// 客服
	private final static int BOTH = 2;// 访客和客服

	/**
	 * Used for inflation, Glide, intents and preferences. The voice bind and TextHolder's context
	 * menu cast it to Activity, so it must be one.
	 */
	private Context context;

	/**
	 * Consulted only when neither the host field nor the stored preference holds a media host.
	 */
	private ConversationManager manager;

	/**
	 * Looks up a Friend by user ID to get the avatar for service-side messages.
	 */
	private FriendLogic logic;

	/**
	 * Supplies the app ID (the preference key for the host), the client ID and avatar, and the
	 * last session ID that decides the history label. Replaced by notifyConversation.
	 */
	private Conversation conversation;

	/**
	 * Backing list for every position. The history placeholder is added at index 0, but
	 * addOldMessages later inserts ahead of it.
	 */
	private List<Message> messages;

	/**
	 * Media host prefix, empty until first resolved from preferences or from the manager callback.
	 * Shared by image loading, voice playback and the video click check.
	 */
	private String host;

	/**
	 * Used to jump to the last item after the list is rebuilt or extended.
	 */
	private LinearLayoutManager layoutManager;

	/**
	 * 剪贴板用的 <br>
	 * {@link TextHolder}设了菜单监听并赋值 <br>
	 * {@link #clipboard()} 点击监听调用 <br>
	 */
	private String clipboard;

	/**
	 * 构造函数，获取上下文，管理器
	 *
	 * @param context 上下文
	 */
	public ChatAdapterV2(Context context, Conversation conversation, ConversationManager manager, FriendLogic logic, LinearLayoutManager layoutManager)
	{
		// Builds the list as placeholder plus filtered messages, then scrolls to the end. For
		// example, 3 non-track messages give size 4 and a scroll to index 3.
		this.context = context;
		this.conversation = conversation;
		this.messages = new ArrayList<>();
		// The placeholder's type "history" maps through getItemViewType to HistoryHolder, which
		// tells whether older history exists.
		Message dammyMessage = new Message();
		dammyMessage.setMsgType("history");
		messages.add(0, dammyMessage);
		// filterMessage accepts a null list, but the conversation itself must not be null.
		messages.addAll(filterMessage(conversation.getMessageList()));

		this.manager = manager;
		this.logic = logic;
		this.layoutManager = layoutManager;
		// size - 1 is at least 0 because the placeholder is always present.
		this.layoutManager.scrollToPosition(messages.size() - 1);
	}

	/**
	 * 替换会话并刷新消息列表
	 *
	 * @param conversation 新会话
	 */
	public void notifyConversation(Conversation conversation)
	{
		//添加数据
		this.conversation = conversation;

		// Rebuilds the list exactly as the constructor does. Since every item may change, the
		// whole set is notified rather than a range.
		messages.clear();
		Message dammyMessage = new Message();
		dammyMessage.setMsgType("history");
		messages.add(0, dammyMessage);
		messages.addAll(filterMessage(conversation.getMessageList()));

		//刷新界面
		notifyDataSetChanged();
		// Scrolls after notifying so the new last index already exists in the view.
		layoutManager.scrollToPosition(messages.size() - 1);
	}

	/**
	 * Returns a new list without track messages, and returns an empty list (never null) for null
	 * or empty input, so callers can addAll the result directly.
	 */
	private List<Message> filterMessage(List<Message> oldMessage)
	{
		List<Message> newMessage = new ArrayList<>();
		if (oldMessage == null || oldMessage.size() == 0)
			return newMessage;
		for (Message message : oldMessage)
			if (!message.isTrackMessage())
				newMessage.add(message);
		return newMessage;
	}

	/**
	 * Clearing the last session ID switches HistoryHolder's label to "no more history". Only
	 * position 0 is rebound, and that is the placeholder only while no older messages have been
	 * inserted before it.
	 */
	public void notifyHead()
	{
		conversation.setLastSessionID(null);
		notifyItemChanged(0);
	}

	/**
	 * Prepends the filtered older messages at index 0, ahead of the current placeholder, and
	 * redraws every row without scrolling.
	 */
	public void addOldMessages(List<Message> msges)
	{
		this.messages.addAll(0, filterMessage(msges));
		notifyDataSetChanged();
	}

	/**
	 * 页面显示新消息，发送中的临时消息被对应的新消息替换
	 *
	 * @param messages 新消息
	 */
	public void addNewsMessages(List<Message> messages)
	{
		// Each incoming message is compared with every current item. The first temporary item from
		// the same action family (both SendMessage or both CoerceInviteGuestMessage), sent by the
		// logged-in user (App's user_2) with the same message type, is replaced in place. If the
		// scan reaches the last index without a match, a non-track incoming message is queued for
		// appending. Example: a temporary text at index 5 is swapped for the server's SendMessage
		// text, while a ReceiveMessage finds no temporary match and is appended.
		List<Message> nonItems = new ArrayList<>();
		for (Message message : messages)
			for (int i = 0; i < getItemCount(); i++)
			{
				Message item = getItem(i);
				// The incoming message's action type and user ID are dereferenced unchecked, so
				// they must be set. The item side is null-checked because the placeholder carries
				// neither.
				if ((message.getActionType().equals("SendMessage") && item.getActionType() != null && item.getActionType()
					.equals("SendMessage") ||
					message.getActionType().equals("CoerceInviteGuestMessage") && item.getActionType() != null && item.getActionType()
						.equals("CoerceInviteGuestMessage")) && message
					.getUserID().equals(App.getInstance().getUser_2()
						.getUserID()) &&
					item.getUserID() != null && item.getUserID().equals(App.getInstance().getUser_2().getUserID()) &&
					message.getMsgType().equals(item.getMsgType()) && item.isTemporary())
				{
					// replaceAll swaps every element equal to item by equals. The break ends the
					// scan, so each incoming message consumes at most one match.
					Collections.replaceAll(this.messages, item, message);
					break;
				} else if (i == getItemCount() - 1)
					if (!message.isTrackMessage())
						nonItems.add(message);
			}
		// Appending happens after all scans, so new messages in the same batch are never matched
		// against each other.
		this.messages.addAll(nonItems);
		notifyDataSetChanged();
		layoutManager.scrollToPosition(this.messages.size() - 1);
	}

	/**
	 * Appends without filtering out track messages and without notifying; the caller must trigger
	 * the refresh.
	 */
	public void addNewsMessage(Message message)
	{
		messages.add(message);
	}

	/**
	 * Returns {index, list}: the list holds the non-track image and video messages in display
	 * order, and the index is the clicked message's place in it. Example: for [history, text,
	 * image A, video B, image C], clicking C gives [A, B, C] and index 2.
	 */
	private Object[] filterMaterialMessage(Message message)
	{
		Object[] msges = new Object[2];

		List<Message> msgges = new ArrayList<>();
		// The index stays 0 when the message is not found among the image and video entries.
		msges[0] = 0;

		for (Message msg : messages)
			if (!msg.isTrackMessage() && (TextUtils.equals(msg.getMsgType(), "image") || TextUtils.equals(msg.getMsgType(), "video")))
			{
				msgges.add(msg);
				// The comparison is by reference, so only the same instance that was bound sets
				// the index.
				if (msg == message)
					msges[0] = msgges.size() - 1;
			}

		msges[1] = msgges;

		return msges;
	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// All types inflate the same chat_item layout. Each holder constructor makes its own
		// section visible and caches the views it uses.
		if (viewType == Enums.AccessoryType.Text.ordinal())
			return new TextHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.Picture.ordinal())
			return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.News.ordinal())
			return new NewsHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.Template.ordinal())
			return new TemplateHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.Voice.ordinal())
			return new VoiceHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.Video.ordinal())
			return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.Location.ordinal())
			return new LocationHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.Scan.ordinal())
			return new ScanHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.Head.ordinal())
			return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.History.ordinal())
			return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.Link.ordinal())
			return new LinkHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));
		else if (viewType == Enums.AccessoryType.File.ordinal())
			return new FileHolder(LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false));

		// Reached only for view types that getItemViewType never produces.
		return null;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Maps the message type string to an AccessoryType ordinal. A null type would throw in the
		// string switch, so every message needs one, including the history placeholder.
		switch (getItem(position).getMsgType())
		{
			case "text":
				return Enums.AccessoryType.Text.ordinal();
			case "image":
				return Enums.AccessoryType.Picture.ordinal();
			case "news":
				return Enums.AccessoryType.News.ordinal();
			case "voice":
				return Enums.AccessoryType.Voice.ordinal();
			case "video":
				return Enums.AccessoryType.Video.ordinal();
			case "TemplateMessage":
				return Enums.AccessoryType.Template.ordinal();
			case "location":
				return Enums.AccessoryType.Location.ordinal();
			case "ScanEvent":
				return Enums.AccessoryType.Scan.ordinal();
			case "link":
				return Enums.AccessoryType.Link.ordinal();
			case "head":
				return Enums.AccessoryType.Head.ordinal();
			case "history":
				return Enums.AccessoryType.History.ordinal();
			case "file":
				return Enums.AccessoryType.File.ordinal();
			// Unknown types are drawn by TextHolder, whose bind casts the content to
			// StringContent.
			default:
				return Enums.AccessoryType.Text.ordinal();
		}
	}

	@Override
	public void onBindViewHolder(final ChatAdapterV2.BaseHolder holder, int position)
	{
		// The me_* locals start null and are filled by whichever branch applies. A branch that
		// returns early skips the shared avatar, name, time and loading code at the end.
		final Message message = messages.get(position);
		TextView me_text = null, me_time = null, me_name = null, me_duration_text = null;
		ImageView me_icon = null, me_image = null, me_anim = null;
		View me_duration = null;
		ContentLoadingProgressBar me_loading = null;
		ImageView me_warning = null;
		TextView me_warning_text = null;

		// Holders are recycled, so visibility left by the previous message is reset first; only
		// BOTH and SERVICE roles reset anything.
		holder.restore();

		if (getItemViewType(position) == Enums.AccessoryType.Text.ordinal())
		{
			TextHolder holder1 = (TextHolder) holder;
			// Hidden up front; only the InformMessage and SystemMessage case shows it again.
			holder1.system_text.setVisibility(View.GONE);

			// Send and coerce messages use the service side with loading and warning views.
			// ResponseMessage uses the service side without them. Inform and System messages
			// become a centred system line, and the two Receive kinds use the visitor side.
			switch (message.getActionType())
			{
				case "CoerceInviteGuestMessage":
				case "SendMessage":
					holder1.me_layout.setVisibility(View.VISIBLE);
					me_text = holder1.me_text;
					me_name = holder1.me_name;
					me_icon = holder1.me_icon;
					me_time = holder1.me_time;
					me_loading = holder1.me_loading;
					me_warning = holder1.me_warning;
					me_warning_text = holder1.me_warning_text;
					break;
				case "ResponseMessage":
					holder1.me_layout.setVisibility(View.VISIBLE);
					me_text = holder1.me_text;
					me_name = holder1.me_name;
					me_icon = holder1.me_icon;
					me_time = holder1.me_time;
					break;
				case "InformMessage":
				case "SystemMessage":
					holder1.system_text.setVisibility(View.VISIBLE);
					me_text = holder1.system_text;
					break;
				case "ReceiveWebMessage":
					holder1.visitor_layout.setVisibility(View.VISIBLE);
					me_text = holder1.visitor_text;
					me_icon = holder1.visitor_icon;
					me_time = holder1.visitor_time;
					break;
				case "ReceiveMessage":
					holder1.visitor_layout.setVisibility(View.VISIBLE);
					me_text = holder1.visitor_text;
					me_icon = holder1.visitor_icon;
					me_time = holder1.visitor_time;
					break;
			}

			// Any other action type leaves the row empty after restore().
			if (me_text == null)
				return;

			StringContent content = (StringContent) message.getContent();
			// The converted text is written back into the content, so it is converted again on
			// every rebind.
			content.setContent(Utils.unicodeEmoji(content.getContent()));

			// System lines read "title  content  time". For example, title T, content C and time H
			// give "T  C  H"; without a title they give "C  H".
			if (message.getActionType().equals("SystemMessage") || message.getActionType().equals("InformMessage"))
			{
				StringBuilder builder = new StringBuilder();

				if (message.getTitle() != null)
					builder.append(message.getTitle()).append("  ");

				me_text.setText(builder.append(content.getContent()).append("  ").append(message.getTime()));
			} else
			{
				me_text.setText(content.getContent());
			}

			// Re-reads the text just set and passes a range from 0 to the title length (0 with no
			// title). For system lines, that range covers exactly the prepended title.
			me_text.setText(Utils.getClickableHtml(0, message.getTitle() != null ? message.getTitle().length() : 0, me_text.getText().toString(),
				context));
			// Without LinkMovementMethod, clickable spans in the text would not respond to taps.
			me_text.setMovementMethod(LinkMovementMethod.getInstance());

		} else if (getItemViewType(position) == Enums.AccessoryType.Picture.ordinal())
		{
			// Same side rules as text, minus the system line case.
			ImageHolder holder1 = (ImageHolder) holder;

			switch (message.getActionType())
			{
				case "CoerceInviteGuestMessage":
				case "SendMessage":
					holder1.me_layout.setVisibility(View.VISIBLE);
					me_image = holder1.me_image;
					me_name = holder1.me_name;
					me_icon = holder1.me_icon;
					me_time = holder1.me_time;
					me_loading = holder1.me_loading;
					me_warning = holder1.me_warning;
					me_warning_text = holder1.me_warning_text;
					break;
				case "ResponseMessage":
					holder1.me_layout.setVisibility(View.VISIBLE);
					me_image = holder1.me_image;
					me_name = holder1.me_name;
					me_icon = holder1.me_icon;
					me_time = holder1.me_time;
					break;
				case "ReceiveWebMessage":
					holder1.visitor_layout.setVisibility(View.VISIBLE);
					me_image = holder1.visitor_image;
					me_icon = holder1.visitor_icon;
					me_time = holder1.visitor_time;
					break;
				case "ReceiveMessage":
					holder1.visitor_layout.setVisibility(View.VISIBLE);
					me_image = holder1.visitor_image;
					me_icon = holder1.visitor_icon;
					me_time = holder1.visitor_time;
					break;
			}
			if (me_image == null)
				return;

			StringContent content = (StringContent) message.getContent();

			// Finished messages hold a media key or a string containing "http", resolved through
			// getMediaHost. Temporary (still sending) ones load the content string as is, with no
			// caching.
			if (!message.isTemporary())
				getMediaHost(content.getContent(), me_image);
			else
				scaleImage(message.isUrl(), content.getContent(), me_image);

		} else if (getItemViewType(position) == Enums.AccessoryType.News.ordinal())// 图文消息
		{
			// News rows always use the service side, because NewsHolder is built with the SERVICE
			// role and there is no switch on action type.
			NewsHolder holder1 = (NewsHolder) holder;
			me_icon = holder1.me_icon;
			me_loading = holder1.me_loading;
			me_warning = holder1.me_warning;
			me_warning_text = holder1.me_warning_text;
			me_name = holder1.me_name;
			me_time = holder1.me_time;

			NewsContent newsContent = (NewsContent) message.getContent();
			// The article list is handed to the NewsView on every bind.
			holder1.me_news.addNews(newsContent.getArticles());

		} else if (getItemViewType(position) == Enums.AccessoryType.Voice.ordinal())// 语音消息
		{
			VoiceHolder holder2 = (VoiceHolder) holder;

			switch (message.getActionType())
			{
				case "CoerceInviteGuestMessage":
				case "SendMessage":
					holder2.me_layout.setVisibility(View.VISIBLE);
					holder2.me_voice_layout.setVisibility(View.VISIBLE);
					me_duration = holder2.me_duration;
					me_duration_text = holder2.me_duration_text;
					me_name = holder2.me_name;
					me_icon = holder2.me_icon;
					me_time = holder2.me_time;
					me_anim = holder2.me_anim;
					me_loading = holder2.me_loading;
					me_warning = holder2.me_warning;
					me_warning_text = holder2.me_warning_text;
					break;
				case "ResponseMessage":
					holder2.me_layout.setVisibility(View.VISIBLE);
					holder2.me_voice_layout.setVisibility(View.VISIBLE);
					me_duration = holder2.me_duration;
					me_duration_text = holder2.me_duration_text;
					me_name = holder2.me_name;
					me_icon = holder2.me_icon;
					me_time = holder2.me_time;
					me_anim = holder2.me_anim;
					break;
				case "ReceiveWebMessage":
					holder2.visitor_layout.setVisibility(View.VISIBLE);
					holder2.visitor_voice_layout.setVisibility(View.VISIBLE);
					me_duration = holder2.visitor_duration;
					me_duration_text = holder2.visitor_duration_text;
					me_time = holder2.visitor_time;
					me_anim = holder2.visitor_anim;
					me_icon = holder2.visitor_icon;
					break;
				case "ReceiveMessage":
					holder2.visitor_layout.setVisibility(View.VISIBLE);
					holder2.visitor_voice_layout.setVisibility(View.VISIBLE);
					me_duration = holder2.visitor_duration;
					me_duration_text = holder2.visitor_duration_text;
					me_time = holder2.visitor_time;
					me_anim = holder2.visitor_anim;
					me_icon = holder2.visitor_icon;
					break;
			}
			if (me_duration == null)
				return;

			// The decor view's root width is the screen-wide bound for the voice bubble.
			View view = (((Activity) context).getWindow().getDecorView());

			/*
			 * 声音消息动态设置width
			 * 最大长度为屏幕宽度减去138dp，最小长度为50dp
			 * 根据声音长度占总长度最大60做线性计算
			 * fun(x)=kx+b
			 * fun(0)=50
			 * fun(60)=最大长度
			 */
			int maximum = view.getRootView().getWidth() - DensityUtils.dp2px(context, 138);
			int duration;

			// Finished messages read the duration from VoiceContent and show it as N". A temporary
			// message holds the seconds as a string; a non-numeric string throws
			// NumberFormatException.
			if (!message.isTemporary())
			{
				duration = ((VoiceContent) message.getContent()).getVoiceDuration();
				me_duration_text.setVisibility(View.VISIBLE);
				me_duration_text.setText(Math.round(duration) + "\"");
				me_anim.setVisibility(View.VISIBLE);
			} else
			{
				duration = Integer.parseInt(((StringContent) message.getContent()).getContent());
				me_duration_text.setVisibility(View.GONE);
				me_anim.setVisibility(View.GONE);
			}

			ViewGroup.LayoutParams params = me_duration.getLayoutParams();
			// Example: root width 1080px at density 3 gives maximum 1080 - 414 = 666px and a 50dp
			// floor of 150px. A 30s clip then gets 150 + 0.5 × 516 = 408px, and 60s or more gets
			// 666px.
			if (duration >= 60)
			{
				params.width = maximum;
			} else
				params.width = (int) (DensityUtils.dp2px(context, 50) + (duration / 60f) * (maximum - DensityUtils.dp2px(context, 50)));

		} else if (getItemViewType(position) == Enums.AccessoryType.Video.ordinal())
		{
			// Same side rules as images; the bubble shows the video's thumbnail.
			VideoHolder holder3 = (VideoHolder) holder;

			switch (message.getActionType())
			{
				case "CoerceInviteGuestMessage":
				case "SendMessage":
					holder3.me_layout.setVisibility(View.VISIBLE);
					me_image = holder3.me_image;
					me_name = holder3.me_name;
					me_icon = holder3.me_icon;
					me_time = holder3.me_time;
					me_loading = holder3.me_loading;
					me_warning = holder3.me_warning;
					me_warning_text = holder3.me_warning_text;
					break;
				case "ResponseMessage":
					holder3.me_layout.setVisibility(View.VISIBLE);
					me_image = holder3.me_image;
					me_name = holder3.me_name;
					me_icon = holder3.me_icon;
					me_time = holder3.me_time;
					break;
				case "ReceiveWebMessage":
					holder3.visitor_layout.setVisibility(View.VISIBLE);
					me_image = holder3.visitor_image;
					me_icon = holder3.visitor_icon;
					me_time = holder3.visitor_time;
					break;
				case "ReceiveMessage":
					holder3.visitor_layout.setVisibility(View.VISIBLE);
					me_image = holder3.visitor_image;
					me_icon = holder3.visitor_icon;
					me_time = holder3.visitor_time;
					break;
			}

			if (me_image == null)
				return;

			// The thumbnail ID takes the place of the image content and goes through the same
			// finished or temporary split.
			VideoContent content = (VideoContent) message.getContent();

			if (!message.isTemporary())
				getMediaHost(content.getThumbID(), me_image);
			else
				scaleImage(message.isUrl(), content.getThumbID(), me_image);

		} else if (getItemViewType(position) == Enums.AccessoryType.Head.ordinal())
		{
			// Reads the message's own conversation, not the adapter's current one.
			Conversation sessionObject = message.getConversation();
			HeadHolder headHolder = (HeadHolder) holder;
			String time = sessionObject.getStartTime();
			if (time != null && !time.isEmpty())
			{
				// The day view gets the first space-separated token and the time view the last. A
				// string without spaces fills both views with the whole string.
				String[] split = time.split(" ");
				headHolder.day.setText(split[0]);
				headHolder.time.setText(split[split.length - 1]);
			}

			String duration = sessionObject.getDuration();
			if (duration != null && !duration.isEmpty())
			{
				headHolder.duration.setText(duration);
			} else
			{
				// A missing duration is shown as zero minutes.
				headHolder.duration.setText("0分钟");
			}

			headHolder.desc.setText(sessionObject.getSessionRemark());

			List<ConversationTag> tags = sessionObject.getTags();
			if (tags != null && !tags.isEmpty())
			{
				// Joins the tag titles with a full-width comma. For example, tags X, Y and Z
				// become "X，Y，Z".
				StringBuilder tagBuilder = new StringBuilder();
				for (int i = 0; i < tags.size(); i++)
				{
					tagBuilder.append(tags.get(i).getTitle());
					if (i < tags.size() - 1)
					{
						tagBuilder.append("，");
					}
				}
				headHolder.tags.setText(tagBuilder);
			}

			headHolder.customService.setText(sessionObject.getUserName());
			headHolder.source.setText(sessionObject.getSessionSource());

		} else if (getItemViewType(position) == Enums.AccessoryType.History.ordinal())// 聊天记录顶部
		{
			HistoryHolder holder1 = (HistoryHolder) holder;
			// A null or empty last session ID shows "no more history"; anything else shows
			// "history is above". notifyHead relies on this to flip the label.
			holder1.day.setText(TextUtils.isEmpty(conversation.getLastSessionID()) ? "无更多历史消息" : "以上是历史消息");

		} else if (getItemViewType(position) == Enums.AccessoryType.Location.ordinal())// 位置信息
		{
			// Location rows are visitor-only.
			LocationHolder holder1 = (LocationHolder) holder;
			LocationContent content = (LocationContent) message.getContent();

			me_icon = holder1.visitor_icon;
			me_time = holder1.visitor_time;

			holder1.visitor_location_title.setText(content.getLabel());
			// The map is shown only when both coordinates are present. Either one failing
			// Double.parseDouble throws.
			if (!TextUtils.isEmpty(content.getLatitude()) && !TextUtils.isEmpty(content.getLongitude()))
			{
				holder1.visitor_location_map.setVisibility(View.VISIBLE);
				LatLng latLng = new LatLng(Double.parseDouble(content.getLatitude()), Double.parseDouble(content.getLongitude()));
				holder1.visitor_location_marker.setPosition(latLng);
				holder1.visitor_location_tencentMap.setCenter(latLng);
			} else
				holder1.visitor_location_map.setVisibility(View.GONE);
			// A missing scale defaults to "16" and is stored back into the content. A non-integer
			// scale throws in parseInt.
			if (TextUtils.isEmpty(content.getScale()))
				content.setScale("16");
			holder1.visitor_location_tencentMap.setZoom(Integer.parseInt(content.getScale()));

		} else if (getItemViewType(position) == Enums.AccessoryType.Scan.ordinal())// 扫码信息
		{
			// Scan rows have no avatar or time locals, so the bind ends at the icon check.
			ScanHolder holder1 = (ScanHolder) holder;
			ScanContent content = (ScanContent) message.getContent();
			// The launcher icon stands in until the QR image loads.
			GlideManager.load(context, content.getQrcodeUrl(), R.mipmap.ic_launcher, holder1.scan_qrCode);
			holder1.scan_source.setText(content.getTitle());
			holder1.scan_service.setText(content.getRelationUserID());
			holder1.scan_time.setText(TimeUtils.unitTime(message.getTime()));
			holder1.scan_group.setText(content.getRelationGroupID());

		} else if (getItemViewType(position) == Enums.AccessoryType.Link.ordinal())// 连接
		{
			// Link rows are visitor-only and show the title and description.
			LinkHolder holder1 = (LinkHolder) holder;
			me_icon = holder1.visitor_icon;
			me_time = holder1.visitor_time;

			LinkContent content = (LinkContent) message.getContent();
			holder1.visitor_link_title.setText(content.getTitle());
			holder1.visitor_link_content.setText(content.getDescription());

		} else if (getItemViewType(position) == Enums.AccessoryType.Template.ordinal())// 模板消息
		{
			// Template rows are service-only; TemplateView receives the whole message.
			TemplateHolder holder1 = (TemplateHolder) holder;

			me_name = holder1.me_name;
			me_icon = holder1.me_icon;
			me_time = holder1.me_time;
			me_loading = holder1.me_loading;
			me_warning = holder1.me_warning;
			me_warning_text = holder1.me_warning_text;

			holder1.me_template.setContent(message);
		} else if (getItemViewType(position) == Enums.AccessoryType.File.ordinal())// 文件信息
		{
			// File rows are service-only and reuse the loading and warning views.
			FileHolder holder1 = (FileHolder) holder;
			FileContent content = (FileContent) message.getContent();

			me_name = holder1.me_name;
			me_icon = holder1.me_icon;
			me_time = holder1.me_time;
			me_loading = holder1.me_loading;
			me_warning = holder1.me_warning;
			me_warning_text = holder1.me_warning_text;

			// Shows the title with the extension appended, so "report" and ".docx" become
			// "report.docx".
			holder1.me_file_title.setText(content.getTitle().concat(content.getFormat()));
			holder1.me_file_content.setText(Utils.formatFileSize(content.getFileLen()));

			int res;
			// The icon is chosen by extension, with file_other for anything unlisted. A null
			// format would throw in the string switch.
			switch (content.getFormat())
			{
				case ".doc":
				case ".docx":
					res = R.drawable.file_word;
					break;
				case ".xls":
				case ".xlsx":
					res = R.drawable.file_excel;
					break;
				case ".ppt":
				case ".pptx":
					res = R.drawable.file_powerpoint;
					break;
				default:
					res = R.drawable.file_other;
					break;
			}

			GlideManager.load(context, res, holder1.me_file_icon);
		}

		// The warning appears only for finished messages whose status is false and that carry
		// non-empty result text. It also requires the branch to have supplied both warning views.
		if (me_warning != null && me_warning_text != null && !message.isTemporary())
		{
			if (!message.getStatus() && !TextUtils.isEmpty(message.getResultConent()))
			{
				me_warning.setVisibility(View.VISIBLE);
				me_warning_text.setVisibility(View.VISIBLE);
				me_warning_text.setText(message.getResultConent());
			}
		}

		// System lines, scan, history and head rows supply no avatar and stop here.
		if (me_icon == null)
			return;

		String headImgUrl;
		// Service-side actions take the avatar from the local friend record for the sender. Every
		// other action shows the conversation's client avatar.
		if (message.getActionType().equals("SendMessage") || message.getActionType().equals("ResponseMessage") || message
			.getActionType().equals("CoerceInviteGuestMessage"))
		{
			Friend friend = logic.load(message.getUserID());
			headImgUrl = friend != null ? friend.getHeadImgUrl() : null;
		} else
			headImgUrl = conversation.getClientHeadImgUrl();

		if (TextUtils.isEmpty(headImgUrl))
			GlideManager.load(context, R.drawable.login_error_logo, me_icon);
		else
			GlideManager.load(context, headImgUrl.concat("/0"), R.drawable.login_error_logo, me_icon);

		// The name is shown only on finished messages whose sender differs from the message's
		// conversation user ID; otherwise it is hidden.
		if (me_name != null)
			if (!message.isTemporary() && !TextUtils.equals(message.getUserID(), message.getConversationUserID()))
			{
				me_name.setVisibility(View.VISIBLE);
				me_name.setText(Utils.unicodeEmoji(message.getUserName()));
			} else
				me_name.setVisibility(View.GONE);
		if (me_time != null)
			me_time.setText(message.getTime());
		// INVISIBLE rather than GONE keeps the spinner's space, so the bubble does not shift when
		// sending ends.
		if (me_loading != null)
			me_loading.setVisibility(message.isLoading() ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Has three paths. If the content contains "http", it loads from the last "http" onward and
	 * keeps the whole content as a fallback key. Otherwise, with a known or stored host, it loads
	 * host + the GetMediaFIle path + the key. Otherwise it asks the manager for the host; on error
	 * nothing is loaded.
	 */
	private void getMediaHost(String content, ImageView image)
	{
		if (content.contains("http"))//如果是Http 截取
			scaleImage(content, content.substring(content.lastIndexOf("http"), content.length()), image);
		else if (!TextUtils.isEmpty(host) || !TextUtils.isEmpty(host = (String) SPUtils.get(context, conversation.getAppID(), "")))//host是否为空
			scaleImage(host.concat("/API/FileDataAPI/GetMediaFIle?Key=").concat(content), image);
		else
		{
			//SPUtils if host is null Request to fetch a new host
			manager.getMediaHost(conversation.getAppID(), new Callback<String>()
			{
				// Stores the fetched host in preferences and in the field, so later binds take the
				// second path without another request.
				@Override
				protected void onSucceed(String data)
				{
					SPUtils.putWithApply(context, conversation.getAppID(), data);

					host = data;
					scaleImage(data.concat("/API/FileDataAPI/GetMediaFIle?Key=").concat(content), image);
				}

				@Override
				protected void onError(Object data)
				{

				}
			});

		}
	}

	/**
	 * Loads with memory and disk cache both skipped and a 10% thumbnail first. The view is then
	 * resized so its longer side is 160dp, keeping the aspect ratio. Example at density 2: a
	 * 400×200 image gives width 320px and height 200 × 320/400 = 160px.
	 */
	private void scaleImage(boolean isUrl, String url, ImageView image)
	{
		Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.1f).into(new ImageViewTarget<GlideDrawable>(image)
		{
			@Override
			protected void setResource(GlideDrawable resource)
			{
				ViewGroup.LayoutParams params = image.getLayoutParams();

				if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight())
				{
					params.width = DensityUtils.dp2px(context, 160);
					// The float cast keeps the ratio from truncating to 0 in integer division.
					params.height = (int) (resource.getIntrinsicHeight() * ((float) params.width / resource.getIntrinsicWidth()));
				} else
				{
					params.height = DensityUtils.dp2px(context, 160);
					params.width = (int) (resource.getIntrinsicWidth() * ((float) params.height / resource.getIntrinsicHeight()));
				}

				image.setLayoutParams(params);
				image.setImageDrawable(resource);
			}
		});
	}

	/**
	 * Same 160dp fitting as above, but only the memory cache is skipped, so the disk cache can
	 * serve repeated loads.
	 */
	private void scaleImage(String url, ImageView image)
	{
		Logger.d(ChatAdapterV2.class.getSimpleName(), "url:" + url);

		Glide.with(context).load(url).skipMemoryCache(true).thumbnail(0.1f).into(new ImageViewTarget<GlideDrawable>(image)
		{
			@Override
			protected void setResource(GlideDrawable resource)
			{
				ViewGroup.LayoutParams params = image.getLayoutParams();
				if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight())
				{
					params.width = DensityUtils.dp2px(context, 160);
					params.height = (int) (resource.getIntrinsicHeight() * ((float) params.width / resource.getIntrinsicWidth()));
				} else
				{
					params.height = DensityUtils.dp2px(context, 160);
					params.width = (int) (resource.getIntrinsicWidth() * ((float) params.height / resource.getIntrinsicHeight()));
				}

				image.setLayoutParams(params);
				image.setImageDrawable(resource);
			}
		});
	}

	/**
	 * Tries wxUrl first. If that load fails and a host is known or stored, it retries with host +
	 * the GetMediaFIle path + url (the full original content). With no host, the failure leaves
	 * the view without an image.
	 */
	private void scaleImage(final String url, String wxUrl, final ImageView image)
	{
		Logger.d(ChatAdapterV2.class.getSimpleName(), "url:" + url);
		Logger.d(ChatAdapterV2.class.getSimpleName(), "wxUrl:" + wxUrl);

		Glide.with(context).load(wxUrl).skipMemoryCache(true).thumbnail(0.1f).into(new ImageViewTarget<GlideDrawable>(image)
		{
			@Override
			protected void setResource(GlideDrawable resource)
			{
				ViewGroup.LayoutParams params = image.getLayoutParams();
				if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight())
				{
					params.width = DensityUtils.dp2px(context, 160);
					params.height = (int) (resource.getIntrinsicHeight() * ((float) params.width / resource.getIntrinsicWidth()));
				} else
				{
					params.height = DensityUtils.dp2px(context, 160);
					params.width = (int) (resource.getIntrinsicWidth() * ((float) params.height / resource.getIntrinsicHeight()));
				}

				image.setLayoutParams(params);
				image.setImageDrawable(resource);
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable)
			{
				super.onLoadFailed(e, errorDrawable);
				// The super call runs first so Glide's normal failure handling on the target still
				// happens before the retry.
				if (!TextUtils.isEmpty(host) || !TextUtils.isEmpty(host = (String) SPUtils.get(context, conversation.getAppID(), "")))
					scaleImage(host.concat("/API/FileDataAPI/GetMediaFIle?Key=").concat(url), image);
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return messages.size();
	}

	/**
	 * Passes the position straight to the list, so an out-of-range index throws
	 * IndexOutOfBoundsException.
	 */
	public Message getItem(int position)
	{
		return messages.get(position);
	}

	/**
	 * 复制聊天内容 {@link TextHolder#onCreateContextMenu(ContextMenu, View, ContextMenu.ContextMenuInfo)} <br>
	 * Activity -> onContextItemSelected -> OnCreateContextMenuListener<br>
	 * 聊天窗口activity点击事件的回调 把内容放入剪贴板
	 */
	public void clipboard()
	{
		// Copies whatever text the most recent TextHolder context menu stored, with an empty
		// label, then shows a toast.
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("", clipboard));
		Alert.showToast(context, "复制成功。");
	}

	/**
	 * Looks up the views shared by all rows according to role. The one-argument constructor looks
	 * up nothing and leaves role at 0, which equals VISITOR, so restore() does nothing for those
	 * holders (History, Head, Scan).
	 */
	class BaseHolder extends RecyclerView.ViewHolder
	{
		ImageView visitor_icon;

		ImageView me_icon;
		ContentLoadingProgressBar me_loading;
		ImageView me_warning;
		TextView me_warning_text;

		TextView me_name;
		View me_layout;
		TextView me_time;


		View visitor_layout;
		TextView visitor_time;

		/**
		 * Horizontal or vertical attachment container for each side, picked by the mode argument.
		 */
		View visitor_access_orientation_layout;
		View me_access_orientation_layout;

		/**
		 * Root view used for lookups; it stays null when the one-argument constructor is used.
		 */
		View v;
		int role;

		/**
		 * Also makes the visitor layout visible permanently. restore() skips VISITOR, so
		 * visitor-only holders never hide it.
		 */
		void initVisitor()
		{
			visitor_layout = v.findViewById(R.id.visitor_layout);
			visitor_layout.setVisibility(View.VISIBLE);
			visitor_icon = (ImageView) v.findViewById(R.id.visitor_icon);
			visitor_time = (TextView) v.findViewById(R.id.visitor_time);
		}

		/**
		 * Makes the service layout visible permanently. restore() for SERVICE resets only loading
		 * and warning, not this layout.
		 */
		void initService()
		{
			me_layout = v.findViewById(R.id.me_layout);
			me_layout.setVisibility(View.VISIBLE);
			me_icon = (ImageView) v.findViewById(R.id.me_icon);
			me_time = (TextView) v.findViewById(R.id.me_time);
			me_name = (TextView) v.findViewById(R.id.me_name);
			me_loading = (ContentLoadingProgressBar) v.findViewById(R.id.loading);
			me_warning = (ImageView) v.findViewById(R.id.warning);
			me_warning_text = (TextView) v.findViewById(R.id.warning_text);
		}

		/**
		 * Looks up both sides without touching visibility. restore() hides both before each bind,
		 * and the bind reveals one.
		 */
		void init()
		{
			visitor_layout = v.findViewById(R.id.visitor_layout);
			visitor_icon = (ImageView) v.findViewById(R.id.visitor_icon);
			visitor_time = (TextView) v.findViewById(R.id.visitor_time);
			me_layout = v.findViewById(R.id.me_layout);
			me_icon = (ImageView) v.findViewById(R.id.me_icon);
			me_time = (TextView) v.findViewById(R.id.me_time);
			me_name = (TextView) v.findViewById(R.id.me_name);
			me_loading = (ContentLoadingProgressBar) v.findViewById(R.id.loading);
			me_warning = (ImageView) v.findViewById(R.id.warning);
			me_warning_text = (TextView) v.findViewById(R.id.warning_text);
		}

		BaseHolder(View itemView)
		{
			super(itemView);
		}

		/**
		 * 根据角色初始化视图
		 *
		 * @param role roles{@link #VISITOR},{@link #SERVICE},
		 *             {@link #BOTH}
		 */
		BaseHolder(View v, int role)
		{
			super(v);

			this.v = v;
			this.role = role;

			if (role == VISITOR)
				initVisitor();
			else if (role == SERVICE)
				initService();
			else
				init();
		}

		/**
		 * Mode 0 selects the horizontal containers and any other value the vertical ones.
		 * ImageHolder, and VideoHolder through it, pass 1; the other mode-using holders pass 0.
		 */
		BaseHolder(View v, int role, int mode)
		{
			super(v);

			this.v = v;
			this.role = role;


			if (role == VISITOR)//访客消息
			{
				initVisitor();
				if (mode == 0)
					visitor_access_orientation_layout = v.findViewById(R.id.visitor_access_horizontal_layout);
				else
					visitor_access_orientation_layout = v.findViewById(R.id.visitor_access_vertical_layout);
				visitor_access_orientation_layout.setVisibility(View.VISIBLE);
			} else if (role == SERVICE)//客服消息
			{
				initService();
				if (mode == 0)
					me_access_orientation_layout = v.findViewById(R.id.me_access_horizontal_layout);
				else
					me_access_orientation_layout = v.findViewById(R.id.me_access_vertical_layout);
				me_access_orientation_layout.setVisibility(View.VISIBLE);
			} else
			{
				init();
				if (mode == 0)
				{
					visitor_access_orientation_layout = v.findViewById(R.id.visitor_access_horizontal_layout);
					me_access_orientation_layout = v.findViewById(R.id.me_access_horizontal_layout);
				} else
				{
					visitor_access_orientation_layout = v.findViewById(R.id.visitor_access_vertical_layout);
					me_access_orientation_layout = v.findViewById(R.id.me_access_vertical_layout);
				}
				visitor_access_orientation_layout.setVisibility(View.VISIBLE);
				me_access_orientation_layout.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * BOTH hides both sides, makes loading invisible and hides the warning. SERVICE resets
		 * only loading and warning, since its layout stays visible. VISITOR holders are left as
		 * they are.
		 */
		void restore()
		{
			if (role == BOTH)
			{
				visitor_layout.setVisibility(View.GONE);
				me_layout.setVisibility(View.GONE);
				me_loading.setVisibility(View.INVISIBLE);
				me_warning.setVisibility(View.INVISIBLE);
				me_warning_text.setVisibility(View.GONE);
			} else if (role == SERVICE)
			{
				me_loading.setVisibility(View.INVISIBLE);
				me_warning.setVisibility(View.INVISIBLE);
				me_warning_text.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 文字消息的holder
	 */
	class TextHolder extends BaseHolder implements View.OnClickListener, View.OnCreateContextMenuListener
	{
		View visitor_text_layout;
		TextView visitor_text;
		View me_text_layout;
		TextView me_text;

		TextView system_text;

		/**
		 * Both text containers are made visible once here; which one shows per message is decided
		 * by the outer me_layout or visitor_layout.
		 */
		TextHolder(View view)
		{
			super(view, BOTH);
			visitor_text_layout = view.findViewById(R.id.visitor_text_layout);
			visitor_text_layout.setVisibility(View.VISIBLE);
			visitor_text = (TextView) view.findViewById(R.id.visitor_text);
			me_text_layout = view.findViewById(R.id.me_text_layout);
			me_text_layout.setVisibility(View.VISIBLE);
			me_text = (TextView) view.findViewById(R.id.me_text);
			system_text = (TextView) view.findViewById(R.id.system_message);
			visitor_icon.setOnClickListener(this);
			visitor_text_layout.setOnCreateContextMenuListener(this);
			me_text_layout.setOnCreateContextMenuListener(this);
		}

		// 点击头像跳转到基本信息
		@Override
		public void onClick(View v)
		{
			// Registered only on the visitor avatar, so any call opens that client's info page.
			Intent intent = new Intent(context, ClientInfoActivity.class);
			intent.putExtra("appID", conversation.getAppID());
			intent.putExtra("clientID", conversation.getClientID());
			context.startActivity(intent);
		}

		/**
		 * 复制
		 * {#clipboard}
		 * <p>
		 * Activity -> onContextItemSelected -> OnCreateContextMenuListener <br>
		 * 长按聊天内容时设置参数以便activity点击事件的回调 设置剪贴板
		 *
		 * @param menu
		 * @param v     {@link #visitor_text_layout}  {@link #me_text_layout}
		 * @param menuInfo
		 */
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
		{
			((Activity) context).getMenuInflater().inflate(R.menu.clipboard, menu);
			// Stores the text of the side that was long-pressed. The activity's menu handler then
			// calls clipboard() to copy it.
			switch (v.getId())
			{
				case R.id.visitor_text_layout:
					clipboard = visitor_text.getText().toString();
					break;
				case R.id.me_text_layout:
					clipboard = me_text.getText().toString();
					break;
			}
		}
	}

	/**
	 * 图片消息的holder
	 */
	class ImageHolder extends BaseHolder implements View.OnClickListener
	{
		View visitor_video_layout;
		ImageView visitor_image;

		View me_video_layout;
		ImageView me_image;

		ImageHolder(View view)
		{
			// Uses the vertical attachment containers.
			super(view, BOTH, 1);
			visitor_video_layout = view.findViewById(R.id.visitor_video_layout);
			visitor_image = (ImageView) view.findViewById(R.id.visitor_image);
			me_video_layout = view.findViewById(R.id.me_video_layout);
			me_image = (ImageView) view.findViewById(R.id.me_image);
			visitor_icon.setOnClickListener(this);
			// Tapping either image bubble opens the material viewer; tapping the visitor avatar
			// opens client info.
			visitor_video_layout.setOnClickListener(this);
			me_video_layout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			Message message;// 当前消息
			Intent intent;// 跳转用的intent

			switch (v.getId())
			{
				case R.id.me_video_layout:
				case R.id.visitor_video_layout:

					message = getItem(getAdapterPosition());
					// Taps on images that are still sending are ignored.
					if (message.isTemporary())
						return;
					intent = new Intent(context, ConversationMaterialActivity.class);
					Object[] msges = filterMaterialMessage(message);
					// Passes every image and video message plus the tapped one's index, so the
					// viewer can page through them.
					intent.putExtra("position", (int) msges[0]);
					intent.putExtra("messages", (Serializable) msges[1]);
					context.startActivity(intent);
					break;

				case R.id.visitor_icon:

					intent = new Intent(context, ClientInfoActivity.class);
					intent.putExtra("appID", conversation.getAppID());
					intent.putExtra("clientID", conversation.getClientID());
					context.startActivity(intent);
					break;
			}

		}
	}

	/**
	 * 图文消息的holder
	 */
	class NewsHolder extends BaseHolder
	{
		NewsView me_news;

		NewsHolder(View view)
		{
			super(view, SERVICE, 0);

			me_news = (NewsView) view.findViewById(R.id.me_news);
			me_news.setVisibility(View.VISIBLE);
			me_news.setOnClickListener(new NewsView.OnClickNewsListener()
			{
				@Override
				public void onClick(View view, Article article)
				{
					Intent intent = new Intent(context, ChatAccDetailActivity.class);
					intent.putExtra("title", "图文详情");
					intent.putExtra("type", "news");
					intent.putExtra("newsID", article.getUrl());
					context.startActivity(intent);
				}
			});
		}
	}

	class TemplateHolder extends BaseHolder
	{
		TemplateView me_template;

		TemplateHolder(View v)
		{
			super(v, SERVICE, 0);
			me_template = (TemplateView) v.findViewById(R.id.me_template);
			me_template.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 视频holder
	 */
	class VideoHolder extends ImageHolder implements View.OnClickListener
	{
		/**
		 * Reuses ImageHolder's views and adds the play overlays. Because onClick is overridden,
		 * VideoHolder's version handles all three registered views.
		 */
		ImageView visitor_video;
		ImageView me_video;

		VideoHolder(View view)
		{
			super(view);

			visitor_video = (ImageView) view.findViewById(R.id.visitor_video);
			me_video = (ImageView) view.findViewById(R.id.me_video);
			visitor_video.setVisibility(View.VISIBLE);
			me_video.setVisibility(View.VISIBLE);
			visitor_icon.setOnClickListener(this);
			visitor_video_layout.setOnClickListener(this);
			me_video_layout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			Message message;// 当前消息
			Intent intent;// 跳转用的intent

			switch (v.getId())
			{
				case R.id.me_video_layout:
				case R.id.visitor_video_layout:

					message = getItem(getAdapterPosition());
					// Also requires a non-empty host, which is set only after some media lookup in
					// this adapter has resolved it.
					if (message.isTemporary() || TextUtils.isEmpty(host))
						return;
					intent = new Intent(context, ConversationMaterialActivity.class);
					Object[] msges = filterMaterialMessage(message);
					intent.putExtra("position", (int) msges[0]);
					intent.putExtra("messages", (Serializable) msges[1]);
					context.startActivity(intent);
					break;

				case R.id.visitor_icon:

					intent = new Intent(context, ClientInfoActivity.class);
					intent.putExtra("appID", conversation.getAppID());
					intent.putExtra("clientID", conversation.getClientID());
					context.startActivity(intent);
					break;
			}

		}
	}

	/**
	 * 语音消息的holder
	 */
	class VoiceHolder extends BaseHolder implements View.OnClickListener
	{
		View visitor_voice_layout;
		View visitor_duration;
		ImageView visitor_anim;
		TextView visitor_duration_text;
		View me_voice_layout;
		View me_duration;
		ImageView me_anim;
		TextView me_duration_text;

		/**
		 * Both voice containers are made visible once. Taps on either duration bar play audio, and
		 * the visitor avatar opens client info.
		 */
		VoiceHolder(View view)
		{
			super(view, BOTH);

			visitor_voice_layout = view.findViewById(R.id.visitor_voice_layout);
			visitor_voice_layout.setVisibility(View.VISIBLE);
			visitor_anim = (ImageView) view.findViewById(R.id.visitor_recoder_anim);
			visitor_duration = view.findViewById(R.id.visitor_voice_duration);
			visitor_duration_text = (TextView) view.findViewById(R.id.visitor_duration_text);
			me_voice_layout = view.findViewById(R.id.me_voice_layout);
			me_voice_layout.setVisibility(View.VISIBLE);
			me_anim = (ImageView) view.findViewById(R.id.me_recoder_anim);
			me_duration = view.findViewById(R.id.me_voice_duration);
			me_duration_text = (TextView) view.findViewById(R.id.me_duration_text);
			visitor_duration.setOnClickListener(this);
			me_duration.setOnClickListener(this);
			visitor_icon.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			Message message;// 当前消息
			Intent intent;// 跳转用的intent

			switch (v.getId())
			{
				case R.id.me_voice_duration:
				case R.id.visitor_voice_duration:
					// Voice messages that are still sending do not play.
					message = getItem(getAdapterPosition());

					if (!message.isTemporary())
					{
						final VoiceContent voiceContent = (VoiceContent) message.getContent();
						final ImageView anim;
						final int bg;
						final int icon;

						// Picks the animation view and its animated and static drawables according
						// to the side that was tapped.
						if (v.getId() == R.id.visitor_voice_duration)
						{
							anim = visitor_anim;
							bg = R.drawable.play_v_anim;
							icon = R.drawable.v_anim3;
						} else
						{
							anim = me_anim;
							bg = R.drawable.play_m_anim;
							icon = R.drawable.m_anim3;
						}

						// Resolves the host in the same order as getMediaHost, then writes the
						// found host back to preferences before playing.
						if (TextUtils.isEmpty(host))
							host = (String) SPUtils.get(context, conversation.getAppID(), "");

						if (!TextUtils.isEmpty(host))
						{
							SPUtils.putWithApply(context, conversation.getAppID(), host);
							attemptPlay(voiceContent.getVoiceID(), anim, bg, icon);
						} else
						{
							//sp 中没缓存url 重新去请求拿 sp 缓存起来
							manager.getMediaHost(conversation.getAppID(), new Callback<String>()
							{
								@Override
								protected void onSucceed(String host)
								{
									SPUtils.putWithApply(context, conversation.getAppID(), host);
									ChatAdapterV2.this.host = host;
									attemptPlay(voiceContent.getVoiceID(), anim, bg, icon);
								}

								@Override
								protected void onError(Object data)
								{

								}
							});
						}
					}
					break;

				case R.id.visitor_icon:
					intent = new Intent(context, ClientInfoActivity.class);
					intent.putExtra("appID", conversation.getAppID());
					intent.putExtra("clientID", conversation.getClientID());
					context.startActivity(intent);
					break;
			}

		}
	}

	/**
	 * Key of the last voice started; null until the first play.
	 */
	private String voiceID;

	/**
	 * A new key starts the animation, plays host + the GetMediaFIle path + key, and remembers the
	 * key. The same key toggles: it pauses and shows the static icon if playing, or starts again
	 * if not. Example: tap A to play, tap A to pause, tap A to play again. The key must not be
	 * null because equals is called on it.
	 */
	private void attemptPlay(final String voiceID, final ImageView anim, final int bg, final int icon)
	{
		if (!voiceID.equals(this.voiceID))
		{
			anim.setBackgroundResource(bg);
			// The cast needs the bg drawable to be an animation-list, which setBackgroundResource
			// has just installed.
			AnimationDrawable animation = (AnimationDrawable) anim.getBackground();
			animation.start();

			MediaManager.playSound(host.concat("/API/FileDataAPI/GetMediaFIle?Key=").concat(voiceID), new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					anim.setBackgroundResource(icon);
				}
			});

			this.voiceID = voiceID;
		} else
		{
			if (MediaManager.isPlaying())
			{
				MediaManager.onPause();
				anim.setBackgroundResource(icon);
			} else
			{
				anim.setBackgroundResource(bg);
				AnimationDrawable animation = (AnimationDrawable) anim.getBackground();
				animation.start();

				MediaManager.playSound(host.concat("/API/FileDataAPI/GetMediaFIle?Key=").concat(voiceID), new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer mp)
					{
						anim.setBackgroundResource(icon);
					}
				});
			}
		}
	}

	/**
	 * Built with the one-argument base constructor, so no role views are looked up and restore()
	 * leaves it alone.
	 */
	class HistoryHolder extends BaseHolder
	{
		View start_layout;
		TextView day;

		HistoryHolder(View view)
		{
			super(view);
			start_layout = view.findViewById(R.id.start_layout);
			start_layout.setVisibility(View.VISIBLE);
			day = (TextView) view.findViewById(R.id.start_time);
		}

	}

	/**
	 * Visitor-only row. Tapping the card opens the link's detail page, and tapping the avatar
	 * opens client info.
	 */
	class LinkHolder extends BaseHolder implements View.OnClickListener
	{
		View visitor_link_layout;
		TextView visitor_link_title;
		TextView visitor_link_content;

		LinkHolder(View view)
		{
			super(view, VISITOR, 0);
			visitor_link_layout = view.findViewById(R.id.visitor_link_layout);
			visitor_link_layout.setVisibility(View.VISIBLE);
			visitor_link_title = (TextView) view.findViewById(R.id.link_title);
			visitor_link_content = (TextView) view.findViewById(R.id.link_content);
			visitor_icon.setOnClickListener(this);
			visitor_link_layout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			Message message;// 当前消息
			Intent intent;// 跳转用的intent

			switch (v.getId())
			{
				case R.id.visitor_icon:
					intent = new Intent(context, ClientInfoActivity.class);
					intent.putExtra("appID", conversation.getAppID());
					intent.putExtra("clientID", conversation.getClientID());
					context.startActivity(intent);
					break;
				// Opens the detail activity with type "news" and the link URL as newsID.
				case R.id.visitor_link_layout:
					message = getItem(getAdapterPosition());
					LinkContent content = (LinkContent) message.getContent();
					intent = new Intent(context, ChatAccDetailActivity.class);
					intent.putExtra("title", "链接详情");
					intent.putExtra("type", "news");
					intent.putExtra("newsID", content.getUrl());
					context.startActivity(intent);
					break;
			}
		}
	}

	/**
	 * Service-only row; tapping it opens a detail page for the file.
	 */
	class FileHolder extends BaseHolder implements View.OnClickListener
	{
		View me_file_layout;
		ImageView me_file_icon;
		TextView me_file_title, me_file_content;

		FileHolder(View view)
		{
			super(view, SERVICE, 0);
			me_file_layout = view.findViewById(R.id.file_layout);
			me_file_layout.setVisibility(View.VISIBLE);
			me_file_icon = (ImageView) view.findViewById(R.id.file_icon);
			me_file_title = (TextView) view.findViewById(R.id.file_material_title);
			me_file_content = (TextView) view.findViewById(R.id.file_material_size);
			me_file_layout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			Message message;// 当前消息
			Intent intent;// 跳转用的intent

			switch (v.getId())
			{
				case R.id.file_layout:
					message = getItem(getAdapterPosition());
					FileContent content = (FileContent) message.getContent();
					intent = new Intent(context, ChatAccDetailActivity.class);
					intent.putExtra("title", "文件详情");

					// Office extensions open as type "news", with the file URL wrapped in an
					// online Office viewer address. Every other format opens as type "pdf" with
					// the message ID and the raw URL.
					switch (content.getFormat())
					{
						case ".doc":
						case ".docx":
						case ".xls":
						case ".xlsx":
						case ".ppt":
						case ".pptx":
							intent.putExtra("type", "news");
							intent.putExtra("newsID", "https://view.officeapps.live.com/op/view.aspx?src=" + content.getUrl());
							break;

						default:
							intent.putExtra("type", "pdf");
							intent.putExtra("ID", message.getID());
							intent.putExtra("newsID", content.getUrl());
							break;
					}

					context.startActivity(intent);
					break;
			}
		}
	}

	/**
	 * One-argument base constructor, so no avatar or time views; only the scan card fields are
	 * looked up.
	 */
	class ScanHolder extends BaseHolder
	{
		View scan_message;
		ImageView scan_qrCode;
		TextView scan_source;
		TextView scan_group;
		TextView scan_service;
		TextView scan_time;

		ScanHolder(View view)
		{
			super(view);

			scan_message = view.findViewById(R.id.scan_message);
			scan_message.setVisibility(View.VISIBLE);
			scan_qrCode = (ImageView) view.findViewById(R.id.chat_item_qrcode);
			scan_source = (TextView) view.findViewById(R.id.chat_item_source);
			scan_group = (TextView) view.findViewById(R.id.chat_item_group);
			scan_service = (TextView) view.findViewById(R.id.chat_item_service);
			scan_time = (TextView) view.findViewById(R.id.chat_item_time);
		}
	}

	/**
	 * Extends HistoryHolder, so the start layout is also shown and its day view is reused for the
	 * session's date part.
	 */
	class HeadHolder extends HistoryHolder
	{
		private View head_layout;
		private TextView time;
		private TextView duration;
		private TextView customService;
		private TextView desc;
		private TextView tags;
		private TextView source;

		HeadHolder(View view)
		{
			super(view);
			head_layout = view.findViewById(R.id.head_layout);
			head_layout.setVisibility(View.VISIBLE);
			time = (TextView) view.findViewById(R.id.chat_head_time);
			duration = (TextView) view.findViewById(R.id.chat_head_duration);
			customService = (TextView) view.findViewById(R.id.chat_head_custom_service);
			desc = (TextView) view.findViewById(R.id.chat_head_desc);
			tags = (TextView) view.findViewById(R.id.chat_head_tags);
			source = (TextView) view.findViewById(R.id.chat_head_source);
		}
	}

	/**
	 * Shows a small non-interactive map. Zoom, scroll gestures and scale controls are disabled,
	 * and one marker per holder is moved on each bind.
	 */
	class LocationHolder extends BaseHolder implements View.OnClickListener
	{
		View visitor_location_layout;
		TextView visitor_location_title;
		MapView visitor_location_map;
		TencentMap visitor_location_tencentMap;
		Marker visitor_location_marker;

		LocationHolder(View view)
		{
			super(view, VISITOR, 0);

			visitor_location_layout = view.findViewById(R.id.visitor_location_layout);
			visitor_location_layout.setVisibility(View.VISIBLE);
			visitor_location_title = (TextView) view.findViewById(R.id.visitor_location_text);
			visitor_location_map = (MapView) view.findViewById(R.id.visitor_location_map);
			visitor_location_tencentMap = visitor_location_map.getMap();

			// The marker is created once per holder and repositioned on bind, so recycled rows do
			// not pile up markers.
			visitor_location_marker = visitor_location_tencentMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker()).draggable(false));
			visitor_location_tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener()
			{
				@Override
				public boolean onMarkerClick(Marker marker)
				{
					// Returning false leaves the map's default marker-click behaviour in place.
					return false;
				}
			});

			UiSettings mapUi = visitor_location_map.getUiSettings();
			mapUi.setLogoPosition(0);
			mapUi.setZoomGesturesEnabled(false);
			mapUi.setScrollGesturesEnabled(false);
			mapUi.setScaleControlsEnabled(false);
			visitor_icon.setOnClickListener(this);
			visitor_location_layout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			Message message;// 当前消息
			Intent intent;// 跳转用的intent

			switch (v.getId())
			{
				// Hands the raw latitude, longitude and scale strings to MapActivity.
				case R.id.visitor_location_layout:
					message = getItem(getAdapterPosition());
					LocationContent content = (LocationContent) message.getContent();
					intent = new Intent(context, MapActivity.class);
					intent.putExtra("latitude", content.getLatitude());
					intent.putExtra("longitude", content.getLongitude());
					intent.putExtra("scale", content.getScale());
					context.startActivity(intent);

					break;
				case R.id.visitor_icon:
					intent = new Intent(context, ClientInfoActivity.class);
					intent.putExtra("appID", conversation.getAppID());
					intent.putExtra("clientID", conversation.getClientID());
					context.startActivity(intent);
					break;
			}
		}
	}
}
