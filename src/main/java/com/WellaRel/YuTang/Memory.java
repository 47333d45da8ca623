/*
 * Acts as an in-process cache shared through static fields: conversation groups, contacts, reply
 * scripts, user selections, permissions and organisation lookup tables. Callers read and change
 * the public lists directly, while helper methods search by ID, add, replace or remove entries.
 * getNewly, getLeaveMessage and getLeaveMessageByAsc sort the backing list in place and return
 * that same list, not a copy. clear empties most collections and, through clearData, also drops
 * the conversation groups, user, badge and permissions and posts a RemoveEvent. clearConversation
 * resets only the conversation side, and clearAboutDepartment resets only the organisation tables.
 */
package com.WellaRel.YuTang;

import android.text.TextUtils;

import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.data.entity.Duty;
import com.WellaRel.YuTang.data.entity.UserAuth;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.CompanyAuthFunc;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.ShortcutReply;
import com.WellaRel.YuTang.domain.UserAuthFunc;
import com.WellaRel.YuTang.domain.WxInfo;
import com.WellaRel.YuTang.events.RemoveEvent;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.utils.AuthUtils;
import com.WellaRel.YuTang.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class Memory {
    //最近联系人
    private static List<Contacts> newly = new ArrayList<>();
    //留言
    private static List<Contacts> leaveMessage = new ArrayList<>();
    //快捷回复
    public static List<ShortcutReply> replies = new ArrayList<>();
    //已使用回复话术
    public static List<Reply> used = new ArrayList<>();
    //回复话术库
    public static List<Reply> repository = new ArrayList<>();
    //选择的素材
    public static List<MaterialBase> selectMedias = new ArrayList<>();
    //选择的联系人
    public static List<Contacts> selectContacts = new ArrayList<>();
    //选择的客服
    public static List<Friend> selectServices = new ArrayList<>();
    //联系人
    public static List<Contacts> contacts = new ArrayList<>();
    //公众号
    public static List<WxInfo> wxInfos = new ArrayList<>();
    //全部分组
    public static List<Conversation> all = new ArrayList<>();
    //等待分组
    public static List<Conversation> waiting = new ArrayList<>();
    //在线分组
    public static List<Conversation> online = new ArrayList<>();
    //接待分组
    public static List<Conversation> receiving = new ArrayList<>();
    //用户权限
    private static List<UserAuthFunc> userAuthFuncList = new ArrayList<>();
    /**
     * The setter below may replace this list with one owned by the caller, which is why clearData
     * null-checks it.
     */
    private static List<CompanyAuthFunc> companyAuthFuncList = new ArrayList<>();
    public static List<com.WellaRel.YuTang.data.entity.Department> AllDepartments = new ArrayList<>();
    public static List<Friend> AllFriends = new ArrayList<>();
    public static List<com.WellaRel.YuTang.data.entity.Duty> AllDuties = new ArrayList<>();
    public static List<com.WellaRel.YuTang.data.entity.UserAuth> AllUserAuth = new ArrayList<>();
    /*
    对照表
     */
    public static Map<String, List<com.WellaRel.YuTang.data.entity.Department>> departmentsGroupByPid = new HashMap<>();
    public static Map<String, List<com.WellaRel.YuTang.data.entity.Department>> departmentsGroupById = new HashMap<>();
    public static Map<String, List<Friend>> usersGroupByDepartment = new HashMap<>();
    public static Map<String, List<Friend>> usersGroupById = new HashMap<>();
    public static Map<String, List<Friend>> usersGroupByDuty = new HashMap<>();
    public static Map<String, List<com.WellaRel.YuTang.data.entity.Duty>> dutiesGroupById = new HashMap<>();
    /**
     * Keyed by a boolean status flag, so it holds at most two groups.
     */
    public static Map<Boolean, List<Friend>> usersGroupByStatus = new HashMap<>();
    public static Map<String, List<UserAuth>> authGroupByRelationId = new HashMap<>();
    /*
    结果表
     */
    public static List<com.WellaRel.YuTang.data.entity.Department> selectDepartments = new ArrayList<>();
    public static List<Duty> selectDuties = new ArrayList<>();
    public static List<Friend> selectFriends = new ArrayList<>();
    public static List<WxInfo> selectOfficialAccounts = new ArrayList<>();
    //当前用户
    private static Account user;
    //我关注的人的ID
    public static String friendIDs;
    //未读数量
    public static int badgeCount;

    /**
     * Keeps conversations from all whose non-empty userID appears as a substring of userIDs. It
     * skips the current user's own conversations and those in OnlyAccess or TransferSession
     * status, then returns a fresh sorted list.
     */
    public static List<Conversation> getOtherVisitor(String userIDs) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : all) {
            if (!TextUtils.isEmpty(conversation.getUserID()) && userIDs.contains(conversation.getUserID())
                    && !TextUtils.equals(conversation.getUserID(), App.getInstance().getUser_2().getUserID())
                    && !TextUtils.equals("OnlyAccess", conversation.getSessionStatus())
                    && !TextUtils.equals("TransferSession", conversation.getSessionStatus())) {
                list.add(conversation);
            }
        }
        // Only the new list is sorted; all keeps its order.
        Collections.sort(list);
        return list;
    }

    /**
     * An empty or null clientID returns false before the scan, but any conversation with a null
     * clientID in the filtered list would throw.
     */
    public static boolean isFriendChat(String userIDs, String clientID) {
        if (TextUtils.isEmpty(clientID)) {
            return false;
        }

        for (Conversation conversation : getOtherVisitor(userIDs)) {
            if (conversation.getClientID().equals(clientID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * count holds the user's conversations excluding OnlyAccess, and total further excludes
     * TransferSession. For example, statuses X, TransferSession and OnlyAccess give a count of 2
     * and a total of 1.
     */
    public static com.WellaRel.YuTang.domain.Map<String, List<Conversation>> getCountAndTotal(String userID) {
        com.WellaRel.YuTang.domain.Map<String, List<Conversation>> map = new com.WellaRel.YuTang.domain.Map<>();

        List<Conversation> count = new ArrayList<>();
        List<Conversation> total = new ArrayList<>();

        for (Conversation conversation : all) {
            if (TextUtils.equals(conversation.getUserID(), userID)
                    && !TextUtils.equals("OnlyAccess", conversation.getSessionStatus())) {
                count.add(conversation);

                if (!"TransferSession".equals(conversation.getSessionStatus())) {
                    total.add(conversation);
                }
            }
        }

        map.put("count", count);
        map.put("total", total);

        return map;
    }

    /**
     * Appends without removing duplicates, then re-sorts the whole receiving list by
     * Conversation's natural order.
     */
    public static void addReceiving(List<Conversation> conversations) {
        receiving.addAll(conversations);
        Collections.sort(receiving);
    }

    /**
     * The badge is recomputed from scratch as the sum of unanswered counts across receiving only;
     * for example, counts of 2 and 3 give 5.
     */
    public static void notifyBadgeCount() {
        badgeCount = 0;
        for (Conversation conversation : receiving) {
            badgeCount += conversation.getNotResponseCount();
        }
        ShortcutBadger.applyCount(App.getInstance(), badgeCount);
    }

    public static boolean hasReceiving(String clientID) {
        for (Conversation conversation : receiving) {
            if (conversation.getClientID().equals(clientID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first selected service with a matching userID, or null when there is none.
     */
    public static Friend hasServices(String userID) {
        for (Friend service : selectServices) {
            if (service.getUserID().equals(userID)) {
                return service;
            }
        }
        return null;
    }

    /**
     * Returns true only when both lists are non-empty, have the same size, and every selected
     * service's userID is found in friends. An empty selection returns false even if friends is
     * also empty.
     */
    public static boolean hasServices(List<Friend> friends) {
        if (selectServices.size() == 0) {
            return false;
        }
        if (selectServices.size() != friends.size()) {
            return false;
        }
        for (int i = 0; i < selectServices.size(); i++) {
            for (int j = 0; j < friends.size(); j++) {
                Friend service = selectServices.get(i);
                Friend friend = friends.get(j);
                if (service.getUserID().equals(friend.getUserID())) {
                    break;
                }
                // Reaching the last index without a break means this service has no match in
                // friends. An empty friends list cannot get here, because the size check above
                // already returned.
                if (j == friends.size() - 1) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Works as a toggle: a service already selected by userID is removed, otherwise the given
     * friend is added.
     */
    public static void addOrDelService(Friend friend) {
        Friend service1 = hasServices(friend.getUserID());
        if (service1 != null) {
            selectServices.remove(service1);
        } else {
            selectServices.add(friend);
        }
    }

    public static void removeService(String userID) {
        // Matches are gathered first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException.
        List<Friend> friends = new ArrayList<>();
        for (Friend service : selectServices) {
            if (service.getUserID().equals(userID)) {
                friends.add(service);
            }
        }
        selectServices.removeAll(friends);
    }

    public static void addNewly(Contacts contacts) {
        // Adds without a duplicate check; hasNewly is the way to test membership first.
        newly.add(contacts);
    }

    public static boolean hasNewly(String id) {
        for (Contacts contacts : newly) {
            if (contacts.getID().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public static void addNewly(List<Contacts> contacts) {
        newly.addAll(contacts);
    }

    public static void removeNewly(String id) {
        // Matches are gathered and removed after the loop, for the same iteration-safety reason as
        // in removeService.
        List<Contacts> contactsList = new ArrayList<>();
        for (Contacts contacts : newly) {
            if (contacts.getID().equals(id)) {
                contactsList.add(contacts);
            }
        }
        newly.removeAll(contactsList);
    }

    static void removeNewly(List<Contacts> contacts) {
        newly.removeAll(contacts);
    }

    public static void replaceNewly(Contacts contacts) {
        for (Contacts newContacts : newly) {
            if (newContacts.getID().equals(contacts.getID())) {
                // replaceAll works through set, which does not change the list size, so the
                // surrounding for-each keeps iterating without an exception.
                Collections.replaceAll(newly, newContacts, contacts);
            }
        }
    }

    public static List<Contacts> getNewly() {
        // Sorts the backing list in place, so callers get the live list and any change they make
        // alters the cache.
        Collections.sort(newly);
        return newly;
    }

    public static void addLeaveMessage(Contacts contacts) {
        // Unassigned contacts are kept only when canChatPublic allows it, the current user's
        // contacts are always kept, and another user's are kept only with canViewFriends and a
        // friendIDs string containing that user ID; anything else is silently dropped.
        if (TextUtils.isEmpty(contacts.getUserID())) {
            if (AuthUtils.INSTANCE.canChatPublic()) {
                leaveMessage.add(contacts);
            }
        } else if (contacts.getUserID().equals(App.getInstance().getUser_2().getUserID())) {
            leaveMessage.add(contacts);
        } else if (AuthUtils.INSTANCE.canViewFriends()) {
            if (friendIDs != null && friendIDs.contains(contacts.getUserID())) {
                leaveMessage.add(contacts);
            }
        }
    }

    public static boolean hasLeaveMessage(String id) {
        for (Contacts contacts : leaveMessage) {
            if (contacts.getID().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public static void addLeaveMessage(List<Contacts> contacts) {
        // This list overload adds every contact without the permission filtering done by the
        // single-item version.
        leaveMessage.addAll(contacts);
    }

    public static void removeLeaveMessage(String contactID) {
        List<Contacts> contactsList = new ArrayList<>();
        for (Contacts contacts : leaveMessage) {
            if (contacts.getID().equals(contactID)) {
                contactsList.add(contacts);
            }
        }
        leaveMessage.removeAll(contactsList);
    }

    public static void replaceLeaveMessage(Contacts contacts) {
        for (Contacts message : leaveMessage) {
            if (message.getID().equals(contacts.getID())) {
                Collections.replaceAll(leaveMessage, message, contacts);
            }
        }
    }

    public static List<Contacts> getLeaveMessage() {
        Collections.sort(leaveMessage);
        return leaveMessage;
    }

    public static List<Contacts> getLeaveMessageByAsc() {
        // Reverses natural order in place, so callers of getLeaveMessage see this order until they
        // sort again.
        Collections.sort(leaveMessage, new Comparator<Contacts>() {
            @Override
            public int compare(Contacts o1, Contacts o2) {
                return o2.compareTo(o1);
            }
        });
        return leaveMessage;
    }

    public static List<Contacts> getInvite() {
        List<Contacts> list = new ArrayList<>();
        for (Contacts contacts : selectContacts) {
            // Keeps only selected contacts whose subscribe status is true.
            if (contacts.isSubscribeStatus()) {
                list.add(contacts);
            }
        }
        return list;
    }

    public static List<Contacts> getForceInvite() {
        List<Contacts> forceList = new ArrayList<>();
        List<Contacts> invite = getInvite();
        for (Contacts contacts : invite) {
            // Narrows the invite list to contacts whose last receive time TimeUtils.isForce
            // accepts.
            if (TimeUtils.isForce(contacts.getLastReceiveTime())) {
                forceList.add(contacts);
            }
        }
        return forceList;
    }

    public static boolean hasConversation(String clientID) {
        // Searches only all; AppState uses a false result here to classify a conversation as
        // HISTORY.
        if (TextUtils.isEmpty(clientID)) {
            return false;
        }
        for (Conversation conversation : all) {
            if (conversation.getClientID().equals(clientID)) {
                return true;
            }
        }

        return false;
    }

    public static Conversation findConversation(String clientID) {
        // Unlike hasConversation there is no empty check: a null clientID never matches and gives
        // null.
        for (Conversation conversation : all) {
            if (conversation.getClientID().equals(clientID)) {
                return conversation;
            }
        }
        return null;
    }

    public static void replaceUsed(Reply reply) {
        // Same in-place replacement pattern as replaceNewly, keyed by reply ID.
        for (Reply r : used) {
            if (r.getID().equals(reply.getID())) {
                Collections.replaceAll(used, r, reply);
            }
        }
    }

    public static void replaceRepository(Reply reply) {
        for (Reply r : repository) {
            if (r.getID().equals(reply.getID())) {
                Collections.replaceAll(repository, r, reply);
            }
        }
    }

    /**
     * Both finders return the first reply with a matching ID, or null when there is none.
     */
    public static Reply findUsed(String id) {
        for (Reply reply : used) {
            if (reply.getID().equals(id)) {
                return reply;
            }
        }
        return null;
    }

    public static Reply findRepository(String id) {
        for (Reply reply : repository) {
            if (reply.getID().equals(id)) {
                return reply;
            }
        }
        return null;
    }

    /**
     * 权限列表
     */
    public static List<UserAuthFunc> getUserAuthFuncList() {

        return userAuthFuncList;
    }

    public static void setUserAuthFuncList(List<UserAuthFunc> userAuthFuncList) {
        // Stores the caller's list itself, so a later clearData also empties that caller's list.
        Memory.userAuthFuncList = userAuthFuncList;
    }

    public static List<CompanyAuthFunc> getCompanyAuthFuncList() {
        return companyAuthFuncList;
    }

    public static void setCompanyAuthFuncList(List<CompanyAuthFunc> companyAuthFuncList) {
        Memory.companyAuthFuncList = companyAuthFuncList;
    }

    public static Account getUser() {
        return user;
    }

    /**
     * Package-private, so only classes in this package can set the cached user; clearData resets
     * it to null.
     */
    static void setUser(Account user) {
        Memory.user = user;
    }

    public static void clear() {
        newly.clear();
        leaveMessage.clear();
        contacts.clear();
        replies.clear();
        used.clear();
        repository.clear();
        // friendIDs becomes null, and addLeaveMessage null-checks it before use.
        friendIDs = null;
        wxInfos.clear();
        Alert.ChoiceType.clearAll();

        clearData();
    }

    private static void clearData() {

        waiting.clear();
        online.clear();
        receiving.clear();
        all.clear();
        // After clear, getUser returns null until setUser is called again.
        user = null;
        badgeCount = 0;
        ShortcutBadger.applyCount(App.getInstance(), badgeCount);

        // The null check matters because the setters can store null.
        if (companyAuthFuncList != null && !companyAuthFuncList.isEmpty()) {
            companyAuthFuncList.clear();
        }

        if (userAuthFuncList != null && !userAuthFuncList.isEmpty()) {
            userAuthFuncList.clear();
        }
        // Posts only when something is subscribed, which skips EventBus's no-subscriber handling.
        if (EventBus.getDefault().hasSubscriberForEvent(RemoveEvent.class)) {
            EventBus.getDefault().post(new RemoveEvent());
        }

    }

    /**
     * Keeps the user, contacts, replies and permissions, and resets only conversation groups and
     * the badge.
     */
    static void clearConversation() {
        waiting.clear();
        online.clear();
        receiving.clear();
        all.clear();
        badgeCount = 0;
        ShortcutBadger.applyCount(App.getInstance(), badgeCount);

        if (EventBus.getDefault().hasSubscriberForEvent(RemoveEvent.class)) {
            EventBus.getDefault().post(new RemoveEvent());
        }
    }

    /**
     * clear and clearData do not touch these organisation tables, so they are emptied only when
     * this method is called.
     */
    public static void clearAboutDepartment() {
        AllDepartments.clear();
        AllDuties.clear();
        AllFriends.clear();
        AllUserAuth.clear();

        departmentsGroupByPid.clear();
        departmentsGroupById.clear();
        dutiesGroupById.clear();
        usersGroupByDepartment.clear();
        usersGroupByStatus.clear();
        usersGroupById.clear();
        usersGroupByDuty.clear();
        authGroupByRelationId.clear();
    }
}
