/*
 * Plain profile holder that AccountShare saves and restores field by field.
 */
package com.rl.wjb.wy.net.data;

public class UserBean {

	public String userId;
	public String phone;
	public String name;
	public String empno;
	public String depid;
	public String depname;
	public String parentName;

}
