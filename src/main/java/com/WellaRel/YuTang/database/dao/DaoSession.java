/*
 * Builds one greenDAO session over a single Database that owns a DAO for every entity type of the
 * app, covering both the data.entity and domain packages. The constructor works in three passes
 * that must stay in this order. First it copies each shared DaoConfig from the map and gives the
 * copy an identity scope of the requested type. Then it builds each DAO on its config and this
 * session, and finally it registers each DAO under its entity class so the generic session methods
 * can find it. The configs stay as fields because the DAOs and clear() share them: clear() empties
 * the per-entity caches that live in those configs, while the getters hand out the one DAO made
 * for each entity for the life of the session.
 */
package com.WellaRel.YuTang.database.dao;

import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.data.entity.Department;
import com.WellaRel.YuTang.data.entity.Duty;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Card;
import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.domain.ClientTag;
import com.WellaRel.YuTang.domain.Company;
import com.WellaRel.YuTang.domain.Content;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.ConversationTag;
import com.WellaRel.YuTang.domain.CustomFilter;
import com.WellaRel.YuTang.domain.Data;
import com.WellaRel.YuTang.domain.DefaultFilter;
import com.WellaRel.YuTang.domain.Draft;
import com.WellaRel.YuTang.domain.FileContent;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.LinkContent;
import com.WellaRel.YuTang.domain.LocationContent;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.NewsContent;
import com.WellaRel.YuTang.domain.Reason;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.ScanContent;
import com.WellaRel.YuTang.domain.Search;
import com.WellaRel.YuTang.domain.ShortcutReply;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.Tag;
import com.WellaRel.YuTang.domain.TagGroup;
import com.WellaRel.YuTang.domain.TemplateContent;
import com.WellaRel.YuTang.domain.UserAuthFunc;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.domain.VoiceContent;
import com.WellaRel.YuTang.domain.WxGroup;
import com.WellaRel.YuTang.domain.WxInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The inherited insert, load, update and delete methods pick a DAO by the entity's class, which
 * works only for classes passed to registerDao in the constructor. An entity class left out of
 * registration fails there with a DaoException, even though its typed getter below still works.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity, cloned from the shared map in the constructor. Each holds the table
     * metadata and the identity scope (entity cache) that the matching DAO reads, so these fields
     * are also what clear() empties.
     */
    private final DaoConfig contactsDaoConfig;
    private final DaoConfig departmentDaoConfig;
    private final DaoConfig dutyDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig cardDaoConfig;
    private final DaoConfig clientDaoConfig;
    private final DaoConfig clientTagDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig contentDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig conversationTagDaoConfig;
    private final DaoConfig customFilterDaoConfig;
    private final DaoConfig dataDaoConfig;
    private final DaoConfig defaultFilterDaoConfig;
    private final DaoConfig draftDaoConfig;
    private final DaoConfig fileContentDaoConfig;
    private final DaoConfig friendDaoConfig;
    private final DaoConfig linkContentDaoConfig;
    private final DaoConfig locationContentDaoConfig;
    private final DaoConfig mediaDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig newsContentDaoConfig;
    private final DaoConfig reasonDaoConfig;
    private final DaoConfig replyDaoConfig;
    private final DaoConfig scanContentDaoConfig;
    private final DaoConfig searchDaoConfig;
    private final DaoConfig shortcutReplyDaoConfig;
    private final DaoConfig stringContentDaoConfig;
    private final DaoConfig tagDaoConfig;
    private final DaoConfig tagGroupDaoConfig;
    private final DaoConfig templateContentDaoConfig;
    private final DaoConfig userAuthFuncDaoConfig;
    private final DaoConfig videoContentDaoConfig;
    private final DaoConfig voiceContentDaoConfig;
    private final DaoConfig wxGroupDaoConfig;
    private final DaoConfig wxInfoDaoConfig;

    /**
     * DAO instances built once in the constructor from the configs above and returned unchanged by
     * the getters. They are final, so a session never swaps a DAO, and every caller of a getter
     * shares the same DAO and therefore the same cache.
     */
    private final ContactsDao contactsDao;
    private final DepartmentDao departmentDao;
    private final DutyDao dutyDao;
    private final AccountDao accountDao;
    private final CardDao cardDao;
    private final ClientDao clientDao;
    private final ClientTagDao clientTagDao;
    private final CompanyDao companyDao;
    private final ContentDao contentDao;
    private final ConversationDao conversationDao;
    private final ConversationTagDao conversationTagDao;
    private final CustomFilterDao customFilterDao;
    private final DataDao dataDao;
    private final DefaultFilterDao defaultFilterDao;
    private final DraftDao draftDao;
    private final FileContentDao fileContentDao;
    private final FriendDao friendDao;
    private final LinkContentDao linkContentDao;
    private final LocationContentDao locationContentDao;
    private final MediaDao mediaDao;
    private final MessageDao messageDao;
    private final NewsContentDao newsContentDao;
    private final ReasonDao reasonDao;
    private final ReplyDao replyDao;
    private final ScanContentDao scanContentDao;
    private final SearchDao searchDao;
    private final ShortcutReplyDao shortcutReplyDao;
    private final StringContentDao stringContentDao;
    private final TagDao tagDao;
    private final TagGroupDao tagGroupDao;
    private final TemplateContentDao templateContentDao;
    private final UserAuthFuncDao userAuthFuncDao;
    private final VideoContentDao videoContentDao;
    private final VoiceContentDao voiceContentDao;
    private final WxGroupDao wxGroupDao;
    private final WxInfoDao wxInfoDao;

    /**
     * type sets the caching for every entity at once. With IdentityScopeType.Session each config
     * gets its own cache, so repeated loads of one key return one Java object; with
     * IdentityScopeType.None no cache is set up and each load builds a fresh object. daoConfigMap
     * must hold an entry for every DAO class named below: a missing key makes get return null and
     * the following clone throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps this Database; its runInTx and callInTx helpers run work from any
        // of the DAOs below inside one transaction on it.
        super(db);

        // Cloning gives this session its own config, so initIdentityScope installs a cache private
        // to this session rather than on the map's shared entry, and two sessions built from one
        // map never hand out each other's cached entities. The scope must be set before the DAO is
        // constructed further down, because the DAO takes its identity scope from the config when
        // it is created.
        contactsDaoConfig = daoConfigMap.get(ContactsDao.class).clone();
        contactsDaoConfig.initIdentityScope(type);

        departmentDaoConfig = daoConfigMap.get(DepartmentDao.class).clone();
        departmentDaoConfig.initIdentityScope(type);

        dutyDaoConfig = daoConfigMap.get(DutyDao.class).clone();
        dutyDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        cardDaoConfig = daoConfigMap.get(CardDao.class).clone();
        cardDaoConfig.initIdentityScope(type);

        clientDaoConfig = daoConfigMap.get(ClientDao.class).clone();
        clientDaoConfig.initIdentityScope(type);

        clientTagDaoConfig = daoConfigMap.get(ClientTagDao.class).clone();
        clientTagDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        contentDaoConfig = daoConfigMap.get(ContentDao.class).clone();
        contentDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        conversationTagDaoConfig = daoConfigMap.get(ConversationTagDao.class).clone();
        conversationTagDaoConfig.initIdentityScope(type);

        customFilterDaoConfig = daoConfigMap.get(CustomFilterDao.class).clone();
        customFilterDaoConfig.initIdentityScope(type);

        dataDaoConfig = daoConfigMap.get(DataDao.class).clone();
        dataDaoConfig.initIdentityScope(type);

        defaultFilterDaoConfig = daoConfigMap.get(DefaultFilterDao.class).clone();
        defaultFilterDaoConfig.initIdentityScope(type);

        draftDaoConfig = daoConfigMap.get(DraftDao.class).clone();
        draftDaoConfig.initIdentityScope(type);

        fileContentDaoConfig = daoConfigMap.get(FileContentDao.class).clone();
        fileContentDaoConfig.initIdentityScope(type);

        friendDaoConfig = daoConfigMap.get(FriendDao.class).clone();
        friendDaoConfig.initIdentityScope(type);

        linkContentDaoConfig = daoConfigMap.get(LinkContentDao.class).clone();
        linkContentDaoConfig.initIdentityScope(type);

        locationContentDaoConfig = daoConfigMap.get(LocationContentDao.class).clone();
        locationContentDaoConfig.initIdentityScope(type);

        mediaDaoConfig = daoConfigMap.get(MediaDao.class).clone();
        mediaDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        newsContentDaoConfig = daoConfigMap.get(NewsContentDao.class).clone();
        newsContentDaoConfig.initIdentityScope(type);

        reasonDaoConfig = daoConfigMap.get(ReasonDao.class).clone();
        reasonDaoConfig.initIdentityScope(type);

        replyDaoConfig = daoConfigMap.get(ReplyDao.class).clone();
        replyDaoConfig.initIdentityScope(type);

        scanContentDaoConfig = daoConfigMap.get(ScanContentDao.class).clone();
        scanContentDaoConfig.initIdentityScope(type);

        searchDaoConfig = daoConfigMap.get(SearchDao.class).clone();
        searchDaoConfig.initIdentityScope(type);

        shortcutReplyDaoConfig = daoConfigMap.get(ShortcutReplyDao.class).clone();
        shortcutReplyDaoConfig.initIdentityScope(type);

        stringContentDaoConfig = daoConfigMap.get(StringContentDao.class).clone();
        stringContentDaoConfig.initIdentityScope(type);

        tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
        tagDaoConfig.initIdentityScope(type);

        tagGroupDaoConfig = daoConfigMap.get(TagGroupDao.class).clone();
        tagGroupDaoConfig.initIdentityScope(type);

        templateContentDaoConfig = daoConfigMap.get(TemplateContentDao.class).clone();
        templateContentDaoConfig.initIdentityScope(type);

        userAuthFuncDaoConfig = daoConfigMap.get(UserAuthFuncDao.class).clone();
        userAuthFuncDaoConfig.initIdentityScope(type);

        videoContentDaoConfig = daoConfigMap.get(VideoContentDao.class).clone();
        videoContentDaoConfig.initIdentityScope(type);

        voiceContentDaoConfig = daoConfigMap.get(VoiceContentDao.class).clone();
        voiceContentDaoConfig.initIdentityScope(type);

        wxGroupDaoConfig = daoConfigMap.get(WxGroupDao.class).clone();
        wxGroupDaoConfig.initIdentityScope(type);

        wxInfoDaoConfig = daoConfigMap.get(WxInfoDao.class).clone();
        wxInfoDaoConfig.initIdentityScope(type);

        // Each DAO gets its session-private config and this session, so a DAO can reach the
        // session and, through it, the other DAOs. All configs are fully prepared by this point,
        // so the order of these construction lines among themselves does not matter.
        contactsDao = new ContactsDao(contactsDaoConfig, this);
        departmentDao = new DepartmentDao(departmentDaoConfig, this);
        dutyDao = new DutyDao(dutyDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        cardDao = new CardDao(cardDaoConfig, this);
        clientDao = new ClientDao(clientDaoConfig, this);
        clientTagDao = new ClientTagDao(clientTagDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        contentDao = new ContentDao(contentDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        conversationTagDao = new ConversationTagDao(conversationTagDaoConfig, this);
        customFilterDao = new CustomFilterDao(customFilterDaoConfig, this);
        dataDao = new DataDao(dataDaoConfig, this);
        defaultFilterDao = new DefaultFilterDao(defaultFilterDaoConfig, this);
        draftDao = new DraftDao(draftDaoConfig, this);
        fileContentDao = new FileContentDao(fileContentDaoConfig, this);
        friendDao = new FriendDao(friendDaoConfig, this);
        linkContentDao = new LinkContentDao(linkContentDaoConfig, this);
        locationContentDao = new LocationContentDao(locationContentDaoConfig, this);
        mediaDao = new MediaDao(mediaDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        newsContentDao = new NewsContentDao(newsContentDaoConfig, this);
        reasonDao = new ReasonDao(reasonDaoConfig, this);
        replyDao = new ReplyDao(replyDaoConfig, this);
        scanContentDao = new ScanContentDao(scanContentDaoConfig, this);
        searchDao = new SearchDao(searchDaoConfig, this);
        shortcutReplyDao = new ShortcutReplyDao(shortcutReplyDaoConfig, this);
        stringContentDao = new StringContentDao(stringContentDaoConfig, this);
        tagDao = new TagDao(tagDaoConfig, this);
        tagGroupDao = new TagGroupDao(tagGroupDaoConfig, this);
        templateContentDao = new TemplateContentDao(templateContentDaoConfig, this);
        userAuthFuncDao = new UserAuthFuncDao(userAuthFuncDaoConfig, this);
        videoContentDao = new VideoContentDao(videoContentDaoConfig, this);
        voiceContentDao = new VoiceContentDao(voiceContentDaoConfig, this);
        wxGroupDao = new WxGroupDao(wxGroupDaoConfig, this);
        // Registration follows only after every DAO exists, though each registerDao call below
        // needs only its own DAO.
        wxInfoDao = new WxInfoDao(wxInfoDaoConfig, this);

        // Maps each entity class to its DAO for the base session's generic methods, such as
        // insert(entity) or load(Class, key), which look the DAO up by class. The key must be the
        // exact runtime class, so an instance of a subclass passed to insert is not found through
        // its parent's entry. Registering the same class twice keeps only the last DAO.
        registerDao(Contacts.class, contactsDao);
        registerDao(Department.class, departmentDao);
        registerDao(Duty.class, dutyDao);
        registerDao(Account.class, accountDao);
        registerDao(Card.class, cardDao);
        registerDao(Client.class, clientDao);
        registerDao(ClientTag.class, clientTagDao);
        registerDao(Company.class, companyDao);
        registerDao(Content.class, contentDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(ConversationTag.class, conversationTagDao);
        registerDao(CustomFilter.class, customFilterDao);
        registerDao(Data.class, dataDao);
        registerDao(DefaultFilter.class, defaultFilterDao);
        registerDao(Draft.class, draftDao);
        registerDao(FileContent.class, fileContentDao);
        registerDao(Friend.class, friendDao);
        registerDao(LinkContent.class, linkContentDao);
        registerDao(LocationContent.class, locationContentDao);
        registerDao(Media.class, mediaDao);
        registerDao(Message.class, messageDao);
        registerDao(NewsContent.class, newsContentDao);
        registerDao(Reason.class, reasonDao);
        registerDao(Reply.class, replyDao);
        registerDao(ScanContent.class, scanContentDao);
        registerDao(Search.class, searchDao);
        registerDao(ShortcutReply.class, shortcutReplyDao);
        registerDao(StringContent.class, stringContentDao);
        registerDao(Tag.class, tagDao);
        registerDao(TagGroup.class, tagGroupDao);
        registerDao(TemplateContent.class, templateContentDao);
        registerDao(UserAuthFunc.class, userAuthFuncDao);
        registerDao(VideoContent.class, videoContentDao);
        registerDao(VoiceContent.class, voiceContentDao);
        registerDao(WxGroup.class, wxGroupDao);
        registerDao(WxInfo.class, wxInfoDao);
    }
    
    /**
     * Empties every entity cache of this session so later loads read fresh rows instead of
     * returning earlier objects. For example, loading Message key 5 twice returns one object;
     * after clear() the next load of key 5 builds a new object, so row changes made by other means
     * become visible. Entities callers already hold are left as they are, just no longer tracked.
     * Under IdentityScopeType.None the configs have no cache and each call here does nothing. A
     * config field left out of this list keeps its cache across clear().
     */
    public void clear() {
        contactsDaoConfig.clearIdentityScope();
        departmentDaoConfig.clearIdentityScope();
        dutyDaoConfig.clearIdentityScope();
        accountDaoConfig.clearIdentityScope();
        cardDaoConfig.clearIdentityScope();
        clientDaoConfig.clearIdentityScope();
        clientTagDaoConfig.clearIdentityScope();
        companyDaoConfig.clearIdentityScope();
        contentDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        conversationTagDaoConfig.clearIdentityScope();
        customFilterDaoConfig.clearIdentityScope();
        dataDaoConfig.clearIdentityScope();
        defaultFilterDaoConfig.clearIdentityScope();
        draftDaoConfig.clearIdentityScope();
        fileContentDaoConfig.clearIdentityScope();
        friendDaoConfig.clearIdentityScope();
        linkContentDaoConfig.clearIdentityScope();
        locationContentDaoConfig.clearIdentityScope();
        mediaDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        newsContentDaoConfig.clearIdentityScope();
        reasonDaoConfig.clearIdentityScope();
        replyDaoConfig.clearIdentityScope();
        scanContentDaoConfig.clearIdentityScope();
        searchDaoConfig.clearIdentityScope();
        shortcutReplyDaoConfig.clearIdentityScope();
        stringContentDaoConfig.clearIdentityScope();
        tagDaoConfig.clearIdentityScope();
        tagGroupDaoConfig.clearIdentityScope();
        templateContentDaoConfig.clearIdentityScope();
        userAuthFuncDaoConfig.clearIdentityScope();
        videoContentDaoConfig.clearIdentityScope();
        voiceContentDaoConfig.clearIdentityScope();
        wxGroupDaoConfig.clearIdentityScope();
        wxInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor: never null and the same instance on
     * every call. Callers that hold a DAO across clear() keep using it, since clear() empties its
     * cache but does not replace it.
     */
    public ContactsDao getContactsDao() {
        return contactsDao;
    }

    public DepartmentDao getDepartmentDao() {
        return departmentDao;
    }

    public DutyDao getDutyDao() {
        return dutyDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public CardDao getCardDao() {
        return cardDao;
    }

    public ClientDao getClientDao() {
        return clientDao;
    }

    public ClientTagDao getClientTagDao() {
        return clientTagDao;
    }

    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public ContentDao getContentDao() {
        return contentDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public ConversationTagDao getConversationTagDao() {
        return conversationTagDao;
    }

    public CustomFilterDao getCustomFilterDao() {
        return customFilterDao;
    }

    public DataDao getDataDao() {
        return dataDao;
    }

    public DefaultFilterDao getDefaultFilterDao() {
        return defaultFilterDao;
    }

    public DraftDao getDraftDao() {
        return draftDao;
    }

    public FileContentDao getFileContentDao() {
        return fileContentDao;
    }

    public FriendDao getFriendDao() {
        return friendDao;
    }

    public LinkContentDao getLinkContentDao() {
        return linkContentDao;
    }

    public LocationContentDao getLocationContentDao() {
        return locationContentDao;
    }

    /**
     * No lookup happens at call time here. The class-based lookup used by the generic session
     * methods goes through the registerDao map instead, and both routes reach this same DAO.
     */
    public MediaDao getMediaDao() {
        return mediaDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public NewsContentDao getNewsContentDao() {
        return newsContentDao;
    }

    public ReasonDao getReasonDao() {
        return reasonDao;
    }

    public ReplyDao getReplyDao() {
        return replyDao;
    }

    public ScanContentDao getScanContentDao() {
        return scanContentDao;
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }

    public ShortcutReplyDao getShortcutReplyDao() {
        return shortcutReplyDao;
    }

    public StringContentDao getStringContentDao() {
        return stringContentDao;
    }

    public TagDao getTagDao() {
        return tagDao;
    }

    public TagGroupDao getTagGroupDao() {
        return tagGroupDao;
    }

    public TemplateContentDao getTemplateContentDao() {
        return templateContentDao;
    }

    public UserAuthFuncDao getUserAuthFuncDao() {
        return userAuthFuncDao;
    }

    public VideoContentDao getVideoContentDao() {
        return videoContentDao;
    }

    public VoiceContentDao getVoiceContentDao() {
        return voiceContentDao;
    }

    public WxGroupDao getWxGroupDao() {
        return wxGroupDao;
    }

    /**
     * A new entity needs a config field, a DAO field, a clone-and-scope block, a DAO construction,
     * a registerDao call, a clearIdentityScope line and a getter like this one. Without all of
     * them, some path through the session will miss it.
     */
    public WxInfoDao getWxInfoDao() {
        return wxInfoDao;
    }

}
