/*
 * Serializable holder pairing a command type with its info text; both strings start null, as no
 * constructor sets them.
 */
package com.WellaRel.YuTang.domain;

public class Command extends BaseEntity
{
	private String CommandType;
	private String Info;

	public String getCommandType() {
		return this.CommandType;
	}
	
	public void setCommandType(String value) {
		this.CommandType = value;
	}
	
	public String getInfo() {
		return this.Info;
	}
	
	public void setInfo(String value) {
		this.Info = value;
	}
	
 
}
