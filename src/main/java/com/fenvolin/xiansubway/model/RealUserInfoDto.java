/*
 * Identity record for a logged-in user: login fields plus name, gender, nation, birth date,
 * address, id number, issuing organization, validity start and end, card state, and fields for the
 * card's front and reverse sides. Every field is a plain String, dates included.
 */
package com.fenvolin.xiansubway.model;

public class RealUserInfoDto {
    public String loginName;
    public String loginToken;
    public String loginAccountId;
    public String appId;
    public String headSculpture;
    public String fullName;
    public String gender;
    public String nation;
    public String dateOfBirth;
    public String address;
    public String identityNumber;
    public String signOrganization;
    public String validityStar;
    public String validityEnd;
    public String cardState;
    public String cardPositive;
    public String cardReverseSide;
}
