package com.WellaRel.YuTang.domain;

import com.WellaRel.YuTang.data.entity.Department;
import com.WellaRel.YuTang.data.entity.Duty;
import com.WellaRel.YuTang.database.dao.CompanyDao;
import com.WellaRel.YuTang.database.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Company {
	private String ID;
	private String Code;/*公司编码*/
	private String CompanyName;/*公司名称*/
	private String LogUrl;
	private String Province;
	private String City;
	private String Address;
	private String AutohrizeStartTime;//云平台授权客户的开始时间
	private String AuthorizeEndTime;//云平台授权客户的到期时间
	private String UserNumber;//云平台授权客户的店员数量
	private String AuthorizeType;//云平台授权客户的授权类型
	private String AdminCode;//云平台授权客户的管理员编码
	private String ServerType;//云平台授权客户的登录使用的服务器Area
	private String DomainName;//云平台授权客户的登录使用的域名

	public String getCode() {
		return this.Code;
	}

	public void setCode(String value) {
		this.Code = value;
	}

	public String getLogUrl() {
		return this.LogUrl;
	}

	public void setLogUrl(String value) {
		this.LogUrl = value;
	}

	public String getProvince() {
		return this.Province;
	}

	public void setProvince(String value) {
		this.Province = value;
	}

	public String getCity() {
		return this.City;
	}

	public void setCity(String value) {
		this.City = value;
	}

	public String getAddress() {
		return this.Address;
	}

	public void setAddress(String value) {
		this.Address = value;
	}

	public String getAutohrizeStartTime() {
		return this.AutohrizeStartTime;
	}

	public void setAutohrizeStartTime(String value) {
		this.AutohrizeStartTime = value;
	}

	public String getAuthorizeEndTime() {
		return this.AuthorizeEndTime;
	}

	public void setAuthorizeEndTime(String value) {
		this.AuthorizeEndTime = value;
	}

	public String getUserNumber() {
		return this.UserNumber;
	}

	public void setUserNumber(String value) {
		this.UserNumber = value;
	}

	public String getAuthorizeType() {
		return this.AuthorizeType;
	}

	public void setAuthorizeType(String value) {
		this.AuthorizeType = value;
	}

	public String getAdminCode() {
		return this.AdminCode;
	}

	public void setAdminCode(String value) {
		this.AdminCode = value;
	}

	public String getServerType() {
		return this.ServerType;
	}

	public void setServerType(String value) {
		this.ServerType = value;
	}

	public String getDomainName() {
		return this.DomainName;
	}

	public void setDomainName(String value) {
		this.DomainName = value;
	}

	public String getID() {
		return this.ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getCompanyName() {
		return this.CompanyName;
	}

	public void setCompanyName(String value) {
		this.CompanyName = value;
	}

	private List<Department> departments;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient CompanyDao myDao;

	public Company(String ID, String Code, String CompanyName, String LogUrl, String Province,
                   String City, String Address, String AutohrizeStartTime,
                   String AuthorizeEndTime, String UserNumber, String AuthorizeType,
                   String AdminCode, String ServerType, String DomainName) {
		this.ID = ID;
		this.Code = Code;
		this.CompanyName = CompanyName;
		this.LogUrl = LogUrl;
		this.Province = Province;
		this.City = City;
		this.Address = Address;
		this.AutohrizeStartTime = AutohrizeStartTime;
		this.AuthorizeEndTime = AuthorizeEndTime;
		this.UserNumber = UserNumber;
		this.AuthorizeType = AuthorizeType;
		this.AdminCode = AdminCode;
		this.ServerType = ServerType;
		this.DomainName = DomainName;
	}

	public Company() {
	}
	/**
	 * lazy init
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<Department> getDepartments() {
		if (departments == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			List<Department> departmentsNew = daoSession.getDepartmentDao()._queryCompany_Departments(ID);
			synchronized (this) {
				if(departments == null) {
					departments = departmentsNew;
				}
			}
		}
		return departments;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetDepartments() {
		departments = null;
	}

	private List<Duty> duties;

	/**
	 * lazy init
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<Duty> getDuties() {
		if (duties == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			List<Duty> dutiesNew = daoSession.getDutyDao()._queryCompany_Duties(ID);
			synchronized (this) {
				if(duties == null) {
					duties = dutiesNew;
				}
			}
		}
		return duties;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetDuties() {
		duties = null;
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
		myDao = daoSession != null ? daoSession.getCompanyDao() : null;
	}

}
