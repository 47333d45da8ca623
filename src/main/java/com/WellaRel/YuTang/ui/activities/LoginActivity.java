/*
 * Drives the login screen: it fills the sign-in form from locally saved accounts, validates input,
 * and hands login and registration requests to network helpers through EventBus. Loading is split
 * across threads: onCreate posts LoadAccount and LoadAllAccount, background subscribers read
 * AccountLogic and post AddAccount or AddAllAccount, and main-thread subscribers update the form
 * and the account dropdown. Form actions post LoginEvent or RegistEvent, whose async subscribers
 * call LoginUtils or AccountManager and close the progress dialog from their callbacks; a
 * successful login opens MainActivity and finishes this screen. A layout listener lifts the form
 * above the soft keyboard, and touch dispatch collapses the dropdown on outside taps.
 */
package com.WellaRel.YuTang.ui.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.AccountLogic;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Login;
import com.WellaRel.YuTang.events.AddAccount;
import com.WellaRel.YuTang.events.AddAllAccount;
import com.WellaRel.YuTang.events.ExitEvent;
import com.WellaRel.YuTang.events.LoadAccount;
import com.WellaRel.YuTang.events.LoadAllAccount;
import com.WellaRel.YuTang.events.LoginEvent;
import com.WellaRel.YuTang.events.ReconnectEvent;
import com.WellaRel.YuTang.events.RegistEvent;
import com.WellaRel.YuTang.net.manager.AccountManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.AccountAdapter;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.utilities.InjectorUtil;
import com.WellaRel.YuTang.utils.LoginUtils;
import com.WellaRel.YuTang.utils.PatternUtils;
import com.WellaRel.YuTang.utils.SPUtils;
import com.WellaRel.YuTang.utils.Utils;
import com.WellaRel.YuTang.viewmodels.HostViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

  @BindView(R.id.login_layout)
  LinearLayout loginLayout;
  @BindView(R.id.layout_top)
  RelativeLayout layoutTop;
  @BindView(R.id.layout_bottom)
  RelativeLayout layoutBottom;
  @BindView(R.id.email)
  AutoCompleteTextView email;
  @BindView(R.id.password)
  EditText password;
  @BindView(R.id.pswd_visibility)
  ImageView pswdVisibility;
  @BindView(R.id.email_sign_in_button)
  AppCompatButton emailSignInButton;
  @BindView(R.id.log_layout)
  LinearLayout logLayout;
  @BindView(R.id.layout_content)
  LinearLayout layoutContent;
  @BindView(R.id.register_layout)
  LinearLayout registerLayout;
  @BindView(R.id.spinner_btn)
  ImageView spinnerBtn;
  // 列表
  @BindView(R.id.select_account_listView)
  RecyclerView selectAccountListView;
  @BindView(R.id.account_icon)
  CircleImageView accountIcon;
  @BindView(R.id.account_name)
  TextView accountName;

  @BindView(R.id.name)
  AutoCompleteTextView name;
  @BindView(R.id.company)
  AutoCompleteTextView company;
  @BindView(R.id.tel)
  AutoCompleteTextView tel;
  @BindView(R.id.apply)
  AppCompatButton apply;
  @BindView(R.id.toAbout)
  TextView toAbout;
  @BindView(R.id.toSwitch)
  TextView toSwitch;

  private HostViewModel viewModel;
  /**
   * Saved accounts, assigned by the LoadAllAccount subscriber on a background thread and read by
   * the email TextWatcher to recognise a saved username; it stays null until that load finishes,
   * so no autofill happens before then.
   */
  private List<Account> accounts;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login);
    ButterKnife.bind(this);
    viewModel = ViewModelProviders
        .of(this, InjectorUtil.INSTANCE.provideHostViewModelFactory())
        .get(HostViewModel.class);
    AppState.setRunning(true);
    ViewCompat.setBackgroundTintList(emailSignInButton, ContextCompat.getColorStateList(this,
        R.color.colorPrimary));
    ViewCompat.setBackgroundTintList(apply, ContextCompat.getColorStateList(this,
        R.color.colorPrimary));
    // A saved "user" value starts the single-account path: LoadAccount is read in the background,
    // then AddAccount fills the form and may log in automatically.
    String user = (String) SPUtils.get(this, "user", "");
    if (!user.isEmpty()) {
      EventBus.getDefault().post(new LoadAccount(user));
    }
    //这里主要用于登录界面键盘弹出，使登录布局布局上移，使输入框在键盘之上
    loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Keyboard height is estimated as the part of the root view below the visible frame;
            // for example a 1920 px root with a visible bottom of 1100 gives 820.
            int height = getWindow().getDecorView().getRootView()
                .getHeight() - (r.bottom);
            // Without this subtraction a navigation bar alone would look like an open keyboard,
            // because it also lies below the visible frame.
            if (Build.VERSION.SDK_INT >= 20) {
              // 有虚拟按键功能，减去虚拟按键的高度
              height = height - getSoftButtonsBarHeight();
            }
            // A result no taller than the bottom area means the keyboard leaves the form visible,
            // so any earlier shift is undone.
            if (height == 0 || height <= layoutBottom.getHeight()) {
              loginLayout.scrollTo(0, 0);
            } else {
              // The scrollY check applies the shift only once per keyboard opening, since the
              // listener fires on every layout pass; with 820 px and a 300 px bottom area the form
              // moves up 520 px.
              if (loginLayout.getScrollY() == 0) {
                loginLayout.scrollBy(0, height - layoutBottom.getHeight());
              }
            }
          }
        });
    // The two callbacks work as a pair: beforeTextChanged clears the password and restores the
    // default name and logo when the old text was a saved username, and afterTextChanged fills
    // password, display name and avatar when the new text is one, so editing away from a saved
    // account never leaves its password in place.
    email.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (accounts != null && !accounts.isEmpty()) {
          for (Account account : accounts) {
            if (s.toString().equals(account.getUserName_Input())) {
              password.setText(null);
              accountName.setText(getString(R.string.app_name));
              GlideManager.load(LoginActivity.this, R.drawable.login_logo, accountIcon);
            }
          }
        }
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (accounts != null && !accounts.isEmpty()) {
          for (Account account : accounts) {
            if (s.toString().equals(account.getUserName_Input())) {
              password.setText(account.getPassword_Input());
              accountName.setText(account.getUserName());
              if (TextUtils.isEmpty(account.getHeadImgUrl())) {
                GlideManager.load(LoginActivity.this, R.drawable.login_error_logo, accountIcon);
              } else {
                // "/0" is appended to the stored avatar URL, with the error logo as placeholder;
                // an empty URL goes straight to the error logo.
                GlideManager.load(LoginActivity.this, account.getHeadImgUrl().concat("/0"),
                    R.drawable.login_error_logo, accountIcon);
              }
            }
          }
        }
      }
    });
    email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        // Next with an empty email keeps focus on the email field; returning true consumes every
        // editor action, so the keyboard's own default handling never runs.
        if (id == EditorInfo.IME_ACTION_NEXT) {
          if (TextUtils.isEmpty(email.getText().toString())) {
            return true;
          } else {
            password.requestFocus();
          }
        }
        return true;
      }
    });
    password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
          attemptLogin();
        }
        return true;
      }
    });
    // Loads all saved accounts in the background to fill the dropdown and the accounts list used
    // by the TextWatcher.
    EventBus.getDefault().post(new LoadAllAccount());
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ExitEvent event) {

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only ACTION_DOWN is checked, so a tap outside the account list and dropdown button collapses
    // the list and resets the button rotation before the touch is passed on as usual.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      // 点击账号列表和下拉按钮以外的区域时收起账号列表
      if (this.isShouldHide(selectAccountListView, ev)) {
        selectAccountListView.setVisibility(View.GONE);
        spinnerBtn.animate().rotation(0);
      }
      return super.dispatchTouchEvent(ev);
    }
    // 必不可少，否则所有的组件都不会有TouchEvent了
    if (getWindow().superDispatchTouchEvent(ev)) {
      return true;
    }
    return onTouchEvent(ev);
  }

  /**
   * 根据账号列表和下拉按钮所在坐标与用户点击的坐标相对比，来判断是否收起账号列表，点击在两者之内时不收起
   */
  public boolean isShouldHide(View view, MotionEvent event) {
    // Returns true only for a RecyclerView when the touch lies strictly inside neither the list's
    // bounds nor the button's bounds; points exactly on an edge count as outside, and a null or
    // non-RecyclerView view yields false.
    if (view != null
        && (view instanceof RecyclerView)) {
      // 获取列表当前的location位置
      int[] leftTop = {0, 0};
      view.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + view.getHeight();
      int right = left + view.getWidth();
      //spinner btn 位置
      int[] spinnerTop = {0, 0};
      // Both boxes use window coordinates from getLocationInWindow, which are compared with the
      // event's getX and getY as delivered to the activity.
      spinnerBtn.getLocationInWindow(spinnerTop);
      int leftBtn = spinnerTop[0];
      int topBtn = spinnerTop[1];
      int bottomBtn;
      int rightBtn;
      // spinner-btn 弹出后旋转180相当于在底部
      if (spinnerBtn.getRotation() == 0) {
        bottomBtn = topBtn + spinnerBtn.getHeight();
        rightBtn = leftBtn + spinnerBtn.getWidth();
      } else {
        // Any non-zero rotation, including mid-animation values, is treated as flipped: the
        // reported location is then the button's bottom-right corner, so the box is rebuilt
        // backwards from it; a reported point of (900, 300) with a 60 px square button gives x 840
        // to 900 and y 240 to 300.
        rightBtn = leftBtn;
        bottomBtn = topBtn;
        leftBtn = rightBtn - spinnerBtn.getWidth();
        topBtn = bottomBtn - spinnerBtn.getHeight();
      }
      if (((event.getX() > left) && (event.getX() < right)
          && (event.getY() > top) && (event.getY() < bottom))
          || ((event.getX() > leftBtn) && (event.getX() < rightBtn)
          && (event.getY() > topBtn) && (event.getY() < bottomBtn))) {
        // 点击在列表或下拉按钮上，不收起
        return false;
      } else {
        return true;
      }
    }
    return false;
  }

  // 读取本地保存的账号
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(LoadAccount event) {
    AccountLogic logic = getLogic(AccountLogic.class);
    // The saved user id is split at "@" and its first two segments are passed to
    // AccountLogic.load, so the stored value needs an "@"; the loaded account then reaches the
    // main thread via AddAccount.
    Account account = logic.load(event.getUser_id().split("@")[0], event.getUser_id().split("@")[1]);
    EventBus.getDefault().post(new AddAccount(account));
  }

  // 显示登录用户的信息
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AddAccount event) {
    email.setText(event.getAccount().getUserName_Input());
    password.setText(event.getAccount().getPassword_Input());
    email.setSelection(email.length());
    password.setSelection(password.length());
    // Auto-login runs unless the launching intent sets "automatic" to false; a missing extra
    // counts as true.
    if (getIntent().getBooleanExtra("automatic", true)) {
      attemptLogin();
    }
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(LoadAllAccount event) {
    AccountLogic logic = getLogic(AccountLogic.class);
    // Also stored in the field, so the TextWatcher can match typed usernames against it.
    accounts = logic.loadAll();
    EventBus.getDefault().post(new AddAllAccount(accounts));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AddAllAccount event) {
    addAccountToAdapter(event.getAccounts());
  }

  /**
   * Attempts to sign in the account specified by the login form. If there are form
   * errors (invalid email, missing fields, etc.), the errors are presented and no actual login
   * attempt is made.
   */
  private void attemptLogin() {
    // Store values at the time of the login attempt.
    Utils.showKeyboard(this, email, false);
    // Validation order decides focus: password checks run first and email checks second, so when
    // both fields fail the email field receives focus, and a snackbar is raised for each failure.
    String emailStr = email.getText().toString();
    String passwordStr = password.getText().toString();

    boolean cancel = false;
    View focusView = null;
    // Check for a valid password, if the user entered one.
    if (TextUtils.isEmpty(passwordStr)) {
      Alert.showSnackBar(password, getString(R.string.error_empty_password));
      focusView = password;
      cancel = true;
    } else if (!PatternUtils
        .isPasswordValid(passwordStr)) {
      Alert.showSnackBar(password, getString(R.string.error_invalid_password));
      focusView = password;
      cancel = true;
    }
    // Check for a valid email address.
    if (TextUtils.isEmpty(emailStr)) {
      Alert.showSnackBar(email, getString(R.string.error_field_required));
      focusView = email;
      cancel = true;
    } else if (!PatternUtils
        .isEmailValid(emailStr)) {
      Alert.showSnackBar(email, getString(R.string.error_invalid_email));
      focusView = email;
      cancel = true;
    }

    if (cancel) {
      // There was an error; don't attempt login and focus the first
      // form field with an error.
      focusView.requestFocus();
    } else {
      // Show a progress spinner, and kick off a background task to
      // perform the user login attempt.
      showDialog(getString(R.string.login_message));
      // The LoginEvent is handled on an EventBus async thread by the subscriber below; the
      // progress dialog stays up until its callback dismisses it.
      EventBus.getDefault().post(new LoginEvent(emailStr, passwordStr));
    }
  }

  // 用于重连
  private void attemptReconnect() {
    // Store values at the time of the login attempt.
    Utils.showKeyboard(this, email, false);
    // Same flow as attemptLogin except the password is only checked for being non-empty, not
    // against the pattern, and a ReconnectEvent is posted instead.
    String emailStr = email.getText().toString();
    String passwordStr = password.getText().toString();

    boolean cancel = false;
    View focusView = null;
    // Check for a valid password, if the user entered one.
    if (TextUtils.isEmpty(passwordStr)) {
      Alert.showSnackBar(password, getString(R.string.error_empty_password));
      focusView = password;
      cancel = true;
    }
    // Check for a valid email address.
    if (TextUtils.isEmpty(emailStr)) {
      Alert.showSnackBar(email, getString(R.string.error_field_required));
      focusView = email;
      cancel = true;
    } else if (!PatternUtils.isEmailValid(emailStr)) {
      Alert.showSnackBar(email, getString(R.string.error_invalid_email));
      focusView = email;
      cancel = true;
    }

    if (cancel) {
      // There was an error; don't attempt login and focus the first
      // form field with an error.
      focusView.requestFocus();
    } else {
      // Show a progress spinner, and kick off a background task to
      // perform the user login attempt.
      showDialog(getString(R.string.login_message));
      EventBus.getDefault().post(new ReconnectEvent(emailStr, passwordStr));
    }
  }

  // 注册新用户
  private void attemptRegister() {
    // Store values at the time of the register attempt.
    Utils.showKeyboard(this, name, false);
    // Fields are checked tel, company, then name, so name wins focus when several fail; company
    // and name must both pass isChineseChars.
    String nameStr = name.getText().toString();
    String companyStr = company.getText().toString();
    String telStr = tel.getText().toString();

    boolean cancel = false;
    View focusView = null;
    // Check for a valid phone number.
    if (TextUtils.isEmpty(telStr)) {
      Alert.showSnackBar(tel, getString(R.string.error_empty_tel));
      focusView = tel;
      cancel = true;
    } else if (!PatternUtils.isTelValid(telStr)) {
      Alert.showSnackBar(tel, getString(R.string.error_invalid_tel));
      focusView = tel;
      cancel = true;
    }
    // 公司名称只能是中文
    if (TextUtils.isEmpty(companyStr)) {
      Alert.showSnackBar(company, getString(R.string.error_empty_company));
      focusView = company;
      cancel = true;
    } else if (!PatternUtils.isChineseChars(companyStr)) {
      Alert.showSnackBar(company, getString(R.string.error_invalid_company));
      focusView = company;
      cancel = true;
    }
    // Check for a valid name.
    if (TextUtils.isEmpty(nameStr)) {
      Alert.showSnackBar(name, getString(R.string.error_empty_name));
      focusView = name;
      cancel = true;
    } else if (!PatternUtils.isChineseChars(nameStr)) {
      Alert.showSnackBar(name, getString(R.string.error_invalid_name));
      focusView = name;
      cancel = true;
    }

    if (cancel) {
      // There was an error; don't attempt registration and focus the first
      // form field with an error.
      focusView.requestFocus();
    } else {
      // Show a progress spinner, and kick off a background task to
      // perform the registration attempt.
      showDialog(getString(R.string.register_message));
      EventBus.getDefault().post(new RegistEvent(nameStr, companyStr, telStr));
    }
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(final LoginEvent event) {
    // Runs off the main thread; on success the callback starts message work on the App instance,
    // opens MainActivity and finishes this screen, while on error it only dismisses the dialog and
    // leaves the form as it was.
    LoginUtils.getInstance(this).getHost(event.getEmail(), event.getPassword(),
        new Callback() {
          @Override
          protected void onSucceed(Object result) {
            dismissDialog();
            App.getInstance().doMessageWork();

            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }

          @Override
          protected void onError(Object result) {
            dismissDialog();
          }
        });
  }

  // 注册账户
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(RegistEvent event) {
    AccountManager manager = getManager(AccountManager.class);
    // Either outcome only closes the progress dialog; the Login result is not used here.
    manager.regist(event.getName(), event.getCompany(), event.getTel(), new Callback<Login>() {

      @Override
      protected void onSucceed(Login result) {
        dismissDialog();
      }

      @Override
      protected void onError(Object result) {
        dismissDialog();
      }
    });
  }

  private void addAccountToAdapter(final List<Account> accounts) {
    // A null or empty list leaves the dropdown button's visibility unchanged and installs no
    // adapter.
    if (accounts != null && !accounts.isEmpty()) {
      spinnerBtn.setVisibility(View.VISIBLE);
      selectAccountListView.setLayoutManager(new LinearLayoutManager(this));
      selectAccountListView.setAdapter(new AccountAdapter(this, accounts));
      ItemClickSupport.addTo(selectAccountListView).setOnItemClickListener(
          new ItemClickSupport.OnItemClickListener() {

            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
              // Setting the email text also fires the TextWatcher, which refreshes the display
              // name and avatar for the chosen account.
              Account account = accounts.get(position);
              email.setText(account.getUserName_Input());
              password.setText(account.getPassword_Input());
              recyclerView.setVisibility(View.GONE);
              spinnerBtn.animate().rotation(0);
            }
          });
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private int getSoftButtonsBarHeight() {
    DisplayMetrics metrics = new DisplayMetrics();
    //这个方法获取可能不是真实屏幕的高度
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int usableHeight = metrics.heightPixels;
    //获取当前屏幕的真实高度
    getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
    int realHeight = metrics.heightPixels;
    if (realHeight > usableHeight) {
      return realHeight - usableHeight;
    } else {
      return 0;
    }
  }

  @OnClick({R.id.spinner_btn, R.id.email_sign_in_button, R.id.pswd_visibility, R.id.apply, R.id
      .toAbout, R.id.toSwitch})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.spinner_btn:
        Utils.showKeyboard(this, email, false);
        if (!selectAccountListView.isShown()) {
          // Rotation 180 marks the list as open, and isShouldHide reads it to locate the button's
          // box.
          selectAccountListView.setVisibility(View.VISIBLE);
          // 旋转180向下
          spinnerBtn.animate().rotation(180);
        } else {
          selectAccountListView.setVisibility(View.GONE);
          spinnerBtn.animate().rotation(0);
        }
        break;
      case R.id.email_sign_in_button:
        attemptLogin();
        break;
      case R.id.pswd_visibility:
        // Only the two exact text-password combinations are toggled; an input type carrying any
        // other flags matches neither case and is left as is.
        int type = password.getInputType();
        switch (type) {
          case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
            pswdVisibility.setImageResource(R.drawable.login_pswd_visible);
            password.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
            break;
          case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
            pswdVisibility.setImageResource(R.drawable.login_pswd_invisible);
            password.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            break;
        }
        break;
      case R.id.apply:
        attemptRegister();
        break;
      case R.id.toAbout:
        Intent intent = new Intent(this, ChatAccDetailActivity.class);
        intent.putExtra("title", "关于鱼塘");
        intent.putExtra("type", "about");
        startActivity(intent);
        break;
      case R.id.toSwitch:
        // Swaps between the login and register panels, with the label always naming the panel not
        // currently shown.
        if (logLayout.isShown()) {
          registerLayout.setVisibility(View.VISIBLE);
          logLayout.setVisibility(View.GONE);
          toSwitch.setText(getString(R.string.login));
        } else {
          logLayout.setVisibility(View.VISIBLE);
          registerLayout.setVisibility(View.GONE);
          toSwitch.setText(getString(R.string.register));
        }
        break;
    }
  }
}
