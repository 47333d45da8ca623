package com.WellaRel.YuTang.domain;

import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.database.dao.AccountDao;
import com.WellaRel.YuTang.database.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Account
{
	private Long AccountID;
	private String UserName_Input;//用户输入的用户名（非重要信息）
	private String Password_Input;//用户输入的密码（非重要信息）
	private String UserCode;//平台UserCode
	private String Password;//登录后台的密码
	private String UserName;//平台UserName，客户名
	private String NickName;//平台NickName
	private String DutyID;//职务ID
	private String DutyName;//职务名称
	private String DepartmentID;//部门ID
	private String DepartmentName;//部门名称
	private String Mac;//登录的Mac地址
	private String IP;//登录的IP
	private String FuncIDs;//权限集合
	private String UserFirendlyType;
	private String Phone;//登录用的手机号
	private String HeadImgUrl;//客户头像地址
	private boolean Status;
	private boolean InitPwd;
	private String CreateUserID;
	private String CreateTime;
	private boolean AllotSession;//是否有议定组权限
	private boolean IsAdmin;//是否管理员
	private boolean ShowNickName;//消息前是否显示「操作客服昵称」
	private Integer MaxGuestCount;//最大接待量
	private Integer Level;
	private int AllotStartTime;//议定组开始时间
	private int AllotEndTime;//议定组结束时间
	private boolean PermanentBelongs;//议定组客服永久分配
	private Long TickTime;//最后一次活动时间的Tick
	private String LastTime;//最后一次活动时间
	private String UserOnlineStatus;
	private String AppName;// 应用名称
	private String ExpiresTime;
	private String OnlineTime;
	private String AllotTime;
	private float OnlineTotalTime;
	private float OutTotalTime;
	private String StatusRemark;
	private boolean IsApp;
	private boolean isSelected;
	private String UserID;
	private String companyID;

	public String getUserID() {
		return this.UserID;
	}

	public void setUserID(String value) {
		this.UserID = value;
	}

	public String getUserName_Input() {
		return this.UserName_Input;
	}

	public void setUserName_Input(String value) {
		this.UserName_Input = value;
	}
	public String getPassword_Input() {
		return this.Password_Input;
	}

	public void setPassword_Input(String value) {
		this.Password_Input = value;
	}

	public String getUserCode() {
		return this.UserCode;
	}
	
	public void setUserCode(String value) {
		this.UserCode = value;
	}
	
	public String getPassword() {
		return this.Password;
	}
	
	public void setPassword(String value) {
		this.Password = value;
	}
	
	public String getUserName() {
		return this.UserName;
	}
	
	public void setUserName(String value) {
		this.UserName = value;
	}
	
	public String getNickName() {
		return this.NickName;
	}
	
	public void setNickName(String value) {
		this.NickName = value;
	}
	
	public String getDutyID() {
		return this.DutyID;
	}
	
	public void setDutyID(String value) {
		this.DutyID = value;
	}
	
	public String getDutyName() {
		return this.DutyName;
	}
	
	public void setDutyName(String value) {
		this.DutyName = value;
	}
	
	public String getDepartmentID() {
		return this.DepartmentID;
	}
	
	public void setDepartmentID(String value) {
		this.DepartmentID = value;
	}
	
	public String getDepartmentName() {
		return this.DepartmentName;
	}
	
	public void setDepartmentName(String value) {
		this.DepartmentName = value;
	}
	
	public String getMac() {
		return this.Mac;
	}
	
	public void setMac(String value) {
		this.Mac = value;
	}
	
	public String getIP() {
		return this.IP;
	}
	
	public void setIP(String value) {
		this.IP = value;
	}
	
	public String getFuncIDs() {
		return this.FuncIDs;
	}
	
	public void setFuncIDs(String value) {
		this.FuncIDs = value;
	}
	
	public String getUserFirendlyType() {
		return this.UserFirendlyType;
	}
	
	public void setUserFirendlyType(String value) {
		this.UserFirendlyType = value;
	}
	
	public String getPhone() {
		return this.Phone;
	}
	
	public void setPhone(String value) {
		this.Phone = value;
	}
	
	public String getHeadImgUrl() {
		return this.HeadImgUrl;
	}
	
	public void setHeadImgUrl(String value) {
		this.HeadImgUrl = value;
	}
	
	public boolean getStatus() {
		return this.Status;
	}
	
	public void setStatus(boolean value) {
		this.Status = value;
	}
	
	public boolean getInitPwd() {
		return this.InitPwd;
	}
	
	public void setInitPwd(boolean value) {
		this.InitPwd = value;
	}
	
	public String getCreateUserID() {
		return this.CreateUserID;
	}
	
	public void setCreateUserID(String value) {
		this.CreateUserID = value;
	}
	
	public String getCreateTime() {
		return this.CreateTime;
	}
	
	public void setCreateTime(String value) {
		this.CreateTime = value;
	}
	
	public boolean getAllotSession() {
		return this.AllotSession;
	}
	
	public void setAllotSession(boolean value) {
		this.AllotSession = value;
	}
	
	public boolean getIsAdmin() {
		return this.IsAdmin;
	}
	
	public void setIsAdmin(boolean value) {
		this.IsAdmin = value;
	}
	
	public Integer getMaxGuestCount() {
		return this.MaxGuestCount;
	}
	
	public void setMaxGuestCount(Integer value) {
		this.MaxGuestCount = value;
	}
	
	public Integer getLevel() {
		return this.Level;
	}
	
	public void setLevel(Integer value) {
		this.Level = value;
	}
	
	public int getAllotStartTime() {
		return this.AllotStartTime;
	}
	
	public void setAllotStartTime(int value) {
		this.AllotStartTime = value;
	}
	
	public int getAllotEndTime() {
		return this.AllotEndTime;
	}
	
	public void setAllotEndTime(int value) {
		this.AllotEndTime = value;
	}
	
	public boolean getPermanentBelongs() {
		return this.PermanentBelongs;
	}
	
	public void setPermanentBelongs(boolean value) {
		this.PermanentBelongs = value;
	}
	
	public Long getTickTime() {
		return this.TickTime;
	}
	
	public void setTickTime(Long value) {
		this.TickTime = value;
	}
	
	public String getLastTime() {
		return this.LastTime;
	}
	
	public void setLastTime(String value) {
		this.LastTime = value;
	}
	
	public String getUserOnlineStatus() {
		return this.UserOnlineStatus;
	}
	
	public void setUserOnlineStatus(String value) {
		this.UserOnlineStatus = value;
	}
	
	public String getAppName() {
		return this.AppName;
	}
	
	public void setAppName(String value) {
		this.AppName = value;
	}
	
	public String getExpiresTime() {
		return this.ExpiresTime;
	}
	
	public void setExpiresTime(String value) {
		this.ExpiresTime = value;
	}
	
	public String getOnlineTime() {
		return this.OnlineTime;
	}
	
	public void setOnlineTime(String value) {
		this.OnlineTime = value;
	}
	
	public String getAllotTime() {
		return this.AllotTime;
	}
	
	public void setAllotTime(String value) {
		this.AllotTime = value;
	}
	
	public float getOnlineTotalTime() {
		return this.OnlineTotalTime;
	}
	
	public void setOnlineTotalTime(float value) {
		this.OnlineTotalTime = value;
	}
	
	public float getOutTotalTime() {
		return this.OutTotalTime;
	}
	
	public void setOutTotalTime(float value) {
		this.OutTotalTime = value;
	}
	
	public String getStatusRemark() {
		return this.StatusRemark;
	}
	
	public void setStatusRemark(String value) {
		this.StatusRemark = value;
	}
	
	public boolean getIsApp() {
		return this.IsApp;
	}
	
	public void setIsApp(boolean value) {
		this.IsApp = value;
	}
	
	public boolean getIsSelected() {
		return this.isSelected;
	}
	
	public void setIsSelected(boolean value) {
		this.isSelected = value;
	}

	public String getCompanyID() {
		return this.companyID;
	}

	public void setCompanyID(String value) {
		this.companyID = value;
	}

	private List<Media> medias;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient AccountDao myDao;

	public Account(Long AccountID, String UserName_Input, String Password_Input,
                   String UserCode, String Password, String UserName, String NickName, String DutyID,
                   String DutyName, String DepartmentID, String DepartmentName, String Mac, String IP,
                   String FuncIDs, String UserFirendlyType, String Phone, String HeadImgUrl, boolean Status,
                   boolean InitPwd, String CreateUserID, String CreateTime, boolean AllotSession,
                   boolean IsAdmin, boolean ShowNickName, Integer MaxGuestCount, Integer Level,
                   int AllotStartTime, int AllotEndTime, boolean PermanentBelongs, Long TickTime,
                   String LastTime, String UserOnlineStatus, String AppName, String ExpiresTime,
                   String OnlineTime, String AllotTime, float OnlineTotalTime, float OutTotalTime,
                   String StatusRemark, boolean IsApp, boolean isSelected, String UserID, String companyID) {
		this.AccountID = AccountID;
		this.UserName_Input = UserName_Input;
		this.Password_Input = Password_Input;
		this.UserCode = UserCode;
		this.Password = Password;
		this.UserName = UserName;
		this.NickName = NickName;
		this.DutyID = DutyID;
		this.DutyName = DutyName;
		this.DepartmentID = DepartmentID;
		this.DepartmentName = DepartmentName;
		this.Mac = Mac;
		this.IP = IP;
		this.FuncIDs = FuncIDs;
		this.UserFirendlyType = UserFirendlyType;
		this.Phone = Phone;
		this.HeadImgUrl = HeadImgUrl;
		this.Status = Status;
		this.InitPwd = InitPwd;
		this.CreateUserID = CreateUserID;
		this.CreateTime = CreateTime;
		this.AllotSession = AllotSession;
		this.IsAdmin = IsAdmin;
		this.ShowNickName = ShowNickName;
		this.MaxGuestCount = MaxGuestCount;
		this.Level = Level;
		this.AllotStartTime = AllotStartTime;
		this.AllotEndTime = AllotEndTime;
		this.PermanentBelongs = PermanentBelongs;
		this.TickTime = TickTime;
		this.LastTime = LastTime;
		this.UserOnlineStatus = UserOnlineStatus;
		this.AppName = AppName;
		this.ExpiresTime = ExpiresTime;
		this.OnlineTime = OnlineTime;
		this.AllotTime = AllotTime;
		this.OnlineTotalTime = OnlineTotalTime;
		this.OutTotalTime = OutTotalTime;
		this.StatusRemark = StatusRemark;
		this.IsApp = IsApp;
		this.isSelected = isSelected;
		this.UserID = UserID;
		this.companyID = companyID;
	}

	public Account() {
	}
	/**
	* lazy init
	* To-many relationship, resolved on first access (and after reset).
	* Changes to to-many relations are not persisted, make changes to the target entity.
	*/
	public List<Media> getMedias() {
		if (medias == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				return null;
			}
			List<Media> mediasNew = daoSession.getMediaDao()._queryAccount_Medias(UserID, companyID);
			synchronized (this) {
				if(medias == null) {
					medias = mediasNew;
				}
			}
		}
		return medias;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetMedias() {
		medias = null;
	}

	/**
	* Convenient call for {@link AbstractDao#delete(Object)}.
	* Entity must attached to an entity context.
	*/
	public void delete() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	* Convenient call for {@link AbstractDao#refresh(Object)}.
	* Entity must attached to an entity context.
	*/
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	/**
	* Convenient call for {@link AbstractDao#update(Object)}.
	* Entity must attached to an entity context.
	*/
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getAccountDao() : null;
	}

	private List<Contacts> newly;

	/**
	* lazy init
	* To-many relationship, resolved on first access (and after reset).
	* Changes to to-many relations are not persisted, make changes to the target entity.
	*/
	public List<Contacts> getNewly() {
		if (newly == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				return null;
			}
			List<Contacts> newlyNew = daoSession.getContactsDao()._queryAccount_Newly(UserID, companyID);
			synchronized (this) {
				if(newly == null) {
					newly = newlyNew;
				}
			}
		}
		return newly;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetNewly() {
		newly = null;
	}

	private List<DefaultFilter> defaultFilters;

	/**
	* lazy init
	* To-many relationship, resolved on first access (and after reset).
	* Changes to to-many relations are not persisted, make changes to the target entity.
	*/
	public List<DefaultFilter> getDefaultFilters() {
		if (defaultFilters == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				return null;
			}
			List<DefaultFilter> defaultFiltersNew = daoSession.getDefaultFilterDao()._queryAccount_DefaultFilters(UserID, companyID);
			synchronized (this) {
				if(defaultFilters == null) {
					defaultFilters = defaultFiltersNew;
				}
			}
		}
		return defaultFilters;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetDefaultFilters() {
		defaultFilters = null;
	}

	private List<CustomFilter> customFilters;

	/**
	* lazy init
	* To-many relationship, resolved on first access (and after reset).
	* Changes to to-many relations are not persisted, make changes to the target entity.
	*/
	public List<CustomFilter> getCustomFilters() {
		if (customFilters == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				return null;
			}
			List<CustomFilter> customFiltersNew = daoSession.getCustomFilterDao()._queryAccount_CustomFilters(UserID, companyID);
			synchronized (this) {
				if(customFilters == null) {
					customFilters = customFiltersNew;
				}
			}
		}
		return customFilters;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetCustomFilters() {
		customFilters = null;
	}

	public boolean getShowNickName() {
		return this.ShowNickName;
	}

	public void setShowNickName(boolean value) {
		this.ShowNickName = value;
	}

	private Company company;

	private transient String company__resolvedKey;

	/** To-one relationship, resolved on first access. */
	public Company getCompany() {
		String companyID = this.companyID;
		if (company__resolvedKey == null || company__resolvedKey != companyID) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				return null;
			}
			Company companyNew = daoSession.getCompanyDao().load(companyID);
			synchronized (this) {
				company = companyNew;
				company__resolvedKey = companyID;
			}
		}
		return company;
	}

	public void setCompany(Company company) {
		synchronized (this) {
			this.company = company;
			companyID = company == null ? null : company.getID();
			company__resolvedKey = companyID;
		}
	}

	public Long getAccountID() {
		return AccountID;
	}

	public void setAccountID(Long AccountID) {
		this.AccountID = AccountID;
	}

	private List<WxInfo> wxInfos;

	/**
	 * lazy init
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<WxInfo> getWxInfos() {
		if (wxInfos == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				return null;
			}
			List<WxInfo> wxInfosNew = daoSession.getWxInfoDao()._queryAccount_WxInfos(companyID);
			synchronized (this) {
				if(wxInfos == null) {
					wxInfos = wxInfosNew;
				}
			}
		}
		return wxInfos;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetWxInfos() {
		wxInfos = null;
	}

	private List<Reason> reasons;

	/**
	 * lazy init
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<Reason> getReasons() {
		if (reasons == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			List<Reason> reasonsNew = daoSession.getReasonDao()._queryAccount_Reasons(companyID);
			synchronized (this) {
				if(reasons == null) {
					reasons = reasonsNew;
				}
			}
		}
		return reasons;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetReasons() {
		reasons = null;
	}

	private List<TagGroup> tagGroups;

	/**
	 * lazy init
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<TagGroup> getTagGroups() {
		if (tagGroups == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			List<TagGroup> tagGroupsNew = daoSession.getTagGroupDao()._queryAccount_TagGroups(companyID);
			synchronized (this) {
				if(tagGroups == null) {
					tagGroups = tagGroupsNew;
				}
			}
		}
		return tagGroups;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetTagGroups() {
		tagGroups = null;
	}

	private List<Tag> tags;

	/**
	 * lazy init
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<Tag> getTags() {
		if (tags == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				return null;
			}
			List<Tag> tagsNew = daoSession.getTagDao()._queryAccount_Tags(companyID);
			synchronized (this) {
				if(tags == null) {
					tags = tagsNew;
				}
			}
		}
		return tags;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetTags() {
		tags = null;
	}

	private List<Card> cards;

	/**
	 * lazy init
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<Card> getCards() {
		if (cards == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			List<Card> cardsNew = daoSession.getCardDao()._queryAccount_Cards(UserID, companyID);
			synchronized (this) {
				if(cards == null) {
					cards = cardsNew;
				}
			}
		}
		return cards;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetCards() {
		cards = null;
	}

	private List<Reply> replies;

	/**
	 * lazy init
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<Reply> getReplies() {
		if (replies == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				return null;
			}
			List<Reply> repliesNew = daoSession.getReplyDao()._queryAccount_Replies(companyID);
			synchronized (this) {
				if(replies == null) {
					replies = repliesNew;
				}
			}
		}
		return replies;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetReplies() {
		replies = null;
	}

}
