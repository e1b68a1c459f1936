// Stand-in for the Baidu OCR SDK (not on Maven Central): an ID-card result holds the fields it was given.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    public Word name;
    public Word idNumber;
    public Word address;
    public Word gender;
    public Word birthday;
    public Word ethnic;
    public Word issueAuthority;
    public Word signDate;
    public Word expiryDate;
    public String idCardSide;

    public Word getName() { return name; }
    public Word getIdNumber() { return idNumber; }
    public Word getAddress() { return address; }
    public Word getGender() { return gender; }
    public Word getBirthday() { return birthday; }
    public Word getEthnic() { return ethnic; }
    public Word getIssueAuthority() { return issueAuthority; }
    public Word getSignDate() { return signDate; }
    public Word getExpiryDate() { return expiryDate; }
    public String getIdCardSide() { return idCardSide; }
}
