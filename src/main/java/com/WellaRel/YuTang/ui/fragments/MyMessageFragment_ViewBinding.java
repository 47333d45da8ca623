/*
 * Connects the fragment's four view fields to their views by id and sends clicks on the waiting
 * area to onViewClicked. unbind reverses this: it clears the fields and the click listener, and it
 * throws if called a second time. ButterKnife.bind in the fragment creates this object, and the
 * fragment's onDestroyView calls unbind.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.ListViewForScrollView;
import com.WellaRel.YuTang.ui.views.RecyclerViewForScrollView;

public class MyMessageFragment_ViewBinding implements Unbinder
{
	private MyMessageFragment target;
	private View view2131296886;

	@UiThread public MyMessageFragment_ViewBinding(final MyMessageFragment target, View source)
	{
		this.target = target;
		// findRequiredViewAsType throws when the layout has no view with this id or the view has a
		// different type, so a layout change shows up at bind time.
		target.messageMeWaitingNum = Utils.findRequiredViewAsType(source, R.id.message_me_waiting_num, "field 'messageMeWaitingNum'", TextView.class);
		target.messageMeWaitingNum2 = Utils.findRequiredViewAsType(source, R.id.message_me_waiting_num2, "field 'messageMeWaitingNum2'", TextView.class);
		target.messageMeList = Utils.findRequiredViewAsType(source, R.id.message_me_list, "field 'messageMeList'", ListViewForScrollView.class);
		target.messageMeNewly = Utils.findRequiredViewAsType(source, R.id.message_me_newly, "field 'messageMeNewly'", RecyclerViewForScrollView.class);
		view2131296886 = Utils.findRequiredView(source, R.id.message_me_waiting_layout, "method 'onViewClicked'");
		// DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
		// double tap opens WaitingMessageActivity only once.
		view2131296886.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View p0)
			{
				target.onViewClicked();
			}
		});
	}

	@Override @CallSuper public void unbind()
	{
		MyMessageFragment target = this.target;
		// A second unbind throws instead of failing quietly.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.messageMeWaitingNum = null;
		target.messageMeWaitingNum2 = null;
		target.messageMeList = null;
		target.messageMeNewly = null;
		// Removing the listener stops the layout view from keeping a reference to the fragment.
		view2131296886.setOnClickListener(null);
		view2131296886 = null;
	}
}
