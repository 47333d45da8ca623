/*
 * Binds the message_other_list ListView into OtherMessageFragment's field and clears it on unbind,
 * which throws if the bindings are already cleared.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class OtherMessageFragment_ViewBinding implements Unbinder
{
	private OtherMessageFragment target;

	@UiThread public OtherMessageFragment_ViewBinding(OtherMessageFragment target, View source)
	{
		this.target = target;
		target.messageOtherList = Utils.findRequiredViewAsType(source, R.id.message_other_list, "field 'messageOtherList'", ListView.class);
	}

	@Override @CallSuper public void unbind()
	{
		OtherMessageFragment target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.messageOtherList = null;
	}
}
