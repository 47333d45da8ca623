/*
 * Round-trips data through the Logic classes and the local database. It covers what a login
 * stores, a conversation with its messages, and the per-account reasons, replies and tag groups
 * that AppState.clearDisk empties. Each test starts from TestSupport.reset and gets its Logic
 * instances from LogicFactory through the logic helper. saveLogin sets up the signed-in account
 * that the other data hangs off.
 */
package com.WellaRel.YuTang.database.logic;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Login;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.Reason;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.TagGroup;
import com.WellaRel.YuTang.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogicTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = App.getInstance();
    }

    private <T> T logic(Class<? extends BaseLogic> type) {
        // Unchecked cast to whatever the call site expects; the caller's cast or variable type
        // must match the class passed, or a ClassCastException follows at that point.
        return (T) LogicFactory.getInstance().getLogic(app, type);
    }

    // 登录时存下的账号、公司、同事和权限，用同一组 Logic 读回
    private Account saveLogin() {
        // The payload mirrors a login response: user U2 in company C1, two friends including U2
        // itself, and one function right, KF0001/0001.
        Login login = TestSupport.json("{\"Token\":{\"Token\":\"t\"},\"SN\":\"sn\","
                + "\"User\":{\"UserID\":\"U2\",\"UserCode\":\"kf01\",\"UserName\":\"李小青\"},"
                + "\"Company\":{\"ID\":\"C1\",\"Code\":\"demo\",\"CompanyName\":\"演示科技\"},"
                + "\"UserFirendlyList\":[{\"UserID\":\"U2\",\"UserName\":\"李小青\"},{\"UserID\":\"U3\",\"UserName\":\"赵小明\"}],"
                + "\"UserAuthFuncList\":[{\"FuncID\":\"KF0001\",\"FuncOptionID\":\"0001\",\"OptionParam\":\"true\"}]}", Login.class);
        Account account = login.getUser();
        account.setUserName_Input("kf01@demo");
        account.setCompanyID(login.getCompany().getID());
        ((AccountLogic) logic(AccountLogic.class)).save(account);
        // Stores the signed-in user as userID@companyID, here U2@C1, matching the account and
        // company saved alongside it.
        SPUtils.put(app, "user", "U2@C1");
        ((FriendLogic) logic(FriendLogic.class)).savePatch(login.getUserFirendlyList());
        ((CompanyLogic) logic(CompanyLogic.class)).save(login.getCompany());
        ((UserAuthLogic) logic(UserAuthLogic.class)).savePatch(login.getUserAuthFuncList());
        return account;
    }

    @Test
    public void loginDataIsReadBack() {
        saveLogin();
        // load takes the user id first, then the company id.
        Account account = ((AccountLogic) logic(AccountLogic.class)).load("U2", "C1");
        assertEquals("kf01@demo", account.getUserName_Input());
        assertEquals("演示科技", app.getUser_2().getCompany().getCompanyName());
        FriendLogic friendLogic = logic(FriendLogic.class);
        // Both saved friends appear in the key string, joined by a comma, while loadAll is
        // expected to start with U3 rather than the signed-in U2.
        assertEquals("U2,U3", friendLogic.loadAllKeys());
        assertEquals("U3", friendLogic.loadAll().get(0).getUserID());
        assertEquals("KF0001", ((UserAuthLogic) logic(UserAuthLogic.class)).loadAll().get(0).getFuncID());
    }

    @Test
    public void conversationComesBackWithItsMessages() {
        saveLogin();
        Conversation conversation = TestSupport.json("{\"SessionID\":\"S1\",\"AppID\":\"wx1\",\"ClientID\":\"c1\",\"ClientName\":\"陈先生\"}", Conversation.class);
        Message message = TestSupport.json("{\"ID\":\"M1\",\"SessionID\":\"S1\",\"AppID\":\"wx1\",\"MsgType\":\"text\"}", Message.class);
        StringContent content = new StringContent();
        content.setContent("你好");
        message.setContent(content);
        ((ConversationLogic) logic(ConversationLogic.class)).save(conversation);
        ((MessageLogic) logic(MessageLogic.class)).savePatch(Arrays.asList(message));

        // The conversation is looked up by AppID and then SessionID; its message list is expected
        // to hold the message that was saved separately under the same pair.
        Conversation loaded = ((ConversationLogic) logic(ConversationLogic.class)).load("wx1", "S1");
        assertEquals("陈先生", loaded.getClientName());
        List<Message> messages = loaded.getMessageList();
        assertEquals(1, messages.size());
        // The content comes back as a StringContent, so the text 你好 survives the round trip.
        assertEquals("你好", ((StringContent) messages.get(0).getContent()).getContent());
    }

    @Test
    public void accountRelationsAreEmptiedByClearDisk() throws Exception {
        saveLogin();
        ((ReasonLogic) logic(ReasonLogic.class)).savePatch(TestSupport.<List<Reason>>json(
                "[{\"Title\":\"下班\",\"TitleType\":\"UserStatusRemark\"}]", new TypeToken<List<Reason>>() {}.getType()));
        ((ReplyLogic) logic(ReplyLogic.class)).savePatch(TestSupport.<List<Reply>>json(
                "[{\"ID\":\"RG01\",\"Title\":\"问候\",\"ShortcutReplyList\":[{\"ID\":\"RP01\",\"GroupID\":\"RG01\",\"Title\":\"欢迎\"}]}]", new TypeToken<List<Reply>>() {}.getType()));
        ((TagGroupLogic) logic(TagGroupLogic.class)).savePatch(TestSupport.<List<TagGroup>>json(
                "[{\"ID\":\"TG01\",\"Title\":\"等级\",\"GuestTagList\":[{\"ID\":\"T01\",\"Title\":\"VIP\"}]}]", new TypeToken<List<TagGroup>>() {}.getType()));

        // Taken before clearing, so the later assertions check that this same Account object
        // reports empty lists afterwards.
        Account user = app.getUser_2();
        assertEquals("下班", user.getReasons().get(0).getTitle());
        assertEquals("欢迎", user.getReplies().get(0).getShortcutReplyList().get(0).getTitle());
        assertEquals("VIP", user.getTagGroups().get(0).getGuestTagList().get(0).getTitle());

        // 设置页在后台线程里清缓存（Glide 要求）
        Thread clear = new Thread(AppState::clearDisk);
        // join makes the assertions run only after clearDisk has finished.
        clear.start();
        clear.join();
        assertTrue(user.getReasons().isEmpty());
        assertTrue(user.getReplies().isEmpty());
        assertTrue(user.getTagGroups().isEmpty());
    }
}
