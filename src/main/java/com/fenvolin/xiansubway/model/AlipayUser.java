/*
 * Holds one user's profile as plain strings: ids, contact details, location, identity data and an
 * access token. Flags such as isCertified and isStudentCertified are strings here, not booleans.
 */
package com.fenvolin.xiansubway.model;

public class AlipayUser {

    public String gender;

    public String appId;

    public String avatar;

    public String province;

    public String jalrodexUserId;

    public String city;

    public String name;

    public String birth;

    public String identityCard;

    public String userId;

    public String mobile;

    public String identityType;

    public String isCertified;

    public String isStudentCertified;

    public String accessToken;

    public String userStatus;

    public String userType;

    public String nickName;
}
