/*
 * Static helpers for an Android chat app: they read the app's version name, format byte counts and
 * durations, check whether the app's own process is in the foreground, and show or hide the soft
 * keyboard. getClickableHtml parses an HTML message into plain text, colours one character range,
 * and turns the links after that range into taps that open ChatAccDetailActivity. It relies on the
 * private setLinkClickable to move each link's position onto the new text. unicodeEmoji rewrites
 * chat emoticon codes as emoji characters or placeholder text. No method keeps state between
 * calls, and none needs a particular call order.
 */
package com.WellaRel.YuTang.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.activities.ChatAccDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 各种Util的集合
 */
public class Utils {

    /**
     * Looks up this package's own PackageInfo with no extra flags. It returns the versionName, or
     * "" when the lookup throws; the exception is only printed.
     */
    public static String getVersion(Context context) {
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Divides by 1024, 1048576 or 1073741824 to pick the unit B, K, M or G, and formats with
     * "#.00". That pattern always prints two decimals but drops a leading zero: 1536 gives
     * "1.50K", 512 gives "512.00B", and 0 gives ".00B". Negative input falls into the B branch.
     */
    public static String formatFileSize(long fileS) {

        DecimalFormat df = new DecimalFormat("#.00");
        String sizeStr;
        if (fileS < 1024) {
            sizeStr = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            sizeStr = df.format(fileS / 1024.0) + "K";
        } else if (fileS < 1073741824) {
            sizeStr = df.format(fileS / 1048576.0) + "M";
        } else {
            sizeStr = df.format(fileS / 1073741824.0) + "G";
        }
        return sizeStr;
    }

    /**
     * 判断应用是否在前台运行
     */
    public static boolean isRunning(Context context) {
        boolean isAppRunning = false;
        // When the system returns a null or empty process list, the method answers false without
        // scanning.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();

        int processId = Process.myPid();
        String packageName = context.getPackageName();
        if (processList == null || processList.isEmpty()) {
            return false;
        }
        // A process matches only when three things hold: it has foreground importance, it has this
        // process's pid, and its processName is exactly the package name. A secondary process
        // whose name adds a suffix to the package never matches, even while in the foreground.
        for (ActivityManager.RunningAppProcessInfo appProcess : processList) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.pid == processId
                    && packageName.equals(appProcess.processName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * Shows the keyboard for the given view with SHOW_FORCED, or hides it through the view's
     * window token. The hide path therefore needs a view that is attached to a window.
     */
    public static void showKeyboard(Context context, View et_edit, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            Logger.d("Utils", "show");
            imm.showSoftInput(et_edit, InputMethodManager.SHOW_FORCED);
        } else {
            Logger.d("Utils", "hide");
            imm.hideSoftInputFromWindow(et_edit.getWindowToken(), 0);
        }
    }

    /**
     * 秒转时分秒
     */
    public static String secToTime(int second) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int sec = 0;
        // Zero and negative input return "0秒" at once, so the divisions below only ever see
        // positive values.
        if (second <= 0) {
            return "0秒";
        }
        minute = second / 60;
        // Under a minute, only seconds are printed, padded: 5 gives "05秒" and 45 gives "45秒".
        if (minute == 0) {
            timeStr = unitFormat(second % 60) + "秒";
        } else {
            // From one minute up to 59 minutes: 125 seconds gives minute 2 and sec 5, so the
            // result is "02分05秒". The minute > 0 test always holds here, because second is
            // positive and minute is non-zero.
            if (minute > 0 && minute < 60) {
                sec = second % 60;
                timeStr = unitFormat(minute) + "分" + unitFormat(sec) + "秒";
            } else {
                // From an hour up: 3725 seconds gives minute 62, then hour 1, then minute 2, and
                // sec is 3725 - 3600 - 120 = 5. The result is "01时02分05秒". From 100 hours (360000
                // seconds) up, the method returns an empty string.
                hour = minute / 60;
                if (hour > 99) {
                    return "";
                }
                minute = minute % 60;
                sec = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + "时" + unitFormat(minute) + "分" + unitFormat(sec) + "秒";
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07". Negative numbers and numbers of 10 or more
     * come back as plain decimal strings.
     */
    public static String unitFormat(int i) {
        String str = null;
        if (i >= 0 && i < 10) {
            str = "0" + Integer.toString(i);
        } else {
            str = "" + i;
        }
        return str;
    }

    /**
     * 将整数按百位拆分为 "分:秒" 格式
     */
    public static String toTime(int second) {
        String timeStr = null;
        int minute = 0;
        int sec = 0;
        if (second <= 0) {
            return "00:00";
        }
        minute = second / 100;
        if (minute == 0) {
            timeStr = "00:" + unitFormat(second);
        } else {
            sec = second % 100;
            timeStr = unitFormat(minute) + ":" + unitFormat(sec);
        }
        return timeStr;
    }

    /**
     * Reads the link's start, end and flags from the span-bearing builder and applies a
     * ClickableSpan at the same offsets on the plain copy. The offsets carry over because both
     * objects hold the same text. Tapping starts ChatAccDetailActivity with title "文本详情", type
     * "news" and the link's URL as "newsID". No new-task flag is set, so the context is expected
     * to be an Activity.
     */
    private static void setLinkClickable(final SpannableString clickableHtmlBuilder, final SpannableStringBuilder spannableStringBuilder, final URLSpan urlSpan, final Context context) {

        int start = spannableStringBuilder.getSpanStart(urlSpan);
        int end = spannableStringBuilder.getSpanEnd(urlSpan);
        int flags = spannableStringBuilder.getSpanFlags(urlSpan);

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Logger.d("span", "点击文本");
                String url = urlSpan.getURL();
                String title = "文本详情";
                String type = "news";
                Intent intent = new Intent(context, ChatAccDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                intent.putExtra("newsID", url);
                context.startActivity(intent);
            }
        };
        clickableHtmlBuilder.setSpan(clickable, start, end, flags);
    }

    /**
     * Parses the message as HTML and keeps two views of it: a builder that holds the parsed spans,
     * and a plain SpannableString of the same characters. The returned text carries only the spans
     * added here: one colour span, plus one ClickableSpan per link. The link styling from the HTML
     * is not carried over.
     */
    public static CharSequence getClickableHtml(int messageformStart, int messageformEnd, String message, Context context) {

        Spanned spannedHtml;

        // FROM_HTML_MODE_LEGACY exists only from API 24 (N) on. Older devices use the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedHtml = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannedHtml = Html.fromHtml(message);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannedHtml);

        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        // toString() drops every parsed span, so only the colour and click spans added below
        // appear on the result.
        SpannableString clickableHtmlBuilder = new SpannableString(spannedHtml.toString());
        // Colours [messageformStart, messageformEnd) with the app's primary colour. Both indices
        // are offsets into the parsed plain text, not into the raw HTML. They must satisfy 0 <=
        // start <= end <= length, or setSpan throws.
        clickableHtmlBuilder.setSpan(new ForegroundColorSpan(color), messageformStart, messageformEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Searches for links only from messageformEnd to the end of the text. A link wholly inside
        // the coloured range is not made clickable.
        URLSpan[] urls = spannableStringBuilder.getSpans(messageformEnd, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, spannableStringBuilder, span, context);
        }
        return clickableHtmlBuilder;
    }


    /**
     * 微信表情代码转emoji 表情
     */
    public static String unicodeEmoji(String text) {
        //表情代码 转成emoji   替换
        if (!TextUtils.isEmpty(text)) {

            // Each code is replaced by a literal String.replace, which changes every occurrence,
            // and the checks run in the order written. Several codes map to the same output
            // character, so the replacement cannot be reversed. A few codes produce symbols or
            // bracketed text instead of surrogate-pair emoji.
            if (text.contains("/::)")) {//微笑
                text = text.replace("/::)", "\uD83D\uDE0A");
            }
            if (text.contains("/::~")) {//撇嘴
                text = text.replace("/::~", "\uD83D\uDE16");
            }
            if (text.contains("/::B")) {//色
                text = text.replace("/::B", "\uD83D\uDE0D");
            }
            if (text.contains("/::|")) {//发呆
                text = text.replace("/::|", "\uD83D\uDE33");
            }

            if (text.contains("/:8-)")) {//得意
                text = text.replace("/:8-)", "\uD83D\uDE0E");
            }
            if (text.contains("/::<")) {//流泪
                text = text.replace("/::<", "\uD83D\uDE2D");
            }
            if (text.contains("/::$")) {//害羞
                text = text.replace("/::$", "\uD83D\uDE0C");
            }
            if (text.contains("/::X")) {//闭嘴
                text = text.replace("/::X", "\uD83D\uDE31");
            }
            if (text.contains("/::Z")) {//睡
                text = text.replace("/::Z", "\uD83D\uDE34");
            }
            if (text.contains("/::'(")) {//大哭
                text = text.replace("/::'(", "\uD83D\uDE02");
            }
            if (text.contains("/::-|")) {//尴尬
                text = text.replace("/::-|", "\uD83D\uDE13");
            }
            if (text.contains("/::@")) {//发怒
                text = text.replace("/::@", "\uD83D\uDE21");
            }
            if (text.contains("/::P")) {//调皮
                text = text.replace("/::P", "\uD83D\uDE1C");
            }
            if (text.contains("/::D")) {//呲牙
                text = text.replace("/::D", "\uD83D\uDE01");
            }
            if (text.contains("/::O")) {//惊讶
                text = text.replace("/::O", "\uD83D\uDE27");
            }
            if (text.contains("/::(")) {//难过
                text = text.replace("/::(", "\uD83D\uDE1F");
            }
            if (text.contains("[囧]")) {//囧
                text = text.replace("[囧]", "\uD83D\uDE33");
            }
            if (text.contains("/::Q")) {//抓狂
                text = text.replace("/::Q", "\uD83D\uDE24");
            }
            if (text.contains("/::T")) {//吐
                text = text.replace("/::T", "\uD83D\uDE24");
            }

            if (text.contains("/:,@P")) {//偷笑
                text = text.replace("/:,@P", "☺");
            }
            if (text.contains("/:,@-D")) {//愉快
                text = text.replace("/:,@-D", "\uD83D\uDE0A");
            }
            if (text.contains("/::d")) {//白眼
                text = text.replace("/::d", "\uD83D\uDE2E");
            }
            if (text.contains("/:,@o")) {//傲慢
                text = text.replace("/:,@o", "\uD83D\uDE15");
            }
            if (text.contains("/:|-)")) {//困
                text = text.replace("/:|-)", "\uD83D\uDE14");
            }
            if (text.contains("/::!")) {//惊恐
                text = text.replace("/::!", "\uD83D\uDE30");
            }
            if (text.contains("/::L")) {//流汗
                text = text.replace("/::L", "\uD83D\uDE13");
            }
            if (text.contains("/::>")) {//憨笑
                text = text.replace("/::>", "\uD83D\uDE04");
            }
            if (text.contains("/::,@")) {//悠闲
                text = text.replace("/::,@", "\uD83D\uDE0E");
            }
            if (text.contains("/:,@f")) {//奋斗
                text = text.replace("/:,@f", "\uD83D\uDE20");
            }
            if (text.contains("/::-S")) {//咒骂
                text = text.replace("/::-S", "\uD83D\uDE2C");
            }
            if (text.contains("/:?")) {//疑问
                text = text.replace("/:?", "❓");
            }
            if (text.contains("/:,@x")) {//嘘
                text = text.replace("/:,@x", "\uD83D\uDE37");
            }
            if (text.contains("/:,@@")) {//晕
                text = text.replace("/:,@@", "\uD83D\uDE35");
            }
            if (text.contains("/:!!!")) {//骷髅
                text = text.replace("/:!!!", "\uD83D\uDC80");
            }
            if (text.contains("/:,@!")) {//衰
                text = text.replace("/:,@!", "\uD83D\uDE30");
            }
            if (text.contains("/:xx")) {//敲打
                text = text.replace("/:xx", "\uD83D\uDE21");
            }
            if (text.contains("/:bye")) {//再见
                text = text.replace("/:bye", "\uD83D\uDE4B");
            }
            if (text.contains("/:wipe")) {//擦汗
                text = text.replace("/:wipe", "\uD83D\uDE13");
            }
            if (text.contains("/:dig")) {//抠鼻
                text = text.replace("/:dig", "\uD83D\uDE12");
            }
            if (text.contains("/:handclap")) {//鼓掌
                text = text.replace("/:handclap", "\uD83D\uDC4F");
            }
            if (text.contains("/:B-)")) {//坏笑
                text = text.replace("/:B-)", "\uD83D\uDE0D");
            }
            if (text.contains("/:@>")) {//右哼哼
                text = text.replace("/:@>", "\uD83D\uDE12");
            }
            if (text.contains("/::-O")) {//哈欠
                text = text.replace("/::-O", "\uD83D\uDE34");
            }
            if (text.contains("/:>-|")) {//鄙视
                text = text.replace("/:>-|", "\uD83D\uDC4E");
            }
            if (text.contains("/:P-(")) {//委屈
                text = text.replace("/:P-(", "\uD83D\uDE2B");
            }
            if (text.contains("/::'|")) {//快哭了
                text = text.replace("/::'|", "\uD83D\uDE2B");
            }
            if (text.contains("/:8*")) {//可怜
                text = text.replace("/:8*", "\uD83D\uDE2B");
            }
            if (text.contains("/:X-)")) {//阴险
                text = text.replace("/:X-)", "\uD83D\uDE06");
            }
            if (text.contains("/::*")) {//亲亲
                text = text.replace("/::*", "\uD83D\uDE1A");
            }
            if (text.contains("/:pd")) {//菜刀
                text = text.replace("/:pd", "\uD83D\uDD2A");
            }
            if (text.contains("/:beer")) {//啤酒
                text = text.replace("/:beer", "\uD83C\uDF7A");
            }
            if (text.contains("/:coffee")) {//咖啡
                text = text.replace("/:coffee", "☕");
            }
            if (text.contains("/:pig")) {//猪头
                text = text.replace("/:pig", "\uD83D\uDC37");
            }
            if (text.contains("/:rose")) {//玫瑰
                text = text.replace("/:rose", "\uD83C\uDF39");
            }
            if (text.contains("/:fade")) {//凋谢
                text = text.replace("/:fade", "\uD83C\uDF39");
            }
            if (text.contains("/:showlove")) {//嘴唇
                text = text.replace("/:showlove", "\uD83D\uDC8B");
            }
            if (text.contains("/:heart")) {//爱心
                text = text.replace("/:heart", "❤");
            }

            if (text.contains("/:break")) {//心碎
                text = text.replace("/:break", "\uD83D\uDC94");
            }
            if (text.contains("/:cake")) {//蛋糕
                text = text.replace("/:cake", "\uD83C\uDF82");
            }
            if (text.contains("/:bome")) {//炸弹
                text = text.replace("/:bome", "\uD83D\uDCA3");
            }
            // This code becomes a bracketed text placeholder rather than an emoji, so it is left
            // visible as ordinary text.
            if (text.contains("/:shit")) {//便便
                text = text.replace("/:shit", "[便便表情]");
            }
            if (text.contains("/:moon")) {//月亮
                text = text.replace("/:moon", "\uD83C\uDF19");
            }
            if (text.contains("/:sun")) {//太阳
                text = text.replace("/:sun", "☀");
            }
            if (text.contains("/:hug")) {//拥抱
                text = text.replace("/:hug", "\uD83D\uDE0D");
            }
            if (text.contains("/:strong")) {//强
                text = text.replace("/:strong", "\uD83D\uDC4D");
            }
            if (text.contains("/:weak")) {//弱
                text = text.replace("/:weak", "\uD83D\uDC4E");
            }
            if (text.contains("/:share")) {//握手
                text = text.replace("/:share", "\uD83D\uDC4F");
            }
            if (text.contains("/:v")) {//胜利
                text = text.replace("/:v", "✌");
            }
            if (text.contains("/:@)")) {//抱拳 /:@)
                text = text.replace("/:@)", "\uD83D\uDE4F");
            }
            if (text.contains("/:jj")) {//勾引
                text = text.replace("/:jj", "\uD83D\uDE1D");
            }
            if (text.contains("/:@@")) {//拳头
                text = text.replace("/:@@", "✊");
            }
            if (text.contains("/:ok")) {//ok
                text = text.replace("/:ok", "\uD83D\uDC4C");
            }
            if (text.contains("/:jump")) {//跳
                text = text.replace("/:jump", "\uD83D\uDE08");
            }
            if (text.contains("/:shake")) {//发抖
                text = text.replace("/:shake", "\uD83D\uDE08");
            }
            if (text.contains("/:circle")) {//转圈
                text = text.replace("/:circle", "\uD83D\uDE08");
            }
            // Bracketed English codes such as this one never contain "/:", so the catch-all below
            // leaves them alone whether or not they match here.
            if (text.contains("[Hey]")) {//嘿哈
                text = text.replace("[Hey]", "\uD83D\uDE01");
            }
            if (text.contains("[Facepalm]")) {//捂脸
                text = text.replace("[Facepalm]", "\uD83D\uDE02");
            }
            if (text.contains("[Smirk]")) {//奸笑
                text = text.replace("[Smirk]", "\uD83D\uDE0F");
            }
            if (text.contains("[Smart]")) {//机智
                text = text.replace("[Smart]", "\uD83D\uDE0F");
            }
            if (text.contains("[Concerned]")) {//皱眉
                text = text.replace("[Concerned]", "☺");
            }
            if (text.contains("[Yeah!]")) {//耶
                text = text.replace("[Yeah!]", "✌");
            }
            if (text.contains("[Packet]")) {//红包
                text = text.replace("[Packet]", "\uD83D\uDCB0");
            }
            if (text.contains("[Chick]")) {//鸡
                text = text.replace("[Chick]", "\uD83D\uDC23");
            }

            //其余未匹配的表情前缀统一替换
            if (text.contains("/:")) {
                text = text.replace("/:", "\uD83D\uDE12");
            }

        }
        // Null or empty input skips every replacement and is returned as it came in.
        return text;
    }

    public static void clearCache() {}
}
