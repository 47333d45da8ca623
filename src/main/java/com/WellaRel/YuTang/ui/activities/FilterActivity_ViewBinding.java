/*
 * Connects FilterActivity's filter form to its layout: a value TextView for each criterion, a
 * matching title TextView for each, an address EditText, two time fields, and the rows and buttons
 * that react to taps. The constructor resolves every id under one root view and gives sixteen
 * clickable views a debounced listener. Every listener calls the activity's single
 * onViewClicked(View), so the activity must branch on the tapped view. unbind undoes all of it
 * once: it nulls the twenty-seven activity fields and then clears each stored click view's
 * listener. Adding a clickable view means adding a field here, a lookup and listener in the
 * constructor, and both lines in unbind.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to reject a second call.
   */
  private FilterActivity target;

  /**
   * Each *ClickView field keeps the view that received a listener so that unbind can detach it.
   * For the row layouts and buttons this field is the only reference, since the activity has no
   * field for them.
   */
  private View endTimeClickView;

  private View startTimeClickView;

  private View typeLayoutClickView;

  private View officialWeChatLayoutClickView;

  private View sexLayoutClickView;

  private View ageLayoutClickView;

  private View sourceLayoutClickView;

  private View qrCodeLayoutClickView;

  private View contactInformationLayoutClickView;

  private View visitedTimesLayoutClickView;

  private View tagsLayoutClickView;

  /**
   * Holds a clickable view that is found by a numeric id literal rather than an R.id name; it is
   * released like the others.
   */
  private View unnamed2131297114ClickView;

  private View statusLayoutClickView;

  private View saveClickView;

  private View unnamed2131297070ClickView;

  private View clearClickView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Resolves against the window's decor view, so the layout must already be installed; any
    // missing required id makes the lookup throw, and the activity fails to bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // end_time is both a field and a click target: findRequiredView fetches it once, castView
    // checks that it is a TextView, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener is an anonymous class that captures target, which is why unbind must clear
        // it to drop the view's reference to the activity.
        target.onViewClicked(clicked);
      }
    });
    // The value TextViews below have no listeners. Taps are taken by their *_layout rows,
    // registered further down, so a tap on a row, not on its text, reaches onViewClicked.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.officialWeChat = Utils.findRequiredViewAsType(source, R.id.official_weChat, "field 'officialWeChat'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", TextView.class);
    target.contactInformation = Utils.findRequiredViewAsType(source, R.id.contact_information, "field 'contactInformation'", TextView.class);
    target.visitedTimes = Utils.findRequiredViewAsType(source, R.id.visited_times, "field 'visitedTimes'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TextView.class);
    // Uses a numeric id literal where the other lookups use R.id names; it still throws if no such
    // view is under source.
    target.service = Utils.findRequiredViewAsType(source, 2131297101, "field 'service'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // address is the only EditText here and has no click listener; edits to it are not routed
    // through this binding.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    // start_time is bound like end_time, as both a field and a click target, and shares the same
    // handler, so the activity must compare view ids to tell the two apart.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title TextViews are looked up by type only and get no listener; a missing or
    // non-TextView id throws before any later view is bound.
    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'timeTitle'", TextView.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
    target.officialWeChatTitle = Utils.findRequiredViewAsType(source, R.id.official_weChat_title, "field 'officialWeChatTitle'", TextView.class);
    target.sexTitle = Utils.findRequiredViewAsType(source, R.id.sex_title, "field 'sexTitle'", TextView.class);
    target.ageTitle = Utils.findRequiredViewAsType(source, R.id.age_title, "field 'ageTitle'", TextView.class);
    target.sourceTitle = Utils.findRequiredViewAsType(source, R.id.source_title, "field 'sourceTitle'", TextView.class);
    target.qrCodeTitle = Utils.findRequiredViewAsType(source, R.id.qrCode_title, "field 'qrCodeTitle'", TextView.class);
    target.contactInformationTitle = Utils.findRequiredViewAsType(source, R.id.contact_information_title, "field 'contactInformationTitle'", TextView.class);
    target.visitedTimesTitle = Utils.findRequiredViewAsType(source, R.id.visited_times_title, "field 'visitedTimesTitle'", TextView.class);
    target.tagsTitle = Utils.findRequiredViewAsType(source, R.id.tags_title, "field 'tagsTitle'", TextView.class);
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'serviceTitle'", TextView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.status_title, "field 'statusTitle'", TextView.class);
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.locationTitle, "field 'locationTitle'", TextView.class);
    // From here on, views are bound for clicks only: the error text names just the method, and the
    // stored ClickView field is the binding's sole handle on each view.
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClicked'");
    typeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.official_weChat_layout, "method 'onViewClicked'");
    officialWeChatLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onViewClicked'");
    sexLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_layout, "method 'onViewClicked'");
    ageLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.source_layout, "method 'onViewClicked'");
    sourceLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCode_layout, "method 'onViewClicked'");
    qrCodeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_information_layout, "method 'onViewClicked'");
    contactInformationLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.visited_times_layout, "method 'onViewClicked'");
    visitedTimesLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_layout, "method 'onViewClicked'");
    tagsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297114, "method 'onViewClicked'");
    unnamed2131297114ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_layout, "method 'onViewClicked'");
    statusLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // save and clear feed the same onViewClicked(View) as the rows, so the handler must branch on
    // view id for them too.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297070, "method 'onViewClicked'");
    unnamed2131297070ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound last; if any earlier lookup threw, this listener is never installed and no binding
    // object exists to unbind.
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws IllegalStateException rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding can no longer reach the activity.
    this.target = null;

    // Releasing every view field lets the activity outlive its views without holding them;
    // afterwards these fields stay null unless the activity is bound again.
    target.endTime = null;
    target.type = null;
    target.officialWeChat = null;
    target.sex = null;
    target.age = null;
    target.source = null;
    target.qrCode = null;
    target.contactInformation = null;
    target.visitedTimes = null;
    target.tags = null;
    target.service = null;
    target.status = null;
    target.address = null;
    target.startTime = null;
    target.timeTitle = null;
    target.typeTitle = null;
    target.officialWeChatTitle = null;
    target.sexTitle = null;
    target.ageTitle = null;
    target.sourceTitle = null;
    target.qrCodeTitle = null;
    target.contactInformationTitle = null;
    target.visitedTimesTitle = null;
    target.tagsTitle = null;
    target.serviceTitle = null;
    target.statusTitle = null;
    target.locationTitle = null;

    // Listeners are cleared through the stored views because the activity's fields, including
    // endTime and startTime, are already null, and the row layouts never had a field.
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    typeLayoutClickView.setOnClickListener(null);
    typeLayoutClickView = null;
    officialWeChatLayoutClickView.setOnClickListener(null);
    officialWeChatLayoutClickView = null;
    sexLayoutClickView.setOnClickListener(null);
    sexLayoutClickView = null;
    ageLayoutClickView.setOnClickListener(null);
    ageLayoutClickView = null;
    sourceLayoutClickView.setOnClickListener(null);
    sourceLayoutClickView = null;
    qrCodeLayoutClickView.setOnClickListener(null);
    qrCodeLayoutClickView = null;
    contactInformationLayoutClickView.setOnClickListener(null);
    contactInformationLayoutClickView = null;
    visitedTimesLayoutClickView.setOnClickListener(null);
    visitedTimesLayoutClickView = null;
    tagsLayoutClickView.setOnClickListener(null);
    tagsLayoutClickView = null;
    unnamed2131297114ClickView.setOnClickListener(null);
    unnamed2131297114ClickView = null;
    statusLayoutClickView.setOnClickListener(null);
    statusLayoutClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    unnamed2131297070ClickView.setOnClickListener(null);
    unnamed2131297070ClickView = null;
    clearClickView.setOnClickListener(null);
    // Both references are dropped, so the binding itself holds no views after unbind.
    clearClickView = null;
  }
}
