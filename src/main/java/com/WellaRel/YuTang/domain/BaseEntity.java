/*
 * Abstract root that makes every subclass Serializable under a fixed serialVersionUID.
 */
package com.WellaRel.YuTang.domain;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable{

	private static final long serialVersionUID = 1L;

}
